package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelridor.erban.R;
import com.velnonex.live.mall.number.MallNumberFragment.ClickHandler;
import com.velnonex.live.viewmodel.erbanno.ErbanNoViewModel;

public class FragmentMallNumberBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tab_layout2, 6);
        sViewsWithIds.put(R.id.text_view1, 7);
        sViewsWithIds.put(R.id.text_view2, 8);
        sViewsWithIds.put(R.id.text_view3, 9);
        sViewsWithIds.put(R.id.stub_first, 10);
        sViewsWithIds.put(R.id.stub_second, 11);
    }

    private long mDirtyFlags = -1L;

    public FragmentMallNumberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMallNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ProgressBar) bindings[2], (MaterialCardView) bindings[3], (RecyclerView) bindings[4], (TabLayout) bindings[5], (TabLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], new ViewStubProxy((ViewStub) bindings[10]), new ViewStubProxy((ViewStub) bindings[11]));
        this.stubFirst.setContainingBinding(this);
        this.stubSecond.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setPresenter((ErbanNoViewModel) variable);
        } else if (29 == variableId) {
            setEmptyView((View) variable);
        } else if (15 == variableId) {
            setListAdapter((ListAdapter) variable);
        } else if (7 == variableId) {
            setAdapterHolder((ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ErbanNoViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setListAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setAdapterHolder(ClickHandler adapterHolder) {
        this.adapterHolder = adapterHolder;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setAdapter(this.listAdapter);
        }
        if (this.stubFirst.getBinding() != null) {
            executeBindingsOn(this.stubFirst.getBinding());
        }
        if (this.stubSecond.getBinding() != null) {
            executeBindingsOn(this.stubSecond.getBinding());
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
