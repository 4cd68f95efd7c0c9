package com.velnonex.backend;

import com.velnonex.backend.BackendServer.Call;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Refused;
import com.velnonex.backend.BackendState.Room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's own backend, second part: the account housekeeping routes (SMS code,
 * password reset, phone binding, cancel, feedback and reports), invites, visitors and room
 * footprints, friends, room mic locks and the voice ban list, uploads and the charge catalogue.
 */
final class BackendRoutes2 {

    private BackendRoutes2() {
    }

    static void register(BackendServer s, BackendState st) {
        // ---- account housekeeping ----
        s.route(c -> {
            st.issueSmsCode(c.get("phone"));
            return null;
        }, "/acc/sms/getcode");
        // Stand-in only: no SMS leaves this machine, so tests read the code issued here.
        s.route(c -> st.lastSmsCode(c.get("phone")), "/standin/smsCode");
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("uid"));
            if (a.phone == null || a.phone.isEmpty()) {
                throw new Refused(1301, "no phone number is bound");
            }
            return true;
        }, "/user/isBindPhone");
        s.route(c -> {
            st.resetPassword(c.get("phone"), c.first("smsCode", "code"), c.first("password", "newPwd", "pwd"));
            return null;
        }, "/acc/pwd/reset");
        s.route(c -> BackendRoutes.userInfo(st, st.bindPhone(c.me(), c.get("phone"), c.first("smsCode", "code"))),
                "/acc/phone/modify");
        s.route(c -> {
            st.cancel(c.me());
            return null;
        }, "/user/cancel");
        s.route(c -> report(st, "feedback", c, true), "/feedback/commit");
        s.route(c -> report(st, "userReport", c, true), "/user/report/v2/save");
        s.route(c -> report(st, "appError", c, false), "/app/error/save");
        s.route(c -> report(st, "facebookClicked", c, false), "/report/facebook/clicked");
        s.route(c -> report(st, "facebookPushInfo", c, false), "/report/facebook/pushInfo");
        s.route(c -> {
            c.me().language = c.first("language", "lang");
            return null;
        }, "/acc/saveUserLanguage");
        s.route(c -> {
            Account me = c.me();
            if (c.params.containsKey("blackList")) {
                // the profile page sends its whole black list after each change
                me.blacklist.clear();
                for (String id : c.get("blackList").split(",")) {
                    if (!id.trim().isEmpty()) me.blacklist.add(Long.parseLong(id.trim()));
                }
                return null;
            }
            long target = c.longOf("targetUid", "blackUid", "likedUid");
            st.requireAccount(target);
            if ("2".equals(c.get("type"))) me.blacklist.remove(target); else me.blacklist.add(target);
            return null;
        }, "/blacklist/sentUserBlackList");
        s.route(c -> {
            Account me = c.me();
            if (c.params.containsKey("focusMsgSwitch") || c.params.containsKey("status")) {
                me.focusMsgSwitch = BackendState.intOf(c.first("focusMsgSwitch", "status"), me.focusMsgSwitch);
            }
            return me.focusMsgSwitch;
        }, "/user/setting/focusMsgSwitch");

        // ---- levels ----
        s.route(c -> level(st.requireAccount(c.longOf("queryUid", "uid")).charmValue), "/level/charm/get");
        s.route(c -> level(st.requireAccount(c.longOf("queryUid", "uid")).experValue), "/level/exeperience/get");

        // ---- invites ----
        s.route(c -> {
            Account me = c.me();
            Account inviter = me.inviterUid == 0 ? null : st.account(me.inviterUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("inviteCode", String.valueOf(me.erbanNo));
            m.put("gold", me.inviteGold);
            m.put("invitedNum", me.invitedNum);
            m.put("inviteCode2", inviter == null ? "" : String.valueOf(inviter.erbanNo));
            return m;
        }, "/user/invite/getInfo");
        s.route(c -> {
            st.addInviteCode(c.me(), c.get("inviteCode"));
            return true;
        }, "/user/invite/addInviteCode");
        s.route(c -> {
            st.transferInviteGold(c.me());
            return true;
        }, "/user/invite/goldTransfer");

        // ---- visitors, friends, follows ----
        s.route(c -> {
            st.visit(c.me(), c.longOf("targetUid", "visitUid", "queryUid"));
            return null;
        }, "/visitor/save");
        s.route(c -> {
            Account me = c.me();
            List<Object> out = new ArrayList<>();
            List<Map.Entry<Long, Long>> list = new ArrayList<>(me.visitors.entrySet());
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            for (int i = list.size() - 1; i >= 0; i--) {
                Map<String, Object> m = BackendRoutes.userInfo(st, st.account(list.get(i).getKey()));
                m.put("visitTime", list.get(i).getValue());
                m.put("visitorDate", list.get(i).getValue());
                m.put("visitorDate2", day.format(new java.util.Date(list.get(i).getValue())));
                m.put("visitorRelation", me.following.contains(list.get(i).getKey()) ? 1 : 0);
                out.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("memberLevel", st.memberLevelNow(me));
            data.put("visitorList", page(out, c));
            return data;
        }, "/visitor/list");
        s.route(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("followList", page(users(st, st.requireAccount(c.longOf("queryUid", "uid")).following), c));
            return m;
        }, "/fans/following");
        s.route(c -> page(users(st, st.requireAccount(c.longOf("queryUid", "uid")).fans), c), "/fans/fanslist");
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("queryUid", "uid"));
            List<Long> friends = new ArrayList<>();
            for (Long f : a.following) {
                if (a.fans.contains(f)) friends.add(f);
            }
            return page(users(st, friends), c);
        }, "/fans/findFriends");

        // ---- room footprints and collects ----
        s.route(c -> {
            Account me = c.me();
            long roomUid = c.longOf("roomUid");
            switch (c.get("footprintType")) {
                case "0": st.collectRoom(me, roomUid, true); break;
                case "1": st.collectRoom(me, roomUid, false); break;
                default: st.visitRoom(me, roomUid); break;
            }
            return null;
        }, "/footprintRoom/save");
        s.route(c -> c.me().collectedRooms.contains(c.longOf("roomUid")), "/footprintRoom/cellectStatus");
        s.route(c -> {
            Account me = c.me();
            List<Room> rooms = new ArrayList<>();
            if ("1".equals(c.get("footprintType"))) {
                for (Long uid : me.collectedRooms) addRoom(st, rooms, uid);
            } else {
                List<Long> visited = new ArrayList<>(me.visitedRooms.keySet());
                for (int i = visited.size() - 1; i >= 0; i--) addRoom(st, rooms, visited.get(i));
            }
            return BackendRoutes.homeRooms(st, rooms, c);
        }, "/footprintRoom/getList");

        // ---- the voice ban list; seat locks and voices are the room relay's (BackendRoutesRoom) ----
        s.route(c -> {
            Room r = ownRoom(st, c, true);
            long target = c.longOf("targetUid", "blockUid");
            // the ban-mic list names the seat (forbidUid carries its position): the voice of the one on it
            if (target == 0 && c.get("forbidUid") != null) {
                Long onSeat = r.seats.get((int) c.longOf("forbidUid"));
                if (onSeat == null) throw new Refused(1502, "nobody is on that seat");
                target = onSeat;
            }
            st.requireAccount(target);
            if ("0".equals(c.get("status")) || "2".equals(c.get("type"))) {
                r.blockedVoice.remove(target);
            } else {
                r.blockedVoice.add(target);
            }
            return null;
        }, "/room/blockUserAgora", "/room/blockUserAgor");
        s.route(c -> {
            // the seats whose voice can be taken: who is on each, and whether it already is
            Room r = ownRoom(st, c, true);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> seat : r.seats.entrySet()) {
                Account a = st.account(seat.getValue());
                if (a == null) continue;
                Map<String, Object> m = BackendRoutes.userInfo(st, a);
                m.put("userName", a.nick);
                m.put("micPosition", seat.getKey());
                m.put("blocked", r.blockedVoice.contains(a.uid));
                out.add(m);
            }
            return out;
        }, "/room/hantomUser");
        s.route(c -> {
            Room r = ownRoom(st, c, true);
            long target = c.longOf("targetUid");
            st.requireAccount(target);
            if ("0".equals(c.get("status"))) r.managers.remove(target); else r.managers.add(target);
            return null;
        }, "/room/manager/mark");

        // ---- red packets ----
        s.route(c -> st.config("redenvelope_money"), "/redenvelope/getRedenvelopeMoney");
        s.route(c -> {
            BackendState.RedEnvelope e = st.sendRedEnvelope(c.me(), c.longOf("roomId"), c.longOf("goldNum"),
                    c.intOf("sendNum", 1), c.get("remark"));
            BackendBanners.redPacketSent(st, e, c.me());
            return redEnvelope(st, e);
        }, "/redenvelope/sendredenvelope");
        s.route(c -> {
            Account me = c.me();
            long id = c.longOf("redenvelopeId");
            long share = st.receiveRedEnvelope(me, id);
            BackendState.RedEnvelope e = st.redEnvelope(id);
            Account sender = st.account(e.sendUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redenvelopeId", String.valueOf(id));
            m.put("goldNum", e.goldNum);
            m.put("receiveGoldNum", share);
            m.put("uid", me.uid);
            m.put("sendNum", e.sendNum);
            m.put("receiveNum", e.taken.size());
            m.put("nick", sender.nick);
            m.put("avatar", sender.avatar);
            m.put("gender", String.valueOf(sender.gender));
            List<Object> receivers = new ArrayList<>();
            for (Map.Entry<Long, Long> t : e.taken.entrySet()) {
                Account a = st.account(t.getKey());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", a.uid);
                r.put("nick", a.nick);
                r.put("avatar", a.avatar);
                r.put("goldNum", t.getValue());
                receivers.add(r);
            }
            m.put("receiveList", receivers);
            return m;
        }, "/redenvelope/receive");
        s.route(c -> {
            BackendState.RedEnvelope e = st.openRedEnvelope(c.longOf("roomId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redenvelopeInfo", e == null ? null : redEnvelope(st, e));
            BackendState.Pk pk = st.currentPk(st.roomById(c.longOf("roomId")) == null ? 0 : st.roomById(c.longOf("roomId")).uid);
            m.put("pkInfo", pk == null ? null : BackendRoutes4.pkInfo(st, pk));
            return m;
        }, "/room/getActivity");

        // ---- VIP ----
        s.route(c -> {
            Account me = c.me();
            int level = c.intOf("memberLevel", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rightCount", level); // a level holds as many privileges as its number, as rightCounter says
            m.put("userMember", vipLevel(level));
            m.put("memberRight", vipRights(level));
            m.put("userLevel", st.memberLevelNow(me));
            m.put("memberGetRecord", st.memberLevelNow(me) == 0 ? null : validity(st, me));
            m.put("memberGetRecordExpire", null);
            return m;
        }, "/userMember/findUserMemberV2");
        s.route(c -> {
            Account me = c.me();
            long target = c.longOf("targetUid");
            if (target != 0 && target != me.uid) {
                return validity(st, st.giveMember(me, st.requireAccount(target), (int) c.longOf("memberId")));
            }
            return validity(st, st.buyMember(me, (int) c.longOf("memberId"), c.intOf("type", 1)));
        }, "/userMember/buyMember");
        s.route(c -> {
            Account me = c.me();
            long day = 24L * 3600 * 1000;
            long left = me.memberExpire - System.currentTimeMillis();
            String flag = me.memberLevel == 0 ? "" : left <= 0 ? "expired" : left <= 3 * day ? "valid" : "";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", me.uid);
            m.put("mid", me.memberLevel);
            m.put("gold", BackendState.vipPrice(Math.max(1, me.memberLevel)));
            m.put("discountGold", BackendState.vipPrice(Math.max(1, me.memberLevel)) * BackendState.VIP_RENEW_RATE / 100);
            m.put("validDay", (int) Math.max(0, left / day));
            m.put("expiredDays", (int) Math.max(0, -left / day));
            m.put("afterDaysExpired", (int) Math.max(0, (left + day - 1) / day));
            m.put("rightCounter", me.memberLevel);
            m.put("expireFlag", flag);
            m.put("tipsNeedShow", !flag.isEmpty() && !flag.equals(me.memberTipsAcked));
            m.put("tipsType", flag);
            return m;
        }, "/userMember/tipsInfo");
        s.route(c -> {
            c.me().memberTipsAcked = c.first("type", "expireFlag");
            return null;
        }, "/userMember/checkTips");

        // ---- uploads ----
        s.route(c -> {
            Account me = c.me();
            String name = c.first("file", "image", "avatar", "fileAvatar");
            if (name.isEmpty()) throw new Refused(400, "no file");
            String host = c.headers.get("Host");
            return "http://" + (host == null ? "127.0.0.1" : host) + "/file/" + me.uid + "/" + name;
        }, "/user/photo/upload/avatar", "/file/upload");

        // ---- charge catalogue; orders stay unpaid until a payment is verified ----
        s.route(c -> chargeProducts(), "/chargeprod/list", "/chargeprod/v4/list");
    }

    static Map<String, Object> redEnvelope(BackendState st, BackendState.RedEnvelope e) {
        Account sender = st.account(e.sendUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redenvelopeId", String.valueOf(e.id));
        m.put("id", String.valueOf(e.id));
        m.put("roomId", e.roomId);
        m.put("goldNum", e.goldNum);
        m.put("sendNum", e.sendNum);
        m.put("leftNum", e.shares.size());
        m.put("remark", e.remark);
        m.put("nick", sender.nick);
        m.put("avater", sender.avatar);
        m.put("gender", String.valueOf(sender.gender));
        m.put("receiveStartTime", e.receiveStartTime);
        return m;
    }

    /** One privilege a VIP level adds: its name, what it gives, the longer text of its detail. */
    private static final String[][] VIP_RIGHTS = {
            {"Double sign-in rewards", "Twice the coins", "Each day's sign-in gives twice the coins"},
            {"VIP items in the mall", "VIP cars and headwear", "Buy the cars and headwear that the mall keeps for VIP members"},
            {"Pretty numbers", "VIP3 numbers", "Buy the pretty numbers of the VIP3 level"},
            {"Privacy switches", "Follow and visit unseen", "Don't let others follow you into rooms, and visit rooms unseen"},
            {"Entrance effect", "Seen coming in", "Everyone in the room sees your entrance"},
            {"Exclusive headwear", "VIP6 headwear", "A headwear that only VIP6 members wear"},
    };

    /** The privileges of every VIP level, in order; a level holds its own and those of the levels below it (hasRight 1, else 2). */
    private static List<Object> vipRights(int level) {
        List<Object> rights = new ArrayList<>();
        for (int i = 0; i < VIP_RIGHTS.length; i++) {
            int from = i + 1;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", from);
            r.put("mid", from);
            r.put("memberLevel", from);
            r.put("rightDesc", VIP_RIGHTS[i][0]);
            r.put("detailDesc", VIP_RIGHTS[i][1]);
            r.put("remark", VIP_RIGHTS[i][2]);
            r.put("iconImage", "/vip/right" + from + ".png");
            r.put("iconGrayImage", "/vip/right" + from + "_gray.png");
            r.put("rightImage", "/vip/right" + from + "_detail.png");
            r.put("headwearSvgg", from == VIP_RIGHTS.length ? "/svga/vip_headwear.svga" : "");
            r.put("hasRight", from <= level ? 1 : 2);
            rights.add(r);
        }
        return rights;
    }

    private static Map<String, Object> vipLevel(int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", level);
        m.put("memberLevel", level);
        m.put("gold", BackendState.vipPrice(level));
        m.put("renewRate", BackendState.VIP_RENEW_RATE);
        m.put("validTime", BackendState.VIP_VALID_DAYS);
        return m;
    }

    private static Map<String, Object> validity(BackendState st, Account a) {
        long left = Math.max(0, a.memberExpire - System.currentTimeMillis());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mid", a.memberLevel);
        m.put("memberLevel", st.memberLevelNow(a));
        m.put("validTime", a.memberExpire);
        m.put("validDay", String.valueOf(left / (24L * 3600 * 1000)));
        return m;
    }

    static Object report(BackendState st, String kind, Call c, boolean needsTicket) {
        Map<String, String> entry = new LinkedHashMap<>(c.params);
        entry.remove("ticket");
        if (needsTicket) entry.put("reporterUid", String.valueOf(c.me().uid));
        st.report(kind, entry);
        return null;
    }

    private static Object level(long value) {
        int lv = BackendRoutes.level(value);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", lv);
        m.put("levelName", "Lv." + lv);
        m.put("amount", value);
        m.put("nextLevelAmount", 100L << lv);
        m.put("percent", Math.min(100, (int) (value * 100 / (100L << lv))));
        // the level rules page reads what is still missing to the next level
        m.put("leftGoldNum", Math.max(0, (100L << lv) - value));
        return m;
    }

    private static void addRoom(BackendState st, List<Room> rooms, long uid) {
        Room r = st.roomOf(uid);
        if (r != null) rooms.add(r);
    }

    /** The room named by roomUid (or the caller's own); only its owner or a manager may act on it. */
    static Room ownRoom(BackendState st, Call c, boolean managerMay) {
        Account me = c.me();
        long roomUid = c.longOf("roomUid");
        long roomId = c.longOf("roomId");
        Room r = roomUid == 0 && roomId != 0 ? st.roomById(roomId) : st.roomOf(roomUid == 0 ? me.uid : roomUid);
        if (r == null) throw new Refused(1500, "no such room");
        if (r.uid != me.uid && !(managerMay && r.managers.contains(me.uid))) {
            throw new Refused(1501, "only the owner or a manager may do this");
        }
        return r;
    }

    static List<Object> users(BackendState st, Iterable<Long> uids) {
        List<Object> out = new ArrayList<>();
        for (Long uid : uids) {
            Account a = st.account(uid);
            if (a != null && !a.cancelled) out.add(BackendRoutes.userInfo(st, a));
        }
        return out;
    }

    private static List<Object> page(List<Object> all, Call c) {
        int pageSize = c.intOf("pageSize", 0);
        if (pageSize <= 0) return all;
        int pageNum = Math.max(1, c.intOf("pageNum", c.intOf("pageNo", c.intOf("page", 1))));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The charge page's catalogue: its products and the pay channels (none beyond the store's). */
    private static Map<String, Object> chargeProducts() {
        long[][] prods = {{1, 600, 0, 99}, {2, 3000, 300, 499}, {3, 6000, 900, 999}, {4, 30000, 6000, 4999}};
        List<Object> out = new ArrayList<>();
        for (long[] p : prods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chargeProdId", String.valueOf(p[0]));
            m.put("prodName", p[1] + " gold");
            m.put("prodDesc", p[1] + " gold");
            m.put("giveGoldNum", p[2]);
            m.put("money", p[3]);
            m.put("money2", String.format("%d.%02d", p[3] / 100, p[3] % 100));
            out.add(m);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("prodList", out);
        info.put("channelList", new ArrayList<>());
        return info;
    }
}
