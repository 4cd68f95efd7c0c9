/*
 * Serializable holder of a record's id, createTime, erbanNo, erbanNoLevel and libraryErbanNo, each
 * readable through its public field or its getter and setter; unset fields read as 0.
 */
package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class NumberGiveRecordBean implements java.io.Serializable {

    /**
     * createTime holds a raw long; nothing here converts or formats it.
     */
    public long createTime;

    public long erbanNo;

    public int erbanNoLevel;

    public int id;

    public long libraryErbanNo;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLibraryErbanNo() {
        return libraryErbanNo;
    }

    public void setLibraryErbanNo(long libraryErbanNo) {
        this.libraryErbanNo = libraryErbanNo;
    }
}
