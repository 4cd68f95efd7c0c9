/*
 * Posts one lottery draw request with the draw type and count, adds the current room owner's uid
 * when the user is in a room, and passes the server's answer straight to the caller's callback.
 */
package com.zalbevia.room.lotterybox;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.NewEggGiftInfo;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.Map;

public class LotteryBoxCoreImpl extends AbstractBaseCore implements ILotteryBoxCore {

    @Override
    public void lotteryRequest(int count, int type, OkHttpManager.ResponseCallback<ServiceResult<NewEggGiftInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("type", String.valueOf(type));
        params.put("count", String.valueOf(count));
        // Outside a room the request is still sent, but without roomUid.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            params.put("roomUid", String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()));
        }
        OkHttpManager.getInstance().doPostRequest(UriProvider.lotteryRequest(), params, callback);
    }
}
