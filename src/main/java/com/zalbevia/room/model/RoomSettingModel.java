/*
 * Builds the room-settings requests. The owner update and the admin update share putFields, which
 * copies only the arguments that are not null into the form; the admin update also names the room
 * by roomUid. The charm calls go through charm, which posts the owner uid and a charmOpen value.
 * refreshCharm reads the whole room again with a GET. Every reply goes unchanged to the caller's
 * callback.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.room.bean.RoomInfo;

import java.util.Map;

/**
 * 房间设置: room fields changed by the owner (updateRoomInfo) or a manager (updateByAdmin), and
 * the charm switch. A null field is left as it is.
 */
public class RoomSettingModel {

    /**
     * The form key for the charm switch value in both charm posts.
     */
    public static final String CHARM_OPEN = "charmOpen";

    public void updateRoomInfo(String title, String roomDesc, String roomPwd, String roomTag, String tagId,
                               String backPic, String giftEffectSwitch, String giftCardSwitch,
                               OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // No room id is added here, unlike in updateByAdmin.
        putFields(params, title, roomDesc, roomPwd, roomTag, tagId, backPic, giftEffectSwitch, giftCardSwitch);
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateRoomInfo(), params, callback);
    }

    public void updateByAdmin(long roomUid, String title, String roomDesc, String roomPwd, String roomTag, String tagId,
                              String backPic, String giftEffectSwitch, String giftCardSwitch,
                              OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomUid));
        putFields(params, title, roomDesc, roomPwd, roomTag, tagId, backPic, giftEffectSwitch, giftCardSwitch);
        OkHttpManager.getInstance().doPostRequest(UriProvider.updateByAdimin(), params, callback);
    }

    private static void putFields(Map<String, String> params, String title, String roomDesc, String roomPwd,
                                  String roomTag, String tagId, String backPic, String giftEffectSwitch,
                                  String giftCardSwitch) {
        // For example, a call where only title is set sends only title on top of the default
        // parameters.
        put(params, "title", title);
        put(params, "roomDesc", roomDesc);
        put(params, "roomPwd", roomPwd);
        put(params, "roomTag", roomTag);
        put(params, "tagId", tagId);
        put(params, "backPic", backPic);
        put(params, "giftEffectSwitch", giftEffectSwitch);
        put(params, "giftCardSwitch", giftCardSwitch);
    }

    private static void put(Map<String, String> params, String key, String value) {
        // An empty string is not null and is still sent, so "" and null reach the server
        // differently.
        if (value != null) {
            params.put(key, value);
        }
    }

    /** 魅力值开关: 1 closed, 2 open, 3 cleared */
    public void updateCharm(int charmSwitch, RoomInfo roomInfo, OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        // Posts to the general room update URL, but only roomUid and charmOpen are sent, so no
        // other room field travels with it.
        charm(UriProvider.updateRoomInfo(), String.valueOf(charmSwitch), roomInfo, callback);
    }

    /** 清空魅力值 */
    public void clearCharm(RoomInfo roomInfo, OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        // Sends the fixed value "3" to the clear URL, which matches the cleared state listed for
        // updateCharm.
        charm(UriProvider.clearCharm(), "3", roomInfo, callback);
    }

    /** 刷新魅力值: the room as the server has it now */
    public void refreshCharm(RoomInfo roomInfo, OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // The key here is uid rather than roomUid, and the request is a GET. A null roomInfo
        // throws NullPointerException before any request is made, and the same holds in charm.
        params.put("uid", String.valueOf(roomInfo.getUid()));
        OkHttpManager.getInstance().getRequest(UriProvider.getRoomInfo(), params, callback);
    }

    private static void charm(String url, String charmSwitch, RoomInfo roomInfo,
                              OkHttpManager.ResponseCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put(CHARM_OPEN, charmSwitch);
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }
}
