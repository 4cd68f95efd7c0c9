/*
 * Binds each fan entry to the shared user-row layout, filling the same profile fields as the other
 * user lists and styling a follow button by the fan's isFan flag. Button and content taps are not
 * handled here. They are registered as child clicks through addOnClickListener, so they reach
 * whatever item-child click listener the owner sets on the base adapter. Avatar taps open the
 * profile directly. The button is hidden on the row whose uid matches the logged-in uid from
 * IAuthCore.
 */
package com.vellador.xxm.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.FansInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.List;

/**
 * <p> 粉丝列表</p>
 *
 */
public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {

    private Context context;
    private int contentWidth;

    public FansViewAdapter(List<FansInfo> data, Context context) {
        super(R.layout.item_common_user_info_list, data);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width less 129dp in pixels, computed once here, so a later change in screen width
        // does not update it.
        contentWidth = dm.widthPixels - DensityUtil.dp2px(context, 129.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo item) {
        // A null item skips binding and leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadCenterCrop(avatar.getContext(), item.getAvatar(), avatar, R.drawable.ic_default_circle_avatar);
        avatar.setOnClickListener(v -> openUserProfile(item, v));

        UserInfoViewHelper viewHelper = UserInfoViewHelper.INSTANCE;

        viewHelper.setUserId(helper.getView(R.id.nickname), String.valueOf(item.getErbanNo()));


        //性别
        viewHelper.setGender(helper.getView(R.id.iv_gender), null, item.getGender());

        //ErbanNo等级
        viewHelper.setErbanNoLevel(helper.getView(R.id.iv_erbanNoLevel), item.getErbanNoLevel());

        //用户ID
        viewHelper.setUserId(helper.getView(R.id.tv_erban_id), String.valueOf(item.getErbanNo()));

        //国籍
        viewHelper.setCountry(helper.getView(R.id.iv_country_icon), null, item.getCountryCode());


        //昵称
        viewHelper.setNickname(helper.getView(R.id.nickname), item.getMemberLevel(), item.getNick());

        //在线状态
        viewHelper.setOnlineStatus(helper.getView(R.id.dt_onlineStatus), item.getOnlineStatus(), item.getGender());

        //会员图标
        viewHelper.setVipIcon(helper.getView(R.id.iv_user_memberlevel), item.getMemberLevel());


        DrawableTextView actionButton = helper.getView(R.id.btn_action);
        helper.addOnClickListener(R.id.btn_action);
        // A true isFan gives had_focus_ta text on shape_follow_normal_or with CCCCCC text; false
        // gives fans_focus on shape_follow_normal with white text. Each branch sets all three
        // properties, so a recycled row never mixes the two styles.
        if (item.isFan()) {
            actionButton.setText(context.getString(R.string.had_focus_ta));
            actionButton.setBackgroundResource(R.drawable.shape_follow_normal_or);
            actionButton.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        } else {
            actionButton.setText(context.getString(R.string.fans_focus));
            actionButton.setBackgroundResource(R.drawable.shape_follow_normal);
            actionButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The button is hidden when the current uid equals this item's uid, and shown for every
        // other user.
        if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == item.getUid()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        // Registers the content area and the button as child-click ids with the base adapter,
        // which passes the clicked view and position to its item-child listener.
        helper.addOnClickListener(R.id.ll_content).addOnClickListener(R.id.btn_action);
        TextView tvTitle = helper.getView(R.id.tv_medal);
        // An empty or null medal string clears the text, so a recycled row drops the previous
        // user's medal.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            tvTitle.setText("");
        } else {
            UiUtilsKt.setMedalText(tvTitle, item.getMedalImgStr());
        }

    }

    private void openUserProfile(FansInfo info, View view) {
        // Opens the profile by the fan's uid; the tapped view is not used.
        UserNavigator.openUserProfile(context, info.getUid());
    }

}
