/*
 * Supplies the tab strip with title views and a line indicator built from a list of TabInfo names.
 * Each title is a ColorScaleTitleView coloured, scaled and sized from the adapter's current
 * settings, and the indicator line uses lineColor. A click only forwards the tab index to the
 * registered listener. The setters change stored fields that are read when views are created, so
 * they affect only views built afterwards.
 */
package com.vellador.xxm.ui.rank.adapter;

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

public class RankingSimpleTabAdapter extends NavigatorAdapter {

    private Context context;

    /**
     * May be null, in which case getCount reports 0 tabs.
     */
    private List<TabInfo> tabs;

    private int normalColorRes = R.color.color_3e3e3e;
    private int selectedColorRes = R.color.color_7674F0;
    private float minScale = 0.7f;
    /**
     * Parsed with Color.parseColor each time an indicator is built, so it must be a colour string
     * that method accepts, in the same form as the default.
     */
    private String lineColor = "#7674F0";
    private int textSize = 16;

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private OnTabClickListener tabClickListener;

    public RankingSimpleTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineWidth(UiUtil.dip2px(context, 15.0));
        // Only the colour is taken from this adapter's settings; the line width is fixed at 15dp.
        indicator.setColors(Color.parseColor(lineColor));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        ColorScaleTitleView titleView = new ColorScaleTitleView(context);

        // Colour resources resolve against the constructor's context rather than the one passed to
        // this method.
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(position).getName());
        titleView.setOnClickListener(v -> onTabClick(position, v));
        return titleView;
    }

    /**
     * Reports only the index; nothing here changes the selected tab, and with no listener set the
     * click is ignored.
     */
    private void onTabClick(int position, View v) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public void setNormalColor(int colorRes) {
        normalColorRes = colorRes;
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setSelectedColor(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
