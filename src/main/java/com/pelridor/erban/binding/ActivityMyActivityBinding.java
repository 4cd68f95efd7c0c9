/*
 * Binds the my-activity screen's layout: five views found by id are passed to the base class, and
 * setters store a home view model and a click handler. Each setter sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings takes the flags and clears them under the lock without
 * writing to any view, and hasPendingBindings reports whether bits remain. Nothing is observed, so
 * onFieldChange always returns false.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.velnonex.live.ui.page.home.find.activity.MyActivityActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class ActivityMyActivityBinding extends MyActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are the slots 1 to 5 that mapBindings fills and the private constructor
        // casts, which is why the array is sized six.
        sViewsWithIds.put(R.id.tab_icon, 1);
        sViewsWithIds.put(R.id.more_icon, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }

    /**
     * All bits start set. The constructor's invalidateAll narrows this to 0x4 before any binding
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMyActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (MagicIndicator) bindings[3], (RelativeLayout) bindings[4], (ViewPager) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else if (BR.click == variableId) {
            setClickHandler((MyActivityActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter marks bit 0x1 and notifies listeners of id 30. setClickHandler does the same
     * with bit 0x2 and id 7.
     */
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setClickHandler(MyActivityActivity.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The setters use the same lock, so a bit they set during a pass survives for the next
        // pass.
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
        // Assignment rather than OR drops any setter bits that are still pending.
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
