/*
 * Handles a tap on a gift banner. If the user is in the gift's room inside RoomMainActivity,
 * nothing happens. Otherwise, and also when no room is current, an EnterRoomDialog is shown, and
 * GiftDialogCallback handles its buttons using this listener's info and activity.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.view.View;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;

class GiftClickListener implements View.OnClickListener {
    final NotificationBannerManager outer;

    /**
     * info and activity are read by GiftDialogCallback through its outer reference.
     */
    final GiftReceiveInfo info;
    final Activity activity;

    public GiftClickListener(NotificationBannerManager notificationBannerManager, GiftReceiveInfo info, Activity activity) {
        this.outer = notificationBannerManager;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 如果房间id一致 和当前是在RoomMainActivity
        if (roomInfo != null) {
            // Compares the current room's uid with the gift's getRoomId value as longs. The tap is
            // ignored only when both match and the banner's activity is a RoomMainActivity.
            if (Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(info.getRoomId()).longValue() && activity instanceof RoomMainActivity) {
                // 什么都不做
                return;
            } else {
                // 其他房间 占位加入房间
                EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
                msgDialog.setOnDialogClickListener(new GiftDialogCallback(this, msgDialog)).show();
            }
        } else {
            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            msgDialog.setOnDialogClickListener(new GiftDialogCallback(this, msgDialog)).show();
        }
    }

}
