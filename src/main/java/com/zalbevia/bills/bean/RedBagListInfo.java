package com.zalbevia.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 红包账单: each map holds one day (the key) and that day's records.
 */
public class RedBagListInfo implements Serializable {

    private List<Map<String, List<RedBagInfo>>> billList;

    public List<Map<String, List<RedBagInfo>>> getBillList() {
        return billList;
    }

    public void setBillList(List<Map<String, List<RedBagInfo>>> billList) {
        this.billList = billList;
    }
}
