/*
 * Abstract binding for a list screen with a progress bar, a RecyclerView and a lazily inflated
 * stub. It carries three protected variables for subclasses: an event handler from
 * AttentionActivityFragment, a HomeViewModel and a RoomActivityAdapterV1.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.home.fragment.AttentionActivityFragment;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class RoomActivityBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ViewStubProxy observable;

    protected AttentionActivityFragment.AttentionEventHandler itemData;

    protected HomeViewModel listener;

    protected RoomActivityAdapterV1 adapter;

    /**
     * The parameters are named progressbar and recyclerview but are stored in the camel-case
     * fields. The three protected variables stay null here.
     */
    protected RoomActivityBinding(Object bindingComponent, View root, int localFieldCount,  ProgressBar progressbar, RecyclerView recyclerview, ViewStubProxy observable) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressbar;
        this.recyclerView = recyclerview;
        this.observable = observable;
    }
}
