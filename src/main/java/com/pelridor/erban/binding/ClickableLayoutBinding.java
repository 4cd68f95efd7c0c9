/*
 * Abstract holder for a layout with a back image, header, action row, icons, list and divider. It
 * keeps references to those views and to the click listener that a concrete subclass binds through
 * setClickListener. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableLayoutBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    public final ImageView  ivBack;
    public final LinearLayout layoutActions;
    public final RelativeLayout  layoutHeader;
    public final ImageView  ivAvatar;
    public final ImageView  ivBadge;
    public final ImageView  ivIcon;
    public final RecyclerView rvList;
    public final View  viewDivider;

    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * The parameter order (avatar, badge, list, icon, header, divider) differs from the field
     * order, so subclasses must pass views in this parameter order.
     */
    protected ClickableLayoutBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ImageView ivBack,
            LinearLayout layoutActions,
            ImageView ivAvatar,
            ImageView ivBadge,
            RecyclerView rvList,
            ImageView ivIcon,
            RelativeLayout layoutHeader,
            View viewDivider
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivBack = ivBack;
        this.layoutActions = layoutActions;
        this.layoutHeader = layoutHeader;
        this.ivAvatar = ivAvatar;
        this.ivBadge = ivBadge;
        this.ivIcon = ivIcon;
        this.rvList = rvList;
        this.viewDivider = viewDivider;
    }
}
