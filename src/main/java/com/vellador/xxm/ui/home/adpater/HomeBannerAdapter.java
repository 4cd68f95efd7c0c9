/*
 * Binds a list of BannerInfo entries into a youth banner carousel, one full-size image per page.
 * onCreateHolder builds a bare centre-cropped ImageView wrapped in a BannerHolder, and onBindView
 * loads the banner picture into it and wires a click on the page. A click reaches the caller only
 * through the optional OnHomeBannerClickListener set with setOnBannerClickListener.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.vellador.xxm.ui.home.view.BannerHolder;
import com.pelridor.erban.R;
import com.zalbevia.home.BannerInfo;
import com.velnonex.live.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerInfo, BannerHolder> {

    /**
     * Optional; while it is null, taps on a banner page are ignored.
     */
    private OnHomeBannerClickListener clickListener;
    private Context context;

    public HomeBannerAdapter(List<BannerInfo> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerHolder holder, BannerInfo data, int position, int size) {
        // The same placeholder drawable covers both the loading and the failed state, and the
        // corner radius is 6dp converted to pixels for the current screen density.
        ImageLoader.INSTANCE.loadImageWithPlaceholder(context, data.getBannerPic(), holder.imageView,
                R.drawable.ic_home_banner_placeholder, R.drawable.ic_home_banner_placeholder, SizeUtils.dp2px(6.0F));

        // The listener is replaced on every bind, so a reused holder reports the item it shows now
        // rather than an earlier one.
        holder.itemView.setOnClickListener(view -> {
            onBannerItemClick(data, view);
        });

    }

    private void onBannerItemClick(BannerInfo data, View view) {
        if(clickListener != null) {
            clickListener.onBannerClick(data);
        }
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is created in code with no layout file and fills the banner container.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //通过修改ScaleType属性，可以让图片呈现出你想要的形式。
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    public void setOnBannerClickListener(OnHomeBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnHomeBannerClickListener {
        void onBannerClick(BannerInfo data);
    }
}
