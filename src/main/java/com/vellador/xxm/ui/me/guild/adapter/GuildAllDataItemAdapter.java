/*
 * Binds a member's per-day records to guild_all_data_item rows. Each row shows the date formatted
 * as yyyy.MM.dd, gold through formatCompactInt, diamonds through formatCompact, and mic time and
 * valid days as plain text.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

import java.util.List;

public class GuildAllDataItemAdapter extends BaseQuickAdapter<MemberDetailDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {
    /**
     * The same list reference that is passed to the superclass as the adapter's data.
     */
    List<MemberDetailDataBean.DataBean.UnionMemberDataBean> members;

    public GuildAllDataItemAdapter(List<MemberDetailDataBean.DataBean.UnionMemberDataBean> members) {
        super(R.layout.guild_all_data_item, members);
        this.members = members;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailDataBean.DataBean.UnionMemberDataBean dataBean) {
        // A null entry is skipped and the recycled row keeps its old text.
        if (dataBean == null) {
            return;
        }
        helper.setText(R.id.tv_date, DateUtil.formatTimestamp(dataBean.getTime() + "", "yyyy.MM.dd"));
        helper.setText(R.id.total_charm, NumberFormatter.formatCompactInt(dataBean.getTotalGold()));
        helper.setText(R.id.total_diamond, NumberFormatter.formatCompact(dataBean.getTotalDiamond()));
        // Numbers are concatenated with "" so setText treats them as text, not as resource ids.
        helper.setText(R.id.total_mic_time, dataBean.getMicTime() + "");
        helper.setText(R.id.total_mic_day, dataBean.getValidDay() + "");
    }
}
