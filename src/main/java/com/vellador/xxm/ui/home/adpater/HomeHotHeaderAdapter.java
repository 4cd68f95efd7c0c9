/*
 * Binds a HomeRoom to a header item: the title, online count as text, a room-type tag hidden when
 * empty, an online animation, and a list cover. The layout id given to the base class is 0, and
 * the constructor is protected. The title view id comes from butterknife.R, while every other id
 * is from com.pelridor.erban.R.
 */
package com.vellador.xxm.ui.home.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.zalbevia.home.HomeRoom;

public class HomeHotHeaderAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Passed as the placeholder to loadListCover; nothing in this class assigns it.
     */
    private int placeholderRes;
    protected HomeHotHeaderAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // A null item returns early, so the views keep whatever the holder last showed.
        if (item == null) {
            return;
        }
        TextView textViewTitle = helper.getView(R.id.title);
        TextView textViewCount = helper.getView(com.pelridor.erban.R.id.count);
        textViewTitle.setText(item.getTitle());
        textViewCount.setText(String.valueOf(item.getOnlineNum()));
        // The tag view is GONE when getRoomTag() is null or empty, so it takes no space; the text
        // is still set below.
        helper.getView(com.pelridor.erban.R.id.tv_room_type).setVisibility(TextUtils.isEmpty(item.getRoomTag()) ? View.GONE : View.VISIBLE);
        ((TextView) helper.getView(com.pelridor.erban.R.id.tv_room_type)).setText(item.getRoomTag()+"");
        ImageLoader.loadResource(mContext, com.pelridor.erban.R.drawable.ic_new_online, (ImageView) helper.getView(com.pelridor.erban.R.id.iv));
        ImageLoader.loadListCover(mContext, item.getAvatar(), (ImageView) helper.getView(com.pelridor.erban.R.id.avatar),placeholderRes);
    }
}
