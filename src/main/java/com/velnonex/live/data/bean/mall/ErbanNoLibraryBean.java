/*
 * Serializable holder of one entry's fields, each reachable through its public field or a getter
 * and setter pair.
 */
package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class ErbanNoLibraryBean implements java.io.Serializable {

    public int discountFlag;

    /**
     * discountGold and gold are kept as strings, so they hold text rather than numbers and are
     * null until set.
     */
    public String discountGold;

    public long erbanNo;

    public String gold;

    public int id;

    public int ruleLevel;

    /**
     * select defaults to false; it is the only boolean here and uses isSelect as its getter.
     */
    public boolean select;

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getDiscountGold() {
        return discountGold;
    }

    public void setDiscountGold(String discountGold) {
        this.discountGold = discountGold;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRuleLevel() {
        return ruleLevel;
    }

    public void setRuleLevel(int ruleLevel) {
        this.ruleLevel = ruleLevel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
