/*
 * Declares the views and variables of a list page with a loading bar, a RecyclerView and an
 * empty-state stub, for a concrete binding class to fill in. The constructor only forwards the
 * binding component, root and observable count to ViewDataBinding and stores the three views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.footprint.FootprintFragment;
import com.velnonex.live.ui.page.footprint.FootprintViewModel;

public abstract class FootprintBinding extends ViewDataBinding {
    
    // views
    public final ProgressBar pbLoading;
    public final RecyclerView rvList;
    /**
     * Wraps the empty-state ViewStub. Its inflated view and binding are available only after the
     * stub inflates.
     */
    public final androidx.databinding.ViewStubProxy mEmptyStub;
    // variables
    protected ListAdapter mListAdapter;
    /**
     * Declared without setters in this class, so only subclasses and code in the same package can
     * assign these variables.
     */
    protected FootprintViewModel mPresenter;
    protected FootprintFragment.FootprintPagingHandler mAdapterHolder;
    
    protected FootprintBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar pbLoading
            , RecyclerView rvList
            , androidx.databinding.ViewStubProxy mEmptyStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.rvList = rvList;
        this.mEmptyStub = mEmptyStub;
    }
    
}
