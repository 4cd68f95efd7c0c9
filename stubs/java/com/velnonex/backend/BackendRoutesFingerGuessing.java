package com.velnonex.backend;

import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Gift;
import com.velnonex.backend.BackendState.Refused;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the app's own backend: the room's finger-guessing game (mora). The starter stakes
 * a gift's worth in gold and a choice (1 rock, 2 scissors, 3 paper); one other member takes it up
 * with a choice and the same stake. Rock beats scissors, scissors paper, paper rock: the winner
 * takes both stakes, a draw gives each stake back. A game taken up is over (code 1406).
 */
final class BackendRoutesFingerGuessing {

    static final int GAME_OVER = 1406;

    /** One open or finished game. */
    static final class Mora {
        long recordId;
        long uid;
        long roomUid;
        int choose;
        Gift gift;
        int giftNum;
        boolean over;
    }

    private final BackendState st;
    private final Map<Long, Mora> games = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private BackendRoutesFingerGuessing(BackendState st) {
        this.st = st;
    }

    static void register(BackendServer s, BackendState st) {
        BackendRoutesFingerGuessing r = new BackendRoutesFingerGuessing(st);
        s.route(c -> r.start(c.me(), c.longOf("roomUid"), (int) c.longOf("giftId"), c.intOf("giftNum", 1), c.intOf("choose", 1)),
                "/fingerGuessing/start");
        s.route(c -> r.pk(c.me(), c.longOf("recordId"), c.intOf("choose", 1)), "/fingerGuessing/pk");
    }

    private static void pay(Account a, long gold) {
        if (a.goldNum < gold) {
            throw new Refused(BackendState.CODE_BALANCE_SHORT, "not enough gold");
        }
        a.goldNum -= gold;
    }

    private Map<String, Object> start(Account me, long roomUid, int giftId, int giftNum, int choose) {
        if (choose < 1 || choose > 3 || giftNum <= 0) {
            throw new Refused(400, "choose 1 to 3, at least one gift");
        }
        Gift gift = st.gift(giftId);
        synchronized (st) {
            pay(me, gift.goldPrice * giftNum);
        }
        Mora m = new Mora();
        m.recordId = nextId.getAndIncrement();
        m.uid = me.uid;
        m.roomUid = roomUid;
        m.choose = choose;
        m.gift = gift;
        m.giftNum = giftNum;
        games.put(m.recordId, m);
        Map<String, Object> out = info(m, me);
        out.put("choose", choose);
        return out;
    }

    private Map<String, Object> pk(Account me, long recordId, int choose) {
        Mora m = games.get(recordId);
        if (m == null) {
            throw new Refused(404, "no such game");
        }
        Account starter = st.account(m.uid);
        long stake = m.gift.goldPrice * m.giftNum;
        int result;
        synchronized (st) {
            if (m.over) {
                throw new Refused(GAME_OVER, "this game is already over");
            }
            if (m.uid == me.uid) {
                throw new Refused(400, "the starter cannot take up the own game");
            }
            pay(me, stake);
            m.over = true;
            // (joiner - starter) mod 3 with 1 rock, 2 scissors, 3 paper: 0 a draw, 2 the joiner
            // won (rock over scissors, scissors over paper, paper over rock), 1 the joiner lost
            int d = ((choose - m.choose) % 3 + 3) % 3;
            result = d == 0 ? 0 : d == 2 ? 1 : -1;
            if (result == 0) {
                me.goldNum += stake;
                starter.goldNum += stake;
            } else if (result > 0) {
                me.goldNum += 2 * stake;
            } else {
                starter.goldNum += 2 * stake;
            }
        }
        tellRoom(m, result >= 0 ? me : starter, result >= 0 ? starter : me, result == 0);
        Map<String, Object> out = info(m, starter);
        out.put("opponentNick", me.nick);
        out.put("choose", choose);
        out.put("opponentChoose", m.choose);
        out.put("result", result);
        return out;
    }

    /**
     * The outcome goes to the room as a chat row (first 34): second 3 from the winner, who takes
     * both stakes, naming the loser; second 2 from the joiner on a draw, naming the starter.
     */
    private void tellRoom(Mora m, Account from, Account opponent, boolean draw) {
        Map<String, Object> data = info(m, from);
        data.put("giftNum", draw ? m.giftNum : 2 * m.giftNum);
        data.put("opponentNick", opponent.nick);
        st.tellRoom(st.roomOf(m.roomUid), from, 34, draw ? 2 : 3, data);
    }

    private static Map<String, Object> info(Mora m, Account starter) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("recordId", m.recordId);
        out.put("uid", starter.uid);
        out.put("nick", starter.nick);
        out.put("avatar", starter.avatar);
        out.put("giftUrl", m.gift.giftUrl);
        out.put("giftNum", m.giftNum);
        return out;
    }
}
