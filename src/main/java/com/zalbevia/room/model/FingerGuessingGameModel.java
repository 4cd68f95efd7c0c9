/*
 * Sends the two finger-guessing requests: starting a challenge with a choice and a staked gift,
 * and answering an existing record with a choice. Both build form parameters on the common
 * defaults and add the current room owner's uid when the user is in a room. Both pass the reply,
 * typed as PkFingerGuessingGameInfo, straight to the caller's callback.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;

import java.util.Map;

/**
 * 猜拳: taking up a finger-guessing challenge (the record) with a choice.
 */
public class FingerGuessingGameModel {

    /**
     * recordId names the challenge being answered. choose is sent as given, with no range check
     * here.
     */
    public void pkFingerGuessingGame(long recordId, int choose,
                                     OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("recordId", String.valueOf(recordId));
        params.put("choose", String.valueOf(choose));
        // Outside a room the request goes out without roomUid.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()));
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.pkFingerGuessingGame(), params, callback);
    }

    /** 发起猜拳: the starter's choice and the gift staked, to the room the user is in. */
    public void startFingerGuessingGame(int giftId, int giftNum, int choose,
                                        OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("giftId", String.valueOf(giftId));
        params.put("giftNum", String.valueOf(giftNum));
        params.put("choose", String.valueOf(choose));
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()));
        }
        // The URL is built here from the IM server base, while pkFingerGuessingGame takes its URL
        // from a UriProvider method.
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL.concat("/fingerGuessing/start"), params, callback);
    }
}
