/*
 * Handles a tap on a turntable banner. It shows a toast when the user is already in the banner's
 * room inside RoomMainActivity. Otherwise it shows an EnterRoomDialog answered by
 * TurntableDialogCallback, which reads this listener's attachment and activity.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.view.View;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.velnonex.live.utils.ToastHelper;

class TurntableClickListener implements View.OnClickListener {
    final NotificationBannerManager outer;
    final TextAttachment attachment;
    final Activity activity;

    TurntableClickListener(NotificationBannerManager notificationBannerManager, TextAttachment attachment, Activity activity) {
        this.outer = notificationBannerManager;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 先判断是否在这个房间内
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 如果房间id一致 和当前是在RoomMainActivity
        if (roomInfo != null && Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(attachment.getRoomUid()).longValue() && activity instanceof RoomMainActivity) {
            // Reached only with a current room whose uid equals the banner's room uid as a long,
            // and a RoomMainActivity under the banner.
            ToastHelper.show(activity, activity.getString(R.string.you_are_in_the_room));

        } else {
            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            // This branch is also taken when no room is current.
            msgDialog.setOnDialogClickListener(new TurntableDialogCallback(this, msgDialog)).show();
        }
    }

}
