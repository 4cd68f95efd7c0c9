/*
 * Loads the room's member list one page at a time and passes member-list updates back to the view.
 * The page request is a GET with the room id, owner uid, page number, a page size of 50 and the
 * page type. Each answer is reported together with the page it asked for, so the view can place
 * pages that arrive out of order. The two update methods only hand a list the caller already holds
 * back to the view for a redraw.
 */
package com.zalbevia.room.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.room.model.FetchRoomMembersV3Model;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.OnlineChatMemberv2;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.view.IHomePartyUserListView;

import java.util.List;
import java.util.Map;

/**
 * 房间在线成员: a page of the room's members (pageType picks all, members or online users).
 */
public class HomePartyUserListPresenter extends BaseMvpPresenter<IHomePartyUserListView> {

    /**
     * Sent as pageSize with every page request.
     */
    public static final int PAGE_SIZE = 50;

    public void requestChatMemberByIndexAllv2(final int page, int pageType) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Outside a room nothing is sent, and the view gets neither a success nor a failure call.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("pageType", String.valueOf(pageType));
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomMembers(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<FetchRoomMembersV3Model>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().onRequestChatMemberByPageAllv2Fail(e.getMessage(), page);
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<FetchRoomMembersV3Model> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            // Success hands the whole ServiceResult, not only its data, to the
                            // view's v3 callback; failures go to the v2 callback.
                            getMvpView().onRequestChatMemberByPageAllv3Success(response, page);
                        } else {
                            // A null response is reported with an empty message; a failed one with
                            // the server's message.
                            getMvpView().onRequestChatMemberByPageAllv2Fail(response == null ? "" : response.getMessage(), page);
                        }
                    }
                });
    }

    /** 有人上麦或下麦: the rows are drawn again with the seats as they are now. */
    public void onMemberDownUpMic(String account, boolean isUpMic, List<OnlineChatMemberv2> members, int page) {
        // A null list is dropped without calling the view. account and isUpMic are not sent to the
        // view.
        if (getMvpView() != null && members != null) {
            getMvpView().updateDownUpMicSuccess(members, page);
        }
    }

    /** 管理员变化 */
    public void onUpdateMemberManager(String account, List<OnlineChatMemberv2> members, boolean isRemove, int page) {
        // Uses the same view method as onMemberDownUpMic, so a manager change redraws the rows the
        // same way.
        if (getMvpView() != null && members != null) {
            getMvpView().updateDownUpMicSuccess(members, page);
        }
    }
}
