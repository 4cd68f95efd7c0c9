/*
 * Describes one membership right as a mutable, serializable bean, with plain fields and
 * pass-through accessors. The exception is the three text groups detailDesc, remark and rightDesc,
 * each stored as a base value plus En and Ar variants. Their main getters hand all three values to
 * UiUtilsKt.getLocalizedText instead of returning the base field, while toString prints the raw
 * stored values.
 */
package com.velnonex.live.data.bean.member;

import com.velnonex.live.utils.UiUtilsKt;

import java.io.Serializable;

public class MemberRightBean implements Serializable {

    private String configName;
    private int createOperator;
    private long createTime;
    /**
     * detailDescAr and detailDescEn have no getter or setter of their own; in this class only
     * getDetailDesc and toString read them.
     */
    private String detailDesc;
    private String detailDescAr;
    private String detailDescEn;
    /**
     * hasRight and memberLevel are plain ints; nothing in this class checks or links them.
     */
    private int hasRight;
    private String headwearSvgg;
    private String iconGrayImage;
    private String iconImage;
    private int id;
    private int memberLevel;
    private int mid;
    private String remark;
    private String remarkAr;
    private String remarkEn;
    private String rightDesc;
    private String rightDescAr;
    private String rightDescEn;
    private String rightImage;
    private int updateOperator;
    private long updateTime;

    public String getConfigName() {
        return configName;
    }

    public int getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Passes the base text first, then the En variant, then the Ar variant. All three localized
     * getters use this same order, so keep them consistent if the helper's parameters change.
     */
    public String getDetailDesc() {
        return UiUtilsKt.getLocalizedText(detailDesc, detailDescEn, detailDescAr);
    }

    public int getHasRight() {
        return hasRight;
    }

    public String getHeadwearSvgg() {
        return headwearSvgg;
    }

    public String getIconGrayImage() {
        return iconGrayImage;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getId() {
        return id;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMid() {
        return mid;
    }

    /**
     * setRemark stores only the base value, but this getter returns the helper's result, so
     * reading back after a set need not give the same string. remarkEn and remarkAr stay reachable
     * in raw form through their own getters.
     */
    public String getRemark() {
        return UiUtilsKt.getLocalizedText(remark, remarkEn, remarkAr);
    }

    public String getRemarkAr() {
        return remarkAr;
    }

    public String getRemarkEn() {
        return remarkEn;
    }

    /**
     * Follows the same pattern as getRemark: it returns a localized result here, and the raw
     * values come from getRightDescEn and getRightDescAr.
     */
    public String getRightDesc() {
        return UiUtilsKt.getLocalizedText(rightDesc, rightDescEn, rightDescAr);
    }

    public String getRightDescAr() {
        return rightDescAr;
    }

    public String getRightDescEn() {
        return rightDescEn;
    }

    public String getRightImage() {
        return rightImage;
    }

    public int getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets only the base text; no method in this class can change the En or Ar variants of
     * detailDesc.
     */
    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public void setHasRight(int hasRight) {
        this.hasRight = hasRight;
    }

    public void setHeadwearSvgg(String headwearSvgg) {
        this.headwearSvgg = headwearSvgg;
    }

    public void setIconGrayImage(String iconGrayImage) {
        this.iconGrayImage = iconGrayImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarkAr(String remarkAr) {
        this.remarkAr = remarkAr;
    }

    public void setRemarkEn(String remarkEn) {
        this.remarkEn = remarkEn;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public void setRightDescAr(String rightDescAr) {
        this.rightDescAr = rightDescAr;
    }

    public void setRightDescEn(String rightDescEn) {
        this.rightDescEn = rightDescEn;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setUpdateOperator(int updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }



    /**
     * Prints the stored fields rather than the localized getter results, so a logged remark,
     * rightDesc or detailDesc shows the base value next to each variant.
     */
    @Override
    public String toString() {
        return "MemberRightBean{" +
                "configName='" + configName + '\'' +
                ", createOperator=" + createOperator +
                ", createTime=" + createTime +
                ", hasRight=" + hasRight +
                ", iconGrayImage='" + iconGrayImage + '\'' +
                ", iconImage='" + iconImage + '\'' +
                ", id=" + id +
                ", memberLevel=" + memberLevel +
                ", mid=" + mid +
                ", remark='" + remark + '\'' +
                ", remarkAr='" + remarkAr + '\'' +
                ", remarkEn='" + remarkEn + '\'' +
                ", rightDesc='" + rightDesc + '\'' +
                ", rightDescAr='" + rightDescAr + '\'' +
                ", rightDescEn='" + rightDescEn + '\'' +
                ", updateOperator=" + updateOperator +
                ", updateTime=" + updateTime +
                ", detailDesc='" + detailDesc + '\'' +
                ", detailDescAr='" + detailDescAr + '\'' +
                ", detailDescEn='" + detailDescEn + '\'' +
                ", rightImage='" + rightImage + '\'' +
                ", headwearSvgg='" + headwearSvgg + '\'' +
                '}';
    }
}
