/*
 * Binds a row layout with a LinearLayout root, a rounded image, a name label, a second image and a
 * second label, and passes those views to CountryItemBinding. setVariable sends variable id 4 to
 * setCountryInfo, which keeps the value in the inherited country field. Every other id returns
 * false, so the caller learns the variable was not taken. Pending state lives in mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.zalbevia.home.CountryInfo;

public class CountryItemBindingImpl extends CountryItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Four ids plus the root in slot 0 give the five slots requested from mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_country_icon, 1);
        sViewsWithIds.put(R.id.tv_country_name, 2);
        sViewsWithIds.put(R.id.iv_more_icon, 3);
        sViewsWithIds.put(R.id.tv_more, 4);
    }

    public CountryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. The order follows the superclass parameters: the rounded icon from
        // slot 1, the more icon from slot 3, the name from slot 2 and the more text from slot 4.
        super(bindingComponent, root, 0
                , (CustomRoundAngleImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For example, setVariable(4, info) stores info and returns true, while setVariable(5,
        // info) leaves the field unchanged and returns false. A value for id 4 that is not a
        // CountryInfo throws ClassCastException at the cast.
        if (4 == variableId) {
            setCountryInfo((CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountryInfo(CountryInfo CountryInfo) {
        this.country = CountryInfo;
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
            // The value 2 is just a nonzero mark. hasPendingBindings reports true until
            // executeBindings sets it back to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
