/*
 * Holds one ranking entry that pairs a left user and a right user, each with id, name, avatar,
 * gender, headwear, level and vggUrl fields, plus shared values such as experience, price, gift,
 * time window, paging and update details. Each getter returns its field unchanged and each setter
 * overwrites it, with no checks or links between fields. Nothing is set at construction, so any
 * field never written stays null for Strings, 0 for ints and 0L for createTime.
 */
package com.zalbevia.bean;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled field
 * by field through the setters; there is no equals, hashCode or toString, so two instances with
 * identical fields still compare unequal, because equals falls back to reference identity.
 */
public class RankingCpInfo {
    /**
     * An int, so an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int id;
    /**
     * Kept as a String, unlike leftUid and rightUid which are int, so comparing it with either
     * side needs a conversion such as String.valueOf(leftUid); when unset it is null, not 0.
     */
    private String uid;
    /**房主uid**/
    private String roomUid;
    /**房主uid**/
    private int leftUid;
    /**房主名称**/
    private String leftName;
    /**房主头像**/
    private String leftAvatar;
    /**房主性别**/
    private String leftGender;
    /**被甜蜜榜人uid**/
    private int rightUid;
    /**被甜蜜榜人名称**/
    private String rightName;
    /**对方头像**/
    private String rightAvatar;
    /**
     * rightVggUrl and leftVggUrl are independent Strings set by separate setters, so either may be
     * null while the other is set.
     */
    private String rightVggUrl;
    private String leftVggUrl;
    /**对方性别**/
    private String rightGender;
    private String status;
    /**
     * An int, so totals above Integer.MAX_VALUE (2,147,483,647) cannot be held, and the caller
     * must narrow any larger count before calling setTotalNum.
     */
    private int totalNum;
    /**房主头饰**/
    private String leftHeadwearUrl;
    /**被甜蜜榜人头饰**/
    private String rightHeadwearUrl;
    private String leftHeadwearName;
    private String rightHeadwearName;
    /**
     * coupleLiftTime and liftTime further down are two separate fields with their own accessors;
     * writing one leaves the other unchanged.
     */
    private String coupleLiftTime;
    private int level;
    private int leftErbanNo;
    private int leftMemberLevel;
    private int rightErbanNo;
    private int rightMemberLevel;

    /**
     * goldPrice, diffExperience and rowNum are Strings, so arithmetic or sorting on them needs
     * parsing first; compared as text, "10" sorts before "9".
     */
    private String goldPrice;
    private int cpExperience;
    private String diffExperience;
    private String remark;
    private String rowNum;
    /**
     * createTime is the only long field, whereas startTime, endTime, updateTime, liftTime and
     * coupleLiftTime are Strings with no format enforced here.
     */
    private long createTime;
    private String cpLevel;
    private String giftUrl;
    private String giftName;
    /**结束时间**/
    private String endTime;
    /**开始时间**/
    private String startTime;
    /**
     * dateDiff is not computed from startTime or endTime here, so a caller that changes either
     * time must set it again itself.
     */
    private int dateDiff;
    /**
     * The page bounds are Strings, so the caller formats any page number, and an unset bound is
     * null rather than 0.
     */
    private String endPage;
    private String startPage;
    /**倒计时**/
    private String countDownDesc;
    /**修改时间**/
    private String updateTime;

    /**修改人**/
    private String updateName;
    private String updateOperator;

    private String liftTime;

    /**
     * Accessors are named get or set plus the field name with its first letter capitalised, so
     * each property name matches its field; renaming a field without its two accessors breaks that
     * match for anything that looks properties up by name.
     */
    public String getCountDownDesc() {
        return countDownDesc;
    }

    public String getCoupleLiftTime() {
        return coupleLiftTime;
    }

    public int getCpExperience() {
        return cpExperience;
    }

    public String getCpLevel() {
        return cpLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDateDiff() {
        return dateDiff;
    }

    public String getDiffExperience() {
        return diffExperience;
    }

    public String getEndPage() {
        return endPage;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public int getId() {
        return id;
    }

    public String getLeftAvatar() {
        return leftAvatar;
    }

    public int getLeftErbanNo() {
        return leftErbanNo;
    }

    public String getLeftGender() {
        return leftGender;
    }

    public String getLeftHeadwearName() {
        return leftHeadwearName;
    }

    public String getLeftHeadwearUrl() {
        return leftHeadwearUrl;
    }

    public int getLeftMemberLevel() {
        return leftMemberLevel;
    }

    public String getLeftName() {
        return leftName;
    }

    public int getLeftUid() {
        return leftUid;
    }

    public String getLeftVggUrl() {
        return leftVggUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLiftTime() {
        return liftTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getRightAvatar() {
        return rightAvatar;
    }

    public int getRightErbanNo() {
        return rightErbanNo;
    }

    public String getRightGender() {
        return rightGender;
    }

    public String getRightHeadwearName() {
        return rightHeadwearName;
    }

    public String getRightHeadwearUrl() {
        return rightHeadwearUrl;
    }

    public int getRightMemberLevel() {
        return rightMemberLevel;
    }

    public String getRightName() {
        return rightName;
    }

    public int getRightUid() {
        return rightUid;
    }

    public String getRightVggUrl() {
        return rightVggUrl;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getRowNum() {
        return rowNum;
    }

    public String getStartPage() {
        return startPage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateOperator() {
        return updateOperator;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters store the argument as given, with no null check or trimming; passing null clears a
     * String field.
     */
    public void setCountDownDesc(String countDownDesc) {
        this.countDownDesc = countDownDesc;
    }

    public void setCoupleLiftTime(String coupleLiftTime) {
        this.coupleLiftTime = coupleLiftTime;
    }

    public void setCpExperience(int cpExperience) {
        this.cpExperience = cpExperience;
    }

    public void setCpLevel(String cpLevel) {
        this.cpLevel = cpLevel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateDiff(int dateDiff) {
        this.dateDiff = dateDiff;
    }

    public void setDiffExperience(String diffExperience) {
        this.diffExperience = diffExperience;
    }

    public void setEndPage(String endPage) {
        this.endPage = endPage;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    public void setLeftErbanNo(int leftErbanNo) {
        this.leftErbanNo = leftErbanNo;
    }

    public void setLeftGender(String leftGender) {
        this.leftGender = leftGender;
    }

    public void setLeftHeadwearName(String leftHeadwearName) {
        this.leftHeadwearName = leftHeadwearName;
    }

    public void setLeftHeadwearUrl(String leftHeadwearUrl) {
        this.leftHeadwearUrl = leftHeadwearUrl;
    }

    public void setLeftMemberLevel(int leftMemberLevel) {
        this.leftMemberLevel = leftMemberLevel;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftUid(int leftUid) {
        this.leftUid = leftUid;
    }

    public void setLeftVggUrl(String leftVggUrl) {
        this.leftVggUrl = leftVggUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiftTime(String liftTime) {
        this.liftTime = liftTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    public void setRightErbanNo(int rightErbanNo) {
        this.rightErbanNo = rightErbanNo;
    }

    public void setRightGender(String rightGender) {
        this.rightGender = rightGender;
    }

    public void setRightHeadwearName(String rightHeadwearName) {
        this.rightHeadwearName = rightHeadwearName;
    }

    public void setRightHeadwearUrl(String rightHeadwearUrl) {
        this.rightHeadwearUrl = rightHeadwearUrl;
    }

    public void setRightMemberLevel(int rightMemberLevel) {
        this.rightMemberLevel = rightMemberLevel;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightUid(int rightUid) {
        this.rightUid = rightUid;
    }

    public void setRightVggUrl(String rightVggUrl) {
        this.rightVggUrl = rightVggUrl;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setUpdateOperator(String updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
