/*
 * Holds a third-party account's profile (birth value, gender, avatar icon and nickname) as a
 * serializable bean that is filled through setters and read back through getters.
 */
package com.zalbevia.auth;

import java.io.Serializable;

/**
 * <p> 第三方用户信息实体</p>
 */
public class ThirdUserInfo implements Serializable {

    /**
     * 出生日期
     */
    private long birth;

    /**
     * 性别
     */
    private String userGender;

    /**
     * 第三方平台头像地址
     */
    private String userIcon;

    /**
     * 第三方用户昵称
     */
    private String userName;

    /**
     * birth is a primitive long, so it reads 0 until setBirth is called, and nothing here fixes
     * its unit.
     */
    public long getBirth() {
        return birth;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
