/*
 * Binds each friend entry to list_item_friend, showing experience level through LevelView along
 * with the shared profile fields. A find-him control appears only for friends whose online status
 * is 2. Taps on the container or the avatar open the friend's profile by uid. The find-him control
 * forwards the item to the FriendItemClickListener set with setListener. Handlers are re-attached
 * on every bind, so recycled rows act on their current item.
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
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.List;

/**
 * <p> 好友列表</p>
 *
 */
public class FriendListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    private Context context;
    private int contentWidth;
    private FriendItemClickListener listener;

    public FriendListAdapter(List<UserModel> data, Context context) {
        super(R.layout.list_item_friend, data);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels less 129dp converted to pixels, measured once in the constructor.
        contentWidth = dm.widthPixels - DensityUtil.dp2px(context, 129.0F);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserModel item) {
        // A null item leaves the row exactly as its previous bind left it.
        if (item == null) {
            return;
        }

        ((LevelView) holder.getView(R.id.level_exper_view)).setExperLevel(item.getExperLevel());
        ImageLoader.loadCenterCrop(context, item.getAvatar(), (ImageView) holder.getView(R.id.imageView), R.drawable.ic_default_circle_avatar);

        UserInfoViewHelper viewHelper = UserInfoViewHelper.INSTANCE;

        //用户ID
        viewHelper.setUserId(holder.getView(R.id.tv_erban_id), String.valueOf(item.getErbanNo()));

        //性别
        viewHelper.setGender(holder.getView(R.id.iv_gender), null, item.getGender());

        //ErbanNo等级
        viewHelper.setErbanNoLevel(holder.getView(R.id.iv_erbanNoLevel), item.getErbanNoLevel());

        //国籍
        viewHelper.setCountry(holder.getView(R.id.iv_country_icon), null, item.getCountryCode());


        //昵称
        viewHelper.setNickname(holder.getView(R.id.mt_userName), item.getMemberLevel(), item.getNick());

        //在线状态
        viewHelper.setOnlineStatus(holder.getView(R.id.dt_onlineStatus), item.getOnlineStatus(), item.getGender());

        //会员图标
        viewHelper.setVipIcon(holder.getView(R.id.iv_user_memberlevel), item.getMemberLevel());

        // The container and the avatar lead to the same profile screen, both keyed by the item's
        // uid.
        holder.getView(R.id.container).setOnClickListener(v -> openUserProfile(item, v));
        holder.setOnClickListener(R.id.imageView, v -> openAvatarProfile(item, v));


        // The view is cast to DrawableTextView but used only through TextView methods. It is
        // visible for status 2 and hidden for every other status, and both branches are set so
        // recycled rows never keep a stale state.
        TextView findHimView = (DrawableTextView) holder.getView(R.id.find_him_layout);
        if (item.getOnlineStatus() == 2) {
            findHimView.setVisibility(View.VISIBLE);
        } else {
            findHimView.setVisibility(View.GONE);
        }
        // The handler is attached whatever the visibility, but a GONE view receives no taps, so
        // only rows with status 2 can trigger it.
        findHimView.setOnClickListener(v -> onFindHimClicked(item, v));
        TextView tvTitle = holder.getView(R.id.tv_medal);
        // An empty or null medal string clears the text, so the previous friend's medal does not
        // linger on a recycled row.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            tvTitle.setText("");
        } else {
            UiUtilsKt.setMedalText(tvTitle, item.getMedalImgStr());
        }
    }

    private void openUserProfile(UserModel info, View view) {
        UserNavigator.openUserProfile(context, info.getUid());
    }

    private void openAvatarProfile(UserModel item, View view) {
        UserNavigator.openUserProfile(context, item.getUid());
    }

    private void onFindHimClicked(UserModel item, View view) {
        // Taps before setListener is called are ignored.
        if (listener != null) {
            listener.onFriendClick(item);
        }
    }

    public void setListener(FriendItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the friend whose find-him control was tapped, as captured at bind time.
     */
    public interface FriendItemClickListener {
        void onFriendClick(UserModel item);
    }
}
