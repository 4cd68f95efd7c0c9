/*
 * Binds recommendation banners into a youth banner carousel. Each page is a centre-cropped
 * ImageView that Glide fills with the banner picture. A tap notifies the optional
 * OnRecommendBannerClickListener and then records a click in BannerStatsManager with the banner id
 * and a 1-based slot.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellador.xxm.ui.home.view.BannerHolder;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.stats.banner.BannerStatsManager;
import com.zalbevia.user.bean.RecommendAllInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RecommendBannerAdapter extends BannerAdapter<RecommendAllInfo.BannerBean, BannerHolder> {
    /**
     * Optional; when it is null, taps are still recorded in the stats.
     */
    private OnRecommendBannerClickListener clickListener;
    private Context context;
    public RecommendBannerAdapter(List<RecommendAllInfo.BannerBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerHolder holder, RecommendAllInfo.BannerBean data, int position, int size) {
        // The placeholder drawable is loaded as a Glide thumbnail, so it shows until the full
        // picture arrives.
        Glide.with(holder.itemView).load(data.getBannerPic())
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.ic_home_banner_placeholder))
                .into(holder.imageView);

        // The position captured here is the one passed to onBindView for this bind, and it is
        // reported when the page is tapped.
        holder.itemView.setOnClickListener(view -> {
            onBannerItemClick(data, position, view);
        });

    }

    private void onBannerItemClick(RecommendAllInfo.BannerBean data, int position, View view) {
        if(clickListener != null) {
            clickListener.onBannerClick(data);
        }

        // The stats call runs after the listener and whether or not one is set. A page bound at
        // position 0 is recorded as slot 1.
        BannerStatsManager.getInstance().recordClick(
            context,
            data.getBannerId(),
            position + 1
        );
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The value -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        //通过修改ScaleType属性，可以让图片呈现出你想要的形式。
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    public void setOnBannerClickListener(OnRecommendBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnRecommendBannerClickListener {
        void onBannerClick(RecommendAllInfo.BannerBean data);
    }
}
