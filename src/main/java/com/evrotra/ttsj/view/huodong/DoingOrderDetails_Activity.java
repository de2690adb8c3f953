/*
 * Shows one activity order and lets the user pay for it or delete it. onCreate binds the views and
 * wires the buttons, then getBundle reads the order id from the id extra and calls
 * doingOrderDetail. Only a successful response sets resultBean and fills the screen through
 * initData. The pay button forwards the stored order id to DoingOrder_Activity. The delete button
 * sends status -2 to the delete endpoint and closes the screen on success. Both buttons depend on
 * initData having run, since order_id and resultBean are set there.
 */
package com.evrotra.ttsj.view.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.huodong.DoingOrderDetailBean;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.utils.LogUtils;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.ToastUtil;
import com.evrotra.ttsj.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DoingOrderDetails_Activity extends BaseActivity implements View.OnClickListener {
    private PromptDialog promptDialog;
    private LinearLayout title_back;
    private TextView name_title, tv_detail_title, tv_detail_order, tv_detail_date, tv_detail_date1;
    private TextView tv_detail_child, tv_detail_man, tv_detail_price, tv_detail_xiaDan_Date;
    private TextView tv_detail_name, tv_detail_phone, tv_detail_beiZhu, tv_detail_staut;
    private Button btn_detail_pay, btn_detail_clean;
    private ImageView iv_detail_photo;
    /**
     * Order details from the last successful load. It is null until then, which is why delete does
     * nothing before loading.
     */
    private DoingOrderDetailBean.ResultBean resultBean;
    /**
     * String form of the order's numeric id, set in initData and null before the details load.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doing_details_);
        bringToFront();

        initView();
        initEven();
        getBundle();

    }

    /**
     * Reads the order id from the id key. Without extras nothing is requested and the screen stays
     * unfilled.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            Map map = new HashMap();
            map.put("user_id", UserInfo.getUserId(this));
            map.put("order_id", bundle.getString("id"));
            doingOrderDetail(map);
        }
    }

    private void initEven() {
        title_back.setOnClickListener(this);
        btn_detail_pay.setOnClickListener(this);
        btn_detail_clean.setOnClickListener(this);
    }

    /**
     * Fills every field from resultBean, so it must only run after that is set. Status 1 hides the
     * pay button; any other status leaves it as the layout defines it.
     */
    private void initData() {
        name_title.setText("活动订单");

        // Concatenation turns the int id into text, so 42 becomes "42", which the pay button
        // passes on.
        order_id = resultBean.getOrder_id() + "";
        Glide.with(this).load(resultBean.getLogo()).into(iv_detail_photo);
        tv_detail_order.setText("订单号:" + resultBean.getOrder_sn());

        tv_detail_title.setText(resultBean.getTitle());
        tv_detail_date.setText("日期:" + resultBean.getStart_time() + "-" + resultBean.getEnd_time());
        tv_detail_date1.setText(resultBean.getStart_time() + "-" + resultBean.getEnd_time());

        tv_detail_child.setText(resultBean.getChild_num() + "名儿童");
        tv_detail_man.setText(resultBean.getAdult_num() + "名家长");
        tv_detail_price.setText(resultBean.getZong_price() + "元");

        tv_detail_xiaDan_Date.setText(resultBean.getAdd_time());
        tv_detail_name.setText(resultBean.getOrder_name());
        tv_detail_phone.setText(resultBean.getOrder_mobile());
        tv_detail_beiZhu.setText(resultBean.getOrder_content());
        tv_detail_staut.setText(resultBean.getStatus_type());
        if (resultBean.getStatus() == 1) {
            btn_detail_pay.setVisibility(View.GONE);
        }
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        title_back = findViewById(R.id.title_back);
        name_title = findViewById(R.id.name_title);

        tv_detail_order = findViewById(R.id.tv_detail_order);
        btn_detail_pay = findViewById(R.id.btn_detail_pay);
        iv_detail_photo = findViewById(R.id.iv_detail_photo);

        tv_detail_title = findViewById(R.id.tv_detail_title);
        tv_detail_date = findViewById(R.id.tv_detail_date);
        tv_detail_date1 = findViewById(R.id.tv_detail_date1);

        tv_detail_child = findViewById(R.id.tv_detail_child);
        tv_detail_man = findViewById(R.id.tv_detail_man);
        tv_detail_price = findViewById(R.id.tv_detail_price);

        tv_detail_xiaDan_Date = findViewById(R.id.tv_detail_xiaDan_Date);
        tv_detail_name = findViewById(R.id.tv_detail_name);
        tv_detail_phone = findViewById(R.id.tv_detail_phone);
        tv_detail_beiZhu = findViewById(R.id.tv_detail_beiZhu);

        btn_detail_clean = findViewById(R.id.btn_detail_clean);
        tv_detail_staut = findViewById(R.id.tv_detail_staut);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail_pay:  //支付

                // Uses the order_id set by initData. If tapped before the details load, the extra
                // is null.
                Intent intent = new Intent(this, DoingOrder_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_detail_clean:
                //订单管理   删除订单
                if (resultBean != null) {
                    // Passes -2 as the status parameter to the delete endpoint. The null guard
                    // skips the call until the details have loaded.
                    dingDanGuanLi(resultBean.getOrder_id(), -2);
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Loads the order details. On status 1 it stores the result and fills the screen; otherwise it
     * shows the server's message.
     */
    private void doingOrderDetail(Map map) {
        MapCanshuUtil.putData(map);

        OkGo.<String>get("https://api.example/index.php?m=Home&c=User&a=user_actinfo")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips the update when the screen is already closing, since the response
                        // can arrive after the user has left.
                        if (isFinishing()) {
                            return;
                        }
                        String s = response.body().toString();
                        LogUtils.showLargeLog("活动订单详情：" + s, 3900, "活动订单详情");

                        DoingOrderDetailBean detailBean = new Gson().fromJson(s, DoingOrderDetailBean.class);

                        if (detailBean.getStatus() == 1) {
                            resultBean = detailBean.getResult();

                            initData();

                        } else {
                            ToastUtil.showToast(DoingOrderDetails_Activity.this, detailBean.getMsg());
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        promptDialog.dismissImmediately();
                    }
                });
    }

    /**
     * Sends the user id, order id and status as strings to the delete endpoint. Status 1 closes
     * this screen, any other status shows msg, and a body that is not JSON is only logged.
     */
    private void dingDanGuanLi(int order_id, int status) {
        Map m = new HashMap();
        m.put("user_id", UserInfo.getUserId(this));
        m.put("order_id", order_id + "");
        m.put("status", status + "");
        MapCanshuUtil.putData(m);

        OkGo.<String>get("https://api.example/index.php?m=Home&c=user&a=del_activity_order")
                .params(m)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.showLargeLog("我的活动订单管理：" + s, 3900, "我的活动订单管理");
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.getInt("status") == 1) {
                                finish();
                            } else {
                                ToastUtil.showToast(DoingOrderDetails_Activity.this, obj.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // Dismisses the prompt dialog once the request ends, whatever its outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        promptDialog.dismissImmediately();
                    }
                });

    }
}
