package com.zalbevia.gift;

/**
 * 实体: the fields its callers read and write.
 */
public class NewEggGiftInfo implements java.io.Serializable {

    public String medal;

    public int medalDay;

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public int getMedalDay() {
        return medalDay;
    }

    public void setMedalDay(int medalDay) {
        this.medalDay = medalDay;
    }
}
