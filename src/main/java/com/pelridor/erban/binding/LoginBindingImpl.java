/*
 * Concrete form binding that locates eighteen child views by resource id and keeps a dirty mask,
 * while writing no view properties during a pass. The constructor maps the views into a 19-slot
 * array and hands them to LoginBinding. It then clears the root's tag and runs invalidateAll.
 * executeBindings only resets the mask, so after each pass hasPendingBindings returns false. The
 * click listener comes in through setVariable and is kept in the inherited field.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every child view is looked up by id, so only slot 0, the root LinearLayout, is found
        // through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_login_pwd, 1);
        sViewsWithIds.put(R.id.tv_forget_country_name, 2);
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.iv_login_area_code, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.iv_forget_phone, 6);
        sViewsWithIds.put(R.id.fl_one, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.iv_forget_code, 9);
        sViewsWithIds.put(R.id.btn_get_code, 10);
        sViewsWithIds.put(R.id.fl_two, 11);
        sViewsWithIds.put(R.id.et_password, 12);
        sViewsWithIds.put(R.id.iv_forget_pwd, 13);
        sViewsWithIds.put(R.id.iv_pw_is_show, 14);
        sViewsWithIds.put(R.id.et_password2, 15);
        sViewsWithIds.put(R.id.iv_forget_pwd2, 16);
        sViewsWithIds.put(R.id.iv_pw_is_show2, 17);
        sViewsWithIds.put(R.id.btn_modify, 18);
    }

    private final LinearLayout rootLayout;

    /**
     * A start value of -1 marks everything dirty until the constructor's invalidateAll sets the
     * mask to 2.
     */
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DrawableTextView) bindings[10], (TextView) bindings[18], (EditText) bindings[8], (EditText) bindings[12], (EditText) bindings[15], (EditText) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[11], (ImageView) bindings[9], (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[16], (TextView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[17], (LinearLayout) bindings[3], (AppToolBar) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than BR.click; a non-listener value passed under that id
        // fails with a ClassCastException.
        boolean variableSet = true;
        // 7 is the id of the click listener variable
        if (BR.click == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener. No dirty bit is set and no rebind is requested.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared under the same monitor that invalidateAll and hasPendingBindings
        // use, so neither sees a half-updated value.
        synchronized (this) {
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
            // The mask stays at 2 until the requested pass runs executeBindings and zeroes it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
