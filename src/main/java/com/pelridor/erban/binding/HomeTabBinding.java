/*
 * Abstract base binding that holds final references to the views of a tabbed layout (a TabLayout
 * over a ViewPager, plus card, image and text views) and the two variables a concrete subclass
 * binds into them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.velnonex.live.ui.page.home.minerecord.MineRecordFragment;
import com.velnonex.live.ui.page.home.minerecord.MineRecordViewModel;

import pl.droidsonroids.gif.GifImageView;

public abstract class HomeTabBinding extends ViewDataBinding {
    protected MineRecordViewModel viewModel;
    /**
     * Holds a MineRecordFragment.ProfileClickHandler, not a view model; like viewModel, it is
     * written by the subclass.
     */
    protected MineRecordFragment.ProfileClickHandler itemViewModel;
    public final CardView cardView;

    public final GifImageView gifImage;

    public final CustomRoundAngleImageView avatarImage;

    public final ConstraintLayout contentLayout;

    public final LinearLayout tabContainer;

    public final TabLayout tabLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ViewPager viewPager;

    /**
     * The views arrive from the subclass in this fixed parameter order after it maps the layout,
     * and each is stored once; _localFieldCount is handed to ViewDataBinding as the number of
     * observable slots.
     */
    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
            GifImageView gifImage, CustomRoundAngleImageView avatarImage, ConstraintLayout contentLayout,
            LinearLayout tabContainer, TabLayout tabLayout, TextView titleText, TextView subtitleText,
                                  ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.gifImage = gifImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
