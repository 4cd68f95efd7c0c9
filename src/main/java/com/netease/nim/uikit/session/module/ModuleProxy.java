package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the session screen does for its parts: send a message and show it in the list.
 */
public interface ModuleProxy {

    boolean sendMessage(IMMessage message);
}
