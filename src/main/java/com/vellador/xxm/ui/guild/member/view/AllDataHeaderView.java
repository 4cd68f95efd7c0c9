/*
 * Header view for a guild's overall data. It inflates guild_all_data_head into itself, fills four
 * totals from a MemberDetailDataBean.DataBean, shows a date-range string and forwards taps on the
 * selection area to an OnAllDataSelectListener. initView looks the views up once, so setHeaderData
 * and setStartToEndDate only write to them.
 */
package com.vellador.xxm.ui.guild.member.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

/**
 * <p> 公会head数据
 */
public class AllDataHeaderView extends LinearLayout {
    private LinearLayout selectLayout;
    private TextView charmText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private TextView startToEndText;

    public AllDataHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout as children of this view, and the
        // findViewById calls below rely on that.
        LinearLayout.inflate(context, R.layout.guild_all_data_head, this);
        selectLayout = (LinearLayout) findViewById(R.id.ll_all_data_selete);

        startToEndText =  findViewById(R.id.tv_start_to_end);
        charmText = (TextView) findViewById(R.id.total_charm);
        diamondText = (TextView) findViewById(R.id.total_diamond);
        micTimeText = (TextView) findViewById(R.id.total_mic_time);
        micDayText = (TextView) findViewById(R.id.total_mic_day);

        selectLayout.setOnClickListener(this::onSelectClick);
    }

    private void onSelectClick(View view) {
        // Taps that arrive before a listener is set are dropped.
        if(listener!=null) listener.onSelect();
    }

    public void setHeaderData(MemberDetailDataBean.DataBean bean){
        // A null bean leaves the previously shown totals in place.
        if(bean == null) return;
        charmText.setText(NumberFormatter.formatCompactInt(bean.getTotalGold()));
        diamondText.setText(NumberFormatter.formatCompact(bean.getTotalDiamond()));
        // String concatenation hands setText text; an int passed directly would be read as a
        // string resource id.
        micTimeText.setText(bean.getTotalMicHours()+"");
        micDayText.setText(bean.getTotalMicDay()+"");
    }
    public void setOnViewListene(OnAllDataSelectListener list){
        this.listener=list;
    }
    public void setStartToEndDate(String date){
        startToEndText.setText(date);
    }

    private OnAllDataSelectListener listener;
    public interface OnAllDataSelectListener {
        void onSelect();
    }
}
