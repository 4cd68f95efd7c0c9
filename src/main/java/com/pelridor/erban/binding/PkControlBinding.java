/*
 * Abstract data-binding base that only holds a RoomPkViewModel for subclasses. It passes the
 * component, root view and observed-field count straight to ViewDataBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.room.pk.RoomPkViewModel;

/**
 * PK 操作 View 数据绑定类
 */
public abstract class PkControlBinding extends ViewDataBinding {

    protected RoomPkViewModel mPkViewModel;

    protected PkControlBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
