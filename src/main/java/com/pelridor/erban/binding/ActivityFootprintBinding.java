/*
 * Base for the footprint screen's data binding. The constructor hands the component, root view and
 * local field count to ViewDataBinding and keeps five child views as final fields. The view model
 * and back handler variables start null, and nothing in this class assigns them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.ui.page.footprint.FootprintActivity;
import com.velnonex.live.ui.page.footprint.FootprintViewModel;

public abstract class ActivityFootprintBinding extends ViewDataBinding {
    public final ImageView mRoomIcon;
    public final TabLayout mTabLayout;
    public final TextView mTitleLeft;
    public final TextView mTitleRight;
    public final ViewPager2 mPager;

    /**
     * Protected so a subclass can store the bound variables; both stay null until one does, so
     * code reading them must handle null.
     */
    protected FootprintViewModel mViewModel;
    protected FootprintActivity.FootprintBackHandler mActivity;

    protected ActivityFootprintBinding(Object component, View root, int localFieldCount, ImageView roomIcon, TabLayout tabLayout,
            TextView titleLeft, TextView titleRight, ViewPager2 pager) {
        super(component, root, localFieldCount);
        mRoomIcon = roomIcon;
        mTabLayout = tabLayout;
        mTitleLeft = titleLeft;
        mTitleRight = titleRight;
        mPager = pager;
    }
}
