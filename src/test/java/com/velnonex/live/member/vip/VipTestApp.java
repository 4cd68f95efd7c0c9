package com.velnonex.live.member.vip;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;

/**
 * Application of the VIP and mall tests while the manifest's application (VelnoNexApplication)
 * waits on classes of other areas in this branch: it does the part of that application's onCreate
 * these jobs use (context, backend setting, auth and user cores).
 */
public class VipTestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        BasicConfig.INSTANCE.setAppContext(this);
        UriProvider.init(System.getProperty("velnonex.api.url", getString(R.string.api_base_url)));
        CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.registerCore(IUserCore.class, UserCoreImpl.class);
    }
}
