package com.velnonex.live.v2.business.ui.commonpage.room.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelridor.erban.R;
import com.pelridor.erban.binding.RoomSearchBinding;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * M8 (room): the report sheet of a room lists the report types; the one picked goes to the backend
 * with the reporter and the reported user, and "Other" needs the user's own words.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogFragmentTest {

    private static BackendServer server;

    /** A screen of the app's own kind to open the sheet on, as the room screen does. */
    public static class Host extends BaseMvpActivity<MvpView, BaseMvpPresenter<MvpView>> {
    }

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    private static RoomSearchBinding open(String reportedUid) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ReportDialogFragment sheet = ReportDialogFragment.Companion.newInstance(reportedUid, null);
        sheet.show(host.getSupportFragmentManager(), "report");
        shadowOf(Looper.getMainLooper()).idle();
        RoomSearchBinding binding = (RoomSearchBinding) sheet.getBinding();
        AppDriver.await(() -> layOut(binding) == 7);
        return binding;
    }

    private static int layOut(RoomSearchBinding binding) {
        binding.rvResult.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        binding.rvResult.layout(0, 0, 1080, 4000);
        return binding.rvResult.getChildCount();
    }

    private static void pick(RoomSearchBinding binding, int row) {
        layOut(binding);
        binding.rvResult.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTypePickedIsReportedAgainstTheUser() throws Exception {
        long reported = AppDriver.signUpAndLogin("5569201");
        long reporter = AppDriver.signUpAndLogin("5569202");
        int before = server.state().reports("userReport").size();
        RoomSearchBinding binding = open(String.valueOf(reported));
        assertEquals(7, binding.rvResult.getAdapter().getItemCount());

        binding.tvConfirm.performClick();
        assertEquals(binding.getRoot().getContext().getString(R.string.submit_report_type), AppDriver.toastText());

        pick(binding, 3);
        binding.tvConfirm.performClick();
        AppDriver.await(() -> server.state().reports("userReport").size() == before + 1);
        Map<String, String> entry = last(server.state().reports("userReport"));
        assertEquals(String.valueOf(reported), entry.get("uid"));
        assertEquals(String.valueOf(reporter), entry.get("reportUid"));
        assertEquals("4", entry.get("reportType"));
        AppDriver.await(() -> binding.getRoot().getContext().getString(R.string.report_result_01).equals(AppDriver.toastText()));
    }

    @Test
    public void otherNeedsTheUsersOwnWords() throws Exception {
        long reported = AppDriver.signUpAndLogin("5569211");
        AppDriver.signUpAndLogin("5569212");
        int before = server.state().reports("userReport").size();
        RoomSearchBinding binding = open(String.valueOf(reported));

        pick(binding, 6);
        assertEquals(View.VISIBLE, binding.etSearch.getVisibility());
        binding.tvConfirm.performClick();
        assertEquals(binding.getRoot().getContext().getString(R.string.submit_report_content), AppDriver.toastText());
        assertEquals(before, server.state().reports("userReport").size());

        binding.etSearch.setText("keeps shouting on the mic");
        binding.tvConfirm.performClick();
        AppDriver.await(() -> server.state().reports("userReport").size() == before + 1);
        Map<String, String> entry = last(server.state().reports("userReport"));
        assertEquals("0", entry.get("reportType"));
        assertEquals("keeps shouting on the mic", entry.get("content"));
        assertTrue(entry.containsKey("reportUid"));
    }

    private static Map<String, String> last(List<Map<String, String>> list) {
        return list.get(list.size() - 1);
    }
}
