/*
 * Turns each TopThreeCard into a card view for a marquee. generateMarqueeItemView inflates the
 * card layout, sets the title and hands each of the three avatar slots to loadAvatar. loadAvatar
 * hides a slot that has no avatar and otherwise shows it and loads the image.
 */
package com.velnonex.live.ui.page.home.discover.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.pelridor.erban.R;
import com.vellador.xxm.utils.ImageLoader;
import com.velnonex.live.ui.page.home.activity.bean.TopThreeCard;

/**
 * One marquee card per country board: its title and the avatars of its top three.
 */
public class CountryRankAdapter extends MarqueeFactory<ConstraintLayout, TopThreeCard> {

    public CountryRankAdapter(Context context) {
        super(context);
    }

    @Override
    public ConstraintLayout generateMarqueeItemView(TopThreeCard data) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // a parent at this point.
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_country_rank_card, null);
        ((TextView) view.findViewById(R.id.tv_rank_title)).setText(data.getTitle());
        loadAvatar(view.findViewById(R.id.iv_rank_first), data.getFirstAvatar());
        loadAvatar(view.findViewById(R.id.iv_rank_second), data.getSecondAvatar());
        loadAvatar(view.findViewById(R.id.iv_rank_third), data.getThirdAvatar());
        return view;
    }

    /** A board with fewer than three users leaves the empty places hidden. */
    private void loadAvatar(ImageView imageView, String avatar) {
        // Only null hides the slot; an empty string still shows it and is passed to the loader.
        if (avatar == null) {
            imageView.setVisibility(android.view.View.GONE);
            return;
        }
        imageView.setVisibility(android.view.View.VISIBLE);
        ImageLoader.loadAvatar(mContext, avatar, imageView, true);
    }
}
