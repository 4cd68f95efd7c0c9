/*
 * Shows each medal image URL from a string list in an iv_medal view, with a default circle avatar
 * as the placeholder and error image.
 */
package com.vellador.xxm.ui.home.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.velnonex.live.utils.ImageLoader;

public class MedalListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected MedalListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null entries leave the row exactly as it was last bound.
        if (item == null) return;
        ImageView ivMedal = helper.getView(R.id.iv_medal);

        ImageLoader.INSTANCE.loadImageWithPlaceholder(mContext, item, ivMedal,
                R.drawable.ic_circle_avatar_default, R.drawable.ic_circle_avatar_default, 0);
    }
}
