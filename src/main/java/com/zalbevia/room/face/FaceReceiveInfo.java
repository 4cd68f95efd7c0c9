package com.zalbevia.room.face;

/**
 * 实体: the fields its callers read and write.
 */
public class FaceReceiveInfo implements java.io.Serializable {

    public int faceId;

    public String nick;

    public java.util.List<Object> resultIndexes;

    public long uid;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public java.util.List<Object> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(java.util.List<Object> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
