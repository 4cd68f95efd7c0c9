/*
 * Binds each payment channel row: an optional name label plus up to three icons loaded from one
 * ";"-joined image string. Every view is reset before it is filled, so recycled rows show nothing
 * stale.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.pay.bean.ChannelBean;

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public ChannelAdapter() {
        super(R.layout.list_item_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        if (item == null) {
            return;
        }

        // setGone shows the view when passed true and hides it with GONE when passed false, so a
        // null name removes the label entirely.
        if (item.getChannelName() != null) {
            helper.setText(R.id.channel_text, item.getChannelName());
            helper.setGone(R.id.channel_text, true);
        } else {
            helper.setGone(R.id.channel_text,false);
        }

        // Hide all three icons first, because a recycled row may have shown more icons than this
        // item has.
        helper.setGone(R.id.channel_type, false);
        helper.setGone(R.id.channel_country, false);
        helper.setGone(R.id.channel_type1, false);
        if (item.getChannelImg() != null) {
            // Up to three ";"-separated image URLs: type, country, second type
            String[] split = item.getChannelImg().split(";");
            // Pieces beyond the third are ignored. For example "a.png;b.png" shows only the type
            // and country icons, and the second type icon stays hidden.
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    helper.setGone(R.id.channel_type, true);
                    ImageLoader.loadUrl(mContext, split[0], (ImageView) helper.getView(R.id.channel_type));
                } else if (i == 1) {
                    helper.setGone(R.id.channel_country, true);
                    ImageLoader.loadUrl(mContext, split[1], (ImageView) helper.getView(R.id.channel_country));
                } else if (i == 2) {
                    helper.setGone(R.id.channel_type1, true);
                    ImageLoader.loadUrl(mContext, split[2], (ImageView) helper.getView(R.id.channel_type1));
                }
            }
        }

    }
}
