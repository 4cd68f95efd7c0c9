/*
 * Renders a ranking list of couples. Each row shows the rank number, both partners' avatars,
 * names, VIP icons, a total count, a level-based heart background and an optional SVGA animation
 * per side. convert binds a row and starts an asynchronous SVGA decode for each side that has a
 * URL. When a decode finishes, the URL is stored in the SVGA view's tag. onViewAttachedToWindow
 * later replays the animation from that tag, and onViewRecycled stops it. Every bound holder is
 * marked non-recyclable in onBindViewHolder. Each row's position is offset by the header count.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.vellador.xxm.utils.UserNavigator;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.zalbevia.bean.RankingCpInfo;
import com.zalbevia.bean.RankingInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class RankingCpListAdapter extends BaseQuickAdapter<RankingInfo, BaseViewHolder> {
    private int itemWidth;
    private int itemHeight;
    private Context context;
    /**
     * Holds whatever view was last passed to setHeaderView.
     */
    private View headerView;
    /**
     * One parser per side, shared by every row, so all left-side decodes go through leftSvgaParser
     * and all right-side decodes through rightSvgaParser.
     */
    SVGAParser leftSvgaParser;
    SVGAParser rightSvgaParser;

    public RankingCpListAdapter(int layoutResId, Context context, int itemWidth, int itemHeight) {
        super(layoutResId);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        leftSvgaParser = new SVGAParser(context);
        rightSvgaParser = new SVGAParser(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingInfo item) {
        // The outer try below swallows any exception, so a failure part way through leaves the row
        // only partly bound.
        if (item == null) return;

        try {
            TextView rankingNumber = helper.getView(R.id.ranking_number);
            ImageView ivAvatarLeft = helper.getView(R.id.iv_user_avatar_left);
            final SVGAImageView svgaUserLeft = helper.getView(R.id.svga_user_left);
            TextView tvGiftName = helper.getView(R.id.tv_giftName);
            TextView tvCpLevelTips = helper.getView(R.id.tv_cp_level_tips);
            ImageView ivAvatarRight = helper.getView(R.id.iv_user_avatar_right);
            final SVGAImageView svgaUserRight = helper.getView(R.id.svga_user_Right);
            TextView tvUserRightNick = helper.getView(R.id.tv_user_right_nick);
            ImageView ivCpLove = helper.getView(R.id.ivCpLove);

            final RankingCpInfo userCp = item.getCoupleDto();

            int cpLevel = 0;
            // A null couple object makes getLevel throw, which falls back to level 0.
            try {
                cpLevel = userCp.getLevel();
            } catch (Exception e) {
                e.printStackTrace();
                cpLevel = 0;
            }
            // Only levels 1 to 5 set a heart background. Any other level, including 0, leaves the
            // background untouched.
            if (cpLevel == 1) {
                ivCpLove.setBackgroundResource(R.mipmap.ic_user_cp_love_bg1);
            } else if (cpLevel == 2) {
                ivCpLove.setBackgroundResource(R.mipmap.ic_user_cp_love_bg2);
            } else if (cpLevel == 3) {
                ivCpLove.setBackgroundResource(R.mipmap.ic_user_cp_love_bg3);
            } else if (cpLevel == 4) {
                ivCpLove.setBackgroundResource(R.mipmap.ic_user_cp_love_bg4);
            } else if (cpLevel == 5) {
                ivCpLove.setBackgroundResource(R.mipmap.ic_user_cp_love_bg5);
            }

            // Gives a 1-based rank that ignores header rows. For example, with one header the
            // first data row has adapter position 1, so its rank is 1 - 1 + 1 = 1.
            final int number = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
            // Ranks 1, 2 and 3 each get their own colour and ranks above 3 get "#FFFFFF". A rank
            // of 0 or below keeps the current colour.
            if (number == 1) {
                rankingNumber.setTextColor(Color.parseColor("#FFDC00"));
            }
            if (number == 2) {
                rankingNumber.setTextColor(Color.parseColor("#D1D1D1"));
            }
            if (number == 3) {
                rankingNumber.setTextColor(Color.parseColor("#DA5656"));
            } else if (number > 3) {
                rankingNumber.setTextColor(Color.parseColor("#FFFFFF"));
            }
            rankingNumber.setText(String.valueOf(number));

            // Once userCp is dereferenced here, a null couple object throws, and the outer catch
            // stops the rest of the bind.
            tvGiftName.setText(userCp.getLeftName());
            tvUserRightNick.setText(userCp.getRightName());
            tvCpLevelTips.setText(NumberFormatter.formatInt(userCp.getTotalNum()));
            ImageLoader.loadAvatar(mContext, userCp.getLeftAvatar(), ivAvatarLeft,true);
            ImageLoader.loadAvatar(mContext, userCp.getRightAvatar(), ivAvatarRight, true);
            try {
                // The view is shown straight away and filled only when the decode completes. An
                // empty URL hides it instead.
                if (!TextUtils.isEmpty(userCp.getLeftVggUrl())) {
                    svgaUserLeft.setVisibility(View.VISIBLE);
                    // new URL throws MalformedURLException for a bad string. The catch below wraps
                    // both sides, so a bad left URL also skips the right side.
                    leftSvgaParser.decodeFromURL(new URL(userCp.getLeftVggUrl()), new SVGAParser.ParseCallback() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaUserLeft.setImageDrawable(drawable);
                            svgaUserLeft.startAnimation();
                            // The tag is the URL that onViewAttachedToWindow uses to restart
                            // playback.
                            svgaUserLeft.setTag(userCp.getLeftVggUrl());
                            // The holder's position is read again at completion time, so
                            // visibility follows the item now at that position and not the one
                            // captured when the decode started.
                            int selectPos = helper.getPosition() - getHeaderLayoutCount();
                            RankingInfo selectItem = getData().get(selectPos);
                            if (TextUtils.isEmpty(selectItem.getCoupleDto().getLeftVggUrl())) {
                                svgaUserLeft.setVisibility(View.INVISIBLE);
                            } else {
                                svgaUserLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    svgaUserLeft.setVisibility(View.INVISIBLE);
                }
                // Mirrors the left side, using the right parser, URL and view.
                if (!TextUtils.isEmpty(userCp.getRightVggUrl())) {
                    svgaUserRight.setVisibility(View.VISIBLE);
                    rightSvgaParser.decodeFromURL(new URL(userCp.getRightVggUrl()), new SVGAParser.ParseCallback() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaUserRight.setImageDrawable(drawable);
                            svgaUserRight.startAnimation();
                            // Stored in the tag for replay on reattach.
                            svgaUserRight.setTag(userCp.getRightVggUrl());
                            // Visibility is checked against the item now at this position.
                            int selectPos = helper.getPosition() - getHeaderLayoutCount();
                            RankingInfo selectItem = getData().get(selectPos);
                            if (TextUtils.isEmpty(selectItem.getCoupleDto().getRightVggUrl())) {
                                svgaUserRight.setVisibility(View.INVISIBLE);
                            } else {
                                svgaUserRight.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } else {
                    svgaUserRight.setVisibility(View.INVISIBLE);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Each avatar opens the profile of its own partner, using the uid from the couple
            // captured at bind time.
            ivAvatarLeft.setOnClickListener(view -> {
                onLeftAvatarClick(userCp, view);
            });
            ivAvatarRight.setOnClickListener(view -> {
                onRightAvatarClick(userCp, view);
            });

            // The VIP icons are set last, so they are skipped if anything above throws.
            UserInfoViewHelper.INSTANCE.setVipIcon((ImageView) helper.getView(R.id.iv_vip_left), userCp.getLeftMemberLevel());
            UserInfoViewHelper.INSTANCE.setVipIcon((ImageView) helper.getView(R.id.iv_vip_right), userCp.getRightMemberLevel());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the left partner's profile with the context given to the constructor.
     */
    private void onLeftAvatarClick(RankingCpInfo userCp, View view) {
        UserNavigator.openUserProfile(context, userCp.getLeftUid());
    }

    /**
     * Opens the right partner's profile.
     */
    private void onRightAvatarClick(RankingCpInfo userCp, View view) {
        UserNavigator.openUserProfile(context, userCp.getRightUid());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        try {


            SVGAImageView svgaUserLeft = holder.getView(R.id.svga_user_left);
            SVGAImageView svgaUserRight = holder.getView(R.id.svga_user_Right);
            svgaUserLeft.stopAnimation();
            svgaUserRight.stopAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int setHeaderView(View header) {
        headerView = header;
        return super.setHeaderView(header);
    }

    @Override
    public void setNewData(List<RankingInfo> data) {
        super.setNewData(data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setIsRecyclable(false);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {


            SVGAImageView svgaUserLeft = holder.getView(R.id.svga_user_left);
            SVGAImageView svgaUserRight = holder.getView(R.id.svga_user_Right);
            SvgaAnimHelper svgaAnimHelper = SvgaAnimHelper.getInstance(context);
            String leftUrl = (String) svgaUserLeft.getTag();
            String rightUrl = (String) svgaUserRight.getTag();

            if (!TextUtils.isEmpty(leftUrl)) {
                // The left view is shown before playback starts.
                svgaUserLeft.setVisibility(View.VISIBLE);
                svgaAnimHelper.playUrlAnim(context, svgaUserLeft, (String) svgaUserLeft.getTag());
            } else {
                svgaUserLeft.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(rightUrl)) {
                // On the right side, playback starts before the view is shown.
                svgaAnimHelper.playUrlAnim(context, svgaUserRight, (String) svgaUserRight.getTag());
                svgaUserRight.setVisibility(View.VISIBLE);
            } else {
                svgaUserRight.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
