/*
 * Binds online room members into rows showing gender, an online-status dot, a country flag,
 * experience and charm levels, a VIP icon, a nickname styled by member level, the avatar and medal
 * text. Most of this formatting is delegated to UserInfoViewHelper. release drops the listener and
 * disposes the held subscription, but only when a subscription is present.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.zalbevia.room.bean.OnlineChatMemberv2;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import io.reactivex.disposables.Disposable;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineChatMemberv2, BaseViewHolder> {

    private int listType;
    private OnlineUserListener listener;
    private Disposable disposable;

    public OnlineUserAdapter(int listType) {
        super(R.layout.list_item_online_user);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineChatMemberv2 item) {
        // A null item leaves the row as it was.
        if (item != null) {
            UserInfoViewHelper.INSTANCE.setGender(holder.getView(R.id.sex), null, item.getGender());
            UserInfoViewHelper.INSTANCE.setOnlineStatusDot(((DrawableTextView) holder.getView(R.id.dt_onlineStatus)), item.getOnlineStatus());
            UserInfoViewHelper.INSTANCE.setCountry((ImageView) holder.getView(R.id.iv_country_icon), null, item.getCountryCode());
            LevelView levelView = holder.getView(R.id.level_view_user_info);
            levelView.setExperLevel(item.getExperLevel());
            levelView.setCharmLevel(item.getCharmLevel());
            UserInfoViewHelper.INSTANCE.setVipIcon((ImageView) holder.getView(R.id.vip_img), item.getMemberLevel());
            UserInfoViewHelper.INSTANCE.setNickname((TextView) holder.getView(R.id.nick), item.getMemberLevel(), item.getNick());
            ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.avatar), true);

            // An empty medal string clears the text, so a recycled row does not keep another
            // member's medal.
            if (TextUtils.isEmpty(item.getMedalImgStr())){
                ((TextView)holder.getView(R.id.tv_medal)).setText("");
            } else {
                UiUtilsKt.setMedalText(((TextView)holder.getView(R.id.tv_medal)), item.getMedalImgStr());
            }
        }
    }

    /**
     * After the first call disposable is null, so later calls do nothing, and the listener is left
     * as it is.
     */
    public void release() {
        if (disposable != null) {
            setListener(null);
            disposable.dispose();
            disposable = null;
        }
    }

    public void setListener(OnlineUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public interface OnlineUserListener {
    }
}
