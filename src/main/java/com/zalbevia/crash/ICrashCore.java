/*
 * Core interface that exposes a single crash-file upload operation to callers.
 */
package com.zalbevia.crash;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface ICrashCore extends IBaseCore {
    void uploadCrashFile();
}
