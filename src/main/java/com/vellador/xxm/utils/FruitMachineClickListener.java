/*
 * Handles a tap on a fruit-machine or fishing banner. When the current room's uid equals the
 * banner's room uid and the banner was built on a RoomMainActivity, it posts a GameRoomInfo event
 * on EventBus. Otherwise, including when no room is current, it shows an EnterRoomDialog handled
 * by FruitMachineDialogCallback, which reads this listener's attachment and activity fields.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.view.View;

import com.vellador.xxm.room.avroom.event.GameRoomInfo;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.im.custom.bean.FruitMachineAndFishingAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;

import org.greenrobot.eventbus.EventBus;

class FruitMachineClickListener implements View.OnClickListener {
    final NotificationBannerManager outer;

    /**
     * attachment and activity are read by FruitMachineDialogCallback through its outer reference.
     */
    FruitMachineAndFishingAttachment attachment;
    Activity activity;

    public FruitMachineClickListener(NotificationBannerManager notificationBannerManager, FruitMachineAndFishingAttachment attachment, Activity activity) {
        this.outer = notificationBannerManager;
        this.attachment = attachment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 如果房间id一致 和当前是在RoomMainActivity
        if (roomInfo != null) {

            // Both uids are compared as long values, and the activity test refers to the activity
            // the banner was built on. Example: with the same uid 500 on both sides, a banner
            // built over any other activity still shows the dialog.
            if (Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(attachment.getRoomUid()).longValue() && activity instanceof RoomMainActivity) {
                // Code 81 gives type 1 and every other code, such as 82, gives 0.
                // FruitMachineDialogCallback applies the same rule.
                int type = (attachment.getFirst() == 81) ? 1 : 0;
                EventBus.getDefault().post(new GameRoomInfo(type, attachment.getRoomUid()));
            } else {
                // 其他房间 占位加入房间
                EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
                msgDialog.setOnDialogClickListener(new FruitMachineDialogCallback(this, msgDialog)).show();
            }
        } else {
            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            msgDialog.setOnDialogClickListener(new FruitMachineDialogCallback(this, msgDialog)).show();
        }
    }

}
