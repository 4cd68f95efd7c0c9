package com.zalbevia.room.lotterybox;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.gift.NewEggGiftInfo;

/**
 * 砸蛋 / 抓娃娃: a draw costs gold and gives gifts.
 */
public interface ILotteryBoxCore extends IBaseCore {

    /** type: 1 small box, 2 big box */
    void lotteryRequest(int count, int type, OkHttpManager.ResponseCallback<ServiceResult<NewEggGiftInfo>> callback);
}
