/*
 * Binds the add-user form layout, in which seven views share one View.OnClickListener supplied
 * through setClickListener or through setVariable with BR.click. The constructor maps fifteen view
 * slots, clears the tags on the bound views and requests a first pass. executeBindings then pushes
 * the current listener onto every one of the seven views whenever the listener has changed or
 * everything was invalidated. mDirtyFlags, locked on the binding, carries those two reasons
 * between calls.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class AddUserBinding extends ToolbarEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 8 to 14. Slots 1 to 7 are the tagged views that receive the
     * listener, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.nv_add_user_container, 9);
        sViewsWithIds.put(R.id.tv_nick, 10);
        sViewsWithIds.put(R.id.et_nick, 11);
        sViewsWithIds.put(R.id.tv_birth, 12);
        sViewsWithIds.put(R.id.tv_country_name, 13);
        sViewsWithIds.put(R.id.rv_add_user_country_list, 14);
    }

    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means a new listener and 0x2 a full rebind. hasPendingBindings reports true while
     * either bit is set.
     */
    private long mDirtyFlags = -1L;

    public AddUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AddUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, the EditText from slot 11 comes first and the toolbar from slot 8 sits near the
        // end.
        super(bindingComponent, root, 0, (EditText) bindings[11], (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (NestedScrollView) bindings[9], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[14], (AppToolBar) bindings[8], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[10]);
        imageView.setTag(null);
        layoutFirst.setTag(null);
        layoutSecond.setTag(null);
        layoutThird.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        textTitle.setTag(null);
        textSubtitle.setTag(null);
        textAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
            setClickListener((View.OnClickListener) variable);
        } else {
            // Returns false for any id other than BR.click, so the caller can tell that the value
            // was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives all seven views the same listener, even if setClickListener
        // runs again during this pass. A null listener is passed on unchanged.
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 covers both bits, so a new listener or invalidateAll rewires all seven views.
        // Because the views share one listener, that listener must tell them apart by the View it
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {
            imageView.setOnClickListener(clickListener);
            layoutFirst.setOnClickListener(clickListener);
            layoutSecond.setOnClickListener(clickListener);
            layoutThird.setOnClickListener(clickListener);
            textTitle.setOnClickListener(clickListener);
            textSubtitle.setOnClickListener(clickListener);
            textAction.setOnClickListener(clickListener);
        }
    }
}
