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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U2: the one-field editor the profile edit screen opens for a result. */
@RunWith(RobolectricTestRunner.class)
public class ModifyInfoActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    private Activity open(int titleRes) throws Exception {
        String title = RuntimeEnvironment.getApplication().getString(titleRes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyInfoActivity.class).putExtra("title", title);
        return AppDriver.start(intent);
    }

    private void save(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // the tool bar's last child is its right button, which the screen uses for "save"
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nickEditReturnsTheNickWithoutLineBreaks() throws Exception {
        Activity activity = open(R.string.user_info_tips_01);
        assertTrue(AppDriver.visibleTexts(activity).contains("Nickname"));
        EditText nick = activity.findViewById(R.id.et_content_nick);
        nick.setText("Star\nLight\t7");
        save(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("StarLight7", shadowOf(activity).getResultIntent().getStringExtra("contentNick"));
    }

    @Test
    public void emptyFieldShowsTheHintAndStays() throws Exception {
        Activity activity = open(R.string.user_info_tips_06);
        save(activity);
        assertFalse(activity.isFinishing());
        assertTrue(AppDriver.visibleTexts(activity).contains("Please enter something first"));
    }
}
