/*
 * Fills each room card of the country room list from a HomeRoom: country flag, user and rank
 * badges, room label, title, online count, either the notice or the owner's nick, the room image
 * and at most one game badge. convert runs on every bind and sets visibility in both branches of
 * each choice, so a recycled view does not keep the previous room's state.
 */
package com.velnonex.live.ui.page.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import java.util.List;

public class RoomListAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;

    @SuppressLint("ResourceType")
    public RoomListAdapter(List<HomeRoom> roomList, Context context) {
        super(R.layout.adapter_find_list_item, roomList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        UserInfoViewHelper.INSTANCE.setCountry(helper.getView(R.id.iv_home_item_country), null, item.getCountryCode());
        UserInfoViewHelper.INSTANCE.setGreyVipIcon((ImageView) helper.getView(R.id.iv_user_type), item.getDefUser());//标识
        UserInfoViewHelper.INSTANCE.setRoomHotIcon((ImageView) helper.getView(R.id.iv_top_rank),item.getRankTag(), item.getRanking());//房间排名榜
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(helper.getView(R.id.tv_room_type),item.getRoomTag());//房间类型
        // 头像正中间的在线动画
        ImageView ivOnlineAnim = helper.getView(R.id.iv_online_anim);
        ImageLoader.loadResource(ivOnlineAnim.getContext(), R.drawable.ic_new_online, ivOnlineAnim);

        helper.setText(R.id.tv_room_title, item.getTitle());
        // Appending an empty string passes text; an int passed to the holder's setText would be
        // read as a string resource id.
        helper.setText(R.id.tv_room_count, item.getOnlineNum() + "");
        TextView textAnnouncement = helper.getView(R.id.tv_room_announcement);
        NiceImageView niceImageView = helper.getView(R.id.iv_home_bottom_header);
        TextView tv_home_bottom_name = helper.getView(R.id.tv_home_bottom_name);
        // A non-null notice, even an empty one, replaces the nick line, and the small header image
        // stays hidden in both cases.
        if (item.getRoomNotice() != null) {
            textAnnouncement.setVisibility(View.VISIBLE);
            niceImageView.setVisibility(View.GONE);
            tv_home_bottom_name.setVisibility(View.GONE);
            textAnnouncement.setText(item.getRoomNotice());
        } else {
            textAnnouncement.setVisibility(View.GONE);
            niceImageView.setVisibility(View.GONE);
            tv_home_bottom_name.setVisibility(View.VISIBLE);
            tv_home_bottom_name.setText(item.getNick());

        }
        ImageView ivRoomImg = helper.getView(R.id.iv_room_img);
        ImageLoader.loadWithError(mContext, item.getAvatar(), ivRoomImg, R.drawable.ic_default_avatar);

        // 游戏相关标识
        ImageView ivTurntableFirst = helper.getView(R.id.iv_turntable_first);
        ImageView ivPk = helper.getView(R.id.iv_pk);
        ImageView ivLudo = helper.getView(R.id.iv_ludo);
        ImageView ivJewelBox = helper.getView(R.id.jewel_box);
        // Badges follow a fixed order: turntable status 1, then PK, then ludo, then the treasure
        // box, and all the others are hidden, so a room that is both PK and ludo shows only PK.
        if (item.getTurnplateStatus() == 1) {
            ivTurntableFirst.setVisibility(View.VISIBLE);
            ivPk.setVisibility(View.GONE);
            ivLudo.setVisibility(View.GONE);
            ivJewelBox.setVisibility(View.GONE);
        } else {
            ivTurntableFirst.setVisibility(View.GONE);
            if(item.isPk()){
                ivPk.setVisibility(View.VISIBLE);
                ivLudo.setVisibility(View.GONE);
                ivJewelBox.setVisibility(View.GONE);
            }else {
                ivPk.setVisibility(View.GONE);
                if(item.isLudo()) {
                    ivLudo.setVisibility(View.VISIBLE);
                    ivJewelBox.setVisibility(View.GONE);
                }else{
                    ivLudo.setVisibility(View.GONE);
                    if(item.isTreasureCharge()) {
                        ivJewelBox.setVisibility(View.VISIBLE);
                        // The box image is looked up by name from the level: level 3 looks for
                        // mipmap ic_room_jewel_box_level3 in this app's package, and getIdentifier
                        // returns 0 when no such resource exists.
                        int resId = mContext.getResources().getIdentifier("ic_room_jewel_box_level"+item.getBoxLevel(),"mipmap",mContext.getPackageName());
                        ivJewelBox.setImageResource(resId);
                    }else{
                        ivJewelBox.setVisibility(View.GONE);
                    }
                }
            }
        }

    }
}
