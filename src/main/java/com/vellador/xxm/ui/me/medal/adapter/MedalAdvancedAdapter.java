/*
 * Shows an achievement medal's gear levels in sequence, each image chosen by how far the
 * caller-set activePosition reaches. The setter only stores the value, so the caller must set it
 * before binding or notify the adapter afterwards.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;

public class MedalAdvancedAdapter extends BaseQuickAdapter<MedalBean.AchievementMedalBean.GearsParamsBeanX, BaseViewHolder> {

    int activePosition;


    public MedalAdvancedAdapter() {
        super(R.layout.list_item_medal_advanced);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.AchievementMedalBean.GearsParamsBeanX item) {
        if (item == null) {
            return;
        }


        // Only the final entry, where layout position plus one equals the data size, hides the
        // arrow image.
        if (helper.getLayoutPosition() + 1 == getData().size()) {

            helper.setGone(R.id.im_ic_medal_advanced_go, false);
        } else {
            helper.setGone(R.id.im_ic_medal_advanced_go, true);
        }

        ImageView im_medal_advanced = helper.getView(R.id.im_medal_advanced);

        // Positions strictly below activePosition count as reached and load getImageUrl, so
        // activePosition 3 over four entries leaves only the last one on its invalid image.
        if (activePosition > helper.getPosition()) {
            ImageLoader.loadWithError(mContext, item.getImageUrl(), im_medal_advanced, R.drawable.ic_home_list_default);
        } else {
            ImageLoader.loadWithError(mContext, item.getInvalidImage(), im_medal_advanced, R.drawable.ic_home_list_default);

        }

    }

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }
}
