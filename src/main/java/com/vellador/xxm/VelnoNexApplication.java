package com.vellador.xxm;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.velnonex.live.XBaseApplication;
import com.zalbevia.UriProvider;

/**
 * The manifest's application: points the app at its backend and starts the IM client. The cores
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
        NIMClient.init(this, null, null);
    }

}
