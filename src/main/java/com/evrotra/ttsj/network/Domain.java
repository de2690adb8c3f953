/*
 * Holds the server base address and the relative query paths of its endpoints, each as a fixed
 * string. Callers build a URL by appending a path to HOST, as MyDoing_Fragment does with OkGo, and
 * RequestServes names ZhiBoData in a Retrofit annotation. Parameters beyond those already written
 * into a path are added by the caller.
 */
package com.evrotra.ttsj.network;

public class Domain {

    //网络请求地址
    public static final String HOST = "https://app-server.example/";


    /**
     * Query values are sent exactly as written, so the lower-case "c=user" here stays textually
     * distinct from the "c=User" used by most other paths.
     */
    public static final String YOUKE = "index.php?m=Home&c=user&a=ykCheck";//游客


    public final static String Home = "index.php?m=Home&c=Index";//首页数据

    public final static String News = "index.php?m=Home&c=Article&a=index";//资讯


    public final static String DuanXinYZM = "index.php?m=Home&c=User&a=back_check_reg";//验证短信是存在
    public final static String FindPSWSave = "index.php?m=Home&c=User&a=back_reg_post";//找回密码保存
    public final static String FindPSWYZM = "index.php?m=Home&c=User&a=back_sms_reg_code";//找回密码发送短信

    public final static String VideoList = "index.php?m=Home&c=Video&a=videoList";//视频列表
    public final static String VideoData = "index.php?m=Home&c=Video&a=videoInfo";//视频播放界面数据
    /**
     * Ends with "&id=", so the caller appends the id value directly to the string; GetGoodDataWeb
     * and HuoDongWebView follow the same pattern.
     */
    public final static String VideoWeb = "index.php?m=Home&c=Video&a=getVideoContent&id=";//视频活动详情WebView
    public final static String GetVideoUrl = "index.php?m=Home&c=Video&a=getVideoUrl";//获取视频地址

    public final static String BuyVideo = "index.php?m=Home&c=Video&a=buyVideo";//购买单个视频
    /**
     * The payment paths all route to c=Payment and differ only in the action name.
     */
    public final static String BuyVideoZhiFu = "index.php?m=Home&c=Payment&a=getVideoPayCode";//视频的支付
    public final static String OrderList = "index.php?m=Home&c=User&a=order_list";//订单列表

    public final static String ModifyAvatar = "index.php?m=Home&c=User&a=update_avatar";//修改头像
    public final static String GuanKanJilu = "index.php?m=Home&c=User&a=videoLookHistory";//观看记录
    public final static String ShareIsOk = "index.php?m=Home&c=Video&a=video_share";//通知后台分享成功

    public final static String SendCode = "index.php?m=Home&c=User&a=send_sms_reg_code";//发送短信验证码
    public final static String ZhuCe = "index.php?m=Home&c=User&a=check_reg";//注册
    public final static String GOTOLogin = "index.php?m=Home&c=User&a=do_login";//去登陆
    public final static String FaBuVideo = "index.php?m=Home&c=User&a=video_info";//参与活动   发布视频

    public final static String VideoGuanLi = "index.php?m=Home&c=User&a=video_list";//视频管理

    /**
     * Shares its name with com.evrotra.ttsj.utils.UserInfo, so code that imports that class, like
     * MyDoing_Fragment, reaches this constant only as Domain.UserInfo.
     */
    public final static String UserInfo = "index.php?m=Home&c=User&a=user_info";//个人中心

    public final static String ShopSearch = "index.php?m=Home&c=Goods&a=search";//搜索商品

    public final static String Shopping = "index.php?m=Home&c=Goods&a=goodsList";//购物首页(分类)
    public final static String GetGoodData = "index.php?m=Home&c=Goods&a=goodsInfo";//获取商品详情数据
    public final static String GetGoodDataWeb = "index.php?m=Home&c=Goods&a=goods_detail&id=";//获取商品详情数据

    public final static String AddCart = "index.php?m=Home&c=Cart&a=ajaxAddCart";//添加购物车

    public final static String CartList = "index.php?m=Home&c=Cart&a=cartList";//获取购物车数据
    public final static String DelCart = "index.php?m=Home&c=Cart&a=ajaxDelCart";//删除购物车


    public final static String GoBuy = "index.php?m=Home&c=Cart&a=cart2";//选择地址跳转到购物车
    public final static String SubmitOrder = "index.php?m=Home&c=Cart&a=cart3";//提交订单
    public final static String SubmitIsOk = "index.php?m=Home&c=Cart&a=cart4";//提交订单是否成功
    public final static String BuyShopGoPay = "index.php?m=Home&c=Payment&a=getCode";//调支付


    public final static String AddressList = "index.php?m=Home&c=User&a=getAddressList";//地址列表

    public final static String DelAddress = "index.php?m=Home&c=User&a=del_address";//删除地址
    public final static String MoRenAddress = "index.php?m=Home&c=User&a=setDefaultAddress";//默认地址

    public final static String AddAddress = "index.php?m=Home&c=User&a=addAddress";//添加地址

    public final static String UpdateAddress = "index.php?m=Home&c=User&a=edit_address";//更新地址
    public final static String AllCity = "index.php?m=Home&c=Api&a=getAllRegion";//所有城市
    public final static String OkOrder = "index.php?m=Home&c=User&a=order_confirm";//确认收货
    public final static String SetMiMa = "index.php?m=Home&c=User&a=reg_post";//设置密码
    /**
     * Already carries a type parameter, so any further parameters are appended after it.
     */
    public final static String PicCode = "index.php?m=Home&c=user&a=verify&type=send_sms_code";//图片验证码
    /**
     * A path-style address ending in .html rather than the index.php query form used elsewhere.
     */
    public final static String Adout = "index.php/Home/User/user_about.html";//关于系统

    /**
     * Not a request path; it is the only constant here that does not start with "index.php".
     */
    public final static String FIRST_OPEN = "first_open";// 第一次打开

    public final static String UploadVideoThumb = "index.php?m=Home&c=User&a=upload_video_thumb";//上传视频封面
    public final static String OrderDetails = "index.php?m=Home&c=User&a=order_detail";//订单详情
    public final static String DelVideoOrder = "index.php?m=Home&c=User&a=del_user_video_order";//删除我的订单
    public final static String CancleOrder = "index.php?m=Home&c=User&a=cancel_order";//取消订单

    public final static String ShenQingZhiBo = "index.php?m=Home&c=live&a=user_apply_live";//用户申请开通直播时创建房间
    public final static String ShenQingZhiBoGoPay = "index.php?m=Home&c=Payment&a=getUserApplyLivePayCode";//开通房间支付
    public final static String ShenQingZhiBoPay = "index.php?m=Home&c=Live&a=user_apply_live_pay";//开通直播兑吗
    /**
     * Same action as the next line, but under m=Home, while that one uses m=Mobile.
     */
    public final static String ZhiBoAndShopPayOk = "index.php?m=Home&c=Payment&a=returnUrl";
    public final static String VideoAndYearAndActivityPayOk = "index.php?m=Mobile&c=Payment&a=returnUrl";//活动报名/年费/购买视频/成功
    public final static String ApplyShangHu = "index.php?m=Home&c=User&a=user_apply";//商户申请


    public final static String BuyYearFree = "index.php?m=Home&c=Video&a=payDeposit";//购买年费

    public final static String BuyYearFreeGoPay = "index.php?m=Home&c=Payment&a=getDepositPayCode";//年费商户活动支付

    public final static String DelShouCang = "index.php?m=Home&c=User&a=cancel_collect";//取消收藏

    public final static String FenXiangMingXi = "index.php?m=Home&c=User&a=points";//分享明细
    public final static String ShouRuMingXi = "index.php?m=Home&c=User&a=account";//余额明细

    public final static String TiXianShenQing = "index.php?m=Home&c=User&a=withdrawals";//提现申请
    public final static String TiXianJiLu = "index.php?m=Home&c=User&a=withdrawals_log";//提现记录


    public final static String MyQianBao = "index.php?m=Home&c=User&a=user_wallet";//我的钱包

    public final static String MyNianFei = "index.php?m=Home&c=User&a=deposit_list";//我的年费

    public final static String FenSi = "index.php?m=Home&c=User&a=user_share";//粉丝


    public final static String BanBen = "index.php?m=Home&c=index&a=getVerCode";//版本号

    public final static String ZhiBoList = "index.php?m=Home&c=Live&a=index";//直播列表
    public final static String HuiFangUrl = "index.php?m=Home&c=Live&a=getPlayCode";//直播购买后的播放视频
    public final static String HuiFangDetail = "index.php?m=Home&c=Live&a=liveInfo";//回放详情
    public final static String BuyLive = "index.php?m=Home&c=Live&a=buyLive";//购买回放
    public final static String BuyLiveZhiFu = "index.php?m=Home&c=Payment&a=getLivePayCode";//直播视频的支付
    public final static String ShouCang = "index.php?m=Home&c=Index&a=user_collect";//收藏
    public final static String ShouCangList = "index.php?m=Home&c=User&a=collect_list";//我的收藏
    public final static String ZhiBoIsBuy = "index.php?m=Home&c=Live&a=liveIsPay";//直播是否支付
    public final static String ZhiBoData = "index.php?m=Home&c=Live&a=wx_share";//录界面界面数据
    /**
     * Fetched by MyDoing_Fragment with user_id, type and p.
     */
    public final static String DoingOrderList = "index.php?m=Home&c=User&a=user_activity";//我的活动订单列表
    public final static String DoingOrderDetail = "index.php?m=Home&c=User&a=user_actinfo";//我的活动订单详情
    /**
     * Called by MyDoing_Fragment for both cancel and delete, with order_id and a status of -2 or
     * -1 choosing the action.
     */
    public final static String DoingOrderGuanLi = "index.php?m=Home&c=user&a=del_activity_order";//我的活动订单取消订单或删除订单

    public final static String HuoDongLieBiao = "index.php?m=Home&c=Activity&a=index";//活动列表
    public final static String HuoDongWebView = "index.php?m=Home&c=Activity&a=act_info_content&id=";//活动详情

    public final static String HuoDongData = "index.php?m=Home&c=Activity&a=act_info";//活动详情

    /**
     * Uses lower-case m=home, as do BaoCunBaoMing and BaoCunBaoMingGoPay.
     */
    public final static String HuoDongBaoMing = "index.php?m=home&c=Activity&a=act_apply";//活动报名

    public final static String SelectPay = "index.php?m=Home&c=Payment&a=activityGetCode";//选择支付方式

    public final static String BaoCunBaoMing = "index.php?m=home&c=Activity&a=act_pay";//保存报名表单

    public final static String BaoCunBaoMingGoPay = "index.php?m=home&c=Activity&a=act_pay_s";//活动支付


    public final static String HuoDongShare = "index.php?m=Home&c=Activity&a=act_share";//活动页分享


    public final static String TuiGuang = "index.php?m=Home&c=User&a=share_code";//分享时获取分享码
    public final static String SaveUserInfo = "index.php?m=Home&c=User&a=submit_userinfo";//保存身份信息

}
