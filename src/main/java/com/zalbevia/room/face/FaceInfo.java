package com.zalbevia.room.face;

/**
 * 实体: the fields its callers read and write.
 */
public class FaceInfo implements java.io.Serializable {

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
