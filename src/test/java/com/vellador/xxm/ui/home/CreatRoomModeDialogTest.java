package com.vellador.xxm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.zalbevia.home.TabInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The room-mode picker shown before a room is opened. A user whose defUser is 1 picks one of
 * the server's room labels; any other user keeps a fixed label (tapping one says so) and the
 * create button reports no pick (-1), which HomeFragment answers with the first label.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatRoomModeDialogTest {

    private static com.velnonex.backend.BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Parses the ServiceResult envelope with Gson and returns its data list. The TypeToken keeps
     * the generic element type, so entries become TabInfo rather than maps.
     */
    private static List<TabInfo> serverTags() throws Exception {
        try (InputStream in = new URL(System.getProperty("velnonex.api.url") + "/room/tag/all").openStream()) {
            ServiceResult<List<TabInfo>> result = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<ServiceResult<List<TabInfo>>>() {
                    }.getType());
            return result.getData();
        }
    }

    /**
     * A null tapPosition skips the row tap, and create false skips the create button. For example,
     * (1, 2, true) returns [2] when the listener is called once with 2.
     */
    private List<Integer> show(int defUser, Integer tapPosition, boolean create) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        CreatRoomModeDialog dialog = CreatRoomModeDialog.newInstance();
        dialog.setData(serverTags(), defUser);
        dialog.setOnRoomModeSelectedListener(picked::add);
        dialog.show(activity.getSupportFragmentManager(), "creatRoomModeDialog");
        // Idling lets the dialog's fragment transaction commit, so that getView returns the
        // inflated view.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        RecyclerView list = root.findViewById(R.id.rv_room_mode);
        // The RecyclerView creates view holders only once it has been measured and laid out;
        // without this step findViewHolderForAdapterPosition would find no row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 400);
        if (tapPosition != null) {
            AppDriver.tap(list.findViewHolderForAdapterPosition(tapPosition).itemView);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (create) {
            AppDriver.tap(root.findViewById(R.id.ll_create));
            // ButterKnife turns clicks back on from the main looper after each click
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picked;
    }

    @Test
    public void userWhoMayChooseGetsTheLabelPicked() throws Exception {
        // Row index 2, used next, relies on the server having four labels.
        assertEquals(4, serverTags().size());
        assertEquals(List.of(2), show(1, 2, true));
    }

    /**
     * Home's "my room": a new user has none, so the room form opens; with a cover, a title and the
     * second label it opens the room and enters it; "my room" then enters that room.
     */
    @Test
    public void myRoomCreatesTheRoomThenEntersIt() throws Exception {
        com.vellador.xxm.ui.MainActivity main = AppDriver.startLoggedIn();
        long me = com.pelridor.xchat_framework.coremanager.CoreManager.getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid();
        AppDriver.homePage(main, com.vellador.xxm.ui.home.fragment.HomeHotFragment.class);
        // Each start queued by Main is drained until a 300 ms wait finds none, so the next await
        // sees the room form and not the prompt.
        while (AppDriver.awaitNextActivity(300) != null) {
            // the permission prompt Main asked for
        }
        AppDriver.tap(main.findViewById(R.id.iv_home_room));
        android.content.Intent next = AppDriver.awaitNextActivity(5000);
        assertEquals(com.velnonex.live.ui.page.roomEdit.RoomEditActivity.class.getName(), next.getComponent().getClassName());
        com.velnonex.live.ui.page.roomEdit.RoomEditActivity edit = (com.velnonex.live.ui.page.roomEdit.RoomEditActivity) AppDriver.start(next);
        AppDriver.tap(edit.getBinding().tvTitle);
        // Submitting before any cover is chosen is refused with the empty-cover toast.
        assertEquals(edit.getString(R.string.room_cover_empty_tips), AppDriver.toastText());

        // Three bytes are enough, because only the path and its .png ending are checked later.
        java.io.File cover = java.io.File.createTempFile("cover", ".png");
        java.nio.file.Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // Sets the path the picture selector will hand back when the user picks a local photo.
        com.luck.picture.lib.basic.PictureSelector.setPickedPaths(cover.getPath());
        AppDriver.tap(edit.getBinding().ivAvatar);
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar tap opens a chooser dialog; its local-photo entry completes the pick.
        AppDriver.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.photo_local));
        // The view model posting a toast is the sign used here that the cover pick has been
        // handled.
        AppDriver.await(() -> edit.getRoomEditViewModel().getToast().getValue() != null);
        edit.getBinding().etContent.setText("Sunday choir");
        AppDriver.tap(edit.getBinding().clFirst);
        RecyclerView tags = edit.getBinding().rvFirst;
        // The form's list is expected to hold the same four labels the server returns.
        AppDriver.await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 4);
        AppDriver.layOut(tags);
        // the form names its label as the server's list does: the first, then the one picked
        assertEquals(serverTags().get(0).getName(), edit.getBinding().tvDesc.getText().toString());
        // Picks the second label, and the tvLabel tap then confirms the choice.
        AppDriver.tap(tags.findViewHolderForAdapterPosition(1).itemView);
        AppDriver.tap(edit.getBinding().tvLabel);
        assertEquals(serverTags().get(1).getName(), edit.getBinding().tvDesc.getText().toString());
        AppDriver.tap(edit.getBinding().tvTitle);

        // With a cover, a title and a label set, the same submit tap now opens the room.
        next = AppDriver.awaitNextActivity(5000);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", next.getComponent().getClassName());
        assertEquals(me, next.getLongExtra("uid", 0));
        com.velnonex.backend.BackendState.Room room = server.state().roomOf(me);
        assertEquals("Sunday choir", room.title);
        // tagId is stored as text, so the label's numeric id is compared through String.valueOf.
        assertEquals(String.valueOf(serverTags().get(1).getId()), room.tagId);
        assertTrue(room.avatar, room.avatar.endsWith(".png"));

        // The user now owns a room, so the same button goes straight to it instead of the form.
        AppDriver.tap(main.findViewById(R.id.iv_home_room));
        next = AppDriver.awaitNextActivity(5000);
        assertEquals("com.velnonex.live.ui.page.room.main.RoomMainActivity", next.getComponent().getClassName());
        assertEquals(me, next.getLongExtra("uid", 0));
    }

    @Test
    public void fixedLabelUserCannotPickAndCreatesWithoutPick() throws Exception {
        // For defUser 2, creating without a tap reports -1.
        assertEquals(List.of(-1), show(2, null, true));
        // Tapping a row for this user picks nothing and only shows the toast checked next.
        show(2, 1, false);
        assertEquals("This label is fixed", ShadowToast.getTextOfLatestToast());
    }
}
