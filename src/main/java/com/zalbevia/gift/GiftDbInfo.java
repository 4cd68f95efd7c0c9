/*
 * Realm model for one cached gift animation, holding an svga name and a long uid primary key that
 * GiftDbCoreImpl assigns as the current max plus one.
 */
package com.zalbevia.gift;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class GiftDbInfo extends RealmObject implements Serializable {

    private String svgaName;//svga播放地址
    @PrimaryKey
    private long uid;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public GiftDbInfo() {
        super();
    }

    public GiftDbInfo(String svgaName) {
        super();
        this.svgaName = svgaName;
    }

    public String getSvgaName() {
        return svgaName;
    }

    public void setSvgaName(String svgaName) {
        this.svgaName = svgaName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "GiftDbInfo{" +
                "svgaName='" + svgaName + '\'' +
                ", uid=" + uid +
                '}';
    }
}
