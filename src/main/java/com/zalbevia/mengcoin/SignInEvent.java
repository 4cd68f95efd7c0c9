package com.zalbevia.mengcoin;

/**
 * 事件: the fields its callers read and write.
 */
public class SignInEvent implements java.io.Serializable {

    public SignInEvent() {
    }
}
