package com.vellador.xxm.room.model;

import com.zalbevia.room.bean.OnlineChatMemberv2;

import java.util.List;

/**
 * 房间成员分页: the member users (25 a page), the other online users, the cars shown in the header
 * and the room's online / today counts.
 */
public class FetchRoomMembersV3Model {

    private List<OnlineChatMemberv2> memberUserList;

    private List<OnlineChatMemberv2> generalUserList;

    private List<GiftCarDTOSModel> giftCarDTOS;

    private int onlineNum;

    private int todayNum;

    public List<OnlineChatMemberv2> getMemberUserList() {
        return memberUserList;
    }

    public List<OnlineChatMemberv2> getGeneralUserList() {
        return generalUserList;
    }

    public List<GiftCarDTOSModel> getGiftCarDTOS() {
        return giftCarDTOS;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getTodayNum() {
        return todayNum;
    }
}
