/*
 * Holds the icon, row layout, switch and label views of one room setting row, together with the
 * RoomSettingItemBean it shows. A subclass supplies the views and implements setRoomSettingItem to
 * store the bean and refresh them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnonex.live.data.bean.room.RoomSettingItemBean;

public abstract class RoomSettingBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final SwitchButton switchButton;

    public final TextView textView;

    protected RoomSettingItemBean roomSettingItem;

    protected RoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, SwitchButton switchButton, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.switchButton = switchButton;
        this.textView = textView;
    }

    /**
     * Abstract so that the subclass controls how a new item is stored and when the row is
     * refreshed.
     */
    public abstract void setRoomSettingItem(RoomSettingItemBean roomSettingItem);
}
