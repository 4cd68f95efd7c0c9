/*
 * Lays out medal images in square cells whose side is computed once from the screen width. Each
 * string item is an image URL that is loaded into iv_medal, with a placeholder shown while it
 * loads.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.velnonex.live.utils.ImageLoader;

public class MedalRoomListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Side length in pixels that is applied to both the width and the height of every cell.
     */
    private int itemSize;
    public MedalRoomListAdapter(Context context) {
        super(R.layout.medal_room_list_item);
        final int screenWidth = DensityUtil.getScreenWidth(context);
        final int padding = DensityUtil.dp2px(context, 20.0F);
        // Fits five cells across after subtracting 20dp. For example, on a 1080 px wide screen at
        // density 3 the padding is 60 px, so each cell is (1080 - 60) / 5 = 204 px. Integer
        // division drops any remainder.
        itemSize = (screenWidth - padding) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) return;
        ImageView ivMedal = helper.getView(R.id.iv_medal);

        LinearLayout rlRoom = helper.getView(R.id.rl_room1);
        // The size is reapplied on every bind, so a row always stays square whatever size its
        // layout file declares.
        ViewGroup.LayoutParams rlRoomParams = rlRoom.getLayoutParams();
        rlRoomParams.height = itemSize;
        rlRoomParams.width = itemSize;
        rlRoom.setLayoutParams(rlRoomParams);

        ImageLoader.INSTANCE.loadImageWithPlaceholder(mContext, item, ivMedal,
                R.drawable.ic_circle_avatar_default, R.drawable.ic_circle_avatar_default, 0);
    }
}
