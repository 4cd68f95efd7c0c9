/*
 * Binds each recommended room to an attention list item: the title, owner nick, online count, a
 * badge chosen from the user type, the avatar image, and a room label picked from the room tag.
 */
package com.vellador.xxm.ui.home.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.user.bean.RecommendAllInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

public class HomeAttentionAdapter extends BaseQuickAdapter<RecommendAllInfo.RecommendRoomsBean, BaseViewHolder> {


    public HomeAttentionAdapter() {
        super(R.layout.item_home_attention_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendAllInfo.RecommendRoomsBean item) {
        // Logs the whole item's toString on every bind, split into chunks under the adapter's
        // class name.
        LogUtil.logInfoChunked(HomeAttentionAdapter.class.getSimpleName(), "convert: attentionInfo" + item.toString());
        helper.setText(R.id.tv_room_title, item.getTitle());
        helper.setText(R.id.tv_nick, item.getNick());
        // Concatenating with "" turns the number into a String; setText with an int would instead
        // look up a string resource id.
        helper.setText(R.id.tv_menber_count, "" + item.getOnlineNum());
       ImageView mIvUserType = helper.getView(R.id.iv_user_type);

        // Only defUser values 2, 4 and 5 have badges. Any other value sets the badge to GONE, so
        // it also takes no space.
        if (item.getDefUser() == 2) {
            mIvUserType.setImageResource(R.mipmap.ic_user_type_2);
            mIvUserType.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 4) {
            mIvUserType.setImageResource(R.mipmap.ic_user_type_4);
            mIvUserType.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 5) {
            mIvUserType.setImageResource(R.mipmap.ic_user_type_5);
            mIvUserType.setVisibility(View.VISIBLE);
        } else {
            mIvUserType.setVisibility(View.GONE);
        }
        CustomRoundAngleImageView imageView = (CustomRoundAngleImageView) helper.getView(R.id.bg_image);
        // Falls back to the default avatar drawable when loading fails.
        ImageLoader.loadWithError(mContext, item.getAvatar(), imageView, R.drawable.ic_default_avatar);
UserInfoViewHelper.INSTANCE.setRoomLabelByCode(helper.getView(R.id.tv_room_type), item.getRoomTag());

    }
}
