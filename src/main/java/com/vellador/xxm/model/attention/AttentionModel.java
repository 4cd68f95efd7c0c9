/*
 * Builds the follow page's requests and hands each to the shared OkHttpManager, which reports back
 * through the caller's callback. Every method starts from CommonParams' default parameters and
 * adds its own keys. Recommendations and followed users' rooms are fetched with GET. Following and
 * unfollowing both POST to one endpoint and differ only in the type value.
 */
package com.vellador.xxm.model.attention;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.List;
import java.util.Map;

/**
 * The follow page's requests: recommended rooms and users, the rooms of followed users, and
 * following or unfollowing a user.
 */
public class AttentionModel {

    /**
     * Type values sent to /fans/like: 1 follows the user, 2 unfollows.
     */
    private static final String LIKE = "1";
    private static final String UNLIKE = "2";

    public void getRecommendAll(String uid, OkHttpManager.HttpCallback<ServiceResult<RecommendAllInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", uid);
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/attention/recommend/all", params, callback);
    }

    /**
     * recommendType goes out as text in the type parameter, e.g. 3 becomes "3"; getRecommendUsers
     * sends its type the same way.
     */
    public void getRecommendRooms(String uid, int recommendType,
                                  OkHttpManager.HttpCallback<ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", uid);
        params.put("type", String.valueOf(recommendType));
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/attention/recommend/rooms", params, callback);
    }

    public void getRecommendUsers(String uid, int type,
                                  OkHttpManager.HttpCallback<ServiceResult<List<RecommendAllInfo.RecommendUsersBean>>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", uid);
        params.put("type", String.valueOf(type));
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/attention/recommend/users", params, callback);
    }

    /**
     * Pages the rooms of users that uid follows; the page goes out under pageNo, unlike the
     * pageNum key that the home requests use.
     */
    public void getRoomAttentionByUid(String uid, int page, int pageSize,
                                      OkHttpManager.HttpCallback<ServiceResult<AttentionInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", uid);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpManager.getInstance().getRequest(UriProvider.getAttentionList(), params, callback);
    }

    public void userAttention(String likedUid, OkHttpManager.HttpCallback<ServiceResult> callback) {
        like(likedUid, LIKE, callback);
    }

    public void userNoAttention(String likedUid, OkHttpManager.HttpCallback<ServiceResult> callback) {
        like(likedUid, UNLIKE, callback);
    }

    /**
     * Shared by userAttention and userNoAttention so both build the same POST; only the type value
     * differs, and the answer comes back as a raw ServiceResult.
     */
    private void like(String likedUid, String type, OkHttpManager.HttpCallback<ServiceResult> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("likedUid", likedUid);
        params.put("type", type);
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/fans/like", params, callback);
    }
}
