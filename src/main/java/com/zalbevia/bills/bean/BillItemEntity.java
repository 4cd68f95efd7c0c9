package com.zalbevia.bills.bean;

import java.io.Serializable;

/**
 * 账单列表的一行: the day (time) it falls under and the red packet record.
 */
public class BillItemEntity implements Serializable {

    public static final int ITEM_DATE = 1;
    public static final int ITEM_NORMAL = 2;

    private final int itemType;

    public RedBagInfo mRedBagInfo;

    public String time;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
