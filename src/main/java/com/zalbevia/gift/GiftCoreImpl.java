/*
 * Loads the gift list from the server into DemoCache and answers every gift lookup from that
 * cache. Each send path builds a list of receivers and funnels into sendGift, which posts one
 * request. A transport failure, a short balance or an unsuccessful answer goes back to clients as
 * callbacks, and a success goes on to onGiftSent. onGiftSent lowers the purse count of backpack
 * gifts and reloads the wallet. It then announces the gift as a P2P chat message or as a room
 * message through the IM room core, depending on the send type. Room announcements need a current
 * room in AvRoomDataManager and are dropped without one.
 */
package com.zalbevia.gift;

import com.zalbevia.common.ICommonClient;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.DemoCache;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼物: loads the list, sends gifts through the server (which takes the gold) and tells the room
 * or the chat partner about it.
 */
public class GiftCoreImpl extends AbstractBaseCore implements IGiftCore {

    /** 房间单人 / 私聊 / 房间多人 */
    public static final int SEND_TYPE_ROOM = 1;
    /**
     * Each send type goes to the server as the "type" parameter and also picks the announcement in
     * onGiftSent. A personal send posts a P2P chat message, a room multi send posts a multi-gift
     * room message, and any other type posts a single-gift room message.
     */
    public static final int SEND_TYPE_PERSONAL = 2;
    public static final int SEND_TYPE_ROOM_MULTI = 3;

    /** 背包礼物 (free gifts from the purse) */
    public static final int GIFT_TYPE_MYSTERY = 4;

    /**
     * A failed request is dropped without any callback, so clients keep the list they last saw. A
     * successful answer is first saved to DemoCache, and the list sent to clients is read back
     * through allGifts, so clients and later lookups see the same cached data.
     */
    @Override
    public void requestGiftInfos() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getGiftList(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<GiftListInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<GiftListInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            DemoCache.saveGiftList(response.getData());
                            CoreManager.notifyClients(IGiftCoreClient.class, IGiftCoreClient.METHOD_ON_REQUEST_GIFT_LIST,
                                    allGifts());
                        }
                    }
                });
    }

    /**
     * Every lookup below scans this cached list. With no cached list, or one without gifts, it
     * returns a fresh empty list, so the finders return null or empty results instead of throwing.
     */
    private List<GiftInfo> allGifts() {
        GiftListInfo info = DemoCache.readGiftList();
        if (info == null || info.getGift() == null) {
            return new ArrayList<>();
        }
        return info.getGift();
    }

    /**
     * Scans the list in order and returns the first gift whose id matches. It returns null when
     * none matches or the list is not loaded yet.
     */
    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        for (GiftInfo giftInfo : allGifts()) {
            if (giftInfo.getGiftId() == giftId) {
                return giftInfo;
            }
        }
        return null;
    }

    /** Every gift of the cached list (the PK gift picker shows them all). */
    public List<GiftInfo> getGiftListInfo() {
        return allGifts();
    }

    /**
     * Builds a new list on each call, in cached order. An unknown group gives an empty list.
     */
    @Override
    public List<GiftInfo> getGiftInfosByGiftGroup(int giftGroup) {
        List<GiftInfo> result = new ArrayList<>();
        for (GiftInfo giftInfo : allGifts()) {
            if (giftInfo.getGiftGroup() == giftGroup) {
                result.add(giftInfo);
            }
        }
        return result;
    }

    @Override
    public List<GiftInfo> getGiftInfosByType2And3() {
        List<GiftInfo> result = new ArrayList<>();
        for (GiftInfo giftInfo : allGifts()) {
            if (giftInfo.getGiftType() == 2 || giftInfo.getGiftType() == 3) {
                result.add(giftInfo);
            }
        }
        return result;
    }

    /**
     * Keeps only type-4 gifts whose purse count is above 0, so a gift drops out once its count
     * reaches 0. Example: three type-4 gifts with counts 3, 0 and 1 give two entries.
     */
    @Override
    public List<GiftInfo> getMysteryGiftInfoData() {
        List<GiftInfo> result = new ArrayList<>();
        for (GiftInfo giftInfo : allGifts()) {
            if (giftInfo.getGiftType() == GIFT_TYPE_MYSTERY && giftInfo.getUserGiftPurseNum() > 0) {
                result.add(giftInfo);
            }
        }
        return result;
    }

    /**
     * Wraps the single receiver in a list and posts through sendGift with no chat container,
     * because a room send is announced in the room rather than in a chat.
     */
    @Override
    public void sendRoomGift(int giftId, long targetUid, long roomUid, int giftNum, int goldPrice, boolean useDiamond) {
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        sendGift(SEND_TYPE_ROOM, giftId, targets, roomUid, giftNum, useDiamond, null);
    }

    @Override
    public void sendRoomMultiGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean useDiamond) {
        // A null or empty receiver list returns before any request is made and sends no fail
        // callback, so the caller gets no answer at all.
        if (targetUids == null || targetUids.isEmpty()) {
            return;
        }
        sendGift(SEND_TYPE_ROOM_MULTI, giftId, targetUids, roomUid, giftNum, useDiamond, null);
    }

    @Override
    public void sendRoomLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum, int tabType) {
        if (giftInfo == null) {
            return;
        }
        // The room owner uid comes from the current room, or is 0 when no room is open. The gift
        // always goes out as a room send with useDiamond false.
        long roomUid = AvRoomDataManager.get().mCurrentRoomInfo == null ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        sendGift(SEND_TYPE_ROOM, giftInfo.getGiftId(), targets, roomUid, giftNum, false, null);
    }

    /**
     * A personal send carries roomUid 0 and passes the container on, so that onGiftSent can post
     * the P2P message into the open chat.
     */
    @Override
    public void sendPersonalGiftToNIM(int giftId, long targetUid, int giftNum, int goldPrice, WeakReference<?> container, boolean useDiamond) {
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        sendGift(SEND_TYPE_PERSONAL, giftId, targets, 0, giftNum, useDiamond, container);
    }

    @Override
    public void sendOneKeySendAll(long roomUid, long roomId, WeakReference<?> container) {
        // Iterates a freshly filtered list, so purse counts lowered later by onGiftSent do not
        // change this loop. Each held gift goes out as its own request that sends its whole purse
        // count to roomUid. Example: held gifts with counts 5 and 2 start two requests, with
        // giftNum 5 and giftNum 2.
        for (GiftInfo giftInfo : getMysteryGiftInfoData()) {
            List<Long> targets = new ArrayList<>();
            targets.add(roomUid);
            sendGift(SEND_TYPE_PERSONAL, giftInfo.getGiftId(), targets, 0, giftInfo.getUserGiftPurseNum(), false, container);
        }
    }

    @Override
    public void sendLotteryMeg(GiftInfo giftInfo, int count) {
        // Makes no server request: it only announces in the room, and it returns silently when
        // there is no gift or no current room.
        if (giftInfo == null || AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        GiftReceiveInfo receiveInfo = senderInfo();
        receiveInfo.setGiftId(giftInfo.getGiftId());
        receiveInfo.setGiftNum(count);
        receiveInfo.setGiftPic(giftInfo.getGiftUrl());
        receiveInfo.setGifttype(giftInfo.getGiftType());
        GiftAttachment attachment = new GiftAttachment(16, 1);
        attachment.setGiftRecieveInfo(receiveInfo);
        sendToRoom(attachment);
    }

    /**
     * Always sets the current uid. Nick and avatar are set only when the login user is cached, and
     * the room id only inside a room, so any of these may stay unset.
     */
    private GiftReceiveInfo senderInfo() {
        GiftReceiveInfo receiveInfo = new GiftReceiveInfo();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        receiveInfo.setUid(uid);
        UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (me != null) {
            receiveInfo.setNick(me.getNick());
            receiveInfo.setAvatar(me.getAvatar());
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            receiveInfo.setRoomId(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()));
        }
        return receiveInfo;
    }

    private void sendGift(final int sendType, final int giftId, final List<Long> targetUids, final long roomUid,
                          final int giftNum, boolean useDiamond, final WeakReference<?> container) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // Joins the receivers with commas and no spaces; for example, receivers 11 and 22 become
        // "11,22".
        StringBuilder uids = new StringBuilder();
        for (Long uid : targetUids) {
            if (uids.length() > 0) {
                uids.append(',');
            }
            uids.append(uid);
        }
        params.put("giftId", String.valueOf(giftId));
        params.put("targetUids", uids.toString());
        params.put("roomUid", String.valueOf(roomUid));
        params.put("giftNum", String.valueOf(giftNum));
        params.put("type", String.valueOf(sendType));
        params.put("useDiamond", String.valueOf(useDiamond));
        OkHttpManager.getInstance().doPostRequest(UriProvider.sendGift(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<MultiGiftReceiveInfo>>() {
                    // A transport error reaches clients as onSendGiftFail with code -1 and the
                    // exception text.
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(IGiftCoreClient.class, IGiftCoreClient.METHOD_ON_SEND_GIFT_FAIL, -1, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<MultiGiftReceiveInfo> response) {
                        // 2103: the balance is too short; the sheet offers the recharge page
                        if (response != null && response.getCode() == 2103) {
                            CoreManager.notifyClients(ICommonClient.class, ICommonClient.METHOD_ON_RECIEVE_NEED_RECHARGE);
                        }
                        // The recharge prompt above does not end handling. A 2103 answer that is
                        // not a success also reaches this failure callback, after the prompt. A
                        // null answer reports code -1 and an empty message.
                        if (response == null || !response.isSuccess()) {
                            CoreManager.notifyClients(IGiftCoreClient.class, IGiftCoreClient.METHOD_ON_SEND_GIFT_FAIL,
                                    response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage());
                            return;
                        }
                        // Only a successful answer reaches this point. Its data supplies the
                        // receivers' nicks.
                        onGiftSent(sendType, giftId, targetUids, giftNum, response.getData(), container);
                    }
                });
    }

    /** answer: the server's receive info, with each receiver's nick (targetUidAndNick). */
    private void onGiftSent(int sendType, int giftId, List<Long> targetUids, int giftNum, MultiGiftReceiveInfo answer,
                            WeakReference<?> container) {
        GiftInfo giftInfo = findGiftInfoById(giftId);
        // 背包礼物 are used up from the purse.
        if (giftInfo != null && giftInfo.getGiftType() == GIFT_TYPE_MYSTERY) {
            // Deducts the count once per receiver and stops at 0. A purse of 10 with giftNum 3 and
            // two receivers leaves 4; a purse of 5 with the same send leaves 0, not -1. The new
            // count is set on the GiftInfo found above and sent to clients together with the gift
            // id.
            int left = Math.max(0, giftInfo.getUserGiftPurseNum() - giftNum * targetUids.size());
            giftInfo.setUserGiftPurseNum(left);
            CoreManager.notifyClients(IGiftCoreClient.class, IGiftCoreClient.METHOD_REFRESH_FREE_GIFT, giftId, left);
        }
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Asks the pay core to reload the wallet, because the server has taken the gift's cost
        // from the sender.
        CoreManager.getCore(IPayCore.class).getWalletInfo(uid);

        // giftPic and gifttype stay unset when the gift is not in the cached list.
        GiftReceiveInfo receiveInfo = senderInfo();
        receiveInfo.setGiftId(giftId);
        receiveInfo.setGiftNum(giftNum);
        if (giftInfo != null) {
            receiveInfo.setGiftPic(giftInfo.getGiftUrl());
            receiveInfo.setGifttype(giftInfo.getGiftType());
        }
        if (sendType == SEND_TYPE_PERSONAL) {
            // Uses only the first receiver, and takes the receiver nick from the first entry of
            // the server's targetUidAndNick list.
            long target = targetUids.get(0);
            receiveInfo.setTargetUid(target);
            receiveInfo.setTargetNick(answer.getTargetUidAndNick().get(0).getTargetNick());
            GiftP2PAttachment attachment = new GiftP2PAttachment(3, 1);
            attachment.setGiftRecieveInfo(receiveInfo);
            IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(target), SessionTypeEnum.P2P, attachment);
            // the open chat sends it and shows it at once; with the chat gone it is sent alone
            Container chat = (Container) container.get();
            if (chat != null) {
                chat.proxy.sendMessage(message);
            } else {
                NIMClient.getService(MsgService.class).sendMessage(message, false);
            }
        } else if (sendType == SEND_TYPE_ROOM_MULTI) {
            // Builds a separate multi-receiver record from the sender fields. The gift picture and
            // type are not copied into it, and the server's uid-and-nick list is passed on whole.
            MultiGiftReceiveInfo multi = new MultiGiftReceiveInfo();
            multi.setUid(receiveInfo.getUid());
            multi.setNick(receiveInfo.getNick());
            multi.setAvatar(receiveInfo.getAvatar());
            multi.setGiftId(giftId);
            multi.setGiftNum(giftNum);
            multi.setTargetUids(targetUids);
            multi.setTargetUidAndNick(answer.getTargetUidAndNick());
            MultiGiftAttachment attachment = new MultiGiftAttachment(12, 1);
            attachment.setMultiGiftRecieveInfo(multi);
            sendToRoom(attachment);
        } else {
            // The single room send reads the first receiver and the first server nick, as the
            // personal branch does, but announces through the room.
            receiveInfo.setTargetUid(targetUids.get(0));
            receiveInfo.setTargetNick(answer.getTargetUidAndNick().get(0).getTargetNick());
            GiftAttachment attachment = new GiftAttachment(3, 1);
            attachment.setGiftRecieveInfo(receiveInfo);
            sendToRoom(attachment);
        }
        // Sent after every successful branch, whether or not a room or chat message actually went
        // out.
        CoreManager.notifyClients(IGiftCoreClient.class, IGiftCoreClient.METHOD_UPDATE_AVATAR_LIST_DATA);
    }

    private void sendToRoom(com.zalbevia.im.custom.bean.IMCustomAttachment attachment) {
        // Drops the message silently when no room is current, for example when the user left the
        // room before the server answered. The attachment then never reaches the room.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoom_id(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()));
        message.setAttachment(attachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(message);
    }
}
