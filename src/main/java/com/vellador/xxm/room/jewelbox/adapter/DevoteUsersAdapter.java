/*
 * Lists the box's top contributors in the order the data comes, one row each with avatar, rank,
 * nick and energy given.
 */
package com.vellador.xxm.room.jewelbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.utils.ImageLoader;

/**
 * 贡献榜: the users who filled an open box most, in the order given.
 */
public class DevoteUsersAdapter extends BaseQuickAdapter<TreasureRewardModel.DevoteUsersBean, BaseViewHolder> {

    public DevoteUsersAdapter() {
        super(R.layout.item_devote_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureRewardModel.DevoteUsersBean item) {
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
        // The rank comes from the row position and not from the data, so the first item shows "1".
        // The list must already be sorted.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_nick, item.getNick());
        // The long energy value is turned into a String so that the text overload of setText is
        // used.
        helper.setText(R.id.tv_energy, String.valueOf(item.getTotalNum()));
    }
}
