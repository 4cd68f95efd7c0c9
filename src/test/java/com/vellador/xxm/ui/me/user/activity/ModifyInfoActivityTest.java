/*
 * Drives the one-field editor ModifyInfoActivity and the profile editor UserInfoModifyActivity
 * under Robolectric. open() picks the field by passing a resource title as the "title" extra, and
 * save() presses the toolbar's right button. The first two tests read the editor's result or its
 * hint directly. The third starts the editor from the profile screen, hands its result back by
 * hand and checks both the screen and the cached user.
 */
package com.vellador.xxm.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile edit screen opens the one-field editor for a result and saves what comes back;
 * the editor itself strips line breaks and will not hand back an empty field.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyInfoActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    private Activity open(int titleRes) throws Exception {
        // The title is resolved to its text, because the screen is given text and not a resource
        // id.
        String title = RuntimeEnvironment.getApplication().getString(titleRes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class).putExtra("title", title);
        return AppDriver.start(intent);
    }

    private void save(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // the tool bar's last child is its right button, which the screen uses for "save"
        AppDriver.tap(toolbar.getChildAt(toolbar.getChildCount() - 1));
        // Runs the work that saving posts, such as finishing or showing the hint.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nickEditReturnsTheNickWithoutLineBreaks() throws Exception {
        Activity activity = open(R.string.user_info_tips_01);
        assertTrue(AppDriver.visibleTexts(activity).contains("Nickname"));
        EditText nick = activity.findViewById(R.id.et_content_nick);
        // Both the newline and the tab are removed, so this input comes back as "StarLight7".
        nick.setText("Star\nLight\t7");
        save(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("StarLight7", shadowOf(activity).getResultIntent().getStringExtra("contentNick"));
    }

    @Test
    public void emptyFieldShowsTheHintAndStays() throws Exception {
        // Opens a field and saves without typing anything.
        Activity activity = open(R.string.user_info_tips_06);
        save(activity);
        assertFalse(activity.isFinishing());
        // The hint stays on the screen instead of the editor closing.
        assertTrue(AppDriver.visibleTexts(activity).contains("Please enter something first"));
    }

    @Test
    public void theProfileEditorSavesTheNickTheFieldEditorHandsBack() throws Exception {
        AppDriver.logInNewAccount();
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Waits for the cached login user, so the profile screen has a user to show and update.
        AppDriver.await(() -> users.getCacheLoginUserInfo() != null);

        Activity editor = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoModifyActivity.class));
        AppDriver.tap(editor.findViewById(R.id.tv_nick));
        // The tap must start the field editor for a result; the recorded request is reused below.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ModifyInfoActivity.class.getName(), request.getComponent().getClassName());

        Activity field = AppDriver.start(request);
        ((EditText) field.findViewById(R.id.et_content_nick)).setText("Night\nOwl");
        save(field);
        // Robolectric does not pass results between separately started activities, so the field's
        // result code and Intent are fed back to the profile screen here.
        shadowOf(editor).receiveResult(request, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
        AppDriver.await(() -> AppDriver.visibleTexts(editor).contains("NightOwl"));
        assertTrue(AppDriver.visibleTexts(editor).toString(), AppDriver.visibleTexts(editor).contains("NightOwl"));
        // The cached user must hold the nick without the line break, as well as the screen.
        assertEquals("NightOwl", users.getCacheLoginUserInfo().getNick());
    }
}
