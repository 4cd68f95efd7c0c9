package com.zalbevia.bills.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RedBagInfo implements java.io.Serializable {

}
