/*
 * Serializable holder of id, cid and createRule; the public fields and their getters and setters
 * give the same values, and unset fields read as 0 or null.
 */
package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class ErbanNoLevelBean implements java.io.Serializable {

    public String createRule;

    public int cid;

    public int id;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateRule() {
        return createRule;
    }

    public void setCreateRule(String createRule) {
        this.createRule = createRule;
    }
}
