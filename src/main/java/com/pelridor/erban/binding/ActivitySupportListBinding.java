/*
 * Binds the support list screen. It sets the RecyclerView adapter and feeds the presenter's user
 * LiveData into that adapter. Setters and LiveData changes each set a bit in mDirtyFlags.
 * executeBindings applies only the work whose bits are set, then runs pending bindings on the
 * error stub's binding if the stub has been inflated. The LiveData is watched through observable
 * slot 0, and onFieldChange turns its change reports into the 0x10 bit.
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
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.me.support.SupportActivity;
import com.velnonex.live.ui.page.me.support.SupportViewModel;

public class ActivitySupportListBinding extends SupportActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.progress_loading, 2);
        sViewsWithIds.put(R.id.rv_support, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
        sViewsWithIds.put(R.id.stub_error_container, 7);
    }

    private long mDirtyFlags = -1L;

    public ActivitySupportListBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, so seven mapped ids need an array of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySupportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which updateLiveDataRegistration
        // uses for the user list.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ProgressBar) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], new ViewStubProxy((ViewStub) bindings[7]));
        // Linking the stub to this binding lets a layout inflated from it later be bound as part
        // of this one, which executeBindingsOn relies on below.
        this.stubErrorContainer.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The adapter and click ids come from BR, while the presenter uses the literal 30.
        if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (30 == variableId) {
            setPresenter((SupportViewModel) variable);
        } else if (BR.click == variableId) {
            setSupportHandler((SupportActivity.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The id notified here is 1, while setVariable matches BR.adapter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(SupportViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setSupportHandler(SupportActivity.ClickProxy supportHandler) {
        this.supportHandler = supportHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Mask 0x9 is the adapter bit 0x1 or the invalidate bit 0x8, so the RecyclerView adapter
        // changes only on setAdapter or a full invalidate.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rvSupport.setAdapter(this.adapter);
        }
        // the presenter's userList feeds the adapter (slot 0 watches the LiveData)
        if ((dirtyFlags & 0x1BL) != 0) {
            // 0x1B is bits 0x1, 0x2, 0x8 and 0x10. A new adapter, a new presenter, a full
            // invalidate or a LiveData change all re-read the list. Only the handler bit 0x4 does
            // not.
            androidx.lifecycle.MutableLiveData<java.util.List<com.velnonex.live.data.bean.UserInfoBean>> users = presenter != null ? presenter.getUserList() : null;
            // Registering on every pass moves slot 0 to the current presenter's LiveData. Passing
            // null drops the old registration when the presenter is cleared.
            updateLiveDataRegistration(0, users);
            // The list is submitted only when the adapter, the LiveData and its value are all
            // non-null. If one is missing, the adapter keeps whatever list it had.
            if (adapter != null && users != null && users.getValue() != null) {
                adapter.submitList(users.getValue());
            }
        }
        // getBinding is null until the stub is inflated, so an uninflated error container is
        // skipped.
        if (this.stubErrorContainer.getBinding() != null) {
            executeBindingsOn(this.stubErrorContainer.getBinding());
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. A report with field id 0 on it sets 0x10, for example when the user
        // list LiveData changes. Returning true tells the framework a rebind is needed, and the
        // next executeBindings resubmits the list because 0x10 & 0x1B is non-zero.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
