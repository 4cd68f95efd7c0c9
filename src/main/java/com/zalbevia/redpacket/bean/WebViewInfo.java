package com.zalbevia.redpacket.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class WebViewInfo implements java.io.Serializable {

}
