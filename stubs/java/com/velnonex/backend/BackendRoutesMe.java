/*
 * Builds the task centre's answers from the shared account state: seven sign-in days for the week
 * the streak is in, and two tasks that pay TASK_REWARD once each. Claimed task ids live only in
 * the map made in register, so they last as long as the server. For example, a streak of 7 that
 * was signed today still shows week 0 with every day at 3, not week 1.
 */
package com.velnonex.backend;

import com.velnonex.backend.BackendState.Account;
import com.velnonex.backend.BackendState.Refused;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's own backend, the Me area's task centre: the coins held, this
 * week's sign-in days and the tasks (bind a phone, write a profile introduction), whose coins a
 * user claims once the task is done.
 */
final class BackendRoutesMe {

    /** Coins a finished task pays. */
    static final long TASK_REWARD = 20;

    private BackendRoutesMe() {
    }

    static void register(BackendServer s, BackendState st) {
        // uid -> ids of the tasks whose coins were claimed
        Map<Long, Set<Integer>> claimed = new HashMap<>();
        s.route(c -> {
            Account me = c.me();
            Set<Integer> mine = claimed.computeIfAbsent(me.uid, k -> new HashSet<>());
            int streak = st.signStreak(me);
            boolean signed = st.signedToday(me);
            int week = signed ? (streak - 1) / 7 : streak / 7;
            List<Object> days = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                int n = week * 7 + day;
                days.add(mission(day, "Day " + day, BackendState.signReward(day), 1,
                        n <= streak ? 3 : (!signed && n == streak + 1) ? 1 : 0));
            }
            List<Object> tasks = new ArrayList<>();
            tasks.add(mission(0, "Daily tasks", 0, 1, 0));
            tasks.add(mission(4, "Bind your phone", TASK_REWARD, 0,
                    status(mine, 4, me.phone != null && !me.phone.isEmpty())));
            tasks.add(mission(5, "Write your introduction", TASK_REWARD, 0,
                    status(mine, 5, me.userDesc != null && !me.userDesc.isEmpty())));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mcoinNum", me.mcoinNum);
            m.put("signNum", streak);
            m.put("signMissions", days);
            m.put("missions", tasks);
            return m;
        }, "/mcoin/getMission");
        s.route(c -> {
            Account me = c.me();
            Set<Integer> mine = claimed.computeIfAbsent(me.uid, k -> new HashSet<>());
            int id = (int) c.longOf("missionId");
            boolean done = id == 4 ? me.phone != null && !me.phone.isEmpty()
                    : id == 5 && me.userDesc != null && !me.userDesc.isEmpty();
            if (status(mine, id, done) != 2) {
                throw new Refused(1802, "this task has no reward to claim");
            }
            mine.add(id);
            me.mcoinNum += TASK_REWARD;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mcoinNum", me.mcoinNum);
            return m;
        }, "/mcoin/receive");
    }

    /** 3 claimed, 2 done and not claimed yet, 0 still to do. */
    private static int status(Set<Integer> claimed, int id, boolean done) {
        return claimed.contains(id) ? 3 : done ? 2 : 0;
    }

    private static Map<String, Object> mission(int id, String name, long coins, int itemType, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("missionId", id);
        m.put("missionName", name);
        m.put("mcoinAmount", coins);
        m.put("itemType", itemType);
        m.put("picUrl", "");
        m.put("missionStatus", status);
        return m;
    }
}
