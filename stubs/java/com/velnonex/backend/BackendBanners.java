/*
 * Stands in for the backend's all-server banners: when a big gift or a red packet is sent in a
 * room or a room's treasure box is opened, the backend sends every signed-in account a custom IM message from the
 * system account "1" (envelope {first, second, data}), through the in-process IM stand-in, as the
 * IM server API would; a room's new PK offer reaches them as the PK invite; a room opened reaches
 * its owner's fans as an open-room notice. Run on its own (BackendServer.main) there is no IM
 * service, and none is sent.
 */
package com.velnonex.backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.InProcessNim;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.GiftRecord;
import com.velnonex.backend.BackendState.Room;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendBanners {

    /** Gold a single send must be worth for its all-server banner. */
    static final long BIG_GIFT_GOLD = 1000;

    private static final String SYSTEM_ACCOUNT = "1";

    private BackendBanners() {
    }

    /** A gift sent in a room worth BIG_GIFT_GOLD or more: first 14 (the gift banner). */
    static void giftSent(BackendState st, List<GiftRecord> recs, Map<String, Object> receiveInfo) {
        GiftRecord first = recs.get(0);
        if (first.roomUid == 0 || first.goldNum * recs.size() < BIG_GIFT_GOLD) {
            return;
        }
        Map<String, Object> info = new LinkedHashMap<>(receiveInfo);
        // the banner names the room by its owner's uid: its tap opens the room by that
        info.put("roomId", String.valueOf(first.roomUid));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("giftRecieveInfo", info);
        send(st, new GiftP2PAttachment(14, 141), data);
    }

    /** A member opened a level of a room's treasure box: second 621 (the box banner). */
    static void boxOpened(BackendState st, Account opener, Room r, int level) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomId", r.roomId);
        data.put("roomUid", r.uid);
        data.put("avatar", opener.avatar);
        data.put("boxLevel", level);
        send(st, new JewelBoxOPenMsgAttachment(62, 621), data);
    }

    /** A room opened: the owner's signed-in fans get the open-room notice, first 6, second 62 (61 is the CP notice's), from the system account. */
    static void roomOpened(BackendState st, Room r) {
        OpenRoomNotiAttachment notice = new OpenRoomNotiAttachment(6, 62);
        notice.setUid(r.uid);
        List<Account> fans = new ArrayList<>();
        synchronized (st) {
            for (Account a : st.signedIn()) {
                if (a.following.contains(r.uid)) fans.add(a);
            }
        }
        deliver(fans, notice);
    }

    /** A red packet sent in a room: first 46, second 461 (the packet banner; it reaches the room screens). */
    static void redPacketSent(BackendState st, BackendState.RedEnvelope e, Account sender) {
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", String.valueOf(e.id));
        packet.put("roomId", String.valueOf(e.roomId));
        packet.put("roomUid", st.roomById(e.roomId).uid);
        packet.put("goldNum", String.valueOf(e.goldNum));
        packet.put("sendNum", String.valueOf(e.sendNum));
        packet.put("sendUid", String.valueOf(e.sendUid));
        packet.put("remark", e.remark);
        packet.put("createTime", String.valueOf(e.createTime));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redenvelopeInfo", packet);
        data.put("headImg", sender.avatar);
        data.put("userName", sender.nick);
        data.put("sex", String.valueOf(sender.gender));
        data.put("experienceLevel", 0);
        data.put("medalType", 0);
        data.put("receiveStartTime", e.receiveStartTime);
        send(st, new RedPacketNewP2PAttachment(46, 461), data);
    }

    /** A room's new PK offer, the PK invite: first 65, second 653, status 0 (the PK banner; the PK hall lists it). */
    static void pkOffered(BackendState st, Map<String, Object> info) {
        send(st, new PkInfoAttachment(65, 653), info);
    }

    private static void send(BackendState st, CustomAttachment attachment, Map<String, Object> data) {
        attachment.fromJson(new JSONObject(data));
        deliver(st.signedIn(), attachment);
    }

    /** The message from the system account to each of these accounts. */
    private static void deliver(List<Account> to, CustomAttachment attachment) {
        try {
            for (Account a : to) {
                InProcessNim.deliver(SYSTEM_ACCOUNT, MessageBuilder.createCustomMessage(String.valueOf(a.uid), SessionTypeEnum.P2P, attachment));
            }
        } catch (LinkageError e) {
            // no Android main looper here: the backend runs without the app
        }
    }
}
