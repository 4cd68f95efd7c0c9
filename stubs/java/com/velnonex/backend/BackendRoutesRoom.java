/*
 * Keeps one in-memory Relay per room beside the Room state, with its message log, seq counter,
 * black list, kicked users and mute deadlines. Every change the room should hear of is appended to
 * the log with the next seq, and pull returns copies of the entries above since. register also
 * points st.roomPush at that log, so pushes from other routes land there too. Seats move only
 * through takeSeat and leaveSeat under the instance lock. A move logs DOWN_MIC for the old seat
 * and then UP_MIC for the new one. kick frees the seat, ends the membership and marks the user
 * kicked, which lets them pull once more. Mutes are deadlines in millis and are checked only for
 * text messages.
 */
package com.velnonex.backend;

import com.google.gson.Gson;
import com.velnonex.backend.BackendServer.Call;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Refused;
import com.velnonex.backend.BackendState.Room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the room signalling server (/imroom/v1/*): a relay that keeps each room's members,
 * seats, managers, black list and muted users, and a numbered log of the room's messages that
 * every member fetches in order (/imroom/v1/pull?since=n). Seat changes (a seat taken, left, locked
 * or unlocked), kicks and member entries go into the log as messages of their own routes, the way
 * the app's SocketHandleMsgManager reads them. Leaving the room (/userroom/out) frees the seat.
 */
final class BackendRoutesRoom {

    /** Routes of SocketHandleMsgManager. */
    static final String ROUTE_MEMBER_IN = "chatRoomMemberIn";
    static final String ROUTE_TEXT = "sendTextReport";
    static final String ROUTE_EVENT = "roomEvent";
    /** RoomEventCode values. */
    static final int KICK_OUT_ROOM = 2;
    static final int DOWN_MIC = 6;
    static final int MIC_POS_STATE = 7;
    static final int UP_MIC = 9;
    /** Entering a room the user is black-listed in (RoomBaseFragment reads it as "on the black list"). */
    static final int BLACK_LISTED = 13003;
    static final int NOT_IN_ROOM = 13002;
    static final int NOT_ALLOWED = 1401;
    static final int SEAT_TAKEN = 1402;
    static final int SEAT_LOCKED = 1403;
    static final int MUTED = 1404;
    static final int CHAT_CLOSED = 1405;

    private static final Gson GSON = new Gson();

    /** One room's relay state. */
    static final class Relay {
        final List<Map<String, Object>> log = new ArrayList<>();
        long seq;
        final Set<Long> black = new LinkedHashSet<>();
        /** Put out of the room: they may still fetch the log once more, to hear of it. */
        final Set<Long> kicked = ConcurrentHashMap.newKeySet();
        /** uid -> muted until (millis) */
        final Map<Long, Long> mutedUntil = new ConcurrentHashMap<>();
    }

    private final BackendState st;
    private final Map<Long, Relay> relays = new ConcurrentHashMap<>();

    private BackendRoutesRoom(BackendState st) {
        this.st = st;
    }

    static void register(BackendServer s, BackendState st) {
        BackendRoutesRoom rr = new BackendRoutesRoom(st);
        st.roomPush = (r, from, attachment) -> rr.append(r, "sendMessageReport", "", attachment, from == null ? null : rr.member(from));
        s.route(rr::enter, "/imroom/v1/enter");
        s.route(rr::send, "/imroom/v1/send");
        s.route(rr::pull, "/imroom/v1/pull");
        s.route(rr::updateQueue, "/imroom/v1/updateQueue");
        s.route(rr::upMic, "/imroom/v1/upMic");
        s.route(rr::kickMember, "/imroom/v1/kickMember");
        s.route(rr::markBlackList, "/imroom/v1/markBlackList");
        s.route(rr::markManager, "/imroom/v1/markManager");
        s.route(rr::notTalk, "/imroom/v1/notTalk");
        s.route(rr::fetchRoomMembers, "/imroom/v1/fetchRoomMembers");
        s.route(rr::fetchRoomBlackList, "/imroom/v1/fetchRoomBlackList");
        s.route(rr::lockPos, "/room/mic/lockpos");
        s.route(rr::lockMic, "/room/mic/lockmic");
        s.route(rr::out, "/userroom/out");
    }

    private Room room(Call c) {
        Room r = c.longOf("roomId") != 0 ? st.roomById(c.longOf("roomId")) : st.roomOf(c.longOf("roomUid"));
        if (r == null) throw new Refused(1500, "no such room");
        return r;
    }

    private Relay relay(Room r) {
        return relays.computeIfAbsent(r.roomId, k -> new Relay());
    }

    private static boolean isAdmin(Room r, Account a) {
        return r.uid == a.uid || r.managers.contains(a.uid);
    }

    private Map<String, Object> member(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", String.valueOf(a.uid));
        m.put("nick", a.nick);
        m.put("avatar", a.avatar);
        m.put("gender", a.gender);
        m.put("experLevel", BackendRoutes.level(a.experValue));
        m.put("charmLevel", BackendRoutes.level(a.charmValue));
        m.put("memberLevel", st.memberLevelNow(a));
        return m;
    }

    private synchronized void append(Room r, String route, String content, String attachment, Object member) {
        Relay relay = relay(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seq", ++relay.seq);
        m.put("route", route);
        m.put("content", content == null ? "" : content);
        m.put("attachment", attachment);
        m.put("member", member);
        relay.log.add(m);
    }

    private void event(Room r, int code, long account, int micPosition) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event", code);
        e.put("account", String.valueOf(account));
        e.put("micPosition", micPosition);
        e.put("posState", r.lockedPositions.contains(micPosition) ? 1 : 0);
        Account a = st.account(account);
        append(r, ROUTE_EVENT, GSON.toJson(e), null, a == null ? null : member(a));
    }

    private Object enter(Call c) {
        Account me = c.me();
        Room r = room(c);
        if (relay(r).black.contains(me.uid)) throw new Refused(BLACK_LISTED, "you are on this room's black list");
        boolean wasIn = r.members.contains(me.uid);
        relay(r).kicked.remove(me.uid);
        st.enterRoom(me, r);
        if (!wasIn) append(r, ROUTE_MEMBER_IN, "", null, member(me));
        Map<String, String> seats = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<Integer, Long> e : r.seats.entrySet()) {
                Account a = st.account(e.getValue());
                if (a != null) seats.put(String.valueOf(e.getKey()), GSON.toJson(member(a)));
            }
        }
        return seats;
    }

    private Object send(Call c) {
        Account me = c.me();
        Room r = room(c);
        if (!r.members.contains(me.uid)) throw new Refused(NOT_IN_ROOM, "you are not in this room");
        String route = c.get("route");
        Long until = relay(r).mutedUntil.get(me.uid);
        if (ROUTE_TEXT.equals(route) && until != null && until > System.currentTimeMillis()) {
            throw new Refused(MUTED, "you are muted in this room");
        }
        if (ROUTE_TEXT.equals(route) && r.publicChatSwitch == 1 && !isAdmin(r, me)) {
            throw new Refused(CHAT_CLOSED, "the public chat is closed");
        }
        String attachment = c.params.get("attachment");
        Object member = ROUTE_EVENT.equals(route) ? null : member(me);
        append(r, route, c.get("content"), attachment, member);
        return null;
    }

    private Object pull(Call c) {
        Account me = c.me();
        Room r = room(c);
        if (!r.members.contains(me.uid) && !relay(r).kicked.remove(me.uid)) {
            throw new Refused(NOT_IN_ROOM, "you are not in this room");
        }
        long since = c.longOf("since");
        List<Object> out = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> m : relay(r).log) {
                if ((Long) m.get("seq") > since) out.add(new LinkedHashMap<>(m));
            }
        }
        return out;
    }

    /** Puts account on a seat: oneself, or anyone when the caller is the owner or a manager (embrace). */
    private Object updateQueue(Call c) {
        Account me = c.me();
        Room r = room(c);
        takeSeat(r, me, c.longOf("account"), c.intOf("micPosition", 0));
        return null;
    }

    private Object upMic(Call c) {
        Account me = c.me();
        Room r = room(c);
        long uid = c.longOf("account");
        if ("false".equals(c.get("up"))) {
            if (uid != me.uid && !isAdmin(r, me)) throw new Refused(NOT_ALLOWED, "only the owner or a manager may do this");
            leaveSeat(r, uid);
        } else {
            takeSeat(r, me, uid, c.intOf("micPosition", 0));
        }
        return null;
    }

    private void takeSeat(Room r, Account me, long uid, int pos) {
        if (uid != me.uid && !isAdmin(r, me)) throw new Refused(NOT_ALLOWED, "only the owner or a manager may do this");
        if (!r.members.contains(uid)) throw new Refused(NOT_IN_ROOM, "the user is not in this room");
        synchronized (this) {
            if (r.lockedPositions.contains(pos) && !isAdmin(r, me)) throw new Refused(SEAT_LOCKED, "this seat is locked");
            Long on = r.seats.get(pos);
            if (on != null && on != uid) throw new Refused(SEAT_TAKEN, "this seat is taken");
            Integer old = null;
            for (Map.Entry<Integer, Long> e : r.seats.entrySet()) {
                if (e.getValue() == uid) old = e.getKey();
            }
            if (old != null && old == pos) return;
            if (old != null) {
                r.seats.remove(old);
                event(r, DOWN_MIC, uid, old);
            }
            r.seats.put(pos, uid);
            event(r, UP_MIC, uid, pos);
        }
    }

    private synchronized void leaveSeat(Room r, long uid) {
        Integer old = null;
        for (Map.Entry<Integer, Long> e : r.seats.entrySet()) {
            if (e.getValue() == uid) old = e.getKey();
        }
        if (old != null) {
            r.seats.remove(old);
            event(r, DOWN_MIC, uid, old);
        }
    }

    /** The owner or a manager locks (state 1) or unlocks a seat; the room hears of it as of the other seat changes. */
    private Object lockPos(Call c) {
        Room r = BackendRoutes2.ownRoom(st, c, true);
        int pos = c.intOf("position", -1);
        if ("1".equals(c.get("state"))) r.lockedPositions.add(pos); else r.lockedPositions.remove(pos);
        event(r, MIC_POS_STATE, c.me().uid, pos);
        return BackendRoutes.roomInfo(st, r);
    }

    /** The owner or a manager forbids (state 1) or allows one seat's voice. */
    private Object lockMic(Call c) {
        Room r = BackendRoutes2.ownRoom(st, c, true);
        int pos = c.intOf("position", -1);
        if ("1".equals(c.get("state"))) r.mutedPositions.add(pos); else r.mutedPositions.remove(pos);
        return BackendRoutes.roomInfo(st, r);
    }

    /** Leaving the room frees the member's seat. */
    private Object out(Call c) {
        Account me = c.me();
        Room r = me.inRoomUid == 0 ? null : st.roomOf(me.inRoomUid);
        if (r != null) leaveSeat(r, me.uid);
        st.leaveRoom(me);
        return null;
    }

    private Account admin(Call c, Room r) {
        Account me = c.me();
        if (!isAdmin(r, me)) throw new Refused(NOT_ALLOWED, "only the owner or a manager may do this");
        return me;
    }

    private Object kickMember(Call c) {
        Room r = room(c);
        admin(c, r);
        long uid = c.longOf("account");
        if (uid == r.uid) throw new Refused(NOT_ALLOWED, "the owner cannot be kicked");
        kick(r, uid);
        return null;
    }

    private void kick(Room r, long uid) {
        leaveSeat(r, uid);
        Account a = st.account(uid);
        if (a != null && r.members.contains(uid)) {
            st.leaveRoom(a);
            relay(r).kicked.add(uid);
        }
        event(r, KICK_OUT_ROOM, uid, -2);
    }

    private Object markBlackList(Call c) {
        Room r = room(c);
        admin(c, r);
        long uid = c.longOf("account");
        if (uid == r.uid) throw new Refused(NOT_ALLOWED, "the owner cannot be black-listed");
        if ("true".equals(c.get("mark"))) {
            relay(r).black.add(uid);
            kick(r, uid);
        } else {
            relay(r).black.remove(uid);
        }
        return null;
    }

    private Object markManager(Call c) {
        Room r = room(c);
        if (c.me().uid != r.uid) throw new Refused(NOT_ALLOWED, "only the owner may name managers");
        long uid = c.longOf("account");
        if ("true".equals(c.get("mark"))) r.managers.add(uid); else r.managers.remove(uid);
        return null;
    }

    /** duration: minutes, as the manager dialog's choice names them ("10", "60" ...); 0 lifts it. */
    private Object notTalk(Call c) {
        Room r = room(c);
        admin(c, r);
        long uid = c.longOf("account");
        long minutes = BackendState.longOf(c.get("duration").replaceAll("[^0-9]", ""), 0);
        if (minutes <= 0) relay(r).mutedUntil.remove(uid);
        else relay(r).mutedUntil.put(uid, System.currentTimeMillis() + minutes * 60_000L);
        return null;
    }

    /** The members the room's black list keeps out (managers only). */
    private Object fetchRoomBlackList(Call c) {
        Room r = room(c);
        if (!isAdmin(r, c.me())) throw new Refused(NOT_ALLOWED, "only managers see the black list");
        List<Object> out = new ArrayList<>();
        for (Long uid : new ArrayList<>(relay(r).black)) {
            Account a = st.account(uid);
            if (a == null) continue;
            Map<String, Object> m = member(a);
            m.put("markDateType", 0);
            out.add(m);
        }
        return out;
    }

    /** pageType 1: the first page of both lists; 2: VIP members (25 a page); 3: the other users online. */
    private Object fetchRoomMembers(Call c) {
        Room r = room(c);
        int pageType = c.intOf("pageType", 1);
        int page = Math.max(1, c.intOf("pageNum", 1));
        int pageSize = Math.max(1, c.intOf("pageSize", 50));
        List<Object> vip = new ArrayList<>();
        List<Object> general = new ArrayList<>();
        for (Long uid : new ArrayList<>(r.members)) {
            Account a = st.account(uid);
            if (a == null) continue;
            Map<String, Object> m = member(a);
            m.put("uid", a.uid);
            m.put("inRoomId", r.roomId);
            m.put("onlineStatus", 1);
            if (st.memberLevelNow(a) > 0) vip.add(m); else general.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("memberUserList", pageType == 3 ? new ArrayList<>() : page(vip, pageType == 1 ? 1 : page, 25));
        out.put("generalUserList", pageType == 2 ? new ArrayList<>() : page(general, pageType == 1 ? 1 : page, pageSize));
        out.put("giftCarDTOS", new ArrayList<>());
        out.put("onlineNum", r.members.size());
        out.put("todayNum", r.members.size());
        return out;
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
