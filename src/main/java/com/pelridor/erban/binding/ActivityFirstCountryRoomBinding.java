/*
 * Sets two layout variables, a HomeViewModel and a room-list click handler, through setters that
 * mark a dirty bit and request a rebind, and executeBindings then takes and clears the bits under
 * the object lock. Only the click handler and a full refresh reach the views: the close image gets
 * a listener that calls the handler's finish. No LiveData is observed, so onFieldChange never asks
 * for a rebind. Bits: 0x1 view model, 0x2 click handler, 0x4 full refresh.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.find.activity.FirstCounrtyRoomActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class ActivityFirstCountryRoomBinding extends CountryRoomBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 7 of the 8 that mapBindings fills, and the refresh_layout view at
        // slot 7 is passed on as a ViewStub.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.close_image, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.room_recycler, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
    }

    private long mDirtyFlags = -1L;

    public ActivityFirstCountryRoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityFirstCountryRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the absence of any LiveData registration.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], new ViewStubProxy((ViewStub) bindings[7]));
        // Lets the stub's binding, once inflated, run at the end of each executeBindings pass.
        this.refreshLayout.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setP((HomeViewModel) variable);
        } else if (BR.click == variableId) {
            setCountryRoomPresenter((FirstCounrtyRoomActivity.RoomListClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setP(HomeViewModel mP) {
        this.mP = mP;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setCountryRoomPresenter(FirstCounrtyRoomActivity.RoomListClickHandler countryRoomPresenter) {
        this.countryRoomPresenter = countryRoomPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x6 = click handler or full refresh. The lambda keeps the handler read at bind time, so
        // a new handler takes effect only after the rebind its setter requests, and a null handler
        // removes the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            FirstCounrtyRoomActivity.RoomListClickHandler handler = this.countryRoomPresenter;
            this.closeImage.setOnClickListener(handler == null ? null : v -> handler.finish());
        }
        if (this.refreshLayout.getBinding() != null) {
            executeBindingsOn(this.refreshLayout.getBinding());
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
            // 0x4 is in the only mask, so this rebinds the close listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot count is 0, so no observable ever reports here.
        return false;
    }
}
