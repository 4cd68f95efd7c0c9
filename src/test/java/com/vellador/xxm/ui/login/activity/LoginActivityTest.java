package com.vellador.xxm.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** S3: the login screen's agreement gate; X1: its agreement link opens the H5 page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    /** The next screen the activity started (permission requests are not screens). */
    static Intent nextScreen(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    /** The text of the latest toast (the app shows them through ToastUtils, with its own view). */
    static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextScreen(activity);
        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.notify_agree_to_policy), toastText());
        assertNull(nextScreen(activity));

        ((CheckBox) activity.findViewById(R.id.cb_box)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen(activity);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextScreen(activity);
        activity.findViewById(R.id.tv_login_service).performClick();
        Intent next = nextScreen(activity);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity web = (CommonWebViewActivity) AppDriver.start(next);
        assertEquals(WebUrl.USER_SERVICE, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
