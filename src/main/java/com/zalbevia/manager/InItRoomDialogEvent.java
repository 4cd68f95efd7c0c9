package com.zalbevia.manager;

/**
 * 事件: the fields its callers read and write.
 */
public class InItRoomDialogEvent implements java.io.Serializable {

    public InItRoomDialogEvent() {
    }
}
