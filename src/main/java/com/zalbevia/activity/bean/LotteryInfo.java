package com.zalbevia.activity.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class LotteryInfo implements java.io.Serializable {

}
