/*
 * Holds the three kinds of medal lists from the server; two of the kinds share
 * AchievementMedalBean. Each list getter swaps a null for a new empty list and stores it, so
 * repeated calls return the same list and changes to it stay. The nested beans carry a medal's
 * names, art, reached gear, progress, activation state and per-gear parameters, plus a local
 * isSelected flag.
 */
package com.vellador.xxm.ui.me.medal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The medal list of /medal/list: achievement medals (earned by progress), activity medals (earned
 * in events, with a page to open) and general medals. Lists are never null, so callers can size
 * and loop over them directly.
 */
public class MedalBean implements Serializable {

    private List<AchievementMedalBean> achievementMedal = new ArrayList<>();
    private List<ActivityMedalBean> activityMedal = new ArrayList<>();
    /**
     * Typed as AchievementMedalBean, so general medals have the same fields and gear list as
     * achievement medals.
     */
    private List<AchievementMedalBean> generMedal = new ArrayList<>();

    public List<AchievementMedalBean> getAchievementMedal() {
        // The assignment inside the ternary stores the new list: a JSON null here gives an empty
        // list on the first call and that same list on every later call.
        return achievementMedal == null ? achievementMedal = new ArrayList<>() : achievementMedal;
    }

    public List<ActivityMedalBean> getActivityMedal() {
        return activityMedal == null ? activityMedal = new ArrayList<>() : activityMedal;
    }

    public List<AchievementMedalBean> getGenerMedal() {
        return generMedal == null ? generMedal = new ArrayList<>() : generMedal;
    }

    /** One medal: gears is the gear reached, gross the progress toward the next gear's condition. */
    public static class AchievementMedalBean implements Serializable {
        private int medalId;
        private String name;
        private String medalName;
        private String medalNameAr;
        private String medalNameEn;
        private String imageUrl;
        private int gears;
        /**
         * upgradeCondition is a String, so any matching of gross against a gear's condition
         * happens outside this class.
         */
        private int gross;
        /** 1 when the reached gear is activated, 0 while a reached gear still waits for activation. */
        private int activationState;
        /**
         * Unlike the top-level lists, this list's getter has no null guard.
         */
        private List<GearsParamsBeanX> gearsParams = new ArrayList<>();
        /** Local pick state of the grid, not sent by the server. */
        public transient boolean isSelected;

        public int getMedalId() { return medalId; }
        public void setMedalId(int medalId) { this.medalId = medalId; }
        public String getName() { return name; }
        public String getMedalName() { return medalName; }
        public void setMedalName(String medalName) { this.medalName = medalName; }
        public String getMedalNameAr() { return medalNameAr; }
        public void setMedalNameAr(String medalNameAr) { this.medalNameAr = medalNameAr; }
        public String getMedalNameEn() { return medalNameEn; }
        public void setMedalNameEn(String medalNameEn) { this.medalNameEn = medalNameEn; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public int getGears() { return gears; }
        /**
         * setGears, setImageUrl and setActivationState cover the same values that
         * ActivateModel.ActivatedMedal returns, so a medal held here can be updated in place.
         */
        public void setGears(int gears) { this.gears = gears; }
        public int getGross() { return gross; }
        public int getActivationState() { return activationState; }
        public void setActivationState(int activationState) { this.activationState = activationState; }
        public List<GearsParamsBeanX> getGearsParams() { return gearsParams; }

        /** One gear of a medal: its art, its description and the progress it needs. */
        public static class GearsParamsBeanX implements Serializable {
            private int gears;
            private String upgradeCondition;
            private String imageUrl;
            private String invalidImage;
            private String vggUrl;
            private String desc;

            public int getGears() { return gears; }
            public String getUpgradeCondition() { return upgradeCondition; }
            public String getImageUrl() { return imageUrl; }
            public String getInvalidImage() { return invalidImage; }
            public String getVggUrl() { return vggUrl; }
            public String getDesc() { return desc; }
        }
    }

    /** An event medal; skipUrl is the event page, activityStatus whether the event still runs. */
    public static class ActivityMedalBean implements Serializable {
        private int medalId;
        private String name;
        private String medalName;
        private String medalNameAr;
        private String medalNameEn;
        private String imageUrl;
        private String skipUrl;
        private int activityStatus;
        private int gears;
        private int gross;
        private int activationState;
        /**
         * Like gearsParams in AchievementMedalBean, it is returned without a null guard.
         */
        private List<GearsParamsBean> gearsParams = new ArrayList<>();
        /**
         * Transient like its twin in AchievementMedalBean, so it resets to false in the same
         * cases.
         */
        public transient boolean isSelected;

        public int getMedalId() { return medalId; }
        public String getName() { return name; }
        public String getMedalName() { return medalName; }
        public String getMedalNameAr() { return medalNameAr; }
        public String getMedalNameEn() { return medalNameEn; }
        public String getImageUrl() { return imageUrl; }
        /**
         * ActivityMedalBean has setters only for image, gear and activation state; unlike in
         * AchievementMedalBean, its names and medal id are read-only.
         */
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getSkipUrl() { return skipUrl; }
        public int getActivityStatus() { return activityStatus; }
        public int getGears() { return gears; }
        public void setGears(int gears) { this.gears = gears; }
        public int getGross() { return gross; }
        public int getActivationState() { return activationState; }
        public void setActivationState(int activationState) { this.activationState = activationState; }
        public List<GearsParamsBean> getGearsParams() { return gearsParams; }

        /**
         * The same fields as GearsParamsBeanX.
         */
        public static class GearsParamsBean implements Serializable {
            private int gears;
            private String upgradeCondition;
            private String imageUrl;
            private String invalidImage;
            private String vggUrl;
            private String desc;

            public int getGears() { return gears; }
            public String getUpgradeCondition() { return upgradeCondition; }
            public String getImageUrl() { return imageUrl; }
            public String getInvalidImage() { return invalidImage; }
            public String getVggUrl() { return vggUrl; }
            public String getDesc() { return desc; }
        }
    }
}
