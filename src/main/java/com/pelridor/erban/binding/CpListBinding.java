/*
 * Base binding for a CP list screen. It keeps background, icon, loading, refresh, title and hint
 * views and a ViewStubProxy for a layout inflated later, plus an adapter, model and exit handler
 * that a subclass assigns.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.ui.page.me.cp.CpListActivity;
import com.velnonex.live.ui.page.me.cp.CpViewModel;

public abstract class CpListBinding extends ViewDataBinding {

    public final ImageView ivBackground;
    public final ImageView ivIcon;
    public final ProgressBar loadingProgress;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvTitle;
    public final TextView tvHint;
    /**
     * adapter, cpInfo and listener have no setters here and start null until a subclass assigns
     * them.
     */
    protected ListAdapter adapter;
    protected CpViewModel cpInfo;
    protected CpListActivity.ExitHandler listener;
    public final ViewStubProxy emptyStub;

    /**
     * Parameter names differ from field names: ivBg is stored in ivBackground and loading in
     * loadingProgress. Arguments must therefore be matched by position.
     */
    protected CpListBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBg, ImageView ivIcon, ProgressBar loading, SmartRefreshLayout refreshLayout, TextView tvTitle, TextView tvHint, ViewStubProxy emptyStub) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBg;
        this.ivIcon = ivIcon;
        this.loadingProgress = loading;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.emptyStub = emptyStub;
    }

}
