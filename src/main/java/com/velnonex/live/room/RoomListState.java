/*
 * Builds one hot-room-list page request of 20 rooms and returns it as a Single that posts through
 * AttentionApi and parses the JSON reply only when subscribed.
 */
package com.velnonex.live.room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeInfo;

import java.util.Map;

import io.reactivex.Single;

/**
 * The hot room list's requests: the hot rooms, page by page. The call runs when subscribed.
 */
public class RoomListState {

    public Single<ServiceResult<HomeInfo>> getHotRooms(int page) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        // The TypeToken keeps the nested HomeInfo type, which Gson would lose to erasure.
        return Single.fromCallable(() -> new Gson().<ServiceResult<HomeInfo>>fromJson(AttentionApi.post("/home/v2/hotindex", params),
                new TypeToken<ServiceResult<HomeInfo>>() {
                }.getType()));
    }
}
