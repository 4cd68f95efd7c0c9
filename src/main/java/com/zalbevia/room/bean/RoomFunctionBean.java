package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomFunctionBean implements java.io.Serializable {

    public RoomFunctionEnum functionType;

    public RoomFunctionEnum getFunctionType() {
        return functionType;
    }

    public void setFunctionType(RoomFunctionEnum functionType) {
        this.functionType = functionType;
    }
}
