/*
 * Abstract holder for a member-right entry: a root layout, an icon, and name and description
 * texts, with the bean a subclass binds through setMemberRight. The constructor forwards the
 * component, root and local field count to ViewDataBinding and stores the four views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.data.bean.member.MemberRightBean;

public abstract class MemberRightItemBinding extends ViewDataBinding {
    protected MemberRightBean memberRight;
    public final ConstraintLayout  layoutRoot;
    public final ImageView  ivIcon;
    public final TextView  tvName;
    public final TextView  tvDesc;

    public abstract void setMemberRight(MemberRightBean memberRight);

    protected MemberRightItemBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ConstraintLayout layoutRoot,
            ImageView ivIcon,
            TextView tvName,
            TextView tvDesc
    ) {
        super(bindingComponent, view, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }
}
