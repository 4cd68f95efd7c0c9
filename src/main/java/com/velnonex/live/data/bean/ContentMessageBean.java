package com.velnonex.live.data.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class ContentMessageBean implements java.io.Serializable {

}
