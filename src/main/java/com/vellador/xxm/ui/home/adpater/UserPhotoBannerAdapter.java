/*
 * Shows a user's photos in a youth banner carousel, one centre-cropped full-size ImageView per
 * page. Glide loads each photo URL, with a background drawable shown as the thumbnail until the
 * photo arrives. Pages have no click handling.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellador.xxm.ui.home.view.BannerHolder;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.UserPhoto;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class UserPhotoBannerAdapter extends BannerAdapter<UserPhoto, BannerHolder> {
    private Context context;

    public UserPhotoBannerAdapter(List<UserPhoto> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerHolder holder, UserPhoto data, int position, int size) {
        // The thumbnail request shows bg_user_info_rb while the photo loads. Loads are tied to the
        // page view through Glide.with(holder.itemView).
        Glide.with(holder.itemView).load(data.getPhotoUrl())
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.bg_user_info_rb))
                .into(holder.imageView);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The value -1 is MATCH_PARENT for both width and height, so the image fills the banner
        // page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        //通过修改ScaleType属性，可以让图片呈现出你想要的形式。
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }
}
