/*
 * Holds the fixed web page and image addresses the app opens or shares, as string constants. Most
 * are a path appended to one of two base addresses from UriProvider, H5_URL or IM_SERVER_URL, so
 * changing a base moves every page built on it. The rest are complete literal addresses that do
 * not follow either base. Nothing here is computed beyond this string joining, and the class has
 * no methods or mutable state.
 */
package com.zalbevia;

/**
 * 链接
 */
public class WebUrl {

    /**
     * A fixed value with no base address, unlike the page constants below.
     */
    public static final String USER_AGENT = "spartApp";

    // 用户注册协议
    public static final String USER_AGREEMENT = UriProvider.H5_URL + "/front/agreement/agreementen.html";

    // 用户服务协议
    public static final String USER_SERVICE = UriProvider.H5_URL + "/front/agreement/termsen.html";

    // 用户隐私政策
    public static final String USER_POLICY = UriProvider.H5_URL + "/front/privacyPolicy/policy.html";

    // 常见问题
    public static final String COMMON_PROBLEM = UriProvider.H5_URL + "/front/question/question.html";

    // 我的等级
    public static final String MY_LEVEL = UriProvider.H5_URL + "/front/level/index.html";

    // 取现规则
    public static final String WITHDRAW_RULES = UriProvider.IM_SERVER_URL + "/modules/guide/withdraw.html";

    // 实名认证
    public static final String VERIFIED_REAL_NAME = UriProvider.H5_URL + "/front/real_name/index.html";

    // 充值管理
    public static final String CHARGE_MANAGER = UriProvider.H5_URL + "/project/pay/dist/index.html#/pay";

    // 邀请有奖榜单
    public static final String INVITE_REWARD_RANK = UriProvider.H5_URL + "/front/invitationRank/index.html";

    // 我的邀请人数
    public static final String MY_INVITE_PEOPLE = UriProvider.IM_SERVER_URL + "/front/inviteFriend/index.html";

    // 我的邀请分成
    public static final String MY_INVITE_PERCENTAGE = UriProvider.IM_SERVER_URL + "/front/inviteMoney/index.html";

    // 邀请规则
    public static final String MY_INVITE_RULES = UriProvider.IM_SERVER_URL + "/front/method/method.html";

    // 房间排行榜
    public static final String ROOM_RANK = UriProvider.H5_URL + "/front/rank/index.html";

    /**
     * The share pages and SHARE_DEFAULT_LOGO below all sit under H5_URL, so shared links and the
     * default logo follow the same host.
     */
    public static final String SHARE_DOWNLOAD = UriProvider.H5_URL + "/front/download/download.html";

    public static final String SHARE_INVITE = UriProvider.H5_URL + "/front/share/share.html";

    // 默认分享Logo
    public static final String SHARE_DEFAULT_LOGO = UriProvider.H5_URL + "/logo.png";

    /**
     * Uses the same path as the literal HOME_RECOMMEND_PLACEHOLDER_URL below, but takes its host
     * from IM_SERVER_URL rather than a fixed address.
     */
    public static final String HOME_UP_RECOMMEND = UriProvider.IM_SERVER_URL + "/front/hotroom/index.html";

    //扭蛋机主页
    public static final String GASHAPON = UriProvider.H5_URL + "/front/gashapon/index.html";

    //提现页面
    public static final String WITTH_DRAW = UriProvider.H5_URL + "/modules/guide/withdraw.html";

    //轮盘
    public static final String LUCKY = UriProvider.H5_URL + "/front/luck_issue/index.html";

    //pk
    public static final String PK = UriProvider.H5_URL + "/front/mbpk/index.html";

    //拼手气
    public static final String LUCKY_DRAW = UriProvider.H5_URL + "/front/luckdraw/index.html";
    /**
     * Like the other H5 pages above, this is only the path joined to H5_URL, with no query
     * parameters added here.
     */
    public static final String HELP = UriProvider.H5_URL + "/front/roomquestion/roomquestion.html";

    /**
     * 首页推荐占位图对应的地址
     */
    public static final String HOME_RECOMMEND_PLACEHOLDER_URL = "http://chatapp.example/front/hotroom/index.html";

    /**
     * 首页推荐绿色公约对应的地址
     */
    public static final String HOME_RECOMMEND_GREEN_CONVERTION_URL = "https://www.chatapp.example/front/greenAgr/index.html";
    /**
     * 首页推荐占位图的地址
     */
    public static final String HOME_RECOMMEND_PLACEHOLDER = "https://pic.chatapp.example//bg_placeholder.png";
    /**
     * 首页推荐绿色公约图的地址
     */
    public static final String HOME_RECOMMEND_GREEN_CONVERTION = "https://pic.chatapp.example//bg_green_convention.png";

    /**
     * Game pages are full literal addresses and ignore both base addresses. Each game has a pair:
     * the plain one over https on the CDN host, and the _DUG one over http on a test host. Nothing
     * in this class picks between the two.
     */
    public static final String FRUIT_MACHINE = "https://cdn.chatapp.example/games/wheel3_half/index.html";
    public static final String FRUIT_MACHINE_DUG = "http://test.gamehost.example/sparty_games/wheel3_half/index.html";

    /**
     * Same pairing as the fruit machine above: the https CDN address and the http test-host _DUG
     * address.
     */
    public static final String CATCH_FISH = "https://cdn.chatapp.example/games/fish4/index.html";
    public static final String CATCH_FISH_DUG = "http://test.gamehost.example/sparty_games/fish4/index.html";
    //青少年模式
    public static final String TEENAGER_MODEL_URL = UriProvider.H5_URL + "/front/teenager/index.html";

    //Contact official
    public static final String Contact_Official = UriProvider.H5_URL + "/front/links/links.html";

    //Terms of service
    public static final String Termsofservice = UriProvider.H5_URL + "/front/agreement/termsen.html";

    //Membership return policy
    public static final String ReturnPolicy  = UriProvider.H5_URL + "/front/agreement/returnen.html";

    // 活动h5
    public static final String WEB_ACTIVITY = UriProvider.H5_URL + "/activity/index";

    /**
     * Another page path under H5_URL, like the charge and recharge pages above.
     */
    public static final String RECHARGEH5 = UriProvider.H5_URL + "/project/firstCharge/index.html";

}
