/*
 * Serializable holder for one reward entry: createTime as a long, gold and type as Strings, and
 * erbanNo held twice, once as a long and once as the String erbanNo2.
 */
package com.zalbevia.share;

/**
 * 实体: the fields its callers read and write.
 */
public class RewardInfo implements java.io.Serializable {

    public long createTime;

    public long erbanNo;

    /**
     * Nothing converts between erbanNo and erbanNo2, so each holds only what was set on it.
     */
    public String erbanNo2;

    public String gold;

    public String type;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getErbanNo2() {
        return erbanNo2;
    }

    public void setErbanNo2(String erbanNo2) {
        this.erbanNo2 = erbanNo2;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
