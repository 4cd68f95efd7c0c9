package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class PkFingerGuessingGameInfo implements java.io.Serializable {

}
