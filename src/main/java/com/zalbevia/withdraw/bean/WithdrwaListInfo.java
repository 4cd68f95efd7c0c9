/*
 * Serializable list item holding a cash product name and a selected flag; the flag is a public
 * field, so callers may set it directly or through setSelected.
 */
package com.zalbevia.withdraw.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class WithdrwaListInfo implements java.io.Serializable {

    public String cashProdName;

    public boolean isSelected;

    public String getCashProdName() {
        return cashProdName;
    }

    public void setCashProdName(String cashProdName) {
        this.cashProdName = cashProdName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
