/*
 * Supplies text-only tabs for a magic-indicator navigator: one ColorScaleTitleView per TabInfo and
 * no indicator. Normal and selected colours are stored as colour resource ids that default to
 * white. They are resolved when each title view is built, so the setters must run before the
 * navigator creates its views. Tab taps are forwarded by index to the optional
 * OnTextTabClickListener.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vellador.xxm.ui.widget.ColorScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class TextTabNavigatorAdapter extends NavigatorAdapter {
    private OnTextTabClickListener clickListener;
    /**
     * Unselected titles scale down to 70% of their size.
     */
    private float minScale = 0.7f;
    private String indicatorColor = "#7674F0";
    private Context context;
    private List<TabInfo> tabs;
    private int normalColor = R.color.white;
    private int selectedColor = R.color.white;
    private int textSize = 14;

    public TextTabNavigatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorScaleTitleView titleView = new ColorScaleTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(index).getName());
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
        // Returns null so that the navigator gets no indicator view for this strip.
        return null;
    }

    public void setOnTabClickListener(OnTextTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The setters below take colour resource ids, or a plain size for the text. They affect only
     * title views created afterwards.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnTextTabClickListener {
        void onTabClick(int index);
    }
}
