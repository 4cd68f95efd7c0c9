/*
 * Pairs a uid with a vggUrl string, an SVGAVideoEntity and an int vggstate, each read and written
 * through plain accessors.
 */
package com.zalbevia.bean;

import com.opensource.svgaplayer.SVGAVideoEntity;

public class RoomMicRecord {
    /**
     * uid and vggUrl start as empty strings rather than null, and vggstate starts at 0; only
     * videoEntity starts null.
     */
    private String uid="";
    private String vggUrl="";
    private SVGAVideoEntity videoEntity;
    private int vggstate=0;

    public String getUid() {
        return this.uid;
    }

    public String getVggUrl() {
        return this.vggUrl;
    }

    public int getVggstate() {
        return this.vggstate;
    }

    public SVGAVideoEntity getVideoEntity() {
        return this.videoEntity;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public void setVggstate(int vggstate) {
        this.vggstate = vggstate;
    }

    public void setVideoEntity(SVGAVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }
}
