/*
 * Serializable medal record with public fields; desc, medalImage and name also have getters and
 * setters, while invalidDay, medalDate and medalType are read and written only as fields.
 */
package com.zalbevia.user.bean;

/**
 * 实体: the fields its callers read and write.
 */
public class UserMedalInfo implements java.io.Serializable {

    public String desc;

    public String medalImage;

    public String name;

    /** Days the medal has left. */
    public long invalidDay;

    public int medalDate;

    /**
     * A boxed Byte, so it may be null; unboxing a null into a byte throws NullPointerException.
     */
    public Byte medalType;

    public UserMedalInfo() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMedalImage() {
        return medalImage;
    }

    public void setMedalImage(String medalImage) {
        this.medalImage = medalImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
