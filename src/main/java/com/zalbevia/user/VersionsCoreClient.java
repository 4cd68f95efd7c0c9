/*
 * Declares version-check callbacks; the METHOD_ constants hold callback method names as strings,
 * so code can refer to a callback by name.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.ICoreClient;
import com.zalbevia.user.bean.CheckUpdataBean;

/**
 * App版本更新的接口回调
 */
public interface VersionsCoreClient extends ICoreClient {
    /**
     * This one name covers both onGetVersion overloads, the String one and the Boolean one.
     */
    String METHOD_GET_VERSION = "onGetVersion";
    String METHOD_GET_VERSION_ERROR = "onGetVersionError";
    String METHOD_FORCE_VERSION_UPDATA_DIALOG = "onForceUpdateVersion";
    String METHOD_VERSION_UPDATA_DIALOG = "onVersionUpdataDialog";

    /**
     * App升级提示
     */
    void onGetVersion(String error);

    /**
     * App升级提示
     */
    void onGetVersion(Boolean isForce);

    void onVersionUpdataDialog(CheckUpdataBean versionBean);
}
