/*
 * Shows a scrollable list of news articles from one endpoint and opens a tapped article in
 * WebViewActivity. onCreate sets up the RecyclerView and the pull-to-refresh layout, then starts
 * an automatic refresh. MyRefresh sets the paging state and calls getListData. The response either
 * rebuilds the adapter or appends to the shared result list. The isLoad flag, set by the listener
 * before each request, decides which of those two paths a response takes.
 */
package com.evrotra.ttsj.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.adapter.home.NewsAdapter;
import com.evrotra.ttsj.bean.home.NewsBean;
import com.evrotra.ttsj.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity {

    /**
     * Set by MyRefresh before each request: true for load-more, false for refresh. The response
     * handler reads it to choose between appending and replacing.
     */
    private boolean isLoad = false;
    /**
     * Page counter, reset to 1 on refresh and incremented on load-more.
     */
    private int p = 1;
    /**
     * List shared with the adapter. A refresh swaps in the response's own list, while a load-more
     * appends to this one in place.
     */
    private List<NewsBean.ResultBean> result = new ArrayList<>();
    private NewsAdapter adapter;
    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.srlProductList)
    SmartRefreshLayout srlProductList;
    @BindView(R.id.msg_recycler)
    RecyclerView msgRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        nameTitle.setText("宣传报道");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        msgRecycler.setLayoutManager(linearLayoutManager);

        // Only the refresh listener is registered and pull-up loading is off, so requests come
        // from onRefresh.
        srlProductList.setEnableLoadMore(false);
        srlProductList.setOnRefreshListener(new MyRefresh());
        // Triggers the refresh animation and, through it, onRefresh, so the first page loads as
        // soon as the screen opens.
        srlProductList.autoRefresh();

    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fetches the article list and routes a status-1 response by isLoad. A refresh with items
     * builds a new adapter. A load-more appends and notifies the existing adapter, or builds one
     * if none exists yet. An empty refresh clears the shown list. Any other status only shows the
     * server's message.
     */
    private void getListData() {
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Article&a=index")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();

                        NewsBean bean = new Gson().fromJson(s, NewsBean.class);
                        if (bean.getStatus() == 1) {
                            if (bean.getResult() != null && bean.getResult().size() > 0) {
                                if (!isLoad) {
                                    // Empties the list the current adapter still holds, then
                                    // points the field at the response's list, which initListData
                                    // wraps in a new adapter.
                                    result.clear();
                                    result = bean.getResult();
                                    initListData(result);
                                } else {
                                    result.addAll(bean.getResult());
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        initListData(result);
                                    }
                                }
                            } else {
                                // An empty page leaves the list untouched during load-more. During
                                // a refresh it clears the list so stale items disappear.
                                if (!isLoad) {
                                    if (adapter != null) {
                                        result.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(NewsActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (srlProductList != null) {
                            srlProductList.finishRefresh();
                            srlProductList.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for the given list and attaches it. The click handler indexes that same
     * list, so pos must lie within it, and the item's url and title go to WebViewActivity as
     * extras.
     */
    private void initListData(List<NewsBean.ResultBean> result) {
        adapter = new NewsAdapter(this, result);
        msgRecycler.setAdapter(adapter);
        adapter.onSelectItem(new NewsAdapter.InItemPosIntercace() {
            @Override
            public void onSelectItem(int pos) {
                Intent intent = new Intent(NewsActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", result.get(pos).getUrl());
                bundle.putString("title", result.get(pos).getTitle());
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * Pairs each gesture with its paging state before fetching. Refresh resets to page 1 and
     * replaces the list; load-more moves to the next page and appends.
     */
    private class MyRefresh implements OnRefreshListener, OnLoadMoreListener {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            isLoad = true;
            p = p + 1;
            getListData();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            isLoad = false;
            p = 1;
            getListData();
        }
    }
}
