package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class MallNumberLibBean implements java.io.Serializable {

    public String erbanNoClassify;

    public int erbanNoLevel;

    public String erbanNoLibrary;

    public String getErbanNoClassify() {
        return erbanNoClassify;
    }

    public void setErbanNoClassify(String erbanNoClassify) {
        this.erbanNoClassify = erbanNoClassify;
    }

    public int getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(int erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public String getErbanNoLibrary() {
        return erbanNoLibrary;
    }

    public void setErbanNoLibrary(String erbanNoLibrary) {
        this.erbanNoLibrary = erbanNoLibrary;
    }
}
