package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class GiftNoticeInfo implements java.io.Serializable {

}
