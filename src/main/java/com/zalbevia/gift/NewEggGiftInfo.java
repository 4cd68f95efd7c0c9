package com.zalbevia.gift;

import com.zalbevia.user.bean.DressUpBean;
import com.zalbevia.user.bean.UserMedalInfo;

import java.util.List;

/**
 * 抽奖结果: what one draw gave: gifts into the purse, cars, headwear and medal prizes, a medal
 * with its days, and the gold left.
 */
public class NewEggGiftInfo implements java.io.Serializable {

    public List<EggGiftInfo> drawGift;

    public List<DressUpBean> giftcars;

    public List<DressUpBean> hearwears;

    public List<DressUpBean> medalGifts;

    public UserMedalInfo medal;

    public String medalDay;

    public double goldNum;

    public List<EggGiftInfo> getDrawGift() {
        return drawGift;
    }

    public List<DressUpBean> getGiftcars() {
        return giftcars;
    }

    public List<DressUpBean> getHearwears() {
        return hearwears;
    }

    public List<DressUpBean> getMedalGifts() {
        return medalGifts;
    }

    public UserMedalInfo getMedal() {
        return medal;
    }

    public void setMedal(UserMedalInfo medal) {
        this.medal = medal;
    }

    public String getMedalDay() {
        return medalDay;
    }

    public void setMedalDay(String medalDay) {
        this.medalDay = medalDay;
    }

    public double getGoldNum() {
        return goldNum;
    }
}
