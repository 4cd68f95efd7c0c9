/*
 * Parses the user's own medals: the worn medals as UserAdornMedalBean rows, plus the owned medals
 * in the same three lists and nested types as MedalBean. Each getter replaces a null list with a
 * stored empty one, as MedalBean does.
 */
package com.vellador.xxm.ui.me.medal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** /medal/my: the medals worn in the five adornment slots (seq 1 to 5) and the medals owned, by kind. */
public class MyMedalBean implements Serializable {

    private List<UserAdornMedalBean> userAdornMedal = new ArrayList<>();
    /**
     * Reuses MedalBean's nested classes, so code that shows a MedalBean entry can take these
     * entries as they are.
     */
    private List<MedalBean.AchievementMedalBean> achievementMedal = new ArrayList<>();
    private List<MedalBean.ActivityMedalBean> activityMedal = new ArrayList<>();
    private List<MedalBean.AchievementMedalBean> generMedal = new ArrayList<>();

    public List<UserAdornMedalBean> getUserAdornMedal() {
        return userAdornMedal == null ? userAdornMedal = new ArrayList<>() : userAdornMedal;
    }

    public List<MedalBean.AchievementMedalBean> getAchievementMedal() {
        return achievementMedal == null ? achievementMedal = new ArrayList<>() : achievementMedal;
    }

    public List<MedalBean.ActivityMedalBean> getActivityMedal() {
        return activityMedal == null ? activityMedal = new ArrayList<>() : activityMedal;
    }

    public List<MedalBean.AchievementMedalBean> getGenerMedal() {
        return generMedal == null ? generMedal = new ArrayList<>() : generMedal;
    }

    public static class UserAdornMedalBean implements Serializable {
        /**
         * Nothing here sorts or checks adornSeq; the list keeps the order in which it was parsed.
         */
        private int adornSeq;
        private int medalId;
        private String imageUrl;

        public int getAdornSeq() { return adornSeq; }
        public int getMedalId() { return medalId; }
        public String getImageUrl() { return imageUrl; }
    }
}
