/*
 * Core interface that adds a single lottery-activity request on top of IBaseCore.
 */
package com.zalbevia.activity;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IActivityCore extends IBaseCore {

    public void requestLotteryActivity();
}
