/*
 * Base binding for a discovery page. It holds banner, icon, avatar, list, scroll and refresh
 * views, along with a page model, three RecyclerView adapters and a header view for a concrete
 * subclass to assign. The constructor stores each view argument in the field of the same name, in
 * parameter order, so a subclass must pass the views in exactly that order. The protected model,
 * adapter and header fields start null.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.viewmodel.home.HomeTabViewModel;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.find.adapter.FindCountryAdapter;
import com.velnonex.live.ui.page.home.find.adapter.OfficialActivityAdapter;
import com.velnonex.live.ui.page.home.find.adapter.RoomActivityAdapterV1;

public abstract class FindBinding extends ViewDataBinding {

    /**
     * Typed as FindFragment.ClickHandler despite its name. The page model is findData.
     */
    protected FindFragment.ClickHandler findViewModel;
    public final ImageView ivBanner;
    public final ImageView ivIcon1;
    public final ImageView ivIcon2;
    public final ImageView ivIcon3;
    public final CustomRoundAngleImageView ivAvatarRound;
    public final LinearLayout llTop;
    public final LinearLayout llBottom;
    public final ProgressBar progressBar;
    public final RecyclerView rvRoom;
    public final RecyclerView rvActivity;
    public final RecyclerView rvCountry;
    public final NestedScrollView scrollView;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout llEmpty;
    public final TextView tvHeader;
    public final TextView tvSubtitle;
    /**
     * No setter exists here, so this and the three adapters below stay null until a subclass
     * assigns them.
     */
    protected HomeTabViewModel findData;
    protected RoomActivityAdapterV1 roomAdapter;
    protected OfficialActivityAdapter activityAdapter;
    protected FindCountryAdapter countryAdapter;
    protected View headerView;
    /**
     * Wraps a ViewStub. Its getBinding() returns null until the stub is inflated, as
     * HotRoomBindingImpl checks for its own stubs.
     */
    public final ViewStubProxy emptyStub;

    /**
     * Several parameters share a type (four ImageViews, three RecyclerViews and three
     * LinearLayouts). Swapping two of them still compiles but binds the wrong view.
     */
    protected FindBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBanner, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, CustomRoundAngleImageView ivAvatarRound, LinearLayout llTop, LinearLayout llBottom, ProgressBar progressBar, RecyclerView rvRoom, RecyclerView rvActivity, RecyclerView rvCountry, NestedScrollView scrollView, SmartRefreshLayout refreshLayout, LinearLayout llEmpty, TextView tvHeader, TextView tvSubtitle, ViewStubProxy emptyStub) {
        super(bindingComponent, root, localFieldCount);
        this.ivBanner = ivBanner;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivAvatarRound = ivAvatarRound;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.progressBar = progressBar;
        this.rvRoom = rvRoom;
        this.rvActivity = rvActivity;
        this.rvCountry = rvCountry;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.llEmpty = llEmpty;
        this.tvHeader = tvHeader;
        this.tvSubtitle = tvSubtitle;
        this.emptyStub = emptyStub;
    }

}
