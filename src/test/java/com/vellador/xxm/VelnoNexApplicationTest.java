/*
 * Checks, against a BackendServer started once for the class, that the running Application is
 * VelnoNexApplication and is its own singleton. It also checks that UriProvider builds the login
 * URL from that server's base URL and that the auth core is AuthCoreImpl. It then shows that view
 * models fetched through XBaseApplication's provider outlive the activity that asked: two
 * activities get the same SharedState instance.
 */
package com.vellador.xxm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.velnonex.live.XBaseApplication;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application boots the app against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VelnoNexApplicationTest {

    /**
     * An empty view model, used only as the class key for the sharing check.
     */
    public static class SharedState extends ViewModel {
    }

    private static String baseUrl;

    @BeforeClass
    public static void standIns() throws Exception {
        // Kept so the expected login URL can be built from the server's own address.
        baseUrl = AppDriver.startStandIns().baseUrl();
    }

    @Test
    public void applicationBootsAgainstStandInAndSharesViewModels() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VelnoNexApplication);
        assertSame(RuntimeEnvironment.getApplication(), VelnoNexApplication.getInstance());
        assertEquals(baseUrl + "/oauth/token", UriProvider.login());
        assertTrue(CoreManager.getCore(IAuthCore.class) instanceof AuthCoreImpl);

        ComponentActivity first = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComponentActivity second = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        XBaseApplication app = XBaseApplication.Companion.getInstance();
        SharedState a = app.getViewModelProvider(first).get(SharedState.class);
        // The first activity is finished before the second lookup, so the shared instance cannot
        // be tied to its lifecycle.
        first.finish();
        SharedState b = app.getViewModelProvider(second).get(SharedState.class);
        assertSame(a, b);
    }
}
