/*
 * Describes one tab: its id, name and type, a default picture and a current picture, and a select
 * flag that callers toggle.
 */
package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class TabInfo implements java.io.Serializable {

    public String defPic;

    public String name;

    public String pict;

    public int type;

    public int id;

    /**
     * A plain flag on each tab. Setting it on one tab does not clear it on any other.
     */
    public boolean select;


    public TabInfo() {
    }

    /**
     * Sets only the id and name. defPic and pict stay null, type stays 0 and select stays false.
     */
    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getDefPic() {
        return defPic;
    }

    public void setDefPic(String defPic) {
        this.defPic = defPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
