package com.pelridor.xchat_framework.coremanager;

/**
 * Base of every core implementation. A core reaches its clients through notifyClients.
 */
public abstract class AbstractBaseCore implements IBaseCore {

    public AbstractBaseCore() {
    }

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
