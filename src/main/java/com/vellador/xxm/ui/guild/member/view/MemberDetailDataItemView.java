/*
 * Header row for one anchor's detail. It inflates president_check_data_item into itself, and
 * setHeaderData fills four totals, the nickname, the avatar, a gender icon and a level badge from
 * a MemberDetailDataBean.DataBean. The context passed to the constructor is kept for the image
 * loading and resource lookups that setHeaderData does later.
 */
package com.vellador.xxm.ui.guild.member.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;

/**
 * <p> 主播详情的head
 */
public class MemberDetailDataItemView extends LinearLayout {
    private ImageView settingIcon;
    private TextView charmText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private ImageView avatarImage;
    private LevelView levelView;
    private ImageView genderIcon;
    private TextView nickText;
    private OnMemberItemListener listener;
    private Context context;

    public MemberDetailDataItemView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.president_check_data_item, this);

        charmText = (TextView) findViewById(R.id.total_charm);
        diamondText = (TextView) findViewById(R.id.total_diamond);
        micTimeText = (TextView) findViewById(R.id.total_mic_time);
        micDayText = (TextView) findViewById(R.id.total_mic_day);
        avatarImage = findViewById(R.id.imageView);

        levelView = (LevelView) findViewById(R.id.level_info);
        genderIcon = (ImageView) findViewById(R.id.iv_gender);
        nickText = (TextView) findViewById(R.id.mt_userName);
        settingIcon = (ImageView) findViewById(R.id.setting_right);
        // INVISIBLE rather than GONE, so the settings icon keeps its space in the layout while
        // never showing.
        settingIcon.setVisibility(INVISIBLE);
    }

    public void setHeaderData(MemberDetailDataBean.DataBean bean){
        // A null bean leaves whatever was shown before.
        if(bean == null) return;
        charmText.setText(NumberFormatter.formatCompactInt(bean.getTotalGold()));
        diamondText.setText(NumberFormatter.formatCompact(bean.getTotalDiamond()));
        micTimeText.setText(bean.getTotalMicHours()+"");
        micDayText.setText(bean.getTotalMicDay()+"");
        nickText.setText(bean.getNick());
        ImageLoader.loadCenterCrop(context, bean.getAvatar(), avatarImage, R.drawable.ic_default_circle_avatar);
        // Gender values 1 and 2 each pick their own drawable and show the icon; any other value,
        // such as 0, hides it with GONE so it takes no space.
        if(bean.getGender()==1){
            genderIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
            genderIcon.setVisibility(VISIBLE);
        }else if(bean.getGender()==2){
            genderIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
            genderIcon.setVisibility(VISIBLE);
        }else{
            genderIcon.setVisibility(GONE);
        }

        // The level badge shows only for a positive level; 0 or a negative value hides it.
        if(bean.getWeglthlLevel()>0){
            levelView.setVisibility(VISIBLE);
        }else {
            levelView.setVisibility(GONE);
        }

        // Set on both branches, so a hidden badge still holds the latest level if it is shown
        // again.
        levelView.setExperLevel(bean.getWeglthlLevel());
    }

    public void setOnViewListene(OnMemberItemListener list){
        this.listener=list;
    }

    public interface  OnMemberItemListener{

    }
}
