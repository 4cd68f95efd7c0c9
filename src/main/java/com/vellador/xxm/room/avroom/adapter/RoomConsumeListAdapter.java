package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.utils.ImageLoader;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

/**
 * Rows of a room ranking: place, avatar, nick and the gold counted in the period. rankType 1 is
 * the wealth list (gold sent), 2 the charm list (gold received); dataType the period (1 day,
 * 2 week, 3 all).
 */
public class RoomConsumeListAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {

    public int rankType;
    public int dataType = 1;

    public RoomConsumeListAdapter(Context context) {
        super(R.layout.list_item_room_consume);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        int place = item.getRanking() > 0 ? item.getRanking() : helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_rank_number, String.valueOf(place));
        helper.setText(R.id.tv_nick, item.getNick());
        helper.setText(R.id.tv_gold, String.valueOf(item.getSumGold()));
        ImageLoader.loadCenterCrop(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.ic_default_avatar);
        ((TextView) helper.getView(R.id.tv_gold)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /** A row opens its user's card. */
    public void handleItemClick(RoomConsumeInfo info) {
        if (info != null && info.getUid() > 0) {
            new UserInfoDialog(mContext, info.getUid()).show();
        }
    }
}
