package com.zalbevia.mengcoin;

/**
 * 实体: the fields its callers read and write.
 */
public class MengCoinTaskBean implements java.io.Serializable {

}
