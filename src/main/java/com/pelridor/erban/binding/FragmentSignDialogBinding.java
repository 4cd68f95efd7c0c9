/*
 * Binds the daily sign-in dialog layout, whose views are mapped into a 16-slot array. Three
 * setters store a click handler, a RecyclerView adapter and a view model; each sets a dirty bit
 * and requests a rebind. executeBindings then sets the adapter, sends a snapshot of the view
 * model's missions list to it and attaches the sign, close and task-center click listeners, each
 * step gated by its own bit mask. The missions list is observed through local field 0, so a change
 * inside it sets bit 0x10 and leads to another pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.signin.DaySignDialog;
import com.velnonex.live.viewmodel.sign.DaySignViewModel;

/**
 * Binding of fragment_sign_dialog: the daily sign-in dialog.
 */
public class FragmentSignDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 13. Slots 14 and 15, the close and task-center views, have no entry
        // here and must come from binding tags in the layout.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.btn_sign, 2);
        sViewsWithIds.put(R.id.btn_vip, 3);
        sViewsWithIds.put(R.id.iv_result_bg, 4);
        sViewsWithIds.put(R.id.iv_reward_icon, 5);
        sViewsWithIds.put(R.id.normal_result_effect, 6);
        sViewsWithIds.put(R.id.normal_result_layout, 7);
        sViewsWithIds.put(R.id.svga_reward, 8);
        sViewsWithIds.put(R.id.tv_vip_level, 9);
        sViewsWithIds.put(R.id.tv_vip_tips, 10);
        sViewsWithIds.put(R.id.vip_level_end, 11);
        sViewsWithIds.put(R.id.vip_level_start, 12);
        sViewsWithIds.put(R.id.vip_result_layout, 13);
    }

    public final RecyclerView recyclerView;

    public final TextView btnSign;

    public final TextView btnVip;

    public final ImageView ivResultBg;

    public final ImageView ivRewardIcon;

    public final SVGAImageView normalResultEffect;

    public final View normalResultLayout;

    public final SVGAImageView svgaReward;

    public final TextView tvVipLevel;

    public final TextView tvVipTips;

    public final TextView vipLevelEnd;

    public final TextView vipLevelStart;

    public final View vipResultLayout;

    protected DaySignDialog.DaySignActions clickHandler;

    /**
     * The close and task-center views are private because they are used only to receive click
     * listeners in executeBindings.
     */
    private final View closeView;

    private final View taskCenterView;

    protected RecyclerView.Adapter adapter;

    protected DaySignViewModel viewModel;

    /**
     * Bits are 0x1 click handler, 0x2 adapter, 0x4 full invalidation, 0x8 view model and 0x10 a
     * change inside the observed missions list.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSignDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed local field, the slot that updateRegistration(0, ...) uses for
        // the missions list.
        super(bindingComponent, root, 1);
        this.recyclerView = (RecyclerView) bindings[1];
        this.btnSign = (TextView) bindings[2];
        this.btnVip = (TextView) bindings[3];
        this.ivResultBg = (ImageView) bindings[4];
        this.ivRewardIcon = (ImageView) bindings[5];
        this.normalResultEffect = (SVGAImageView) bindings[6];
        this.normalResultLayout = (View) bindings[7];
        this.svgaReward = (SVGAImageView) bindings[8];
        this.tvVipLevel = (TextView) bindings[9];
        this.tvVipTips = (TextView) bindings[10];
        this.vipLevelEnd = (TextView) bindings[11];
        this.vipLevelStart = (TextView) bindings[12];
        this.vipResultLayout = (View) bindings[13];
        this.closeView = (View) bindings[14];
        this.taskCenterView = (View) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((DaySignDialog.DaySignActions) variable);
        } else if (15 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (30 == variableId) {
            setViewModel((DaySignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(DaySignDialog.DaySignActions clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setViewModel(DaySignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Mask 0x6 re-sets the adapter only when the adapter changed or on a full pass. A view
        // model change alone (0x8) leaves the current adapter attached.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        // the days of the week, as the view model holds them (bit 0x10: they changed); the list
        // adapter gets a copy, as the view model's list changes in place
        if ((dirtyFlags & 0x1eL) != 0) {
            // With a null view model the list is null, which drops the registration and passes
            // null to bindList.
            ObservableList missions = viewModel != null ? viewModel.missions : null;
            // Replaces whatever slot 0 observed before, so once a new view model is set, changes
            // to the old view model's list no longer dirty this binding.
            updateRegistration(0, missions);
            // The adapter is cast to ListAdapter, so an adapter of another kind throws
            // ClassCastException here. Mask 0x1e re-sends the list on an adapter, view model or
            // list change, or a full pass; for example, setViewModel gives 0x8 & 0x1e = 0x8.
            RecyclerViewBindings.bindList(this.recyclerView, (ListAdapter) adapter,
                    missions == null ? null : new java.util.ArrayList<>(missions), false, false);
        }
        // The lambdas capture this local copy, so a later handler takes effect only when
        // setClickHandler sets 0x1 and the next pass re-attaches the listeners.
        DaySignDialog.DaySignActions handler = clickHandler;
        // invalidateAll's 0x4 does not include bit 0x1, so the listeners are attached only after
        // setClickHandler has been called. A null handler clears all three listeners.
        if ((dirtyFlags & 0x1L) != 0) {
            this.btnSign.setOnClickListener(handler == null ? null : v -> handler.onSignInClick());
            this.closeView.setOnClickListener(handler == null ? null : v -> handler.close());
            this.taskCenterView.setOnClickListener(handler == null ? null : v -> handler.onTaskCenterClick());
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
            // Overwrites the initial -1, so the first pass runs with 0x4 alone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the missions list. Returning true lets the base class schedule a rebind
        // that will see bit 0x10.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
