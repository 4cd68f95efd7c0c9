/*
 * Shows the current room's managers and lets one be removed. loadManagers fetches the list for the
 * room held in AvRoomDataManager and, on success, stores it as the room's cached manager list
 * before showing it. The row's remove button calls removeManager, which unmarks the member through
 * SocketHandleMsgManager and then reloads. The cache and the rows are therefore refreshed
 * together.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.utils.ImageLoader;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import java.util.List;
import java.util.Map;

/**
 * The current room's managers. The owner takes one off with the row's remove button; the room's
 * cached manager list follows.
 */
public class RoomManagerListActivity extends BaseActivity {

    private ManagerAdapter adapter;
    private TextView countText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomManagerListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_member_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.room_setting_admin_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        countText = findViewById(R.id.tv_count);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManagerAdapter();
        recyclerView.setAdapter(adapter);
        loadManagers();
    }

    private void loadManagers() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room nothing is requested, the cache is left as it was and the list
        // stays empty.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        // This endpoint takes the room id under room_id, not the roomId key that the black list
        // request uses.
        params.put("room_id", String.valueOf(roomInfo.getRoomId()));
        OkHttpManager.getInstance().getRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/fetchRoomManagers", params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<IMChatRoomMember>>>() {
                    @Override
                    public void onError(Exception e) {
                        toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<IMChatRoomMember>> response) {
                        if (response != null && response.isSuccess()) {
                            // The cache is written before the adapter is filled, so room code
                            // reading mRoomManagerList sees the list this screen shows; a failed
                            // answer leaves the old cache in place.
                            AvRoomDataManager.get().mRoomManagerList = response.getData();
                            adapter.setNewData(response.getData());
                            // Counted from the adapter after setNewData, e.g. 2 managers show a
                            // count of 2.
                            countText.setText(getString(R.string.room_member_list_count, adapter.getData().size()));
                        } else if (response != null) {
                            toast(response.getMessage());
                        }
                    }
                });
    }

    private void removeManager(IMChatRoomMember member) {
        // Passes false with the member's account; the answer is raw JSON, judged by its code
        // field.
        SocketHandleMsgManager.get().markManager(member.getAccount(), false, new OkHttpManager.ResponseCallback<SafeJson>() {
            @Override
            public void onError(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onResponse(SafeJson response) {
                // Only code 200 counts as success. The reload then fetches both the rows and the
                // cached list again, instead of removing one row locally.
                if (response != null && response.getIntOrMinusOne("code") == 200) {
                    loadManagers();
                } else if (response != null) {
                    toast(response.getStringOrEmpty("message"));
                }
            }
        });
    }

    /**
     * Rows reuse the black list's row layout; its time field holds a fixed manager label instead.
     */
    private class ManagerAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

        ManagerAdapter() {
            super(R.layout.list_item_room_black);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
            ImageLoader.loadCenterCrop(mContext, item.getAvatar(), helper.getView(R.id.imageView), R.drawable.ic_default_avatar);
            UserInfoViewHelper.INSTANCE.setNickname(helper.getView(R.id.tv_userName), item.getMemberLevel(), item.getNick());
            UserInfoViewHelper.INSTANCE.setGender(helper.getView(R.id.iv_gender), null, item.getGender());
            ((TextView) helper.getView(R.id.tv_black_time)).setText(R.string.room_manager_row);
            // The listener is set on every bind, so a recycled row's button removes the member now
            // shown in that row, not the one it was first bound to.
            helper.getView(R.id.remove_opration).setOnClickListener(v -> removeManager(item));
        }
    }
}
