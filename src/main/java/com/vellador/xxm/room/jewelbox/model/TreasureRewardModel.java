package com.vellador.xxm.room.jewelbox.model;

import java.util.List;

/**
 * A room's treasure box at one level: the energy gathered toward it, the user's share, whether it
 * is open, its rewards and the users who gave most.
 */
public class TreasureRewardModel {

    private int boxEnergy;
    private int totalEnergy;
    private int userEnergy;
    private int lastBoxLevel;
    private boolean unlockFlag;
    private List<RewardDtosBean> rewardDtos;
    private List<DevoteUsersBean> devoteUsers;

    public int getBoxEnergy() {
        return boxEnergy;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public int getUserEnergy() {
        return userEnergy;
    }

    public int getLastBoxLevel() {
        return lastBoxLevel;
    }

    public boolean isUnlockFlag() {
        return unlockFlag;
    }

    public List<RewardDtosBean> getRewardDtos() {
        return rewardDtos;
    }

    public List<DevoteUsersBean> getDevoteUsers() {
        return devoteUsers;
    }

    /** One reward of the box. */
    public static class RewardDtosBean {
        private String rewardName;
        private long rewardNum;
        private String picUrl;
        /** The reward's worth in gold, as the box shows it. */
        private String gold;
        /** Days a timed reward (a headwear, a car) lasts; 0 for gold. */
        private int day;

        public String getRewardName() {
            return rewardName;
        }

        public long getRewardNum() {
            return rewardNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getGold() {
            return gold;
        }

        public int getDay() {
            return day;
        }
    }

    /** One of the users who filled the box most. */
    public static class DevoteUsersBean {
        private long uid;
        private String nick;
        private String avatar;
        /** Energy (gold in gifts) the user gave. */
        private long totalNum;

        public long getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getTotalNum() {
            return totalNum;
        }
    }
}
