/*
 * Binds one finger-guessing game record per row: the player's avatar and nickname, the gift image,
 * the record's subject text, the creation time and the gift name with its count.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.DateFormatUtils;
import com.zalbevia.room.bean.FingerGuessingGameRecordInfo;

/**
 * Function: 猜拳游戏记录适配器
 */
public class FingerGuessingGameRecordAdapter extends BaseQuickAdapter<FingerGuessingGameRecordInfo, BaseViewHolder> {
    public FingerGuessingGameRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FingerGuessingGameRecordInfo item) {
        ImageLoader.loadCenterCrop(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_head), R.drawable.ic_circle_avatar_default);
        ImageLoader.loadCenterCrop(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_gift), R.drawable.ic_circle_avatar_default);
        helper.setText(R.id.tv_name, item.getNick());
        // The creation time is shown as year-month-day followed by 24-hour time to the second.
        helper.setText(R.id.tv_time, DateFormatUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_desc, item.getSubject());
        // Name and count are joined with " X ", so a gift named Rose with count 3 shows as Rose X
        // 3.
        helper.setText(R.id.tv_gift_name_and_number, item.getGiftName() + " X " + item.getNum());
    }
}
