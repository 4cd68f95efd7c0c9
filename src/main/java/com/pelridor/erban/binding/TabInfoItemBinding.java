/*
 * Binds the name from a TabInfo into one list-item text view and observes no LiveData. setTabInfo
 * or invalidateAll marks a bit and requests a rebind. executeBindings then writes the name into
 * the text view, or null when there is no TabInfo.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

/**
 * TabInfo 列表项数据绑定
 */
public class TabInfoItemBinding extends RoomEditTabinfoItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Two id-only image views sit at slots 2 and 3, after the tagged root and name view at 0 and
     * 1, so mapBindings fills 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRoot;
    private final TextView mTabName;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_room_mode, 2);
        sViewsWithIds.put(R.id.iv_tabinfo_select, 3);
    }

    public TabInfoItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private TabInfoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // With zero observed fields, onFieldChange has nothing to track and always returns false.
        super(component, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mTabName = (TextView) bindings[1];
        mTabName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int variableIndex, Object query, int variableChanged) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 26 is the literal id of the tab info variable; any other id returns false.
        if (26 == variableId) {
            setTabInfo((TabInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabInfo(TabInfo tabInfo) {
        mTabInfo = tabInfo;
        synchronized (this) {
            // 0x01 marks the tab info, and 0x02 is the full-rebind bit set by invalidateAll.
            mDirtyFlags |= 0x0001L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TabInfo tabInfo = mTabInfo;
        String tabInfoGetName = null;
        // Either bit reruns the block. So the first pass after construction sets the text even if
        // setTabInfo was never called, leaving it null.
        long tabInfoDirty = dirtyFlags & 0x0003L;

        if (tabInfoDirty != 0 && tabInfo != null) {
            tabInfoGetName = tabInfo.getName();
        }

        if (tabInfoDirty != 0) {
            TextViewBindingAdapter.setText(mTabName, tabInfoGetName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x01 is dropped. 0x02 alone covers it, because
            // the only mask tested is 0x03.
            mDirtyFlags = 0x0002L;
        }
        requestRebind();
    }
}
