/*
 * Holds typed references to the views of an activity-details layout, plus protected slots for
 * three layout variables: a home view model, a supporter adapter and a click handler. A concrete
 * subclass maps the inflated views and passes them into the protected constructor, which stores
 * each one in a final field. The variable slots start null, and nothing in this class writes them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.ui.page.home.find.adapter.SupporterAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

/**
 * 功能描述：活动详情Databinding
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {

    public final CustomRoundAngleImageView ivCover;
    public final ImageView ivShare;
    public final ImageView ivBack;
    public final LinearLayout llHeader;
    public final LinearLayout llContent;
    public final ProgressBar progressLoading;
    public final RecyclerView rvList;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    protected HomeViewModel mActivityHandler;

    protected SupporterAdapter mActivityAdapter;

    protected ActivityDetailsActivity.ActivityClickHandler mDetailsHandler;

    /**
     * Every view is final, so a subclass must supply all of them here. Three of the arguments are
     * ImageView-typed and two are TextView-typed, so swapping two of them still compiles but binds
     * the wrong view to the field.
     */
    protected ActivityDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                     CustomRoundAngleImageView ivCover, ImageView ivShare, ImageView ivBack,
                                     LinearLayout llHeader, LinearLayout llContent, ProgressBar progressLoading,
                                     RecyclerView rvList, TextView tvTitle, TextView tvSubtitle
            , final ViewStubProxy mDataBinder) {
        // The parent constructor must run first, before any field is assigned; localFieldCount
        // tells it how many observable fields the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivShare = ivShare;
        this.ivBack = ivBack;
        this.llHeader = llHeader;
        this.llContent = llContent;
        this.progressLoading = progressLoading;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.mDataBinder = mDataBinder;
    }

    /**
     * This proxy wraps a view stub, so its view exists only after the stub is inflated; callers go
     * through the proxy instead of holding a direct view reference.
     */
    public final ViewStubProxy mDataBinder;
}
