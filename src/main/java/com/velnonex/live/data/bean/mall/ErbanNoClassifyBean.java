/*
 * Serializable holder of an id and a rule string, each readable through its public field or its
 * getter and setter.
 */
package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class ErbanNoClassifyBean implements java.io.Serializable {

    public String rule;

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
