/*
 * Fills each @BindView field of HomeRankActivity by looking up its view by id in the given root
 * view and casting it to the field's type. unbind releases them again. The constructor must run
 * before the activity touches those fields, and unbind may be called only once.
 */
package com.vellador.xxm.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class HomeRankActivity_ViewBinding implements Unbinder {
    private HomeRankActivity target;

    public HomeRankActivity_ViewBinding(HomeRankActivity target, View source) {
        this.target = target;

        // Throws when the id is missing from source or the view has a different type. The quoted
        // field name is used in that error message.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeRankActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later access to them fails.
        target.mIndicator = null;
        target.viewPager = null;
        target.llMyData = null;
        target.ivUserHead = null;
        target.tvValue = null;
        target.ivIcon = null;
        target.ivBack = null;
    }
}
