/*
 * Serializable result of a sign-in query: a mission list, a member level, a sign count and a sign
 * status, with plain getters and setters and no checks. listMissions starts as null, so callers
 * must handle a null list as well as an empty one.
 */
package com.velnonex.live.data.bean;

import com.zalbevia.mengcoin.MengCoinBean;

import java.io.Serializable;
import java.util.List;

public class DaySignBean implements Serializable {
    private List<MengCoinBean> listMissions;
    private int memberLevel;
    private int signNum;
    private int signStatus;

    public List<MengCoinBean> getListMissions() {
        return listMissions;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setListMissions(List<MengCoinBean> listMissions) {
        this.listMissions = listMissions;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
