/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each call returns an RxJava Single or Observable that sends the request when
 * subscribed and yields the server's ServiceResult wrapper. Every method except logGooglePayError
 * passes its parameters through a @QueryMap, so even POST requests carry them in the URL query
 * string. The caller builds that shared map, and any @Query arguments add call-specific ids beside
 * it. Methods that also take a @HeaderMap let the caller attach per-request headers.
 */
package com.vellador.xxm.api;

import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.model.InviteInfoBean;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.TabInfo;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.GiftWallInfo;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.data.bean.ContentMessageBean;
import com.velnonex.live.data.bean.DaySignBean;
import com.velnonex.live.data.bean.DaySignResultBean;
import com.velnonex.live.data.bean.FindFriendsBean;
import com.velnonex.live.data.bean.FootPrintBean;
import com.velnonex.live.data.bean.RoomActivity;
import com.velnonex.live.data.bean.mall.MallNumberLibBean;
import com.velnonex.live.data.bean.member.MemberBean;
import com.velnonex.live.data.bean.member.ValidityInfoBen;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed.AttentionInfo2;
import com.velnonex.live.ui.page.home.activity.bean.HomeCountryData;
import com.velnonex.live.ui.page.home.activity.bean.RankData;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.velnonex.live.ui.page.room.banmiclist.BanMicUser;
import com.velnonex.live.ui.page.room.bean.LuDoInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ServiceApi {

    @GET("/user/v3/get")
    Single<ServiceResult<UserInfo>> getUserInfo(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * This POST has no body, so all of params goes into the query string. Most POST methods below
     * follow the same pattern.
     */
    @POST("/home/v2/getFindHotRooms")
    Single<ServiceResult<HomeCountryData>> getFindHotRooms(@QueryMap Map<String, String> params);

    @GET("/allrank/geth5")
    Single<ServiceResult<RankingResultInfo>> getH5Ranking(@QueryMap Map<String, String> params);

    @POST("overseasCharge/googlePayNotify")
    Single<ServiceResult> notifyGooglePay(@Query("prodId") String productId,
                                          @Query("orderId") String orderId,
                                          @Query("purchaseToken") String purchaseToken,
                                          @Query("googleOrderId") String googleOrderId,
                                          @QueryMap Map<String, String> params);

    @GET("/room/get")
    Single<ServiceResult<RoomInfo>> getRoom(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @GET("/room/open")
    Single<ServiceResult<RoomInfo>> openRoom(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The payload type is String, so the data field is delivered to the caller as text, not as a
     * parsed object.
     */
    @GET("redenvelope/getRedenvelopeMoney")
    Single<ServiceResult<String>> getRedEnvelopeMoney(@QueryMap Map<String, String> params);

    /**
     * A raw ServiceResult declares no payload type, so callers can rely only on the wrapper's own
     * fields. The same applies to every raw ServiceResult method below.
     */
    @POST("/redenvelope/sendredenvelope")
    Single<ServiceResult> sendRedEnvelope(@QueryMap Map<String, String> params);

    /**
     * Emits a list of rewards in a single Single, not one emission per reward. The headers map is
     * added to this request only.
     */
    @POST("/treasureBox/receiveTreasureReward")
    Single<ServiceResult<List<ReceiveTreasureRewardModel>>> receiveTreasureReward(@QueryMap Map<String, String> params,
                                                                                  @HeaderMap Map<String, String> headers);

    @POST("/treasureBox/findTreasureReward")
    Single<ServiceResult<TreasureRewardModel>> findTreasureReward(@QueryMap Map<String, String> params,
                                                                  @HeaderMap Map<String, String> headers);

    @POST("/room/hantomUser")
    Single<ServiceResult<List<BanMicUser>>> getHantomUsers(@QueryMap Map<String, String> params,
                                                           @HeaderMap Map<String, String> headers);


    /**
     * findAllRoomActivities, findUserAttentionActivities and findUserReleasedActivities share the
     * List<RoomActivityItem> response shape and differ only in endpoint and parameters.
     */
    @POST("/roomActivity/findAllRoomActivitys")
    Single<ServiceResult<List<RoomActivityItem>>> findAllRoomActivities(@QueryMap Map<String, String> params);

    @POST("/roomActivity/findUserAttention")
    Single<ServiceResult<List<RoomActivityItem>>> findUserAttentionActivities(@QueryMap Map<String, String> params);

    /**
     * The response is the nested AttentionFeed.AttentionInfo2 type, not the AttentionFeed that
     * findActivityDetail returns.
     */
    @POST("/roomActivity/subscriptionActivity")
    Single<ServiceResult<AttentionInfo2>> subscribeActivity(@QueryMap Map<String, String> params);


    @POST("/roomActivity/findActivityDetail")
    Single<ServiceResult<AttentionFeed>> findActivityDetail(@QueryMap Map<String, String> params);

    @POST("/roomActivity/findUserRelease")
    Single<ServiceResult<List<RoomActivityItem>>> findUserReleasedActivities(@QueryMap Map<String, String> params);

    @POST("/roomActivity/releaseRoomActivity")
    Single<ServiceResult> releaseRoomActivity(@QueryMap Map<String, String> params);

    @GET("/visitor/save")
    Single<ServiceResult> saveVisitor(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @GET("/user/report/v2/save")
    Single<ServiceResult> saveUserReport(@QueryMap Map<String, String> params);

    @GET("acc/saveUserLanguage")
    Single<ServiceResult> saveUserLanguage(@QueryMap Map<String, String> params);


    @POST("/room/blockUserAgora")
    Single<ServiceResult> blockUserFromAgora(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @Multipart
    @POST("/user/photo/upload/avatar")
    Single<ServiceResult<String>> uploadAvatar(@Part MultipartBody.Part file, @QueryMap Map<String, String> params);

    /**
     * Object as the payload type leaves the data in whatever untyped form the converter produces,
     * so callers must cast or inspect it.
     */
    @POST("/blacklist/sentUserBlackList")
    Single<ServiceResult<Object>> sendUserBlacklist(@QueryMap Map<String, String> params,
                                                    @HeaderMap Map<String, String> headers);

    @GET("/giftwall/get")
    Single<ServiceResult<List<GiftWallInfo>>> getGiftWall(@QueryMap Map<String, String> params);

    @GET("/user/invite/getInfo")
    Single<ServiceResult<InviteInfoBean>> getInviteInfo(@QueryMap Map<String, String> params,
                                                        @HeaderMap Map<String, String> headers);

    @GET("/userroom/get")
    Single<ServiceResult<RoomInfo>> getUserRoom(@QueryMap Map<String, String> params,
                                                @HeaderMap Map<String, String> headers);

    @POST("room/getActivity")
    Single<ServiceResult<RoomActivity>> getRoomActivity(@QueryMap Map<String, String> params);

    /**
     * The v3 and unversioned country-room endpoints are separate calls with different response
     * shapes: a RankData object here, and a flat List<HomeRoom> in getCountryRooms.
     */
    @POST("/home/v3/getCountryRooms")
    Single<ServiceResult<RankData>> getCountryRoomsV3(@QueryMap Map<String, String> params);

    @POST("/home/getCountryRooms")
    Single<ServiceResult<List<HomeRoom>>> getCountryRooms(@QueryMap Map<String, String> params);

    @GET("/activity/getActivityTopUser")
    Single<ServiceResult<List<ActionDialogInfo>>> getActivityTopUsers(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @POST("/room/tag/all")
    Single<ServiceResult<List<TabInfo>>> getRoomTags(@QueryMap Map<String, String> params);

    @GET("/turnplate/getState/v2")
    Single<ServiceResult<TurntableState>> getTurnplateState(@QueryMap Map<String, String> params, @Query("roomUid") String uid);

    /**
     * Both ids are boxed Longs; a null one is dropped from the URL rather than sent as empty.
     */
    @POST("/turnplate/resurgence")
    Single<ServiceResult<TurntableBean>> resurgenceTurnplate(@QueryMap Map<String, String> params, @Query("roomUid") Long uid, @Query("resurgenceGoldNum") Long needGold);

    /**
     * Returns an Observable rather than a Single. With Retrofit's RxJava adapter it still emits
     * one response and then completes. goldNum is a primitive int, so it is always sent, with 0
     * included.
     */
    @POST("/turnplate/create/v2")
    Observable<ServiceResult<TurntableBean>> createTurnplate(@QueryMap Map<String, String> params, @Query("roomUid") Long uid, @Query("goldNum") int num);

    /**
     * Join yields a list of TurntableBean, whereas create, resurgence and end yield a single one.
     */
    @POST("/turnplate/join/v2")
    Single<ServiceResult<List<TurntableBean>>> joinTurnplate(@QueryMap Map<String, String> params, @Query("roomUid") Long uid);

    @POST("/turnplate/start/v2")
    Single<ServiceResult> startTurnplate(@QueryMap Map<String, String> params, @Query("roomUid") Long uid);

    @POST("/turnplate/end/v2")
    Single<ServiceResult<TurntableBean>> endTurnplate(@QueryMap Map<String, String> params, @Query("roomUid") Long uid);

    @FormUrlEncoded
    @POST("/overseasCharge/googlePayErrorLog")
    Single<ServiceResult> logGooglePayError(@FieldMap Map<String, String> params);


    @POST("/medal/use/activate")
    Single<ServiceResult<ActivateModel>> activateMedal(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @POST("/fans/findFriends")
    Single<ServiceResult<List<FindFriendsBean>>> findFriends(@QueryMap Map<String, String> params);

    @POST("/user/talk/chatWith")
    Single<ServiceResult> chatWith(@QueryMap Map<String, String> params);

    @POST("/user/getUserStatus")
    Single<ServiceResult> getUserStatus(@QueryMap Map<String, String> params);

    /**
     * updateErbanNoGiveRecord, getPrettyErbanNoLibrary and buyPrettyErbanNo share one path prefix.
     * Only the library and buy calls declare a payload type.
     */
    @POST("/prettyErbanNo/updateErbanNoGiveRecord")
    Single<ServiceResult> updateErbanNoGiveRecord(@QueryMap Map<String, String> params);

    @POST("/prettyErbanNo/getPrettyErbanNoLibrary")
    Single<ServiceResult<MallNumberLibBean>> getPrettyErbanNoLibrary(@QueryMap Map<String, String> params);

    @POST("/prettyErbanNo/buyErbanNo")
    Single<ServiceResult<ContentMessageBean>> buyPrettyErbanNo(@QueryMap Map<String, String> params);

    @GET("/footprintRoom/getList")
    Single<ServiceResult<List<FootPrintBean>>> getFootprintRooms(@QueryMap Map<String, String> values, @HeaderMap Map<String, String> header);

    @GET("/footprintRoom/save")
    Single<ServiceResult> saveFootprintRoom(@QueryMap Map<String, String> values, @HeaderMap Map<String, String> header);

    @GET("/home/v2/hotindex")
    Single<ServiceResult<HomeInfo>> getHotIndex(@QueryMap Map<String, String> values);

    /**
     * The payload is a boxed Boolean, so it can be null and must be checked before unboxing.
     * checkFansLike below has the same shape.
     */
    @GET("/footprintRoom/cellectStatus")
    Single<ServiceResult<Boolean>> getFootprintCollectStatus(@QueryMap Map<String, String> values, @HeaderMap Map<String, String> header);

    @POST("/fans/like")
    Single<ServiceResult> likeFan(@QueryMap Map<String, String> values, @HeaderMap Map<String, String> header);

    @GET("/fans/islike")
    Single<ServiceResult<Boolean>> checkFansLike(@QueryMap Map<String, String> values, @HeaderMap Map<String, String> header);

    @GET("/home/getHideCountrys")
    Single<ServiceResult<String>> getHideCountries(@QueryMap Map<String, String> values);

    @POST("/userMember/findUserMemberV2")
    Single<ServiceResult<MemberBean>> findUserMember(@QueryMap Map<String, String> values);

    @POST("/userMember/canSendMember")
    Single<ServiceResult> canSendMember(@QueryMap Map<String, String> values);

    @POST("/userMember/buyMember")
    Single<ServiceResult<ValidityInfoBen>> buyMember(@QueryMap Map<String, String> values);

    @POST("/mcoin/getSignMission")
    Single<ServiceResult<DaySignBean>> getSignMission(@QueryMap Map<String, String> values);

    @POST("mcoin/achieve")
    Single<ServiceResult<DaySignResultBean>> achieveMcoin(@QueryMap Map<String, String> values);


    /**
     * position is a primitive int and is always sent, while a null roomId drops roomUid from the
     * URL.
     */
    @POST("/room/fly/join")
    Observable<ServiceResult<LuDoInfo>> joinFlyRoom(@QueryMap Map<String, String> values,
                                                    @Query("roomUid") Long roomId,
                                                    @Query("position") int position);

    @POST("/room/fly/start")
    Observable<ServiceResult<LuDoInfo>> startFlyRoom(@QueryMap Map<String, String> values,
                                                     @Query("roomUid") Long roomId);

    /**
     * The only fly-room call that takes a header map; its arguments run map, roomUid, pattern,
     * then headers.
     */
    @POST("/room/fly/create")
    Observable<ServiceResult<LuDoInfo>> createFlyRoom(@QueryMap Map<String, String> values,
                                                        @Query("roomUid") Long roomId,
                                                        @Query("pattern")int pattern,
                                                      @HeaderMap Map<String, String> headers);

    /**
     * The fly state arrives as a String payload, not a parsed model, so callers interpret the text
     * themselves.
     */
    @POST("/room/fly/state")
    Observable<ServiceResult<String>> getFlyState(@QueryMap Map<String, String> values,
                                                    @Query("roomUid") Long roomId);

    /**
     * Both this call and exitFlyRoom declare a concrete ArrayList of the nested
     * LuDoInfo.MemberListDTO rather than a List.
     */
    @GET("/room/fly/end/user")
    Observable<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> getFlyEndUsers(@QueryMap Map<String, String> values,
                                                   @Query("roomUid") Long roomId);

    @POST("/room/fly/exit")
    Observable<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> exitFlyRoom(@QueryMap Map<String, String> values,
                                                       @Query("roomUid") Long roomId);

    /**
     * Reports a failed payment for the given charge record.
     */
    @POST("overseasCharge/payFail")
    Single<ServiceResult> reportPayFail(@Query("chargeRecordId") String op, @QueryMap Map<String, String> params);

    @GET("/client/configure")
    Single<ServiceResult> getConfig(@QueryMap Map<String, String> params);

    /**
     * Like getConfig this reads client configuration, but it declares a String payload, whereas
     * getConfig returns the raw wrapper.
     */
    @GET("/client/config/text")
    Single<ServiceResult<String>> getConfigText(@QueryMap Map<String, String> params);

    /**
     * uid and flyId are primitives, so both are always in the URL and cannot be omitted the way a
     * null Long roomUid is in the other turntable calls.
     */
    @POST("/turnplate/get/v2")
    Observable<ServiceResult<TurntableBean>> getTurntableInfo(@QueryMap Map<String, String> params,
                                                              @Query("roomUid") long uid,
                                                              @Query("flyId") int flyId);

    /**
     * Sends a purchase token again for an order the store charged but the server never confirmed.
     */
    @POST("overseasCharge/googlePayReissue")
    Single<ServiceResult> getByKey(@Query("purchaseToken") String key, @QueryMap Map<String, String> params);
}
