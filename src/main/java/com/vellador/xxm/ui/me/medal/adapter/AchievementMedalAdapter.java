/*
 * Binds achievement medal entries into square grid cells half the screen wide, showing each
 * entry's name and image. The type string given at construction picks the mode. With
 * "MedalActivity" the check mark is hidden and a red dot marks entries whose activation state is
 * 1. With any other type, null included, the red dot is hidden and the check mark follows the
 * entry's isSelected flag, which the owning fragment toggles before it refreshes the list.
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
import com.velnonex.live.utils.LogUtils;

public class AchievementMedalAdapter extends BaseQuickAdapter<MedalBean.AchievementMedalBean, BaseViewHolder> {


    private String type;


    public AchievementMedalAdapter(String type) {

        super(R.layout.list_item_medal);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MedalBean.AchievementMedalBean item) {

        if (item == null) {
            return;
        }


        int screenWidth = DensityUtil.getScreenWidth(mContext);
        RelativeLayout fr_item = helper.getView(R.id.fr_item);
        ViewGroup.LayoutParams fr_item_layoutParams = fr_item.getLayoutParams();
        // Width and height both become half the screen width, so in a two-column grid a
        // 1080-pixel-wide screen gives 540 by 540 cells.
        fr_item_layoutParams.height = fr_item_layoutParams.width = screenWidth / 2;
        fr_item.setLayoutParams(fr_item_layoutParams);


        ImageView im_medal = helper.getView(R.id.im_medal);
        System.out.println("=====" + "勋章名称" + "ID=======" + item.getMedalId());
        helper.setText(R.id.tv_medal_name, item.getName());

        // setGone with true shows a view, and with false removes it from layout.
        if (type != null && type.equals("MedalActivity")) {
            helper.setGone(R.id.cb_select, false);

            if (item.getActivationState() == 1) {
                helper.setGone(R.id.im_red_point, true);
            } else {
                helper.setGone(R.id.im_red_point, false);
            }

        } else {
            helper.setGone(R.id.cb_select, true);
            helper.setGone(R.id.im_red_point, false);
            ImageView im_check = helper.getView(R.id.cb_select);

            if (item.isSelected) {
                im_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ischeck));
            } else {
                im_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_uncheck));
            }

        }
        LogUtils.log("勋章列表", item.getImageUrl());
        // The default drawable is shown if the URL fails to load.
        ImageLoader.loadWithError(mContext, item.getImageUrl(), im_medal, R.drawable.ic_home_list_default);

    }
}
