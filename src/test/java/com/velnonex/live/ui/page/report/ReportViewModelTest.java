/*
 * Checks ReportViewModel's submission against a backend server started once for the class. submit
 * records the report count, submits, requires result 200 and exactly one new "userReport" record,
 * and returns the newest one. Each test loads the report types, selects one and, in the first
 * test, adds two image URLs. The tests then check the record's reporter, reported uid, type, text
 * and images.
 */
package com.velnonex.live.ui.page.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vellador.xxm.AppDriver;
import com.velnonex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * A report of a user carries the type picked, the text and the uploaded photos; the
 * "add" tile of the photo row is not a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportViewModelTest {

    private static BackendServer server;

    @BeforeClass
    public static void standIns() throws Exception {
        server = AppDriver.startStandIns();
    }

    /**
     * Returns the newest record after checking that exactly one record was added, so an earlier
     * report cannot be mistaken for this one.
     */
    private static Map<String, String> submit(ReportViewModel vm, long reported, String text) {
        int before = server.state().reports("userReport").size();
        vm.submitReport(String.valueOf(reported), text);
        AppDriver.await(() -> vm.getSubmitResult().getValue() != null);
        assertEquals(Integer.valueOf(200), vm.getSubmitResult().getValue());
        List<Map<String, String>> reports = server.state().reports("userReport");
        assertEquals(before + 1, reports.size());
        return reports.get(reports.size() - 1);
    }

    @Test
    public void theTypeTextAndPhotosReachTheBackend() {
        long reported = AppDriver.signUpAndLogin("5569401");
        // The later login is the active account, so it appears as the reporter.
        long reporter = AppDriver.signUpAndLogin("5569402");
        ReportViewModel vm = new ReportViewModel();
        vm.loadReportTypes();
        List<ReportInfoBean> types = vm.getReportTypes().getValue();
        // The types are read right after loadReportTypes without waiting, so the seven must be set
        // synchronously.
        assertEquals(7, types.size());
        // The type at index 1 is sent as reportType "2"; the other test shows index 6 sent as "0".
        vm.getSelectedReport().setValue(types.get(1));
        // URLs are appended to the live list in place, and the record joins them with ";" in
        // insertion order.
        vm.getImages().getValue().add("http://127.0.0.1/a.jpg");
        vm.getImages().getValue().add("http://127.0.0.1/b.jpg");

        Map<String, String> entry = submit(vm, reported, "rude in my room");
        assertEquals(String.valueOf(reporter), entry.get("reportUid"));
        assertEquals(String.valueOf(reported), entry.get("uid"));
        assertEquals("2", entry.get("reportType"));
        assertEquals("rude in my room", entry.get("content"));
        assertEquals("http://127.0.0.1/a.jpg;http://127.0.0.1/b.jpg", entry.get("imgArray"));
    }

    @Test
    public void withOnlyTheAddTileNoPhotosAreSent() {
        long reported = AppDriver.signUpAndLogin("5569411");
        AppDriver.signUpAndLogin("5569412");
        ReportViewModel vm = new ReportViewModel();
        vm.loadReportTypes();
        vm.getSelectedReport().setValue(vm.getReportTypes().getValue().get(6));

        Map<String, String> entry = submit(vm, reported, "something else");
        assertEquals("0", entry.get("reportType"));
        // The image list is left as loaded, holding only the add tile, so the record carries no
        // imgArray key at all.
        assertFalse(entry.containsKey("imgArray"));
    }
}
