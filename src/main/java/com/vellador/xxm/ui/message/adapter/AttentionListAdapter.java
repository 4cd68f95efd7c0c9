/*
 * Binds each followed-user entry to a shared user-row layout, filling avatar, ID, gender, level,
 * country, nickname, online state, VIP icon and medal through UserInfoViewHelper. The base adapter
 * calls convert for each row it shows. Convert re-attaches every click handler on each bind, so a
 * recycled row always reports the item it currently displays. Avatar taps open the profile
 * directly. Taps on the action button and the content area go to the AttentionClickListener passed
 * to setListener, and are dropped until one is set.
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
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.AttentionInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.List;

/**
 * <p> 关注用户列表</p>
 *
 */
public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo.FollowListBean, BaseViewHolder> {


    /**
     * Holds the list given to the constructor, the same reference that is also handed to the base
     * adapter.
     */
    List<AttentionInfo.FollowListBean> followList;
    private int contentWidth;
    private Context context;
    private AttentionClickListener listener;

    public AttentionListAdapter(List<AttentionInfo.FollowListBean> data, Context context) {
        super(R.layout.item_common_user_info_list, data);
        this.followList = data;
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels less 129dp converted to pixels; at density 3.0 that is about
        // 387px, so a 1080px-wide screen gives roughly 693.
        contentWidth = dm.widthPixels - DensityUtil.dp2px(context, 129.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo.FollowListBean item) {
        // A null entry skips all binding, so the row keeps whatever it showed from its previous
        // bind.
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

        TextView actionButton = helper.getView(R.id.btn_action);
        actionButton.setText(context.getString(R.string.find_ta));
        // The button shows only when online status is 2 and follow power is non-zero: status 2
        // with power 1 shows it, while status 2 with power 0, or any other status, hides it. Every
        // branch sets visibility, so a recycled row never keeps another row's state.
        if (item.getOnlineStatus() == 2) {
            if (item.getFollowPower() == 0) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }


        // These lambdas capture this bind's item, and rebinding replaces them on recycled views.
        helper.setOnClickListener(R.id.btn_action, v -> onActionClicked(item, v))
                .setOnClickListener(R.id.ll_content, v -> onContentClicked(item, v));
        TextView tvTitle = helper.getView(R.id.tv_medal);
        // An empty or null medal string clears the text, so a recycled row does not keep the
        // previous user's medal.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            tvTitle.setText("");
        } else {
            UiUtilsKt.setMedalText(tvTitle, item.getMedalImgStr());
        }

    }

    private void openUserProfile(AttentionInfo.FollowListBean info, View view) {
        // Only the uid is used; the tapped view is ignored.
        UserNavigator.openUserProfile(context, info.getUid());
    }

    private void onActionClicked(AttentionInfo.FollowListBean info, View view) {
        if (listener != null) {
            listener.onActionClick(info);
        }
    }

    private void onContentClicked(AttentionInfo.FollowListBean info, View view) {
        if (listener != null) {
            listener.onContentClick(info);
        }
    }

    /**
     * Implemented by the host to handle the action button and the row content; both callbacks
     * receive the item that was bound when the handler was attached.
     */
    public interface AttentionClickListener {
        void onContentClick(AttentionInfo.FollowListBean info);

        void onActionClick(AttentionInfo.FollowListBean info);
    }

    public void setListener(AttentionClickListener listener) {
        this.listener = listener;
    }
}
