/*
 * Supplies the tab strip of a magic-indicator navigator: one GradientScaleTitleView per TabInfo
 * and a rounded line indicator under the selected tab. Colours are stored as colour resource ids
 * and resolved with the constructor's context each time a view is built. Settings therefore apply
 * only to views created after the setter is called. Tab taps are forwarded by index to the
 * optional OnTabClickListener.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.vellador.xxm.ui.widget.GradientScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class TabNavigatorAdapter extends NavigatorAdapter {
    private OnTabClickListener clickListener;
    private Context context;
    private List<TabInfo> tabs;
    /**
     * A margin in pixels, used as-is for the indicator's bottom margin.
     */
    private int bottomMargin;
    /**
     * The colour fields hold resource ids, not ARGB values, because they are passed to
     * ContextCompat.getColor.
     */
    private int normalColor = R.color.color_3e3e3e;
    private int selectedColor = R.color.color_7674F0;
    private int textSize = 16;

    public TabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs, so no title views are requested.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        GradientScaleTitleView titleView = new GradientScaleTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        // Unselected titles scale down to 90% of their size.
        titleView.setMinScale(0.9f);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(index).getName());
        // The index is captured per view, so each title reports its own tab position.
        titleView.setOnClickListener(v->onTabClicked(index, v));
        return titleView;
    }

    private void onTabClicked(int index, View v) {
        if(clickListener != null) {
            clickListener.onTabClick(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Height, corner radius and width are given in dp, here 3, 3 and 20, and converted to
        // pixels with the stored context.
        indicator.setLineHeight(UiUtil.dip2px(this.context, 3));
        indicator.setRoundRadius(UiUtil.dip2px(this.context, 3));
        indicator.setLineWidth(UiUtil.dip2px(this.context, 20));
        // The line uses the same colour resource as the selected title text.
        indicator.setColors(ContextCompat.getColor(this.context, selectedColor));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);

        return indicator;
    }

    public void setOnTabClickListener(OnTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Expects a colour resource id. The new value affects title views and indicators created after
     * this call.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * The new size applies to title views created after this call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
