/*
 * Fills each friend row from a UserModel: avatar, prefixed ID, gender icon, number level, medal,
 * experience level, country, names and online status. The constructor keeps the context that
 * convert uses for the avatar, drawables and strings. A null item returns before any view is
 * touched, so that row keeps whatever the last bind left.
 */
package com.velnonex.live.ui.page.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.List;

public class ShareFriendListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    private Context context;
    public ShareFriendListAdapter(List<UserModel> data, Context context){
        super(R.layout.list_item_friend,data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        if(item==null){
            return;
        }
        //avatar
        ImageLoader.loadCenterCrop(this.context,item.getAvatar(),(ImageView) helper.getView(R.id.imageView),
                R.drawable.ic_default_circle_avatar ); // 这里是圆形头像
        DrawableTextView findHimText = helper.getView(R.id.find_him_layout);//找他

        // The find-him action is hidden in every row of this list.
        findHimText.setVisibility(View.GONE);
        //ERBAN ID
        TextView tv_erban_id = helper.getView(R.id.tv_erban_id);//ID
        ImageView erbanLevelIv = helper.getView(R.id.iv_erbanNoLevel);
        ImageView country_iv = helper.getView(R.id.iv_country_icon);
        TextView tvOnlineStatus = helper.getView(R.id.dt_onlineStatus);

        LevelView levelView = helper.getView(R.id.level_exper_view);
        TextView medalTv = helper.getView(R.id.tv_medal) ;


        // A number of 12345 shows as ID:12345.
        helper.setText(R.id.tv_erban_id,"ID:"+item.getErbanNo());

        //gender
        int gender = item.getGender();
        ImageView genderImg = helper.getView(R.id.iv_gender);
        if(gender == 1){
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
        }else if(gender  == 2){
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so rows with any other gender
            // value keep the same spacing as the rest.
            genderImg.setVisibility(View.INVISIBLE);
        }

        UserInfoViewHelper.INSTANCE.setErbanNoLevel(erbanLevelIv,item.getErbanNoLevel());


        // The medal shows only when its image string is non-null, and an empty string still shows
        // the view.
        if(item.getMedalImgStr() != null){
            medalTv.setVisibility(View.VISIBLE);
            UiUtilsKt.setMedalText(medalTv,item.getMedalImgStr());
        }else {
            medalTv.setVisibility(View.GONE);
        }

        //experience level
        int mExperLevel = item.getExperLevel();
        // A level of 0 or below hides the view, yet the level is still passed to it below.
        if (mExperLevel > 0) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        levelView.setExperLevel(mExperLevel);

        UserInfoViewHelper.INSTANCE.setCountry(country_iv, null, item.getCountryCode());

        // The nick is written twice: as plain text here, and below through the helper together
        // with the member level.
        helper.setText(R.id.mt_userName,item.getNick());//名字
        //member level
        UserInfoViewHelper.INSTANCE.setNickname(helper.getView(R.id.nickname), item.getMemberLevel(), item.getNick());


        //online status
        int onlineStatus = item.getOnlineStatus();
        // Status 1 is online and 2 is in a room, with a background chosen by gender. For any other
        // gender, the in-room label has no background. Other statuses hide
        // the label.
        if(onlineStatus==1){
            tvOnlineStatus.setVisibility(View.VISIBLE);
            tvOnlineStatus.setText(context.getString(R.string.online_status_01));
            tvOnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_online));
        }else if(onlineStatus == 2){
            tvOnlineStatus.setVisibility(View.VISIBLE);
            tvOnlineStatus.setText(context.getString(R.string.online_status_02));
            if(item.getGender()==1){
                tvOnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_male_in_room));
            }else if(item.getGender() == 2){
                tvOnlineStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_online_status_female_in_room));
            }else{
                tvOnlineStatus.setBackground(null);
            }
        }else{
            tvOnlineStatus.setVisibility(View.GONE);
        }
    }
}
