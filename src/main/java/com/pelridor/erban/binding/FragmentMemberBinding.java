/*
 * Binds the membership page layout to an actions object, a list adapter and a MemberViewModel, on
 * top of the view fields that WalletPanelBinding holds. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings then copies and clears the bits under the lock and
 * refreshes only the views whose masks match. The view model's nameText LiveData and rightsList
 * ObservableList are observed in slots 0 and 1, and their changes come back through onFieldChange
 * as bits 0x20 and 0x40. The included layout sits behind a ViewStub and is bound in the same pass
 * once it has been inflated.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.data.bean.member.MemberRightBean;
import com.velnonex.live.common.data.MemberViewModel;
import com.velnonex.live.member.vip.MemberFragment.MemberActions;

public class FragmentMemberBinding extends WalletPanelBinding {

    /**
     * Null because no layout is included through this table; the include is reached through the
     * ViewStub in slot 29 instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Every slot number
        // here must match the cast at the same index in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.layout_one, 2);
        sViewsWithIds.put(R.id.layout_two, 3);
        sViewsWithIds.put(R.id.layout_three, 4);
        sViewsWithIds.put(R.id.layout_four, 5);
        sViewsWithIds.put(R.id.layout_five, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.layout_six, 8);
        sViewsWithIds.put(R.id.layout_seven, 9);
        sViewsWithIds.put(R.id.info_text, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.svga_view, 12);
        sViewsWithIds.put(R.id.amount_text, 13);
        sViewsWithIds.put(R.id.money_text, 14);
        sViewsWithIds.put(R.id.day_text, 15);
        sViewsWithIds.put(R.id.week_text, 16);
        sViewsWithIds.put(R.id.month_text, 17);
        sViewsWithIds.put(R.id.year_text, 18);
        sViewsWithIds.put(R.id.rank_text, 19);
        sViewsWithIds.put(R.id.score_text, 20);
        sViewsWithIds.put(R.id.level_text, 21);
        sViewsWithIds.put(R.id.tag_text, 22);
        sViewsWithIds.put(R.id.price_text, 23);
        sViewsWithIds.put(R.id.discount_text, 24);
        sViewsWithIds.put(R.id.total_text, 25);
        sViewsWithIds.put(R.id.balance_text, 26);
        sViewsWithIds.put(R.id.hint_text, 27);
        sViewsWithIds.put(R.id.note_text, 28);
        sViewsWithIds.put(R.id.include_binding, 29);
        sViewsWithIds.put(R.id.right_count_text, 30);
        sViewsWithIds.put(R.id.member_right_list, 31);
    }

    // the level's privileges, "(held/all)" and their list (the view model's nameText and rightsList)
    private final TextView rightCountText;

    /**
     * Gets the rights list, through RecyclerViewBindings.bindList with this binding's adapter.
     */
    private final RecyclerView memberRightList;

    /**
     * Bits: 0x1 adapter, 0x2 actions, 0x4 empty view, 0x8 view model, 0x10 full rebind, 0x20
     * nameText changed, 0x40 rightsList changed. All bits are set until the constructor's
     * invalidateAll leaves only 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberBinding(DataBindingComponent bindingComponent, View root) {
        // 32 is the size of the view array and must be larger than the highest slot, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots (0 nameText, 1 rightsList) and must agree with
        // onFieldChange. The arguments are positional and many share a type, so a wrong index
        // still compiles but binds the wrong view.
        super(bindingComponent, root, 2, (LinearLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (ProgressBar) bindings[11], (SVGAImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], new ViewStubProxy((ViewStub) bindings[29]));
        this.rightCountText = (TextView) bindings[30];
        this.memberRightList = (RecyclerView) bindings[31];
        // Links the stub to this binding, so the layout inflated from it later is bound as part of
        // this one.
        this.includeBinding.setContainingBinding(this);
        setRootTag(root);
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id not handled here, which tells the caller the variable was not
        // used.
        if (15 == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (BR.click == variableId) {
            setWalletCallback((MemberActions) variable);
        } else if (29 == variableId) {
            setEmptyView((View) variable);
        } else if (30 == variableId) {
            setWalletViewModel((MemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // The lock guards the bits against a read-and-clear in executeBindings running at the
            // same time. The same pattern holds in every setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setWalletCallback(MemberActions walletCallback) {
        this.walletCallback = walletCallback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setWalletViewModel(MemberViewModel walletViewModel) {
        this.walletViewModel = walletViewModel;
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
        // The buy / upgrade label and the renew layout buy, the give label gives: all through the
        // page's actions (variable 7).
        if ((dirtyFlags & 0x12L) != 0) {
            // Copied into a final local so both lambdas keep the actions seen in this pass. A null
            // value sets null listeners, which removes click handling from all three views.
            final MemberActions actions = this.walletCallback;
            View.OnClickListener buy = actions == null ? null : v -> actions.buyVip();
            this.amountText.setOnClickListener(buy);
            this.layoutFour.setOnClickListener(buy);
            this.noteText.setOnClickListener(actions == null ? null : v -> actions.giveVip());
        }
        MemberViewModel viewModel = this.walletViewModel;
        // 0x20: nameText changed, 0x40: rightsList changed
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<String> nameText = viewModel == null ? null : viewModel.nameText;
            // Registering slot 0 sends later nameText changes to onFieldChange. A null view model
            // clears the registration, and the text becomes null.
            updateLiveDataRegistration(0, nameText);
            TextViewBindingAdapter.setText(this.rightCountText, nameText == null ? null : nameText.getValue());
        }
        // 0x59 is adapter, view model, full rebind or rightsList changed. A new view model alone
        // gives 0x8 & 0x59 = 0x8, so the list is bound again, while 0x8 & 0x12 = 0 leaves the
        // listeners untouched.
        if ((dirtyFlags & 0x59L) != 0) {
            ObservableList<MemberRightBean> rights = viewModel == null ? null : viewModel.rightsList;
            updateRegistration(1, rights);
            RecyclerViewBindings.bindList(this.memberRightList, this.adapter, rights, false, false);
        }
        // getBinding stays null until the stub is inflated, so no included views are bound before
        // that.
        if (this.includeBinding.getBinding() != null) {
            executeBindingsOn(this.includeBinding.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them. Nothing is lost, because 0x10 is in
            // every mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0) is handled. Any other id is ignored and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 (nameText) maps to 0x20. Every other slot, here only slot 1 (rightsList),
            // maps to 0x40, which is in the list mask 0x59.
            mDirtyFlags |= localFieldId == 0 ? 0x20L : 0x40L;
        }
        return true;
    }
}
