/*
 * Lists the members of the current room who sit on no seat and passes a tapped one to the caller's
 * listener. onCreate builds the list and its adapter, then loadMembers fetches the first page of
 * room members from the server. onResponse merges the page's member list and general list, drops
 * everyone on a seat and replaces the adapter's data. onStop disposes the adapter that onCreate
 * created.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.room.avroom.adapter.RoomInviteAdapter;
import com.vellador.xxm.room.model.FetchRoomMembersV3Model;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.HomePartyUserListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抱人上麦: the members of the current room who sit on no seat (RoomInviteAdapter lists them); a tap
 * hands the member to the listener and closes the sheet.
 */
public class RoomInviteDialog extends Dialog {

    private final RoomInviteAdapter.OnMemberClickListener listener;
    private RoomInviteAdapter adapter;

    public RoomInviteDialog(Context context, RoomInviteAdapter.OnMemberClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dialog is dismissed before the listener runs, so the listener always finds this
        // dialog already closed.
        adapter = new RoomInviteAdapter(getContext(), member -> {
            dismiss();
            listener.onMemberClick(member);
        });
        list.setAdapter(adapter);
        setContentView(list);
        loadMembers();
    }

    @Override
    protected void onStop() {
        // The adapter exists from onCreate on, and a dialog stops only after it was shown, so it
        // is never null here.
        adapter.dispose();
        super.onStop();
    }

    private void loadMembers() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room no request is sent and the list stays empty.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        // Only page 1 is asked for, at most PAGE_SIZE members, so anyone past it never appears.
        // Seat filtering runs afterwards, so the list can hold fewer than a page.
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(HomePartyUserListPresenter.PAGE_SIZE));
        params.put("pageType", "1");
        OkHttpManager.getInstance().getRequest(UriProvider.fetchRoomMembers(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<FetchRoomMembersV3Model>>() {
                    // A failed request is ignored and the list keeps what it had, which is empty
                    // on first load.
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<FetchRoomMembersV3Model> response) {
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        List<IMChatRoomMember> members = new ArrayList<>();
                        // Entries from the member list come first and those from the general list
                        // follow, each in server order. For example, 3 members with 1 on a seat
                        // and 4 general users with none on a seat give 6 rows.
                        addOffSeat(members, response.getData().getMemberUserList());
                        addOffSeat(members, response.getData().getGeneralUserList());
                        adapter.setNewData(members);
                    }
                });
    }

    /**
     * Appends the page's entries whose account is on no seat, keeping their order. A null page
     * adds nothing.
     */
    private static void addOffSeat(List<IMChatRoomMember> members, List<? extends IMChatRoomMember> page) {
        if (page == null) {
            return;
        }
        for (IMChatRoomMember member : page) {
            if (!AvRoomDataManager.get().isOnMic(member.getAccount())) {
                members.add(member);
            }
        }
    }
}
