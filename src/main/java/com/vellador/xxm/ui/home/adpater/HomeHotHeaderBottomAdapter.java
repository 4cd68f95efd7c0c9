/*
 * Binds hot rooms to wide header cards. Each card shows the cover, title and online count, and
 * either the room notice or the owner's nick. It also shows optional experience and charm avatars,
 * room label, country flag, user-type and rank icons, a single activity badge and a medal text.
 * Tapping a card opens the room through Navigator. An optional OnFirstAttachedListener is told
 * whenever the holder at position 0 is attached to the window.
 */
package com.vellador.xxm.ui.home.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.List;

public class HomeHotHeaderBottomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    /**
     * Used for the display metrics in the constructor and to open rooms on click.
     */
    private Context context;
    private int itemWidth;

    private OnFirstAttachedListener attachListener;

    @SuppressLint("ResourceType")
    public HomeHotHeaderBottomAdapter(List<HomeRoom> hot_room, Context context) {
        super(R.layout.item_hot_header_bottom_view, hot_room);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels minus 136dp. For example, 1080px at density 3 gives 1080 - 408 =
        // 672px.
        itemWidth = dm.widthPixels - DensityUtil.dp2px(context, 136.0F);


    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRoom item) {

        CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) helper.getView(R.id.iv_room_img);
        ImageLoader.loadWithError(mContext, item.getAvatar(), imageView, R.drawable.ic_default_room_cover);

        ((TextView) helper.getView(R.id.tv_room_title)).setText(item.getTitle() + "");

        ((TextView) helper.getView(R.id.tv_room_count)).setText(item.getOnlineNum() + "");


        // In this adapter, setGone(id, true) makes the view visible and false makes it GONE. A
        // non-null notice, even an empty one, shows the announcement and hides the nick. The owner
        // avatar header is hidden in both branches.
        if (item.getRoomNotice() != null) {
            helper.setGone(R.id.tv_room_announcement, true);
            helper.setGone(R.id.iv_home_bottom_header, false);
            helper.setGone(R.id.tv_home_bottom_name, false);
            helper.setText(R.id.tv_room_announcement, item.getRoomNotice());
        } else {
            helper.setGone(R.id.tv_room_announcement, false);
            helper.setGone(R.id.iv_home_bottom_header, false);
            helper.setGone(R.id.tv_home_bottom_name, true);
            ((TextView) helper.getView(R.id.tv_home_bottom_name)).setText(item.getNick());
        }

        // Each of the experience and charm frames is shown only when its avatar URL is non-null,
        // and it is hidden otherwise, so recycled holders do not keep an old avatar.
        if (item.getExperienceAvatar() != null) {
            helper.setGone(R.id.fr_exper_avatar, true);
            ImageLoader.loadAvatar(mContext, item.getExperienceAvatar(), (ImageView) helper.getView(R.id.iv_exper_avatar), true);
        } else {
            helper.setGone(R.id.fr_exper_avatar, false);
        }

        if (item.getCharmAvatar() != null) {
            helper.setGone(R.id.fr_charm_avatar, true);
            ImageLoader.loadAvatar(mContext, item.getCharmAvatar(), (ImageView) helper.getView(R.id.iv_charm_avatar), true);
        } else {
            helper.setGone(R.id.fr_charm_avatar, false);
        }
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(helper.getView(R.id.tv_room_type), item.getRoomTag());

        ImageView ivItemCountryImg = (ImageView) helper.getView(R.id.iv_home_item_country);
        UserInfoViewHelper.INSTANCE.setCountry(ivItemCountryImg, null, item.getCountryCode());


        helper.getView(R.id.rl_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.INSTANCE.openRoom(context, item.getUid(), item.getAvatar());

            }
        });
        ImageView mIvUserType = helper.getView(R.id.iv_user_type);
        ImageView mIvRoomHot = helper.getView(R.id.iv_top_rank);
        UserInfoViewHelper.INSTANCE.setUserTypeIcon(mIvUserType, item.getDefUser());
        UserInfoViewHelper.INSTANCE.setRoomHotIcon(mIvRoomHot, item.getRankTag(), item.getRanking());

        ImageView boxImg = helper.getView(R.id.jewel_box);
        ImageView turntableView = helper.getView(R.id.iv_turntable_first);
        ImageView iv_pk = helper.getView(R.id.iv_pk);
        ImageView iv_ludo = helper.getView(R.id.iv_ludo);

        // The four badges follow a fixed priority: turntable status 1, then PK, then Ludo, then
        // the treasure box, with at most one visible. For example, a room that is both PK and Ludo
        // shows only the PK badge.
        if (item.getTurnplateStatus() == 1) {
            turntableView.setVisibility(View.VISIBLE);
            iv_pk.setVisibility(View.GONE);
            iv_ludo.setVisibility(View.GONE);
            boxImg.setVisibility(View.GONE);
        } else {
            turntableView.setVisibility(View.GONE);
            if (item.isPk()) {
                iv_pk.setVisibility(View.VISIBLE);
                iv_ludo.setVisibility(View.GONE);
                boxImg.setVisibility(View.GONE);
            } else {
                iv_pk.setVisibility(View.GONE);
                if (item.isLudo()) {
                    iv_ludo.setVisibility(View.VISIBLE);
                    boxImg.setVisibility(View.GONE);
                } else {
                    iv_ludo.setVisibility(View.GONE);
                    if (item.isTreasureCharge()) {
                        boxImg.setVisibility(View.VISIBLE);
                        // The drawable is looked up by name, so box level 3 resolves
                        // "ic_room_jewel_box_level3" in mipmap. getIdentifier returns 0 when no
                        // drawable has that name.
                        int resId = mContext.getResources().getIdentifier("ic_room_jewel_box_level" + item.getBoxLevel(), "mipmap", mContext.getPackageName());
                        boxImg.setImageResource(resId);
                    } else {
                        boxImg.setVisibility(View.GONE);
                    }
                }
            }
        }
        TextView tv_medal = helper.getView(R.id.tv_medal);
        // Clearing the text on empty input stops a recycled holder from showing the previous
        // room's medal.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            tv_medal.setText("");
        } else {
            UiUtilsKt.setMedalText(tv_medal, item.getMedalImgStr());
        }
    }

    public void setOnFirstAttachedListener(OnFirstAttachedListener listener) {
        this.attachListener = listener;
    }

    /**
     * getPosition gives the holder's layout position. The listener therefore fires each time the
     * first item is attached again, such as after scrolling back to the top, not only the first
     * time.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getPosition() == 0 && attachListener != null) {
            attachListener.onFirstAttached();
        }
    }

    public interface OnFirstAttachedListener {
        public void onFirstAttached();
    }
}
