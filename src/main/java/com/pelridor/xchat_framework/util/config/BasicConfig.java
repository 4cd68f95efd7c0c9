package com.pelridor.xchat_framework.util.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * App-wide settings of the framework layer. The application sets its context at start
 * (setAppContext in Application.onCreate).
 */
public enum BasicConfig {
    INSTANCE;

    private Context appContext;
    private Boolean debuggable;

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        this.appContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /**
     * True for a debuggable build, unless set otherwise with setDebuggable.
     */
    public boolean isDebuggable() {
        if (debuggable != null) {
            return debuggable;
        }
        return appContext != null
                && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }
}
