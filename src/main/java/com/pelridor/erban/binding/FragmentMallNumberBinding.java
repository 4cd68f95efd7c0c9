/*
 * Binds the number mall page: eleven views, two of them ViewStubs wrapped in ViewStubProxy, are
 * mapped into slots 1 to 11. Four values arrive through setVariable: the ErbanNoViewModel, an
 * empty view, a ListAdapter and a ClickHandler. Setters set bits 0x1 to 0x8 and invalidateAll sets
 * 0x10. Five LiveData values of the model are observed under local field ids 0 to 4, and their
 * changes come back through onFieldChange as bits 0x20 to 0x200. executeBindings clears the mask,
 * fills the list, rebuilds both tab rows, sets the tip, shows or hides the two action texts, wires
 * their clicks, and then runs any inflated stub bindings.
 */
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.mall.number.MallNumberFragment.ClickHandler;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.data.bean.mall.ErbanNoClassifyBean;
import com.velnonex.live.data.bean.mall.ErbanNoLevelBean;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;
import com.velnonex.live.viewmodel.erbanno.ErbanNoViewModel;

import java.util.ArrayList;
import java.util.List;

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
        // The array has 12 slots: the root at 0 and ids 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMallNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five LiveData registrations, ids 0 to 4, made in
        // executeBindings.
        super(bindingComponent, root, 5, (LinearLayout) bindings[1], (ProgressBar) bindings[2], (MaterialCardView) bindings[3], (RecyclerView) bindings[4], (TabLayout) bindings[5], (TabLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], new ViewStubProxy((ViewStub) bindings[10]), new ViewStubProxy((ViewStub) bindings[11]));
        // Linking each proxy to this binding lets a layout inflated from the stub take part in
        // this binding's rebinds. executeBindings runs those bindings at its end.
        this.stubFirst.setContainingBinding(this);
        this.stubSecond.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are checked in this order. Each matched id casts to its setter's type and throws
        // ClassCastException on a mismatch.
        if (30 == variableId) {
            setPresenter((ErbanNoViewModel) variable);
        } else if (29 == variableId) {
            setEmptyView((View) variable);
        } else if (15 == variableId) {
            setListAdapter((ListAdapter) variable);
        } else if (BR.click == variableId) {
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
            // No mask in executeBindings includes 0x2, so a new empty view leads to a pass that
            // touches no view.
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
        // 0x14 is the adapter bit 0x4 plus the full-rebind bit 0x10. A null adapter detaches the
        // RecyclerView's adapter.
        if ((dirtyFlags & 0x14L) != 0) {
            this.recyclerView.setAdapter(this.listAdapter);
        }
        // 0x1 presenter, 0x10 full rebind; 0x20.. the presenter's lists, tip and selection.
        ErbanNoViewModel model = this.presenter;
        // 0x35 adds the presenter bit 0x1 and field 0's bit 0x20 to 0x14, so a new adapter also
        // resubmits the list.
        if ((dirtyFlags & 0x35L) != 0) {
            LiveData<List<ErbanNoLibraryBean>> libraries = model == null ? null : model.libraries;
            // Registering null when there is no model drops the earlier observer in slot 0.
            updateLiveDataRegistration(0, libraries);
            // With no list value yet, or no adapter, the recycler keeps whatever it showed.
            if (libraries != null && libraries.getValue() != null && this.listAdapter != null) {
                // The list is copied, so the adapter gets its own list instance on each pass
                // rather than the LiveData's.
                RecyclerViewBindings.bindList(this.recyclerView, this.listAdapter, new ArrayList<>(libraries.getValue()), false, false);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            LiveData<List<ErbanNoClassifyBean>> classifies = model == null ? null : model.classifies;
            updateLiveDataRegistration(1, classifies);
            // A non-null classifies value implies a non-null model, so the classifyTab read below
            // never meets a null model.
            if (classifies != null && classifies.getValue() != null) {
                List<String> names = new ArrayList<>();
                for (ErbanNoClassifyBean c : classifies.getValue()) {
                    // Each classify gives one tab, titled by its rule, in list order.
                    names.add(c.getRule());
                }
                // The tabs are rebuilt from scratch on every qualifying pass. classifyTab is read
                // but not observed, so changing it alone does not rebuild the tabs.
                setTabs(this.tabLayout, names, model.classifyTab.get());
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            LiveData<List<ErbanNoLevelBean>> levels = model == null ? null : model.levels;
            updateLiveDataRegistration(2, levels);
            if (levels != null && levels.getValue() != null) {
                List<String> names = new ArrayList<>();
                for (ErbanNoLevelBean l : levels.getValue()) {
                    // This works like the first row, but fills the second tab row, titled by each
                    // level's create rule.
                    names.add(l.getCreateRule());
                }
                setTabs(this.tabLayout2, names, model.levelTab.get());
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            LiveData<String> tip = model == null ? null : model.tip;
            updateLiveDataRegistration(3, tip);
            // A missing model, LiveData or value empties the tip text.
            this.textView1.setText(tip == null ? null : tip.getValue());
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The buy and give buttons show once a number is picked.
            LiveData<Boolean> picked = model == null ? null : model.loading;
            updateLiveDataRegistration(4, picked);
            // Only an exact TRUE shows the two texts. False, null or no model hides them with
            // GONE, which also removes their space.
            int visibility = picked != null && Boolean.TRUE.equals(picked.getValue()) ? View.VISIBLE : View.GONE;
            this.textView2.setVisibility(visibility);
            this.textView3.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            final ClickHandler handler = this.adapterHolder;
            // 0x18 is the handler bit 0x8 plus 0x10. The lambdas capture the handler read in this
            // pass. A null handler clears both listeners.
            this.textView2.setOnClickListener(handler == null ? null : v -> handler.onBuyClick());
            this.textView3.setOnClickListener(handler == null ? null : v -> handler.onGiveClick());
        }
        // This runs on every pass whatever the mask, and only for stubs already inflated, since an
        // uninflated stub has no binding yet.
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
            // 0x10 satisfies every mask above, so the first pass binds all of them with whatever
            // values are set.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /** The tabs, one per name; the listener hears the user's picks, not the first tab's selection. */
    private static void setTabs(TabLayout tabs, List<String> names, TabLayout.OnTabSelectedListener listener) {
        // Every listener is cleared, not just the one passed in, so any listener added elsewhere
        // on this TabLayout is dropped too.
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        for (String name : names) {
            // Tabs are added in list order. An empty list leaves the row with no tabs.
            tabs.addTab(tabs.newTab().setText(name));
        }
        if (listener != null) {
            tabs.addOnTabSelectedListener(listener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (field id 0) from local fields 0 to 4 are taken.
        if (fieldId != 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            // 0x20 is shifted by the local id: libraries 0 gives 0x20, classifies 1 gives 0x40,
            // levels 2 gives 0x80, tip 3 gives 0x100 and loading 4 gives 0x200. For example, a new
            // tip sets 0x100, which only the 0x111 test matches.
            mDirtyFlags |= 0x20L << localFieldId;
        }
        return true;
    }
}
