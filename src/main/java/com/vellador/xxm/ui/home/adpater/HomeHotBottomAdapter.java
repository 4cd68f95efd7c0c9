/*
 * Binds hot rooms to a two-column card list: a square cover sized from the screen width, title,
 * online count, owner nick and avatar, country flag, room label, user-type and rank icons. Tapping
 * the card opens the room through Navigator, using the Context given to the constructor.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.navigation.Navigator;

import java.util.List;

public class HomeHotBottomAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    /**
     * Used only to open the room on click; image loading uses the base adapter's mContext.
     */
    private Context context;

    public HomeHotBottomAdapter(List<HomeRoom> temp, Context context) {
        super(R.layout.item_newroom_view, temp);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRoom item) {

        ImageView mImageView = helper.getView(R.id.iv_room_img);
        ViewGroup.LayoutParams lps = mImageView.getLayoutParams();
        // Screen width minus 40dp, split in two, gives a square cover per column. For example,
        // 1080px at density 3 gives (1080 - 120) / 2 = 480px.
        int itemWidth = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(40));
        itemWidth = itemWidth / 2;
        lps.height = itemWidth;
        lps.width = itemWidth;

        mImageView.setLayoutParams(lps);
        // The same avatar URL is loaded here as the cover and again below as the owner's round
        // avatar.
        ImageLoader.loadWithError(mContext, item.getAvatar(), mImageView, R.drawable.ic_default_avatar);

        ((TextView) helper.getView(R.id.tv_room_title)).setText(item.getTitle() + "");

        ((TextView) helper.getView(R.id.tv_room_count)).setText(item.getOnlineNum() + "");

        ((TextView) helper.getView(R.id.tv_home_bottom_name)).setText(item.getNick());
        // The label text and look are chosen from the room tag code by UserInfoViewHelper.
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(helper.getView(R.id.tv_room_type), item.getRoomTag());

        ImageLoader.loadResource(mContext, R.drawable.ic_new_online, (ImageView) helper.getView(R.id.iv_online_anim));
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_home_bottom_header), true);


        // The flag is picked from the room's country code; null is passed for the helper's second
        // argument.
        UserInfoViewHelper.INSTANCE.setCountry(helper.getView(R.id.iv_home_item_country), null,item.getCountryCode());

        // The listener is set on every bind and captures this item, so recycled views always open
        // the room they currently show.
        helper.getView(R.id.rl_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigator.INSTANCE.openRoom(context, item.getUid(), item.getAvatar());

            }
        });
        ImageView mIvUserType = helper.getView(R.id.iv_user_type);
        ImageView mIvRoomHot = helper.getView(R.id.iv_top_rank);
        // Badge and rank icon choices, including hiding them, are left to UserInfoViewHelper.
        UserInfoViewHelper.INSTANCE.setUserTypeIcon(mIvUserType, item.getDefUser());
        UserInfoViewHelper.INSTANCE.setRoomHotIcon(mIvRoomHot, item.getRankTag(), item.getRanking());


    }
}
