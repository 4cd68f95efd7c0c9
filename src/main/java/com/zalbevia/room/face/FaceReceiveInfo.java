/*
 * Carries one face result inside a room message: the sender's uid and nick, the face id and the
 * drawn results. FaceCoreImpl fills it in before sending.
 */
package com.zalbevia.room.face;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的表情: who sent which face and the result pictures it landed on.
 */
public class FaceReceiveInfo implements Serializable {

    public long uid;

    public String nick;

    public int faceId;

    /**
     * Holds one value per draw, in draw order: one for the die and three for the number face. The
     * setter stores the list it is given.
     */
    public List<Integer> resultIndexes;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }
}
