package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class RecommendBannerInfo implements java.io.Serializable {

}
