/*
 * Binds the country list page: a close icon, the country RecyclerView, a search container and an
 * empty-state text are mapped into slots 1 to 4. Three values arrive through setVariable: a click
 * handler, a list adapter and a HomeCountryViewModel. Each setter sets its own bit (0x1, 0x2 or
 * 0x4) in the dirty mask and requests a rebind, and invalidateAll sets 0x8. executeBindings then
 * attaches the adapter to the RecyclerView and wires the close icon to the handler, each only when
 * its bit or the full-rebind bit is present.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.CountryListFragment;
import com.velnonex.live.viewmodel.home.HomeCountryViewModel;

public class FragmentCountryListBinding extends CountryListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rv_country, 2);
        sViewsWithIds.put(R.id.layout_search, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentCountryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCountryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are tested in order. An object of the wrong type under a matched id throws
        // ClassCastException from the cast.
        if (BR.click == variableId) {
            setListener((CountryListFragment.CountryListClickHandler) variable);
        } else if (6 == variableId) {
            setCountryAdapter((CountryListFragment.CountryListAdapter) variable);
        } else if (30 == variableId) {
            setListHandler((HomeCountryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(CountryListFragment.CountryListClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setCountryAdapter(CountryListFragment.CountryListAdapter countryAdapter) {
        this.countryAdapter = countryAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setListHandler(HomeCountryViewModel listHandler) {
        this.listHandler = listHandler;
        synchronized (this) {
            // Bit 0x4 is in neither mask in executeBindings, so setting the view model only
            // schedules a pass that changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0xa is the adapter bit 0x2 plus the full-rebind bit 0x8. A null adapter detaches
        // whatever the RecyclerView had.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rvCountry.setAdapter(this.countryAdapter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CountryListFragment.CountryListClickHandler handler = this.listener;
            // The lambda captures the handler read just above, so a later setListener takes effect
            // only after the next pass. A null handler removes the click listener.
            this.ivClose.setOnClickListener(handler == null ? null : v -> handler.onHomeClick());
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
            // 0x8 satisfies both masks. The first pass therefore binds the adapter and the close
            // click even if nothing was set, leaving both null.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
