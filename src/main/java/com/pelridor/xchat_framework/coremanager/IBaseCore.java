package com.pelridor.xchat_framework.coremanager;

/**
 * Marker of a core interface. CoreManager.getCore(Class) hands out the one implementation of each
 * interface that extends this.
 */
public interface IBaseCore {
}
