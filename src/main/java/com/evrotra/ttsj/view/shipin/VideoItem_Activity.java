/*
 * Shows one video's detail screen and plays its chapters. onResume reads the "id" extra and calls
 * getVideoData, which fills the header views, the tag row, the chapter list (videoLogList) and the
 * related-video list (xgVideoList); setMyWebView loads the description page for the same id.
 * Playback is two-step: the start button or go_lookVideo calls onStartVideo, which asks
 * getVideoUrl for the first chapter's address, then hands it to the player, asking for
 * confirmation first when not on Wi-Fi. The network callbacks and click handlers share the fields
 * id, userId, the two lists and the share texts. When no user id is stored, the screen opens
 * ZhuCeActivity and finishes.
 */
package com.evrotra.ttsj.view.shipin;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bakerj.backgrounddarkpopupwindow.BackgroundDarkPopupWindow;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.evrotra.ttsj.MainActivity;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.adapter.shipin.VideoMuluAdapter;
import com.evrotra.ttsj.adapter.shipin.video_guan_li.VideoXiangGuangAdapter;
import com.evrotra.ttsj.adapter.shouye.ActivityLabelAdapter;
import com.evrotra.ttsj.bean.video.VideoDataBean;
import com.evrotra.ttsj.bean.zhifu.VideoBuyBean;
import com.evrotra.ttsj.utils.ActivityStackManager;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.utils.Encrypting;
import com.evrotra.ttsj.utils.IsInstallUtil;
import com.evrotra.ttsj.utils.LogUtils;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.MyJZVideoPlayer;
import com.evrotra.ttsj.utils.NetworkUtil;
import com.evrotra.ttsj.utils.SpaceItemDecoration;
import com.evrotra.ttsj.utils.ToastUtil;
import com.evrotra.ttsj.utils.UserInfo;
import com.evrotra.ttsj.view.money.ZhifuActivity;
import com.evrotra.ttsj.view.qidong.LoginActivity;
import com.evrotra.ttsj.view.qidong.ZhuCeActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity-level onClick and onCheckedChanged serve every button and the tab group, so each
 * handler branches on the view id rather than holding its own listener.
 */
public class VideoItem_Activity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView videoTitie, videoAddTime, viderTeacher, videoPrice, boFangNum, video_money, go_lookVideo;
    private String videoUrl, id, tagBiaoqian;
    /**
     * Stays empty until a details response carries a phone number; the customer-service button
     * dials only when it is non-empty.
     */
    private String phoneNumber = "";  //客服电话
    private ImageView popu_imageView, popu_close, iv_doing_share, imgShouCang, img_back, ke_fu;
    private TextView jihuo_zhanghao, tv_content, tv_content2, video_price, tv_nianfei1, tv_nianfei2;
    /**
     * Reset to 1 in onResume and onStartVideo; the two popup rows set it to 1 (single option) or 2
     * (yearly option).
     */
    private int status = 1;
    private String danjia_price;
    private RadioButton rb_one, rb_year;
    private RadioGroup video_rg;
    private RadioButton video_details, video_cacalog, video_xiangguan;
    private LinearLayout ll_rb_one, ll_zhifu, ll_rb_year, linearlayout_year;
    private View view_details, view_cacalog, view_xiangguan;
    private TextView go_home;
    private RecyclerView tag_recycler;
    private RecyclerView video_mulu_recycler, video_xiangguan_recycler;
    private RelativeLayout relativeLayout;
    private WebView webview;
    /**
     * Set to true by each successful details load for a logged-in user; go_lookVideo then opens
     * the video list instead of starting playback.
     */
    private boolean isFree;
    private List<String> labelList = new ArrayList<>();
    //微信分享
    private Bitmap mBitmap;
    /**
     * Share texts and link copied from the latest details response and used only when building the
     * share content.
     */
    private String wx_share_title, wx_share_desc, wx_share_logo, wx_share_url;
    private BackgroundDarkPopupWindow mPopupWindow, mPopupWindow1;
    /**
     * Mirrors the server's collect flag from the details response and is flipped locally after
     * each successful collect request.
     */
    private boolean isShouCang = false;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Gates the reload in onResume; getVideoData and a finished share both set it to true, and
     * shareIsOk reloads details itself only while it is false.
     */
    private boolean isShere = true;
    /**
     * Replaced by each details response; selection flags are set on its elements before the
     * adapter is notified.
     */
    private List<VideoDataBean.ResultBean.XgVideoListBean> xgVideoList = new ArrayList<>();
    private List<VideoDataBean.ResultBean.VideoLogListBean> videoLogList = new ArrayList<>();
    private VideoMuluAdapter adapter;
    private MyJZVideoPlayer jZVideoPlayer;
    private String userId, nianfei_price;
    private boolean is11 = false;
    private int wx_shere;
    /**
     * alone comes from the details response, and a value of 1 hides the yearly option in the
     * popup; isShare becomes 1 after a share result and 0 when the video list is opened.
     */
    private int ok_view, isShare = 0, alone = 0;
    private PromptDialog promptDialog;
    /**
     * Static handle to the live activity: set in onCreate and cleared in onDestroy, so it is null
     * whenever no instance has been created.
     */
    public static VideoItem_Activity instance = null;
    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class supplies setMyContentView; the layout must be in place before initView
        // looks up any view.
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.video_layout);
        bringToFront();
        // OkGo is a process-wide singleton, so turning retries off here affects every later
        // request in the app, not only the ones sent from this screen.
        OkGo.getInstance().setRetryCount(0);
        // Shared by all request callbacks below, which dismiss it in onFinish whether the request
        // succeeded or failed.
        promptDialog = new PromptDialog(this);
        instance = this;
        // initView must run before initEven, because initEven attaches listeners to the views that
        // initView looks up.
        initView();
        initEven();
    }

    @Override
    protected void onStart() {
        // Adds nothing to the base behaviour; the data work happens in onResume so that it repeats
        // whenever the screen comes back.
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, for example from login, registration or payment,
        // so the details are refetched with the current user id.
        super.onResume();
        // Removes the registration screen from the custom activity stack once this screen is
        // visible again.
        ActivityStackManager.getInstance().finishActivity(ZhuCeActivity.class);
        // Returns the purchase choice to the single option each time the screen resumes.
        status = 1;
        // The description page is reloaded together with the data so that both always match the
        // current id.
        if (isShere) {
            getBundle();
            setMyWebView();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, getIntent would keep returning the first intent, and the onResume
        // that follows would reload the old id.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * 获取上一个页面传递过来的数据
     */
    private void getBundle() {
        // The extras decide which video loads; user_id is put into the map even when it is null or
        // empty, and getVideoData redirects in that case.
        Bundle bundle = getIntent().getExtras();
        Map map = new HashMap();
        userId = UserInfo.getUserId(VideoItem_Activity.this);
        map.put("user_id", userId);
        // With no extras, only a toast is shown: no request is sent, and the views keep their
        // layout defaults.
        if (bundle != null) {
            id = bundle.getString("id"); //id
            Log.d("hao", "id:" + id);
            map.put("id", id);
            getVideoData(map);
        } else {
            ToastUtil.showToast(VideoItem_Activity.this, "数据错误");
        }
    }

    /**
     * 视频收藏的接口
     */
    private void videoShouCang(Map map) {
        // The map goes through MapCanshuUtil.putData before its entries are sent as query
        // parameters, the same as for the other requests that take a map.
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Index&a=user_collect")
                .params(map)        //添加get请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "视频收藏");
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            // On status 1 the icon and flag are toggled from the local value
                            // rather than read back from the server, so each successful call flips
                            // the state once; the server's msg is shown in both cases.
                            if (object.getInt("status") == 1) {
                                if (isShouCang) {//true
                                    isShouCang = false;
                                    imgShouCang.setImageResource(R.drawable.shoucang);
                                } else {  //false
                                    isShouCang = true;
                                    imgShouCang.setImageResource(R.drawable.keep);
                                }
                                ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
                            } else {
                                ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the progress dialog never
                        // stays open after a request.
                        promptDialog.dismissImmediately();
                    }


                });
    }

    /**
     * 视频详情接口
     */
    private void getVideoData(Map map) {
        // Marks the data as loaded so that the next onResume will refetch it.
        isShere = true;
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Video&a=videoInfo")
                .params(map)        //添加get请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the user has left; touching views of a
                        // finishing activity is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        LogUtils.showLargeLog(response.body().toString(), 3900, "视频详情");
                        // Gson maps the whole body to VideoDataBean; the fields below are read
                        // only when status is 1.
                        VideoDataBean bean = new Gson().fromJson(response.body().toString(), VideoDataBean.class);
                        // The ok_view flag written below goes to the "user_info" preferences so
                        // that other screens can read it.
                        SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        if (bean.getStatus() == 1) {   //视频请求成功后获取标题 视频封面 播放量 发布时间
                            wx_share_logo = bean.getResult().getWx_share_logo();
                            // Loads the share logo off the main thread; mBitmap stays null until
                            // onResourceReady fires.
                            Glide.with(VideoItem_Activity.this).load(wx_share_logo).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    mBitmap = bitmap;
                                }
                            });
                            // Every value that sharing, buying and the popup need later is cached
                            // in fields here, because those actions run outside this callback.
                            alone = bean.getResult().getAlone();
                            wx_share_title = bean.getResult().getWx_share_title();
                            wx_share_desc = bean.getResult().getWx_share_desc();
                            wx_share_url = bean.getResult().getWx_share_url();
                            wx_shere = bean.getResult().getWx_share();
                            danjia_price = bean.getResult().getPrice(); //视频的单价
                            nianfei_price = bean.getResult().getVideo_annual_free();
                            ok_view = bean.getResult().getOk_view();
                            // The phone number is only overwritten when the response has a
                            // non-empty one, so an earlier value survives a later empty field.
                            if (bean.getResult().getTelphone() != null && !bean.getResult().getTelphone().equals("")) {
                                phoneNumber = "" + bean.getResult().getTelphone();
                            }
                            videoTitie.setText(bean.getResult().getVideo_name()); //标题
                            // add_time is in seconds; the L suffix makes the product a long, so
                            // 1500000000 becomes 1500000000000 ms instead of overflowing int.
                            Date date = new Date(bean.getResult().getAdd_time() * 1000L);
                            // The date is formatted in the device's default time zone, so the
                            // shown day can differ from the server's own date near midnight.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String addTime = sdf.format(date);
                            videoAddTime.setText("发布时间:" + addTime);  //发布时间
                            // An empty or missing author hides the teacher line entirely instead
                            // of showing a blank.
                            if (bean.getResult().getAuthor() != null && !bean.getResult().getAuthor().equals("")) {
                                viderTeacher.setText(bean.getResult().getAuthor());
                            } else {
                                viderTeacher.setVisibility(View.GONE);
                            }
                            boFangNum.setText("播放 :" + bean.getResult().getClick() + "次"); //播放
                            // The thumbnail is stretched to the player's bounds, and the
                            // placeholder image covers both loading and load errors.
                            jZVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            jZVideoPlayer.thumbImageView.setAdjustViewBounds(true);
                            Glide.with(VideoItem_Activity.this)
                                    .load(bean.getResult().getThumb())
                                    .placeholder(R.drawable.shipinzwt)
                                    .error(R.drawable.shipinzwt)
                                    .into(jZVideoPlayer.thumbImageView);

                            if (bean.getResult().getUser_collect() == 1) {  //是否收藏
                                isShouCang = true;
                                imgShouCang.setImageResource(R.drawable.keep);
                            } else {
                                isShouCang = false;
                                imgShouCang.setImageResource(R.drawable.shoucang);
                            }

                            // Every non-empty user id leads to the same free state: ok_view is
                            // written as 1, isFree is set, and both price labels read free.
                            if (userId != null && !userId.equals("") && !TextUtils.isEmpty(userId)) {//已登录的用户都按免费处理
                                if (danjia_price != null && !danjia_price.equals("") && !danjia_price.equals("0.00")) {
                                    editor.putInt("ok_view", 1);
                                    editor.commit();
                                    isFree = true;
                                    go_lookVideo.setText("更多视频");
                                    videoPrice.setText("免费");
                                    video_money.setText("免费");
                                } else {  //如果==0  说明是 免费的
                                    isFree = true;
                                    editor.putInt("ok_view", 1);
                                    editor.commit();
                                    videoPrice.setText("免费");
                                    video_money.setText("免费");
                                    go_lookVideo.setText("更多视频");
                                }
                            } else { //注册
                                // With no user id the screen opens registration with this id and
                                // type 1, then finishes; finish() does not return, so the tag and
                                // list code below still runs.
                                Intent intent = new Intent(VideoItem_Activity.this, ZhuCeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                bundle.putInt("type", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                VideoItem_Activity.this.finish();
                            }
                            tagBiaoqian = bean.getResult().getTag();
                            if (tagBiaoqian != null) {  //Tag 加载
                                tag_recycler.setVisibility(View.VISIBLE);
                                // Tags are split on single spaces, so "a b" gives two labels,
                                // while a double space yields an empty label between them;
                                // Arrays.asList returns a fixed-size list.
                                labelList = Arrays.asList(tagBiaoqian.split(" "));
                                ActivityLabelAdapter videoLabelAdapter = new ActivityLabelAdapter(VideoItem_Activity.this, labelList);
                                tag_recycler.setAdapter(videoLabelAdapter);
                            } else {
                                tag_recycler.setVisibility(View.GONE);
                            }
                            videoLogList = bean.getResult().getVideo_log_list();
                            if (videoLogList != null && videoLogList.size() > 0) {
                                // The first chapter is marked selected by default, matching
                                // onStartVideo, which always requests chapter 0.
                                videoLogList.get(0).setSelect(true);
                                //创建适配器
                                adapter = new VideoMuluAdapter(VideoItem_Activity.this, videoLogList);
                                video_mulu_recycler.setAdapter(adapter);
                                // A chapter tap expands the app bar so that the player is visible,
                                // stops any playback, and moves the selection flag to the tapped
                                // id before asking for that chapter's URL.
                                adapter.selectItem(new VideoMuluAdapter.OnSelectItem() {
                                    @Override
                                    public void onSel(int outId) {
                                        appBarLayout.setExpanded(true);
                                        JZVideoPlayer.releaseAllVideos();
                                        // Exactly the entries whose id equals outId are selected
                                        // and all others are cleared, so the selection follows the
                                        // server id rather than the list position.
                                        for (int i = 0; i < videoLogList.size(); i++) {
                                            if (videoLogList.get(i).getId() == outId) {
                                                videoLogList.get(i).setSelect(true);
                                            } else {
                                                videoLogList.get(i).setSelect(false);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        Map map = new HashMap();
                                        map.put("user_id", userId);
                                        map.put("id", "" + outId);
                                        // userId can have been cleared since the details loaded,
                                        // so login is checked again before the URL request.
                                        if (userId != null && !TextUtils.isEmpty(userId) && !userId.equals("")) {
                                            getVideoUrl(map);
                                        } else {
                                            Intent intent = new Intent(VideoItem_Activity.this, ZhuCeActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", id);
                                            bundle.putInt("type", 1);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            VideoItem_Activity.this.finish();
                                        }

                                    }
                                });
                            } else {
                                // Without chapters, ok_view is written as 0 after any earlier 1
                                // from the price block, so the last write wins.
                                editor.putInt("ok_view", 0);
                                editor.commit();
                            }
                            xgVideoList = bean.getResult().getXg_video_list();
                            if (xgVideoList != null && xgVideoList.size() > 0) {
                                VideoXiangGuangAdapter adapter1 = new VideoXiangGuangAdapter(VideoItem_Activity.this, xgVideoList);
                                video_xiangguan_recycler.setAdapter(adapter1);
                                // A related-video tap switches the whole screen to that video
                                // instead of playing it in place.
                                adapter1.selectItem(new VideoXiangGuangAdapter.OnSelectItem() {
                                    @Override
                                    public void onSel(int outId) {
                                        appBarLayout.setExpanded(true);
                                        JZVideoPlayer.releaseAllVideos();
                                        for (int i = 0; i < xgVideoList.size(); i++) {
                                            if (xgVideoList.get(i).getVideo_id() == outId) {
                                                xgVideoList.get(i).setSelect(true);
                                            } else {
                                                xgVideoList.get(i).setSelect(false);
                                            }
                                        }
                                        adapter1.notifyDataSetChanged();
                                        Map map = new HashMap();
                                        map.put("user_id", userId);
                                        map.put("id", "" + outId);
                                        // id and the intent extra are both updated, so the
                                        // description page, the next onResume reload and any share
                                        // or collect call all use the new video.
                                        id = "" + outId;
                                        getIntent().putExtra("id", id);
                                        // The description page reloads at once with the new id;
                                        // getVideoData then refreshes the header and both lists.
                                        setMyWebView();
                                        getVideoData(map);
                                    }
                                });

                            }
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
     * 授权成功后获取视频地址
     */
    private void getVideoUrl(Map map) {
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Video&a=getVideoUrl")
                .params(map)        //添加get请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "视频Url");
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getInt("status") == 1) {
                                // The network type is read before the URL is used, to decide
                                // whether playback needs confirmation.
                                int type = NetworkUtil.getNetworkType(VideoItem_Activity.this);
                                videoUrl = object.getString("result");
                                // A status of 1 with an empty result only shows a toast; the
                                // player keeps its previous source.
                                if (TextUtils.isEmpty(videoUrl)) {
                                    ToastUtil.showToast(VideoItem_Activity.this, "视频路径不存在");
                                } else {
                                    // setUp runs before the dialog appears, so the confirm button
                                    // only has to call startVideo.
                                    jZVideoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                                    // Any connection type other than Wi-Fi, mobile data included,
                                    // gets a non-cancellable dialog; the cancel button leaves the
                                    // video set up but not started.
                                    if (type != ConnectivityManager.TYPE_WIFI) {
                                        CustomDialogFragment customDialogFragment2 = CustomDialogFragment.create(getSupportFragmentManager())
                                                .setTitle("温馨提示")
                                                .setContent("监测到您当前正在使用非wifi网络播放视频,是否继续播放?")
                                                .setCancelContent("取消播放")
                                                .setOkContent("继续播放")
                                                .setCancelColor(Color.BLACK)
                                                .setOkColor(Color.BLACK)
                                                .setDimAmount(0.2f)
                                                .setTag("dialog2")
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
                                                        CustomDialogFragment.dismissDialogFragment();  //执行播放
                                                        jZVideoPlayer.startVideo();
                                                    }
                                                });
                                        customDialogFragment2.show();
                                        // The null check guards against getDialog returning null
                                        // right after show, when no dialog exists yet to make
                                        // non-cancellable.
                                        Dialog dialog2 = customDialogFragment2.getDialog();
                                        if (dialog2 != null) {
                                            dialog2.setCancelable(false);
                                            dialog2.setCanceledOnTouchOutside(false);
                                        }


                                    } else {
                                        jZVideoPlayer.startVideo();
                                    }

                                }

                            } else {
                                ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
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


    /**
     * 购买视频的接口
     */
    private void buyVideos(Map map) {
        // On status 1 the payment screen opens with the video id sent as order_id and type 2;
        // other statuses show nothing.
        MapCanshuUtil.putData(map);
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Video&a=buyVideo")
                .params(map)        //添加get请求参数
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "购买视频");
                        VideoBuyBean bean = new Gson().fromJson(response.body().toString(), VideoBuyBean.class);
                        if (bean.getStatus() == 1) {
                            Intent intent = new Intent(VideoItem_Activity.this, ZhifuActivity.class);  //跳转支付页面
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", id);
                            bundle.putInt("type", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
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
     * 视频分享成功后的回调
     */
    private void shareIsOk() {
        // Unlike the other requests, parameters are added one by one instead of through
        // MapCanshuUtil; sign is the md5 of the time value.
        OkGo.<String>get("https://api.example/index.php?m=Home&c=Video&a=video_share")
                .params("user_id", userId)
                .params("video_id", id).params("time", Encrypting.timeSeconds())
                .params("sign", Encrypting.md5(Encrypting.timeSeconds()))        //添加get请求参数
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.showLargeLog(response.body().toString(), 3900, "分享");
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
                            // Any status other than -1 counts as success; while isShere is false,
                            // the details are fetched again so that the changed state is shown.
                            if (object.getInt("status") != -1) {
                                ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
                                if (!isShere) {
                                    Map map = new HashMap();
                                    map.put("user_id", userId);
                                    map.put("id", id);
                                    getVideoData(map);
                                }
                            } else {
                                ToastUtil.showToast(VideoItem_Activity.this, object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }


    private void initEven() {
        // The listener is attached before the catalog button is checked, so that setChecked fires
        // onCheckedChanged and the catalog tab is the one shown first.
        video_rg.setOnCheckedChangeListener(this); //详情 目录切换 设置 点击选中当前的为目录
        video_cacalog.setChecked(true);
        go_lookVideo.setOnClickListener(this);
        ke_fu.setOnClickListener(this);
        go_home.setOnClickListener(this);
        imgShouCang.setOnClickListener(this);
        img_back.setOnClickListener(this);
        iv_doing_share.setOnClickListener(this);
    }

    private void initView() {
        // Each view looked up here is referenced by fields used in the callbacks, so initView has
        // to finish before any request returns.
        go_lookVideo = findViewById(R.id.go_lookVideo);
        //标题
        videoTitie = findViewById(R.id.videoTitie);
        //发布时间
        videoAddTime = findViewById(R.id.videoAddTime);
        //介绍老师
        viderTeacher = findViewById(R.id.viderTeacher);
        //视频单价
        videoPrice = findViewById(R.id.videoPrice);
        video_money = findViewById(R.id.video_money);
        //播放量
        boFangNum = findViewById(R.id.boFangNum);
        //是否收藏
        imgShouCang = findViewById(R.id.imgShouCang);
        //回到首页
        go_home = findViewById(R.id.go_home);
        ke_fu = findViewById(R.id.ke_fu);
        img_back = findViewById(R.id.img_back);
        iv_doing_share = findViewById(R.id.iv_doing_share);
        webview = findViewById(R.id.webView);
        video_mulu_recycler = findViewById(R.id.video_mulu_recycler); //目录
        video_xiangguan_recycler = findViewById(R.id.video_xiangguan_recycler); //相关
        tag_recycler = findViewById(R.id.tag_recycler);
        video_rg = findViewById(R.id.video_rg);
        video_details = findViewById(R.id.video_details);
        video_cacalog = findViewById(R.id.video_cacalog);
        video_xiangguan = findViewById(R.id.video_xiangguan);
        view_details = findViewById(R.id.view_details);
        view_cacalog = findViewById(R.id.view_cacalog);
        view_xiangguan = findViewById(R.id.view_xiangguan);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        video_mulu_recycler.setLayoutManager(mLinearLayoutManager);
        video_mulu_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nested scrolling is off on all three lists, so their scrolling does not go through the
        // nested-scroll mechanism that drives the app bar.
        video_mulu_recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this);
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        video_xiangguan_recycler.setLayoutManager(mLinearLayoutManager2);
        video_xiangguan_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        video_xiangguan_recycler.setNestedScrollingEnabled(false);

        LinearLayoutManager mLinearLayoutManager3 = new LinearLayoutManager(this);
        mLinearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        tag_recycler.setLayoutManager(mLinearLayoutManager3);
        // Adds space between tags in the horizontal tag row.
        tag_recycler.addItemDecoration(new SpaceItemDecoration(10));
        // FULLSCREEN_ORIENTATION is a static field of the library, so this landscape setting holds
        // for every player in the app.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        jZVideoPlayer = findViewById(R.id.jZVideoPlayer);
        // Clears any floating player left on screen before this one is set up.
        jZVideoPlayer.clearFloatScreen();
        // Gives the player an empty source before any real URL is known, since the start-button
        // handler below first checks that a source exists.
        jZVideoPlayer.setUp("", JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // This replaces the library's own start handling: the first tap in the normal state
        // fetches the URL through onStartVideo, and the other states map to pause, resume and
        // replay.
        jZVideoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jZVideoPlayer.dataSourceObjects != null &&
                        JZUtils.getCurrentFromDataSource(jZVideoPlayer.dataSourceObjects, jZVideoPlayer.currentUrlMapIndex) != null) {
                    if (jZVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {   //正常
                        // onStartVideo only sends a request; the actual start happens later in
                        // getVideoUrl, after the URL and any Wi-Fi confirmation.
                        onStartVideo(); //开始播放
                        jZVideoPlayer.onEvent(JZUserAction.ON_CLICK_START_ICON);
                    } else if (jZVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) { //播放中

                        jZVideoPlayer.onEvent(JZUserAction.ON_CLICK_PAUSE);
                        // The shared media manager is paused directly, then the player's state is
                        // updated to match, so the button and the audio agree.
                        JZMediaManager.pause();
                        jZVideoPlayer.onStatePause();            //暂停
                    } else if (jZVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PAUSE) {
                        jZVideoPlayer.onEvent(JZUserAction.ON_CLICK_RESUME);
                        JZMediaManager.start();     //继续开始
                        jZVideoPlayer.onStatePlaying();        //播放中
                    } else if (jZVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                        jZVideoPlayer.onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                        jZVideoPlayer.startVideo();     //播放完成后重新播放
                    }
                } else {
                    // Shown when the player has no source at all.
                    Toast.makeText(VideoItem_Activity.this, getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                }
            }

        });
        // An empty listener takes taps on the cover image so that they do not start playback.
        jZVideoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //拦截封面点击
            }
        });
        appBarLayout = findViewById(R.id.appBarLayout);
    }

    /**
     * Always requests the first chapter, even when another one is selected in the list.
     */
    private void onStartVideo() {
        status = 1;
        if (userId != null && !TextUtils.isEmpty(userId) && !userId.equals("")) {
            if (videoLogList != null && videoLogList.size() > 0) {
                Map map = new HashMap();
                map.put("user_id", userId);
                map.put("id", "" + videoLogList.get(0).getId());
                getVideoUrl(map);
            } else {
                // Logged in but with no chapters, the user gets a toast and no request is made.
                ToastUtil.showToast(VideoItem_Activity.this, "敬请期待");
            }
        } else {
            // Not logged in: opens registration with this id and type 1 and finishes, as in
            // getVideoData.
            Intent intent = new Intent(VideoItem_Activity.this, ZhuCeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            VideoItem_Activity.this.finish();
        }
    }

    /**
     * 视频详情
     */
    private void setMyWebView() {
        // The settings are applied again on each call; this is harmless because the same values
        // are set every time.
        WebSettings webSettings = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Cached content is used whenever present, even when stale, and the network only when
        // there is no cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //不允许访问本地文件
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // id is appended as it is, so a null id becomes the text "null" in the query.
        webview.loadUrl("https://api.example/index.php?m=Home&c=Video&a=getVideoContent&id=" + id);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each tab shows its underline and content and hides the other two; the underlines use
        // INVISIBLE to keep their space, while the content views use GONE.
        switch (checkedId) {
            case R.id.video_details:
                view_details.setVisibility(View.VISIBLE);
                view_cacalog.setVisibility(View.INVISIBLE);
                view_xiangguan.setVisibility(View.INVISIBLE);
                video_details.setTextColor(getResources().getColor(R.color.titleColor));
                video_cacalog.setTextColor(getResources().getColor(R.color.hei));
                video_xiangguan.setTextColor(getResources().getColor(R.color.hei));
                webview.setVisibility(View.VISIBLE);
                video_mulu_recycler.setVisibility(View.GONE);
                video_xiangguan_recycler.setVisibility(View.GONE);
                break;
            case R.id.video_cacalog:
                view_details.setVisibility(View.INVISIBLE);
                view_xiangguan.setVisibility(View.INVISIBLE);
                view_cacalog.setVisibility(View.VISIBLE);
                video_details.setTextColor(getResources().getColor(R.color.hei));
                video_xiangguan.setTextColor(getResources().getColor(R.color.hei));
                video_cacalog.setTextColor(getResources().getColor(R.color.titleColor));
                webview.setVisibility(View.GONE);
                video_xiangguan_recycler.setVisibility(View.GONE);
                video_mulu_recycler.setVisibility(View.VISIBLE);
                break;
            case R.id.video_xiangguan:
                view_details.setVisibility(View.INVISIBLE);
                view_cacalog.setVisibility(View.INVISIBLE);
                view_xiangguan.setVisibility(View.VISIBLE);
                video_details.setTextColor(getResources().getColor(R.color.hei));
                video_cacalog.setTextColor(getResources().getColor(R.color.hei));
                video_xiangguan.setTextColor(getResources().getColor(R.color.titleColor));
                webview.setVisibility(View.GONE);
                video_mulu_recycler.setVisibility(View.GONE);
                video_xiangguan_recycler.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The map is created on every click but filled only by the collect branch.
        Map map = new HashMap();
        switch (v.getId()) {
            case R.id.img_back:  //返回
                finish();
                break;
            case R.id.ke_fu:   //客服
                if (phoneNumber != null && !phoneNumber.equals("")) { //联系客服
                    callPhone(phoneNumber);
                } else {
                    ToastUtil.showToast(VideoItem_Activity.this, "敬请期待");
                }
                break;
            case R.id.go_home:  //回到首页
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity in the task and closes the
                // activities above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_doing_share:  //分享
                // The user id is read fresh from UserInfo here, while collect uses the userId
                // field from the last getBundle.
                if (UserInfo.getUserId(this) != null && !UserInfo.getUserId(VideoItem_Activity.this).equals("")) {
                    // Sharing needs the client whose package is named here; without it, only a
                    // toast appears.
                    if (IsInstallUtil.checkApkExist(VideoItem_Activity.this, "com.tencent.mm")) {    //已安装微信
                        // setShapre must run first because it builds mShareAction, which is null
                        // until then.
                        setShapre();
                        mShareAction.open();
                    } else {
                        ToastUtil.showToast(VideoItem_Activity.this, "没有安装微信!");
                    }
                } else {
                    // The same non-cancellable login prompt appears for sharing and for
                    // collecting; confirming opens login with this id and type 1 and does not
                    // finish this screen.
                    CustomDialogFragment customDialogFragment2 = CustomDialogFragment.create(VideoItem_Activity.this.getSupportFragmentManager())
                            .setTitle("是否去登录?")
                            .setCancelContent("取消")
                            .setCancelColor(Color.BLACK)
                            .setOkColor(Color.BLACK)
                            .setDimAmount(0.2f)
                            .setTag("dialog2")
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
                                    Intent intent = new Intent(VideoItem_Activity.this, LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putInt("type", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    CustomDialogFragment.dismissDialogFragment();
                                }
                            });
                    customDialogFragment2.show();
                    Dialog dialog2 = customDialogFragment2.getDialog();
                    if (dialog2 != null) {
                        dialog2.setCancelable(false);
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                }
                break;
            case R.id.imgShouCang:  //收藏视频
                // Sends type "1" with the user and video id; the response toggles the collect
                // icon.
                if (userId != null && !userId.equals("")) {//收藏
                    map.put("user_id", userId);
                    map.put("id", id);
                    map.put("type", "1");
                    videoShouCang(map);
                } else {
                    CustomDialogFragment customDialogFragment2 = CustomDialogFragment.create(VideoItem_Activity.this.getSupportFragmentManager())
                            .setTitle("是否去登录?")
                            .setCancelContent("取消")
                            .setCancelColor(Color.BLACK)
                            .setOkColor(Color.BLACK)
                            .setDimAmount(0.2f)
                            .setTag("dialog2")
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
                                    Intent intent = new Intent(VideoItem_Activity.this, LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putInt("type", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    CustomDialogFragment.dismissDialogFragment();
                                }
                            });
                    customDialogFragment2.show();
                    Dialog dialog2 = customDialogFragment2.getDialog();
                    if (dialog2 != null) {
                        dialog2.setCancelable(false);
                        dialog2.setCanceledOnTouchOutside(false);
                    }
                }
                break;
            case R.id.go_lookVideo:  //更多视频 / 观看
                // isFree is set only by a successful details load for a logged-in user; before
                // that, this button starts the first chapter.
                if (isFree) {
                    isShare = 0;
                    Intent intent1 = new Intent(VideoItem_Activity.this, VideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else {  //播放第一节视频
                    onStartVideo();
                }
                break;
            // The popup cases can only fire after setPopupData has registered this activity as the
            // listener on the popup views.
            case R.id.popu_close: //关闭弹出框
                mPopupWindow.dismiss();
                break;
            case R.id.ll_rb_one:   //支付设置 1
                // status records the chosen option (1 for single, 2 for yearly), and the two radio
                // buttons are kept mutually exclusive by hand.
                status = 1;
                rb_one.setChecked(true);
                rb_year.setChecked(false);
                break;
            case R.id.ll_rb_year:  //设置支付
                status = 2;
                rb_year.setChecked(true);
                rb_one.setChecked(false);
                break;
            case R.id.jihuo_zhanghao:  //跳转注册界面
                Intent intent2 = new Intent(VideoItem_Activity.this, ZhuCeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("type", 1);
                intent2.putExtras(bundle);
                startActivity(intent2);
                // Registration opens first, then the popup is dismissed, so it is not left showing
                // over the next screen.
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 微信分享
     */
    private void setShapre() {
        // A new listener is created on each share, so the callbacks always act on this activity.
        mShareListener = new CustomShareListener(VideoItem_Activity.this);
        UMImage image;
        // The server logo is used once Glide has delivered it; before that, the bundled icon is
        // used instead.
        if (mBitmap != null) {
            image = new UMImage(this, mBitmap);//网络图片
        } else {
            image = new UMImage(this, R.mipmap.tubiao);//本地图片
        }
        image.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb web = new UMWeb(wx_share_url);
        web.setTitle(wx_share_title);
        web.setDescription(wx_share_desc);
        web.setThumb(image);
        // The share board lists only the WEIXIN_CIRCLE platform; choosing it sends a second
        // ShareAction carrying the web link and the result listener.
        mShareAction = new ShareAction(VideoItem_Activity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(VideoItem_Activity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                });
    }

    /**
     * 调用客服
     *
     * @param phoneNum
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    private void showPopListView(View view) {
        // The popup wraps its content and is focusable, so it takes touches and the back key while
        // shown.
        mPopupWindow = new BackgroundDarkPopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setDarkStyle(-1);
        // 可以自己定义背景昏暗颜色
        mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
        mPopupWindow.resetDarkPosition();
        //昏暗部分填满全屏
        mPopupWindow.darkFillScreen();
        // Showing is posted to the button's queue so that it happens after layout, once the anchor
        // view can supply a window.
        findViewById(R.id.go_lookVideo).post(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.showAtLocation(go_lookVideo, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Fills the popup fields used by onClick; it must run on the inflated popup view before the
     * popup is shown.
     */
    private void setPopupData(View view) {
        ll_rb_one = view.findViewById(R.id.ll_rb_one);
        ll_zhifu = view.findViewById(R.id.ll_zhifu);
        ll_rb_one.setOnClickListener(this);
        ll_rb_year = view.findViewById(R.id.ll_rb_year);
        ll_rb_year.setOnClickListener(this);
        rb_one = view.findViewById(R.id.rb_one);
        rb_year = view.findViewById(R.id.rb_year);
        linearlayout_year = view.findViewById(R.id.linearlayout_year);
        popu_close = view.findViewById(R.id.popu_close);
        jihuo_zhanghao = view.findViewById(R.id.jihuo_zhanghao);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content2 = view.findViewById(R.id.tv_content2);
        video_price = view.findViewById(R.id.video_price);
        tv_nianfei1 = view.findViewById(R.id.tv_nianfei1);
        tv_nianfei2 = view.findViewById(R.id.tv_nianfei2);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        popu_imageView = view.findViewById(R.id.imageView);
        // A tap on the popup's background closes it.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The image gets its own empty click listener, so a tap on it does nothing.
        popu_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        popu_close.setOnClickListener(this);
        jihuo_zhanghao.setOnClickListener(this);
        // When alone is 1, the yearly option and its row are hidden, with INVISIBLE keeping their
        // space in the layout.
        if (alone == 1) {
            linearlayout_year.setVisibility(View.INVISIBLE);
            ll_rb_year.setVisibility(View.INVISIBLE);
        }
        tv_content2.setVisibility(View.VISIBLE);
        tv_content.setText(getText(R.string.video_tishi_jihuo));
        tv_content2.setText(getText(R.string.video_tishi_content));
        jihuo_zhanghao.setText("激活账号");
    }


    //实现onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result must be passed to UMShareAPI, or the share callbacks below are not delivered
        // after returning from the sharing app.
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享成功失败的回调
     */
    private class CustomShareListener implements UMShareListener {
        /**
         * An inner class, so its callbacks reach the activity's fields and toasts through the
         * enclosing instance.
         */
        private WeakReference<VideoItem_Activity> mActivity;

        private CustomShareListener(VideoItem_Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A finished share sets both flags and reports it through shareIsOk, which may then
            // reload the details.
            isShare = 1;
            isShere = true;
            shareIsOk();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Errors and cancels only show a toast; neither reaches the server.
            ToastUtil.showToast(VideoItem_Activity.this, "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(VideoItem_Activity.this, "取消分享");
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example leaving fullscreen; only when it does not is
        // the screen closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, and any open progress dialog,
        // popup and share board are closed with it.
        JZVideoPlayer.releaseAllVideos();
        promptDialog.dismissImmediately();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released again in onStop as well, so that playback started between onPause and onStop
        // does not keep running.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle stops it from pointing at a destroyed activity.
        instance = null;
    }


}
