/*
 * Shows a bottom-anchored panel of five treasure-chest levels and, per level, either its reward
 * list with an energy bar or its contributing users. Each time the dialog starts it requests level
 * 0 from ActivityApi.findTreasureReward, and renderChests paints the chests from the returned last
 * box level and unlock flag. Tapping a chest requests that level, and the success callback
 * repaints the chests against the currentLevel and unlockFlag saved from the level-0 response.
 * That saved state is only written when a level-0 response arrives, so a chest tap relies on the
 * start-up load having finished first. A help view replaces the box content via the how and back
 * icons, and the gift button closes the dialog and notifies an OnGiftClickListener.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.room.jewelbox.adapter.DevoteUsersAdapter;
import com.vellador.xxm.room.jewelbox.adapter.TreasureRewardAdapter;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.utils.EnergyView;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.SpaceItemDecoration;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom-sheet dialog that also serves as the click listener for every tappable view it wires up
 * in initViews, dispatching on view id in onClick.
 */
public class JewelBoxDialog extends Dialog implements View.OnClickListener {
    private LinearLayout giftButtonLayout;
    private RelativeLayout headLayout;
    private RelativeLayout bigLayout;
    private LinearLayout treasureRewardLayout;
    private LinearLayout emptyLayout;
    private ProgressBar loadingProgress;
    private ImageView howImage;
    private ImageView backImage;
    private ImageView jewelBoxImage;
    private LinearLayout boxContentLayout;
    private LinearLayout howContentLayout;
    private LinearLayout rewardDtosLayout;
    private LinearLayout devoteUsersLayout;

    private RecyclerView rewardRecyclerView;
    private RecyclerView devoteRecyclerView;
    private TreasureRewardAdapter rewardAdapter;
    private DevoteUsersAdapter devoteUsersAdapter;
    /**
     * Replaced in showRewardList by the list from each response, so the empty list here only
     * serves the first clear() call.
     */
    private List<TreasureRewardModel.RewardDtosBean> rewardDtos = new ArrayList<>();
    /**
     * Replaced in showDevoteUsers by the response's list, or by a four-element copy when the
     * response has more than four users.
     */
    private List<TreasureRewardModel.DevoteUsersBean> devoteUsers = new ArrayList<>();
    private LinearLayout chestLevel1Layout;
    private LinearLayout chestLevel2Layout;
    private LinearLayout chestLevel3Layout;
    private LinearLayout chestLevel4Layout;
    private LinearLayout chestLevel5Layout;
    private ImageView chestLevel1Image;
    private ImageView chestLevel2Image;
    private ImageView chestLevel3Image;
    private ImageView chestLevel4Image;
    private ImageView chestLevel5Image;
    private TextView scheduleText;
    private TextView goldCoinsText;
    private TextView userEnergyText;
    private ImageView giftRewardRateImage;
    private EnergyView energyView;
    private TextView labelText;
    /**
     * Set to the tapped level in onClick and to the last box level when a level-0 response
     * arrives.
     */
    private int selectedLevel;
    private Context context;
    /**
     * Last box level from the most recent level-0 response; when another level is viewed it
     * decides which chests get the plain level images and which get the no_selete images.
     */
    private int currentLevel;
    /**
     * Unlock state from the most recent level-0 response; the chest-tap repaint consults it only
     * when currentLevel is 5, to pick the image for chest 5.
     */
    private boolean unlockFlag = false;

    /**
     * The context is kept for toasts, grid layout managers, string resources and image loading.
     */
    public JewelBoxDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
    }

    /**
     * Resolves views against the dialog's content, so it only works after setContentView; onCreate
     * calls it last for that reason, and onStart relies on the fields it fills.
     */
    private void initViews() {
        rewardDtosLayout = findViewById(R.id.ll_reward_dtos);
        devoteUsersLayout = findViewById(R.id.ll_devote_users);
        howContentLayout = findViewById(R.id.ll_how_content);
        boxContentLayout = findViewById(R.id.ll_box_content);

        giftButtonLayout = findViewById(R.id.btn_gift);
        headLayout = (RelativeLayout) findViewById(R.id.rl_head);

        bigLayout = findViewById(R.id.rl_big);

        howImage = findViewById(R.id.iv_how);
        backImage = findViewById(R.id.iv_back);
        jewelBoxImage = findViewById(R.id.iv_jewel_box);
        // This progress bar id comes from the com.chad.library R class, not the app's own R.
        loadingProgress = findViewById(com.chad.library.R.id.loading_progress);
        treasureRewardLayout = findViewById(R.id.ll_treasure_reward);
        emptyLayout = findViewById(R.id.ll_empty);
        rewardRecyclerView = findViewById(R.id.recyclerView);
        devoteRecyclerView = findViewById(R.id.devote_recyclerView);
        giftRewardRateImage = findViewById(R.id.iv_gift_reward_rate);
        goldCoinsText = findViewById(R.id.tv_gold_coins);
        userEnergyText = findViewById(R.id.user_energy);
        energyView = findViewById(R.id.energy);
        labelText = findViewById(R.id.tv_label);
        scheduleText = findViewById(R.id.tv_schedule);
        howImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        giftButtonLayout.setOnClickListener(JewelBoxDialog.this);
        headLayout.setOnClickListener(JewelBoxDialog.this);

        chestLevel1Layout = findViewById(R.id.ll_treasure_chest_level_1);
        chestLevel2Layout = findViewById(R.id.ll_treasure_chest_level_2);
        chestLevel3Layout = findViewById(R.id.ll_treasure_chest_level_3);
        chestLevel4Layout = findViewById(R.id.ll_treasure_chest_level_4);
        chestLevel5Layout = findViewById(R.id.ll_treasure_chest_level_5);

        chestLevel1Layout.setOnClickListener(this);
        chestLevel2Layout.setOnClickListener(this);
        chestLevel3Layout.setOnClickListener(this);
        chestLevel4Layout.setOnClickListener(this);
        chestLevel5Layout.setOnClickListener(this);

        chestLevel1Image = findViewById(R.id.iv_treasure_chest_level_1);
        chestLevel2Image = findViewById(R.id.iv_treasure_chest_level_2);
        chestLevel3Image = findViewById(R.id.iv_treasure_chest_level_3);
        chestLevel4Image = findViewById(R.id.iv_treasure_chest_level_4);
        chestLevel5Image = findViewById(R.id.iv_treasure_chest_level_5);

        // SpaceItemDecoration reads the spacing values under the keys top_decoration and
        // left_decoration; the numbers are passed exactly as given.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 12);
        map.put("left_decoration", 10);
        rewardRecyclerView.addItemDecoration(new SpaceItemDecoration(map));
        // Rewards are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        rewardRecyclerView.setLayoutManager(gridLayoutManager);
        rewardAdapter = new TreasureRewardAdapter();
        rewardRecyclerView.setAdapter(rewardAdapter);


        // Contributing users use a single column and only a top spacing entry, with no left
        // spacing key.
        HashMap<String, Integer> map1 = new HashMap<>();
        map1.put("top_decoration", 30);
        devoteRecyclerView.addItemDecoration(new SpaceItemDecoration(map1));
        GridLayoutManager devoteGridLayoutManager = new GridLayoutManager(context, 1);

        devoteRecyclerView.setLayoutManager(devoteGridLayoutManager);
        devoteUsersAdapter = new DevoteUsersAdapter();
        devoteRecyclerView.setAdapter(devoteUsersAdapter);
    }


    /**
     * Set through setListener; the gift button calls it without a check, so it must be set before
     * that button can be tapped.
     */
    private OnGiftClickListener listener;

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The header dismisses, the how and back icons swap between help content and box content,
        // and each chest row records its level and asks for that level's data.
        switch (v.getId()) {
            case R.id.rl_head:
                dismiss();
                break;
            case R.id.iv_how:
                // The header and big layout are hidden together with the box content so the help
                // view stands alone; the back case restores all three.
                howContentLayout.setVisibility(View.VISIBLE);
                boxContentLayout.setVisibility(View.GONE);
                headLayout.setVisibility(View.GONE);
                bigLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                howContentLayout.setVisibility(View.GONE);
                boxContentLayout.setVisibility(View.VISIBLE);
                headLayout.setVisibility(View.VISIBLE);
                bigLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_gift:  // 送礼物按钮
                // The dialog closes before the listener runs, so whatever the listener opens
                // appears with this dialog already gone.
                dismiss();
                listener.onGiftClick();
                break;
            case R.id.ll_treasure_chest_level_1:
                // The image passed along is ignored by onChestLevelSelected; only the level number
                // reaches the request.
                selectedLevel = 1;
                onChestLevelSelected(chestLevel1Image, 1);
                break;
            case R.id.ll_treasure_chest_level_2:
                selectedLevel = 2;
                onChestLevelSelected(chestLevel2Image, 2);
                break;
            case R.id.ll_treasure_chest_level_3:
                selectedLevel = 3;
                onChestLevelSelected(chestLevel3Image, 3);
                break;
            case R.id.ll_treasure_chest_level_4:
                selectedLevel = 4;
                onChestLevelSelected(chestLevel4Image, 4);
                break;
            case R.id.ll_treasure_chest_level_5:
                selectedLevel = 5;
                onChestLevelSelected(chestLevel5Image, 5);
                break;

        }
    }

    /**
     * 送礼物按钮点击回调
     */
    public interface OnGiftClickListener {
        void onGiftClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jewel_box);
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        win.setWindowAnimations(R.style.myMedalstyle);
        win.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The reward section is preferred here; renderChests swaps to the user list later if the
        // response reports the box unlocked.
        rewardDtosLayout.setVisibility(View.VISIBLE);
        devoteUsersLayout.setVisibility(View.GONE);
        howContentLayout.setVisibility(View.GONE);
        boxContentLayout.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        bigLayout.setVisibility(View.VISIBLE);

        loadTreasureReward(0);
    }

    /**
     * Paints the chests for a level-0 response: all five start as no_selete, then the unlock flag
     * decides between the opened state with the user list and the in-progress state with the
     * reward list.
     */
    public void renderChests(TreasureRewardModel treasureRewardModel) {
        chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_1);
        chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_2);
        chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_3);
        chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_4);
        chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
        LogUtils.log("宝箱已开启isUnlockFlag", treasureRewardModel.isUnlockFlag());
        if (treasureRewardModel.isUnlockFlag()) {
            // Builds the drawable name from the last box level, e.g. level 3 gives
            // ic_treasure_chest_top_open_level_3; getIdentifier returns 0 when no such drawable
            // exists, and a background resource of 0 clears the background.
            int topOpenDrawableId = getContext()
                    .getResources().getIdentifier("ic_treasure_chest_top_open_level_" + treasureRewardModel.getLastBoxLevel(), "drawable", getContext().getPackageName());
            jewelBoxImage.setBackgroundResource(topOpenDrawableId);
            LogUtils.log("宝箱已开启", treasureRewardModel.getLastBoxLevel());
            // When unlocked, every chest first gets its plain level image, and the switch below
            // then marks the last level with its open image.
            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
            chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
            chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_4);
            chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_5);

            // For levels 1 to 5 the switch sets the same top image again by direct reference; for
            // any other level only the identifier lookup above applies.
            switch (treasureRewardModel.getLastBoxLevel()) {
                case 1:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_1);
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_1);
                    break;
                case 2:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_2);
                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_2);
                    break;
                case 3:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_3);
                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_3);
                    break;
                case 4:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_4);
                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_4);
                    break;
                case 5:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_5);
                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_5);
                    break;
            }
            showDevoteUsers(treasureRewardModel);
        } else {
            LogUtils.log("奖励奖品列表", treasureRewardModel.getLastBoxLevel());
            // Chests below the last level get plain images, the last level gets yse_selete, and
            // higher chests keep no_selete from the reset above; e.g. level 3 gives chests 1 and 2
            // plain, 3 yse_selete, 4 and 5 no_selete. A level outside 1 to 5 leaves all five
            // no_selete and the top image unchanged.
            switch (treasureRewardModel.getLastBoxLevel()) {
                case 1:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_1);
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_1);
                    break;
                case 2:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_2);
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_2);
                    break;
                case 3:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_3);
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_3);
                    break;
                case 4:
                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_4);
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_4);
                    break;
                case 5:
                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_4);

                    jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_5);
                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_5);
                    break;
            }
            LogUtils.log("treasureRewardModel.getLastBoxLevel()", treasureRewardModel.getLastBoxLevel());
            showRewardList(treasureRewardModel, treasureRewardModel.getLastBoxLevel());
        }
    }

    @Override
    public void show() {
        // Any exception from showing the window is printed and swallowed, so callers never see a
        // failure and the dialog simply stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当选择某个宝箱等级
     */
    public void onChestLevelSelected(ImageView imageView, int level) {
        loadTreasureReward(level);
    }

    /**
     * Swaps the reward section for the contributing-users section and hands the adapter at most
     * four users.
     */
    public void showDevoteUsers(TreasureRewardModel treasureRewardModel) {
        rewardDtosLayout.setVisibility(View.GONE);
        devoteUsersLayout.setVisibility(View.VISIBLE);

        List<TreasureRewardModel.DevoteUsersBean> devoteUsersBeans = treasureRewardModel.getDevoteUsers();
        devoteUsers.clear();
        devoteUsers = devoteUsersBeans;
        // The first four are copied into a new ArrayList instead of keeping the subList view; e.g.
        // six users give an adapter list of four, and three users are passed through as they are.
        if (devoteUsers.size() > 4) {
            devoteUsers = new ArrayList<>(devoteUsers.subList(0, 4));
        }
        devoteUsersAdapter.setNewData(devoteUsers);
    }

    /**
     * Fills the reward section: energy bar and "box/total" text, the user's own contribution when
     * nonzero, the first reward shown above the grid, and the remaining rewards in the grid. It
     * expects at least one reward entry; with an empty list get(0) throws
     * IndexOutOfBoundsException.
     */
    public void showRewardList(TreasureRewardModel treasureRewardModel, int level) {
        rewardDtosLayout.setVisibility(View.VISIBLE);
        devoteUsersLayout.setVisibility(View.GONE);

        treasureRewardLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // The bar is reset and its maximum set before the progress for this response is applied.
        energyView.reset();
        energyView.setMaxProgress(treasureRewardModel.getTotalEnergy());
        energyView.setEmptyVisibility(View.GONE);
        energyView.setProgress(treasureRewardModel.getBoxEnergy());
        // For example box energy 30 and total energy 100 show as 30/100.
        scheduleText.setText(treasureRewardModel.getBoxEnergy() + "/" + treasureRewardModel.getTotalEnergy());
        List<TreasureRewardModel.RewardDtosBean> rewardDtosBeans = treasureRewardModel.getRewardDtos();
        // A contribution of zero hides the line entirely; otherwise the my_contribution string is
        // followed directly by the number, with no separator added here.
        if (treasureRewardModel.getUserEnergy() != 0) {
            userEnergyText.setVisibility(View.VISIBLE);
            userEnergyText.setText(context.getResources().getString(R.string.my_contribution) + treasureRewardModel.getUserEnergy());
        } else {
            userEnergyText.setVisibility(View.GONE);
        }

        // The first reward's picture goes into the large image, falling back to ic_default_avatar
        // if loading fails.
        ImageLoader.loadWithError(context, rewardDtosBeans.get(0).getPicUrl(), giftRewardRateImage, R.drawable.ic_default_avatar);
        LogUtils.log("treasureRewardModel.getHawaGold2()", rewardDtosBeans.get(0).getDay());
        LogUtils.log("level", level);
        context.getString(R.string.task_sing_in_tips_02);
        // The first reward's gold value is passed straight to setText.
        goldCoinsText.setText(rewardDtosBeans.get(0).getGold());
        rewardDtos.clear();
        rewardDtos = rewardDtosBeans;
        // the first entry is shown separately above the list
        rewardDtos.remove(0);
        rewardAdapter.setNewData(rewardDtos);
    }

    /**
     * Level 0 asks for the current state and is handled by renderChests; levels 1 to 5 come from
     * chest taps and are painted inline below. The progress bar is shown and both the content and
     * the empty layouts are hidden until a result arrives.
     */
    private void loadTreasureReward(int level) {
        loadingProgress.setVisibility(View.VISIBLE);
        treasureRewardLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // view updates in them require.
        ActivityApi.getInstance().findTreasureReward(level)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<TreasureRewardModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<TreasureRewardModel> serviceResult) {
                        LogUtil.v("====JewelBoxDialog===", serviceResult.toString());
                        loadingProgress.setVisibility(View.GONE);
                        if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                            TreasureRewardModel treasureRewardModel = serviceResult.getData();
                            // Only the level-0 response updates the saved level and unlock state
                            // that later chest taps paint against.
                            if (level == 0) {
                                selectedLevel = treasureRewardModel.getLastBoxLevel();
                                unlockFlag = treasureRewardModel.isUnlockFlag();
                                currentLevel = treasureRewardModel.getLastBoxLevel();
                                renderChests(treasureRewardModel);
                            } else {
                                // Baseline for a chest tap: chests below currentLevel get plain
                                // images and the rest get no_selete. For example, with
                                // currentLevel 3, chests 1 and 2 are plain and 3 to 5 are
                                // no_selete. A currentLevel outside 1 to 5 matches no branch, so
                                // the previous images stay.
                                if (currentLevel == 1) {
                                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_1);
                                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_2);
                                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_3);
                                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_4);
                                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
                                }
                                if (currentLevel == 2) {
                                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_2);
                                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_3);
                                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_4);
                                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
                                }
                                if (currentLevel == 3) {
                                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_3);
                                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_4);
                                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
                                }
                                if (currentLevel == 4) {
                                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_4);
                                    chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
                                }
                                if (currentLevel == 5) {
                                    chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                    chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                    chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                                    chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_4);
                                    // Chest 5 is the only one whose baseline depends on the saved
                                    // unlock flag: plain when unlocked, no_selete otherwise.
                                    if (unlockFlag) {
                                        chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_5);
                                    } else {
                                        chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_no_selete_level_5);
                                    }

                                }
                                LogUtils.log("宝箱奖励treasureRewardModel.isUnlockFlag()", treasureRewardModel.isUnlockFlag());
                                LogUtils.log("宝箱奖励treasureRewardModel.getLastBoxLevel()", treasureRewardModel.getLastBoxLevel());
                                // This branch uses the unlock flag of the tapped level's response,
                                // not the saved one; when it is set, the tapped level gets its
                                // open top image and open chest image, lower chests get plain
                                // images, and the user list replaces the rewards.
                                if (treasureRewardModel.isUnlockFlag()) {
                                    // Same name-based lookup as in renderChests, built from the
                                    // tapped level, e.g. 4 gives
                                    // ic_treasure_chest_top_open_level_4; the switch then sets the
                                    // same drawable directly for levels 1 to 5.
                                    int topOpenDrawableId = getContext().getResources()
                                            .getIdentifier("ic_treasure_chest_top_open_level_" + level, "drawable", getContext().getPackageName());
                                    jewelBoxImage.setBackgroundResource(topOpenDrawableId);
                                    switch (level) {
                                        case 1:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_1);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_1);
                                            break;
                                        case 2:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_2);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_2);
                                            break;
                                        case 3:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_3);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                            chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_3);
                                            break;
                                        case 4:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_4);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                            chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                                            chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_4);
                                            break;
                                        case 5:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_open_level_5);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_1);
                                            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_2);
                                            chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_3);
                                            chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_level_4);
                                            chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_open_level_5);
                                            break;
                                    }
                                    showDevoteUsers(treasureRewardModel);
                                } else {
                                    // Only the top image and the tapped chest change here, so the
                                    // other chests keep the baseline above. For example, with
                                    // currentLevel 3 and a tap on 2, chest 1 stays plain, 2
                                    // becomes yse_selete, and 3 to 5 stay no_selete.
                                    switch (level) {
                                        case 1:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_1);
                                            chestLevel1Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_1);
                                            break;
                                        case 2:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_2);
                                            chestLevel2Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_2);
                                            break;
                                        case 3:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_3);
                                            chestLevel3Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_3);
                                            break;
                                        case 4:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_4);
                                            chestLevel4Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_4);
                                            break;
                                        case 5:
                                            jewelBoxImage.setBackgroundResource(R.drawable.ic_treasure_chest_top_level_5);
                                            chestLevel5Image.setBackgroundResource(R.drawable.ic_treasure_chest_yse_selete_level_5);
                                            break;
                                    }
                                    // The tapped level is passed on only for logging; the shown
                                    // data comes entirely from the response.
                                    showRewardList(treasureRewardModel, level);
                                }
                            }
                        } else {
                            // The progress bar was already hidden above, so only the empty layout
                            // remains visible.
                            treasureRewardLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error leaves the same empty state as an
                        // unsuccessful result and also toasts the exception's message.
                        loadingProgress.setVisibility(View.GONE);
                        treasureRewardLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
