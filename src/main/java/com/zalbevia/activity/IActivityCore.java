package com.zalbevia.activity;

import com.pelridor.xchat_framework.coremanager.ICore;

public interface IActivityCore extends ICore {

    /**
     * ActivityCoreImpl leaves this empty; lottery data comes through messages.
     */
    public void requestLotteryActivity();
}
