/*
 * Binds one country list item. Five views are looked up by id, and the country name and country
 * code of a CountryInfo are written into the two TextViews. setCountryInfo or invalidateAll sets a
 * dirty bit and requests a rebind, and executeBindings rewrites both texts together when either
 * bit is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelridor.erban.R;
import com.zalbevia.home.CountryInfo;

public class AdapterFindCountryItemLayoutBindingImpl extends AdapterFindCountryItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_root, 1);
        sViewsWithIds.put(R.id.iv_flag, 2);
        sViewsWithIds.put(R.id.iv_country_arrow, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_code, 5);
    }

    private long mDirtyFlags = -1L;

    public AdapterFindCountryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five mapped ids plus the root at slot 0 give 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterFindCountryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both TextViews, so swapping them would still cast fine but would put
        // the name into tvCode.
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and any other id returns false without touching mCountryInfo.
        if (4 == variableId) {
            setCountryInfo((CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountryInfo(CountryInfo mCountryInfo) {
        this.mCountryInfo = mCountryInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both texts share the 0x3 check. With a bean whose country is "Spain" and code "ES",
        // tvName shows Spain and tvCode shows ES. A null bean clears both.
        if ((dirtyFlags & 0x3L) != 0) {
            // getCountryCode is written as-is, with no prefix or formatting added here.
            TextViewBindingAdapter.setText(this.tvName, mCountryInfo != null ? mCountryInfo.getCountry() : null);
            TextViewBindingAdapter.setText(this.tvCode, mCountryInfo != null ? mCountryInfo.getCountryCode() : null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
