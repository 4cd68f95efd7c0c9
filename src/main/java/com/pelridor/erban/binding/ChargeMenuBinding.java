/*
 * Binds a layout whose root is a LinearLayout holding four views found by id, and hands those
 * views to ViewPagerIndicatorBinding without binding any variable. The public constructor maps the
 * view tree into a five-slot array. The private constructor casts each slot into the superclass
 * and then schedules a first pass. That pass only clears the dirty mask, so hasPendingBindings
 * turns false once it has run.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class ChargeMenuBinding extends ViewPagerIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root, so these four ids take slots 1 to 4. The array
        // size passed to mapBindings must therefore stay at 5, and adding an id means raising that
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.charge_menu, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public ChargeMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChargeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the
        // charge_menu TextView (slot 3) comes first, then the back ImageView (slot 1), the
        // indicator (slot 2) and the pager (slot 4).
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (MagicIndicator) bindings[2]
                , (ViewPager) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker that mapBindings read. setRootTag then stores
        // this binding on the root view, so it can be looked up from that view later.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending. requestRebind then schedules
            // executeBindings, which resets the value to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
