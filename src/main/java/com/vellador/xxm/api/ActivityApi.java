/*
 * Gives the app one shared entry point for its activity, game, ranking, treasure-box and
 * payment-report requests, and returns each as an RxJava Single or Observable of ServiceResult.
 * Each request method starts from a fresh map from CommonParams.getDefaultParams(), adds its own
 * query values and passes the map to a single ServiceApi method. Some methods also sign the
 * request: they build headers with OkHttpManager.getSignHeader from a full server URL and the same
 * map. The only state is the ServiceApi built once by RxNetManager, while the user id and current
 * room are read from IAuthCore and AvRoomDataManager at call time.
 */
package com.vellador.xxm.api;

import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.model.InviteInfoBean;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.net.rxnet.RxNetManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.velnonex.live.ui.page.room.bean.LuDoInfo;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

public class ActivityApi {

    /**
     * Eager singleton created when the class loads; the private constructor below stops any other
     * instance from being made.
     */
    private static final ActivityApi instance = new ActivityApi();
    /**
     * Created once with the singleton, so every method's instance.service refers to this same
     * proxy.
     */
    private final ServiceApi service = RxNetManager.create(ServiceApi.class);

    private ActivityApi() {
    }

    public static ActivityApi getInstance() {
        return instance;
    }

    /**
     * Sends the multipart part through the uploadAvatar endpoint, with the current user's uid and
     * the given url as "savePath".
     */
    public Single<ServiceResult<String>> downloadFile(@Part MultipartBody.Part part, String url) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("savePath", url);
        return instance.service.uploadAvatar(part, params);
    }

    public Single<ServiceResult<ActivateModel>> activateMedal(String id) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("medalId", id);
        // The signature gets the params as they stand here, so uid and medalId must be put into
        // the map before this call.
        Map<String, String> headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("medal/use/activate"), null, params);
        return instance.service.activateMedal(params, headers);
    }

    public Single<ServiceResult> getConfig() {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getConfig(params);
    }

    /**
     * roomUid and roomType go to the service as separate arguments and are not in the signed map,
     * so only the default params reach getSignHeader.
     */
    public Observable<ServiceResult<LuDoInfo>> createFlyRoom(long roomUid, int roomType) {
        Map<String, String> params = CommonParams.getDefaultParams();
        LogUtils.log("params", params);
        Map<String, String> headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("/room/fly/create"), null, params);
        return instance.service.createFlyRoom(params, roomUid, roomType, headers);
    }

    public Observable<ServiceResult<TurntableBean>> getTurntableInfo(long uid, int flyId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getTurntableInfo(params, uid, flyId);
    }

    public Observable<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> getMemberList(long roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getFlyEndUsers(params, roomUid);
    }

    /**
     * A uid of -1 means no "uid" entry is added and only the defaults are sent; exitLudoGame(5,
     * 42L) adds "uid"="42", while exitLudoGame(5, -1L) adds nothing.
     */
    public Observable<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> exitLudoGame(long roomUid, Long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        if (uid != -1) {
            params.put("uid", String.valueOf(uid));
        }
        LogUtils.log("退出ludo游戏参数", params);
        return instance.service.exitFlyRoom(params, roomUid);
    }

    public Single<ServiceResult<String>> getConfigText() {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getConfigText(params);
    }

    /**
     * The server receives one-based values: type + 1 + "" is evaluated left to right, so the int
     * sum comes before string conversion, and type 0 becomes "1" and dateType 2 becomes "3".
     */
    public Single<ServiceResult<RankingResultInfo>> getRankingList(int type, int dateType, String country) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("type", type + 1 + "");
        params.put("datetype", dateType + 1 + "");
        params.put("countryCode", country);
        return instance.service.getH5Ranking(params);
    }

    public Single<ServiceResult<InviteInfoBean>> getInviteInfo() {
        Map<String, String> params = CommonParams.getDefaultParams();
        // Signs against the URL returned by UriProvider.getInviteInfo(), not against a path joined
        // to IM_SERVER_URL.
        Map<String, String> headParams = OkHttpManager.getInstance().getSignHeader(UriProvider.getInviteInfo(), null, params);
        return instance.service.getInviteInfo(params, headParams);
    }

    public Single<ServiceResult<TurntableState>> getTurntableState(String roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getTurnplateState(params, roomUid);
    }

    /**
     * 查询宝箱奖励
     */
    public Single<ServiceResult<TreasureRewardModel>> findTreasureReward(int boxLevel) {
        // Looks up the rewards of the given box level in the current room for the current user,
        // and signs the request against the findTreasureReward path.
        Map<String, String> params = CommonParams.getDefaultParams();
        // With no current room an empty roomId is sent; otherwise the room id is read at call
        // time, so a room change between calls changes what is sent.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null ? "" + AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() : "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("boxLevel", String.valueOf(boxLevel));
        Map<String, String> headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("/treasureBox/findTreasureReward"), null, params);
        return instance.service.findTreasureReward(params, headers);
    }

    public Observable<ServiceResult<String>> getRoomStatus(long roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getFlyState(params, roomUid);
    }

    public Single<ServiceResult<List<ActionDialogInfo>>> getActivityTopUsers() {
        Map<String, String> params = CommonParams.getDefaultParams();
        Map<String, String> headParams = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("activity/getActivityTopUser"), null, params);
        return instance.service.getActivityTopUsers(params, headParams);
    }

    /**
     * Exposes the shared ServiceApi for endpoints that have no wrapper in this class.
     */
    public ServiceApi getService() {
        return service;
    }

    /**
     * Emits the LuDoInfo returned by the joinFlyRoom endpoint for the room and fly id.
     */
    public Observable<ServiceResult<LuDoInfo>> getLuDoInfo(long roomUid, int flyId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.joinFlyRoom(params, roomUid, flyId);
    }

    public Single<ServiceResult<List<TurntableBean>>> getTurntableList(long roomId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.joinTurnplate(params, roomId);
    }

    public Single<ServiceResult<TurntableBean>> getTurntable(long roomId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.endTurnplate(params, roomId);
    }

    /**
     * 领取宝箱奖励
     */
    public Single<ServiceResult<List<ReceiveTreasureRewardModel>>> receiveTreasureReward(int boxLevel) {
        // Takes the same roomId, uid and boxLevel as findTreasureReward but signs against the
        // receiveTreasureReward path, and receives a list of reward models.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null ? "" + AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() : "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("boxLevel", String.valueOf(boxLevel));
        Map<String, String> headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL.concat("/treasureBox/receiveTreasureReward"), null, params);
        return instance.service.receiveTreasureReward(params, headers);
    }

    /**
     * putAll merges the caller's map over the defaults, so a caller key equal to a default key
     * replaces the default value; the result goes to the logGooglePayError endpoint.
     */
    public Single<ServiceResult> submitParams(Map<String, String> map) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.putAll(map);
        return instance.service.logGooglePayError(params);
    }

    /**
     * Sends the current user's uid taken from IAuthCore.
     */
    public Single<ServiceResult> getUserStatus(String uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return instance.service.getUserStatus(params);
    }

    /**
     * The four values go to notifyGooglePay as separate arguments, next to the default params map.
     */
    public Single<ServiceResult> submitInfo(String id, String name, String phone, String code) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.notifyGooglePay(id, name, phone, code, params);
    }

    /**
     * The key is passed as its own argument next to the default params.
     */
    public Single<ServiceResult> getByKey(String key) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.getByKey(key, params);
    }

    /**
     * Passes uid and turntableId to the resurgenceTurnplate endpoint.
     */
    public Single<ServiceResult<TurntableBean>> getTurntableByIds(long uid, long turntableId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.resurgenceTurnplate(params, uid, turntableId);
    }

    public Observable<ServiceResult<LuDoInfo>> getLuDoByRoom(long roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.startFlyRoom(params, roomUid);
    }

    /**
     * Sends roomId to the startTurnplate endpoint.
     */
    public Single<ServiceResult> quitRoom(long roomId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        return instance.service.startTurnplate(params, roomId);
    }

}
