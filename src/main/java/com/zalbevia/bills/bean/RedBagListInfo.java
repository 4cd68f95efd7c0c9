package com.zalbevia.bills.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedBagListInfo implements java.io.Serializable {

    public java.util.List<Object> billList;

    public java.util.List<Object> getBillList() {
        return billList;
    }

    public void setBillList(java.util.List<Object> billList) {
        this.billList = billList;
    }
}
