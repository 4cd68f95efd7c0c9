/*
 * Reports a followed user through the UI against a backend server started once for the class. It
 * reuses UserInfoActivityTest to open the profile and find sheet entries by text, picks the report
 * entry from the more sheet, then fills in the report screen. It chooses the first reason, types
 * text, and picks a gallery image whose pick result is delivered through Robolectric shadows.
 * After submitting, it checks the newest "userReport" record on the server for the reported uid,
 * the reporter, the text and one image.
 */
package com.velnonex.live.ui.page.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.ActivityReportBinding;
import com.pelridor.erban.binding.UserInfoBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.MainActivity;
import com.velnonex.backend.BackendServer;
import com.velnonex.backend.BackendState;
import com.velnonex.live.ui.page.me.UserInfoActivity;
import com.velnonex.live.ui.page.me.UserInfoActivityTest;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

/**
 * A user is reported from their profile's more menu: a type, the user's words and a photo
 * picked from the gallery reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Idles before the tap so the sheet is showing, then idles again so whatever the tap posts has
     * run before the caller goes on.
     */
    private static void clickInSheet(Activity activity, int text) {
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(UserInfoActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(text)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReportFromTheProfileCarriesTypeWordsAndPhoto() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        long me = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        BackendState.Account rude = server.state().signUp("5569721", "pw");
        server.state().follow(server.state().account(me), rude.uid, true);
        // The count before the test lets the wait below detect exactly one new report.
        int before = server.state().reports("userReport").size();

        Activity profile = UserInfoActivityTest.openFollowedProfile(main);
        AppDriver.tap(((UserInfoBinding) ((UserInfoActivity) profile).getBinding()).starIcon);
        clickInSheet(profile, R.string.user_info_more_03);
        Intent next = AppDriver.awaitNextActivity(2000);
        assertNotNull(next);
        ReportActivity report = (ReportActivity) AppDriver.start(next);
        ActivityReportBinding binding = report.getBinding();
        // Lays the screen out on each poll, because the reason and image rows attach their
        // children only during layout.
        AppDriver.await(() -> {
            UserInfoActivityTest.layOut(report);
            return binding.rvReasons.getChildCount() > 0 && binding.rvImages.getChildCount() > 0;
        });
        assertEquals(java.util.Collections.emptyList(), AppDriver.textsOverTexts(report.getWindow().getDecorView()));
        assertEquals(java.util.Collections.emptyList(), AppDriver.untappable(report.getWindow().getDecorView()));

        AppDriver.tap(binding.rvReasons.getChildAt(0));
        binding.etContent.setText("insults everyone");
        // the add tile → gallery: the picked image is uploaded and shown as a photo
        shadowOf(report.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        AppDriver.tap(binding.rvImages.getChildAt(0));
        clickInSheet(report, R.string.photo_local);
        // The gallery entry must start a pick request, which is captured here so a result can be
        // sent back to it.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registers a few bytes under the content URI so the page can open the picked image as a
        // stream.
        shadowOf(report.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        // Delivers the picked URI as a RESULT_OK answer to the captured pick request.
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        // More than one tile means the photo was added next to the add tile.
        AppDriver.await(() -> binding.rvImages.getAdapter().getItemCount() > 1);

        AppDriver.tap(binding.btnSubmit);
        AppDriver.await(() -> server.state().reports("userReport").size() == before + 1);
        List<Map<String, String>> reports = server.state().reports("userReport");
        Map<String, String> entry = reports.get(reports.size() - 1);
        assertEquals(String.valueOf(rude.uid), entry.get("uid"));
        assertEquals(String.valueOf(me), entry.get("reportUid"));
        assertEquals("insults everyone", entry.get("content"));
        // Exactly one path after splitting on ";" shows that only the picked photo was sent and
        // the add tile was not.
        assertEquals(1, entry.get("imgArray").split(";").length);
    }
}
