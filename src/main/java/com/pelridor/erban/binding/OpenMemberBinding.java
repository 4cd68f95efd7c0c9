/*
 * Holds typed references to the views of a membership screen: a close button, a title, a content
 * area, a divider, a tab layout with a subtitle, and a ViewPager2. It keeps two protected variable
 * slots, a MiscViewModel and a handler. setPresenter is abstract, so each concrete subclass
 * decides how a handler reaches the layout.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

public abstract class OpenMemberBinding extends ViewDataBinding {

    public final ImageView ivClose;
    public final TextView tvTitle;
    public final RelativeLayout rlContent;
    public final View vDivider;
    public final TabLayout tabLayout;
    public final TextView tvTabSubtitle;
    public final ViewPager2 viewPager;

    protected MiscViewModel mUserModel;

    protected OpenMemberActivity.OpenMemberHandler mActivityHandler;

    /**
     * The seven view arguments are stored in the order given. tvTitle and tvTabSubtitle are both
     * TextView, so swapping them still compiles.
     */
    protected OpenMemberBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivClose, TextView tvTitle, RelativeLayout rlContent, View vDivider, TabLayout tabLayout, TextView tvTabSubtitle,
        ViewPager2 viewPager 
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.rlContent = rlContent;
        this.vDivider = vDivider;
        this.tabLayout = tabLayout;
        this.tvTabSubtitle = tvTabSubtitle;
        this.viewPager = viewPager;
    }

    /**
     * There is no default body here. The parameter has the same type as mActivityHandler, but
     * whether the handler is stored there is up to the implementation.
     */
    public abstract void setPresenter(OpenMemberActivity.OpenMemberHandler presenter);

}
