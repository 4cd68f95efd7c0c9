package com.velnonex.live.data.bean.room;

/**
 * 实体: the fields its callers read and write.
 */
public class RoomSettingItemBean implements java.io.Serializable {

    public int id;

    public boolean select;

    public String title;

    public int type;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
