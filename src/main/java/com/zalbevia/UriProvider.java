/*
 * Holds three base addresses and turns each server call or H5 page into a full URL by appending a
 * fixed path to one of them. init trims the input and gives all three the same value, so until
 * something reassigns a field the choice of base makes no difference. Every getter concatenates at
 * call time, so a URL fetched before init is just the bare path, such as "/oauth/token", and one
 * fetched after a later init reflects the new base.
 */
package com.zalbevia;

/**
 * 请求地址
 * <p>
 * Every host the app talks to is built from one base URL, set by {@link #init(String)} before
 * anything reads these fields (VelnoNexApplication.onCreate does it first).
 */
public class UriProvider {

    /** Java 服务端接口地址 */
    public static String JAVA_WEB_URL = "";
    /** 房间/IM 业务接口地址 */
    public static String IM_SERVER_URL = "";
    /** H5 页面地址 */
    public static String H5_URL = "";

    public static void init(String baseUrl) {
        // A null base is treated as empty, and surrounding whitespace is dropped before the
        // slashes are checked.
        String url = baseUrl == null ? "" : baseUrl.trim();
        // Strips every trailing slash, not just one, so each path below, which starts with its own
        // slash, joins without a doubled one; for example " api// " becomes "api" and login() then
        // yields "api/oauth/token".
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // All three bases get the same value; the fields stay public and non-final, so a later
        // assignment can point one at a different host without touching the others.
        JAVA_WEB_URL = url;
        IM_SERVER_URL = url;
        H5_URL = url;
    }

    // ---------------- 账号 ----------------

    public static String login() {
        // AuthCoreImpl posts phone, password and sms code here; the token it gets back is then
        // exchanged at getTicket.
        return IM_SERVER_URL.concat("/oauth/token");
    }

    public static String register() {
        // Takes the same parameters as login, and a successful sign-up goes on to the ticket
        // exchange just like a login.
        return IM_SERVER_URL.concat("/acc/signup");
    }

    public static String thirdLogin() {
        // Receives the open id, union id, access token and type, plus nick, avatar and gender when
        // third-party profile data was set.
        return IM_SERVER_URL.concat("/acc/third/login");
    }

    public static String getSmsCode() {
        // Posted with phone, type and area code; only a failure is reported back to clients.
        return IM_SERVER_URL.concat("/acc/sms/getcode");
    }

    public static String getTicket() {
        // Exchanges uid and access_token for a ticket with issue_type multi; both fresh and
        // automatic logins go through it.
        return IM_SERVER_URL.concat("/oauth/ticket");
    }

    public static String isPhone() {
        // The one account path here that AuthCoreImpl reaches with a GET rather than a POST.
        return IM_SERVER_URL.concat("/user/isBindPhone");
    }

    public static String logout() {
        // Posted only while a ticket is held, and its answer is ignored.
        return IM_SERVER_URL.concat("/acc/logout");
    }

    public static String appErrorSave() {
        // Receives an error code and message; the reply is ignored.
        return IM_SERVER_URL.concat("/app/error/save");
    }

    public static String resetPassword() {
        return IM_SERVER_URL.concat("/acc/pwd/reset");
    }

    public static String modifyBinderPhone() {
        return IM_SERVER_URL.concat("/acc/phone/modify");
    }

    public static String userCancel() {
        return IM_SERVER_URL.concat("/user/cancel");
    }

    public static String commitFeedback() {
        return IM_SERVER_URL.concat("/feedback/commit");
    }

    public static String UserFacebookClicked() {
        return IM_SERVER_URL.concat("/report/facebook/clicked");
    }

    public static String UserFacebookPushInfo() {
        return IM_SERVER_URL.concat("/report/facebook/pushInfo");
    }

    // ---------------- 用户 ----------------

    public static String getUserInfo() {
        return IM_SERVER_URL.concat("/user/get");
    }

    public static String updateUserInfo() {
        return IM_SERVER_URL.concat("/user/update");
    }

    public static String getUserList() {
        return IM_SERVER_URL.concat("/user/list");
    }

    public static String getVisitorList() {
        return IM_SERVER_URL.concat("/visitor/list");
    }

    public static String praise() {
        return IM_SERVER_URL.concat("/fans/like");
    }

    public static String getAttentionList() {
        return IM_SERVER_URL.concat("/fans/following");
    }

    public static String getFansList() {
        return IM_SERVER_URL.concat("/fans/fanslist");
    }

    public static String getFocusMsgSwitch() {
        return IM_SERVER_URL.concat("/user/setting/focusMsgSwitch");
    }

    public static String levelCharmGet() {
        return IM_SERVER_URL.concat("/level/charm/get");
    }

    public static String levelExeperienceGet() {
        return IM_SERVER_URL.concat("/level/exeperience/get");
    }

    /**
     * Three medal paths share the /medal prefix: the full list, the user's own, and its save one
     * level below /medal/my.
     */
    public static String getMedal() {
        return IM_SERVER_URL.concat("/medal/list");
    }

    public static String getMyMedal() {
        return IM_SERVER_URL.concat("/medal/my");
    }

    public static String getSaveMyMedal() {
        return IM_SERVER_URL.concat("/medal/my/save");
    }

    /**
     * This and getRewardInfo are the only user paths on JAVA_WEB_URL; both share the /user/invite
     * prefix.
     */
    public static String getInviteInfo() {
        return JAVA_WEB_URL.concat("/user/invite/getInfo");
    }

    public static String getRewardInfo() {
        return JAVA_WEB_URL.concat("/user/invite/rewardList");
    }

    /**
     * The next six paths all sit under /userMember, from member tips through the enter-room show
     * and hit.
     */
    public static String userVipMemberInfo() {
        return IM_SERVER_URL.concat("/userMember/tipsInfo");
    }

    public static String submitCheckUserMemberTips() {
        return IM_SERVER_URL.concat("/userMember/checkTips");
    }

    public static String buyMember() {
        return IM_SERVER_URL.concat("/userMember/buyMember");
    }

    public static String fetchUserMemberEquityDetails() {
        return IM_SERVER_URL.concat("/userMember/findUserMemberV2");
    }

    public static String showEnterRoomInfo() {
        return IM_SERVER_URL.concat("/userMember/enterRoom/show");
    }

    public static String hitEnterRoom() {
        return IM_SERVER_URL.concat("/userMember/enterRoom/hit");
    }

    // ---------------- 首页 ----------------

    public static String getHomeHeadBanner() {
        return IM_SERVER_URL.concat("/home/banner");
    }

    public static String getcpRank() {
        // One of two H5 pages built on H5_URL; with base b the result is
        // b/front/cpRank/index.html.
        return H5_URL.concat("/front/cpRank/index.html");
    }

    public static String getLotteryActivityPage() {
        // Also on H5_URL, under /front/lottery rather than an API path.
        return H5_URL.concat("/front/lottery/index.html");
    }

    public static String getStartupPage() {
        return IM_SERVER_URL.concat("/client/startup/page");
    }

    public static String getInitInfo() {
        return IM_SERVER_URL.concat("/client/init");
    }

    public static String getSwitch() {
        // The three client config paths use JAVA_WEB_URL, and getConfig returns the prefix that
        // this and getConfigUrl extend.
        return JAVA_WEB_URL.concat("/client/config/switch");
    }

    public static String getConfigUrl() {
        return JAVA_WEB_URL.concat("/client/config/getOne");
    }

    public static String getConfig() {
        return JAVA_WEB_URL.concat("/client/config");
    }

    public static String getVersion() {
        return IM_SERVER_URL.concat("/version/get");
    }

    public static String getSensitiveWord() {
        return IM_SERVER_URL.concat("/sensitiveWord/regex");
    }

    // ---------------- 房间 ----------------

    public static String getRoomInfo() {
        return IM_SERVER_URL.concat("/room/get");
    }

    public static String openRoom() {
        return IM_SERVER_URL.concat("/room/open");
    }

    public static String getUserRoom() {
        return IM_SERVER_URL.concat("/userroom/get");
    }

    public static String roomSearch() {
        return IM_SERVER_URL.concat("/search/room");
    }

    public static String updateRoomInfo() {
        return IM_SERVER_URL.concat("/room/update");
    }

    public static String updateByAdimin() {
        return IM_SERVER_URL.concat("/room/updateByAdmin");
    }

    public static String userRoomIn() {
        return IM_SERVER_URL.concat("/userroom/in");
    }

    public static String fetchRoomMembers() {
        // One of two paths under /imroom/v1; getRoomQueue is the other.
        return IM_SERVER_URL.concat("/imroom/v1/fetchRoomMembers");
    }

    public static String clearCharm() {
        return IM_SERVER_URL.concat("/room/charm/clear");
    }

    public static String pkFingerGuessingGame() {
        return IM_SERVER_URL.concat("/fingerGuessing/pk");
    }

    public static String getRoomQueue() {
        return IM_SERVER_URL.concat("/imroom/v1/fetchRoomQueue");
    }

    public static String getNewUserRecommend() {
        return IM_SERVER_URL.concat("/room/newUserRecommend");
    }

    public static String userRoomOut() {
        return IM_SERVER_URL.concat("/userroom/out");
    }

    public static String getRoomRank() {
        return IM_SERVER_URL.concat("/roomctrb/rank");
    }

    public static String receiveRedEnvelope() {
        return IM_SERVER_URL.concat("/redenvelope/receive");
    }

    // ---------------- 礼物 ----------------

    public static String getGiftList() {
        return IM_SERVER_URL.concat("/gift/list");
    }

    public static String sendGift() {
        return IM_SERVER_URL.concat("/gift/send");
    }

    /**
     * The four lotterybox paths sit in the gift group: two prize pools, the last draw record and
     * the draw itself.
     */
    public static String getPoundEggPrizePool() {
        return IM_SERVER_URL.concat("/lotterybox/prizePool");
    }

    public static String getPoundLuckyPrizePool() {
        return IM_SERVER_URL.concat("/lotterybox/luckyPrizePool");
    }

    public static String lastBatchUserDrawRecord() {
        return IM_SERVER_URL.concat("/lotterybox/lastDrawRecord");
    }

    public static String lotteryRequest() {
        return IM_SERVER_URL.concat("/lotterybox/draw");
    }

    // ---------------- 钱包 ----------------

    public static String getWalletInfos() {
        return IM_SERVER_URL.concat("/purse/query");
    }

    public static String getMcoinInfo() {
        return IM_SERVER_URL.concat("/mcoin/purse");
    }

    public static String getChargeList() {
        return IM_SERVER_URL.concat("/chargeprod/list");
    }

    public static String getV4ChargeList() {
        // Differs from getChargeList only by the /v4 segment; base b gives b/chargeprod/v4/list.
        return IM_SERVER_URL.concat("/chargeprod/v4/list");
    }

    public static String createOrder() {
        // Four order paths share /overseasCharge: the plain order, a web order, and two under
        // /huawei.
        return IM_SERVER_URL.concat("/overseasCharge/createOrder");
    }

    public static String createOrder3() {
        return IM_SERVER_URL.concat("/overseasCharge/createWebOrder");
    }

    public static String createOrderHuaWei() {
        return IM_SERVER_URL.concat("/overseasCharge/huawei/createOrder");
    }

    public static String createOrderHuaWeiPay() {
        return IM_SERVER_URL.concat("/overseasCharge/huawei/notify");
    }

    public static String changeGold() {
        return IM_SERVER_URL.concat("/change/gold");
    }

    public static String getBillRecords() {
        return IM_SERVER_URL.concat("/billrecord/list");
    }

    public static String getRedBagBills() {
        // Shares the /redenvelope prefix with receiveRedEnvelope in the room group.
        return IM_SERVER_URL.concat("/redenvelope/bills");
    }

    // ---------------- 公会 ----------------

    public static String getSelectValidUnion() {
        // Every path in this last group starts with /union; the final three go one level deeper
        // under /union/member.
        return IM_SERVER_URL.concat("/union/select");
    }

    public static String getApplyUnion() {
        return IM_SERVER_URL.concat("/union/apply");
    }

    public static String getAnchorApplyRecord() {
        return IM_SERVER_URL.concat("/union/applyRecord");
    }

    public static String getUnionData() {
        return IM_SERVER_URL.concat("/union/data");
    }

    public static String getApplyOutUnion() {
        return IM_SERVER_URL.concat("/union/applyOut");
    }

    public static String findUnionEveryBodyData() {
        return IM_SERVER_URL.concat("/union/member/everybody");
    }

    public static String findUnionMemberDetailData() {
        return IM_SERVER_URL.concat("/union/member/detail");
    }

    public static String delUnionMember() {
        // Like every getter here, it takes no arguments, so no ids or parameters ever become part
        // of the URL.
        return IM_SERVER_URL.concat("/union/member/del");
    }
}
