package com.velnonex.live.room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.activity.bean.HomeCountryData;
import com.velnonex.live.ui.page.home.activity.bean.RankData;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;
import com.zalbevia.UriProvider;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The discover page's and the room activities' requests: the discover page, hot and country rooms,
 * the room activities (all, subscribed, released, one in detail), subscribing and releasing.
 * Each call runs when subscribed; callers choose the threads.
 */
public class AttentionApi {
    private static final Gson GSON = new Gson();

    /** Countries, top country rooms, official banners and room activities of the discover page. */
    public Single<HomeCountryData> getFindPageInfo() {
        return data("/home/v2/getFindHotRooms", CommonParams.getDefaultParams(), HomeCountryData.class);
    }

    /** The hot rooms, page by page. */
    public void getHomeRooms(int page, OkHttpManager.ResponseCallback<ServiceResult<HomeInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/home/v2/hotindex", params, callback);
    }

    /** One country's rooms. */
    public Single<List<HomeRoom>> getCountryRooms(int page, String countryCode, int pageSize) {
        Map<String, String> params = pageParams(page, pageSize);
        params.put("countryCode", countryCode);
        return data("/home/getCountryRooms", params, new TypeToken<List<HomeRoom>>() {
        }.getType());
    }

    /** One country's rooms with the ranking around them. */
    public Single<RankData> getCountryRoomList(int page, int pageSize, String countryCode) {
        Map<String, String> params = pageParams(page, pageSize);
        params.put("countryCode", countryCode);
        return data("/home/v3/getCountryRooms", params, RankData.class);
    }

    /** All room activities. */
    public Single<List<RoomActivityItem>> getRoomList(int page, int pageSize) {
        return data("/roomActivity/findAllRoomActivitys", pageParams(page, pageSize), new TypeToken<List<RoomActivityItem>>() {
        }.getType());
    }

    /** The activities the user subscribed to, ten a page. */
    public Single<ServiceResult<List<RoomActivityItem>>> getAttentionActivities(int page) {
        return result("/roomActivity/findUserAttention", pageParams(page, 10), new TypeToken<ServiceResult<List<RoomActivityItem>>>() {
        }.getType());
    }

    /** The activities the user released, ten a page. */
    public Single<ServiceResult<List<RoomActivityItem>>> getReleasedActivities(int page) {
        return result("/roomActivity/findUserRelease", pageParams(page, 10), new TypeToken<ServiceResult<List<RoomActivityItem>>>() {
        }.getType());
    }

    public Single<ServiceResult<AttentionFeed>> getActivityDetail(long activityId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("activityId", String.valueOf(activityId));
        return result("/roomActivity/findActivityDetail", params, new TypeToken<ServiceResult<AttentionFeed>>() {
        }.getType());
    }

    /** type 1 subscribes, 2 cancels the subscription. */
    public Single<ServiceResult<AttentionFeed.AttentionInfo2>> subscribeActivity(long activityId, int type) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("activityId", String.valueOf(activityId));
        params.put("type", String.valueOf(type));
        return result("/roomActivity/subscriptionActivity", params, new TypeToken<ServiceResult<AttentionFeed.AttentionInfo2>>() {
        }.getType());
    }

    /** The subscribe button of a list item: the same request as {@link #subscribeActivity}. */
    public Single<ServiceResult<AttentionFeed.AttentionInfo2>> follow(long activityId, int type) {
        return subscribeActivity(activityId, type);
    }

    /**
     * Releases an activity in the user's room: its title, description, cover, start time (ms)
     * and duration (hours).
     */
    public Single<ServiceResult> releaseActivity(String title, String remark, String image, long startTime, int duration) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("title", title);
        params.put("remark", remark);
        params.put("image", image == null ? "" : image);
        params.put("startTime", String.valueOf(startTime));
        params.put("duration", String.valueOf(duration));
        return result("/roomActivity/releaseRoomActivity", params, ServiceResult.class);
    }

    private static Map<String, String> pageParams(int page, int pageSize) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /** The whole answer, parsed into the type given. */
    private static <T> Single<T> result(String path, Map<String, String> params, Type type) {
        return Single.fromCallable(() -> GSON.<T>fromJson(post(path, params), type));
    }

    /** Only the answer's data; a refused call fails with the server's message. */
    private static <T> Single<T> data(String path, Map<String, String> params, Type type) {
        return Single.fromCallable(() -> {
            ServiceResult<T> result = GSON.fromJson(post(path, params),
                    TypeToken.getParameterized(ServiceResult.class, type).getType());
            if (result == null || !result.isSuccess()) {
                throw new IOException(result == null ? "no answer" : result.getMessage());
            }
            return result.getData();
        });
    }

    static String post(String path, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(UriProvider.JAVA_WEB_URL + path).post(form.build()).build();
        try (Response response = OkHttpManager.getInstance().getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            return body.string();
        }
    }
}
