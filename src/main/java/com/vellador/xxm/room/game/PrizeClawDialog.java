/*
 * Runs the prize-claw lottery dialog, which slides up from the bottom in a small variant
 * (dialogType 1) or a big one (any other value, default 2). Tapping one of three tier buttons
 * sends a lottery request through ILotteryBoxCore. The shared lotteryCallback stores the won
 * gifts, then either shows them at once or plays a one-shot loading SVGA; when that animation
 * ends, the listener set in initSvgaPlayer calls showGiftResult. showGiftResult fills the grid,
 * credits won gift counts locally for the big variant and asks for a fresh wallet. That wallet
 * arrives in onGetWalletInfo, because onCreate registers the dialog as a core client and onDismiss
 * unregisters it. A line of recent winners is loaded separately when the view is created.
 */
package com.vellador.xxm.room.game;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.GridLayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.avroom.adapter.LotteryGiftAdapter;
import com.vellador.xxm.room.egg.StaggeredGridRecyclerView;
import com.vellador.xxm.room.egg.dialog.PoundEggRankListDialog;
import com.vellador.xxm.room.egg.dialog.PoundEggWinPrizeRecordDialog;
import com.vellador.xxm.room.egg.dialog.PoundPrizePoolDialog;
import com.vellador.xxm.room.egg.dialog.PoundRuleDialog;
import com.vellador.xxm.room.widget.dialog.AwardWinningDialog;
import com.vellador.xxm.room.widget.dialog.MedalDialog;
import com.vellador.xxm.utils.NumberFormatter;
import com.vellador.xxm.utils.SlideAnimations;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.EggGiftInfo;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftNoticeInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.NewEggGiftInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.room.lotterybox.ILotteryBoxCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.DressUpBean;

import java.util.List;
import java.util.Map;

/**
 * Fragment-based dialog; dialogType must be set before the view is created, because onCreateView
 * reads it for backgrounds, SVGA asset names, the adapter and every lottery and record request.
 */
public class PrizeClawDialog extends BaseDialog {

    @BindView(R.id.tv_game_rule)
    TextView tvGameRule;
    @BindView(R.id.tv_game_get)
    TextView tvGameGet;
    @BindView(R.id.tv_game_go_on)
    TextView tvGameGoOn;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.svg_nomal)
    SVGAImageView svgNomal;
    Unbinder unbinder;
    @BindView(R.id.tv_game_record)
    TextView tvGameRecord;
    @BindView(R.id.tv_game_ranking)
    TextView tvGameRanking;
    @BindView(R.id.iv_gift_result_bg)
    ConstraintLayout clGiftResult;
    @BindView(R.id.iv_result_container)
    Group gGiftResultContainer;
    @BindView(R.id.rv_lottery_dialog)
    StaggeredGridRecyclerView rvLotteryDialog;
    @BindView(R.id.fl_game_container)
    ConstraintLayout prizeClawContainer;
    @BindView(R.id.tv_one_gold)
    TextView tvOneGold;
    @BindView(R.id.tv_one_text)
    TextView tvOneText;
    @BindView(R.id.tv_two_gold)
    TextView tvTwoGold;
    @BindView(R.id.tv_two_text)
    TextView tvTwoText;
    @BindView(R.id.tv_three_gold)
    TextView tvThreeGold;
    @BindView(R.id.tv_three_text)
    TextView tvThreeText;
    @BindView(R.id.fetch_gift_tip)
    TextView mTvFetchGiftNote;
    @BindView(R.id.tv_game_pool)
    TextView tvGamePool;
    @BindView(R.id.tv_game_num)
    TextView tvGameNum;

    /**
     * Shared SVGA helper obtained in initSvgaPlayer; its single listener turns the end of the
     * loading animation into the result display, and onDestroyView clears it.
     */
    private SvgaAnimHelper svgaUtils;

    /**
     * Time of the last accepted tier tap; isRapidClick moves it only when a tap is let through, so
     * a burst of taps is measured from its first tap.
     */
    protected long lastClickTime;

    private LotteryGiftAdapter giftAdapter;

    boolean canDismiss = true;
    private double lowBet = 20;
    private double highBet = 200;
    /**
     * True after the go-on button, false after the get button; a successful draw while it is true
     * starts an extra wallet fetch.
     */
    private boolean continueGame = false;
    /**
     * Concatenated text of dress-up rewards from the last response; a non-empty value makes the
     * award dialog appear, and it is reset to null once that dialog is shown. giftName,
     * dressUpName, remainDate and rewardType hold the last dress-up item's values and are passed
     * to that dialog.
     */
    private String giftToastText;
    private int rewardType = 0;
    private String giftName;
    private String dressUpName;
    private String remainDate;

    /**
     * Last known gold balance, set from the cached wallet in refreshWalletGold and from
     * onGetWalletInfo; the big variant subtracts betAmount from it to show an estimated balance
     * right after a draw.
     */
    private double walletGold;           // 钱包金币数量
    private final int minGoldPrice = 520;
    /**
     * Whole data of the last successful response, kept so the animation listener can still show
     * the medal dialog after the loading SVGA ends.
     */
    private NewEggGiftInfo newEggGift;
    private ILotteryBoxCore lotteryBoxCore;
    /**
     * Gold treated as spent for the chosen tier: 200, 2000 or 20000, set on each tier tap whatever
     * the variant.
     */
    private double betAmount;

    /**
     * Returns a bare instance whose dialogType is 2; set dialogType afterwards for the small
     * variant.
     */
    public static PrizeClawDialog newInstance() {
        return createInstance();
    }

    private static PrizeClawDialog createInstance() {
        PrizeClawDialog fragment = new PrizeClawDialog();
        return fragment;
    }

    /**
     * Re-enables the three tier buttons before toasting, so every failure path that reports
     * through here lets the user pick a tier again; the toast is skipped when the fragment has no
     * context.
     */
    public void showToast(String content) {
        setButtonsEnabled(true);
        if (getContext() != null) {
            ToastUtils.showShort(content);
        }
    }

    /**
     * Tier buttons stay disabled while a request is in flight and are re-enabled on success or
     * through showToast.
     */
    private void setButtonsEnabled(boolean enabled) {
        llOne.setEnabled(enabled);
        llTwo.setEnabled(enabled);
        llThree.setEnabled(enabled);
    }

    /**
     * Number of draws sent with the request: 1, 2 or 5 for the first, second and third tier.
     */
    private int drawCount = 1;
    private int tier = 100;

    private boolean resultPending = false; ;

    /**
     * Returns early when the fragment has lost its context, or when the list is empty and the
     * fragment is no longer added. Otherwise it shows the result group, hands the list to the
     * adapter, replays the staggered grid animation, credits gifts locally only for the big
     * variant, and requests a wallet refresh that lands in onGetWalletInfo.
     */
    public void showGiftResult(List<EggGiftInfo> drawGifts) {
        if (getContext() == null || (CollectionUtils.isEmpty(drawGifts) && !isAdded())) {
            return;
        }
        gGiftResultContainer.setVisibility(View.VISIBLE);

        giftAdapter.setNewData(drawGifts);

        if (gGiftResultContainer != null && rvLotteryDialog != null) {
            setupGridAnimation();
        }
        if (dialogType == 2) {
            applyGiftCounts(drawGifts);
        }
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * Gifts from the latest successful draw; the animation listener shows a result only when this
     * is non-null, so nothing appears if the loading animation ends before any draw has succeeded.
     */
    private List<EggGiftInfo> drawGifts;

    /**
     * Each call builds a new controller and schedules it, so the slide-in replays for every result
     * set, not only on first layout.
     */
    private void setupGridAnimation() {
        GridLayoutAnimationController controller = new GridLayoutAnimationController(SlideAnimations.createSlideAnimation());

        // Columns start 0.2 of the item animation's duration apart, so in the three-column grid
        // the third column starts 0.4 of that duration after the first.
        controller.setColumnDelay(0.2f);
        controller.setOrder(GridLayoutAnimationController.ORDER_NORMAL);

        // 给 RecyclerView 设置动画
        rvLotteryDialog.setLayoutAnimation(controller);

        // 调度动画开始
        rvLotteryDialog.scheduleLayoutAnimation();
    }

    /**
     * Mirrors won gifts into the locally cached gift list and broadcasts valuable wins. It returns
     * without change when either the won list or the cached list of types 2 and 3 is empty.
     */
    private void applyGiftCounts(List<EggGiftInfo> eggGifts) {
        if (CollectionUtils.isEmpty(eggGifts)) {
            return;
        }
        List<GiftInfo> giftInfos = CoreManager.getCore(IGiftCore.class).getGiftInfosByType2And3();
        if (CollectionUtils.isEmpty(giftInfos)) {
            return;
        }
        // Maps each gift id to its index in the cached list so every won gift is found in one
        // lookup; a duplicate id keeps the later index.
        SparseIntArray arrayGift = new SparseIntArray();
        for (int index = 0; index < giftInfos.size(); index++) {
            GiftInfo giftInfo = giftInfos.get(index);
            if (giftInfo != null) {
                arrayGift.put(giftInfo.getGiftId(), index);
            }
        }
        GiftInfo giftInfo = new GiftInfo();
        boolean isUpdateConfigData = false;
        for (int index = 0; index < eggGifts.size(); index++) {
            EggGiftInfo eggInfo = eggGifts.get(index);
            // -1 marks a won gift missing from the cached list; such a gift only counts toward the
            // refresh check below and is otherwise skipped.
            int giftIndex = arrayGift.get(eggInfo.getGiftId(), -1);
            if (eggInfo.getGiftType() == 3){//神秘礼物，刷新礼物列表
                isUpdateConfigData = true;
            }
            if (giftIndex >= 0) {
                giftInfo = giftInfos.get(giftIndex);
                int price = 520;
                // The broadcast threshold defaults to 520 gold and can be overridden by server
                // config: dialogType 1 reads giftDrawServerGiftSend, any other value reads
                // giftDrawGrandServerGiftSend.
                SafeJson versionsCore = CoreManager.getCore(VersionsCore.class).getConfigData();
                if (versionsCore != null) {
                    String PRICEKEY = "giftDrawGrandServerGiftSend";
                    if (dialogType == 1){
                        PRICEKEY = "giftDrawServerGiftSend";
                    }
                    price = versionsCore.getIntOrDefault(PRICEKEY, price);
                }
                // Example: a gift priced 1000 and won twice, with the default threshold 520, sends
                // one lottery message for a count of 2, while a 100-gold gift sends none; in both
                // cases the purse count grows by the number won.
                if (giftInfo.getGoldPrice() >= price && eggInfo.getGiftNum() > 0) {
                    CoreManager.getCore(IGiftCore.class).sendLotteryMeg(giftInfo,eggInfo.getGiftNum());
                }
                giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + eggInfo.getGiftNum());
            }
        }
        // A won gift of type 3 means the cached list may be stale, so the full gift list is
        // requested once after the loop rather than once per gift.
        if (isUpdateConfigData) {
            FileLogger.error("----->", "onRequestGiftList.......更新礼物信息 普通礼物和神秘礼物.......");
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        }
    }

    /**
     * Starts an asynchronous wallet fetch and meanwhile shows the cached wallet, if any; the fresh
     * value arrives later through onGetWalletInfo, which updates the same label.
     */
    private void refreshWalletGold() {
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        final WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            walletGold = walletInfo.getGoldNum();
            LogUtil.logInfoChunked("PoundEggDialog", ":walletInfo=1= "+walletGold);
            tvGameNum.setText(getResources().getString(R.string.remain_coin) + NumberFormatter.formatTwoDecimals(walletGold));
        }
    }

    /**
     * Sends drawCount and dialogType; the answer always comes back through lotteryCallback.
     */
    private void requestLottery() {
        LogUtil.logInfoChunked("PoundEggDialog", ": doLottery");

        lotteryBoxCore.lotteryRequest(drawCount,dialogType,lotteryCallback);
    }

    /**
     * Starts the variant's idle Start animation and installs the listener that finishes a draw
     * once the one-shot loading animation has ended.
     */
    private void initSvgaPlayer() {
        svgaUtils = SvgaAnimHelper.getInstance(getActivity());
        svgaUtils.playAssetAnim(svgNomal,dialogType == 1?"PrizeClawSmallStart.svga":"PrizeClawBigStart.svga", 9999);
        svgaUtils.setListener(new SvgaAnimHelper.AnimListener() {
            @Override
            public void onAnimStart(String svgaName) {

            }

            @Override
            public void onAnimEnd(String svgaName) {
                if (getContext() == null) {
                    return;
                }
                // Only the end of the variant's loading animation matters here; every other asset
                // name is ignored.
                if (svgaName.equals(dialogType == 1?"PrizeClawSmallLoadding.svga":"PrizeClawBigLoadding.svga")) {
                    if (drawGifts != null) {
                        SvgaAnimHelper.stopAndClear(svgNomal);
                        svgaUtils.playAssetAnim(svgNomal, dialogType == 1?"PrizeClawSmallStart.svga":"PrizeClawBigStart.svga", 9999);
                        showGiftResult(drawGifts);
                        // giftName is copied before it is cleared below so the medal dialog still
                        // receives it; with no name the medal dialog gets an empty string.
                        final String medalGiftName = giftName;
                        if (!TextUtils.isEmpty(giftToastText)){
                            AwardWinningDialog.newInstance(giftName, dressUpName, remainDate, rewardType).show(getChildFragmentManager(), "gifttoast");

                            // Clearing these keeps the same award from being shown again with the
                            // next result.
                            giftToastText = null;
                            giftName = null;
                            dressUpName = null;
                            remainDate = null;
                        }
                        // Medal data comes from newEggGift, the last response, and needs both a
                        // medal name and a medal duration before the medal dialog is shown.
                        if (newEggGift != null &&  newEggGift.getMedal() != null && !StringUtils.isEmpty(newEggGift.getMedal().getName()) && !StringUtils.isEmpty(newEggGift.getMedalDay())){
                            MedalDialog.newInstance(medalGiftName == null?"":medalGiftName, newEggGift.getMedal(), newEggGift.getMedalDay()).show(getChildFragmentManager(), "MedalWinningPopupDialog");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering as a core client is what delivers onGetWalletInfo; onDismiss undoes it.
        CoreManager.addClient(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        lotteryBoxCore = CoreManager.getCore(ILotteryBoxCore.class);
        Window window = this.getDialog().getWindow();
        ViewGroup rootView = window.findViewById(android.R.id.content);
        // Inflated against the window's content view only for its layout params; attaching the
        // view is left to the dialog.
        View mView = inflater.inflate(R.layout.prize_claw_layout, rootView, false);
        unbinder = ButterKnife.bind(this, mView);
        setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // These run after ButterKnife binding because each one touches bound views.
        initSvgaPlayer();
        refreshViews();
        refreshWalletGold();
        // Three columns; the adapter also receives dialogType, so it too depends on the variant
        // being set before this point.
        giftAdapter = new LotteryGiftAdapter(getContext(), dialogType);
        rvLotteryDialog.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLotteryDialog.setAdapter(giftAdapter);
        // A back press or outside tap first closes an open result panel, and only dismisses the
        // dialog when no result is showing.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (gGiftResultContainer.getVisibility() == View.VISIBLE) {
                    gGiftResultContainer.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        });
        loadGiftNotices();
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and detaches the SVGA listener so a late animation end cannot reach
        // views that are gone.
        super.onDestroyView();
        unbinder.unbind();
        svgaUtils.setListener(null);
        SvgaAnimHelper.stopAndClear(svgNomal);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SvgaAnimHelper.stopAndClear(svgNomal);
        CoreManager.removeClient(this);
    }

    // 1=小场 2=大场
    public int dialogType = 2;

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.tv_game_rule, R.id.tv_game_ranking, R.id.tv_game_get, R.id.tv_game_go_on, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.tv_game_record, R.id.iv_gift_result_bg, R.id.tv_game_pool})
    void onClick(View view) {
        switch (view.getId()) {
            // Closing the result panel also ends repeat mode, so the next draw skips the extra
            // wallet fetch.
            case R.id.tv_game_get:
                //收取奖品
                continueGame = false;
                gGiftResultContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_game_go_on:
                //再来一次
                continueGame = true;
                // Disabled until lotteryCallback answers; every branch of the callback past its
                // attachment check re-enables it. The repeat reuses the last tier's drawCount.
                tvGameGoOn.setEnabled(false);
                requestLottery();
                break;
            case R.id.ll_one:
                // betAmount is set before the rapid-click check, so even a rejected tap overwrites
                // it.
                betAmount = 200;
                if (isRapidClick()) return;

                drawCount = 1;
                tier = 1;
                setButtonsEnabled(false);
                LogUtil.logInfoChunked("PoundEggDialog", ":onClick ");

                requestLottery();
                break;
            case R.id.ll_two:
                betAmount = 2000;
                if (isRapidClick()) return;
                drawCount = 2;
                tier = 2;
                setButtonsEnabled(false);
                requestLottery();

                break;
            case R.id.ll_three:
                betAmount = 20000;
                if (isRapidClick()) return;

                drawCount = 5;
                tier = 4;
                setButtonsEnabled(false);
                requestLottery();
                break;

            // The ranking, pool, record and rule dialogs are hosted by the child fragment manager
            // and receive dialogType, so they show data of the same variant.
            case R.id.tv_game_ranking:
                PoundEggRankListDialog.newInstance(null,dialogType).showDialog(getChildFragmentManager());
                break;
            case R.id.iv_gift_result_bg:
                gGiftResultContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_game_pool:
                PoundPrizePoolDialog.newInstance("本期奖池",dialogType).showDialog(getChildFragmentManager());
                break;
            case R.id.tv_game_record:
                PoundEggWinPrizeRecordDialog.newInstance("中奖记录",dialogType).showDialog(getChildFragmentManager());
                break;
            case R.id.tv_game_rule:
                PoundRuleDialog.newInstance(dialogType).showDialog(getChildFragmentManager());
                break;
        }
    }
    /**
     * Adds the dialog to the back stack and commits allowing state loss, so showing it after the
     * host has saved its state does not throw, though the transaction can be lost on restore.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    /**
     * Applies the variant chosen by dialogType: backgrounds, tier prices of 100/1000/10000 for the
     * small variant and 200/2000/20000 otherwise, and button drawables. The tier captions use the
     * same strings in both variants.
     */
    public void refreshViews() {
        prizeClawContainer.setBackground(getResources().getDrawable(dialogType == 1?R.mipmap.prize_claw_small_bg:R.mipmap.prize_claw_big_bg));
        clGiftResult.setBackground(getResources().getDrawable(R.drawable.paopao_bg_get));

        tvOneGold.setText(dialogType == 1?"100":"200");
        tvTwoGold.setText(dialogType == 1?"1000":"2000");
        tvThreeGold.setText(dialogType == 1?"10000":"20000");
        tvOneText.setText(dialogType == 1?getString(R.string.prize_claw_one):getString(R.string.prize_claw_one));
        tvTwoText.setText(dialogType == 1?getString(R.string.prize_claw_two):getString(R.string.prize_claw_two));
        tvThreeText.setText(dialogType == 1?getString(R.string.prize_claw_three):getString(R.string.prize_claw_three));
        llOne.setBackground(getResources().getDrawable(dialogType == 1?R.drawable.selcet_prize_claw_small_one:R.drawable.selcet_prize_claw_big_one));
        llTwo.setBackground(getResources().getDrawable(dialogType == 1?R.drawable.selcet_prize_claw_small_two:R.drawable.selcet_prize_claw_big_two));
        llThree.setBackground(getResources().getDrawable(dialogType == 1?R.drawable.selcet_prize_claw_small_three:R.drawable.selcet_prize_claw_big_three));
        tvGameGoOn.setBackground(getResources().getDrawable(dialogType == 1?R.drawable.selcet_prize_claw_small_go_on:R.drawable.selcet_prize_claw_big_go_on));
        tvGameGet.setBackground(getResources().getDrawable(dialogType == 1?R.drawable.selcet_prize_claw_small_get:R.drawable.selcet_prize_claw_big_get));

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the core framework when a wallet fetch completes; it replaces the estimated
     * balance shown after a draw with the real one.
     */
    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            walletGold = walletInfo.getGoldNum();
            LogUtil.logInfoChunked("PoundEggDialog", ":walletInfo=2= "+walletGold);
            tvGameNum.setText(getResources().getString(R.string.remain_coin) + NumberFormatter.formatTwoDecimals(walletGold));
        }

    }


    /**
     * Example: a tap accepted at 10000 ms sets lastClickTime; a tap at 10500 (500 ms later) is
     * rejected without moving it, and one at 11001 is accepted. A negative gap, as after the clock
     * moves back, counts as a normal tap.
     */
    public boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long timeD = now - lastClickTime;
        if (timeD >= 0 && timeD <= 1000) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Shared by first draws and repeats; both methods return without touching the UI once the
     * fragment is detached or its views are unbound.
     */
    OkHttpManager.ResponseCallback<ServiceResult<NewEggGiftInfo>> lotteryCallback = new OkHttpManager.ResponseCallback<ServiceResult<NewEggGiftInfo>>() {
        @Override
        public void onError(Exception e) {
            if (!isAdded() || tvGameGoOn == null) {
                return;
            }
            showToast(getResources().getString(R.string.toask_network_tips));
            tvGameGoOn.setEnabled(true);
        }

        @Override
        public void onResponse(ServiceResult<NewEggGiftInfo> response) {
            if (!isAdded() || tvGameGoOn == null) {
                return;
            }
            // A draw succeeds only when the result reports success and code 200; a non-null result
            // that fails shows its own message, and a null one shows the network tip.
            boolean success = response != null && response.isSuccess()
                    && response.getCode() == 200;
            if (success && isAdded()) {
                //当前钱包
                if (dialogType == 2) {
                    // Estimated balance for the big variant, e.g. 5000 gold minus 2000 for the
                    // second tier shows 3000, until onGetWalletInfo brings the real figure.
                    tvGameNum.setText(getResources().getString(R.string.remain_coin) +
                            NumberFormatter.formatTwoDecimals(walletGold - betAmount));
                }
                setButtonsEnabled(true);
                // getData() is used unchecked from here on, so a successful response is expected
                // to carry data.
                drawGifts = response.getData().getDrawGift();
                newEggGift = response.getData();
                // Vehicle dress-ups set rewardType 1 and headwear below sets 2; with several items
                // the last one's names win, while the toast text collects them all.
                if (response.getData().getGiftcars() != null && response.getData().getGiftcars().size() > 0) {
                    for (DressUpBean dressUpBean : response.getData().getGiftcars()) {
                        giftToastText += getString(R.string.draw_01) + dressUpBean.getGiftName() + getString(R.string.draw_02) + dressUpBean.getDressUpName() + " x(" + dressUpBean.getRemainDate() + getString(R.string.draw_03);
                        giftName = dressUpBean.getGiftName();
                        dressUpName = dressUpBean.getDressUpName();
                        remainDate = dressUpBean.getRemainDate();
                        rewardType = 1;
                    }

                }
                if (response.getData().getHearwears() != null && response.getData().getHearwears().size() > 0) {
                    for (DressUpBean dressUpBean : response.getData().getHearwears()) {
                        giftToastText += getString(R.string.draw_01) + dressUpBean.getGiftName() + dressUpBean.getGiftName() + getString(R.string.draw_04) + dressUpBean.getDressUpName() + " x(" + dressUpBean.getRemainDate() + getString(R.string.draw_03);
                        giftName = dressUpBean.getGiftName();
                        dressUpName = dressUpBean.getDressUpName();
                        remainDate = dressUpBean.getRemainDate();
                        rewardType = 2;
                    }
                }
                // Medal gifts only supply the name passed to the medal dialog.
                if (response.getData().getMedalGifts() != null && response.getData().getMedalGifts().size() > 0) {
                    for (DressUpBean dressUpBean : response.getData().getMedalGifts()) {
                        giftName = dressUpBean.getGiftName();
                    }
                }
                LogUtil.logDebugChunked("PoundEggDialog", ":svgaUtils "+giftToastText+",-VISIBLE--"+(clGiftResult.getVisibility() == View.VISIBLE));
                // While the result panel's background is visible the result shows at once;
                // otherwise the loading animation plays once and the listener in initSvgaPlayer
                // shows the result when it ends.
                if (clGiftResult.getVisibility() == View.VISIBLE) {
                    showGiftResult(drawGifts);
                    final String medalGiftName = giftName;
                    if (!TextUtils.isEmpty(giftToastText)) {
                        AwardWinningDialog.newInstance(giftName, dressUpName, remainDate, rewardType).show(getChildFragmentManager(), "gifttoast");
                        giftToastText = null;
                        giftName = null;
                        dressUpName = null;
                        remainDate = null;
                    }
                    if (response.getData().getMedal() != null && !StringUtils.isEmpty(response.getData().getMedal().getName()) && !StringUtils.isEmpty(response.getData().getMedalDay())) {
                        MedalDialog.newInstance(medalGiftName == null ? "" : medalGiftName, response.getData().getMedal(), response.getData().getMedalDay()).show(getChildFragmentManager(), "MedalWinningPopupDialog");
                    }
                    tvGameGoOn.setEnabled(true);
                } else {
                    tvGameGoOn.setEnabled(true);
                    svgaUtils.playAssetAnim(svgNomal, dialogType == 1?"PrizeClawSmallLoadding.svga":"PrizeClawBigLoadding.svga", 1);
                }
                // In repeat mode a further wallet fetch starts right away, on top of the one
                // showGiftResult makes.
                if (continueGame) {
                    CoreManager.getCore(IPayCore.class).getWalletInfo(
                            CoreManager.getCore(IAuthCore.class).getCurrentUid());
                }
            }
            else if (response != null) {
                showToast(response.getMessage());
                tvGameGoOn.setEnabled(true);
            } else {
                showToast(getResources().getString(R.string.toask_network_tips));
                tvGameGoOn.setEnabled(true);
            }
        }
    };

    /**
     * Fetches recent winners for this variant and room and joins them into one line; on error, or
     * on null or empty data, the default tip text is shown instead.
     */
    private void loadGiftNotices() {
        Map<String, String> params = CommonParams.getDefaultParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", authCore.getCurrentUid() + "");
        params.put("ticket", authCore.getTicket());
        params.put("doDrawType", dialogType == 1?"1":"2");
        // Outside a room the roomId parameter is sent as an empty string.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null?(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + ""):"");
        OkHttpManager.getInstance().doPostRequest(UriProvider.lastBatchUserDrawRecord(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<GiftNoticeInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        if (!isAdded() || mTvFetchGiftNote == null) {
                            return;
                        }
                        mTvFetchGiftNote.setText(getString(R.string.prize_claw_tips));
                        mTvFetchGiftNote.setSelected(true);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<GiftNoticeInfo>> response) {
                        if (!isAdded() || mTvFetchGiftNote == null) {
                            return;
                        }
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            List<GiftNoticeInfo> giftNoteList = response.getData();
                            StringBuilder textBuffer = new StringBuilder();
                            // At most 20 entries are joined, e.g. 25 notices give 20 segments,
                            // each led by four spaces.
                            int limit = Math.min(giftNoteList.size(), 20);
                            for (int index = 0; index < limit; index++) {
                                textBuffer.append("    ")
                                        .append(getString(R.string.prize_claw_fetch01))
                                        .append(" ")
                                        .append(giftNoteList.get(index).getName())
                                        .append(" ")
                                        .append(getString(R.string.prize_claw_fetch))
                                        .append(" ")
                                        .append(giftNoteList.get(index).getGiftName());
                            }
                            mTvFetchGiftNote.setText(textBuffer.toString());
                            mTvFetchGiftNote.setSelected(true);
                        } else {
                            mTvFetchGiftNote.setText(getString(R.string.prize_claw_tips));
                            mTvFetchGiftNote.setSelected(true);
                        }
                    }
                });
    }
}
