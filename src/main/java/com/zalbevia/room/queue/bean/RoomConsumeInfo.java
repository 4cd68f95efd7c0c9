package com.zalbevia.room.queue.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomConsumeInfo implements java.io.Serializable {

}
