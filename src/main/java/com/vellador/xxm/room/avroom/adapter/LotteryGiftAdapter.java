/*
 * Lists prize gifts, each row showing the gift icon, its name and its gold price times count in
 * white text. The inner ViewHolder gets its views through ButterKnife when it is constructed, and
 * convert fills them from an EggGiftInfo.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.gift.EggGiftInfo;

/**
 * 奖品列表适配器
 */
public class LotteryGiftAdapter extends BaseQuickAdapter<EggGiftInfo, LotteryGiftAdapter.ViewHolder> {

    /**
     * Context supplied by the caller and used for image loading; the text colours come from the
     * base adapter's mContext instead.
     */
    private Context context;

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lottery_dialog_gift_icon)
        ImageView ivGiftIcon;
        @BindView(R.id.tv_lottery_dialog_gift_name)
        TextView tvName;
        @BindView(R.id.tv_lottery_dialog_gift_info)
        TextView tvGiftInfo;
        @BindView(R.id.rl_prize_item)
        View relativeLayout;
        @BindView(R.id.tv_lottery_num)
        TextView tvLotteryNum;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private int displayType = 1;

    /**
     * @param context  上下文
     * @param gridView 类型
     */
    public LotteryGiftAdapter(Context context, int gridView) {
        super(R.layout.item_lottery_gift);
        this.context = context;
        this.displayType = gridView;
    }

    @Override
    protected void convert(ViewHolder viewHolder, EggGiftInfo item) {
        // Writes the full item to the debug log before binding.
        LogUtil.logDebugChunked(BaseQuickAdapter.TAG, ": item=" + item.toString());
        // With an empty URL no load is started, so a recycled row keeps the icon it showed before.
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            ImageLoader.loadUrl(context, item.getPicUrl(), viewHolder.ivGiftIcon);
        }
        // Price comes first, then count: a gift worth 100 gold with count 2 shows as 100 x 2.
        viewHolder.tvGiftInfo.setText(item.getGoldPrice() + " x " + item.getGiftNum());
        viewHolder.tvName.setText(item.getGiftName());

        // Colours are set on every bind, so recycled rows end up white whatever they showed
        // before.
        viewHolder.tvGiftInfo.setTextColor(mContext.getResources().getColor(R.color.color_white));
        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }
}
