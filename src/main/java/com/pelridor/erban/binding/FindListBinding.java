/*
 * Abstract base binding for a refreshable list screen: it keeps the progress bar, RecyclerView and
 * error-view stub proxy handed in by a concrete subclass, and declares the view model, presenter
 * and adapter fields that the subclass fills and binds.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.home.fragment.ActivityReleaseFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class FindListBinding extends ViewDataBinding {
    public final ProgressBar loadingProgress;

    public final RecyclerView recyclerView;

    /**
     * The proxy's inflated view and binding exist only after the stub has been inflated.
     */
    public final ViewStubProxy errorViewStub;

    protected HomeViewModel viewModel;
    protected ActivityReleaseFragment.ReleaseEventHandler presenter;
    protected RoomActivityAdapterV1 adapter;

    protected FindListBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingProgress,
            RecyclerView recyclerView, ViewStubProxy errorViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.errorViewStub = errorViewStub;
    }
}
