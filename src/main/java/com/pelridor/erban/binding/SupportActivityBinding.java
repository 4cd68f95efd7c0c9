/*
 * Abstract holder for the support screen layout: an icon, a loading progress bar, a list, title,
 * subtitle and empty texts, and a proxy for an error stub. Protected slots hold the list adapter,
 * view model and click proxy that a subclass binds. The constructor forwards the component, root
 * and local field count to ViewDataBinding and stores each view unchanged.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.me.support.SupportActivity;
import com.velnonex.live.ui.page.me.support.SupportViewModel;

public abstract class SupportActivityBinding extends ViewDataBinding {
    protected ListAdapter adapter;
    protected SupportViewModel presenter;
    protected SupportActivity.ClickProxy supportHandler;
    public final ImageView  ivIcon;
    public final ProgressBar progressLoading;
    public final RecyclerView rvSupport;
    public final TextView  tvTitle;
    public final TextView  tvSubtitle;
    public final TextView  tvEmpty;
    /**
     * Until the stub is inflated, getBinding on this proxy returns null.
     */
    public final ViewStubProxy stubErrorContainer;

    protected SupportActivityBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ImageView ivIcon,
            ProgressBar progressLoading,
            RecyclerView rvSupport,
            TextView tvTitle,
            TextView tvSubtitle,
            TextView tvEmpty,
            ViewStubProxy stubErrorContainer
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.progressLoading = progressLoading;
        this.rvSupport = rvSupport;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvEmpty = tvEmpty;
        this.stubErrorContainer = stubErrorContainer;
    }
}
