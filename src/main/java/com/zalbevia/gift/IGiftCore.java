package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 礼物: the gift list and sending gifts in a room or a private chat.
 */
public interface IGiftCore extends IBaseCore {

    /** 请求礼物列表; answers with IGiftCoreClient.onRequestGiftList */
    void requestGiftInfos();

    GiftInfo findGiftInfoById(int giftId);

    List<GiftInfo> getGiftInfosByGiftGroup(int giftGroup);

    /** giftType 2 and 3 gifts (the ones a draw can give) */
    List<GiftInfo> getGiftInfosByType2And3();

    /** 神秘礼物 (giftType 4) */
    List<GiftInfo> getMysteryGiftInfoData();

    void sendRoomGift(int giftId, long targetUid, long roomUid, int giftNum, int goldPrice, boolean useDiamond);

    void sendRoomMultiGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean useDiamond);

    void sendRoomLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum, int tabType);

    void sendPersonalGiftToNIM(int giftId, long targetUid, int giftNum, int goldPrice, WeakReference<?> container, boolean useDiamond);

    /** 一键全送: every gift in the bag to the room owner */
    void sendOneKeySendAll(long roomUid, long roomId, WeakReference<?> container);

    /** 通知房间: the current user won this gift in a draw */
    void sendLotteryMeg(GiftInfo giftInfo, int count);
}
