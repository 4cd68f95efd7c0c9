/*
 * Handles a tap on a PK-result banner. If the user is already in the winning room inside
 * RoomMainActivity, a toast says so. Otherwise, unless the winning room uid is 0, an
 * EnterRoomDialog is shown and PkWinDialogCallback handles it with this listener's attachment and
 * activity.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.view.View;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.ToastHelper;

/**
 * PK 胜利横幅点击对话框
 */
class PkWinClickListener implements View.OnClickListener {
    final NotificationBannerManager outer;
    /**
     * attachment and activity are read by PkWinDialogCallback through its outer reference.
     */
    PkInfoAttachment attachment;
    Activity activity;

    public PkWinClickListener(NotificationBannerManager notificationBannerManager, PkInfoAttachment attachment, Activity activity) {
        this.outer = notificationBannerManager;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 先判断是否在这个房间内
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        LogUtils.log("PK横幅房间ID", attachment.getPkWinRoomUid());
        // 如果房间id一致 和当前是在RoomMainActivity
        if (roomInfo != null && Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(attachment.getPkWinRoomUid()).longValue() && activity instanceof RoomMainActivity) {

            // Reached when the winning room uid, as a long, equals the current room's uid and the
            // banner's activity is a RoomMainActivity.
            ToastHelper.show(activity, activity.getString(R.string.you_are_in_the_room));

        } else {

            // 0 去掉跳转
            if (attachment.getPkWinRoomUid() == 0) {
                // A winning room uid of 0 has no room to open, so the tap does nothing. This check
                // comes after the same-room test, so it affects only the dialog branch.
                return;
            }

            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            msgDialog.setOnDialogClickListener(new PkWinDialogCallback(this, msgDialog)).show();
        }
    }

}
