/*
 * Shows the rewards a box holds as rows of picture, name and gold value, using the same row layout
 * as the received rewards list.
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.utils.ImageLoader;

/**
 * 宝箱奖励: the rewards of a box after the first one, which the dialog shows on its own.
 */
public class TreasureRewardAdapter extends BaseQuickAdapter<TreasureRewardModel.RewardDtosBean, BaseViewHolder> {

    public TreasureRewardAdapter() {
        super(R.layout.item_treasure_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureRewardModel.RewardDtosBean item) {
        // If the picture fails to load, the default avatar drawable is shown instead.
        ImageLoader.loadWithError(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_reward), R.drawable.ic_default_avatar);
        helper.setText(R.id.tv_reward_name, item.getRewardName());
        // The number column shows the gold string as given, not rewardNum, so no "x" prefix is
        // added here.
        helper.setText(R.id.tv_reward_num, item.getGold());
    }
}
