/*
 * Binds leaderboard entries to a header podium and a list. setNewData sends the first three
 * entries to bindTopThree, which fills the first, second and third slots of the header through
 * bindRankItem. It hands the remaining entries to the base adapter, whose convert renders each row
 * with a rank starting at 4. Both paths share the header view captured by setHeaderView and the
 * context given at construction, so setHeaderView must run before setNewData receives a non-empty
 * list. rankType picks the icons and the level kind, and decides whether gender and level are
 * hidden.
 */
package com.vellador.xxm.ui.rank.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.zalbevia.bean.RankingInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingInfo, BaseViewHolder> {

    private Context context;
    /**
     * Set on the header avatars by bindRankItem, each tagged with its entry's uid; rows bound in
     * convert never receive it.
     */
    private View.OnClickListener avatarClickListener;
    /**
     * Holds the three podium slots that bindFirstItem, bindSecondItem and bindThirdItem look up by
     * id, so it must be set before any top entry is bound.
     */
    private View headerView;

    /**
     * Ranking kind: 0 pairs the charm icon with charm level, while 1 and 2 use the gold icon and
     * experience level, and 2 also hides gender and level.
     */
    private int rankType;
    private int rankScope;

    public RankingListAdapter(int layoutResId, Context context, int rankType, int rankScope) {
        super(layoutResId);
        this.context = context;
        this.rankType = rankType;
        this.rankScope = rankScope;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingInfo item) {
        if (item == null) {
            return;
        }
        // 实际位置
        int position = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        // Adds the three entries that setNewData moved into the header on top of the one-based
        // position computed above; with one header, the first list row at adapter position 1 gets
        // 1 - 1 + 1 + 3 = 4.
        position += 3;

        // 名次标记
        ImageView rankingNumberTagView = (ImageView) helper.getView(R.id.iv_ranking_number);
        TextView tvDistanceItem = (TextView) helper.getView(R.id.tv_distance_item);
        TextView numberView = (TextView) helper.getView(R.id.number);
        TextView rankingNumberView = (TextView) helper.getView(R.id.ranking_number);
        ImageView countryView = (ImageView) helper.getView(R.id.iv_country_icon);
        ImageView ivGender = (ImageView) helper.getView(R.id.iv_gender);
        View llGold = helper.getView(R.id.ll_gold);
        RecyclerView rvMedal = (RecyclerView) helper.getView(R.id.rv_medal);
        UserInfoViewHelper.INSTANCE.setVipIcon((ImageView) helper.getView(R.id.iv_user_memberlevel), item.getMemberLevel());
        // Holders are recycled, so every bind resets these views, showing the numeric rank text
        // and hiding the rank tag image.
        llGold.setVisibility(View.VISIBLE);
        rankingNumberView.setVisibility(View.VISIBLE);
        rankingNumberTagView.setVisibility(View.GONE);
        LinearLayout linearLayout = helper.getView(R.id.ll_content);
        // Only rank 4, the top of the list, gets the rounded background; later rows clear the
        // background resource and use plain white, which also removes a rounded background left on
        // a recycled holder.
        if (position == 4) {
            linearLayout.setBackgroundResource(R.drawable.shape_white1_r_18);
            rankingNumberView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumberView.setText(String.valueOf(position));
        } else if (position > 4) {
            linearLayout.setBackgroundResource(0);
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rankingNumberView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumberView.setText(String.valueOf(position));
        }
        // Types 1 and 2 show the gold icon beside the total, and any other type shows the charm
        // icon.
        int tagImg;
        if (rankType == 2) {
            tagImg = R.drawable.ic_gold;
        } else if (rankType == 1) {
            tagImg = R.drawable.ic_gold;
        } else {
            tagImg = R.mipmap.ic_ranking_charm;
        }
        helper.setImageResource(R.id.number_tag, tagImg);
        // Type 2 hides gender and level; other types show them, mapping gender 1 to ic_gender_1
        // and any other value to ic_gender_2.
        if (rankType == 2) {
            ivGender.setVisibility(View.GONE);
            helper.getView(R.id.level_view).setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            helper.getView(R.id.level_view).setVisibility(View.VISIBLE);
            ivGender.setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        }
        ImageLoader.loadAvatar(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar), true);
        TextView tvNick = helper.getView(R.id.nickname);
        tvNick.setText(item.getNick());
        // Type 0 shows charm level and every other type shows experience level, the same rule
        // bindRankItem applies to the header.
        if (rankType == 0) {
            ((LevelView) helper.getView(R.id.level_view)).setCharmLevel(item.getCharmLevel());
        } else {
            ((LevelView) helper.getView(R.id.level_view)).setExperLevel(item.getExperLevel());
        }
        numberView.setText(NumberFormatter.formatCompact(item.getTotalNum()));
        UserInfoViewHelper.INSTANCE.setCountry(countryView, null, item.getCountryCode());


        TextView tvMedal = helper.getView(R.id.tv_medal);
        // TextUtils.isEmpty also covers null, and clearing the text keeps a recycled row from
        // showing the previous entry's medal.
        if (TextUtils.isEmpty(item.getMedalImgStr())) {
            tvMedal.setText("");
        } else {
            UiUtilsKt.setMedalText(tvMedal, item.getMedalImgStr());
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * With more than three entries, indexes 0 to 2 go to the header and the rest go to the list:
     * for 5 entries the header gets 3 and the list gets 2, shown as ranks 4 and 5. Three or fewer
     * all go to the header and the list is emptied; null empties the list and leaves the header as
     * it was. Header slots beyond the list size are not cleared and keep earlier data.
     */
    @Override
    public void setNewData(List<RankingInfo> data) {
        // 前三名显示在头部，其余显示在列表中
        List<RankingInfo> topThreeList = new ArrayList<>();
        List<RankingInfo> otherList = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                topThreeList.addAll(data.subList(0, 3));
                otherList.addAll(data.subList(3, data.size()));
            } else {
                topThreeList.addAll(data);
            }
        }
        // The header is bound before the base adapter refreshes the list; the addAll copies mean
        // the adapter holds new lists rather than subList views of the caller's list.
        bindTopThree(topThreeList);
        super.setNewData(otherList);
    }

    /**
     * Keeps a reference to the header so the top three can be bound into it later; placement is
     * still left to the base adapter.
     */
    @Override
    public int setHeaderView(View header) {
        this.headerView = header;
        return super.setHeaderView(header);
    }

    /**
     * Returns without touching the header when context is null or the list is empty; otherwise it
     * binds index 0, 1 and 2 to their fixed slots and ignores any further entries.
     */
    private void bindTopThree(List<RankingInfo> horizontalList) {
        if (context == null || com.pelridor.erban.libcommon.utils.CollectionUtils.isEmpty(horizontalList)) {
            return;
        }

        for (int i = 0; i < horizontalList.size(); i++) {
            if (i == 0) {
                bindFirstItem(horizontalList.get(0));
            } else if (i == 1) {
                bindSecondItem(horizontalList.get(1));
            } else if (i == 2) {
                bindThirdItem(horizontalList.get(2));
            }

        }
    }

    /**
     * Slot 1 has no percentage view, so null is passed and bindRankItem skips it; the VIP icon set
     * afterwards goes to iv_level_top, a separate view from the member-level view passed in.
     */
    private void bindFirstItem(RankingInfo rankingInfo) {
        ImageView avatar = headerView.findViewById(R.id.avatar_first);
        TextView nickname = headerView.findViewById(R.id.nickname_first);
        LevelView levelView = headerView.findViewById(R.id.level_view_first);
        ImageView gender = headerView.findViewById(R.id.iv_gender);
        ImageView userMemberLevel = headerView.findViewById(R.id.iv_user_memberlevel_first);
        TextView numberView = headerView.findViewById(R.id.tv_first_value);
        ImageView country = headerView.findViewById(R.id.iv_country_first);
        ImageView levelIcon = headerView.findViewById(R.id.iv_level_top);
        bindRankItem(rankingInfo, avatar, nickname, levelView, gender, userMemberLevel, numberView, null, country);
        LogUtils.log("排行榜-info.getAvatar", rankingInfo.getAvatar());
        UserInfoViewHelper.INSTANCE.setVipIcon(levelIcon, rankingInfo.getMemberLevel());
    }

    /**
     * Same as the first slot but with a percentage view, which bindRankItem hides.
     */
    private void bindSecondItem(RankingInfo rankingInfo) {
        ImageView avatar = headerView.findViewById(R.id.avatar_second);
        TextView nickname = headerView.findViewById(R.id.nickname_second);
        LevelView levelView = headerView.findViewById(R.id.level_view_second);
        ImageView gender = headerView.findViewById(R.id.iv_gender_second);
        ImageView userMemberLevel = headerView.findViewById(R.id.iv_user_memberlevel_second);
        TextView numberView = headerView.findViewById(R.id.tv_second_value);
        TextView percentView = headerView.findViewById(R.id.tv_second_value_text);
        ImageView country = headerView.findViewById(R.id.iv_country_second);
        ImageView levelIcon = headerView.findViewById(R.id.iv_level_second);
        bindRankItem(rankingInfo, avatar, nickname, levelView, gender, userMemberLevel, numberView, percentView, country);
        UserInfoViewHelper.INSTANCE.setVipIcon(levelIcon, rankingInfo.getMemberLevel());
    }

    private void bindThirdItem(RankingInfo rankingInfo) {
        ImageView avatar = headerView.findViewById(R.id.avatar_third);
        TextView nickname = headerView.findViewById(R.id.nickname_third);
        LevelView levelView = headerView.findViewById(R.id.level_view_third);
        ImageView gender = headerView.findViewById(R.id.iv_gender_third);
        ImageView userMemberLevel = headerView.findViewById(R.id.iv_user_memberlevel_third);
        TextView numberView = headerView.findViewById(R.id.tv_third_value);
        TextView percentView = headerView.findViewById(R.id.tv_third_value_text);
        ImageView country = headerView.findViewById(R.id.iv_country_third);
        ImageView levelIcon = headerView.findViewById(R.id.iv_level_third);
        bindRankItem(rankingInfo, avatar, nickname, levelView, gender, userMemberLevel, numberView, percentView, country);
        UserInfoViewHelper.INSTANCE.setVipIcon(levelIcon, rankingInfo.getMemberLevel());
    }

    /**
     * Fills one podium slot: gender and level visibility follow rankType, the avatar is loaded,
     * tagged with the uid and given the shared click listener, and the total gets a 17dp leading
     * icon chosen by rankType.
     */
    private void bindRankItem(RankingInfo rankingInfo, ImageView avatar, TextView nickname, LevelView levelView,
                              ImageView ivGender, ImageView ivVipLevel, TextView numberView, TextView percentView, ImageView country) {
        if (rankType == 2) {
            ivGender.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            ivGender.setImageResource(rankingInfo.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        }
        numberView.setVisibility(View.VISIBLE);
        ivGender.setVisibility(View.GONE);
        if (rankingInfo != null) {
            ImageLoader.loadAvatar(context, rankingInfo.getAvatar(), avatar, true);
            avatar.setTag(rankingInfo.getUid());
            avatar.setOnClickListener(avatarClickListener);
            nickname.setText(rankingInfo.getNick());
            // Icon size in pixels; setCompoundDrawables draws a drawable only within the bounds
            // already set on it, so bounds are set before each call.
            int measures = ScreenUtil.dip2px(17);
            if (rankType == 0) {
                levelView.setCharmLevel(rankingInfo.getCharmLevel());
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_ranking_charm);
                // The charm icon runs from 2 px down to the 17dp mark, so it is 2 px shorter than
                // it is wide: 51 by 49 px where 17dp is 51 px.
                drawable.setBounds(0, 2, measures, measures);
                numberView.setCompoundDrawables(drawable, null, null, null);
            } else {
                levelView.setExperLevel(rankingInfo.getExperLevel());
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_gold);
                // The gold icon is shifted down 2 px but keeps its full 17dp height, so it is 51
                // by 51 px where 17dp is 51 px.
                drawable.setBounds(0, 2, measures, measures + 2);
                numberView.setCompoundDrawables(drawable, null, null, null);
            }
            if (percentView != null) {
                percentView.setVisibility(View.GONE);
            }
            numberView.setText(NumberFormatter.formatCompact(rankingInfo.getTotalNum()));
            UserInfoViewHelper.INSTANCE.setCountry(country, null, rankingInfo.getCountryCode());
            if (rankingInfo.getMemberLevel() == 0) {
                ivVipLevel.setVisibility(View.GONE);
            } else {
                ivVipLevel.setVisibility(View.GONE);
            }
        } else {
            // With no entry, the avatar is loaded from an empty address, the click listener is
            // removed, and the nickname is made INVISIBLE so it keeps its layout space.
            ImageLoader.loadAvatar(context, "", avatar, true);
            avatar.setOnClickListener(null);
            nickname.setVisibility(View.INVISIBLE);
            if (percentView != null) {
                percentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect the next time bindRankItem runs, so it should be set before setNewData for the
     * header avatars to receive it.
     */
    public void setAvatarClickListener(View.OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

}
