/*
 * Callbacks a presenter uses to hand a room's member lists to its screen. Page requests come in
 * by-page, all, v2 and v3 variants. Each callback echoes the requestPage it answers, and failures
 * carry an error string. The v3 variant has only a success callback here. Other callbacks deliver
 * member-in updates with a reason code, invite-to-mic results, and mic up/down updates with a page
 * number.
 */
package com.zalbevia.room.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.room.model.FetchRoomMembersModel;
import com.vellador.xxm.room.model.FetchRoomMembersV3Model;
import com.zalbevia.room.bean.OnlineChatMember;
import com.zalbevia.room.bean.OnlineChatMemberv2;

import java.util.List;

/**
 * 房间在线成员列表
 */
public interface IHomePartyUserListView extends MvpView {

    void onRequestChatMemberByPageSuccess(List<OnlineChatMember> accounts, int requestPage);

    void onRequestChatMemberByPageFail(String error, int requestPage);

    void onRequestChatMemberByPageAllSuccess(List<OnlineChatMember> accounts, int requestPage);

    void onRequestChatMemberByPageAllFail(String error, int requestPage);

    void onRequestChatMemberByPageAllv2Success(ServiceResult<FetchRoomMembersModel> serviceResult, int requestPage);

    void onRequestChatMemberByPageAllv2Fail(String error, int requestPage);

    void onRequestChatMemberByPageAllv3Success(ServiceResult<FetchRoomMembersV3Model> serviceResult, int requestPage);

    /**
     * The reason value is passed through uninterpreted by this contract.
     */
    void onMemberInSuccess(List<OnlineChatMemberv2> accounts, int reason);

    void onInvitemicImSuccess(List<OnlineChatMember> accounts);

    void onInvitemicImFail(String error);

    void updateDownUpMicSuccess(List<OnlineChatMemberv2> accounts, int pageNo);
}
