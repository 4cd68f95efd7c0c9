/*
 * Binds a HomeRoom to a room list item: title, online count with a "人" suffix, the ID line built
 * from getErbanNo(), an online animation, a list cover and a tag image. The layout id given to the
 * base class is 0, and the constructor is protected.
 */
package com.vellador.xxm.ui.home.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;

public class HomeNormalAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    private int placeholderRes;
    protected HomeNormalAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        // A null item returns early and leaves the holder's previous content in place.
        if (item == null) {
            return;
        }
        // The count is built as text, so 25 online shows as "25人", and the ID line reads "ID: "
        // followed by the number.
        helper.setText(R.id.tv_hot_room_title, item.getTitle())
                .setText(R.id.count, String.valueOf(item.getOnlineNum() + "人"))
                .setText(R.id.erban_no, String.valueOf("ID: " + item.getErbanNo()));

        ImageLoader.loadResource(mContext, R.drawable.ic_new_online, (ImageView) helper.getView(R.id.iv_online_anim));
        ImageLoader.loadListCover(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_hot_room_logo),placeholderRes);
        // The tag image URL is read directly from the tagPict field, and loadPlain is given no
        // placeholder.
        ImageLoader.loadPlain(mContext, item.tagPict, (ImageView) helper.getView(R.id.iv_home_tag));
    }

}
