/*
 * Holds the text and resource ids for one item. It has a primary title and source id, an optional
 * secondary title and source id gated by showSecContent, and a description that only the setter
 * fills.
 */
package com.velnonex.live.data.bean.room;

import java.io.Serializable;

public class RoomMoreItemBean implements Serializable {
    private String title;
    private String srcId;
    private String desc;
    private String secTitle;
    private String secSrcId;
    private boolean showSecContent;

    /**
     * The two-argument form leaves secTitle, secSrcId and desc null and showSecContent false, so
     * an item built this way has no secondary content.
     */
    public RoomMoreItemBean(String title, String srcId) {
        this.title = title;
        this.srcId = srcId;
    }

    /**
     * desc is not set by either constructor, so callers must call setDesc after construction.
     */
    public RoomMoreItemBean(String title, String srcId, String secTitle, String secSrcId, boolean showSecContent) {
        this.title = title;
        this.srcId = srcId;
        this.secTitle = secTitle;
        this.secSrcId = secSrcId;
        this.showSecContent = showSecContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getSecSrcId() {
        return secSrcId;
    }

    public void setSecSrcId(String secSrcId) {
        this.secSrcId = secSrcId;
    }

    public boolean isShowSecContent() {
        return showSecContent;
    }

    public void setShowSecContent(boolean showSecContent) {
        this.showSecContent = showSecContent;
    }
}
