/*
 * Signup form for one dated activity session. It loads the session's title, dates and per-person
 * prices, keeps a live total for the chosen child and adult counts, and submits the signup to
 * create an order. onCreate reads the timeId extra and calls getBaoMing, whose response stores
 * cDan and mDan and calls child to draw the total. The two counters update childInt and manInt and
 * recompute through child. The submit button validates the contact fields before baocunBaoMing
 * sends everything and opens DoingOrder_Activity with the returned order id. Until the details
 * load, cDan and mDan stay 0.0, so an earlier submit sends prices of 0.0.
 */
package com.evrotra.ttsj.view.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.bean.huodong.HuoDongBaoMingBean;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.utils.LogUtils;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.PhoneNumberIsOk;
import com.evrotra.ttsj.utils.ToastUtil;
import com.evrotra.ttsj.utils.UserInfo;
import com.evrotra.ttsj.utils.addSubView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoMing_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_back;
    private TextView baoMing_theme, name_title, baoMing_date, tv_baoMing_pay, tv_baoMing_submit;
    private TextView tv_child_money, tv_man_money;
    private addSubView add_sub_child, add_sub_man;
    private ImageView baoMing_bg;
    private EditText et_baoMing_beiZhu, et_baoMing_mane, et_baoMing_phone;
    /**
     * Session id from the timeId extra, plus the child and adult counts. Both counts start at 1,
     * so the first total covers one child and one adult.
     */
    private int id, childInt = 1, manInt = 1;
    /**
     * Per-child and per-adult unit prices parsed from the details response, and the last computed
     * total.
     */
    private double cDan, mDan, sum;
    private String title;
    private PromptDialog promptDialog;
    /**
     * Points at the live screen from onCreate until onDestroy clears it, so other classes can
     * reach it while it exists. It is null otherwise.
     */
    public static BaoMing_Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bao_ming_);
        bringToFront();
        instance = this;
        promptDialog = new PromptDialog(this);
        Bundle bundle = getIntent().getExtras();

        initView();
        initData();
        initEven();

        // Without extras there is no session id, so no request is sent and only an error toast
        // appears.
        Map map = new HashMap();
        if (bundle != null) {
            id = bundle.getInt("timeId");
            map.put("user_id", UserInfo.getUserId(this));
            map.put("activity_data_id", id + "");
            getBaoMing(map);
        } else {
            ToastUtil.showToast(this, "数据错误");
        }

    }


    /**
     * Loads the session details for the user and session id in map. On status 1 it shows the title
     * and dates, parses both prices and recomputes the total with the current counts. Otherwise it
     * shows the server's message.
     */
    private void getBaoMing(Map map) {
        // The map passes through MapCanshuUtil.putData before it is sent as query parameters, as
        // in baocunBaoMing.
        MapCanshuUtil.putData(map);

        OkGo.<String>get("https://api.example/index.php?m=home&c=Activity&a=act_apply")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.showLargeLog(s, 3900, "活动报名");

                        HuoDongBaoMingBean bean = new Gson().fromJson(s, HuoDongBaoMingBean.class);

                        if (bean.getStatus() == 1) {
                            title = bean.getResult().getActivity().getTitle();
                            baoMing_theme.setText(title);
                            baoMing_date.setText("活动日期:" + bean.getResult().getActivity_data().getStart_time() + "-" + bean.getResult().getActivity_data().getEnd_time());

                            // Double.parseDouble throws if either price string is null, empty or
                            // not numeric, so both fields must hold numbers such as "30.5".
                            cDan = Double.parseDouble(bean.getResult().getActivity_data().getChild_price());
                            mDan = Double.parseDouble(bean.getResult().getActivity_data().getAdult_price());
                            child(childInt, manInt);
                        } else {
                            ToastUtil.showToast(BaoMing_Activity.this, bean.getMsg());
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
     * Submits the signup. On status 1 the response's result field is taken as the order id and
     * passed as the order_id extra to DoingOrder_Activity; otherwise its msg is shown. A body that
     * is not JSON, or lacks these keys, is only logged as a stack trace.
     */
    private void baocunBaoMing(Map map) {
        MapCanshuUtil.putData(map);

        OkGo.<String>get("https://api.example/index.php?m=home&c=Activity&a=act_pay")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "保存活动报名");
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("status") == 1) {
                                Intent intent = new Intent(BaoMing_Activity.this, DoingOrder_Activity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", object.getString("result"));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(BaoMing_Activity.this, object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        promptDialog.dismissImmediately();
                    }
                });
    }


    private void initData() {
        name_title.setText("活动报名");
    }


    /**
     * Each counter writes its new value into the matching field and redraws the total, so the pay
     * label follows every change.
     */
    private void initEven() {
        title_back.setOnClickListener(this);
        tv_baoMing_submit.setOnClickListener(this);
        tv_baoMing_pay.setOnClickListener(this);
        add_sub_child.setOnAddSubClickListener(new addSubView.OnAddSubClickListener() {
            @Override
            public void onNumberChange(int value) {
                childInt = value;
                child(childInt, manInt);
            }
        });
        add_sub_man.setOnAddSubClickListener(new addSubView.OnAddSubClickListener() {
            @Override
            public void onNumberChange(int value) {
                manInt = value;
                child(childInt, manInt);
            }
        });
    }

    /**
     * Computes c * cDan + m * mDan, rounds it half-up to two places and prints it with at least
     * one integer digit and exactly two decimals. For example, 2 children at 30.5 plus 1 adult at
     * 50 give 61 + 50 = 111.0, shown as 111.00.
     */
    private void child(int c, int m) {
        sum = (c * cDan) + (m * mDan);
        DecimalFormat df = new DecimalFormat("########0.00");
        tv_baoMing_pay.setText("支付¥" + df.format(round(sum, 2)));
    }

    private void initView() {

        title_back = findViewById(R.id.title_back);
        name_title = findViewById(R.id.name_title);
        baoMing_theme = findViewById(R.id.baoMing_theme);
        baoMing_date = findViewById(R.id.baoMing_date);
        baoMing_bg = findViewById(R.id.baoMing_bg);

        tv_baoMing_pay = findViewById(R.id.tv_baoMing_pay);
        tv_baoMing_submit = findViewById(R.id.tv_baoMing_submit);

        et_baoMing_beiZhu = findViewById(R.id.et_baoMing_beiZhu);
        et_baoMing_phone = findViewById(R.id.et_baoMing_phone);
        et_baoMing_mane = findViewById(R.id.et_baoMing_mane);

        tv_child_money = findViewById(R.id.tv_child_money);
        tv_man_money = findViewById(R.id.tv_man_menoy);

        add_sub_child = findViewById(R.id.add_sub_child);
        add_sub_man = findViewById(R.id.add_sub_man);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baoMing_submit: //保存报名

                String name = et_baoMing_mane.getText().toString().trim();
                String phone = et_baoMing_phone.getText().toString().trim();

                // Stops a submit only when the counts add up to less than one, for example when
                // both counters are at zero.
                if (childInt + manInt < 1) {
                    ToastUtil.showToast(this, "至少需要一人参加活动");
                    break;
                }
                // After the trim above, a name of only spaces is empty here and is rejected.
                if (name == null || TextUtils.isEmpty(name) || name.equals("")) {
                    ToastUtil.showToast(this, "请输入联系人姓名");
                    break;
                }

                // PhoneNumberIsOk.isMobileNO decides whether the trimmed number is accepted; a
                // rejected number stops the submit with a toast.
                if (!PhoneNumberIsOk.isMobileNO(phone)) {
                    ToastUtil.showToast(this, "请检查您的联系电话");
                    break;
                }

                Map map2 = new HashMap();
                map2.put("user_id", UserInfo.getUserId(this));
                map2.put("child_num", childInt + "");
                map2.put("adult_num", manInt + "");
                // Prices are sent in Double's string form, so 50 goes out as "50.0" and 30.5 as
                // "30.5". The computed total is not part of the request.
                map2.put("child_price", cDan + "");
                map2.put("adult_price", mDan + "");
                // The title is the one getBaoMing stored, or null if the details have not loaded.
                map2.put("title", title);
                map2.put("id", id + "");
                map2.put("name", name);
                map2.put("mobile", phone);
                map2.put("content", et_baoMing_beiZhu.getText().toString());
                baocunBaoMing(map2);

                break;
            case R.id.tv_baoMing_pay:

                break;
            case R.id.title_back:

                finish();
                break;
        }
    }


    /**
     * Rounds half-up to scale decimals by dividing by 1 at that scale. Building the BigDecimal
     * from Double.toString keeps the short decimal form, so 2.675 becomes 2.68 rather than 2.67
     * from its binary value. A null v gives 0.0, and a negative scale throws.
     */
    public double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b;
        if (v == null) {
            b = new BigDecimal("0.00");
        } else {
            b = new BigDecimal(Double.toString(v));
        }
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so it does not outlive the screen.
        super.onDestroy();
        instance = null;
    }
}
