package com.velnonex.backend;

import com.velnonex.backend.BackendServer.Call;
import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Gift;
import com.velnonex.backend.BackendState.GiftRecord;
import com.velnonex.backend.BackendState.Refused;
import com.velnonex.backend.BackendState.Room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the route handlers of the app's own backend: binds each path the app calls
 * (ServiceApi, ActivityApi, LiveApi, the plain OkHttp paths, UriProvider's named routes and the
 * routes of the cores) to the {@link BackendState} action it performs, and writes the answers with
 * the field names of the app's beans (UserInfo, RoomInfo, WalletInfo, GiftInfo, TicketInfo ...).
 */
final class BackendRoutes {

    private BackendRoutes() {
    }

    static void register(BackendServer s, BackendState st) {
        // ---- start flow ----
        s.route(c -> initInfo(), "/client/init");
        s.route(c -> st.startupPages(), "/client/startupPage", "/client/startup/page");
        s.route(c -> st.switches(c.get("nameSpace")), "/client/config/switch", "/client/getSwitch");
        s.route(c -> {
            String id = c.get("configId");
            String value = st.config(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("configId", id);
            m.put("nameSpace", "");
            m.put("configName", id);
            m.put("configValue", value == null ? "" : value);
            m.put("configStatus", value == null ? 0 : 1);
            return m;
        }, "/client/config/getOne");
        s.route(c -> st.configs(), "/client/configure", "/client/config");
        s.route(c -> st.sensitiveWords().isEmpty() ? "" : ".*(" + String.join("|", st.sensitiveWords()) + ").*", "/sensitiveWord/regex");
        s.route(c -> version(st, c, false), "/version/get");
        s.route(c -> version(st, c, true), "/version/forceUpdate");
        s.route(c -> {
            Account me = c.me();
            synchronized (st) {
                return new LinkedHashMap<>(me.bans);
            }
        }, "/user/banned/check");

        // ---- account ----
        s.route(c -> loginInfo(st.signUp(c.first("phone", "mobile", "username"), c.first("password"))),
                "/acc/signup");
        s.route(c -> {
            if ("refresh_token".equals(c.get("grant_type"))) {
                return loginInfo(st.refresh(c.get("refresh_token")));
            }
            return loginInfo(st.login(c.first("phone", "username", "mobile"), c.first("password")));
        }, "/oauth/token", "/acc/login");
        s.route(c -> loginInfo(st.thirdLogin(c.first("openid", "openId", "unionid"),
                        c.intOf("type", 0), c.get("nick"), c.get("avatar"))),
                "/acc/third/login");
        s.route(c -> ticketInfo(st.ticketFor(c.first("access_token", "token")), c.first("issue_type")),
                "/oauth/ticket");
        s.route(c -> {
            String token = c.first("access_token");
            st.logout(token.isEmpty() ? c.me() : st.byAccessToken(token));
            return null;
        }, "/acc/logout");

        // ---- users ----
        s.route(c -> userInfo(st, st.requireAccount(c.longOf("queryUid", "uid"))),
                "/user/get", "/user/v3/get");
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (String id : c.first("uids", "uid").split(",")) {
                Account a = st.account(BackendState.longOf(id, 0));
                if (a != null) out.add(userInfo(st, a));
            }
            return out;
        }, "/user/list");
        s.route(c -> userInfo(st, updateUser(st, c.me(), c)), "/user/update", "/user/v2/update");
        s.route(c -> {
            Account me = c.me();
            me.online = c.intOf("status", 1);
            return null;
        }, "/user/saveOnLineStatus");
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("queryUid", "uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", a.uid);
            m.put("online", a.online);
            m.put("inRoomUid", a.inRoomUid);
            return m;
        }, "/user/getUserStatus");
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : st.receivedGifts(c.longOf("queryUid", "uid")).entrySet()) {
                Gift g = st.gift(e.getKey());
                Map<String, Object> m = giftInfo(g);
                m.put("reciveCount", e.getValue());
                m.put("giftNum", e.getValue());
                out.add(m);
            }
            return out;
        }, "/giftwall/get");
        s.route(c -> {
            Account me = c.me();
            st.follow(me, c.longOf("likedUid"), !"2".equals(c.get("type")));
            return null;
        }, "/fans/like");
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("uid"));
            return a.following.contains(c.longOf("isLikeUid"));
        }, "/fans/islike");

        // ---- rooms ----
        s.route(c -> {
            Room r = st.openRoom(c.me(), c.params);
            BackendBanners.roomOpened(st, r);
            return roomInfo(st, r);
        }, "/room/open");
        // "no room" is a success with no data: the room core takes it so (Home offers to create one),
        // the room screen shows the message
        s.route(c -> {
            Room r = st.roomOf(c.longOf("uid", "roomUid"));
            if (r == null) {
                throw new Refused(200, "this user has no room");
            }
            return roomInfo(st, r);
        }, "/room/get", "/room/v4/get");
        s.route(c -> {
            Account me = c.me();
            Room r = c.longOf("roomId") != 0 ? st.roomById(c.longOf("roomId"))
                    : st.roomOf(c.longOf("roomUid", "uid") == 0 ? me.uid : c.longOf("roomUid", "uid"));
            if (r == null) throw new Refused(1500, "this user has no room");
            if (r.uid != me.uid && !r.managers.contains(me.uid)) {
                throw new Refused(1501, "only the owner or a manager may edit the room");
            }
            st.updateRoom(r, c.params);
            return roomInfo(st, r);
        }, "/room/update", "/room/updateByAdmin");
        s.route(c -> {
            Room r = st.roomOf(c.me().uid);
            if (r == null) throw new Refused(1500, "you have no room");
            st.closeRoom(r);
            return null;
        }, "/room/close");
        s.route(c -> {
            Account me = c.me();
            Room r = st.roomOf(c.longOf("roomUid", "uid"));
            if (r == null) throw new Refused(1500, "no such room");
            st.enterRoom(me, r);
            return roomInfo(st, r);
        }, "/userroom/in");
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("queryUid", "uid"));
            Room r = a.inRoomUid == 0 ? null : st.roomOf(a.inRoomUid);
            return r == null ? null : roomInfo(st, r);
        }, "/userroom/get", "/userroom/v2/get");
        s.route(c -> {
            Room r = st.roomOf(c.longOf("roomUid", "uid"));
            if (r == null) throw new Refused(1500, "no such room");
            List<Object> out = new ArrayList<>();
            for (Long uid : new ArrayList<>(r.members)) out.add(userInfo(st, st.account(uid)));
            return out;
        }, "/userroom/list", "/room/member/list");
        s.route(c -> {
            // the room screen asks by room id (room_id), the settings by the owner's uid
            long roomId = c.longOf("room_id", "roomId");
            Room r = roomId != 0 ? st.roomById(roomId) : st.roomOf(c.longOf("roomUid", "uid"));
            if (r == null) throw new Refused(1500, "no such room");
            List<Object> out = new ArrayList<>();
            for (Long uid : r.managers) {
                Map<String, Object> m = userInfo(st, st.account(uid));
                m.put("account", String.valueOf(uid));
                out.add(m);
            }
            return out;
        }, "/imroom/v1/fetchRoomManagers");
        s.route(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Room> open = st.openRooms();
            int hot = Math.min(3, open.size());
            m.put("hotRooms", homeRooms(st, open.subList(0, hot), null));
            // the list goes on below the hot rooms: it holds none of them
            m.put("listRoom", homeRooms(st, open.subList(hot, open.size()), c));
            m.put("banners", st.banners());
            return m;
        }, "/home/v2/hotindex", "/room/hotRecommend");
        s.route(c -> {
            // the rooms of one tag; with no tag, every open room
            List<Room> rooms = st.openRooms();
            String tag = c.get("tagId");
            if (!tag.isEmpty()) rooms.removeIf(r -> !tag.equals(r.tagId));
            return homeRooms(st, rooms, c);
        }, "/room/list");
        s.route(c -> homeRooms(st, st.searchRooms(c.first("key", "searchKey", "keyword")), c), "/room/search", "/search/room");
        s.route(c -> roomTags(), "/room/tag/all");

        // ---- wallet ----
        s.route(c -> walletInfo(c.me()), "/purse/query", "/purse/get");
        s.route(c -> {
            Account me = st.exchangeDiamonds(c.me(), c.longOf("diamondNum"));
            Map<String, Object> m = walletInfo(me);
            m.put("exchangeGoldNum", c.longOf("diamondNum"));
            return m;
        }, "/change/gold");
        s.route(c -> walletInfo(st.grantGold(c.longOf("uid"), c.longOf("goldNum"))), "/standin/grantGold");

        // ---- gifts ----
        s.route(c -> {
            Account me = c.first("ticket").isEmpty() ? null : c.me();
            List<Object> out = new ArrayList<>();
            for (Gift g : st.gifts()) {
                Map<String, Object> m = giftInfo(g);
                m.put("userGiftPurseNum", me == null ? 0 : me.giftPurse.getOrDefault(g.giftId, 0));
                if (g.hasEffect) m.put("vggUrl", "http://" + c.headers.get("Host") + g.vggUrl);
                out.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gift", out);
            return m;
        }, "/gift/listV3", "/gift/list");
        s.route(c -> {
            Account me = c.me();
            List<Long> targets = new ArrayList<>();
            for (String t : c.first("targetUids", "targetUid").split(",")) {
                if (!t.trim().isEmpty()) targets.add(BackendState.longOf(t, 0));
            }
            Room room = st.roomOf(c.longOf("roomUid"));
            int boxLevel = room == null ? 0 : BackendState.boxLevel(room);
            List<GiftRecord> recs = st.sendGift(me, (int) c.longOf("giftId"), c.intOf("giftNum", 1),
                    targets, c.longOf("roomUid"), "true".equals(c.get("useDiamond")));
            Map<String, Object> info = giftReceiveInfo(st, me, recs);
            BackendBanners.giftSent(st, recs, info);
            BackendState.Pk pk = room == null ? null : st.currentPk(room.uid);
            if (pk != null && pk.status == 1) BackendRoutes4.tellPk(st, pk);
            if (room != null && BackendState.boxLevel(room) > boxLevel) {
                // the gifts filled the room's jewel box: it opens for the room (first 64, second 641)
                Map<String, Object> box = new LinkedHashMap<>();
                box.put("roomId", room.roomId);
                box.put("boxLevel", BackendState.boxLevel(room));
                st.tellRoom(room, null, 64, 641, box);
            }
            return info;
        }, "/gift/sendV3", "/gift/send", "/gift/sendWholeMicro", "/gift/sendWhole");
        s.route(c -> ranked(st, st.ranking(c.longOf("roomUid", "uid"), "2".equals(c.get("type")),
                since(c.first("dataType", "dateType"))), c),
                "/roomctrb/queryByType", "/roomctrb/rank");
        s.route(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            if ("4".equals(c.get("type"))) {
                // the CP board: couples by their experience
                List<Object> rows = new ArrayList<>();
                for (BackendState.Couple cp : st.couplesByExperience()) {
                    Map<String, Object> dto = BackendRoutes4.couple(st, cp);
                    dto.put("totalNum", cp.cpExperience);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("coupleDto", dto);
                    row.put("totalNum", cp.cpExperience);
                    rows.add(row);
                }
                m.put("rankVoList", rows);
                return m;
            }
            // the app's boards: 1 charm (received), 2 wealth (sent), 3 rooms
            long since = since(c.first("datetype", "dateType", "dataType"));
            List<Map.Entry<Long, Long>> sums = "3".equals(c.get("type")) ? st.roomRanking(since)
                    : st.ranking(0, "1".equals(c.get("type")), since);
            // a country's board holds only its users
            String country = c.first("countryCode");
            if (!country.isEmpty()) {
                sums.removeIf(e -> !country.equals(st.account(e.getKey()).countryCode));
            }
            m.put("rankVoList", ranked(st, sums, c));
            return m;
        }, "/allrank/geth5");
        s.route(c -> ranked(st, st.supporters(c.longOf("queryUid", "uid")), c), "/user/supporter");

    }

    /** Start of the period a ranking covers: 1 day, 2 week, 3 month, anything else all time. */
    static long since(String dateType) {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        switch (dateType) {
            case "1": return now - day;
            case "2": return now - 7 * day;
            case "3": return now - 30 * day;
            default: return 0;
        }
    }

    /** Users with their summed gold as RankingInfo rows (totalNum, ranking), paged. */
    static List<Object> ranked(BackendState st, List<Map.Entry<Long, Long>> sums, Call c) {
        int pageSize = c.intOf("pageSize", 0);
        int pageNum = Math.max(1, c.intOf("pageNum", c.intOf("page", 1)));
        int from = pageSize > 0 ? (pageNum - 1) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(sums.size(), from + pageSize) : sums.size();
        List<Object> out = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> m = userInfo(st, st.account(sums.get(i).getKey()));
            m.put("totalNum", sums.get(i).getValue());
            m.put("sumGold", sums.get(i).getValue());
            m.put("ranking", i + 1);
            out.add(m);
        }
        return out;
    }

    // ---- answers in the beans' shapes ----

    private static Object initInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", "");
        m.put("faceJson", null);
        m.put("splashVo", null);
        m.put("startPicList", new ArrayList<>());
        return m;
    }

    /** Compares dotted versions; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? BackendState.intOf(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? BackendState.intOf(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static Object version(BackendState st, Call c, boolean force) {
        String mine = c.first("appVersion", "version");
        boolean older = !mine.isEmpty() && compareVersions(mine, st.latestVersion()) < 0;
        boolean mustUpdate = !mine.isEmpty() && compareVersions(mine, st.forceUpdateBelow()) < 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", mustUpdate ? 3 : older ? 2 : 1);
        m.put("isForce", mustUpdate);
        m.put("forceUpdate", force && mustUpdate);
        m.put("updateVersion", st.latestVersion());
        m.put("updateVersionDesc", older ? "A newer version is available." : "");
        m.put("downloadUrl", "");
        return m;
    }

    private static Map<String, Object> loginInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("access_token", a.accessToken);
        m.put("token", a.accessToken);
        m.put("refresh_token", a.refreshToken);
        m.put("token_type", "bearer");
        m.put("expires_in", 7 * 24 * 3600);
        m.put("netEaseToken", a.accessToken);
        m.put("ticket", a.ticket);
        m.put("phone", a.phone);
        m.put("erbanNo", a.erbanNo);
        return m;
    }

    private static Map<String, Object> ticketInfo(Account a, String issueType) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("ticket", a.ticket);
        t.put("expires_in", String.valueOf(3600));
        List<Object> list = new ArrayList<>();
        list.add(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("issue_type", issueType == null || issueType.isEmpty() ? "multi" : issueType);
        m.put("tickets", list);
        m.put("uid", a.uid);
        return m;
    }

    private static Account updateUser(BackendState st, Account a, Call c) {
        Map<String, String> p = c.params;
        if (p.containsKey("nick")) {
            String nick = p.get("nick").trim();
            if (nick.isEmpty()) throw new Refused(400, "nick may not be empty");
            a.nick = nick;
        }
        if (p.containsKey("avatar")) a.avatar = p.get("avatar");
        if (p.containsKey("gender")) a.gender = c.intOf("gender", a.gender);
        if (p.containsKey("birth")) a.birth = p.get("birth");
        if (p.containsKey("userDesc")) a.userDesc = p.get("userDesc");
        if (p.containsKey("countryCode")) a.countryCode = p.get("countryCode");
        if (p.containsKey("followPower") || p.containsKey("cloakingPower")) {
            // VIP privilege switches: only VIP levels above 3 may change them
            if (st.memberLevelNow(a) <= 3) throw new Refused(1333, "this privilege needs VIP4 or higher");
            if (p.containsKey("followPower")) a.followPower = c.intOf("followPower", a.followPower);
            if (p.containsKey("cloakingPower")) a.cloakingPower = c.intOf("cloakingPower", a.cloakingPower);
        }
        return a;
    }

    static int level(long value) {
        int lv = 0;
        long need = 100;
        while (value >= need && lv < 100) {
            lv++;
            need *= 2;
        }
        return lv;
    }

    static Map<String, Object> userInfo(BackendState st, Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("erbanNo", a.erbanNo);
        m.put("nick", a.nick);
        m.put("avatar", a.avatar);
        m.put("followPower", a.followPower);
        m.put("cloakingPower", a.cloakingPower);
        m.put("gender", a.gender);
        m.put("birth", a.birth);
        m.put("userDesc", a.userDesc);
        m.put("countryCode", a.countryCode);
        m.put("phone", a.phone);
        m.put("defUser", 1);
        m.put("charmValue", a.charmValue);
        m.put("charmLevel", level(a.charmValue));
        m.put("experValue", a.experValue);
        m.put("experLevel", level(a.experValue));
        m.put("memberLevel", st.memberLevelNow(a));
        m.put("carId", st.daysLeft(a, a.carInUse) > 0 ? a.carInUse : 0);
        m.put("headwearId", st.daysLeft(a, a.headwearInUse) > 0 ? a.headwearInUse : 0);
        m.put("isFirstCharge", a.isFirstCharge);
        m.put("fansNum", a.fans.size());
        m.put("followNum", a.following.size());
        m.put("inviteCode", String.valueOf(a.erbanNo));
        m.put("shareCode", String.valueOf(a.erbanNo));
        m.put("createTime", a.createTime);
        m.put("needShowEnter", !a.enteredRoom);
        // 1 online, 2 in a room (the lists show "find him" for 2)
        m.put("onlineStatus", a.inRoomUid != 0 ? 2 : a.online);
        Room r = st.roomOf(a.uid);
        m.put("roomId", r == null ? 0 : r.roomId);
        return m;
    }

    static Map<String, Object> roomInfo(BackendState st, Room r) {
        Map<String, Object> m = new LinkedHashMap<>();
        Account owner = st.account(r.uid);
        m.put("uid", r.uid);
        m.put("roomId", r.roomId);
        m.put("erbanNo", owner == null ? 0 : owner.erbanNo);
        m.put("title", r.title);
        m.put("avatar", r.avatar);
        m.put("roomDesc", r.roomDesc);
        m.put("roomNotice", r.roomNotice);
        m.put("playInfo", r.playInfo);
        m.put("backPic", r.backPic);
        m.put("backPicUrl", r.backPic);
        m.put("roomPwd", r.roomPwd);
        m.put("tagId", BackendState.intOf(r.tagId, 0));
        m.put("roomTag", r.roomTag.isEmpty() ? tagName(r.tagId) : r.roomTag);
        m.put("type", r.type);
        m.put("valid", r.valid);
        m.put("publicChatSwitch", r.publicChatSwitch);
        m.put("giftEffectSwitch", r.giftEffectSwitch);
        m.put("giftCardSwitch", r.giftCardSwitch);
        m.put("charmOpen", r.charmOpen);
        m.put("onlineNum", r.members.size());
        m.put("userInroomNum", r.members.size());
        m.put("openTime", r.openTime);
        m.put("totalGift", r.totalGift);
        int box = BackendState.boxLevel(r);
        m.put("boxLevel", box);
        m.put("boxEnergy", r.totalGift);
        m.put("totalEnergy", BackendState.BOX_ENERGY[Math.min(box, BackendState.BOX_ENERGY.length - 1)]);
        m.put("serverRedenvelopeSwitch", r.redenvelopeSwitch);
        m.put("sendUidNum", st.ranking(r.uid, false, 0).size());
        m.put("roomFans", String.valueOf(st.roomFans(r.uid)));
        return m;
    }

    static List<Object> homeRooms(BackendState st, List<Room> rooms, Call c) {
        int pageSize = c == null ? 0 : c.intOf("pageSize", 0);
        int pageNum = c == null ? 1 : Math.max(1, c.intOf("pageNum", c.intOf("page", 1)));
        List<Object> out = new ArrayList<>();
        int from = pageSize > 0 ? (pageNum - 1) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(rooms.size(), from + pageSize) : rooms.size();
        for (int i = from; i < to; i++) {
            Room r = rooms.get(i);
            Map<String, Object> m = roomInfo(st, r);
            Account owner = st.account(r.uid);
            m.put("nick", owner == null ? "" : owner.nick);
            m.put("gender", owner == null ? 0 : owner.gender);
            m.put("userAvatar", owner == null ? "" : owner.avatar);
            m.put("countryCode", owner == null ? "" : owner.countryCode);
            m.put("ranking", i + 1);
            out.add(m);
        }
        return out;
    }

    /** The room labels, by the ids and names the app shows them with. */
    private static final int[] TAG_IDS = {2, 1, 8, 3};
    private static final String[] TAG_NAMES = {"Chat", "Sing", "Friends", "Game"};

    private static String tagName(String tagId) {
        for (int i = 0; i < TAG_IDS.length; i++) if (TAG_IDS[i] == BackendState.intOf(tagId, 0)) return TAG_NAMES[i];
        return "";
    }

    private static List<Object> roomTags() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < TAG_NAMES.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", TAG_IDS[i]);
            m.put("name", TAG_NAMES[i]);
            m.put("pict", "");
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> walletInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("goldNum", a.goldNum);
        m.put("diamondNum", a.diamondNum);
        m.put("depositNum", 0);
        m.put("chargeGoldNum", 0);
        return m;
    }

    static Map<String, Object> giftInfo(Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", g.giftId);
        m.put("giftName", g.giftName);
        m.put("giftType", g.giftType);
        m.put("giftGroup", g.giftGroup);
        m.put("goldPrice", g.goldPrice);
        m.put("giftUrl", g.giftUrl);
        m.put("picUrl", g.giftUrl);
        m.put("vggUrl", g.vggUrl);
        m.put("hasEffect", g.hasEffect);
        m.put("fullScreen", g.fullScreen ? 2 : 1);
        m.put("hasLatest", false);
        m.put("hasTimeLimit", false);
        m.put("userGiftPurseNum", 0);
        return m;
    }

    private static Map<String, Object> giftReceiveInfo(BackendState st, Account me, List<GiftRecord> recs) {
        GiftRecord first = recs.get(0);
        Account target = st.account(first.targetUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", me.uid);
        m.put("nick", me.nick);
        m.put("avatar", me.avatar);
        Gift g = st.gift(first.giftId);
        m.put("giftId", first.giftId);
        m.put("giftNum", first.giftNum);
        m.put("gifttype", g.giftType);
        m.put("giftPic", g.giftUrl);
        m.put("roomUid", first.roomUid);
        Room r = st.roomOf(first.roomUid);
        m.put("roomId", r == null ? 0 : r.roomId);
        m.put("targetUid", target.uid);
        m.put("targetNick", target.nick);
        m.put("targetAvatar", target.avatar);
        List<Long> uids = new ArrayList<>();
        List<Object> uidAndNick = new ArrayList<>();
        for (GiftRecord rec : recs) {
            Account t = st.account(rec.targetUid);
            uids.add(t.uid);
            Map<String, Object> un = new LinkedHashMap<>();
            un.put("uid", me.uid);
            un.put("avatar", me.avatar);
            un.put("targetUid", t.uid);
            un.put("targetNick", t.nick);
            un.put("targetAvatar", t.avatar);
            un.put("giftId", rec.giftId);
            un.put("giftNum", rec.giftNum);
            uidAndNick.add(un);
        }
        m.put("targetUids", uids);
        m.put("targetUidAndNick", uidAndNick);
        m.put("goldNum", me.goldNum);
        m.put("useGiftPurseGold", recs.size() * first.goldNum);
        return m;
    }
}
