/*
 * A Serializable bean with an avatar and an int count. Its public fields are also reached through
 * plain getters and setters.
 */
package com.zalbevia.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class UserLevelInfo implements java.io.Serializable {

    public String avatar;

    public int leftGoldNum;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLeftGoldNum() {
        return leftGoldNum;
    }

    public void setLeftGoldNum(int leftGoldNum) {
        this.leftGoldNum = leftGoldNum;
    }
}
