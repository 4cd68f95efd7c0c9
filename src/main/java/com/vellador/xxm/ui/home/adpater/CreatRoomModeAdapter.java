/*
 * Shows room-mode TabInfo entries as items each one fifth of the screen width less 12dp. With mode
 * 1 the items are selectable: a click goes to the registered OnModeClickListener, and a mark is
 * shown on the item at selectedPosition. Any other mode, including the default 0, makes items
 * read-only: the mark and image depend on the item type, and a click shows a toast. setMode and
 * setSelectedPosition both redraw every item.
 */
package com.vellador.xxm.ui.home.adpater;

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

public class CreatRoomModeAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {

    private OnModeClickListener itemClickListener;
    /**
     * -1 means nothing selected. In that case convert leaves the mark's visibility as it already
     * is.
     */
    private int selectedPosition = -1;
    /**
     * Defaults to 0, so items use the read-only branch until setMode(1) is called.
     */
    private int mode;

    private int itemWidth;

    public CreatRoomModeAdapter() {
        super(R.layout.item_creat_room_mode);
        // Integer division truncates. For example, a 1080px screen at density 3 gives (1080 - 36)
        // / 5 = 208px per item.
        itemWidth = (ScreenUtil.getDisplayWidth() - DensityUtil.dip2px(mContext, 12.0F)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder holder, TabInfo item) {
        // Only overrides the layout width when the computed width is positive.
        if (itemWidth > 0) {
            FrameLayout llModeItem = holder.getView(R.id.ll_mode_item);
            ViewGroup.LayoutParams layoutParams = llModeItem.getLayoutParams();
            layoutParams.width = itemWidth;
            llModeItem.setLayoutParams(layoutParams);
        }

        holder.setText(R.id.tv_room_mode, item.getName());

        if (mode == 1) {
            ImageLoader.loadCenterCrop(mContext, item.getPict(), (ImageView) holder.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            // The position is read at click time with getAdapterPosition, so it stays correct
            // after items move. A new listener replaces the old one on every bind.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CreatRoomModeAdapter.this.itemClickListener != null)
                        CreatRoomModeAdapter.this.itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });

            // Shows the mark only on the holder whose current adapter position equals
            // selectedPosition and hides it on every other holder.
            if (selectedPosition != -1) {
                if (selectedPosition == holder.getAdapterPosition()) {
                    holder.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Type 1 hides the mark and loads getDefPic(); any other type shows the mark and loads
            // getPict().
            if (item.getType() != 1) {
                holder.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                ImageLoader.loadCenterCrop(mContext, item.getPict(), (ImageView) holder.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            } else {
                holder.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                ImageLoader.loadCenterCrop(mContext, item.getDefPic(), (ImageView) holder.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this mode a click only shows the toast; the OnModeClickListener is not
                    // called.
                    Toast.makeText(mContext, mContext.getString(R.string.cannot_change_label), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Redraws all items so the old mark is hidden and the new one shown.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnModeClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnModeClickListener {
        void onItemClick(View view, int postion);
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }
}
