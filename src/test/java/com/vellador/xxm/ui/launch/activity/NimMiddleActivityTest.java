package com.vellador.xxm.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.vellador.xxm.AppDriver;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * S6: a tap on a push lands on NimMiddleActivity with the pushed messages; the newest one decides.
 * An open-room notice opens that room; anything else opens nothing. The screen always closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMiddleActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    private static IMMessage openRoomNotice(long uid) {
        OpenRoomNotiAttachment notice = new OpenRoomNotiAttachment(6, 61);
        notice.setUid(uid);
        return MessageBuilder.createCustomMessage("1", SessionTypeEnum.P2P, notice);
    }

    private static NimMiddleActivity tap(ArrayList<IMMessage> pushed) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NimMiddleActivity.class);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", pushed);
        return Robolectric.buildActivity(NimMiddleActivity.class, intent).create().get();
    }

    @Test
    public void openRoomNoticeOpensThatRoom() {
        ArrayList<IMMessage> pushed = new ArrayList<>();
        pushed.add(openRoomNotice(100900));
        pushed.add(openRoomNotice(100901));
        NimMiddleActivity middle = tap(pushed);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(100901, started.getLongExtra("uid", 0));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void otherPushesOpenNothingButStillClose() {
        ArrayList<IMMessage> pushed = new ArrayList<>();
        pushed.add(openRoomNotice(100902));
        pushed.add(MessageBuilder.createTextMessage("100903", SessionTypeEnum.P2P, "hello"));
        NimMiddleActivity middle = tap(pushed);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(middle.isFinishing());

        NimMiddleActivity noRoom = tap(new ArrayList<>(java.util.Collections.singletonList(openRoomNotice(0))));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(noRoom.isFinishing());
    }
}
