/*
 * Holds typed references to the views of a list screen, including two lazily inflated stubs. It
 * also keeps four variables: an ErbanNoViewModel presenter, an empty view, a list adapter and a
 * ClickHandler. No setters are declared here, so only subclasses assign the variables; subclasses
 * also supply every view to the protected constructor. The view fields are final and public for
 * direct access by callers.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.mall.number.MallNumberFragment.ClickHandler;
import com.velnonex.live.viewmodel.erbanno.ErbanNoViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    public final ProgressBar progressBar;

    public final MaterialCardView cardView;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final TabLayout tabLayout2;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    /**
     * A ViewStubProxy wraps a ViewStub whose real view exists only after inflation, so its root is
     * null until the stub is inflated.
     */
    public final ViewStubProxy stubFirst;

    public final ViewStubProxy stubSecond;

    protected ErbanNoViewModel presenter;

    protected View emptyView;

    /**
     * These variables have no setters here and stay null until a subclass assigns them.
     */
    protected ListAdapter listAdapter;

    protected ClickHandler adapterHolder;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ProgressBar progressBar, MaterialCardView cardView, RecyclerView recyclerView, TabLayout tabLayout, TabLayout tabLayout2, TextView textView1, TextView textView2, TextView textView3, ViewStubProxy stubFirst, ViewStubProxy stubSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.tabLayout2 = tabLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
    }
}
