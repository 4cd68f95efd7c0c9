package com.velnonex.backend;

import com.velnonex.backend.BackendServer.Call;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Refused;
import com.velnonex.backend.BackendState.Union;
import com.velnonex.backend.BackendState.UnionApply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's own backend, fifth part: guilds (search, apply, leave, the member's
 * home page, the president's data by date range and member removal), with members' charm and
 * diamonds taken from the gifts they received.
 */
final class BackendRoutes5 {

    private static final long DAY = 24L * 3600 * 1000;

    private BackendRoutes5() {
    }

    static void register(BackendServer s, BackendState st) {
        // Stand-in only: the back office makes a user president of a new guild.
        s.route(c -> union(st, st.createUnion(st.requireAccount(c.longOf("uid")), c.get("unionName")), null),
                "/standin/createUnion");
        s.route(c -> {
            c.me();
            List<Object> out = new ArrayList<>();
            for (Union u : st.searchUnions(c.get("unionErbanNo"))) out.add(union(st, u, null));
            return page(out, c);
        }, "/union/select");
        s.route(c -> {
            UnionApply ap = st.applyUnion(c.me(), c.longOf("unionId"), c.params);
            return apply(ap);
        }, "/union/apply");
        s.route(c -> apply(st.leaveUnion(c.me())), "/union/applyOut");
        s.route(c -> {
            Account me = c.me();
            Union u = st.unionOf(me.uid);
            Map<String, Object> m = u == null ? new LinkedHashMap<>() : union(st, u, me);
            UnionApply ap = st.lastUnionApply(me.uid);
            if (ap == null && u != null) {
                // the founding president never applied: the guild screens still read the record
                ap = new UnionApply();
                ap.uid = me.uid;
                ap.unionId = u.unionId;
                ap.type = 1;
                ap.applyStatus = 2;
                ap.createTime = u.createTime;
            }
            m.put("applyRecord", ap == null ? null : apply(ap));
            if (u == null) m.put("unionRole", 0);
            m.put("unionBank", u == null ? 0 : 1);
            return m;
        }, "/union/applyRecord");
        s.route(c -> {
            Account me = c.me();
            Union u = c.longOf("unionId") == 0 ? st.unionOf(me.uid) : st.union(c.longOf("unionId"));
            if (u == null || !u.members.containsKey(me.uid)) throw new Refused(2702, "not in this guild");
            Map<String, Object> m = union(st, u, me);
            long now = System.currentTimeMillis();
            long today = Math.floorDiv(now, DAY) * DAY;
            long week = today - 7 * DAY;
            long month = today - 30 * DAY;
            m.put("todayCharm", st.receivedBetween(me.uid, today, now + 1));
            m.put("todayDiamond", st.receivedBetween(me.uid, today, now + 1));
            m.put("lastWeekCharm", st.receivedBetween(me.uid, week, today));
            m.put("lastWeekDiamond", st.receivedBetween(me.uid, week, today));
            m.put("thisMonthCharm", st.receivedBetween(me.uid, month, now + 1));
            m.put("thisMonthDiamond", st.receivedBetween(me.uid, month, now + 1));
            m.put("totalGold", st.receivedBetween(me.uid, 0, now + 1));
            m.put("totalDiamond", st.receivedBetween(me.uid, 0, now + 1));
            // Mic time is not tracked without the room signalling server.
            m.put("todayMicTime", 0);
            m.put("todayMicHour", 0);
            m.put("lastWeekMicTime", 0);
            m.put("lastWeekMicDay", 0);
            m.put("thisMonthMicTime", 0);
            m.put("thisMonthMicDay", 0);
            m.put("totalMicTime", 0);
            m.put("totalMicDay", 0);
            return m;
        }, "/union/data");
        s.route(c -> {
            Account me = c.me();
            Union u = st.unionOf(me.uid);
            if (u == null || u.presidentUid != me.uid) throw new Refused(1501, "only the president may see this");
            long from = date(c.get("startDate"), 0);
            long to = date(c.get("endDate"), System.currentTimeMillis()) + DAY;
            long only = c.longOf("erbanNo");
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Long, Long> e : u.members.entrySet()) {
                Account a = st.account(e.getKey());
                if (only != 0 && a.erbanNo != only) continue;
                Map<String, Object> row = memberRow(a, e.getValue());
                row.put("totalGold", st.receivedBetween(a.uid, from, to));
                row.put("totalDiamond", st.receivedBetween(a.uid, from, to));
                rows.add(row);
            }
            Map<String, Object> m = union(st, u, me);
            m.put("unionMemberData", page(rows, c));
            return m;
        }, "/union/member/everybody");
        s.route(c -> {
            Account me = c.me();
            Union u = st.unionOf(me.uid);
            Account a = st.requireAccount(c.longOf("uid"));
            if (u == null || !u.members.containsKey(a.uid) || (u.presidentUid != me.uid && a.uid != me.uid)) {
                throw new Refused(1501, "only the president or the member may see this");
            }
            long from = date(c.get("startDate"), Math.floorDiv(System.currentTimeMillis(), DAY) * DAY - 6 * DAY);
            long to = date(c.get("endDate"), System.currentTimeMillis());
            List<Object> days = new ArrayList<>();
            for (long d = to; d >= from; d -= DAY) {
                Map<String, Object> row = memberRow(a, u.members.get(a.uid));
                long dayStart = Math.floorDiv(d, DAY) * DAY;
                row.put("time", dayStart);
                row.put("totalGold", st.receivedBetween(a.uid, dayStart, dayStart + DAY));
                row.put("totalDiamond", st.receivedBetween(a.uid, dayStart, dayStart + DAY));
                days.add(row);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("unionMemberData", page(days, c));
            return m;
        }, "/union/member/detail");
        s.route(c -> {
            st.removeUnionMember(c.me(), c.longOf("unionId"), c.longOf("memberUid"));
            return null;
        }, "/union/member/del");

        // ---- red packet bills: one page of records, grouped under their day ----
        s.route(c -> {
            List<Object> rows = new ArrayList<>();
            for (long[] b : st.redEnvelopeBills(c.me().uid)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeStr", b[0] == 1 ? "Red packet sent" : "Red packet received");
                m.put("packetNum", b[0] == 1 ? -b[1] : b[1]);
                m.put("createTime", b[2]);
                rows.add(m);
            }
            int pageSize = c.intOf("pageSize", 0);
            int pageNo = Math.max(1, c.intOf("pageNo", 1));
            if (pageSize > 0) {
                int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
                rows = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
            }
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            for (Object r : rows) {
                long time = (Long) ((Map<?, ?>) r).get("createTime");
                byDay.computeIfAbsent(day.format(new java.util.Date(time)), k -> new ArrayList<>()).add(r);
            }
            List<Object> billList = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put(e.getKey(), e.getValue());
                billList.add(one);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("billList", billList);
            return out;
        }, "/redenvelope/bills");

        // ---- invite rewards ----
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (long[] r : st.inviteRewardsOf(c.me().uid)) {
                Account a = st.account(r[1]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", a.uid);
                m.put("erbanNo", a.erbanNo);
                m.put("nick", a.nick);
                m.put("avatar", a.avatar);
                m.put("goldNum", r[2]);
                m.put("gold", String.valueOf(r[2]));
                // 1: gold for a friend who entered this user's invite code.
                m.put("type", "1");
                m.put("createTime", r[3]);
                out.add(m);
            }
            return page(out, c);
        }, "/user/invite/rewardList");

        // ---- room picked for a user: VIP enter-room card, new users ----
        s.route(c -> {
            c.me();
            List<BackendState.Room> open = st.openRooms();
            if (open.isEmpty()) return null;
            BackendState.Room r = open.get(0);
            Account owner = st.account(r.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", r.uid);
            m.put("onlineNum", r.members.size());
            m.put("roomId", r.roomId);
            m.put("spartyNo", owner.erbanNo);
            m.put("roomAvatar", r.avatar);
            m.put("userAvatar", owner.avatar);
            m.put("roomName", r.title);
            m.put("title", r.title);
            return m;
        }, "/userMember/enterRoom/show");
        s.route(c -> {
            c.me();
            BackendState.Room r = st.roomOf(c.longOf("roomUid"));
            if (r == null && !st.openRooms().isEmpty()) r = st.openRooms().get(0);
            if (r != null) r.enterHits++;
            return null;
        }, "/userMember/enterRoom/hit");
        s.route(c -> {
            List<BackendState.Room> open = st.openRooms();
            return open.isEmpty() ? null : BackendRoutes.roomInfo(st, open.get(0));
        }, "/room/newUserRecommend");

        // ---- mic seats of a room (seats are taken through the room signalling server) ----
        s.route(c -> {
            BackendState.Room r = c.longOf("roomId") != 0 ? st.roomById(c.longOf("roomId")) : st.roomOf(c.longOf("roomUid", "uid"));
            if (r == null) throw new Refused(1500, "no such room");
            List<Object> out = new ArrayList<>();
            for (int pos = -1; pos < 8; pos++) {
                Map<String, Object> mic = new LinkedHashMap<>();
                mic.put("position", pos);
                mic.put("posState", r.lockedPositions.contains(pos) ? 1 : 0);
                mic.put("micLock", r.lockedPositions.contains(pos));
                mic.put("micMute", r.mutedPositions.contains(pos));
                Long uid = r.seats.get(pos);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("position", pos);
                m.put("mRoomMicInfo", mic);
                m.put("mChatRoomMember", uid == null ? null : BackendRoutes.userInfo(st, st.account(uid)));
                out.add(m);
            }
            return out;
        }, "/imroom/v1/fetchRoomQueue");
    }

    /** A yyyy-MM-dd date or epoch millis; dflt when empty or unreadable. */
    static long date(String s, long dflt) {
        if (s == null || s.isEmpty()) return dflt;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException e) {
            return BackendState.longOf(s, dflt);
        }
    }

    private static Map<String, Object> memberRow(Account a, Long joinTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.uid);
        m.put("uid", a.uid);
        m.put("erbanNo", a.erbanNo);
        m.put("nick", a.nick);
        m.put("avatar", a.avatar);
        m.put("gender", a.gender);
        m.put("weglthlLevel", BackendRoutes.level(a.experValue));
        m.put("micTime", 0);
        long days = joinTime == null ? 0 : (System.currentTimeMillis() - joinTime) / DAY;
        m.put("validDay", days);
        m.put("countDay", days);
        return m;
    }

    private static Map<String, Object> union(BackendState st, Union u, Account me) {
        Account p = st.account(u.presidentUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.unionId);
        m.put("unionId", u.unionId);
        m.put("unionErbanNo", p.erbanNo);
        m.put("unionName", u.unionName);
        m.put("unionImage", u.unionImage.isEmpty() ? p.avatar : u.unionImage);
        m.put("unionNum", u.members.size());
        m.put("presidentUid", u.presidentUid);
        m.put("presidentNick", p.nick);
        if (me != null) {
            // as the guild home reads it: 1 the president, 2 a member
            m.put("unionRole", u.presidentUid == me.uid ? 1 : u.members.containsKey(me.uid) ? 2 : 0);
            m.put("joinTime", u.members.getOrDefault(me.uid, 0L));
        }
        return m;
    }

    private static Map<String, Object> apply(UnionApply ap) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ap.id);
        m.put("uid", ap.uid);
        m.put("unionId", ap.unionId);
        m.put("type", ap.type);
        m.put("applyStatus", ap.applyStatus);
        m.put("createTime", ap.createTime);
        return m;
    }

    private static List<Object> page(List<Object> all, Call c) {
        int pageSize = c.intOf("pageSize", 0);
        if (pageSize <= 0) return all;
        int pageNum = Math.max(1, c.intOf("pageNum", 1));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
