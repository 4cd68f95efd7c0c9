/*
 * Aggregates a user's membership state: the UserMemberBean record, the list of MemberRightBean
 * entries, the user level, and the ValidityInfoBen and ExpireInfoBen records. It is a plain
 * serializable container, and each bean type it refers to also implements Serializable. It derives
 * nothing from one field to another.
 */
package com.velnonex.live.data.bean.member;

import java.io.Serializable;
import java.util.List;

public class MemberBean implements Serializable {

    /**
     * The first three fields are public and also have getters and setters, so code may write them
     * directly. rightCount is stored on its own rather than counted from memberRight, so the two
     * can disagree.
     */
    public int rightCount;
    public UserMemberBean userMember;
    public List<MemberRightBean> memberRight;
    private int userLevel;
    private ValidityInfoBen memberGetRecord;
    private ExpireInfoBen memberGetRecordExpire;

    public ValidityInfoBen getMemberGetRecord() {
        return memberGetRecord;
    }

    public ExpireInfoBen getMemberGetRecordExpire() {
        return memberGetRecordExpire;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this bean. It
     * returns null if the list was never set.
     */
    public List<MemberRightBean> getMemberRight() {
        return memberRight;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public UserMemberBean getUserMember() {
        return userMember;
    }

    public void setMemberGetRecord(ValidityInfoBen memberGetRecord) {
        this.memberGetRecord = memberGetRecord;
    }

    public void setMemberGetRecordExpire(ExpireInfoBen memberGetRecordExpire) {
        this.memberGetRecordExpire = memberGetRecordExpire;
    }

    public void setMemberRight(List<MemberRightBean> memberRight) {
        this.memberRight = memberRight;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserMember(UserMemberBean userMember) {
        this.userMember = userMember;
    }

    @Override
    public String toString() {
        return "MemberBean{" +
                "rightCount=" + rightCount +
                ", userMember=" + userMember +
                ", memberRight=" + memberRight +
                ", userLevel=" + userLevel +
                ", memberGetRecord=" + memberGetRecord +
                ", memberGetRecordExpire=" + memberGetRecordExpire +
                '}';
    }
}
