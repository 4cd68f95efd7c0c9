/*
 * Lists named options and marks the selected one with a highlight colour and a visible icon;
 * unselected options get another colour and have their icon removed from the layout.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.zalbevia.room.bean.ProbabilityInfo;

import java.util.List;

public class ProbabilityAdapter extends BaseQuickAdapter<ProbabilityInfo, BaseViewHolder> {
    public ProbabilityAdapter(int layoutResId, List<ProbabilityInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProbabilityInfo item) {
        TextView name = helper.getView(R.id.tv);
        ImageView iv = helper.getView(R.id.iv);
        name.setText(item.getName());
        // Both branches set the colour and the visibility, so recycled rows never keep a previous
        // selection's look.
        if (item.isSelected()){
            name.setTextColor(mContext.getResources().getColor(R.color.color_C280FF));
            iv.setVisibility(View.VISIBLE);
        }else {
            name.setTextColor(mContext.getResources().getColor(R.color.color_50ffffff));
            // GONE rather than INVISIBLE, so the icon takes no space when the option is not
            // selected.
            iv.setVisibility(View.GONE);
        }
    }
}
