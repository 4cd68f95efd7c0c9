package com.velnonex.live.data.bean;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Stored in Realm as two linked users with shared pairing data. Realm uses the field names as
 * column names, so renaming or retyping a field changes the stored schema.
 */
public class CPInfoBeanReq extends RealmObject implements Serializable {
    /**
     * Ids, numbers and levels are int. diffExperience is the only long field.
     */
    private int id;
    private int leftUid;
    private int leftErbanNo;
    private String leftAvatar;
    private String leftName;
    private int leftMemberLevel;
    private String leftHeadwearUrl;
    private String leftHeadwearName;
    private String leftVggUrl;
    private String remark;

    /**
     * The right-hand fields mirror the left-hand ones one for one; keep both sides in step when
     * adding a field.
     */
    private int rightUid;
    private int rightErbanNo;
    private String rightAvatar;
    private String rightName;
    private int rightMemberLevel;
    private String rightHeadwearUrl;
    private String rightHeadwearName;
    private String rightVggUrl;
    private int level;
    private int cpExperience;
    private long diffExperience;
    private String coupleLiftTime;
    private int dateDiff;
    private String countDownDesc;

    /**
     * Realm builds instances through this no-argument constructor, so it must stay.
     */
    public CPInfoBeanReq() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters go through realmGet$ rather than reading fields directly. A managed proxy
     * overrides those accessors, so a direct field read would miss stored values.
     */
    public String getCountDownDesc() {
        return realmGet$countDownDesc();
    }

    public String getCoupleLiftTime() {
        return realmGet$coupleLiftTime();
    }

    public int getCpExperience() {
        return realmGet$cpExperience();
    }

    public int getDateDiff() {
        return realmGet$dateDiff();
    }

    /**
     * Returns long, while getCpExperience returns int; the two values are not the same type.
     */
    public long getDiffExperience() {
        return realmGet$diffExperience();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getLeftAvatar() {
        return realmGet$leftAvatar();
    }

    public int getLeftErbanNo() {
        return realmGet$leftErbanNo();
    }

    public String getLeftHeadwearName() {
        return realmGet$leftHeadwearName();
    }

    public String getLeftHeadwearUrl() {
        return realmGet$leftHeadwearUrl();
    }

    public int getLeftMemberLevel() {
        return realmGet$leftMemberLevel();
    }

    public String getLeftName() {
        return realmGet$leftName();
    }

    public int getLeftUid() {
        return realmGet$leftUid();
    }

    public String getLeftVggUrl() {
        return realmGet$leftVggUrl();
    }

    public int getLevel() {
        return realmGet$level();
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public String getRightAvatar() {
        return realmGet$rightAvatar();
    }

    public int getRightErbanNo() {
        return realmGet$rightErbanNo();
    }

    public String getRightHeadwearName() {
        return realmGet$rightHeadwearName();
    }

    public String getRightHeadwearUrl() {
        return realmGet$rightHeadwearUrl();
    }

    public int getRightMemberLevel() {
        return realmGet$rightMemberLevel();
    }

    public String getRightName() {
        return realmGet$rightName();
    }

    public int getRightUid() {
        return realmGet$rightUid();
    }

    public String getRightVggUrl() {
        return realmGet$rightVggUrl();
    }

    /**
     * Public setters go through realmSet$ so that a managed proxy can write to the store. Writing
     * a managed object still needs an open write transaction.
     */
    public void setCountDownDesc(String countDownDesc) {
        realmSet$countDownDesc(countDownDesc);
    }

    public void setCoupleLiftTime(String coupleLiftTime) {
        realmSet$coupleLiftTime(coupleLiftTime);
    }

    public void setCpExperience(int cpExperience) {
        realmSet$cpExperience(cpExperience);
    }

    public void setDateDiff(int dateDiff) {
        realmSet$dateDiff(dateDiff);
    }

    public void setDiffExperience(long diffExperience) {
        realmSet$diffExperience(diffExperience);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setLeftAvatar(String leftAvatar) {
        realmSet$leftAvatar(leftAvatar);
    }

    public void setLeftErbanNo(int leftErbanNo) {
        realmSet$leftErbanNo(leftErbanNo);
    }

    public void setLeftHeadwearName(String leftHeadwearName) {
        realmSet$leftHeadwearName(leftHeadwearName);
    }

    public void setLeftHeadwearUrl(String leftHeadwearUrl) {
        realmSet$leftHeadwearUrl(leftHeadwearUrl);
    }

    public void setLeftMemberLevel(int leftMemberLevel) {
        realmSet$leftMemberLevel(leftMemberLevel);
    }

    public void setLeftName(String leftName) {
        realmSet$leftName(leftName);
    }

    public void setLeftUid(int leftUid) {
        realmSet$leftUid(leftUid);
    }

    public void setLeftVggUrl(String leftVggUrl) {
        realmSet$leftVggUrl(leftVggUrl);
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public void setRightAvatar(String rightAvatar) {
        realmSet$rightAvatar(rightAvatar);
    }

    public void setRightErbanNo(int rightErbanNo) {
        realmSet$rightErbanNo(rightErbanNo);
    }

    public void setRightHeadwearName(String rightHeadwearName) {
        realmSet$rightHeadwearName(rightHeadwearName);
    }

    public void setRightHeadwearUrl(String rightHeadwearUrl) {
        realmSet$rightHeadwearUrl(rightHeadwearUrl);
    }

    public void setRightMemberLevel(int rightMemberLevel) {
        realmSet$rightMemberLevel(rightMemberLevel);
    }

    public void setRightName(String rightName) {
        realmSet$rightName(rightName);
    }

    public void setRightUid(int rightUid) {
        realmSet$rightUid(rightUid);
    }

    public void setRightVggUrl(String rightVggUrl) {
        realmSet$rightVggUrl(rightVggUrl);
    }

    /**
     * Accessors required by the Realm proxy interface. Here they touch only the plain fields, which hold
     * data only for unmanaged instances.
     */
    public String realmGet$countDownDesc() {
        return countDownDesc;
    }

    public String realmGet$coupleLiftTime() {
        return coupleLiftTime;
    }

    public int realmGet$cpExperience() {
        return cpExperience;
    }

    public int realmGet$dateDiff() {
        return dateDiff;
    }

    public long realmGet$diffExperience() {
        return diffExperience;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$leftAvatar() {
        return leftAvatar;
    }

    public int realmGet$leftErbanNo() {
        return leftErbanNo;
    }

    public String realmGet$leftHeadwearName() {
        return leftHeadwearName;
    }

    public String realmGet$leftHeadwearUrl() {
        return leftHeadwearUrl;
    }

    public int realmGet$leftMemberLevel() {
        return leftMemberLevel;
    }

    public String realmGet$leftName() {
        return leftName;
    }

    public int realmGet$leftUid() {
        return leftUid;
    }

    public String realmGet$leftVggUrl() {
        return leftVggUrl;
    }

    public int realmGet$level() {
        return level;
    }

    public String realmGet$remark() {
        return remark;
    }

    public String realmGet$rightAvatar() {
        return rightAvatar;
    }

    public int realmGet$rightErbanNo() {
        return rightErbanNo;
    }

    public String realmGet$rightHeadwearName() {
        return rightHeadwearName;
    }

    public String realmGet$rightHeadwearUrl() {
        return rightHeadwearUrl;
    }

    public int realmGet$rightMemberLevel() {
        return rightMemberLevel;
    }

    public String realmGet$rightName() {
        return rightName;
    }

    public int realmGet$rightUid() {
        return rightUid;
    }

    public String realmGet$rightVggUrl() {
        return rightVggUrl;
    }

    /**
     * Plain field writes. They take effect as stored data only once the object is copied into
     * Realm or replaced by a managed proxy.
     */
    public void realmSet$countDownDesc(String countDownDesc) {
        this.countDownDesc=countDownDesc;
    }

    public void realmSet$coupleLiftTime(String coupleLiftTime) {
        this.coupleLiftTime=coupleLiftTime;
    }

    public void realmSet$cpExperience(int cpExperience) {
        this.cpExperience=cpExperience;
    }

    public void realmSet$dateDiff(int dateDiff) {
        this.dateDiff=dateDiff;
    }

    public void realmSet$diffExperience(long diffExperience) {
        this.diffExperience=diffExperience;
    }

    public void realmSet$id(int id) {
        this.id=id;
    }

    public void realmSet$leftAvatar(String leftAvatar) {
        this.leftAvatar=leftAvatar;
    }

    public void realmSet$leftErbanNo(int leftErbanNo) {
        this.leftErbanNo=leftErbanNo;
    }

    public void realmSet$leftHeadwearName(String leftHeadwearName) {
        this.leftHeadwearName=leftHeadwearName;
    }

    public void realmSet$leftHeadwearUrl(String leftHeadwearUrl) {
        this.leftHeadwearUrl=leftHeadwearUrl;
    }

    public void realmSet$leftMemberLevel(int leftMemberLevel) {
        this.leftMemberLevel=leftMemberLevel;
    }

    public void realmSet$leftName(String leftName) {
        this.leftName=leftName;
    }

    public void realmSet$leftUid(int leftUid) {
        this.leftUid=leftUid;
    }

    public void realmSet$leftVggUrl(String leftVggUrl) {
        this.leftVggUrl=leftVggUrl;
    }

    public void realmSet$level(int level) {
        this.level=level;
    }

    public void realmSet$remark(String remark) {
        this.remark=remark;
    }

    public void realmSet$rightAvatar(String rightAvatar) {
        this.rightAvatar=rightAvatar;
    }

    public void realmSet$rightErbanNo(int rightErbanNo) {
        this.rightErbanNo=rightErbanNo;
    }

    public void realmSet$rightHeadwearName(String rightHeadwearName) {
        this.rightHeadwearName=rightHeadwearName;
    }

    public void realmSet$rightHeadwearUrl(String rightHeadwearUrl) {
        this.rightHeadwearUrl=rightHeadwearUrl;
    }

    public void realmSet$rightMemberLevel(int rightMemberLevel) {
        this.rightMemberLevel=rightMemberLevel;
    }

    public void realmSet$rightName(String rightName) {
        this.rightName=rightName;
    }

    public void realmSet$rightUid(int rightUid) {
        this.rightUid=rightUid;
    }

    public void realmSet$rightVggUrl(String rightVggUrl) {
        this.rightVggUrl=rightVggUrl;
    }
}
