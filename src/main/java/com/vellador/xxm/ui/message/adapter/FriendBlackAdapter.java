/*
 * Binds each UserModel to the shared user-row layout and reports taps on a whole row, with its
 * position, to a BlackItemClickListener. The profile fields are filled only for a non-null item.
 * The action button gets the room_bt_fun_01 label on every row but has no handler of its own here.
 * Avatar taps open the user's profile directly.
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
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

public class FriendBlackAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    private Context context;
    private int contentWidth;
    private BlackItemClickListener listener;


    /**
     * No list is passed, so the base adapter starts with no data until it is supplied through the
     * base adapter.
     */
    public FriendBlackAdapter(Context context) {
        super(R.layout.item_common_user_info_list);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        contentWidth = dm.widthPixels - DensityUtil.dp2px(context, 129.0F);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // This is set before the null check, so a row whose item is null still reports clicks,
        // passing null as the item.
        helper.itemView.setOnClickListener(v -> onItemViewClicked(helper, item, v));
        // A null item leaves avatar, text fields and medal as they were from the row's previous
        // bind.
        if (item != null) {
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

            TextView tvTitle = helper.getView(R.id.tv_medal);
            // An empty or null medal string clears the text, so a recycled row drops the previous
            // medal.
            if (TextUtils.isEmpty(item.getMedalImgStr())) {
                tvTitle.setText("");
            } else {
                UiUtilsKt.setMedalText(tvTitle, item.getMedalImgStr());
            }

        }
        // This sits outside the null check, so every row, including one with a null item, gets the
        // room_bt_fun_01 label.
        TextView actionButton = helper.getView(R.id.btn_action);
        actionButton.setText(R.string.room_bt_fun_01);
    }

    private void openUserProfile(UserModel info, View view) {
        UserNavigator.openUserProfile(context, info.getUid());
    }

    private void onItemViewClicked(BaseViewHolder helper, UserModel item, View view) {
        if (listener != null) {
            // The layout position is read when the tap happens, not when the row was bound, so it
            // reflects where the row sits at that moment even if rows above it have since changed.
            listener.onItemClick(helper.getLayoutPosition(), item);
        }
    }

    public void setListener(BlackItemClickListener listener) {
        this.listener = listener;
    }

    public interface BlackItemClickListener {
        /**
         * Receives the row's layout position at tap time and the item captured at bind, which may
         * be null.
         */
        void onItemClick(int position, UserModel item);
    }
}
