package com.pelridor.erban.libcommon.widget;

import com.pelridor.erban.R;

/**
 * One choice of an action sheet (CommonPopupDialog): its text and what a tap on it does. An item
 * made with a gold amount (type TYPE_GOLD) shows "plus" that amount next to its text.
 */
public class ActionSheetItem {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GOLD = 15;

    public String text;
    public OnItemClickListener callback;
    public int type = TYPE_NORMAL;
    public int layoutId = R.layout.fw_action_sheet_item;
    /**
     * A text appearance style, or -1 to keep the layout's.
     */
    public int textStyle = -1;
    public String goldNum;

    public ActionSheetItem(String text) {
        this(text, null);
    }

    public ActionSheetItem(String text, OnItemClickListener callback) {
        this.text = text;
        this.callback = callback;
    }

    public ActionSheetItem(String text, String goldNum, OnItemClickListener callback) {
        this(text, callback);
        this.goldNum = goldNum;
        this.type = TYPE_GOLD;
        this.layoutId = R.layout.fw_action_sheet_gold_item;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
