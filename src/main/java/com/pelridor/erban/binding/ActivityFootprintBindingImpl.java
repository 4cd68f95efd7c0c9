/*
 * Binds the footprint screen's layout: the constructor finds five views by id and passes them to
 * the base class, and two setters store a view model and a back handler. Each setter sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings takes the flags and clears them under
 * the object lock, and hasPendingBindings reports whether any bits remain. executeBindings writes
 * to no view, and no observable is watched.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.footprint.FootprintActivity;
import com.velnonex.live.ui.page.footprint.FootprintViewModel;

public class ActivityFootprintBindingImpl extends ActivityFootprintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array that mapBindings fills. Slots 1 to 5 are
        // the ones the private constructor casts, so mapBindings is asked for six entries.
        sViewsWithIds.put(R.id.room_icon, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.title_left, 3);
        sViewsWithIds.put(R.id.title_right, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }

    /**
     * All bits start set, but the constructor's invalidateAll replaces them with the full-bind bit
     * 0x4 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityFootprintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityFootprintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TabLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ViewPager2) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((FootprintViewModel) variable);
        } else if (BR.click == variableId) {
            setActivity((FootprintActivity.FootprintBackHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FootprintViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setActivity(FootprintActivity.FootprintBackHandler mActivity) {
        this.mActivity = mActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The setters use the same lock, so a bit they set while a pass is running stays for the
        // next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
