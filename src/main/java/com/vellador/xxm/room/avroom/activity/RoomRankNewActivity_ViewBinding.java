/*
 * Connects RoomRankNewActivity to its layout. The constructor fills mViewPager and indicator from
 * the source view and routes iv_back clicks through a debouncing listener to target.onClick.
 * unbind reverses all of this.
 */
package com.vellador.xxm.room.avroom.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class RoomRankNewActivity_ViewBinding implements Unbinder {
    private RoomRankNewActivity target;

    private View ivBackView;

    /**
     * The findRequired calls throw when an id is missing or has the wrong type, and the message
     * names the field or method involved.
     */
    public RoomRankNewActivity_ViewBinding(final RoomRankNewActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RoomRankNewActivity target = this.target;
        // The first call clears target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator = null;

        // The listener captures the activity, so it is removed to stop the back view from keeping
        // a reference to it.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
