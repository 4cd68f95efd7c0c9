/*
 * Binds a mall shop screen to an ApproachViewModel: its LiveData item list, selected item and
 * purse status are observed in local field slots 0, 1 and 2, and a MallActions presenter receives
 * clicks from tvLeft and tvRight. Setters and LiveData change callbacks each OR one bit into
 * mDirtyFlags under a lock, and executeBindings takes and clears the mask and rebinds only the
 * groups whose bits are set. The list feeds rvPk through the adapter, the selected item's discount
 * flag toggles imageView, and the purse status toggles cardPk.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.common.binding.RecyclerViewBindingAdapter;
import com.velnonex.live.mall.ApproachViewModel;
import com.velnonex.live.mall.MallFragment;
import com.velnonex.live.mall.MallInfoBean;

public class ShopListBinding extends PkDetailBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ImageView imageView;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 1 list value, 2 selected item value, 4 purse status value, 8 view model, 16 adapter,
     * 64 presenter, 128 invalidateAll; all start set, so work is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ShopListBinding(DataBindingComponent _bindingComponent, View _root) {
        // Eleven slots: the root at 0, the tagged views at 1 to 5, and the ids from sViewsWithIds
        // at 6 to 10, including the ViewStub at 10.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 list, 1 selected item, 2
        // purse status.
        switch (localFieldId) {
            case 0:
                return onChangeListData((androidx.lifecycle.MutableLiveData<java.util.List<MallInfoBean>>) object, fieldId);
            case 1:
                return onChangeItemData((MutableLiveData<MallInfoBean>) object, fieldId);
            case 2:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 30 and 29 are numeric here, while adapter and click come from BR.
        if (30 == variableId) {
            setViewModel((com.velnonex.live.mall.ApproachViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (29 == variableId) {
            setView((View) variable);
        } else if (BR.click == variableId) {
            setPresenter((MallFragment.MallActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(com.velnonex.live.mall.MallFragment.MallActions presenter) {
        this.pkInfoHandler = presenter;
        synchronized (this) {
            // Bit 64 is in none of the masks; the click listeners look up pkInfoHandler when
            // clicked, so no pass is needed.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setView(View view) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings does
        // not read viewHeader.
        this.viewHeader = view;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean pkInfoHandler2 = false;
        com.velnonex.live.mall.MallFragment.MallActions pkInfoHandler = this.pkInfoHandler;

        switch (sourceId) {
            // Source 1 comes from mCallback1 on tvRight and calls onGiftClick; source 2 comes from
            // mCallback2 on tvLeft and calls onBuyClick. A null presenter makes either click a
            // no-op.
            case 1: {

                pkInfoHandler2 = (pkInfoHandler) != null;
                // pkInfoHandler != null
                if (pkInfoHandler2) {


                    pkInfoHandler.onGiftClick();
                }
                break;
            }
            case 2: {

                pkInfoHandler2 = (pkInfoHandler) != null;
                // pkInfoHandler != null
                if (pkInfoHandler2) {


                    pkInfoHandler.onBuyClick();
                }
                break;
            }
        }
    }

    public void setViewModel(com.velnonex.live.mall.ApproachViewModel viewModel) {
        this.pkHandler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.velnonex.live.mall.ApproachViewModel pkHandler = this.pkHandler;
        androidx.recyclerview.widget.ListAdapter adapter = this.adapter;

        LiveData<java.util.List<MallInfoBean>> pkHandlerPurseApproachList = null;
        java.util.List<MallInfoBean> pkHandlerPurseApproachListIs = null;
        LiveData<MallInfoBean> pkHandlerSelectedApproach = null;
        MallInfoBean itemData = null;
        boolean loadingIs = false;
        LiveData<Boolean> pkHandlerPurseStatus = null;
        Boolean loading = null;
        boolean pkInfoDataIsBuyDis = false;


        // 0x9f is the union of the three masks below, 0x99, 0x8a and 0x8c, so when none of their
        // bits is set no LiveData is read.
        if ((dirtyFlags & 0x9fL) != 0L) {


            // 0x99 is bits 1, 8, 16 and 128: list value, view model, adapter or invalidateAll. The
            // adapter bit belongs here because bindList needs both the adapter and the list.
            if ((dirtyFlags & 0x99L) != 0L) {

                if (pkHandler != null) {
                    // read pkHandler.purseApproachList
                    pkHandlerPurseApproachList = pkHandler.getPurseApproachList();
                }
                updateLiveDataRegistration(0, pkHandlerPurseApproachList);


                if (pkHandlerPurseApproachList != null) {
                    // read pkHandler.purseApproachList.getValue()
                    pkHandlerPurseApproachListIs = pkHandlerPurseApproachList.getValue();
                }
            }
            // 0x8a is bits 2, 8 and 128. For example a new selected item sets bit 2, and 2 & 0x8a
            // is nonzero, so the discount flag is read again while the list is not.
            if ((dirtyFlags & 0x8aL) != 0L) {

                if (pkHandler != null) {
                    // read pkHandler.selectedApproach
                    pkHandlerSelectedApproach = pkHandler.getSelectedApproach();
                }
                updateLiveDataRegistration(1, pkHandlerSelectedApproach);


                if (pkHandlerSelectedApproach != null) {
                    // read pkHandler.selectedApproach.getValue()
                    itemData = pkHandlerSelectedApproach.getValue();
                }


                // With no view model, no selected LiveData or a null item, the flag stays false.
                if (itemData != null) {
                    // read itemData.discountGold
                    pkInfoDataIsBuyDis = itemData.getDiscountGold();
                }
            }
            // 0x8c is bits 4, 8 and 128: purse status value, view model or invalidateAll.
            if ((dirtyFlags & 0x8cL) != 0L) {

                if (pkHandler != null) {
                    // read pkHandler.purseStatus
                    pkHandlerPurseStatus = pkHandler.getPurseStatus();
                }
                updateLiveDataRegistration(2, pkHandlerPurseStatus);


                if (pkHandlerPurseStatus != null) {
                    // read pkHandler.purseStatus.getValue()
                    loading = pkHandlerPurseStatus.getValue();
                }

                // unbox the loading state, null counts as false
                loadingIs = ViewDataBinding.safeUnbox(loading);
            }
        }

        // The same 0x8a group decides the imageView update, so it runs exactly when the flag was
        // recomputed.
        if ((dirtyFlags & 0x8aL) != 0L) {

            ViewBindings.setVisibleOrGone(this.imageView, pkInfoDataIsBuyDis);
        }
        if ((dirtyFlags & 0x8cL) != 0L) {

            ViewBindings.setVisibleOrGone(this.cardPk, loadingIs);
        }
        // 0x80 is set only by invalidateAll, so fixed size and the two click listeners are applied
        // once per full invalidation; tvLeft gets source 2 and tvRight gets source 1.
        if ((dirtyFlags & 0x80L) != 0L) {


            RecyclerViewBindingAdapter.setHasFixedSize(this.rvPk, true);
            this.tvLeft.setOnClickListener(this.mCallback2);
            this.tvRight.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 0x99L) != 0L) {

            RecyclerViewBindings.bindList(this.rvPk, adapter, pkHandlerPurseApproachListIs, false, false);
        }
        // The stub's binding exists only once the ViewStub has been inflated; then its pending
        // bindings run in this same pass.
        if (this.stubEmpty.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubEmpty.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 128 drops any earlier bits, which loses nothing because every mask
            // includes 0x80.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    private boolean onChangeListData(MutableLiveData<java.util.List<MallInfoBean>> listData, int fieldId) {
        // Field id 0 means the LiveData value changed; bit 1 routes the next pass to the list
        // group.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeItemData(MutableLiveData<MallInfoBean> itemData, int fieldId) {
        // Sets bit 2, which reaches only the selected-item group.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> isLoading, int fieldId) {
        // Sets bit 4, which reaches only the cardPk visibility group.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private ShopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three LiveData slots; slot 10 is wrapped in a
        // ViewStubProxy so the stub can be inflated later.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (android.widget.ProgressBar) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.hncxco.library_ui.widget.DrawableTextView) bindings[5]
                , (com.hncxco.library_ui.widget.DrawableTextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , new ViewStubProxy((android.view.ViewStub) bindings[10])
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.cardPk.setTag(null);
        this.rvPk.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        // Links the binding of the stub's future layout to this binding.
        stubEmpty.setContainingBinding(this);
        setRootTag(root);
        // The source ids 1 and 2 given here pick the branch taken in onClick.
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback2 = new ClickListenerImpl(this, 2);
        // invalidateAll runs after the callbacks and the stub are set, because the 0x80 group
        // attaches the callbacks.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.g_buy, 7);
        sViewsWithIds.put(R.id.tv_shop_tips, 8);
        sViewsWithIds.put(R.id.loading_progress, 9);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 10);
    }
}
