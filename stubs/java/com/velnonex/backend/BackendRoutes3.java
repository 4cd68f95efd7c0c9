/*
 * Registers HTTP-style route handlers on the given server; each reads the request's parameters and
 * the caller's account and reads or changes the shared BackendState. The routes cover room
 * activities, the discover and country room pages, mall cars and headwear, daily sign-in, medals
 * and room backgrounds. Replies are built as LinkedHashMaps, so keys keep the order they were put
 * in. The activity lists share one helper, which pages the list only when pageSize is positive and
 * marks each activity as subscribed (1) or not (2) for a caller who sent a ticket. The country
 * pages keep open rooms whose owner has the given country code, or all of them when the code is
 * empty, and take the first three users of each ranking from that country.
 */
package com.velnonex.backend;

import com.velnonex.backend.BackendServer.Call;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Room;
import com.velnonex.backend.BackendState.RoomActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's own backend, third part: room activities (browse, detail, subscribe,
 * release, mine) and the discover page built from the open rooms and their owners' countries.
 */
final class BackendRoutes3 {

    private BackendRoutes3() {
    }

    static void register(BackendServer s, BackendState st) {
        // ---- room activities ----
        s.route(c -> activities(st, st.activities(0, false), c), "/roomActivity/findAllRoomActivitys");
        s.route(c -> activities(st, st.subscribedActivities(c.me()), c), "/roomActivity/findUserAttention");
        s.route(c -> activities(st, st.activities(c.me().uid, true), c), "/roomActivity/findUserRelease");
        s.route(c -> activity(st, st.releaseActivity(c.me(), c.params)), "/roomActivity/releaseRoomActivity");
        s.route(c -> {
            RoomActivity act = st.activity(c.longOf("activityId", "aid", "id"));
            String ticket = c.first("ticket");
            Account me = ticket.isEmpty() ? null : c.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activity", activity(st, act));
            m.put("attentionFlag", me != null && act.subscribers.containsKey(me.uid) ? 1 : 2);
            m.put("attentionInfo", attention(st, act));
            return m;
        }, "/roomActivity/findActivityDetail");
        s.route(c -> {
            Account me = c.me();
            RoomActivity act = st.activity(c.longOf("activityId", "aid", "id"));
            st.subscribe(me, act, !"2".equals(c.get("type")) && !"0".equals(c.get("status")));
            return attention(st, act);
        }, "/roomActivity/subscriptionActivity");

        // ---- discover page ----
        s.route(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> countries = new ArrayList<>();
            for (String code : st.roomCountries()) {
                Map<String, Object> ci = new LinkedHashMap<>();
                ci.put("country", code);
                ci.put("countryCode", code);
                countries.add(ci);
            }
            m.put("countryList", countries);
            List<Object> top = new ArrayList<>();
            List<Room> open = st.openRooms();
            for (int i = 0; i < Math.min(3, open.size()); i++) {
                Room r = open.get(i);
                Account owner = st.account(r.uid);
                Map<String, Object> ri = new LinkedHashMap<>();
                ri.put("uid", r.uid);
                ri.put("roomId", r.roomId);
                ri.put("title", r.title);
                ri.put("type", r.type);
                ri.put("avatar", r.avatar);
                ri.put("nick", owner.nick);
                ri.put("totalGoldNum", r.totalGift);
                ri.put("countryCode", owner.countryCode);
                top.add(ri);
            }
            m.put("topCountryRooms", top);
            m.put("offcialBanners", new ArrayList<>());
            m.put("roomActivitys", activities(st, st.activities(0, false), c));
            m.put("countryCodeList", st.roomCountries());
            return m;
        }, "/home/v2/getFindHotRooms");
        s.route(c -> {
            List<Room> rooms = countryRooms(st, c.get("countryCode"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomVoList", BackendRoutes.homeRooms(st, rooms, c));
            // the country's top three: wealth, charm and rooms
            String country = c.get("countryCode");
            m.put("rankVoList", countryTop(st, st.ranking(0, false, 0), country));
            m.put("rankVoListXd", countryTop(st, st.ranking(0, true, 0), country));
            m.put("rankVoListFj", countryTop(st, st.roomRanking(0), country));
            return m;
        }, "/home/v3/getCountryRooms");
        s.route(c -> BackendRoutes.homeRooms(st, countryRooms(st, c.get("countryCode")), c), "/home/getCountryRooms");
        s.route(c -> String.join(",", new ArrayList<String>()), "/home/getHideCountrys");
        s.route(c -> st.banners(), "/home/banner");

        // ---- mall: cars and headwear ----
        s.route(c -> {
            Account me = c.me();
            List<Object> out = new ArrayList<>();
            for (BackendState.MallItem item : st.mallItems()) {
                Map<String, Object> m = new LinkedHashMap<>();
                int left = st.daysLeft(me, item.id);
                m.put("approachId", item.id);
                m.put("approachName", item.name);
                m.put("type", item.type);
                m.put("effectiveTime", item.days);
                m.put("goldPrice", item.goldPrice);
                m.put("timeLimit", true);
                // 0 not owned, 1 owned, 2 owned and in use
                m.put("isPurse", left <= 0 ? 0 : item.id == me.carInUse || item.id == me.headwearInUse ? 2 : 1);
                m.put("discountGold", 0);
                m.put("allowPurse", item.allowPurse);
                m.put("picUrl", "");
                m.put("hasVggPic", false);
                m.put("vggUrl", "");
                m.put("daysRemaining", left);
                out.add(m);
            }
            return out;
        }, "/approach/list");
        s.route(c -> {
            Account me = c.me();
            long target = c.longOf("targetUid");
            Account receiver = target == 0 ? me : st.requireAccount(target);
            int itemId = (int) c.longOf("approachId", "headwearId");
            long paid = st.buyMallItem(me, receiver, itemId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", receiver.uid);
            m.put("approachId", itemId);
            m.put("approachDate", st.daysLeft(receiver, itemId));
            m.put("totalGoldNum", paid);
            m.put("createTime", System.currentTimeMillis());
            // the buyer's page reads the bought item under "approach"
            Map<String, Object> validity = new LinkedHashMap<>();
            validity.put("approach", m);
            return validity;
        }, "/approach/purse", "/approach/give");
        s.route(c -> {
            st.useMallItem(c.me(), (int) c.longOf("approachId", "headwearId"));
            return null;
        }, "/approach/use", "/headwear/use");

        // ---- daily sign-in ----
        s.route(c -> {
            Account me = c.me();
            int streak = st.signStreak(me);
            boolean signed = st.signedToday(me);
            int week = signed ? (streak - 1) / 7 : streak / 7;
            List<Object> missions = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                int n = week * 7 + day;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("missionId", day);
                m.put("missionName", "Day " + day);
                m.put("mcoinAmount", BackendState.signReward(day));
                m.put("itemType", 1);
                m.put("picUrl", "");
                m.put("missionStatus", n <= streak ? 3 : (!signed && n == streak + 1) ? 1 : 0);
                missions.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("listMissions", missions);
            m.put("memberLevel", st.memberLevelNow(me));
            m.put("signNum", streak);
            m.put("signStatus", signed ? 1 : 0);
            return m;
        }, "/mcoin/getSignMission");
        s.route(c -> {
            Account me = c.me();
            long gold = st.signIn(me);
            int level = st.memberLevelNow(me);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("awardName", gold + " coins");
            m.put("mcoinAmount", gold);
            m.put("memberLevel", level);
            m.put("pic", "1_/sign/reward.png");
            m.put("vipGold", gold * 2);
            m.put("vipBuyGold", BackendState.vipPrice(Math.min(BackendState.VIP_LEVELS, level + 1)));
            m.put("vipStatus", level == 0 ? 0 : level < 4 ? 1 : 2);
            return m;
        }, "/mcoin/achieve");
        s.route(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mcoinNum", c.me().mcoinNum);
            return m;
        }, "/mcoin/purse");

        // ---- medals ----
        s.route(c -> {
            Account me = c.me();
            List<Object> achievement = new ArrayList<>();
            for (int id = 1; id < BackendState.MEDAL_NAMES.length; id++) achievement.add(medal(st, me, id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("achievementMedal", achievement);
            m.put("activityMedal", new ArrayList<>());
            m.put("generMedal", new ArrayList<>());
            return m;
        }, "/medal/list");
        s.route(c -> {
            Account me = c.me();
            int gears = st.activateMedal(me, (int) c.longOf("medalId"));
            Map<String, Object> inner = new LinkedHashMap<>();
            inner.put("medalId", c.longOf("medalId"));
            inner.put("gears", gears);
            inner.put("imageUrl", "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", inner);
            return m;
        }, "/medal/use/activate");
        s.route(c -> {
            Account me = c.me();
            List<Object> adorn = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : me.adornMedals.entrySet()) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("adornSeq", e.getKey());
                a.put("medalId", e.getValue());
                a.put("imageUrl", "");
                adorn.add(a);
            }
            List<Object> mine = new ArrayList<>();
            for (Integer id : me.activatedMedals.keySet()) mine.add(medal(st, me, id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAdornMedal", adorn);
            m.put("achievementMedal", mine);
            m.put("activityMedal", new ArrayList<>());
            m.put("generMedal", new ArrayList<>());
            return m;
        }, "/medal/my");
        s.route(c -> {
            st.adornMedals(c.me(), c.params.get("medalIds"));
            return null;
        }, "/medal/my/save");

        // ---- room backgrounds ----
        s.route(c -> String.valueOf(BackendState.ROOM_BG_PRICE), "/room/bg/applyGoldNum");
        s.route(c -> {
            st.applyRoomBg(c.me(), c.get("picUrl"));
            return null;
        }, "/room/bg/apply");
        s.route(c -> roomBgs(c.me(), null), "/room/bg/applyList");
        s.route(c -> {
            Account me = c.me();
            Room r = c.longOf("roomId") == 0 ? st.roomOf(me.uid) : st.roomById(c.longOf("roomId"));
            return roomBgs(me, r);
        }, "/room/bg/list");
    }

    private static Map<String, Object> medal(BackendState st, Account me, int id) {
        long[] gears = BackendState.medalGears(id);
        List<Object> params = new ArrayList<>();
        for (int g = 0; g < gears.length; g++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("gears", g + 1);
            p.put("upgradeCondition", gears[g]);
            p.put("imageUrl", "");
            p.put("vggUrl", "");
            p.put("desc", BackendState.MEDAL_NAMES[id] + " " + (g + 1));
            params.add(p);
        }
        Integer activated = me.activatedMedals.get(id);
        int reached = st.medalGearsReached(me, id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("medalId", id);
        m.put("name", BackendState.MEDAL_NAMES[id]);
        m.put("medalName", BackendState.MEDAL_NAMES[id]);
        m.put("medalNameEn", BackendState.MEDAL_NAMES[id]);
        m.put("medalNameAr", BackendState.MEDAL_NAMES[id]);
        m.put("imageUrl", "");
        m.put("gears", activated == null ? 0 : activated);
        m.put("gross", st.medalProgress(me, id));
        m.put("gearsParams", params);
        // 1 activated, 0 not (yet).
        m.put("activationState", activated != null && activated == reached ? 1 : 0);
        return m;
    }

    /** The stock backgrounds (for a room) and the caller's bought ones that have not expired. */
    private static List<Object> roomBgs(Account me, Room room) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        int id = 0;
        if (room != null) {
            for (String stock : new String[]{"/bg/stock1.png", "/bg/stock2.png", "/bg/stock3.png"}) {
                out.add(roomBg(++id, stock, 0, room));
            }
        }
        for (Map.Entry<String, Long> e : me.roomBgs.entrySet()) {
            if (e.getValue() > now) out.add(roomBg(++id, e.getKey(), e.getValue(), room));
        }
        return out;
    }

    private static Map<String, Object> roomBg(int id, String picUrl, long expire, Room room) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("bgId", id);
        m.put("picUrl", picUrl);
        m.put("auditStatus", 1);
        m.put("expireTime", expire);
        m.put("endDate", expire);
        m.put("select", room != null && picUrl.equals(room.backPic));
        return m;
    }

    /** The first three of a board whose users are of the country (any country when it is empty). */
    private static List<Object> countryTop(BackendState st, List<Map.Entry<Long, Long>> sums, String countryCode) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sums) {
            Account a = st.account(e.getKey());
            if (out.size() == 3) break;
            if (a == null || (!countryCode.isEmpty() && !countryCode.equals(a.countryCode))) continue;
            Map<String, Object> m = BackendRoutes.userInfo(st, a);
            m.put("totalNum", e.getValue());
            out.add(m);
        }
        return out;
    }

    private static List<Room> countryRooms(BackendState st, String countryCode) {
        List<Room> out = new ArrayList<>();
        for (Room r : st.openRooms()) {
            Account owner = st.account(r.uid);
            if (countryCode.isEmpty() || countryCode.equals(owner.countryCode)) out.add(r);
        }
        return out;
    }

    static List<Object> activities(BackendState st, List<RoomActivity> list, Call c) {
        int pageSize = c == null ? 0 : c.intOf("pageSize", 0);
        int pageNum = c == null ? 1 : Math.max(1, c.intOf("pageNum", c.intOf("page", 1)));
        int from = pageSize > 0 ? Math.min(list.size(), (pageNum - 1) * pageSize) : 0;
        int to = pageSize > 0 ? Math.min(list.size(), from + pageSize) : list.size();
        List<Object> out = new ArrayList<>();
        Account me = c == null || c.first("ticket").isEmpty() ? null : c.me();
        for (int i = from; i < to; i++) {
            Map<String, Object> m = activity(st, list.get(i));
            // the viewer's flag: 1 subscribed, 2 not
            m.put("attention", me != null && list.get(i).subscribers.containsKey(me.uid) ? 1 : 2);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> activity(BackendState st, RoomActivity act) {
        Account owner = st.account(act.uid);
        Room r = st.roomOf(act.roomUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", act.id);
        m.put("uid", act.uid);
        m.put("roomUid", act.roomUid);
        m.put("roomId", r == null ? 0 : r.roomId);
        m.put("erbanNo", owner.erbanNo);
        m.put("nick", owner.nick);
        m.put("title", act.title);
        m.put("remark", act.remark);
        m.put("image", act.image);
        m.put("startTime", act.startTime);
        m.put("endTime", act.endTime());
        m.put("duration", act.duration);
        m.put("type", act.type);
        m.put("activityStatus", act.status(System.currentTimeMillis()));
        m.put("reviewStatus", act.reviewStatus);
        m.put("createTime", act.createTime);
        m.put("userNum", act.subscribers.size());
        m.put("roomTitle", r == null ? "" : r.title);
        m.put("roomImage", r == null ? "" : r.avatar);
        return m;
    }

    private static Map<String, Object> attention(BackendState st, RoomActivity act) {
        List<Object> record = new ArrayList<>();
        for (Map.Entry<Long, Long> e : act.subscribers.entrySet()) {
            Account a = st.account(e.getKey());
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("aid", act.id);
            u.put("uid", a.uid);
            u.put("avatar", a.avatar);
            u.put("status", 1);
            u.put("createTime", e.getValue());
            record.add(u);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userNum", act.subscribers.size());
        m.put("record", record);
        return m;
    }
}
