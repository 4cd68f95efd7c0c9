/*
 * Fills the item_common_user_info_list row layout for each recommended user with the following
 * data: avatar, id, gender, level, country, nickname, online status and an action button. The
 * button's label depends on the item's fansRelation value. Taps on the avatar or the content area
 * open that user's profile through UserNavigator. The button tap is only registered as a child
 * click, so the owner of the adapter handles it through BaseQuickAdapter's item child click
 * listener.
 */
package com.vellador.xxm.ui.home.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.RecommendAllInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

public class HomeRecommendAttentionAdapter extends BaseQuickAdapter<RecommendAllInfo.RecommendUsersBean, BaseViewHolder> {

    public HomeRecommendAttentionAdapter() {
        super(R.layout.item_common_user_info_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendAllInfo.RecommendUsersBean item) {
        // A null relation is written back into the item as "0" so that the equals call below
        // cannot throw. The item therefore keeps "0" after the first bind.
        if(item.getFansRelation() == null) {
            item.setFansRelation("0");
        }
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadCenterCrop(avatar.getContext(), item.getAvatar(), avatar, R.drawable.ic_default_circle_avatar);
        avatar.setOnClickListener(v->onAvatarClick(item, v));

        // The nickname view gets the user id here. The setNickname call further down writes to the
        // same view again, so the later call decides what finally shows.
        UserInfoViewHelper.INSTANCE.setUserId((TextView) helper.getView(R.id.nickname), String.valueOf(item.getErbanNo()));
        UserInfoViewHelper.INSTANCE.setGender(helper.getView(R.id.iv_gender), null, item.getGender());
        UserInfoViewHelper.INSTANCE.setErbanNoLevel((ImageView) helper.getView(R.id.iv_erbanNoLevel), item.getErbanNoLevel());
        UserInfoViewHelper.INSTANCE.setUserId((TextView) helper.getView(R.id.tv_erban_id), String.valueOf(item.getErbanNo()));
        UserInfoViewHelper.INSTANCE.setCountry((ImageView) helper.getView(R.id.iv_country_icon), null, item.getCountryCode());
        UserInfoViewHelper.INSTANCE.setNickname((TextView) helper.getView(R.id.nickname), item.getMemberLevel(), item.getNick());
        UserInfoViewHelper.INSTANCE.setOnlineStatus((DrawableTextView) helper.getView(R.id.dt_onlineStatus), item.getOnlineStatus(), item.getGender());
        DrawableTextView btnAction = helper.getView(R.id.btn_action);
        // The button is forced visible on every bind, and addOnClickListener routes its taps to
        // the adapter's child-click callback instead of handling them here.
        helper.setVisible(R.id.btn_action,true);
        helper.addOnClickListener(R.id.btn_action);
        // Only the exact string "0" selects fans_focus. Any other value, for example "1", shows
        // had_focus_ta.
        if (item.getFansRelation().equals("0")) {
            btnAction.setText(mContext.getString(R.string.fans_focus));
        } else {
            btnAction.setText(mContext.getString(R.string.had_focus_ta));
        }
        // The content area and the avatar both open the same profile by uid.
        helper.getView(R.id.ll_content).setOnClickListener(v->onContentClick(item, v));
    }

    private void onContentClick(RecommendAllInfo.RecommendUsersBean item, View v) {
        UserNavigator.openUserProfile(mContext, item.getUid());
    }

    private void onAvatarClick(RecommendAllInfo.RecommendUsersBean item, View v) {
        UserNavigator.openUserProfile(mContext, item.getUid());
    }
}
