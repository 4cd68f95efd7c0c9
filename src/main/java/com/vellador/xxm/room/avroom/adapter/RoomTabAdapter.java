/*
 * Supplies the tab titles and the underline indicator for a magic indicator navigator, built from
 * a list of TabInfo. Each title view shows a tab name in the configured colors and text size, and
 * reports its index to OnTabSelectedListener when tapped. The color and size setters only affect
 * title views created after they are called, because getTitleView reads the fields at creation
 * time.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTitleView;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class RoomTabAdapter extends NavigatorAdapter {
    private Context context;
    private List<TabInfo> tabs;
    /**
     * Both colors are resource ids, not color values, and ContextCompat resolves them each time a
     * title view is made.
     */
    private int normalColor = R.color.white;
    private int selectedColor = R.color.white;
    private float selectedScale = 0.7f;
    private String colorHex = "#ffffff";
    private int textSize = 16;

    private OnTabSelectedListener tabListener;

    public RoomTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The line indicator has a 3 dp corner radius and line height and a 10 dp Y offset. It is
        // always white, whatever the title colors are.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setRoundRadius(UiUtil.dip2px(context, 3.0));
        indicator.setLineHeight(UiUtil.dip2px(context, 3.0));
        indicator.setYOffset(UiUtil.dip2px(context, 10.0));
        indicator.setColors(Color.WHITE);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTitleView titleView = new ColorTitleView(context);
        // Colors are resolved against the adapter's own context, not the context passed into this
        // method.
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        titleView.setTextSize(textSize);
        // index is used directly on tabs, so it must be below getCount().
        titleView.setText(tabs.get(index).getName());
        titleView.setOnClickListener(v -> onTabClick(index, v));
        return titleView;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setSelectedScale(float selectedScale) {
        this.selectedScale = selectedScale;
    }

    /**
     * Takes a color resource id such as R.color.white, not an ARGB value.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The View argument is unused; only the index is reported.
     */
    private void onTabClick(int index, View v) {
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }
}
