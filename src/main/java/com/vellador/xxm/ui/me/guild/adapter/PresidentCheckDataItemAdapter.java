/*
 * Binds guild member statistics to president_check_data_item rows, showing avatar, nickname,
 * gender icon, wealth level, gold, diamonds, mic time and day count. It registers child clicks on
 * tv_delete, ll_titlebar and rly, so the hosting screen's OnItemChildClickListener handles kick
 * and detail actions. The time range is stored at construction and can be replaced through
 * setTimeRange.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

public class PresidentCheckDataItemAdapter extends BaseQuickAdapter<PresidentCheckDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {
    private String startTime;
    private String endTime;

    public PresidentCheckDataItemAdapter(String startTime, String endTime) {
        super(R.layout.president_check_data_item);
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    protected void convert(BaseViewHolder helper, PresidentCheckDataBean.DataBean.UnionMemberDataBean dataBean) {
        if (dataBean == null) {
            return;
        }

        // setting_right is made visible on every bind, whatever its state in the layout.
        helper.setVisible(R.id.setting_right, true);
        // Only the views registered here reach the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_titlebar);
        helper.addOnClickListener(R.id.rly);
        ImageView avatar = helper.getView(R.id.imageView);
        LevelView levelInfo = helper.getView(R.id.level_info);
        ImageView genderIV = helper.getView(R.id.iv_gender);

        ImageLoader.loadCenterCrop(mContext, dataBean.getAvatar(), avatar, R.drawable.ic_default_circle_avatar);
        helper.setText(R.id.mt_userName, dataBean.getNick());
        // Gender 1 and 2 each pick their own icon, and any other value hides the icon. VISIBLE is
        // set explicitly because a recycled row may still be GONE from an earlier item.
        if (dataBean.getGender() == 1) {
            genderIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_1));
            genderIV.setVisibility(View.VISIBLE);
        } else if (dataBean.getGender() == 2) {
            genderIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_2));
            genderIV.setVisibility(View.VISIBLE);
        } else {
            genderIV.setVisibility(View.GONE);
        }

        // A level of zero or below hides the level view, but setExperLevel still runs with that
        // value.
        if (dataBean.getWeglthlLevel() > 0) {
            levelInfo.setVisibility(View.VISIBLE);
        } else {
            levelInfo.setVisibility(View.GONE);
        }
        levelInfo.setExperLevel(dataBean.getWeglthlLevel());
        helper.setText(R.id.total_charm, NumberFormatter.formatCompactInt(dataBean.getTotalGold()));
        helper.setText(R.id.total_diamond, NumberFormatter.formatCompact(dataBean.getTotalDiamond()));
        helper.setText(R.id.total_mic_time, dataBean.getMicTime() + "");
        // The day column comes from getCountDay.
        helper.setText(R.id.total_mic_day, dataBean.getCountDay() + "");
    }

    /**
     * Replaces the stored range but does not rebind rows that are already shown.
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
