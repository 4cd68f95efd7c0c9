/*
 * Binds HomeRoom entries into user-info rows of the search list, filling avatar, user IDs, gender,
 * level, country, nickname, online status and medal through shared helpers. Tapping the avatar
 * opens that user's profile; tapping the row content opens it too and then reports the row's
 * adapter position to clickListener, which SearchActivity sets to save its current search text.
 */
package com.vellador.xxm.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.base.listener.PositionClickListener;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

/**
 * 搜索item的适配器
 */
public class SearchAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    private Context context;
    /**
     * Screen width minus 136 dp; for example 1080 px wide at density 3 gives 1080 - 408 = 672 px.
     */
    private int itemWidth;

    /**
     * May stay null, in which case row taps only open the profile.
     */
    public PositionClickListener clickListener;

    public SearchAdapter(Context context) {
        super(R.layout.item_common_user_info_list);
        this.context = context;

        // Reads the default display's metrics once, when the adapter is built.
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(localDisplayMetrics);

        int width = localDisplayMetrics.widthPixels;
        itemWidth = width - DensityUtil.dp2px(context, 136);
    }

    private void openUserHome(HomeRoom room, View v) {
        UserNavigator.openUserProfile(mContext, room.getUid());
    }

    /**
     * The profile is opened before the listener runs; getAdapterPosition is read at click time, so
     * it matches the row's current position.
     */
    private void onItemClick(HomeRoom item, BaseViewHolder helper, View view) {
        UserNavigator.openUserProfile(mContext, item.getUid());
        if (clickListener != null) {
            clickListener.onClick(helper.getAdapterPosition());
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadCenterCrop(avatar.getContext(), item.getAvatar(), avatar, R.drawable.ic_default_circle_avatar);
        avatar.setOnClickListener(v -> openUserHome(item, v));

        UserInfoViewHelper.INSTANCE.setUserId(helper.getView(R.id.nickname), String.valueOf(item.getErbanNo()));
        UserInfoViewHelper.INSTANCE.setGender(helper.getView(R.id.iv_gender), null, item.getGender());
        UserInfoViewHelper.INSTANCE.setErbanNoLevel(helper.getView(R.id.iv_erbanNoLevel), item.getErbanNoLevel());

        UserInfoViewHelper.INSTANCE.setUserId(helper.getView(R.id.tv_erban_id), String.valueOf(item.getErbanNo()));
        UserInfoViewHelper.INSTANCE.setCountry(helper.getView(R.id.iv_country_icon), null, item.getCountryCode());

        UserInfoViewHelper.INSTANCE.setNickname(helper.getView(R.id.nickname), item.getMemberLevel(), item.getNick());

        UserInfoViewHelper.INSTANCE.setOnlineStatus((DrawableTextView) helper.getView(R.id.dt_onlineStatus), item.getOnlineStatus(), item.getGender());

        // The action button in the shared row layout is always hidden in search results.
        helper.setVisible(R.id.btn_action, false);

        helper.setOnClickListener(R.id.ll_content, view -> onItemClick(item, helper, view));
        // Null or empty medal strings clear the text, so a recycled row does not keep an earlier
        // row's medal.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            TextView textV = helper.getView(R.id.tv_medal);
            textV.setText("");
        } else {
            UiUtilsKt.setMedalText(helper.getView(R.id.tv_medal), item.getMedalImgStr());
        }
    }

}
