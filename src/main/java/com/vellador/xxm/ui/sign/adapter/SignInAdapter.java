/*
 * Draws each day cell of a sign-in strip from the item's mission status and the cell's position. A
 * status-3 cell shows its image and hides the number. Otherwise the seventh cell (position 6)
 * shows a picture loaded from picUrl, and every other cell shows its day number on the sign-in
 * background.
 */
package com.vellador.xxm.ui.sign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.mengcoin.MengCoinBean;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<MengCoinBean, BaseViewHolder> {
    public SignInAdapter(int layoutResId, List<MengCoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean item) {
        int layoutPosition = helper.getLayoutPosition();

        ImageView imageView = helper.getView(R.id.iv);
        TextView textView = helper.getView(R.id.tv);
        View view = helper.getView(R.id.view);
        // The divider is reset to visible on every bind. Only the seventh cell hides it, so a
        // recycled holder could otherwise keep it hidden.
        view.setVisibility(View.VISIBLE);
        // For status 3, no image is loaded here, so the image view shows whatever drawable it
        // already holds.
        if (item.getMissionStatus() == 3) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            if (layoutPosition == 6) {
                view.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadWithError(mContext, item.getPicUrl(), imageView, R.drawable.ic_give_gift);
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                // The number is one-based: layout position 0 shows "1" and position 5 shows "6".
                textView.setText(String.valueOf(layoutPosition + 1));
                textView.setBackgroundResource(R.drawable.ic_sign_in);
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
