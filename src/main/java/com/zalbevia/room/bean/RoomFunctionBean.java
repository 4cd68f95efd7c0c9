package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomFunctionBean implements java.io.Serializable {

    public int functionType;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
