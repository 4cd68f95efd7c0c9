package com.velnonex.live.data.bean.room;

import java.io.Serializable;

/**
 * 房间设置的一行: its id ("chat", "redpack" ...), the label, the switch state, and the row kind
 * (0 a switch, otherwise a plain clickable row).
 */
public class RoomSettingItemBean implements Serializable {

    private final String id;

    private final String title;

    private final boolean isSelect;

    private final int type;

    public RoomSettingItemBean(String id, String title, boolean isSelect, int type) {
        this.id = id;
        this.title = title;
        this.isSelect = isSelect;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getType() {
        return type;
    }
}
