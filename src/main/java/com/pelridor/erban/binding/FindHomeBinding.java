/*
 * Binds a page layout to a HomeTabViewModel's seven observables, three RecyclerView adapters and a
 * FindFragment click handler. The observable values feed three icon images, a country flag and
 * name, the visibility of two layouts and an item-animation switch. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings() takes and clears
 * the flags under the lock, re-reads only the groups whose bits are set, re-registers each
 * observable it reads, and touches only the views those bits guard. Clicks on the country row and
 * the back row return through onClick() with source ids 1 and 2.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.viewmodel.home.HomeTabViewModel;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.find.adapter.FindCountryAdapter;
import com.velnonex.live.ui.page.home.find.adapter.OfficialActivityAdapter;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;

public class FindHomeBinding extends FindBinding implements ClickListenerImpl.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view reached only by its id to a slot from 13 to 20 in the array that mapBindings
     * returns. Slot 20 is the ViewStub that the constructor wraps in a ViewStubProxy.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.v_title, 14);
        sViewsWithIds.put(R.id.srl_base_refresh, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.iv_back, 17);
        sViewsWithIds.put(R.id.ll_official_activity, 18);
        sViewsWithIds.put(R.id.loading_progress, 19);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 20);
    }
    
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout clRoot;
    private final LinearLayout llLoading;
    private final LinearLayout llCountry;
    private final LinearLayout llBack;
    // listeners
    private final View.OnClickListener mCountryClickListener;
    private final View.OnClickListener mBackClickListener;
    
    public FindHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 21 covers slots 0 through 20, the highest slot the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
                sIncludes,
                sViewsWithIds));
    }
    
    private FindHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor. Several arguments share a type, so a
        // swap still compiles but wires the wrong view. The count 7 must equal the number of slots
        // handled in onFieldChange().
        super(bindingComponent, root, 7, (ImageView) bindings[17]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (CustomRoundAngleImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[18]
                , (ProgressBar) bindings[19]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[11]
                , (NestedScrollView) bindings[16]
                , (SmartRefreshLayout) bindings[15]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[20])
                );
        // Clears the layout tags used to locate each view now that the binding holds direct
        // references. The root gets its own tag from setRootTag() below.
        this.ivIcon1.setTag(null);
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        this.ivAvatarRound.setTag(null);
        this.llTop.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.llLoading = (LinearLayout) bindings[10];
        this.llLoading.setTag(null);
        this.llCountry = (LinearLayout) bindings[3];
        this.llCountry.setTag(null);
        this.llBack = (LinearLayout) bindings[9];
        this.llBack.setTag(null);
        this.rvRoom.setTag(null);
        this.rvActivity.setTag(null);
        this.rvCountry.setTag(null);
        this.tvHeader.setTag(null);
        // Lets the binding that the stub creates on inflation know this binding contains it.
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCountryClickListener = new ClickListenerImpl(this, 1);
        mBackClickListener = new ClickListenerImpl(this, 2);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags happens under the instance lock, so a bit set by a
        // setter on another thread is never lost between the copy and the clear in
        // executeBindings().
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
            // Replaces the initial -1 with only the invalidate bit. 0x2000 is part of every
            // dirty-flag mask in executeBindings(), so the first pass reads and applies
            // everything, including the click listeners.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 6 map in order to bits 0x1 to 0x40, following the registrations in
        // executeBindings(): 0 secondIconUrl, 1 countryVisible, 2 currentCountry, 3 showLoading, 4
        // showEmptyView, 5 thirdIconUrl, 6 firstIconUrl.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCountryVisibleLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeCountryInfoLiveData((androidx.lifecycle.MutableLiveData<CountryInfo>) object, fieldId);
            case 3:
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeEmptyLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeCountryCodeField((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeCountryNameField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    
    /**
     * fieldId 0 is data binding's whole-object change id. Any other id leaves the flags untouched
     * and returns false, and the handlers for slots 1 to 6 follow the same pattern.
     */
    private boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeCountryVisibleLiveData(androidx.lifecycle.MutableLiveData<Boolean> CountryVisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeCountryInfoLiveData(androidx.lifecycle.MutableLiveData<CountryInfo> CountryInfoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeEmptyLiveData(androidx.lifecycle.MutableLiveData<Boolean> EmptyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeCountryCodeField(ObservableField<String> CountryCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeCountryNameField(ObservableField<String> CountryNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes BR.click and the numeric ids 10, 16, 30, 20 and 29 to their setters. An unknown
        // id returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setCallback((FindFragment.ClickHandler) variable);
        } else if (10 == variableId) {
            setCountryAdapter((FindCountryAdapter) variable);
        } else if (16 == variableId) {
            setOfficialAdapter((OfficialActivityAdapter) variable);
        } else if (30 == variableId) {
            setViewModel((HomeTabViewModel) variable);
        } else if (20 == variableId) {
            setRoomActivityAdapter((RoomActivityAdapterV1) variable);
        } else if (29 == variableId) {
            setEmptyView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * executeBindings() applies nothing for bit 0x1000. Clicks read findViewModel when they arrive, so a new
     * callback takes effect on the next click.
     */
    public void setCallback(FindFragment.ClickHandler Callback) {
        this.findViewModel = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    /**
     * Each adapter setter follows the same sequence: store the value, OR one bit, notify observers
     * of the binding, then request a rebind. The bits are 0x400 here, 0x80 for the official
     * adapter and 0x800 for the room adapter. Because requestRebind() schedules a pass rather than
     * running one, several setters called in a row are applied together.
     */
    public void setCountryAdapter(FindCountryAdapter CountryAdapter) {
        this.countryAdapter = CountryAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    public void setOfficialAdapter(OfficialActivityAdapter OfficialAdapter) {
        this.activityAdapter = OfficialAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    public void setRoomActivityAdapter(RoomActivityAdapterV1 RoomActivityAdapter) {
        this.roomAdapter = RoomActivityAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    /**
     * Only stores headerView. It sets no dirty bit and requests no rebind, and executeBindings()
     * never reads headerView.
     */
    public void setEmptyView(View EmptyView) {
        this.headerView = EmptyView;
    }
    
    /**
     * Bit 0x100 is in every view-model guard in executeBindings(). Swapping the view model therefore refetches
     * all seven observables from the new instance.
     */
    public void setViewModel(HomeTabViewModel ViewModel) {
        this.findData = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // The local copy is what the rest of the method tests. A setter that runs after the clear
        // sets a bit for the next pass instead of this one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OfficialActivityAdapter activityAdapter = this.activityAdapter;
        HomeTabViewModel viewModel = this.findData;
        FindCountryAdapter countryAdapter = this.countryAdapter;
        RoomActivityAdapterV1 roomAdapter = this.roomAdapter;
        String firstIconUrl = null;
        String secondIconUrl;
        int countryVisibility;
        String countryCode;
        String countryName;
        String thirdIconUrl;
        int emptyVisibility;
        boolean loading;
        // 0x217f is the OR of the seven observable bits (0x1 to 0x40), the view-model bit 0x100
        // and the invalidate bit 0x2000. When none of them is set, every value takes the defaults
        // in the final else branch.
        if ((dirtyFlags & 0x217fL) != 0L) {
            // Each read block's mask is its own observable bit plus 0x100 and 0x2000, and the
            // matching apply step below uses the same mask, so a value defaulted here is never
            // written to a view. Example: only showLoading changes, giving flags 0x8; only the
            // 0x2108 block reads, and only disableItemAnimations runs.
            if ((dirtyFlags & 0x2101L) != 0L) {
                ObservableField<String> secondIconField;
                if (viewModel != null) {
                    secondIconField = viewModel.secondIconUrl;
                } else {
                    secondIconField = null;
                }
                // Points local slot 0 at the current view model's secondIconUrl field, so later
                // changes to it arrive as onFieldChange(0, ...) and set 0x1. After a view-model
                // swap the slot follows the new instance's field.
                updateRegistration(0, secondIconField);
                if (secondIconField != null) {
                    secondIconUrl = secondIconField.get();
                } else {
                    secondIconUrl = null;
                }
            } else {
                secondIconUrl = null;
            }
            long countryVisibleDirty = dirtyFlags & 0x2102L;
            if (countryVisibleDirty != 0L) {
                LiveData countryVisibleData;
                if (viewModel != null) {
                    countryVisibleData = viewModel.countryVisible;
                } else {
                    countryVisibleData = null;
                }
                updateLiveDataRegistration(1, countryVisibleData);
                // safeUnbox turns a null value, or a missing LiveData, into false, so the guarded
                // layout is GONE until a true value arrives.
                boolean countryVisible = ViewDataBinding.safeUnbox(countryVisibleData != null ? (Boolean) countryVisibleData.getValue() : null);
                if (countryVisibleDirty != 0L) {
                    dirtyFlags |= countryVisible ? 0x20000L : 0x10000L;
                }
                if (!countryVisible) {
                    countryVisibility = View.GONE;
                } else {
                    countryVisibility = View.VISIBLE;
                }
            } else {
                countryVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x2104L) != 0L) {
                LiveData currentCountryData;
                if (viewModel != null) {
                    currentCountryData = viewModel.currentCountry;
                } else {
                    currentCountryData = null;
                }
                updateLiveDataRegistration(2, currentCountryData);
                CountryInfo info;
                if (currentCountryData != null) {
                    info = (CountryInfo) currentCountryData.getValue();
                } else {
                    info = null;
                }
                // With no CountryInfo, both code and name stay null and are still passed to
                // loadCountryFlag and setText at the apply step.
                if (info != null) {
                    countryCode = info.getCountryCode();
                    countryName = info.getCountry();
                } else {
                    countryName = null;
                    countryCode = null;
                }
            } else {
                countryName = null;
                countryCode = null;
            }
            if ((dirtyFlags & 0x2108L) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.showLoading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(3, loadingData);
                // Reads false when the view model, the LiveData or its value is null.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }
            long emptyDirty = dirtyFlags & 0x2110L;
            if (emptyDirty != 0L) {
                LiveData showEmptyData;
                if (viewModel != null) {
                    showEmptyData = viewModel.showEmptyView;
                } else {
                    showEmptyData = null;
                }
                updateLiveDataRegistration(4, showEmptyData);
                boolean showEmpty = ViewDataBinding.safeUnbox(showEmptyData != null ? (Boolean) showEmptyData.getValue() : null);
                if (emptyDirty != 0L) {
                    dirtyFlags |= showEmpty ? 0x8000L : 0x4000L;
                }
                // Inverse default to the country flag: a true value shows the layout, while false
                // or null hides it with GONE.
                emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x2120L) != 0L) {
                ObservableField<String> thirdIconField;
                if (viewModel != null) {
                    thirdIconField = viewModel.thirdIconUrl;
                } else {
                    thirdIconField = null;
                }
                updateRegistration(5, thirdIconField);
                if (thirdIconField != null) {
                    thirdIconUrl = thirdIconField.get();
                } else {
                    thirdIconUrl = null;
                }
            } else {
                thirdIconUrl = null;
            }
            if ((dirtyFlags & 0x2140L) != 0L) {
                ObservableField<String> firstIconField;
                if (viewModel != null) {
                    firstIconField = viewModel.firstIconUrl;
                } else {
                    firstIconField = null;
                }
                // firstIconUrl has no reset in this branch. When the field is absent it keeps the
                // null it was declared with.
                updateRegistration(6, firstIconField);
                if (firstIconField != null) {
                    firstIconUrl = firstIconField.get();
                }
            }
        } else {
            // None of these defaults reaches a view, because every apply step that uses them is
            // guarded by a mask that lies inside 0x217f.
            firstIconUrl = null;
            thirdIconUrl = null;
            secondIconUrl = null;
            countryName = null;
            countryCode = null;
            loading = false;
            countryVisibility = View.VISIBLE;
            emptyVisibility = View.VISIBLE;
        }
        long countryAdapterDirty = 0x2400L & dirtyFlags;
        long roomAdapterDirty = 0x2800L & dirtyFlags;
        // Icons one, two and three take firstIconUrl (bit 0x40), secondIconUrl (bit 0x1) and
        // thirdIconUrl (bit 0x20). What a null URL shows is decided inside ImageBinder.
        if ((dirtyFlags & 0x2140L) != 0L) {
            ImageBinder.loadImageOrHide(this.ivIcon1, firstIconUrl, true, 0, true);
        }
        if ((dirtyFlags & 0x2101L) != 0L) {
            ImageBinder.loadImageOrHide(this.ivIcon2, secondIconUrl, true, 0, true);
        }
        if ((dirtyFlags & 0x2120L) != 0L) {
            ImageBinder.loadImageOrHide(this.ivIcon3, thirdIconUrl, true, 0, true);
        }
        if ((dirtyFlags & 0x2104L) != 0L) {
            // The flag and the header text come from the same CountryInfo read, so they always
            // change together on bit 0x4.
            ImageBinder.loadCountryFlag(this.ivAvatarRound, countryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, countryName);
        }
        if ((dirtyFlags & 0x2110L) != 0L) {
            // llTop follows showEmptyView (bit 0x10), and llLoading below follows countryVisible
            // (bit 0x2).
            this.llTop.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x2102L) != 0L) {
            this.llLoading.setVisibility(countryVisibility);
        }
        // Only a full invalidate attaches the listeners. The constructor's invalidateAll() makes
        // sure this happens on the first pass.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.llCountry.setOnClickListener(mCountryClickListener);
            this.llBack.setOnClickListener(mBackClickListener);
        }
        // rvRoom receives countryAdapter (bit 0x400), rvActivity receives activityAdapter (bit
        // 0x80) and rvCountry receives roomAdapter (bit 0x800). A null adapter is passed to
        // setAdapter as is.
        if (countryAdapterDirty != 0L) {
            this.rvRoom.setAdapter(countryAdapter);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            this.rvActivity.setAdapter(activityAdapter);
        }
        if (roomAdapterDirty != 0L) {
            this.rvCountry.setAdapter(roomAdapter);
        }
        if ((dirtyFlags & 0x2108L) != 0L) {
            // Passes the showLoading value to rvCountry whenever bit 0x8, 0x100 or 0x2000 is set.
            RecyclerViewBindings.disableItemAnimations(this.rvCountry, loading);
        }
        // The stub's binding exists only after the ViewStub inflates. From then on, its pending
        // bindings run within this pass with no dirty-flag guard.
        if (this.emptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.emptyStub.getBinding());
        }
    }
    
    // sourceId 1: country entry, sourceId 2: back
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source id 2 needs only the handler. Any id other than 1 or 2 does nothing, and a null
        // handler drops the click.
        if (sourceId != 1) {
            if (sourceId == 2) {
                FindFragment.ClickHandler findViewModel = this.findViewModel;
                if (findViewModel != null) {
                    findViewModel.goBack();
                }
            }
        } else {
            HomeTabViewModel findData = this.findData;
            FindFragment.ClickHandler findViewModel = this.findViewModel;
            // The country code is read from currentCountry at click time, not from the last bound
            // value. The click is ignored when the handler, the view model, the LiveData or its
            // value is null.
            if (findViewModel != null && findData != null) {
                LiveData findDataCurrentCountry = findData.currentCountry;
                if (findDataCurrentCountry != null) {
                    CountryInfo info = (CountryInfo) findDataCurrentCountry.getValue();
                    if (info != null) {
                        findViewModel.openCountryRoom(info.getCountryCode());
                    }
                }
            }
        }
    }
}
