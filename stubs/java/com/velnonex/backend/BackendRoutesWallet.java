/*
 * Turns each st.billRecords row into a bill entry, where r[0] is a count, or the charge state for
 * recharges, r[1] a time in millis and r[2] the other account's uid. Entries are paged only when
 * pageSize is above zero. They are then grouped by their yyyy-MM-dd day in the default time zone,
 * in first-seen order, with each day a one-key map.
 */
package com.velnonex.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the app's own backend, wallet part: the bill records (sent and received gifts,
 * recharge orders, diamond exchanges), one page at a time, grouped under their day.
 */
final class BackendRoutesWallet {

    private BackendRoutesWallet() {
    }

    static void register(BackendServer s, BackendState st) {
        s.route(c -> {
            int type = c.intOf("type", BackendState.BILL_SEND);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long[] r : st.billRecords(c.me().uid, type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeStr", typeStr(st, type, r));
                m.put("packetNum", type == BackendState.BILL_CHARGE ? 0 : r[0]);
                m.put("createTime", r[1]);
                rows.add(m);
            }
            int pageSize = c.intOf("pageSize", 0);
            int pageNo = Math.max(1, c.intOf("pageNo", 1));
            if (pageSize > 0) {
                int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
                rows = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
            }
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (Map<String, Object> r : rows) {
                byDay.computeIfAbsent(day.format(new Date((Long) r.get("createTime"))), k -> new ArrayList<>()).add(r);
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
        }, "/billrecord/list");
    }

    private static String typeStr(BackendState st, int type, long[] r) {
        switch (type) {
            case BackendState.BILL_SEND:
                return "Gift to " + st.account(r[2]).nick;
            case BackendState.BILL_INCOME:
                return "Gift from " + st.account(r[2]).nick;
            case BackendState.BILL_CHARGE:
                return r[0] == 2 ? "Recharge failed" : "Recharge not paid";
            default:
                return "Diamonds to gold";
        }
    }
}
