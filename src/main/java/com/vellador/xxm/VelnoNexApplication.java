package com.vellador.xxm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.vellador.xxm.ui.launch.activity.NimMiddleActivity;
import com.vellador.xxm.utils.NotificationBannerManager;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.activity.ActivityStackManager;
import com.zalbevia.UriProvider;

/**
 * The manifest's application: points the app at its backend, starts the IM client and its
 * banners, and keeps the stack of open screens that the banners show over. The cores
 * the screens reach through CoreManager.getCore are found by name (IFooCore -> FooCoreImpl) and
 * made on first use.
 */
public class VelnoNexApplication extends XBaseApplication {

    private static VelnoNexApplication instance;

    public static VelnoNexApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first: the base's library init (SvgaUtil) already asks for getContext().
        instance = this;
        // One base URL for every host the app calls; tests and the start command set the property.
        String baseUrl = System.getProperty("velnonex.api.url", getString(R.string.api_base_url));
        // The base starts the crash reporter: its reports go to the same backend, not a fixed host.
        CrashReport.setServerUrl(baseUrl + "/crashReport");
        super.onCreate();
        BasicConfig.INSTANCE.setAppContext(this);
        UriProvider.init(baseUrl);
        // The Facebook SDK, with the app id of the manifest's meta-data: the login screen reads its tokens.
        FacebookSdk.sdkInitialize(this);
        // A message that comes while the app is in the background is told of in a notification; its
        // tap opens the middle screen, which opens the room an open-room notice names.
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = NimMiddleActivity.class;
        NIMClient.init(this, null, options);
        // The banners come from IM messages and show over the top screen this stack keeps.
        NotificationBannerManager.getInstance().registerImListener();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.INSTANCE.pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.INSTANCE.removeActivity(activity);
            }
        });
    }

}
