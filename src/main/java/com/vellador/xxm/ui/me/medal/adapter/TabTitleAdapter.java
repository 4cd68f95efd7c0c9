/*
 * Supplies the tab strip of a pager navigator: one scaling, color-changing title per TabInfo, plus
 * a fixed-width line indicator. Colors, scale, text size and line color are read from fields each
 * time getTitleView or getIndicator builds a view. The setters therefore only affect views built
 * after they are called. A tap on a title is passed by index to the optional OnTabClickListener.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vellador.xxm.ui.widget.ColorScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

/**
 * 导航栏标题适配器
 */
public class TabTitleAdapter extends NavigatorAdapter {
    /**
     * This context resolves the color resources, separately from the context each build method
     * receives.
     */
    private final Context context;
    private int normalColorId = R.color.color_A19FB3;
    private int selectedColorId = R.color.color_E7CDAA;
    private float minScale = 0.7f;
    /**
     * The value goes through Color.parseColor, so it must be a color string such as "#RRGGBB"; an
     * unparsable value throws when the indicator is built.
     */
    private String lineColor = "#E7CDAA";
    private int textSize = 16;

    private List<TabInfo> tabs;
    private TabTitleAdapter.OnTabClickListener listener;


    public TabTitleAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    private void dispatchClick(int position, View view) {
        // With no listener registered the tap is dropped, and the view argument is not used.
        if (TabTitleAdapter.this.listener != null) {
            listener.onTabClick(position);
        }
    }

    @Override
    public int getCount() {
        // A null tab list counts as empty, so no titles are built.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 30 dp wide, converted to pixels for the given context.
        indicator.setLineWidth(UiUtil.dip2px(context, 30.0));
        indicator.setColors(Color.parseColor(lineColor));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        ColorScaleTitleView colorTransitionPagerTitleView = new ColorScaleTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColorId));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorId));
        colorTransitionPagerTitleView.setMinScale(minScale);
        colorTransitionPagerTitleView.setTextSize(textSize);
        colorTransitionPagerTitleView.setText(tabs.get(i).getName());
        // The lambda captures i, so each title reports its own index when tapped.
        colorTransitionPagerTitleView.setOnClickListener(view -> {
            dispatchClick(i, view);
        });
        return colorTransitionPagerTitleView;
    }


    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setNormalColor(int normalColorId) {
        this.normalColorId = normalColorId;
    }

    public void setOnTabClickListener(TabTitleAdapter.OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setSelectedColor(int selectedColorId) {
        this.selectedColorId = selectedColorId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Callback for tab taps, receiving the zero-based tab index.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
