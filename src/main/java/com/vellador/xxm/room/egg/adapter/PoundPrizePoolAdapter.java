/*
 * Binds each GiftInfo to a prize pool row: the image loaded from its URL, its name, and its gold
 * price as text.
 */
package com.vellador.xxm.room.egg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.utils.ImageLoader;
import com.zalbevia.gift.GiftInfo;

/**
 * 奖池: the gifts a draw can give, with their worth in gold.
 */
public class PoundPrizePoolAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {

    public PoundPrizePoolAdapter() {
        super(R.layout.item_pound_prize_pool);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        ImageLoader.loadUrl(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        // String.valueOf keeps setText from taking the number as a string resource id.
        helper.setText(R.id.tv_gift_price, String.valueOf(item.getGoldPrice()));
    }
}
