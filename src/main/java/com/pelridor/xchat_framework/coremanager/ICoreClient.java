package com.pelridor.xchat_framework.coremanager;

/**
 * Marker of a client interface. notifyClients(clientClass, methodName, args) calls methodName on
 * every registered client that implements clientClass.
 */
public interface ICoreClient {
}
