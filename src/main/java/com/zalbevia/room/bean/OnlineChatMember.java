package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class OnlineChatMember implements java.io.Serializable {

}
