/*
 * Shows a room member's nick, number, levels and seat. onCreate finds the views and binds the
 * cached user if there is one. Between onStart and onStop the dialog is registered with
 * CoreManager, so onRequestUserInfo can bind a fresh user with the same uid. bind reads the seat
 * from AvRoomDataManager each time, so the seat shown is the one at bind time.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * 房间里的用户资料卡: a member's nick, number and levels, and whether they sit on a seat of the
 * current room. The cached user shows at once; the fresh one replaces it when it arrives.
 */
public class UserInfoDialog extends Dialog {

    private final long uid;
    private TextView tvNick;
    private TextView tvId;
    private TextView tvLevel;
    private TextView tvMic;

    public UserInfoDialog(Context context, long uid) {
        super(context, R.style.ErbanUserInfoDialog);
        this.uid = uid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_user_info);
        setCanceledOnTouchOutside(true);
        tvNick = findViewById(R.id.tv_user_info_nick);
        tvId = findViewById(R.id.tv_user_info_id);
        tvLevel = findViewById(R.id.tv_user_info_level);
        tvMic = findViewById(R.id.tv_user_info_mic);
        findViewById(R.id.tv_user_info_close).setOnClickListener(v -> dismiss());
        UserInfo cached = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        if (cached != null) {
            bind(cached);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with the removal in onStop. Callbacks therefore arrive only while the dialog
        // is shown, after onCreate has set the views that bind writes to.
        CoreManager.addClient(this);
    }

    @Override
    protected void onStop() {
        CoreManager.removeClient(this);
        super.onStop();
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        // The callback fires for every user request, so users with another uid are ignored.
        if (userInfo != null && userInfo.getUid() == uid) {
            bind(userInfo);
        }
    }

    private void bind(UserInfo userInfo) {
        tvNick.setText(userInfo.getNick());
        tvId.setText(getContext().getString(R.string.room_user_info_id, userInfo.getErbanNo()));
        tvLevel.setText(getContext().getString(R.string.room_user_info_level, userInfo.getExperLevel(), userInfo.getCharmLevel()));
        // getMicPosition gives Integer.MIN_VALUE for a user on no seat. Any other value is shown
        // plus one, so position 0 reads as seat 1.
        int position = AvRoomDataManager.get().getMicPosition(uid);
        tvMic.setText(position == Integer.MIN_VALUE ? getContext().getString(R.string.room_user_info_not_on_mic)
                : getContext().getString(R.string.room_user_info_on_mic, position + 1));
    }
}
