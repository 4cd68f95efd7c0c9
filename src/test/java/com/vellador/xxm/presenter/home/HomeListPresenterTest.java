/*
 * Opens two rooms with different tags and asks HomeListPresenter for the page of tag 2. The
 * anonymous IHomeListView records room titles on success and exceptions on failure. The test then
 * pumps the main looper until either list fills or five seconds pass.
 */
package com.vellador.xxm.presenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.AppDriver;
import com.velnonex.live.room.RoomActivityAndFootprintRulesTest;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.HomeRoom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A server tag's page lists only the rooms of that tag, through HomeListPresenter and its
 * model against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListPresenterTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void tagPageListsOnlyThatTagsRooms() throws Exception {
        // Points the app's request URLs at the server address from the velnonex.api.url system
        // property before any request is made.
        UriProvider.init(System.getProperty("velnonex.api.url"));
        // Only "Music hour" is opened with "2", the value the presenter is asked for below; "Chat
        // corner" uses "1" as the room that must stay out.
        RoomActivityAndFootprintRulesTest.signUpWithRoom("5551301", "Music hour", "2");
        RoomActivityAndFootprintRulesTest.signUpWithRoom("5551302", "Chat corner", "1");

        List<String> titles = new ArrayList<>();
        List<Exception> errors = new ArrayList<>();
        HomeListPresenter presenter = new HomeListPresenter();
        presenter.attachMvpView(new IHomeListView() {
            @Override
            public void getHomeRoomListByIdSuccess(ServiceResult<List<HomeRoom>> serviceResult) {
                for (HomeRoom room : serviceResult.getData()) {
                    titles.add(room.getTitle());
                }
            }

            @Override
            public void getHomeRoomListByIdFail(Exception msg) {
                errors.add(msg);
            }
        });
        presenter.getHomeRoomListById(2, 1, 20);
        long end = System.currentTimeMillis() + 5000;
        // Stops at the first callback of either kind. A timeout leaves both lists empty, so the
        // title assertion below fails instead of hanging.
        while (titles.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Errors are checked first, so a failed request shows its exception rather than a bare
        // missing title.
        assertTrue(errors.toString(), errors.isEmpty());
        assertTrue(titles.contains("Music hour"));
        assertTrue(!titles.contains("Chat corner"));
    }
}
