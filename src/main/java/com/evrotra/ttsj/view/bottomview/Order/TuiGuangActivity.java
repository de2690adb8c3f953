/*
 * Shows the user's promotion page. A share_code request fills in a referral QR code, share-card
 * data, nickname, avatar and fan count, and a user_share request fills a paged fan list. onCreate
 * builds one parameter map with user id and device id and fires both requests. Their callbacks
 * write straight into views and into fields that the share flow reads later. Pull-to-refresh
 * resets paging and reruns both requests, load-more appends the next fan page, and the share
 * button builds a Umeng WeChat share from the stored share fields.
 */
package com.evrotra.ttsj.view.bottomview.Order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.adapter.bottomview.FenSiAdapter;
import com.evrotra.ttsj.bean.home.FenSiBean;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.utils.DeviceIdUtil;
import com.evrotra.ttsj.utils.IsInstallUtil;
import com.evrotra.ttsj.utils.LogUtils;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.ToastUtil;
import com.evrotra.ttsj.utils.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiGuangActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout title_back, ll_tuiguang, ll_fensi;
    private RelativeLayout relativeLayout_fensi, ll_tuiguangData;
    private TextView name_title, tv_shere, tv_tuiguang, tv_fensi, tv_username, tv_bushiTuiguang;
    private ImageView img_erWeiMa, touXiang;
    private SmartRefreshLayout smartrefresh, shuaxin;
    private RecyclerView fensi_list;
    /**
     * Page number sent as "p". It starts at 1, load-more increments it and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Rows shown by the fan adapter. A first page replaces it and load-more appends to it.
     */
    private List<FenSiBean.ResultBean> moreList = new ArrayList<>();
    private FenSiAdapter adapter;
    private TextView tv_noshere;
    /**
     * True when the latest fan request came from load-more. It decides between append and replace,
     * and between a "no more" toast and the empty-state view.
     */
    private boolean isLoad;
    /**
     * The four share_qrcode fields are set only when the server marks the user as a distributor,
     * and setShapre reads them when building the shared web card.
     */
    private String share_qrcode_logo;
    private String share_qrcode_title;
    private String share_qrcode_desc;
    private String share_qrcode_url;
    /**
     * Rebuilt by setShapre on every share tap, just before it is opened.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    private PromptDialog promptDialog;
    /**
     * Share logo, filled asynchronously by Glide. While it is null, setShapre falls back to the
     * app icon resource.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang);
        bringToFront();
        initView();
        promptDialog = new PromptDialog(this);
        mShareListener = new CustomShareListener(this);
        // The same map instance is passed to both requests. Each call runs it through
        // MapCanshuUtil.putData before sending, and no "p" key is set here.
        Map map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId(this));
        map.put("unique_id", DeviceIdUtil.getDeviceId(this));
        getTuiguang(map);
        //获取粉丝
        getFenSi(map);
    }

    /**
     * Fetches one fan page. With status 1 and a non-empty result, it binds a new adapter when
     * isLoad is false and otherwise appends and notifies the existing adapter. For example, 10
     * rows on screen plus a load-more page of 10 gives 20 rows. An empty result toasts "no more"
     * during load-more and shows the empty text otherwise. Any other status toasts the server
     * message.
     */
    private void getFenSi(Map map) {
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://ttsj.example/index.php?m=Home&c=User&a=user_share").params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "粉丝");
                        FenSiBean bean = new Gson().fromJson(response.body().toString(), FenSiBean.class);
                        if (bean.getStatus() == 1) {
                            // On page 1 the list is replaced by the server result before the
                            // emptiness check below.
                            if (page == 1) {
                                moreList = bean.getResult();
                            }
                            if (bean.getResult() != null && bean.getResult().size() > 0) {
                                tv_noshere.setVisibility(View.GONE);
                                ll_fensi.setVisibility(View.VISIBLE);
                                // The not-loading path creates the adapter, so a load-more can
                                // only append after this branch has run at least once.
                                if (!isLoad) {
                                    moreList = bean.getResult();
                                    adapter = new FenSiAdapter(TuiGuangActivity.this, moreList);
                                    fensi_list.setAdapter(adapter);
                                } else {
                                    moreList.addAll(bean.getResult());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (isLoad) {
                                    ToastUtil.showToast(TuiGuangActivity.this, "没有更多啦");
                                } else {
                                    ll_fensi.setVisibility(View.GONE);
                                    tv_noshere.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(TuiGuangActivity.this, bean.getMsg());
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
     * Fetches promotion data with org.json. Each getInt or getString throws JSONException for a
     * missing key or a wrong type, which jumps to the catch and skips every view update after it.
     */
    private void getTuiguang(Map map) {
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://ttsj.example/index.php?m=Home&c=User&a=share_code").params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Once the activity is finishing, the callback drops the response without
                        // touching views or starting Glide loads.
                        if (isFinishing()) {
                            return;
                        }
                        LogUtils.showLargeLog(response.body().toString(), 3900, "推广");
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("status") == 1) {
                                JSONObject result = object.getJSONObject("result");
                                // A value of 1 shows the promotion panel, stores the share fields
                                // and loads the QR image. Any other value hides the panel and
                                // shows the not-a-promoter notice.
                                if (result.getInt("is_distribut") == 1) {
                                    //推广员
                                    ll_tuiguangData.setVisibility(View.VISIBLE);
                                    tv_bushiTuiguang.setVisibility(View.GONE);
                                    share_qrcode_logo = result.getString("wx_share_logo");
                                    // The logo is loaded into a SimpleTarget only to keep the
                                    // bitmap for the share thumbnail. A share tapped before the
                                    // load completes uses the fallback icon.
                                    Glide.with(TuiGuangActivity.this).load(share_qrcode_logo).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {


                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                            mBitmap = bitmap;
                                        }
                                    });
                                    share_qrcode_title = result.getString("wx_share_title");
                                    share_qrcode_desc = result.getString("wx_share_desc");
                                    share_qrcode_url = result.getString("wx_share_url");
                                    //二维码
                                    Glide.with(TuiGuangActivity.this).load(result.getString("share_qrcode_img"))
                                            .placeholder(R.drawable.shipinzwt)
                                            .error(R.drawable.shipinzwt)
                                            .into(img_erWeiMa);
                                } else {
                                    tv_bushiTuiguang.setVisibility(View.VISIBLE);
                                    ll_tuiguangData.setVisibility(View.GONE);
                                }
                                // These three lines run for distributors and non-distributors
                                // alike. For example, "fensi" = 12 sets the fan tab label to
                                // "粉丝12人".
                                tv_bushiTuiguang.setText("对不起，您还不是推广员，如需获取推广资格请联系我们 " + result.getString("phone"));
                                tv_fensi.setText("粉丝" + result.getInt("fensi") + "人");
                                tv_username.setText(result.getString("nickname"));
                                //用户头像
                                Glide.with(TuiGuangActivity.this).load(result.getString("head_pic")).asBitmap()
                                        .placeholder(R.drawable.morentx)
                                        .error(R.drawable.morentx)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                touXiang.setImageBitmap(resource);
                                            }
                                        });
                            } else {
                                // On a non-1 status, the view falls back to the locally stored
                                // name and avatar, and each is applied only when the stored value
                                // is non-empty.
                                if (!TextUtils.isEmpty(UserInfo.getUserName(TuiGuangActivity.this))) {
                                    tv_username.setText(UserInfo.getUserName(TuiGuangActivity.this));
                                }
                                if (!TextUtils.isEmpty(UserInfo.getUserHead(TuiGuangActivity.this))) {
                                    Glide.with(TuiGuangActivity.this).load(UserInfo.getUserHead(TuiGuangActivity.this)).asBitmap()
                                            .placeholder(R.drawable.morentx)
                                            .error(R.drawable.morentx)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    touXiang.setImageBitmap(resource);
                                                }
                                            });
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed, and views set before the failing key
                            // keep their new values.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds views, wires the refresh listeners and tab clicks, and sets up the fan list's layout
     * manager.
     */
    private void initView() {
        title_back = findViewById(R.id.title_back);
        ll_tuiguang = findViewById(R.id.ll_tuiguang);
        relativeLayout_fensi = findViewById(R.id.relativeLayout_fensi);
        ll_tuiguangData = findViewById(R.id.ll_tuiguangData);
        name_title = findViewById(R.id.name_title);
        tv_shere = findViewById(R.id.tv_shere);
        tv_username = findViewById(R.id.tv_username);
        tv_bushiTuiguang = findViewById(R.id.tv_bushiTuiguang);
        tv_tuiguang = findViewById(R.id.tv_tuiguang);
        tv_fensi = findViewById(R.id.tv_fensi);
        img_erWeiMa = findViewById(R.id.img_erWeiMa);
        touXiang = findViewById(R.id.touXiang);
        smartrefresh = findViewById(R.id.smartrefresh);
        shuaxin = findViewById(R.id.shuaxin);
        fensi_list = findViewById(R.id.fensi_list);
        ll_fensi = findViewById(R.id.ll_fensi);
        tv_noshere = findViewById(R.id.tv_noshere);

        // shuaxin only supports pull-to-refresh, and load-more comes solely from smartrefresh.
        shuaxin.setEnableLoadMore(false);
        //刷新监听
        shuaxin.setOnRefreshListener(new MyRefresh());
        // Each MyRefresh instance is stateless. They all act on the activity's shared page and
        // isLoad fields.
        smartrefresh.setOnRefreshListener(new MyRefresh());
        smartrefresh.setOnLoadMoreListener(new MyRefresh());

        name_title.setText("我的推广");
        title_back.setOnClickListener(this);
        tv_tuiguang.setOnClickListener(this);
        tv_fensi.setOnClickListener(this);
        tv_shere.setOnClickListener(this);
        // 列表本身不滚动
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fensi_list.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The tab labels act as a two-way switch. The tapped label turns shenHong and the
            // other turns hei, and only the matching panel stays visible.
            case R.id.tv_tuiguang:
                tv_tuiguang.setTextColor(getResources().getColor(R.color.shenHong));
                tv_fensi.setTextColor(getResources().getColor(R.color.hei));
                ll_tuiguang.setVisibility(View.VISIBLE);
                relativeLayout_fensi.setVisibility(View.GONE);
                break;
            case R.id.tv_fensi:
                tv_fensi.setTextColor(getResources().getColor(R.color.shenHong));
                tv_tuiguang.setTextColor(getResources().getColor(R.color.hei));
                ll_tuiguang.setVisibility(View.GONE);
                relativeLayout_fensi.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_shere:
                // Checks for WeChat by its package name. setShapre must run before open because it
                // creates the ShareAction that open uses.
                if (IsInstallUtil.checkApkExist(this, "com.tencent.mm")) {
                    setShapre();
                    mShareAction.open();
                } else {
                    ToastUtil.showToast(this, "没有安装微信");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a web card from the stored URL, title and description, with mBitmap or the app icon
     * as its thumbnail. The share board lists only WeChat friends and Moments. Picking one starts
     * a second ShareAction bound to that platform, whose results go to mShareListener.
     */
    private void setShapre() {
        UMImage image;
        if (mBitmap != null) {
            image = new UMImage(TuiGuangActivity.this, mBitmap);
        } else {
            image = new UMImage(TuiGuangActivity.this, R.mipmap.tubiao);
        }
        // The thumbnail is compressed by scaling.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb web = new UMWeb(share_qrcode_url);
        web.setTitle(share_qrcode_title);//标题
        web.setDescription(share_qrcode_desc);//描述
        web.setThumb(image);  //缩略图
        mShareAction = new ShareAction(TuiGuangActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {

                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(TuiGuangActivity.this).setPlatform(share_media)
                                .withMedia(web)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that the outcome of a share returns through
        // the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns share outcomes into long toasts: success, failure or cancel. onStart does nothing.
     */
    private class CustomShareListener implements UMShareListener {

        /**
         * A weak reference, so this listener alone does not keep the activity reachable, and get()
         * returns null once the activity has been collected.
         */
        private WeakReference<TuiGuangActivity> mActivity;

        private CustomShareListener(TuiGuangActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mActivity.get(), "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity.get(), "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), "取消分享", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the prompt dialog whenever the page leaves the foreground.
        promptDialog.dismissImmediately();
    }

    /**
     * Serves as both the refresh and the load-more listener. Each callback rebuilds a fresh
     * parameter map with "p", so earlier maps are never reused.
     */
    private class MyRefresh implements OnRefreshListener, OnLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The loading indicator ends after 1000 ms whether or not the response has arrived.
            smartrefresh.finishLoadMore(1000);
            isLoad = true;
            // page is incremented before the map is built, so from page 1 the request sends p=2.
            page++;
            Map map = new HashMap<>();
            map.put("user_id", UserInfo.getUserId(TuiGuangActivity.this));
            map.put("unique_id", DeviceIdUtil.getDeviceId(TuiGuangActivity.this));
            map.put("p", page + "");
            getFenSi(map);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Both layouts are told to finish, because either one can trigger this callback.
            smartrefresh.finishRefresh(1000);
            shuaxin.finishRefresh(1000);
            // Resetting isLoad and page makes getFenSi replace the list and bind a new adapter
            // rather than append.
            isLoad = false;
            page = 1;
            Map map = new HashMap<>();
            map.put("user_id", UserInfo.getUserId(TuiGuangActivity.this));
            map.put("unique_id", DeviceIdUtil.getDeviceId(TuiGuangActivity.this));
            map.put("p", page + "");
            getFenSi(map);
            // The same map, including "p", is also used to reload the promotion data, so a refresh
            // updates both panels.
            getTuiguang(map);
        }
    }


}
