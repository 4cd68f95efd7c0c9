/*
 * Builds a home-page header that shows up to three top rooms as podium slots and a flipping
 * marquee of leaderboard cards. setListTopData shows as many slot containers as there are rooms,
 * up to three, and binds each room's cover, title, tag, country flag and looping SVGA flame, with
 * a click that opens that room. setRankData turns up to three ranked user lists into TopThreeCard
 * items, each holding a title and the first three avatars, and hands them to the marquee through a
 * CountryRankAdapter factory. Taps on the cup or on any marquee card reach the registered
 * OnViewListener as index 0. The constructor runs initViews, which resolves every view before
 * either data setter can run.
 */
package com.velnonex.live.ui.page.home.discover.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.page.home.activity.bean.RankData;
import com.velnonex.live.ui.page.home.activity.bean.TopThreeCard;

import java.util.ArrayList;
import java.util.List;

public class CountryRankView extends RelativeLayout {
    /**
     * Kept for the string lookups in setRankData and for building the marquee factory.
     */
    private Context context;
    private LinearLayout firstContainer;
    private LinearLayout secondContainer;
    private LinearLayout thirdContainer;
    /**
     * Resolved in initViews and looked up again from the same id in setRankData.
     */
    private MarqueeView countryListView;
    private SVGAImageView richCupView;
    /**
     * One shared helper plays the looping assets on both the cup and the three flame views.
     */
    private SvgaAnimHelper svgaLoader;

    /**
     * Rebuilds the marquee cards on each call: the cup animation restarts, earlier cards are
     * dropped, and one card is added per non-empty list in the order money, heart, room. For
     * example, with heartList null and the other two lists holding five users each, the marquee
     * gets two cards, money then room, each carrying the avatars of users 0 to 2; users past index
     * 2 never reach a card. If all three lists are null or empty, items stays empty and the
     * marquee is left with whatever factory and data it already had.
     */
    public void setRankData(List<RankData.RankUser> moneyList,
                            List<RankData.RankUser> heartList,
                            List<RankData.RankUser> roomList) {
        //打开富翁动效
        playRichCupAnimation();
        items.clear();
        if (moneyList != null && moneyList.size() > 0) {
            TopThreeCard cad = new TopThreeCard();
            // A list of one or two users leaves the later avatar slots of that card unset.
            for (int i = 0; i < moneyList.size(); i++) {
                cad.setTitle(context.getResources().getString(R.string.rank_money_title));
                if (i == 0) {
                    cad.setFirstAvatar(moneyList.get(0).getAvatar());
                } else if (i == 1) {
                    cad.setSecondAvatar(moneyList.get(1).getAvatar());
                } else if (i == 2) {
                    cad.setThirdAvatar(moneyList.get(2).getAvatar());
                }
            }
            items.add(cad);
        }
        if (heartList != null && heartList.size() > 0) {
            TopThreeCard cad = new TopThreeCard();
            for (int i = 0; i < heartList.size(); i++) {
                cad.setTitle(context.getResources().getString(R.string.rank_heart_title));
                if (i == 0) {
                    cad.setFirstAvatar(heartList.get(0).getAvatar());
                } else if (i == 1) {
                    cad.setSecondAvatar(heartList.get(1).getAvatar());
                } else if (i == 2) {
                    cad.setThirdAvatar(heartList.get(2).getAvatar());
                }
            }
            items.add(cad);
        }
        if (roomList != null && roomList.size() > 0) {
            TopThreeCard cad = new TopThreeCard();
            for (int i = 0; i < roomList.size(); i++) {
                cad.setTitle(context.getResources().getString(R.string.rank_room_title));
                if (i == 0) {
                    cad.setFirstAvatar(roomList.get(0).getAvatar());
                } else if (i == 1) {
                    cad.setSecondAvatar(roomList.get(1).getAvatar());
                } else if (i == 2) {
                    cad.setThirdAvatar(roomList.get(2).getAvatar());
                }
            }
            items.add(cad);
        }
        if (items.size() > 0) {
            countryListView.isAutoStart();
            countryListView = findViewById(R.id.mv_country_list);
            countryListView.setMarqueeFactory(marqueeFactory);
            countryListView.startFlipping();
            marqueeFactory.setData(items);
        }
    }

    /**
     * Public so the host can restart the cup loop; setRankData also calls it on every refresh.
     */
    public void playRichCupAnimation() {
        svgaLoader.playAssetAnim(richCupView, "country_rank_rich_cup.svga", 9999);
    }

    /**
     * Created once in initViews as a CountryRankAdapter, which turns each TopThreeCard into a
     * marquee item view.
     */
    MarqueeFactory<ConstraintLayout, TopThreeCard> marqueeFactory;
    /**
     * The same list is reused across calls and cleared at the start of each setRankData.
     */
    List<TopThreeCard> items = new ArrayList<>();

    /**
     * Only a Context constructor exists, so the view is meant to be built in code; inflating it
     * from XML needs a constructor that also takes an AttributeSet.
     */
    public CountryRankView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout to this view, so every findViewById below searches inside it; the
        // lookups must therefore come after this call.
        inflate(context, R.layout.ly_first_country_head, this);
        svgaLoader = SvgaAnimHelper.getInstance(context);
        firstContainer = findViewById(R.id.ll_first);
        secondContainer = findViewById(R.id.ll_second);
        thirdContainer = findViewById(R.id.ll_third);
        countryListView = findViewById(R.id.mv_country_list);
        marqueeFactory = new CountryRankAdapter(this.context);
        richCupView = findViewById(R.id.svga_first);
        findViewById(R.id.cv_first).setOnClickListener(this::onCupClick);
        // Every marquee item click reports index 0, whatever the item or position.
        countryListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, Object o, int position) {
                if (viewListener != null) {
                    viewListener.onItemSelected(0);
                }
            }
        });
    }

    private void onCupClick(View view) {
        if (viewListener != null) {
            viewListener.onItemSelected(0);
        }
    }

    /**
     * Visibility follows the list size: one, two or three rooms show that many slots; with two
     * rooms, the first and second slots are visible, the third is GONE, and rooms 0 and 1 are
     * bound. A null or empty list returns early and leaves the slots as they were. A list of four
     * or more skips the visibility switch, so the containers keep their earlier state, while the
     * first three rooms are still bound.
     */
    public void setListTopData(List<HomeRoom> roomList) {
        if (roomList == null || roomList.size() == 0) return;
        if (roomList.size() == 1) {
            firstContainer.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.GONE);
            thirdContainer.setVisibility(View.GONE);
        } else if (roomList.size() == 2) {
            firstContainer.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.VISIBLE);
            thirdContainer.setVisibility(View.GONE);
        } else if (roomList.size() == 3) {
            firstContainer.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.VISIBLE);
            thirdContainer.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < roomList.size(); i++) {
            if (i == 0) {
                bindFirstRoom(roomList.get(0));
            } else if (i == 1) {
                bindSecondRoom(roomList.get(1));
            } else if (i == 2) {
                bindThirdRoom(roomList.get(2));
            }
        }
    }

    /**
     * Each of the three slot handlers opens the tapped room by its uid and avatar.
     */
    private void onFirstRoomClick(HomeRoom roomInfo, View view) {
        Navigator.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
    }

    private void onThirdRoomClick(HomeRoom roomInfo, View view) {
        Navigator.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
    }

    private void onSecondRoomClick(HomeRoom roomInfo, View view) {
        Navigator.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
    }

    /**
     * Binds slot one's child views, then installs a new container listener that captures this
     * room, replacing the listener from any earlier bind.
     */
    private void bindFirstRoom(HomeRoom roomInfo) {
        bindRoomItem(
                roomInfo,
                findViewById(R.id.ic_item_hot_first),
                findViewById(R.id.avatar_first),
                findViewById(R.id.room_name_first),
                findViewById(R.id.tv_room_type_first),
                findViewById(R.id.iv_home_item_country_first),
                "first"
        );
        firstContainer.setOnClickListener((view) -> {
            onFirstRoomClick(roomInfo, view);
        });
    }

    /**
     * Same as the first slot, but with the third slot's views and asset.
     */
    private void bindThirdRoom(HomeRoom roomInfo) {
        bindRoomItem(
                roomInfo,
                findViewById(R.id.ic_item_hot_third),
                findViewById(R.id.avatar_third),
                findViewById(R.id.room_name_third),
                findViewById(R.id.tv_room_type_third),
                findViewById(R.id.iv_home_item_country_third),
                "third"
        );
        thirdContainer.setOnClickListener((view) -> {
            onThirdRoomClick(roomInfo, view);
        });
    }

    /**
     * Same as the first slot, but with the second slot's views and asset.
     */
    private void bindSecondRoom(HomeRoom roomInfo) {
        bindRoomItem(
                roomInfo,
                findViewById(R.id.ic_item_hot_second),
                findViewById(R.id.avatar_second),
                findViewById(R.id.room_name_second),
                findViewById(R.id.tv_room_type_second),
                findViewById(R.id.iv_home_item_country_second),
                "second"
        );
        secondContainer.setOnClickListener((view) -> {
            onSecondRoomClick(roomInfo, view);
        });
    }

    /**
     * Shared binder for one podium slot. The position word picks the flame asset, so "second"
     * loads country_rank_room_second.svga. The cover falls back to ic_home_list_default when its
     * image fails to load.
     */
    private void bindRoomItem(HomeRoom roomInfo,
                              SVGAImageView flame,
                              CustomRoundAngleImageView cover,
                              MarqueeTextView roomTitle,
                              TextView roomLabel,
                              ImageView roomCountry,
                              String position) {
        ImageLoader.loadWithError(getContext(), roomInfo.getAvatar(), cover, R.drawable.ic_home_list_default);
        roomTitle.setText(roomInfo.getTitle());
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(roomLabel, roomInfo.getRoomTag());
        UserInfoViewHelper.INSTANCE.setCountry(roomCountry, null, roomInfo.getCountryCode());
        svgaLoader.playAssetAnim(flame, "country_rank_room_" + position + ".svga", 9999);
    }

    /**
     * Single receiver for cup and marquee taps; until setOnViewListener is called it is null and
     * those taps do nothing.
     */
    private OnViewListener viewListener;

    public void setOnViewListener(OnViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callback for header taps; this class only ever passes index 0.
     */
    public interface OnViewListener {
        void onItemSelected(int index);
    }
}
