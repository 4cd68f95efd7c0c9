package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.viewmodel.home.HomeViewModel;
import com.velnonex.live.ui.page.home.CountryRoomListFragment;
import com.velnonex.live.ui.page.home.adapter.RoomListAdapter;

/**
 * Holds the room list views, three layout variables and a stub proxy.
 */
public abstract class RoomListFragmentBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final RelativeLayout rlLoading;
    public final ProgressBar progressLoading;
    public final RecyclerView rvRooms;
    public final SmartRefreshLayout refreshLayout;

    protected View vEmpty;
    
    protected HomeViewModel mRoomModel;

    protected RoomListAdapter mRoomAdapter;

    protected CountryRoomListFragment.CountryRoomClickHandler mRoomHandler;

    /**
     * The five views are positional. The stub proxy comes last and is stored separately.
     */
    protected RoomListFragmentBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivIcon, RelativeLayout rlLoading, ProgressBar progressLoading, RecyclerView rvRooms, SmartRefreshLayout refreshLayout
        , final ViewStubProxy mDataBinder) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.rlLoading = rlLoading;
        this.progressLoading = progressLoading;
        this.rvRooms = rvRooms;
        this.refreshLayout = refreshLayout;
        this.mDataBinder = mDataBinder;
    }

    /**
     * Views under the stub are reachable only after it is inflated.
     */
    public final ViewStubProxy mDataBinder;

}
