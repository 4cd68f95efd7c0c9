/*
 * Binds HomeRoom entries into room cards. Each card shows a cover, the title, the online count,
 * and either the room notice or the owner's avatar and nick. It can also show experience and charm
 * avatars, the room tag, the country, a user-type badge, a rank icon, and either a jewel box or a
 * turntable marker. Tapping a card opens the room through Navigator. A listener registered with
 * setListener is called whenever the row at position 0 is attached to the window.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import java.util.List;

public class FirstCountryRoomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {
    /**
     * Used only to open the room on click; all binding goes through the adapter's own mContext.
     */
    private Context context;

    public FirstCountryRoomAdapter(@Nullable List<HomeRoom> data, Context context) {
        super(R.layout.item_first_country_room_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        CustomRoundAngleImageView iv_room_img = helper.getView(R.id.iv_room_img);

        // The room avatar doubles as the cover, and the default drawable is shown if loading
        // fails.
        ImageLoader.loadWithError(mContext, item.getAvatar(),
                iv_room_img, R.drawable.ic_home_list_default);
        TextView tv_room_title = helper.getView(R.id.tv_room_title);
        tv_room_title.setText(item.getTitle() + "");
        TextView tv_room_count = helper.getView(R.id.tv_room_count);
        // Appending an empty string hands setText text rather than a number.
        tv_room_count.setText(item.getOnlineNum() + "");

        // A member level of exactly 0 gets the first title colour; any other value, negative ones
        // included, gets the second.
        if (item.getMemberLevel() == 0) {
            helper.setTextColor(R.id.tv_room_title, mContext.getResources().getColor(R.color.color_1A1A1A));
        } else {
            helper.setTextColor(R.id.tv_room_title, mContext.getResources().getColor(R.color.color_FFC059));
        }

        // In BaseViewHolder, setGone's flag means visible: true shows the view, false sets it
        // GONE. With a notice, the announcement replaces the owner avatar and nick. Without one,
        // the avatar and nick come back and are loaded.
        if (item.getRoomNotice() != null) {
            helper.setGone(R.id.tv_room_announcement, true);
            helper.setGone(R.id.iv_home_bottom_header, false);
            helper.setGone(R.id.tv_home_bottom_name, false);
            helper.setText(R.id.tv_room_announcement, item.getRoomNotice());
        } else {
            helper.setGone(R.id.tv_room_announcement, false);
            helper.setGone(R.id.iv_home_bottom_header, true);
            helper.setGone(R.id.tv_home_bottom_name, true);
            ImageLoader.loadAvatar(mContext, item.getAvatar(),
                    (ImageView) helper.getView(R.id.iv_home_bottom_header), true);
            TextView tv_home_bottom_name = helper.getView(R.id.tv_home_bottom_name);
            tv_home_bottom_name.setText(item.getNick());
        }

        // Experience avatar
        if (item.getExperienceAvatar() != null) {
            // Each optional avatar frame is shown or hidden on every bind, so a recycled row never
            // keeps another room's avatar.
            helper.setGone(R.id.fr_exper_avatar, true);
            ImageLoader.loadAvatar(mContext, item.getExperienceAvatar(),
                    (ImageView) helper.getView(R.id.iv_exper_avatar), true);
        } else {
            helper.setGone(R.id.fr_exper_avatar, false);
        }

        // Charm avatar
        if (item.getCharmAvatar() != null) {
            helper.setGone(R.id.fr_charm_avatar, true);
            ImageLoader.loadAvatar(mContext, item.getCharmAvatar(),
                    (ImageView) helper.getView(R.id.iv_charm_avatar), true);
        } else {
            helper.setGone(R.id.fr_charm_avatar, false);
        }

        // Online animation
        ImageLoader.loadResource(mContext, R.drawable.ic_new_online,
                (ImageView) helper.getView(R.id.iv_online_anim));

        // Room type label
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(helper.getView(R.id.tv_room_type), item.getRoomTag());

        // Country
        UserInfoViewHelper.INSTANCE.setCountry((ImageView) helper.getView(R.id.iv_home_item_country), null,
                item.getCountryCode());

        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the room it currently shows.
        helper.getView(R.id.rl_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.INSTANCE.openRoom(context, item.getUid(), item.getAvatar());
            }
        });
        // User type badge
        ImageView iv_user_type = helper.getView(R.id.iv_user_type);
        ImageView iv_top_rank = helper.getView(R.id.iv_top_rank);
        // Only user types 2, 4 and 5 have a badge; every other value hides the view.
        if (item.getDefUser() == 2) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_2);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 4) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_4);
            iv_user_type.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 5) {
            iv_user_type.setImageResource(R.mipmap.ic_user_type_5);
            iv_user_type.setVisibility(View.VISIBLE);
        } else {
            iv_user_type.setVisibility(View.GONE);
        }

        UserInfoViewHelper.INSTANCE.setRoomHotIcon(iv_top_rank, item.getRankTag(), item.getRanking());

        ImageView jewelBox = helper.getView(R.id.jewel_box);
        ImageView iv_turntable_first = helper.getView(R.id.iv_turntable_first);
        // A treasure charge takes priority: it hides the turntable whatever the turnplate status
        // is.
        if (item.isTreasureCharge()) {
            iv_turntable_first.setVisibility(View.GONE);
            jewelBox.setVisibility(View.VISIBLE);
            Resources resources = mContext.getResources();
            // The mipmap is found by name, so box level 3 looks up "ic_room_jewel_box_level3".
            // getIdentifier returns 0 when no such resource exists.
            int boxIdentifier = resources.getIdentifier(
                    "ic_room_jewel_box_level" + item.getBoxLevel(), "mipmap",
                    mContext.getPackageName());
            jewelBox.setImageResource(boxIdentifier);
        } else {
            jewelBox.setVisibility(View.GONE);
            // The turntable marker appears only when turnplateStatus is 1 and there is no treasure
            // charge.
            if (item.getTurnplateStatus() == 1) {
                iv_turntable_first.setVisibility(View.VISIBLE);
            } else {
                iv_turntable_first.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the host learn when the first card comes into view.
     */
    public interface FirstItemAttachListener {
        void onFirstItemShown();
    }

    private FirstItemAttachListener listener;

    public void setListener(FirstItemAttachListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fires every time the row at position 0 is attached, so scrolling back to the top calls
        // the listener again.
        if (holder.getPosition() == 0) {
            FirstItemAttachListener l = listener;
            if (l != null) {
                l.onFirstItemShown();
            }
        }
    }
}
