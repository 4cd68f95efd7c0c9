package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.TabInfo;

/**
 * Base of the room tab item binding (room_edit_tabinfo_item_layout): the room mode picture, the
 * selected mark and the bound TabInfo.
 */
public abstract class RoomEditTabinfoItemLayoutBinding extends ViewDataBinding {

    public final ImageView ivPic;

    public final ImageView ivSelected;

    protected TabInfo mTabInfo;

    protected RoomEditTabinfoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, ImageView ivSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.ivSelected = ivSelected;
    }

    public abstract void setTabInfo(TabInfo tabInfo);
}
