/*
 * Renders each ActionDialogInfo as one banner page and picks its look from getAlertWinLoc: an SVGA
 * animation with two avatars, a single rounded avatar over a star icon, or a remote picture. A tap
 * on a page opens the item's skip URL in a web page. onBindView records the last loc 5 position in
 * selectedPosition, and onViewAttachedToWindow reads it back to restart that animation when a
 * matching page reattaches. Both paths go through playCpBanner, which decodes the asset
 * asynchronously with the shared parser set up in the constructor.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActionBannerAdapter extends BannerAdapter<ActionDialogInfo, ActionBannerAdapter.BannerViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter position of the most recently bound loc 5 item; -1 means none has been bound yet,
     * and onViewAttachedToWindow then does nothing.
     */
    private int selectedPosition = -1;
    /**
     * The same list handed to the banner superclass, kept so onViewAttachedToWindow can look an
     * item up by selectedPosition.
     */
    private List<ActionDialogInfo> items;
    private SVGAParser svgaParser;

    public ActionBannerAdapter(List<ActionDialogInfo> actionDialogInfos, Context context) {
        super(actionDialogInfos);
        this.context = context;
        this.items = actionDialogInfos;
        // The shared parser is initialized with the context here, before any bind can call
        // decodeFromAssets.
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(context);
    }

    /**
     * Only the first two users are used, so a list of three users animates users 0 and 1 and
     * ignores the third; fewer than two returns at once.
     */
    private void playCpBanner(ActionDialogInfo item, SVGAImageView svga) {
        if (item == null || item.getUserList() == null || item.getUserList().size() < 2) return;

        final String leftAvatar = item.getUserList().get(0).getAvatar();
        final String rightAvatar = item.getUserList().get(1).getAvatar();
        // Both avatars must pass RegexUtils.isURL, otherwise nothing is played.
        if (!RegexUtils.isURL(leftAvatar) || !RegexUtils.isURL(rightAvatar)) {
            return;
        }
        // Decoding is asynchronous, so the animation starts later in onComplete, after onBindView
        // has already made the view visible; the empty onError leaves the view as it was.
        svgaParser.decodeFromAssets("gift_box_cp_banner.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity entity = new SVGADynamicEntity();
                // The avatar URLs are bound to the image keys "tx1" and "tx2" in the SVGA asset,
                // left avatar first and right avatar second.
                entity.setDynamicImage(leftAvatar, "tx1");
                entity.setDynamicImage(rightAvatar, "tx2");
                SVGADrawable drawable = new SVGADrawable(videoItem, entity);
                svga.setImageDrawable(drawable);
                svga.setVisibility(View.VISIBLE);
                svga.startAnimation();
            }
        });
    }

    @Override
    public void onBindView(BannerViewHolder holder, ActionDialogInfo item, int position, int size) {
        // Rows are recycled across locs, so the SVGA view is hidden first and only a loc 5 item
        // with two users shows it again.
        holder.svgaView.setVisibility(View.GONE);
        if (item.getAlertWinLoc() == 5) {  // 本周cp
            holder.avatarView.setVisibility(View.GONE);
            selectedPosition = position;
            // A loc 5 item with at least two users shows the animation. Otherwise it falls back to
            // a static image.
            if (item.getUserList() != null && item.getUserList().size() >= 2) {
                holder.starIcon.setVisibility(View.GONE);
                holder.svgaView.setVisibility(View.VISIBLE);
                playCpBanner(item, holder.svgaView);
            } else {
                holder.starIcon.setVisibility(View.VISIBLE);
                holder.starIcon.setImageResource(R.drawable.ic_no_week_cp);
            }
        } else if (item.getAlertWinLoc() == 4) { // 本周明星
            holder.starIcon.setVisibility(View.VISIBLE);
            // A loc 4 item with a null or empty user list keeps the star icon visible but swaps in
            // the no-star image and hides the avatar.
            if (item.getUserList() != null && item.getUserList().size() != 0) {
                holder.avatarView.setVisibility(View.VISIBLE);
                String avatar = item.getUserList().get(0).getAvatar();
                ImageLoader.loadWithRoundedRadius(context, avatar, holder.avatarView, R.dimen.common_cover_round_size, R.drawable.ic_default_circle_avatar);
            } else {
                holder.avatarView.setVisibility(View.GONE);
                holder.starIcon.setImageResource(R.drawable.ic_no_week_star);
            }
        } else if (item.getAlertWinLoc() == 3) {
            holder.starIcon.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);
            // If the remote picture fails to load, the default avatar drawable is shown instead.
            ImageLoader.loadWithError(context, item.getAlertWinPic(), holder.starIcon, R.drawable.ic_default_avatar);
        }

        // The listener captures this bind's item, so a tap opens that item's skip URL; a null URL
        // makes the tap do nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSkipUrl() == null) return;
                CommonWebViewActivity.start(context, item.getSkipUrl());
            }
        });
    }

    @Override
    public ActionBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        FrameLayout view =  (FrameLayout) inflater.inflate(R.layout.banner_star_page_item, parent, false);
        // The inflated size is overridden so each page fills the banner in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public SVGAImageView svgaView;
        public ImageView starIcon, avatarView;

        public BannerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.fl_box);
            svgaView = view.findViewById(R.id.svga_activity);
            starIcon = view.findViewById(R.id.iv_star);
            avatarView = view.findViewById(R.id.iv_avatar);
        }
    }

    @Override
    public void onViewAttachedToWindow(ActionBannerAdapter.BannerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (selectedPosition == -1) return;
        int pos = holder.getPosition();
        // The animation restarts only when the reattached holder's position equals
        // selectedPosition + 1 and the recorded item has users; for selectedPosition 2 that is the
        // holder at position 3.
        if (pos == selectedPosition + 1 && items != null && items.get(selectedPosition).getUserList() != null && items.get(selectedPosition).getUserList().size() != 0) {
            playCpBanner(items.get(selectedPosition), holder.svgaView);
        }
    }
}
