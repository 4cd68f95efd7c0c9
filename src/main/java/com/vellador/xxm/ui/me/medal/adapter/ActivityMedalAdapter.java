/*
 * Binds activity medal entries into square grid cells half the screen wide, with each entry's name
 * and image. The type given at construction picks the mode. "MedalActivity" hides the check mark
 * and shows a red dot only for entries with activation state 1. Any other type, null included,
 * hides the dot and draws a checked or unchecked icon from the entry's isSelected flag.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;

public class ActivityMedalAdapter extends BaseQuickAdapter<MedalBean.ActivityMedalBean, BaseViewHolder> {


    private String type;

    public ActivityMedalAdapter(String type) {
        super(R.layout.list_item_medal);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.ActivityMedalBean item) {

        if (item == null) {
            return;
        }

        int screenWidth = DensityUtil.getScreenWidth(mContext);
        RelativeLayout fr_item = helper.getView(R.id.fr_item);
        ViewGroup.LayoutParams fr_item_layoutParams = fr_item.getLayoutParams();
        // Assigning both sides from screenWidth / 2 keeps cells square, and integer division drops
        // any odd pixel, so a 1081-pixel screen gives 540.
        fr_item_layoutParams.height = fr_item_layoutParams.width = screenWidth / 2;
        fr_item.setLayoutParams(fr_item_layoutParams);

        ImageView im_medal = helper.getView(R.id.im_medal);
        helper.setText(R.id.tv_medal_name, item.getName());

        if (type != null && type.equals("MedalActivity")) {
            helper.setGone(R.id.cb_select, false);
            if (item.getActivationState() == 1) {
                helper.setGone(R.id.im_red_point, true);
            } else {
                helper.setGone(R.id.im_red_point, false);
            }
        } else {
            // The check icon is set again on every bind because a recycled holder keeps the
            // previous entry's drawable.
            helper.setGone(R.id.cb_select, true);
            helper.setGone(R.id.im_red_point, false);
            ImageView im_check = helper.getView(R.id.cb_select);

            if (item.isSelected) {
                im_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ischeck));
            } else {
                im_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_uncheck));

            }

        }
        ImageLoader.loadWithError(mContext, item.getImageUrl(), im_medal, R.drawable.ic_home_list_default);
    }
}
