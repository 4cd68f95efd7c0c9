package com.zalbevia.initial;

/**
 * 实体: the fields its callers read and write.
 */
public class SplashItemBean implements java.io.Serializable {

}
