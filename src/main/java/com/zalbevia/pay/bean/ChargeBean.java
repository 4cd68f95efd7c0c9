/*
 * Describes one recharge product: its id, name, description, price text, bonus gold and a
 * compensation field, all kept as received. It also carries isSelected, a flag set on the client
 * side to mark the product currently chosen.
 */
package com.zalbevia.pay.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ChargeBean implements java.io.Serializable {

    public String chargeProdId;

    public String payerMaxCompensate;

    public int giveGoldNum;

    public boolean isSelected;

    /**
     * money2 and payerMaxCompensate are strings, so any arithmetic on them must parse them first.
     */
    public String money2;

    public String prodDesc;

    public String prodName;

    public String getChargeProdId() {
        return chargeProdId;
    }

    public void setChargeProdId(String chargeProdId) {
        this.chargeProdId = chargeProdId;
    }

    public String getPayerMaxCompensate() {
        return payerMaxCompensate;
    }

    public void setPayerMaxCompensate(String payerMaxCompensate) {
        this.payerMaxCompensate = payerMaxCompensate;
    }

    public int getGiveGoldNum() {
        return giveGoldNum;
    }

    public void setGiveGoldNum(int giveGoldNum) {
        this.giveGoldNum = giveGoldNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, while the field and getter keep the is prefix.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
