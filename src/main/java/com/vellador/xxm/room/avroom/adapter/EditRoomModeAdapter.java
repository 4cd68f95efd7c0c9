/*
 * Shows room play modes as a grid of tiles, each one fifth of the screen width, with a tick on the
 * selected mode. Selection can be set by name through setSelectedName or by position through
 * setSelectedPosition, and setEditMode switches whether tiles respond to taps; each setter redraws
 * the whole list. In edit mode 1 taps go to the ModeClickListener with the adapter position. In
 * any other mode a tap only shows a toast saying the label cannot be changed.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.zalbevia.home.TabInfo;

/**
 * <p> 房间编辑模式列表adapter</p>
 */
public class EditRoomModeAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {
    private ModeClickListener listener;
    /**
     * A value of -1 means no position has been chosen, so only the name match decides the tick.
     */
    private int selectedPosition = -1;
    private int itemWidth;
    private String selectedName;
    // 编辑状态
    private int editMode;

    public EditRoomModeAdapter() {
        super(R.layout.item_creat_room_mode);
        // Splits the screen width less 12dp among five tiles using integer division; for example a
        // 1080px screen at 3x density gives (1080 - 36) / 5 = 208px.
        itemWidth = (ScreenUtil.getDisplayWidth() - DensityUtil.dip2px(mContext, 12.0F)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabInfo item) {

        // When the computed width is not positive, the tile keeps the width from its layout file.
        if (itemWidth > 0) {
            FrameLayout layout = helper.getView(R.id.ll_mode_item);
            //获取布局的LayoutParams
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            //重新设置width
            params.width = itemWidth;
            //将重新修改过的params设置进layout
            layout.setLayoutParams(params);
        }

        //房间玩法名称
        helper.setText(R.id.tv_room_mode, item.getName());
        // The name match is applied first in every mode; in edit mode 1 a chosen position then
        // overrides it.
        if (selectedName != null && selectedName.equals(item.getName())) {
            helper.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
        }
        //房间玩法的图片
        if (editMode == 1) {
            ImageLoader.loadCenterCrop(mContext, item.getPict(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            // getAdapterPosition is read when the tap happens, not at bind time, so the reported
            // position stays right after items move.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, helper.getAdapterPosition());
                }
            });
            if (selectedPosition != -1) {
                if (selectedPosition == helper.getAdapterPosition()) {
                    helper.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Outside edit mode 1, items of type 1 show getDefPic instead of getPict.
            if (item.getType() != 1) {
                ImageLoader.loadCenterCrop(mContext, item.getPict(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            } else {
                ImageLoader.loadCenterCrop(mContext, item.getDefPic(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.cannot_change_label), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Redraws every row so the old tick is cleared; passing -1 falls back to the name match.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnModeClickListener(ModeClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedName(String name) {
        selectedName = name;
        notifyDataSetChanged();
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public interface ModeClickListener {
        void onItemClick(View view, int position);
    }
}
