/*
 * Serves as a pass-through screen opened from a push notification. It reads the notified message
 * list from the intent, and if the newest message is a custom open-room notice with a positive
 * uid, it asks Navigator to open that room. It then closes itself whatever the message held.
 */
package com.vellador.xxm.ui.launch.activity;

import android.os.Bundle;

import com.vellador.xxm.base.activity.BaseActivity;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;
import com.velnonex.live.navigation.Navigator;

import java.util.ArrayList;

/**
 * 点击push到混合middle，以打开房间
 */
public class NimMiddleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            ArrayList<IMMessage> imMessageList = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (imMessageList != null && imMessageList.size() > 0) {
                // Only the last element is used, as the newest message; earlier messages in the
                // list are ignored.
                IMMessage imMessage = imMessageList.get(imMessageList.size() - 1);
                if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    CustomAttachment customAttachment = (CustomAttachment) imMessage.getAttachment();
                    // 6: 开房通知
                    if (customAttachment != null && customAttachment.getFirst() == 6) {
                        OpenRoomNotiAttachment openRoomNotiAttachment = (OpenRoomNotiAttachment) customAttachment;
                        if (openRoomNotiAttachment.getUid() > 0) {
                            Navigator.INSTANCE.openRoom(this, openRoomNotiAttachment.getUid(), null);
                        }
                    }
                }
            }
        }
        // Reached on every path, including a null intent, an empty list or a non-matching message,
        // so this screen never stays visible.
        finish();
    }
}
