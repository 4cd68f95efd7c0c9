/*
 * Carries a list of FaceReceiveInfo under the single data key "data", converting it with fastjson
 * in both directions.
 */
package com.zalbevia.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbevia.room.face.FaceReceiveInfo;

import java.util.List;

/**
 * 房间表情消息 (first 9)
 */
public class FaceAttachment extends IMCustomAttachment {

    private List<FaceReceiveInfo> faceReceiveInfos;

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // JSON.toJSON turns the list into a JSON array of each bean's properties.
        data.put("data", JSON.toJSON(faceReceiveInfos));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // If the key is absent, the list already held is kept rather than cleared. Each array
        // element is mapped into a FaceReceiveInfo by property name.
        if (data != null && data.getJSONArray("data") != null) {
            faceReceiveInfos = data.getJSONArray("data").toJavaList(FaceReceiveInfo.class);
        }
    }
}
