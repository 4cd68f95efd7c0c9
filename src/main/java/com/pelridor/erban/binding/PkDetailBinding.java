/*
 * Abstract holder for a PK detail layout: a group, progress bar, card, list, title and status
 * texts, two drawable texts and a proxy for an empty-state stub. It also declares protected slots
 * for a list adapter, two handlers and a header view, which a subclass fills; no setters are
 * declared here. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each view.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.velnonex.live.mall.ApproachViewModel;
import com.velnonex.live.mall.MallFragment;

public abstract class PkDetailBinding extends ViewDataBinding {
    protected ListAdapter adapter;
    protected ApproachViewModel pkHandler;
    protected MallFragment.MallActions pkInfoHandler;
    protected View viewHeader;
    public final Group  groupPk;
    public final ProgressBar progressBar;
    public final MaterialCardView  cardPk;
    public final RecyclerView rvPk;
    public final TextView  tvTitle;
    public final DrawableTextView  tvLeft;
    public final DrawableTextView  tvRight;
    public final TextView  tvStatus;
    /**
     * getBinding on this proxy returns null until the stub is inflated, so code reaching into the
     * empty state must check for that.
     */
    public final ViewStubProxy stubEmpty;

    protected PkDetailBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            Group groupPk,
            ProgressBar progressBar,
            MaterialCardView cardPk,
            RecyclerView rvPk,
            TextView tvTitle,
            DrawableTextView tvLeft,
            DrawableTextView tvRight,
            TextView tvStatus,
            ViewStubProxy stubEmpty
    ) {
        super(bindingComponent, view, localFieldCount);
        this.groupPk = groupPk;
        this.progressBar = progressBar;
        this.cardPk = cardPk;
        this.rvPk = rvPk;
        this.tvTitle = tvTitle;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvStatus = tvStatus;
        this.stubEmpty = stubEmpty;
    }
}
