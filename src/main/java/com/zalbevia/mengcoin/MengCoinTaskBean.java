package com.zalbevia.mengcoin;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre's data (/mcoin/getMission): coins held, days signed in a row, this week's
 * seven sign-in days and the task list (section titles have itemType 1).
 */
public class MengCoinTaskBean implements java.io.Serializable {
    private long mcoinNum;
    private int signNum;
    private List<MengCoinBean> signMissions = new ArrayList<>();
    private List<MengCoinBean> missions = new ArrayList<>();

    public long getMcoinNum() {
        return mcoinNum;
    }

    public int getSignNum() {
        return signNum;
    }

    public List<MengCoinBean> getSignMissions() {
        return signMissions == null ? signMissions = new ArrayList<>() : signMissions;
    }

    public List<MengCoinBean> getMissions() {
        return missions == null ? missions = new ArrayList<>() : missions;
    }
}
