package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class UserPhoto implements java.io.Serializable {

    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
