package com.velnonex.live.data.bean.room;

import java.util.List;

/**
 * 实体: the fields its callers read and write. The PK hall: recent wins, PKs waiting for an
 * opponent and PKs going on.
 */
public class RoomPkListBean implements java.io.Serializable {

    private List<RoomPkWinBean> winList;

    private List<RoomPkInfoBean> waitingList;

    private List<RoomPkInfoBean> ongoingList;

    public List<RoomPkWinBean> getWinList() {
        return winList;
    }

    public void setWinList(List<RoomPkWinBean> winList) {
        this.winList = winList;
    }

    public List<RoomPkInfoBean> getWaitingList() {
        return waitingList;
    }

    public void setWaitingList(List<RoomPkInfoBean> waitingList) {
        this.waitingList = waitingList;
    }

    public List<RoomPkInfoBean> getOngoingList() {
        return ongoingList;
    }

    public void setOngoingList(List<RoomPkInfoBean> ongoingList) {
        this.ongoingList = ongoingList;
    }
}
