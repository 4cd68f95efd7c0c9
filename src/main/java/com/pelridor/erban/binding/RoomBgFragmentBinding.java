/*
 * Holds typed references to a fragment layout's background image, tab layout and ViewPager2,
 * stored once by the protected constructor, plus a protected slot for the fragment's click proxy,
 * which starts null.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgFragment;

public abstract class RoomBgFragmentBinding extends ViewDataBinding {

    public final ImageView ivBackground;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * This class has no setter for this slot, so it stays null until a concrete subclass writes
     * it.
     */
    protected RoomBgFragment.RoomBgFragmentClickProxy mFragmentHandler;

    protected RoomBgFragmentBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivBackground, TabLayout tabLayout, ViewPager2 viewPager 
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
