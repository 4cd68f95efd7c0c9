package com.vellador.xxm.room.model;

import com.zalbevia.room.bean.OnlineChatMemberv2;

import java.util.List;

/**
 * 房间成员分页 (v2): the older page shape, members only.
 */
public class FetchRoomMembersModel {

    private List<OnlineChatMemberv2> memberUserList;

    public List<OnlineChatMemberv2> getMemberUserList() {
        return memberUserList;
    }
}
