/*
 * Supplies tab titles and the underline indicator for the wallet pager's navigator. getCount sizes
 * the strip from the tab list, getTitleView builds a colour-and-scale title for each position, and
 * clicks are forwarded by index to an optional listener. The styling setters only change fields
 * that getTitleView reads, so they take effect only if called before the navigator builds its
 * title views.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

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

public class WalletTabAdapter extends NavigatorAdapter {
    private OnTabClickListener tabClickListener;
    private Context context;
    /**
     * Kept as passed in, not copied; a null list yields zero tabs.
     */
    private List<TabInfo> tabs;
    private int normalColorId = R.color.color_F8F8F8;
    private int selectedColorId = R.color.white;
    private float minScale = 0.7f;
    private String lineColor = "#ffffff";
    private int textSize = 16;

    public WalletTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * The view argument is unused: only the position reaches the listener, and clicks are dropped
     * while no listener is set.
     */
    private void onItemClick(int position, View view) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        }
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line width is zero dp, and the indicator colour is parsed from lineColor, white by
        // default.
        indicator.setMode(2);
        indicator.setLineWidth(UiUtil.dip2px(context, 0.0));
        indicator.setColors(Color.parseColor(lineColor));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorScaleTitleView scaleTitleView = new ColorScaleTitleView(context);
        // Colours are resolved with the constructor's context, while the view itself is created
        // with the context the navigator passes in.
        scaleTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColorId));
        scaleTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorId));
        scaleTitleView.setMinScale(minScale);
        scaleTitleView.setTextSize(textSize);
        // position must lie within tabs, since it indexes the list directly.
        scaleTitleView.setText(tabs.get(position).getName());
        scaleTitleView.setOnClickListener(v -> onItemClick(position, v));
        return scaleTitleView;
    }

    public void setNormalColor(int normalColorId) {
        this.normalColorId = normalColorId;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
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

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
