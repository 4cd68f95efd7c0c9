/*
 * Stand-in for TakePhoto (com.jph.takephoto.model.InvokeParam). Picking goes through the system's gallery and camera intents
 * (a Robolectric test answers them with the picked image); the image is handed back as it is,
 * neither cropped nor compressed.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A TakePhoto call held back until its permissions are granted.
 */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
