package com.velnonex.live.data.bean.room;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomPkListBean implements java.io.Serializable {

}
