package com.velnonex.live.room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.data.bean.FootPrintBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * Room footprints: collecting a room, asking whether it is collected, and the lists of collected
 * (type 1) and visited (type 2) rooms.
 */
public class RoomCollectModel {
    private static final Gson GSON = new Gson();

    /**
     * tag 1 collects the room, 0 removes it from the collection, 2 records a visit. The server
     * names these footprint types 0 (collect), 1 (remove) and 2 (visit).
     */
    public Single<ServiceResult> collectRoom(String tag, String roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("footprintType", "1".equals(tag) ? "0" : "0".equals(tag) ? "1" : tag);
        params.put("roomUid", roomUid);
        return Single.fromCallable(() -> GSON.fromJson(AttentionApi.post("/footprintRoom/save", params), ServiceResult.class));
    }

    public Single<ServiceResult<Boolean>> isRoomCollected(long roomUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomUid", String.valueOf(roomUid));
        return Single.fromCallable(() -> GSON.<ServiceResult<Boolean>>fromJson(AttentionApi.post("/footprintRoom/cellectStatus", params),
                new TypeToken<ServiceResult<Boolean>>() {
                }.getType()));
    }

    /** footprintType "1" collected rooms, "2" visited rooms; 25 a page. */
    public Single<ServiceResult<List<FootPrintBean>>> getFootprintList(String footprintType, int page) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("footprintType", footprintType);
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "25");
        return Single.fromCallable(() -> GSON.<ServiceResult<List<FootPrintBean>>>fromJson(AttentionApi.post("/footprintRoom/getList", params),
                new TypeToken<ServiceResult<List<FootPrintBean>>>() {
                }.getType()));
    }
}
