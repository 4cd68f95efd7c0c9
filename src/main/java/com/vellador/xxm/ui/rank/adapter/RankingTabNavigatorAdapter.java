/*
 * Builds the ranking tab strip: one GradientScaleTitleView per TabInfo name, coloured from the
 * normal and selected colour resources with a minimum scale of 0.9. It also builds a rounded line
 * indicator in the selected colour, raised by bottomMargin. A click passes its index to a listener
 * typed by TabNavigatorAdapter's interface. Setter values are read only when views are created, so
 * they apply to views built after the call.
 */
package com.vellador.xxm.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.widget.GradientScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class RankingTabNavigatorAdapter extends NavigatorAdapter {

    private Context context;

    private List<TabInfo> tabs;

    private int normalColorRes = R.color.color_AEACAF;
    private int selectedColorRes = R.color.color_8C63F6;
    private int textSize = 16;
    /**
     * Pixels left below the indicator, applied as the bottom margin of its match-parent layout
     * params.
     */
    private int bottomMargin;

    private TabNavigatorAdapter.OnTabClickListener tabClickListener;

    public RankingTabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list counts as 0 tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The line is 20dp wide and 3dp high with a 3dp corner radius, converted with the
        // constructor's context; it reuses selectedColorRes so the line matches the selected
        // title.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UiUtil.dip2px(this.context, 3.0));
        indicator.setRoundRadius(UiUtil.dip2px(this.context, 3.0));
        indicator.setLineWidth(UiUtil.dip2px(this.context, 20.0));
        indicator.setColors(ContextCompat.getColor(this.context, selectedColorRes));
        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        GradientScaleTitleView titleView = new GradientScaleTitleView(context);

        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        // Unlike the other tab adapters' settings, the minimum scale here is fixed and has no
        // setter.
        titleView.setMinScale(0.9f);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(position).getName());
        titleView.setOnClickListener(v -> onTabClick(position, v));
        return titleView;
    }

    /**
     * Only forwards the index; with no listener set, the click is ignored.
     */
    private void onTabClick(int position, View v) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
    }

    public void setNormalColor(int colorRes) {
        normalColorRes = colorRes;
    }

    public void setTabClickListener(TabNavigatorAdapter.OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Also recolours the indicator, since getIndicator reads the same resource when it builds the
     * line.
     */
    public void setSelectedColor(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
