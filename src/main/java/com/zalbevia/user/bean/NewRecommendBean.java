package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class NewRecommendBean implements java.io.Serializable {

}
