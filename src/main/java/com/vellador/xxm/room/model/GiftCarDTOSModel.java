package com.vellador.xxm.room.model;

/**
 * 座驾: a car a member in the room drives, shown in the online list's header.
 */
public class GiftCarDTOSModel {

    private String nick;

    private String avatar;

    private String carImgUrl;

    private String carUrl;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }
}
