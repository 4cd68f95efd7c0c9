/*
 * Serializable holder of a reward's money, id, user id and servDura value, with plain getters and
 * setters and no checks; the string fields stay null and the numeric ones 0 until set.
 */
package com.zalbevia.im.custom.bean;

import java.io.Serializable;

public class RewardBean implements Serializable {

    private String rewardMoney;
    private long uid;
    private String rewardId;
    private int servDura;

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public int getServDura() {
        return servDura;
    }

    public long getUid() {
        return uid;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setServDura(int servDura) {
        this.servDura = servDura;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
