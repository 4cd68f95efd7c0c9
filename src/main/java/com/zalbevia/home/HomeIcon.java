package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class HomeIcon implements java.io.Serializable {

}
