/*
 * Declares version, config and sensitive-word calls: void request methods such as getConfig and
 * requestSensitiveWord sit beside getters that return config data, sensitive-word data and the
 * update bean.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.user.bean.CheckUpdataBean;

/**
 * App版本的中央控制器
 */
public interface VersionsCore extends IBaseCore {
    void getVersions(int level);

    void forceUpdateVersion();

    void getConfig();

    SafeJson getConfigData();

    void requestSensitiveWord();

    String getSensitiveWordData();

    /**
     * 检查版本更新
     */
    void checkVersion();

    int checkKick();

    boolean canUseAliPay();

    CheckUpdataBean getUpdataBean();

}
