/*
 * Binds each member's car image, avatar and nickname into one row.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;

public class OnlineUserCarAdapter extends BaseQuickAdapter<GiftCarDTOSModel,BaseViewHolder> {
    public OnlineUserCarAdapter() {
        super(R.layout.item_user_car_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCarDTOSModel item) {
        // A null item returns early without binding anything.
        if (item == null) return;
        ImageView carImage = helper.getView(R.id.im_car);
        ImageView user_img = helper.getView(R.id.img_avatar);
        // A failed car image load shows the default avatar drawable, while the user avatar is
        // centre-cropped with the circle placeholder.
        ImageLoader.loadWithError(mContext,item.getCarImgUrl(),carImage,R.drawable.ic_default_avatar);
        ImageLoader.loadCenterCrop(mContext,item.getAvatar(),user_img,R.drawable.ic_circle_avatar_default);
        helper.setText(R.id.user_name,item.getNick());
    }
}
