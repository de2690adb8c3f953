/*
 * Shows the signed-in user's activity orders of one type in a pull-to-refresh list, and lets each
 * row open related screens or cancel or delete its order. lazyData fetches page p from
 * DoingOrderList and either replaces resultBeenList or appends to it, depending on isLoadMore;
 * MyRefresh sets p and isLoadMore before calling it. Row actions arrive through the adapter's
 * delete listener, and cancel and delete go through dingDanGuanLi, which removes the row once the
 * server reports status 1. Both requests fill the same map field, and initView must run before
 * initEven because the listeners attach to the layout it looks up.
 */
package com.evrotra.ttsj.fragment.my_doing_fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.adapter.gerenzhongxin.MyDoing_Adapter;
import com.evrotra.ttsj.bean.huodong.DoingOderListBean;
import com.evrotra.ttsj.network.Domain;
import com.evrotra.ttsj.utils.LazyBaseFragment;
import com.evrotra.ttsj.utils.LogUtils;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.ToastUtil;
import com.evrotra.ttsj.utils.UserInfo;
import com.evrotra.ttsj.view.huodong.DoingItem_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrderDetails_Activity;
import com.evrotra.ttsj.view.huodong.DoingOrder_Activity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDoing_Fragment extends LazyBaseFragment {


    /**
     * Sent as the "type" parameter of every list request; it stays empty when the no-argument
     * constructor is used.
     */
    private String TYPE = "";

    private SmartRefreshLayout video_guanLi_SmartRefresh;
    private ListView video_guanLi_listView;

    //适配器
    private MyDoing_Adapter adapter;

    //网络请求
    private PromptDialog promptDialog;
    /**
     * One map is reused for every request and never cleared, so each put overwrites the earlier
     * value and keys set by dingDanGuanLi (order_id, status) are still present in later list
     * requests.
     */
    private Map map;
    /**
     * True only between onLoadMore and the next onFinish, telling onSuccess to append rows instead
     * of replacing them.
     */
    private boolean isLoadMore;
    /**
     * Page number: refresh sets it to 1, and load more adds 1 before fetching. An empty page is
     * not undone, so after pages 1 to 3 and an empty page 4, the next load more asks for page 5.
     */
    private int p = 1;

    //数据存储
    private List<DoingOderListBean.ResultBean> resultBeenList = new ArrayList<>();

    public MyDoing_Fragment() {

    }

    /**
     * The type is kept only in the field, not in fragment arguments, so it is set only on
     * instances built through this constructor.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public MyDoing_Fragment(String TYPE) {
        this.TYPE = TYPE;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tip1, container, false);

        // Created with the view, along with map, so both exist before any request callback uses
        // them.
        promptDialog = new PromptDialog(getActivity());
        map = new HashMap();

        initView(rootView);

        // Runs after initView because it registers on the refresh layout that initView looked up.
        initEven();

        return rootView;
    }

    private void initEven() {

        // One instance serves as both listeners, so refresh and load more share p and isLoadMore.
        MyRefresh myRefresh = new MyRefresh();

        video_guanLi_SmartRefresh.setOnLoadMoreListener(myRefresh);
        video_guanLi_SmartRefresh.setOnRefreshListener(myRefresh);
    }


    //------------------------------------初始化布局---------------------------------------//

    private void initView(View rootView) {

        video_guanLi_SmartRefresh = rootView.findViewById(R.id.video_guanLi_SmartRefresh);
        video_guanLi_listView = rootView.findViewById(R.id.video_guanLi_listView);

        // The adapter is given resultBeenList, and each change to that list below is followed by
        // notifyDataSetChanged.
        adapter = new MyDoing_Adapter(getActivity(), resultBeenList);

        video_guanLi_listView.setAdapter(adapter);

        adapter.setOnItemDeleteClickListener(new MyDoing_Adapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int status, int position) {
                // status picks the action for the tapped row: 0 opens order details, 1 cancels
                // after confirmation, 2 deletes at once, 3 opens the order screen and 4 the
                // activity screen; other values do nothing. position indexes resultBeenList.
                switch (status) {
                    case 0://跳转

                        Intent intent = new Intent(getActivity(), DoingOrderDetails_Activity.class);

                        Bundle bundle = new Bundle();
                        // The details screen gets the order id under the key "id", while case 3
                        // passes it as "order_id" and case 4 passes the activity id as "id".
                        bundle.putString("id",String.valueOf(resultBeenList.get(position).getOrder_id()));
                        intent.putExtras(bundle);

                        startActivity(intent);
                        break;

                    case 1://取消

                        // Cancel asks first, and the dialog cannot be dismissed by touching
                        // outside, so only its two buttons close it.
                        final CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getChildFragmentManager())
                                .setTitle("是否要取消订单")
                                .setCancelContent("取消")
                                .setCancelColor(Color.BLACK)
                                .setOkColor(Color.BLACK)
                                .setDimAmount(0.2f)
                                .setTag("dialog")
                                .setCancelOutside(false)
                                .setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        CustomDialogFragment.dismissDialogFragment();

                                    }
                                })
                                .setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // -2 is the status sent for cancelling; delete in case 2
                                        // sends -1.
                                        dingDanGuanLi(position, -2);

                                        CustomDialogFragment.dismissDialogFragment();

                                    }
                                });
                        customDialogFragment.show();
                        // getDialog can still return null straight after show, hence the check
                        // before making the dialog non-cancelable.
                        Dialog dialog = customDialogFragment.getDialog();
                        if (dialog != null) {
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        break;

                    case 2://删除


                        // Deletes without a confirmation dialog.
                        dingDanGuanLi(position, -1);


                        break;
                    case 3:
                        Intent intent3 = new Intent(mContext, DoingOrder_Activity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("order_id",resultBeenList.get(position).getOrder_id()+"");
                        intent3.putExtras(bundle3);
                        startActivity(intent3);

                        break;
                    case 4:
                        Intent intent4 = new Intent(mContext, DoingItem_Activity.class);
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("id",resultBeenList.get(position).getActivity_id()+"");
                        intent4.putExtras(bundle4);
                        startActivity(intent4);
                        break;

                    default:
                        break;

                }
            }
        });
    }


    //-------------------------------------请求数据---------------------------------------------//

    @Override
    protected void lazyData() {

        // user_id, type and the current page are written on every call, so a refresh or load more
        // sends the latest p.
        map.put("user_id", UserInfo.getUserId(getActivity()));
        map.put("type", TYPE);
        map.put("p", String.valueOf(p));
        // map goes through MapCanshuUtil.putData after the request's own keys are set and before
        // it is sent.
        MapCanshuUtil.putData(map);

        OkGo.<String>get(Domain.HOST + Domain.DoingOrderList)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String s = response.body().toString();
                        LogUtils.showLargeLog("我的活动订单："+s,3900,"我的活动订单");
                        // Status 1 is success; any other status shows the server's msg and leaves
                        // the list unchanged.
                        DoingOderListBean orderListBean = new Gson().fromJson(s,DoingOderListBean.class);

                        if (orderListBean.getStatus() == 1) {
                            if (isLoadMore) {
                                // An empty page while loading more only shows a toast and keeps
                                // the list.
                                if (orderListBean.getResult().size() > 0) {

                                    resultBeenList.addAll(orderListBean.getResult());

                                } else {
                                    ToastUtil.showToast(getActivity(), "没有更多啦~~~");
                                }

                            } else {
                                // A refresh or first load replaces the whole list with the fetched
                                // page's rows.
                                resultBeenList.clear();
                                resultBeenList.addAll(orderListBean.getResult());
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showToast(getActivity(), orderListBean.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // onFinish runs after success or failure, so either way the flag resets
                        // and both the refresh and load-more indicators stop.
                        isLoadMore = false;
                        video_guanLi_SmartRefresh.finishLoadMore();
                        video_guanLi_SmartRefresh.finishRefresh();
                        promptDialog.dismissImmediately();

                    }
                });

    }


    private class MyRefresh implements OnRefreshListener, OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isLoadMore = true;
            // The page advances before the request, and onSuccess appends its rows to the existing
            // list.
            p++;
            lazyData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Starting again from page 1 with isLoadMore false makes onSuccess clear the list
            // first.
            p = 1;
            lazyData();
        }
    }

    /**
     * Sends a cancel or delete for the row at position with the given status: -2 comes from the
     * cancel dialog and -1 from delete.
     */
    private void dingDanGuanLi(final int position, int status) {

        map.put("user_id", UserInfo.getUserId(getActivity()));
        // The order is read from the list when the request is built, and kept for removing its row
        // once the request succeeds, wherever that row is by then.
        final DoingOderListBean.ResultBean bean = resultBeenList.get(position);
        map.put("order_id", String.valueOf(bean.getOrder_id()));
        map.put("status", String.valueOf(status));

        MapCanshuUtil.putData(map);

        OkGo.<String>get(Domain.HOST + Domain.DoingOrderGuanLi)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String s = response.body().toString();
                        LogUtils.showLargeLog("我的活动订单管理："+s,3900,"我的活动订单管理");
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A status other than 1 shows msg; a body that is not JSON or lacks
                            // status or msg is caught and only printed.
                            if (obj.getInt("status") == 1) {

                                // On status 1, that order's row is removed, if the list still holds it.
                                resultBeenList.remove(bean);
                                adapter.notifyDataSetChanged();

                            } else {
                                ToastUtil.showToast(getActivity(), obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }
}
