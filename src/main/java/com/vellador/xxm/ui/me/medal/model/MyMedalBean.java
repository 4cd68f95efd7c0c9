package com.vellador.xxm.ui.me.medal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** /medal/my: the medals worn in the five adornment slots (seq 1 to 5) and the medals owned. */
public class MyMedalBean implements Serializable {

    private List<UserAdornMedalBean> userAdornMedal = new ArrayList<>();
    private List<MedalBean.AchievementMedalBean> userMedal = new ArrayList<>();

    public List<UserAdornMedalBean> getUserAdornMedal() {
        return userAdornMedal == null ? userAdornMedal = new ArrayList<>() : userAdornMedal;
    }

    public List<MedalBean.AchievementMedalBean> getUserMedal() {
        return userMedal == null ? userMedal = new ArrayList<>() : userMedal;
    }

    public static class UserAdornMedalBean implements Serializable {
        private int adornSeq;
        private int medalId;
        private String imageUrl;

        public int getAdornSeq() { return adornSeq; }
        public int getMedalId() { return medalId; }
        public String getImageUrl() { return imageUrl; }
    }
}
