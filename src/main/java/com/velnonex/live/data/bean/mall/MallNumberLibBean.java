/*
 * Serializable holder of three lists, of ErbanNoClassifyBean, ErbanNoLevelBean and
 * ErbanNoLibraryBean entries. Getters return the stored list itself and setters keep the list they
 * are given, so changes made to the list object through either show up through the other. Any list
 * that was never set is null.
 */
package com.velnonex.live.data.bean.mall;

/**
 * 实体: the fields its callers read and write.
 */
public class MallNumberLibBean implements java.io.Serializable {

    public java.util.List<ErbanNoClassifyBean> erbanNoClassify;

    public java.util.List<ErbanNoLevelBean> erbanNoLevel;

    public java.util.List<ErbanNoLibraryBean> erbanNoLibrary;

    public java.util.List<ErbanNoClassifyBean> getErbanNoClassify() {
        return erbanNoClassify;
    }

    public void setErbanNoClassify(java.util.List<ErbanNoClassifyBean> erbanNoClassify) {
        this.erbanNoClassify = erbanNoClassify;
    }

    public java.util.List<ErbanNoLevelBean> getErbanNoLevel() {
        return erbanNoLevel;
    }

    public void setErbanNoLevel(java.util.List<ErbanNoLevelBean> erbanNoLevel) {
        this.erbanNoLevel = erbanNoLevel;
    }

    public java.util.List<ErbanNoLibraryBean> getErbanNoLibrary() {
        return erbanNoLibrary;
    }

    public void setErbanNoLibrary(java.util.List<ErbanNoLibraryBean> erbanNoLibrary) {
        this.erbanNoLibrary = erbanNoLibrary;
    }
}
