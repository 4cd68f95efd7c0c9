/*
 * Uses one layout for every view type, so a BaseListAdapter with a single row type only passes the
 * layout id to the constructor and implements convert.
 */
package com.velnonex.live.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

public abstract class SingleLayoutAdapter<M, B extends ViewDataBinding> extends BaseListAdapter<M, B> {
    private final int layoutId;

    public SingleLayoutAdapter(Context context, int layoutId, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(context, diffCallback);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }
}
