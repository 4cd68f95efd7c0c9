package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomTag implements java.io.Serializable {

}
