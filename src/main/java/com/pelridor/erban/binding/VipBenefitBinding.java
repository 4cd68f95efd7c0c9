/*
 * Abstract holder for a benefit detail layout: title, content and action texts and an icon.
 * Protected slots hold a view model and a close handler that a subclass binds. The constructor
 * forwards the component, root and local field count to ViewDataBinding and stores the four views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.member.vip.VipRightDetailDialog;

public abstract class VipBenefitBinding extends ViewDataBinding {
    protected MiscViewModel benefitHandler;
    protected VipRightDetailDialog.DetailCloseHandler benefitCallback;
    public final TextView  tvTitle;
    public final ImageView  ivIcon;
    public final TextView  tvContent;
    public final TextView  tvAction;

    protected VipBenefitBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            TextView tvTitle,
            ImageView ivIcon,
            TextView tvContent,
            TextView tvAction
    ) {
        super(bindingComponent, view, localFieldCount);
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvAction = tvAction;
    }
}
