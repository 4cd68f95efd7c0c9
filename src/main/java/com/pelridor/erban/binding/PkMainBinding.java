/*
 * Holds typed references to the views of the PkMain layout, which contains two RecyclerViews. It
 * also keeps four variables: a PkMainFragment.ClickProxy, two ListAdapters and a RoomPkViewModel.
 * No setters are declared here, so a subclass supplies the views and assigns the variables. The
 * stub proxy gives access to a view that exists only once its ViewStub is inflated.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.room.pk.PkMainFragment;
import com.velnonex.live.ui.page.room.pk.RoomPkViewModel;

public abstract class PkMainBinding extends ViewDataBinding {

    public final TextView textView1;

    /**
     * Changing a constraint Group's visibility applies it to every view the group references, so
     * one call shows or hides a whole set.
     */
    public final Group group1;

    public final Group group2;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView1;

    public final RecyclerView recyclerView2;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final ViewStubProxy stubEmpty;

    protected PkMainFragment.ClickProxy clickHandler;

    /**
     * Two separate adapter fields allow each RecyclerView to hold its own list. Both stay null
     * until a subclass assigns them.
     */
    protected ListAdapter adapter;

    protected ListAdapter adapter2;

    protected RoomPkViewModel pkViewModel;

    protected PkMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView1, Group group1, Group group2, ImageView imageView1, ImageView imageView2, ProgressBar progressBar, RecyclerView recyclerView1, RecyclerView recyclerView2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ViewStubProxy stubEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.group1 = group1;
        this.group2 = group2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.progressBar = progressBar;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.stubEmpty = stubEmpty;
    }
}
