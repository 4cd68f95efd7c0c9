/*
 * Connects MyGuildHomeActivity's annotated fields and its onViewClicked handler to the views under
 * a given root, and undoes that in unbind. The constructor looks up each required id and casts it
 * to the field's type, so a missing id or a wrong view class fails when binding, not later. The
 * four clickable views get DebouncingOnClickListener instances that forward to onViewClicked.
 * Those views are also kept in private fields, so unbind can detach their listeners after it nulls
 * the activity's fields. unbind may run only once.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class MyGuildHomeActivity_ViewBinding implements Unbinder {
    private MyGuildHomeActivity target;

    /**
     * The ll_balck view, kept only so unbind can remove its listener, since the activity has no
     * field for it.
     */
    private View viewBack;

    /**
     * Same view as target.ll_setting, kept here because unbind nulls that field before it clears
     * listeners.
     */
    private View viewSetting;

    /**
     * rl_all_data has no field in the activity, so this is the only reference used to clear its
     * listener.
     */
    private View viewAllData;

    /**
     * Same view as target.imageView, kept for the same reason as viewSetting.
     */
    private View viewImage;

    public MyGuildHomeActivity_ViewBinding(final MyGuildHomeActivity target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable view looked up below.
        View view;
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        // The description string goes into the exception message if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", CustomRoundAngleImageView.class);
        viewImage = view;
        // Drops rapid repeat clicks, so a double tap does not, for example, start the same
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.unionId = Utils.findRequiredViewAsType(source, R.id.tv_union_id, "field 'unionId'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
        target.todayCharm = Utils.findRequiredViewAsType(source, R.id.today_harm, "field 'todayCharm'", TextView.class);
        target.lastWeekCharm = Utils.findRequiredViewAsType(source, R.id.last_week_charm, "field 'lastWeekCharm'", TextView.class);
        target.thisMonthCharm = Utils.findRequiredViewAsType(source, R.id.this_month_charm, "field 'thisMonthCharm'", TextView.class);
        target.todayDiamond = Utils.findRequiredViewAsType(source, R.id.today_diamond, "field 'todayDiamond'", TextView.class);
        target.lastWeekDiamond = Utils.findRequiredViewAsType(source, R.id.last_week_diamond, "field 'lastWeekDiamond'", TextView.class);
        target.totalDiamond = Utils.findRequiredViewAsType(source, R.id.total_diamond, "field 'totalDiamond'", TextView.class);
        target.thisMonthDiamond = Utils.findRequiredViewAsType(source, R.id.this_month_diamond, "field 'thisMonthDiamond'", TextView.class);
        target.todayMicTime = Utils.findRequiredViewAsType(source, R.id.today_mic_time, "field 'todayMicTime'", TextView.class);
        target.todayMicHour = Utils.findRequiredViewAsType(source, R.id.today_mic_hour, "field 'todayMicHour'", TextView.class);
        target.lastWeekMicTime = Utils.findRequiredViewAsType(source, R.id.last_week_mic_time, "field 'lastWeekMicTime'", TextView.class);
        target.totalMicTime = Utils.findRequiredViewAsType(source, R.id.total_mic_time, "field 'totalMicTime'", TextView.class);
        target.thisMonthMicTime = Utils.findRequiredViewAsType(source, R.id.this_month_mic_time, "field 'thisMonthMicTime'", TextView.class);
        target.lastWeekMicDay = Utils.findRequiredViewAsType(source, R.id.last_week_mic_day, "field 'lastWeekMicDay'", TextView.class);
        target.totalMicDay = Utils.findRequiredViewAsType(source, R.id.total_mic_day, "field 'totalMicDay'", TextView.class);
        target.thisMonthMicDay = Utils.findRequiredViewAsType(source, R.id.this_month_mic_day, "field 'thisMonthMicDay'", TextView.class);
        target.totalGold = Utils.findRequiredViewAsType(source, R.id.total_gold_coins, "field 'totalGold'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llAllData = Utils.findRequiredViewAsType(source, R.id.ll_all_data, "field 'llAllData'", LinearLayout.class);
        target.llWeeksData = Utils.findRequiredViewAsType(source, R.id.ll_weeks_data, "field 'llWeeksData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onViewClicked'");
        target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_balck and rl_all_data carry only the click method, so no activity field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_data, "method 'onViewClicked'");
        viewAllData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyGuildHomeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so any later call fails the check above.
        this.target = null;

        // Fields are nulled so the activity no longer holds references to the views.
        target.submit = null;
        target.imageView = null;
        target.tvRealName = null;
        target.unionId = null;
        target.tvJoinTime = null;
        target.todayCharm = null;
        target.lastWeekCharm = null;
        target.thisMonthCharm = null;
        target.todayDiamond = null;
        target.lastWeekDiamond = null;
        target.totalDiamond = null;
        target.thisMonthDiamond = null;
        target.todayMicTime = null;
        target.todayMicHour = null;
        target.lastWeekMicTime = null;
        target.totalMicTime = null;
        target.thisMonthMicTime = null;
        target.lastWeekMicDay = null;
        target.totalMicDay = null;
        target.thisMonthMicDay = null;
        target.totalGold = null;
        target.llContent = null;
        target.llAllData = null;
        target.llWeeksData = null;
        target.ll_setting = null;

        // Listeners are removed through the cached views because the matching target fields were
        // just nulled, and two of the four views never had a field.
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAllData.setOnClickListener(null);
        viewAllData = null;
    }
}
