/*
 * Crash core that plugs into the framework's core manager through its abstract base class.
 */
package com.zalbevia.crash;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class CrashCoreImpl extends AbstractBaseCore implements ICrashCore {

    @Override
    public void uploadCrashFile() {
    }
}
