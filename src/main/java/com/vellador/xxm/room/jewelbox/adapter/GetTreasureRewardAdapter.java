/*
 * Shows each reward the user received from a box as a row with picture, name and a count such as
 * "x3".
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.vellador.xxm.utils.ImageLoader;

/**
 * 领取的宝箱奖励: what the user got from opening a box, as "name x num".
 */
public class GetTreasureRewardAdapter extends BaseQuickAdapter<ReceiveTreasureRewardModel, BaseViewHolder> {

    public GetTreasureRewardAdapter() {
        super(R.layout.item_treasure_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveTreasureRewardModel item) {
        // If the picture fails to load, the default avatar drawable is shown instead.
        ImageLoader.loadWithError(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_reward), R.drawable.ic_default_avatar);
        helper.setText(R.id.tv_reward_name, item.getRewardName());
        // The count gets a leading "x", so a rewardNum of 3 shows as "x3".
        helper.setText(R.id.tv_reward_num, "x" + item.getRewardNum());
    }
}
