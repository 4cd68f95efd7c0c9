/*
 * Binds per-day member records to guild_all_data_item rows, showing date, gold, diamonds, mic time
 * and valid days. It starts with no data, so its rows must be supplied later through the adapter's
 * data methods.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

public class MemberDetailDataItemAdapter extends BaseQuickAdapter<MemberDetailDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {


    public MemberDetailDataItemAdapter() {
        super(R.layout.guild_all_data_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberDetailDataBean.DataBean.UnionMemberDataBean dataBean) {
        // A null entry is skipped and the recycled row keeps its previous values.
        if (dataBean == null) {
            return;
        }
        helper.setText(R.id.tv_date, DateUtil.formatTimestamp(dataBean.getTime() + "", "yyyy.MM.dd"));
        helper.setText(R.id.total_charm, NumberFormatter.formatCompactInt(dataBean.getTotalGold()));
        helper.setText(R.id.total_diamond, NumberFormatter.formatCompact(dataBean.getTotalDiamond()));
        helper.setText(R.id.total_mic_time, dataBean.getMicTime() + "");
        helper.setText(R.id.total_mic_day, dataBean.getValidDay() + "");
    }
}
