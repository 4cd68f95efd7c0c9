/*
 * Binds each day cell of the task center's sign-in row. The mission status sets the day text color
 * and shows exactly one of the lock, stroke or complete overlays. picUrl carries a type prefix
 * before its first underscore. Prefix "1" loads a still image, and prefix "2" downloads and plays
 * an SVGA animation. The day label comes from the cell's layout position.
 */
package com.vellador.xxm.ui.sign.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.zalbevia.mengcoin.MengCoinBean;

import java.net.URL;
import java.util.List;

public class TaskCenterSignInAdapter extends BaseQuickAdapter<MengCoinBean, BaseViewHolder> {

    public TaskCenterSignInAdapter(int layoutResId, List<MengCoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean item) {
        ImageView ivLock = helper.getView(R.id.iv_day_sign_lock);
        TextView tvDay = helper.getView(R.id.tv_sign_day);
        ImageView ivStoke = helper.getView(R.id.iv_day_sign_stroke);
        ImageView ivComplete = helper.getView(R.id.iv_day_sign_complete);
        ImageView ivSrc = helper.getView(R.id.iv_day_sign_src);
        SVGAImageView svgaImageView = helper.getView(R.id.svga_day_sign);

        if (item.getMissionStatus() == 3) {//已领取
            ivLock.setVisibility(View.GONE);
            tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_CCCCCC));
            ivStoke.setVisibility(View.GONE);
            ivComplete.setVisibility(View.VISIBLE);
        } else if (item.getMissionStatus() == 1) {
            ivLock.setVisibility(View.GONE);
            tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_FFAC35));
            ivStoke.setVisibility(View.VISIBLE);
            ivComplete.setVisibility(View.GONE);
        } else {//不可领取
            tvDay.setTextColor(tvDay.getResources().getColor(R.color.color_CCCCCC));
            ivStoke.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            ivLock.setVisibility(View.VISIBLE);
        }
        String picUrl = item.getPicUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            // The split happens at the first underscore only, so all the text after it is used as
            // the url.
            String[] split = picUrl.split("_", 2);
            // For a picUrl of "1_abc.png", split is ["1", "abc.png"], so "abc.png" is loaded. A
            // prefix other than "1" or "2" leaves both views exactly as the last bind set them.
            if (split[0].equals("1")) {
                ImageLoader.loadWithError(ivSrc.getContext(), split[1], ivSrc, R.drawable.ic_default_circle_avatar);
                ivSrc.setVisibility(View.VISIBLE);
                svgaImageView.setVisibility(View.GONE);
            } else if (split[0].equals("2")) {
                // This branch does not change ivSrc's visibility. A recycled cell that last used
                // prefix "1" keeps showing its still image under the animation.
                playSvga(split[1], svgaImageView);
            }
        }
        // The int addition runs before the string join, so position 0 gives "1day" rather than
        // "01day".
        tvDay.setText(helper.getLayoutPosition() + 1 + "day");
    }

    /*** 解析播放svg特效**/
    private void playSvga(String svgUrl, final SVGAImageView svgaImageView) {
        // decodeFromURL fetches and parses the file off the calling path and reports the result
        // through the callback. A malformed URL string makes new URL throw, and the catch below
        // logs that exception.
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        try {
            parser.decodeFromURL(new URL(svgUrl), new SVGAParser.ParseCallback() {
                @Override
                public void onError() {
                    // On a failed download or parse, only the background is set to the default
                    // avatar. The view's visibility stays unchanged.
                    svgaImageView.setBackgroundResource(R.drawable.ic_default_circle_avatar);
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                    svgaImageView.setVisibility(View.VISIBLE);

                    // Fades the view in from fully transparent over 800 ms, starting as soon as
                    // the animation begins playing.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(svgaImageView, "alpha", 0.0f, 2.0f).setDuration(800);
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    objectAnimator.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
