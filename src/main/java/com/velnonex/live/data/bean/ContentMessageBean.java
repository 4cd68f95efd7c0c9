package com.velnonex.live.data.bean;

/**
 * 实体: the answer to a pretty-number purchase; code 1333 (a VIP level is needed) and 2103 (gold
 * too short) come with the server's message, any other code is a purchase made.
 */
public class ContentMessageBean implements java.io.Serializable {

    public int code;

    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
