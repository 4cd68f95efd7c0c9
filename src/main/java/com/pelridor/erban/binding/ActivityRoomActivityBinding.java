/*
 * Base for the data binding of the room activity list screen. The constructor forwards the root
 * and local field count to ViewDataBinding and stores six views and a stub proxy. The adapter,
 * presenter and click handler variables are left for a subclass to set.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.home.find.activity.RoomActivityActivity;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivitySubscribeAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class ActivityRoomActivityBinding extends ViewDataBinding {
    
    // views
    public final ImageView ivTop;
    public final ImageView ivBottom;
    public final ProgressBar pbLoading;
    public final RecyclerView rvList;
    public final TextView tvFirst;
    public final TextView tvSecond;
    /**
     * A ViewStubProxy rather than a view, so the empty-state layout exists only once the stub is
     * inflated; until then the proxy holds just the stub.
     */
    public final androidx.databinding.ViewStubProxy mEmptyStub;
    // variables
    protected RoomActivitySubscribeAdapter mAdapter;
    protected HomeViewModel mActivityPresenter;
    protected RoomActivityActivity.RoomClickHandler mActivityHandler;
    
    /**
     * ivTop and ivBottom share a type, as do tvFirst and tvSecond, so swapping either pair at the
     * call site still compiles and binds the wrong view.
     */
    protected ActivityRoomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivTop
            , ImageView ivBottom
            , ProgressBar pbLoading
            , RecyclerView rvList
            , TextView tvFirst
            , TextView tvSecond
            , androidx.databinding.ViewStubProxy mEmptyStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.pbLoading = pbLoading;
        this.rvList = rvList;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.mEmptyStub = mEmptyStub;
    }
    
}
