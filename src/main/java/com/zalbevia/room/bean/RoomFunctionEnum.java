/*
 * Code refers to each entry by its constant; ordinal() follows declaration order, so reordering
 * changes those values.
 */
package com.zalbevia.room.bean;

/**
 * 房间功能菜单的条目
 */
public enum RoomFunctionEnum {
    ROOM_QUIT,
    ROOM_QUIT_NORMAL,
    ROOM_MINIMIZE,
    ROOM_MINIMIZE_NORMAL,
    ROOM_REPORT,
    ROOM_REPORT_NORMAL,
    ROOM_SETTING,
    ROOM_PUBLIC_CLOSE,
    ROOM_PUBLIC_OPEN,
    ROOM_ANMIN_MANAGER,
    ROOM_ENTER_HINT
}
