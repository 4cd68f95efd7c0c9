/*
 * Gives a read-only view of one recommended activity: its id, name, pop-up picture and where a tap
 * leads. The fields are private, with getters only and no setters or constructor, so nothing in
 * the class assigns them. Each keeps its default until it is filled from outside, for example by
 * reflection.
 */
package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class RecommendBannerInfo implements java.io.Serializable {

    private int actId;

    private String actName;

    private String alertWinPic;

    private int skipType;

    private String skipUrl;

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }
}
