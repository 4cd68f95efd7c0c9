package com.vellador.xxm.room.jewelbox.model;

/**
 * One reward the user received from an open treasure box.
 */
public class ReceiveTreasureRewardModel {
    private String rewardName;
    private long rewardNum;
    private String picUrl;

    public String getRewardName() {
        return rewardName;
    }

    public long getRewardNum() {
        return rewardNum;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
