/*
 * Binds the country room list page to a HomeViewModel. It shows the country name, switches the
 * refresh layout between VISIBLE and GONE, passes the refreshing and loading states to it, and
 * installs the RecyclerView adapter. Four observables of the view model are registered in local
 * slots 0 to 3. Each change sets one dirty bit, and executeBindings recomputes only the sections
 * whose masks include that bit. Icon clicks, load-more and refresh events are forwarded to a
 * CountryRoomClickHandler read at event time. Any inflated error/no-data stub binding is executed
 * at the end of each pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelridor.erban.BR;
import com.vellador.xxm.model.CountryInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.pelridor.erban.generated.callback.FindListLoadMoreListener;
import com.pelridor.erban.generated.callback.FindListRefreshListener;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.viewmodel.home.HomeViewModel;
import com.velnonex.live.ui.page.home.CountryRoomListFragment;
import com.velnonex.live.ui.page.home.adapter.RoomListAdapter;

public class RoomListBinding extends RoomListFragmentBinding implements FindListRefreshListener.LoadMoreListener, ClickListenerImpl.ClickHandler, FindListLoadMoreListener.LoadListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.widget.TextView countryText;
    /**
     * The three listener objects are built once, with source ids 3, 1 and 2, and are attached only
     * during a full rebind. Each one calls back into onRefresh, onClick or onLoadMore of this
     * class.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;

    private final android.view.View.OnClickListener clickListener;
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;

    /**
     * Bit map: 0x1 showContent, 0x2 country, 0x4 loading, 0x8 refreshing, 0x10 view model, 0x20
     * adapter, 0x80 click handler and 0x100 full invalidate. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public RoomListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, of which 0 to 4 are tagged views (root, icon, country text, refresh layout,
        // recycler view). Slots 5 to 7 are the back row, the progress bar and the view stub, found
        // through VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES/*includes*/, VIEWS_WITH_IDS/*viewIds*/));
    }

    private RoomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1],
                (android.widget.RelativeLayout) bindings[5], (android.widget.ProgressBar) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[4], (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]));

        ivIcon.setTag(null);
        rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        countryText = ((android.widget.TextView) bindings[2]);
        countryText.setTag(null);
        rvRooms.setTag(null);
        refreshLayout.setTag(null);
        // Ties the stub's binding, once it is inflated, to this one. executeBindings then runs it
        // on each pass.
        vsErrorOrNoDataContainer.setContainingBinding(this);
        setRootTag(root);
        refreshListener = new FindListRefreshListener(this, 3);
        clickListener = new ClickListenerImpl(this, 1);
        loadMoreListener = new FindListLoadMoreListener(this, 2);
        // Runs after the listeners exist, so the first pass, with only bit 0x100 set, can attach
        // them.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_back, 5);
        VIEWS_WITH_IDS.put(R.id.loading_progress, 6);
        VIEWS_WITH_IDS.put(R.id.vs_error_or_no_data_container, 7);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the registration calls in executeBindings: 0 is showContent, 1 is
        // country, 2 is loading and 3 is refreshing. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHasData(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onChangeCountryInfo(((androidx.databinding.ObservableField<com.vellador.xxm.model.CountryInfo>) object), fieldId);
            case 2 :
                return onChangeIsLoading(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 3 :
                return onChangeIsRefreshing(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeCountryInfo(ObservableField<CountryInfo> CountryInfo, int fieldId) {
        // Field id 0 means the whole observable changed. Any other property id returns false, so
        // no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> isRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> hasData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel(((com.velnonex.live.viewmodel.home.HomeViewModel) variable));
        }
        else if (15 == variableId) {
            setAdapter(((com.velnonex.live.ui.page.home.adapter.RoomListAdapter) variable));
        }
        else if (29 == variableId) {
            setEmptyView(((android.view.View) variable));
        }
        else if (BR.click == variableId) {
            setClickHandler(((com.velnonex.live.ui.page.home.CountryRoomListFragment.CountryRoomClickHandler) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(CountryRoomListFragment.CountryRoomClickHandler ClickHandler) {
        this.mRoomHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x80 appears in none of the masks in executeBindings. The three callbacks read
            // mRoomHandler when they fire, so a new handler takes effect without any view being
            // touched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setAdapter(RoomListAdapter Adapter) {
        this.mRoomAdapter = Adapter;
        synchronized(this) {
            // Bit 0x20 falls inside mask 0x120, so the next pass calls setAdapter on the recycler
            // view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setEmptyView(View EmptyView) {
        this.mEmptyView = EmptyView;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        this.mRoomModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every view-model mask (0x111, 0x112, 0x114, 0x118), so a new
            // view model makes the next pass re-read and re-register all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velnonex.live.viewmodel.home.HomeViewModel viewModel = mRoomModel;
        com.velnonex.live.ui.page.home.adapter.RoomListAdapter Adapter = mRoomAdapter;
        int viewModelShowContentVSGONEVISIBLE;
        java.lang.String viewModelCountryCountry;
        boolean isRefreshingBoolean;
        boolean viewModelLoadingBoolean;

        // 0x11f combines every view-model bit with 0x100. When none of them is set, the else
        // branch supplies defaults and all view-model sections are skipped.
        if ((dirtyFlags & 0x11fL) != 0) {
            // Example: if only showContent changed, dirtyFlags is 0x1, so 0x1 & 0x111 is non-zero
            // and this block runs, while the country, loading and refreshing blocks do not.
            long showContentFlags = dirtyFlags & 0x111L;
            if (showContentFlags != 0) {
                LiveData<java.lang.Boolean> viewModelShowContent;
                if (viewModel != null) {
                    viewModelShowContent = viewModel.showContent;
                } else {
                    viewModelShowContent = null;
                }
                // Registers the observable under slot 0, so its changes arrive through
                // onFieldChange case 0. The registration repeats on view-model changes, so the
                // observer follows the current instance.
                updateLiveDataRegistration(0, viewModelShowContent);
                // safeUnbox turns a null LiveData or a null value into false, so with no view
                // model the refresh layout becomes GONE.
                boolean viewModelShowContentBoolean = ViewDataBinding.safeUnbox(viewModelShowContent != null ? viewModelShowContent.getValue() : null);
                if (showContentFlags != 0) {
                    dirtyFlags |= viewModelShowContentBoolean ? 1024L : 512L;
                }
                viewModelShowContentVSGONEVISIBLE = viewModelShowContentBoolean
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
            } else {
                viewModelShowContentVSGONEVISIBLE = 0;
            }
            if ((dirtyFlags & 0x112L) != 0) {
                ObservableField<CountryInfo> viewModelCountry;
                if (viewModel != null) {
                    viewModelCountry = viewModel.country;
                } else {
                    viewModelCountry = null;
                }
                // Slot 1 uses updateRegistration because country is an ObservableField rather than
                // LiveData.
                updateRegistration(1, viewModelCountry);
                CountryInfo viewModelCountryInfo;
                if (viewModelCountry != null) {
                    viewModelCountryInfo = viewModelCountry.get();
                } else {
                    viewModelCountryInfo = null;
                }
                // A null view model, a null field or a null CountryInfo each leave the country
                // text null.
                if (viewModelCountryInfo != null) {
                    viewModelCountryCountry = viewModelCountryInfo.getCountry();
                } else {
                    viewModelCountryCountry = null;
                }
            } else {
                viewModelCountryCountry = null;
            }
            if ((dirtyFlags & 0x114L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingBoolean = false;
            }
            if ((dirtyFlags & 0x118L) != 0) {
                LiveData<java.lang.Boolean> isRefreshing;
                if (viewModel != null) {
                    isRefreshing = viewModel.refreshing;
                } else {
                    isRefreshing = null;
                }
                updateLiveDataRegistration(3, isRefreshing);
                isRefreshingBoolean = ViewDataBinding.safeUnbox(isRefreshing != null ? isRefreshing.getValue() : null);
            } else {
                isRefreshingBoolean = false;
            }
        } else {
            viewModelLoadingBoolean = false;
            viewModelShowContentVSGONEVISIBLE = 0;
            isRefreshingBoolean = false;
            viewModelCountryCountry = null;
        }
        // 0x120 is set when the adapter changed or after a full invalidate.
        long adapterFlags = dirtyFlags & 0x120L;
        // 0x100 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivIcon.setOnClickListener(clickListener);
            SmartRefreshBindings.setLoadMoreListener(this.refreshLayout, loadMoreListener);
            SmartRefreshBindings.setRefreshListener(this.refreshLayout, refreshListener);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.countryText, viewModelCountryCountry);
        }
        if (adapterFlags != 0) {
            this.rvRooms.setAdapter(Adapter);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // Passes the refreshing value, which is false when absent, under bit 0x8, 0x10 or
            // 0x100.
            SmartRefreshBindings.refreshFinished(this.refreshLayout, isRefreshingBoolean);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // Passes the loading value from slot 2 in the same way, under bit 0x4, 0x10 or 0x100.
            SmartRefreshBindings.noMoreDataFinished(this.refreshLayout, viewModelLoadingBoolean);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The else-branch default of 0 never reaches this call: the mask here equals the one
            // that computed VISIBLE or GONE, and it lies inside 0x11f.
            this.refreshLayout.setVisibility(viewModelShowContentVSGONEVISIBLE);
        }
        // getBinding stays null until the stub is inflated. After that, its pending bindings run
        // within this pass.
        if (vsErrorOrNoDataContainer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsErrorOrNoDataContainer.getBinding());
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
            // Sets only 0x100, yet every mask tested in executeBindings contains 0x100, so this
            // one bit forces a complete pass.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.velnonex.live.ui.page.home.CountryRoomListFragment.CountryRoomClickHandler roomHandler = mRoomHandler;
        boolean roomHandlerJavaLangObjectNull;



        // A click on the icon becomes goToHomeTab, and the click is ignored while no handler is
        // set. sourceId is not checked, because each callback type here has one source.
        roomHandlerJavaLangObjectNull = (roomHandler) != (null);
        if (roomHandlerJavaLangObjectNull) {


            roomHandler.goToHomeTab();
        }
    }
    @Override
    public final void onLoadMore(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        com.velnonex.live.ui.page.home.CountryRoomListFragment.CountryRoomClickHandler roomHandler = mRoomHandler;
        boolean roomHandlerJavaLangObjectNull;



        // Load-more from the refresh layout reaches loadNextPage only when a handler is present.
        roomHandlerJavaLangObjectNull = (roomHandler) != (null);
        if (roomHandlerJavaLangObjectNull) {


            roomHandler.loadNextPage();
        }
    }
    @Override
    public final void onRefresh(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        com.velnonex.live.ui.page.home.CountryRoomListFragment.CountryRoomClickHandler roomHandler = mRoomHandler;
        boolean roomHandlerJavaLangObjectNull;



        // Pull-to-refresh forwards to reloadFirstPage. Without a handler, nothing is called.
        roomHandlerJavaLangObjectNull = (roomHandler) != (null);
        if (roomHandlerJavaLangObjectNull) {


            roomHandler.reloadFirstPage();
        }
    }
}
