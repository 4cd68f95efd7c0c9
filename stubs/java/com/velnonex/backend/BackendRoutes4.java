package com.velnonex.backend;

import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Gift;
import com.velnonex.backend.BackendState.Refused;
import com.velnonex.backend.BackendState.Room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's own backend, fourth part: what a room shows on entry, room settings,
 * the user's property page, pretty numbers, charge orders and payment notices (which stay unpaid:
 * no store receipt can be checked here), and the small routes left (countries, chat, VIP gift).
 */
final class BackendRoutes4 {

    private BackendRoutes4() {
    }

    static void register(BackendServer s, BackendState st) {
        // ---- what a room shows on entry ----
        s.route(c -> {
            Room r = st.roomById(c.longOf("roomId"));
            if (r == null) throw new Refused(1500, "no such room");
            BackendState.RedEnvelope e = st.openRedEnvelope(r.roomId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("roomActivitys", BackendRoutes3.activities(st, st.activities(r.uid, false), null));
            m.put("redenvelopeInfo", e == null || r.redenvelopeSwitch == 0 ? null : BackendRoutes2.redEnvelope(st, e));
            BackendState.Pk pk = st.currentPk(r.uid);
            m.put("pkInfo", pk == null ? null : pkInfo(st, pk));
            BackendState.Turntable t = st.turntable(r.uid);
            m.put("turnplateInfo", t.status == 0 ? null : turntableState(st, t));
            m.put("moraInfo", new ArrayList<>());
            m.put("treasureInfo", null);
            m.put("listWinActivity", new ArrayList<>());
            m.put("chargeGiftPic", null);
            BackendState.Ludo ludo = st.ludo(r.uid);
            m.put("flyVo", ludo.status == 0 ? null : ludoInfo(st, ludo, c));
            return m;
        }, "/activity/queryRoomAll");
        // No campaigns run on the stand-in, so no campaign pop-ups.
        s.route(c -> new ArrayList<>(), "/activity/getActivityTopUser");
        s.route(c -> {
            Account me = c.me();
            Room r = st.roomById(c.longOf("roomId"));
            if (r == null) throw new Refused(1500, "no such room");
            if (r.uid != me.uid && !r.managers.contains(me.uid)) {
                throw new Refused(1501, "only the owner or a manager may do this");
            }
            r.redenvelopeSwitch = "1".equals(c.get("type")) ? 1 : 0;
            return null;
        }, "/redenvelope/uptRedenvelopeSwitch");

        // ---- the user's property page ----
        s.route(c -> {
            Account a = st.requireAccount(c.longOf("queryUid", "uid"));
            List<Object> gifts = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : st.receivedGifts(a.uid).entrySet()) {
                Gift g = st.gift(e.getKey());
                Map<String, Object> m = BackendRoutes.giftInfo(g);
                m.put("reciveCount", e.getValue());
                gifts.add(m);
            }
            List<Object> cars = new ArrayList<>();
            List<Object> headwear = new ArrayList<>();
            for (BackendState.MallItem item : st.mallItems()) {
                int left = st.daysLeft(a, item.id);
                if (left == 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", item.id);
                m.put("name", item.name);
                m.put(item.type == 1 ? "carId" : "headwearId", item.id);
                m.put(item.type == 1 ? "carName" : "headwearName", item.name);
                m.put("daysRemaining", left);
                m.put("picUrl", "");
                (item.type == 1 ? cars : headwear).add(m);
            }
            List<Object> medals = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : a.activatedMedals.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("medalId", e.getKey());
                m.put("name", BackendState.MEDAL_NAMES[e.getKey()]);
                m.put("gears", e.getValue());
                m.put("medalImage", "");
                medals.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gift", gifts);
            m.put("giftCar", cars);
            m.put("headwear", headwear);
            m.put("medal", medals);
            m.put("supporter", BackendRoutes.ranked(st, st.supporters(a.uid), c));
            // the profile shows one pair (PropertyAllBean.couple): the user's first
            List<BackendState.Couple> cps = st.couplesOf(a.uid);
            m.put("couple", cps.isEmpty() ? null : couple(st, cps.get(0)));
            return m;
        }, "/user/propertyAll");

        // ---- pretty numbers ----
        s.route(c -> {
            Account me = c.me();
            // classes are the digit counts; a class's levels are the VIP levels its numbers need
            // (level id = ruleLevel + 1); the library is paged 25 a page
            List<BackendState.PrettyNumber> forSale = st.numbersForSale();
            List<Object> classes = new ArrayList<>();
            int classify = c.intOf("classifyId", c.intOf("cid", 0));
            for (int digits = 3; digits <= 5; digits++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", digits);
                m.put("rule", digits + " digits");
                classes.add(m);
            }
            if (classify == 0) classify = 3;
            java.util.TreeSet<Integer> ruleLevels = new java.util.TreeSet<>();
            for (BackendState.PrettyNumber p : forSale) if (p.classify == classify) ruleLevels.add(p.ruleLevel);
            List<Object> levels = new ArrayList<>();
            for (int rl : ruleLevels) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", rl + 1);
                m.put("cid", classify);
                m.put("createRule", rl == 0 ? "Anyone" : "VIP" + rl);
                levels.add(m);
            }
            int levelId = c.intOf("levelId", c.intOf("lid", 0));
            if (levelId == 0 && !ruleLevels.isEmpty()) levelId = ruleLevels.first() + 1;
            int page = Math.max(1, c.intOf("page", 1));
            int size = Math.max(1, c.intOf("pageSize", 25));
            List<Object> lib = new ArrayList<>();
            int n = 0;
            for (BackendState.PrettyNumber p : forSale) {
                if (p.classify != classify || p.ruleLevel + 1 != levelId) continue;
                if (n++ < (page - 1) * size || lib.size() >= size) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("erbanNo", p.erbanNo);
                m.put("gold", String.valueOf(p.gold));
                m.put("discountGold", String.valueOf(p.gold));
                m.put("discountFlag", 0);
                m.put("ruleLevel", p.ruleLevel);
                lib.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("erbanNoClassify", classes);
            m.put("erbanNoLevel", levels);
            m.put("erbanNoLibrary", lib);
            return m;
        }, "/prettyErbanNo/getPrettyErbanNoLibrary");
        s.route(c -> {
            Account me = c.me();
            int numberId = (int) c.longOf("id", "libraryId", "erbanNoId");
            long erbanNo = c.longOf("erbanNo");
            for (BackendState.PrettyNumber p : st.numbersForSale()) if (erbanNo != 0 && p.erbanNo == erbanNo) numberId = p.id;
            BackendState.NumberGift g;
            try {
                g = st.buyNumber(me, numberId, c.longOf("targetUid"));
            } catch (Refused r) {
                // the shop reads "needs VIP" and "gold too short" from the answer's data
                if (r.code != 1333 && r.code != BackendState.CODE_BALANCE_SHORT) throw r;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", r.code);
                m.put("message", r.getMessage());
                return m;
            }
            Map<String, Object> m = numberGift(st, g);
            m.put("userList", new ArrayList<>());
            return m;
        }, "/prettyErbanNo/buyErbanNo");
        s.route(c -> numberGift(st, st.answerNumberGift(c.me(), (int) c.longOf("id", "recordId"), c.intOf("status", 0))),
                "/prettyErbanNo/updateErbanNoGiveRecord");
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            // the gifts still waiting for the receiver's answer
            for (BackendState.NumberGift g : st.numberGiftsTo(c.me().uid)) if (g.status == 0) out.add(numberGift(st, g));
            return out;
        }, "/prettyErbanNo/giveRecordList");

        // ---- charge orders and store notices ----
        s.route(c -> order(st.createOrder(c.me(), c.first("chargeProdId", "prodId"), "google")),
                "/overseasCharge/createOrder");
        s.route(c -> order(st.createOrder(c.me(), c.first("chargeProdId", "prodId"), "huawei")),
                "/overseasCharge/huawei/createOrder");
        s.route(c -> {
            Map<String, Object> m = order(st.createOrder(c.me(), c.first("chargeProdId", "prodId"), "web"));
            String host = c.headers.get("Host");
            m.put("requestUrl", "http://" + (host == null ? "127.0.0.1" : host) + "/pay/" + m.get("orderId") + ".html");
            return m;
        }, "/overseasCharge/createWebOrder");
        s.route(c -> {
            // every store notice is kept, as a payment server logs receipts, before it is checked
            BackendRoutes2.report(st, "storeNotice", c, true);
            return st.payOrder(c.me(), c.first("orderId", "chargeRecordId"));
        }, "/overseasCharge/googlePayNotify", "/overseasCharge/huawei/notify");
        s.route(c -> {
            Account me = c.me();
            st.failOrder(me, c.first("chargeRecordId", "orderId"));
            return BackendRoutes2.report(st, "payFail", c, true);
        }, "/overseasCharge/payFail");
        s.route(c -> BackendRoutes2.report(st, "googlePayError", c, false), "/overseasCharge/googlePayErrorLog");

        // ---- treasure box ----
        s.route(c -> {
            Account me = c.me();
            Room r = st.roomById(c.longOf("roomId"));
            if (r == null) throw new Refused(1500, "no such room");
            // level 0 asks for the room's current box: the first one still locked (the last when all are open)
            int level = c.intOf("boxLevel", 0) > 0 ? c.intOf("boxLevel", 0)
                    : Math.min(BackendState.BOX_ENERGY.length, BackendState.boxLevel(r) + 1);
            List<Object> rewards = new ArrayList<>();
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("rewardName", "gold");
            reward.put("rewardNum", 20 * level);
            reward.put("gold", String.valueOf(20 * level));
            reward.put("day", 0);
            reward.put("picUrl", "");
            rewards.add(reward);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("boxEnergy", r.totalGift);
            m.put("totalEnergy", BackendState.boxEnergyNeeded(level));
            m.put("userEnergy", st.energyOf(r.uid, me.uid));
            m.put("lastBoxLevel", level);
            m.put("unlockFlag", BackendState.boxLevel(r) >= level);
            m.put("rewardDtos", rewards);
            m.put("devoteUsers", BackendRoutes.ranked(st, st.ranking(r.uid, false, 0), c));
            return m;
        }, "/treasureBox/findTreasureReward");
        s.route(c -> {
            Account me = c.me();
            Room r = st.roomById(c.longOf("roomId"));
            if (r == null) throw new Refused(1500, "no such room");
            long gold = st.receiveBox(me, r, c.intOf("boxLevel", 0));
            BackendBanners.boxOpened(st, me, r, c.intOf("boxLevel", 0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rewardName", "gold");
            m.put("rewardNum", gold);
            m.put("picUrl", "");
            List<Object> out = new ArrayList<>();
            out.add(m);
            return out;
        }, "/treasureBox/receiveTreasureReward");

        // ---- lottery draws ----
        s.route(c -> {
            Account me = c.me();
            int type = BackendState.intOf(c.first("type", "doDrawType", "dialogType"), 1);
            // the machines send a tier code: 1, 2 or 5 for one, ten or a hundred draws
            int code = BackendState.intOf(c.first("drawCount", "count", "num"), 1);
            int times = code == 2 ? 10 : code == 5 ? 100 : code;
            Map<Integer, Integer> won = st.draw(me, type, times, c.longOf("roomId"));
            List<Object> gifts = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                Map<String, Object> g = eggGift(st.gift(e.getKey()), e.getValue());
                gifts.add(g);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("drawGift", gifts);
            m.put("giftcars", new ArrayList<>());
            m.put("hearwears", new ArrayList<>());
            m.put("medalGifts", new ArrayList<>());
            m.put("medal", null);
            m.put("medalDay", "");
            m.put("goldNum", me.goldNum);
            return m;
        }, "/lotterybox/draw");
        s.route(c -> {
            int type = BackendState.intOf(c.first("doDrawType", "type"), 1);
            if (type < 1 || type >= BackendState.DRAW_POOLS.length) throw new Refused(404, "no such draw");
            List<Object> out = new ArrayList<>();
            for (int[] p : BackendState.DRAW_POOLS[type]) out.add(BackendRoutes.giftInfo(st.gift(p[0])));
            return out;
        }, "/lotterybox/prizePool", "/lotterybox/luckyPrizePool");
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (BackendState.DrawRecord d : st.lastDraws(BackendState.intOf(c.first("doDrawType", "type"), 0), 20)) {
                Account a = st.account(d.uid);
                Gift g = st.gift(d.giftId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", a.uid);
                m.put("nick", a.nick);
                m.put("giftId", g.giftId);
                m.put("giftName", g.giftName);
                m.put("giftNum", d.giftNum);
                m.put("goldPrice", g.goldPrice);
                out.add(m);
            }
            return out;
        }, "/lotterybox/lastDrawRecord");

        // ---- couples ----
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (BackendState.Couple cp : st.couplesOf(c.longOf("queryUid", "uid"))) out.add(couple(st, cp));
            return out;
        }, "/couple/findAllCouple");
        s.route(c -> {
            st.liftCouple(c.me(), c.longOf("cpId", "id"));
            return null;
        }, "/couple/liftCouple");

        // ---- Ludo tables and game tokens ----
        // the app sends its mode as the pattern: 0 two players, 1 four
        s.route(c -> ludoInfo(st, st.createLudo(c.me(), c.longOf("roomUid"), ludoPattern(c.intOf("pattern", 4))), c),
                "/room/fly/create");
        // the app counts seats from 0 (the table from 1) and sends its mode back as the pattern
        s.route(c -> ludoInfo(st, st.joinLudo(c.me(), c.longOf("roomUid"), c.intOf("position", 0) + 1), c),
                "/room/fly/join");
        s.route(c -> ludoInfo(st, st.startLudo(c.me(), c.longOf("roomUid")), c), "/room/fly/start");
        s.route(c -> String.valueOf(st.ludo(c.longOf("roomUid")).status), "/room/fly/state");
        s.route(c -> ludoMembers(st, st.endLudo(c.me(), c.longOf("roomUid"))), "/room/fly/end/user");
        s.route(c -> ludoMembers(st, st.exitLudo(c.me(), c.longOf("roomUid"))), "/room/fly/exit");
        // the token alone: PkRoomRepository hands the answer's data to the game page as its token
        s.route(c -> st.gameToken(c.me()), "/room/getHKYSToken");

        // ---- room PK ----
        s.route(c -> {
            Account me = c.me();
            long room = c.longOf("createRoomUid") == 0 ? me.uid : c.longOf("createRoomUid");
            boolean offered = st.currentPk(room) == null;
            Map<String, Object> info = tellPk(st, st.createPk(me, room, c.intOf("pkDuration", 0), (int) c.longOf("giftId")));
            // a new offer is the PK invite: everyone online hears of it
            if (offered) BackendBanners.pkOffered(st, info);
            return info;
        }, "/room/pk/create");
        s.route(c -> {
            List<Object> list = new ArrayList<>();
            for (BackendState.Pk p : st.pkHall()) list.add(pkInfo(st, p));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("pkList", list);
            // the hall as RoomPkListBean reads it: offers waiting, PKs running, recent wins
            m.put("waitingList", list);
            List<Object> ongoing = new ArrayList<>();
            for (BackendState.Pk p : st.pkOngoing()) ongoing.add(pkInfo(st, p));
            m.put("ongoingList", ongoing);
            m.put("winList", pkWins(st));
            return m;
        }, "/room/pk/pkHall");
        s.route(c -> {
            Account me = c.me();
            long room = c.longOf("reciveRoomUid") == 0 ? me.uid : c.longOf("reciveRoomUid");
            return tellPk(st, st.acceptPk(me, c.longOf("createRoomUid"), room));
        }, "/room/pk/recive");
        s.route(c -> tellPk(st, st.cancelPk(c.me(), c.longOf("pkRecordId"))), "/room/pk/cancel");
        s.route(c -> tellPk(st, st.surrenderPk(c.me(), c.longOf("pkRecordId"))), "/room/pk/surrender");
        s.route(c -> pkWins(st), "/room/pk/roomPkWinList");

        // ---- turntable ----
        s.route(c -> {
            // the state as the caller sees it: goldNum is the caller's own gold (what the
            // organiser's setting sheet checks the entry fee against)
            Map<String, Object> m = turntableState(st, st.turntable(c.longOf("roomUid")));
            m.put("goldNum", c.me().goldNum);
            return m;
        }, "/turnplate/getState/v2");
        // the room hears of it (first 57): 574 opened (its organiser's entry), 571 who joined,
        // 575 the result, drawn as it starts: the winner takes the pond, the others are out (2)
        s.route(c -> {
            BackendState.Turntable t = st.createTurntable(c.me(), c.longOf("roomUid"), c.longOf("goldNum"));
            st.tellRoom(st.roomOf(t.roomUid), null, 57, 574, turntableMember(st, t, t.sponsorUid));
            return turntableState(st, t);
        }, "/turnplate/create/v2");
        s.route(c -> {
            List<Object> members = turntableMembers(st, st.joinTurntable(c.me(), c.longOf("roomUid")));
            st.tellRoom(st.roomOf(c.longOf("roomUid")), null, 57, 571, members);
            return members;
        }, "/turnplate/join/v2");
        s.route(c -> {
            Map<String, Object> state = turntableState(st, st.startTurntable(c.me(), c.longOf("roomUid")));
            BackendState.Turntable t = st.endTurntable(c.me(), c.longOf("roomUid"));
            List<Object> result = turntableMembers(st, t);
            for (Object m : result) {
                ((Map<String, Object>) m).put("userStatus", ((Map<?, ?>) m).get("uid").equals(t.winnerUid) ? 3 : 2);
            }
            st.tellRoom(st.roomOf(t.roomUid), null, 57, 575, result);
            return state;
        }, "/turnplate/start/v2");
        s.route(c -> {
            BackendState.Turntable t = st.endTurntable(c.me(), c.longOf("roomUid"));
            Map<String, Object> m = turntableMember(st, t, t.winnerUid);
            m.put("winnerGoldNum", t.winnerGoldNum);
            return m;
        }, "/turnplate/end/v2");

        // ---- small routes ----
        s.route(c -> {
            List<Object> out = new ArrayList<>();
            for (String code : st.roomCountries()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("countryEnName", code);
                m.put("areaCode", 0);
                m.put("countryCode", code);
                m.put("icon", "");
                out.add(m);
            }
            return out;
        }, "/country/list");
        s.route(c -> {
            Account me = c.me();
            Account other = st.requireAccount(c.longOf("targetUid", "toUid", "queryUid"));
            if (other.blacklist.contains(me.uid)) {
                throw new Refused(1601, "this user does not accept your messages");
            }
            return true;
        }, "/user/talk/chatWith");
        s.route(c -> {
            Account me = c.me();
            Account other = st.requireAccount(c.longOf("targetUid", "toUid"));
            if (st.memberLevelNow(other) > (int) c.longOf("memberLevel", "memberId")) {
                throw new Refused(1341, "this user already has a higher VIP level");
            }
            return me.uid != other.uid;
        }, "/userMember/canSendMember");
    }

    static Map<String, Object> couple(BackendState st, BackendState.Couple cp) {
        Account l = st.account(cp.leftUid);
        Account r = st.account(cp.rightUid);
        int level = BackendState.coupleLevel(cp.cpExperience);
        long next = BackendState.COUPLE_GIFT_PRICE * 5;
        for (int i = 1; i < level; i++) next *= 5;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", cp.id);
        m.put("leftUid", l.uid);
        m.put("leftErbanNo", l.erbanNo);
        m.put("leftAvatar", l.avatar);
        m.put("leftName", l.nick);
        m.put("leftMemberLevel", st.memberLevelNow(l));
        m.put("rightUid", r.uid);
        m.put("rightErbanNo", r.erbanNo);
        m.put("rightAvatar", r.avatar);
        m.put("rightName", r.nick);
        m.put("rightMemberLevel", st.memberLevelNow(r));
        m.put("level", level);
        m.put("cpExperience", cp.cpExperience);
        m.put("diffExperience", next - cp.cpExperience);
        m.put("dateDiff", (int) ((System.currentTimeMillis() - cp.createTime) / (24L * 3600 * 1000)));
        return m;
    }

    private static List<Object> ludoMembers(BackendState st, BackendState.Ludo l) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : l.seats.entrySet()) {
            Account a = st.account(e.getValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", a.uid);
            m.put("avatar", a.avatar);
            m.put("nick", a.nick);
            m.put("position", e.getKey() - 1);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> ludoInfo(BackendState st, BackendState.Ludo l, BackendServer.Call c) {
        Room r = st.roomOf(l.roomUid);
        String host = c.headers.get("Host");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomUid", l.roomUid);
        m.put("roomId", r == null ? "" : String.valueOf(r.roomId));
        m.put("sponsorUid", l.sponsorUid);
        m.put("flyStatus", l.status);
        m.put("flyId", l.flyId);
        m.put("pattern", l.pattern == 2 ? 0 : 1);
        m.put("flyUrl", "http://" + (host == null ? "127.0.0.1" : host) + "/front/ludo/index.html?flyId=" + l.flyId);
        m.put("memberList", ludoMembers(st, l));
        return m;
    }

    private static Map<String, Object> eggGift(Gift g, int num) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftId", g.giftId);
        m.put("giftName", g.giftName);
        m.put("giftNum", num);
        m.put("giftType", g.giftType);
        m.put("goldPrice", g.goldPrice);
        m.put("picUrl", g.giftUrl);
        return m;
    }

    /** The PK clock's tick (BackendServer, while it runs): each PK whose time is up is settled, and its end told to its rooms. */
    static void tellTimedOutPks(BackendState st) {
        for (BackendState.Pk p : st.pkTimedOut()) tellPk(st, p);
    }

    /** A PK's change goes to both its rooms (first 65, second 654); the answer is its info. */
    static Map<String, Object> tellPk(BackendState st, BackendState.Pk p) {
        Map<String, Object> info = pkInfo(st, p);
        st.tellRoom(st.roomOf(p.creatorRoomUid), null, 65, 654, info);
        if (p.receiverRoomUid != 0) st.tellRoom(st.roomOf(p.receiverRoomUid), null, 65, 654, info);
        return info;
    }

    static Map<String, Object> pkInfo(BackendState st, BackendState.Pk p) {
        Account creator = st.account(p.creatorRoomUid);
        Account receiver = p.receiverRoomUid == 0 ? null : st.account(p.receiverRoomUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pkRecordId", p.id);
        m.put("pkStatus", p.status);
        m.put("giftId", p.giftId);
        m.put("endTime", p.endTime);
        m.put("creatorUid", creator.uid);
        m.put("creatorRoomUid", p.creatorRoomUid);
        m.put("creatorNick", creator.nick);
        m.put("creatorAvatar", creator.avatar);
        m.put("creatorErBanNo", String.valueOf(creator.erbanNo));
        m.put("creatorScore", st.pkScore(p, p.creatorRoomUid));
        m.put("receiverUid", receiver == null ? 0 : receiver.uid);
        m.put("receiverRoomUid", p.receiverRoomUid);
        m.put("receiverNick", receiver == null ? "" : receiver.nick);
        m.put("receiverAvatar", receiver == null ? "" : receiver.avatar);
        m.put("receiverErBanNo", receiver == null ? "" : String.valueOf(receiver.erbanNo));
        m.put("receiverScore", receiver == null ? 0 : st.pkScore(p, p.receiverRoomUid));
        m.put("winRoomUid", p.winRoomUid);
        return m;
    }

    private static Map<String, Object> turntableMember(BackendState st, BackendState.Turntable t, long uid) {
        Account a = st.account(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roomUid", t.roomUid);
        m.put("sponsorUid", t.sponsorUid);
        m.put("uid", uid);
        m.put("turnplateStatus", t.status);
        m.put("userStatus", 1);
        m.put("goldNum", t.goldNum);
        m.put("turntablePond", t.pond);
        m.put("avatar", a == null ? "" : a.avatar);
        m.put("nick", a == null ? "" : a.nick);
        m.put("winnerGoldNum", uid == t.winnerUid ? t.winnerGoldNum : 0);
        return m;
    }

    private static List<Object> turntableMembers(BackendState st, BackendState.Turntable t) {
        List<Object> out = new ArrayList<>();
        for (Long uid : t.members) out.add(turntableMember(st, t, uid));
        return out;
    }

    private static List<Object> pkWins(BackendState st) {
        List<Object> out = new ArrayList<>();
        for (BackendState.Pk p : st.pkResults()) {
            Account win = st.account(p.winRoomUid);
            Account creator = st.account(p.creatorRoomUid);
            Account receiver = st.account(p.receiverRoomUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pkRecordId", p.id);
            m.put("erBanNo", creator.erbanNo);
            m.put("receiverErBanNo", receiver.erbanNo);
            m.put("winUid", win.uid);
            m.put("winAvatar", win.avatar);
            m.put("winNick", win.nick);
            m.put("giftNum", Math.max(st.pkScore(p, p.creatorRoomUid), st.pkScore(p, p.receiverRoomUid)));
            m.put("gifUrl", p.giftId == 0 ? "" : st.gift(p.giftId).giftUrl);
            out.add(m);
        }
        return out;
    }

    static final String TURNTABLE_FEES = "100,500,1000";

    private static int ludoPattern(int pattern) {
        return pattern == 0 ? 2 : pattern == 1 ? 4 : pattern;
    }

    private static Map<String, Object> turntableState(BackendState st, BackendState.Turntable t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sponsorUid", t.sponsorUid);
        m.put("turnplateStatus", t.status);
        m.put("turnplate", turntableMembers(st, t));
        m.put("goldNum", t.goldNum);
        m.put("turntablePond", String.valueOf(t.pond));
        m.put("startTime", t.startTime);
        m.put("winnerGoldNum", String.valueOf(t.winnerGoldNum));
        // the entry fees the organiser picks from (TurntableSettingDialog splits them at commas)
        m.put("amount", TURNTABLE_FEES);
        m.put("turnplateMember", new ArrayList<>());
        return m;
    }

    private static Map<String, Object> numberGift(BackendState st, BackendState.NumberGift g) {
        BackendState.PrettyNumber p = st.prettyNumber(g.numberId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("erbanNo", st.account(g.fromUid).erbanNo);
        m.put("libraryErbanNo", p.erbanNo);
        m.put("erbanNoLevel", p.ruleLevel);
        m.put("status", g.status);
        m.put("createTime", g.createTime);
        return m;
    }

    private static Map<String, Object> order(BackendState.ChargeOrder o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("chargeRecordId", o.orderId);
        m.put("chargeProdId", o.chargeProdId);
        m.put("status", o.status);
        return m;
    }
}
