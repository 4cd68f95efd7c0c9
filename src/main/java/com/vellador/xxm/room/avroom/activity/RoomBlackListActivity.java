/*
 * Shows the current room's black list and lets a member be taken off it. onCreate wires up the
 * list and calls loadBlackList, which asks the server for the list of the room held in
 * AvRoomDataManager. Removing a member goes through SocketHandleMsgManager. When that succeeds,
 * the whole list is reloaded, so both the rows and the count come from the server again.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.room.avroom.adapter.RoomBlackAdapter;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;
import java.util.Map;

/**
 * The current room's black list (owner and managers): who is kept out, and taking them off it.
 */
public class RoomBlackListActivity extends BaseActivity implements RoomBlackAdapter.OnBlackRemoveListener {

    private RoomBlackAdapter adapter;
    private TextView countText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomBlackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the manager list, so the title is set here.
        setContentView(R.layout.activity_room_member_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.room_setting_black_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        countText = findViewById(R.id.tv_count);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomBlackAdapter(R.layout.list_item_room_black);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        loadBlackList();
    }

    private void loadBlackList() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room nothing is requested and the list stays empty, with no message.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        OkHttpManager.getInstance().getRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/fetchRoomBlackList", params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onError(Exception e) {
                        toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<IMChatRoomMember>> response) {
                        if (response != null && response.isSuccess()) {
                            adapter.setNewData(response.getData());
                            // The count is read from the adapter after setNewData, so it matches
                            // the rows shown, e.g. 3 members give a count of 3.
                            countText.setText(getString(R.string.room_member_list_count, adapter.getData().size()));
                        } else if (response != null) {
                            toast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRemove(IMChatRoomMember member) {
        // Passes false with the member's account; the answer is raw JSON rather than a
        // ServiceResult, so success is judged by its code field.
        SocketHandleMsgManager.get().markBlackList(member.getAccount(), false, "", new OkHttpManager.ResponseCallback<SafeJson>() {
            @Override
            public void onError(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onResponse(SafeJson response) {
                // Only a code of 200 counts as success. The list is then reloaded instead of the
                // row being dropped locally, so a removal made elsewhere also shows.
                if (response != null && response.getIntOrMinusOne("code") == 200) {
                    loadBlackList();
                } else if (response != null) {
                    toast(response.getStringOrEmpty("message"));
                }
            }
        });
    }
}
