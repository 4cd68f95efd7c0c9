/*
 * Header for guild president data, built like the all-data header. It inflates
 * president_check_data_head into itself, fills four totals from a PresidentCheckDataBean.DataBean,
 * shows a date range and forwards taps on the selection area to an OnPresidentCheckSelectListener.
 */
package com.vellador.xxm.ui.guild.member.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

/**
 * <p> 数据实时数据
 */
public class PresidentCheckHeaderView extends LinearLayout {
    private LinearLayout selectLayout;
    private TextView charmText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private TextView startToEndText;

    public PresidentCheckHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.president_check_data_head, this);
        selectLayout = findViewById(R.id.ll_all_data_selete);

        charmText = findViewById(R.id.total_charm);
        diamondText = findViewById(R.id.total_diamond);

        startToEndText =   findViewById(R.id.tv_start_to_end);
        micTimeText = findViewById(R.id.total_mic_time);
        micDayText = findViewById(R.id.total_mic_day);

        // Clicks on the selection area reach the listener through onSelectClick, which drops them
        // while no listener is set.
        selectLayout.setOnClickListener(this::onSelectClick);
    }

    private void onSelectClick(View view) {
        if(listener!=null) listener.onSelect();
    }

    public void setHeaderData(PresidentCheckDataBean.DataBean bean){
        // A null bean keeps the totals already on screen.
        if(bean == null) return;
        charmText.setText(NumberFormatter.formatCompactInt(bean.getTotalGold()));
        diamondText.setText(NumberFormatter.formatCompact(bean.getTotalDiamond()));
        // String concatenation hands setText text rather than an int, which setText would take as
        // a string resource id.
        micTimeText.setText(bean.getTotalMicHours()+"");
        micDayText.setText(bean.getTotalMicDay()+"");
    }
    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnViewListene(OnPresidentCheckSelectListener list){
        this.listener=list;
    }
    public void setStartToEndDate(String date){
        startToEndText.setText(date);
    }

    private OnPresidentCheckSelectListener listener;
    public interface OnPresidentCheckSelectListener {
        void onSelect();
    }
}
