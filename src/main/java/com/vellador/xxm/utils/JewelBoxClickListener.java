/*
 * Handles a tap on a jewel-box banner. It shows a toast when the current room's id matches the
 * box's room id, and otherwise shows an EnterRoomDialog answered by JewelBoxDialogCallback. Unlike
 * the other banner listeners, the check compares room ids rather than uids and does not require
 * RoomMainActivity.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.utils.ToastHelper;

/**
 * 宝箱点击对话框通知
 */
class JewelBoxClickListener implements View.OnClickListener {
    final NotificationBannerManager outer;

    /**
     * attachment and activity are read by JewelBoxDialogCallback through its outer reference.
     */
    JewelBoxOPenMsgAttachment attachment;
    Activity activity;

    public JewelBoxClickListener(NotificationBannerManager notificationBannerManager, JewelBoxOPenMsgAttachment attachment, Activity activity) {
        this.outer = notificationBannerManager;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 监听点击
        Log.e("AVRoom========>>", "roomUid==" + attachment.getRoomUid());
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 如果房间id一致
        if (roomInfo != null && roomInfo.getRoomId() == attachment.getRoomId()) {
            ToastHelper.show(activity, activity.getString(R.string.you_are_in_the_room));
        } else {
            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            // This branch is also taken when no room is current. Navigation then uses the box's
            // room uid, not the room id compared above.
            msgDialog.setOnDialogClickListener(new JewelBoxDialogCallback(this, msgDialog)).show();
        }
    }

}
