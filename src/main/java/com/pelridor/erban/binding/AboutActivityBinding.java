/*
 * Binds the about screen's layout. It pulls views out of the inflated root into the toolbar base's
 * fields and fills the title text with the formatted app version. All state lives in one
 * dirty-flag word guarded by the instance lock. invalidateAll sets the full-rebind bit and
 * requests a rebind, and executeBindings later clears the word and writes the text. The handler
 * passed through setVariable is only stored, so setting it leaves no pending work.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.version.AppVersion;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

public class AboutActivityBinding extends ToolbarBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to slots in the bindings array for views found by id: the toolbar goes to
     * slot 2 and the logo to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.img_about_logo, 3);
    }

    // Dirty bit 0x2 marks a full rebind
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public AboutActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 is the title text, and 2 and 3 are the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (AppToolBar) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-bits starting value with only the full-rebind bit, so the first
        // executeBindings writes the version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            // BR.click is cast without a check, so a value that is not a CloseHandler throws.
            setViewModel((CloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CloseHandler ViewModel) {
        // Only stores the handler: no dirty bit is set and no rebind is requested, so replacing it
        // changes nothing on screen.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given a local field count of 0, so no observable field is registered and no
        // field change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps any bit set during this pass for
            // the next one instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when the full-rebind bit is set, so the version text is written once per
            // invalidateAll, not on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, AppVersion.INSTANCE.formatVersion());
        }
    }
}
