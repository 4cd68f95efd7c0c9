/*
 * Abstract view holder for a member page layout. The constructor stores the icon, title, root
 * layout, divider, tab strip, overflow text and pager once in final public fields. Two protected
 * variables, a MiscViewModel and an OpenMemberActivity handler, are left for subclasses to fill in
 * and bind.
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

public abstract class ActivityMemberV1Binding extends ViewDataBinding {


    protected MiscViewModel viewData;

    public final ImageView ivIcon;

    public final TextView tvTitle;

    public final RelativeLayout layoutRoot;

    public final View divider;
    public final TabLayout tabLayout;
    protected OpenMemberActivity.OpenMemberHandler handler;
    public final TextView tvMore;

    public final ViewPager2 viewPager;

    /**
     * Only the view fields are assigned here, so viewData and handler stay null until a subclass
     * sets them.
     */
    protected ActivityMemberV1Binding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvTitle,
            RelativeLayout layoutRoot, View divider, TabLayout tabLayout, TextView tvMore, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);

        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.layoutRoot = layoutRoot;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.tvMore = tvMore;
        this.viewPager = viewPager;
    }

}
