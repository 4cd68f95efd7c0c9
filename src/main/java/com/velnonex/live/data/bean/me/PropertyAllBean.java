/*
 * Holds one user's holdings as a single object: a CP entry, then lists of supporters, medals,
 * cars, headwear and gift-wall entries, each typed by one of the four nested beans or by an
 * imported type. The top level exposes public fields that are read and written directly. The
 * nested beans keep private fields behind getter and setter pairs, and nothing in the file
 * computes or checks a value.
 */
package com.velnonex.live.data.bean.me;

import com.velnonex.live.data.bean.CPInfoBeanReq;
import com.zalbevia.user.bean.GiftWallInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的全部资产: CP, supporters, medals, cars, head wear and the gift wall, as the profile page
 * lists them.
 */
public class PropertyAllBean implements Serializable {

    /**
     * The couple entry and every list stay null until assigned, so a reader has to treat null and
     * an empty list alike before iterating. None of these classes declares a serialVersionUID, so
     * Java derives one from the class shape, and adding or renaming a field changes it.
     */
    public CPInfoBeanReq couple;

    public List<SupporterBean> supporter;

    public List<MedalBean> medal;

    public List<CarBean> giftCar;

    public List<HeadwearBean> headwear;

    public List<GiftWallInfo> gift;

    /**
     * uid is an int, so it holds ids only up to 2147483647; nick and avatar read null when never
     * set.
     */
    public static class SupporterBean implements java.io.Serializable {

        private int uid;

        private String nick;

        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class MedalBean implements java.io.Serializable {

        private int medalId;

        private String name;

        private String vggUrl;

        private String imageUrl;

        private String desc;

        /**
         * validDay and medalDate are plain ints that read 0 when never set, so a stored 0 cannot
         * be told apart from a missing value.
         */
        private int validDay;

        private int medalDate;

        /**
         * medalType is a boxed Byte and can be null; handing getMedalType() to code that expects a
         * byte unboxes it and throws NullPointerException when it is unset.
         */
        private Byte medalType;

        public int getMedalId() {
            return medalId;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public int getMedalDate() {
            return medalDate;
        }

        public void setMedalDate(int medalDate) {
            this.medalDate = medalDate;
        }

        public Byte getMedalType() {
            return medalType;
        }

        public void setMedalType(Byte medalType) {
            this.medalType = medalType;
        }
    }

    public static class CarBean implements java.io.Serializable {

        private int carId;

        private String carName;

        private String picUrl;

        private String vggUrl;

        /**
         * daysRemaining is kept as a String, not a number, so compare or sort it only after
         * parsing: as text, "9" orders after "10".
         */
        private String daysRemaining;

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

        public String getDaysRemaining() {
            return daysRemaining;
        }

        public void setDaysRemaining(String daysRemaining) {
            this.daysRemaining = daysRemaining;
        }
    }

    /**
     * Same shape as CarBean apart from the id and name fields; picUrl, vggUrl and daysRemaining
     * match CarBean's by name and type, daysRemaining being a String here too.
     */
    public static class HeadwearBean implements java.io.Serializable {

        private int headwearId;

        private String headwearName;

        private String picUrl;

        private String vggUrl;

        private String daysRemaining;

        public int getHeadwearId() {
            return headwearId;
        }

        public void setHeadwearId(int headwearId) {
            this.headwearId = headwearId;
        }

        public String getHeadwearName() {
            return headwearName;
        }

        public void setHeadwearName(String headwearName) {
            this.headwearName = headwearName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getVggUrl() {
            return vggUrl;
        }

        public void setVggUrl(String vggUrl) {
            this.vggUrl = vggUrl;
        }

        public String getDaysRemaining() {
            return daysRemaining;
        }

        public void setDaysRemaining(String daysRemaining) {
            this.daysRemaining = daysRemaining;
        }
    }
}
