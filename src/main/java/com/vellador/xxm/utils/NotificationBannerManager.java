/*
 * Turns incoming IM custom messages into popup banners over the current top activity, along three
 * independent paths. General banners (gifts, red packets, CP pairings, PK results) share one
 * bannerPopup with giftQueue as backlog. Jewel-box, turntable and fruit-machine or fishing banners
 * use up to five stacked slots backed by jewelBoxQueue and jewelBoxOpenQueue, and PK-start banners
 * use two thin slots backed by pkQueue. registerImListener filters each message and hands it to
 * enqueueBanner, enqueueJewelBox or enqueuePk, which show it at once or queue it. Each shown popup
 * runs a timed slide that dismisses it, and its dismiss listener pulls that path's next message.
 */
package com.vellador.xxm.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.vellador.xxm.room.game.RoomGameManager;
import com.vellador.xxm.ui.widget.TextStyleFactory;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.BecomeCpAttachment;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.FruitBannerAttachment;
import com.zalbevia.im.custom.bean.FruitMachineAndFishingAttachment;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.im.message.IMMsgListener;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;
import com.velnonex.live.activity.ActivityStackManager;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.page.room.main.RoomMainActivity;
import com.velnonex.live.ui.page.room.pk.RoomPKActivity;
import com.velnonex.live.ui.page.room.pk.placeholder.PkPlaceholder;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.SvgaUtil;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NotificationBannerManager {

    /**
     * Backlog for the general banner. enqueueBanner adds to it only while bannerPopup is showing,
     * and showNextGift takes one message at a time from the head. The queue is unbounded, and
     * showNextGift empties it without showing anything when no activity is on the stack.
     */
    public LinkedBlockingQueue<CustomAttachment> giftQueue = new LinkedBlockingQueue<>();
    /**
     * Backlog of offsetY-1 messages (turntable, fruit machine, fishing) that arrived while
     * jewel-box slot 1 was showing. showNextJewelBox serves this queue before jewelBoxOpenQueue.
     */
    public LinkedBlockingQueue<CustomAttachment> jewelBoxQueue = new LinkedBlockingQueue<>();
    /**
     * Backlog of box-open messages (offsetY 0) that arrived while slot 1 was showing. It is the
     * only jewel-box queue that enqueueJewelBox clears when no activity is on the stack;
     * showNextJewelBox clears both.
     */
    public LinkedBlockingQueue<JewelBoxOPenMsgAttachment> jewelBoxOpenQueue = new LinkedBlockingQueue<>();
    public LinkedBlockingQueue<CustomAttachment> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * PK-start messages that found both PK slots busy, i.e. findFreePkSlot returned 0. They are
     * shown only when a PK popup is dismissed and showNextPk runs.
     */
    public LinkedBlockingQueue<PkInfoAttachment> pkQueue = new LinkedBlockingQueue<>();

    /**
     * The one general-banner popup. showBanner replaces it with a new PopupWindow for every
     * message, and enqueueBanner reads its isShowing state to choose between showing now and
     * queueing.
     */
    public PopupWindow bannerPopup;

    /**
     * Slot 1 of the jewel-box stack, at firstOffset (150 dp). enqueueJewelBox looks only at this
     * slot to decide whether to queue, and every direct show from enqueueJewelBox lands here. The
     * popups at 230, 310, 390 and 470 are filled only from findFreeBoxSlot after a dismiss.
     */
    public PopupWindow jewelBoxPopup;

    public PopupWindow jewelBoxPopup230;

    public PopupWindow jewelBoxPopup310;

    public PopupWindow jewelBoxPopup390;

    public PopupWindow jewelBoxPopup470;

    /**
     * The two PK-start slots sit at 180 dp and 230 dp. showPkBanner picks the field by the offset
     * number it receives.
     */
    public PopupWindow pkPopup180;

    public PopupWindow pkPopup230;

    /**
     * Slot offsets are in dp from the top of the screen and go through UiUtil.dip2px before use.
     * Each slot sits 80 dp below the one before, giving 150, 230, 310, 390 and 470. Those literal
     * numbers are also the case labels in showJewelBox, so an offset that matches no label builds
     * a view but shows nothing.
     */
    private static int firstOffset = 150;               // 第一个宝箱的偏移
    private static int secondOffset = firstOffset + 80; // 第二个宝箱的偏移
    private static int thirdOffset = secondOffset + 80; // 第三个宝箱的偏移

    private static int fourthOffset = thirdOffset + 80; // 第四个宝箱的偏移
    private static int fifthOffset = fourthOffset + 80; // 第五个宝箱的偏移

    /**
     * 查找一个空闲的宝箱槽位
     */
    private int findFreeBoxSlot() {
        // Checks slots 1 to 5 in order and returns the offset of the first one whose popup is null
        // or not showing. Example: with slot 1 showing and slot 2 never created (null), 230 is
        // returned even if slots 3 to 5 are also free.
        for (int i = 1; i < 6; i++) {
            if (getBoxPopup(i) == null || !getBoxPopup(i).isShowing()) {
                if (i == 1) return firstOffset;
                if (i == 2) return secondOffset;
                if (i == 3) return thirdOffset;
                if (i == 4) return fourthOffset;
                if (i == 5) return fifthOffset;
            }
        }
        // 0 means all five slots are showing. The dismiss listener in animateBannerSlide treats 0
        // as no slot and leaves the queues untouched.
        return 0;
    }

    private int findFreePkSlot() {
        // Same scan for the two PK slots: 180 if the first is free, else 230, else 0. enqueuePk
        // reads 0 as a signal to queue the message.
        for (int i = 1; i < 3; i++) {
            if (getPkPopup(i) == null || !getPkPopup(i).isShowing()) {
                if (i == 1) return 180;
                if (i == 2) return 230;
            }
        }
        return 0;
    }

    private PopupWindow getBoxPopup(int i) {
        // Maps a slot number 1 to 5 onto its popup field. Any other number gives null, which
        // findFreeBoxSlot would read as free, but its loop only passes 1 to 5.
        switch (i) {
            case 1:
                return jewelBoxPopup;
            case 2:
                return jewelBoxPopup230;
            case 3:
                return jewelBoxPopup310;
            case 4:
                return jewelBoxPopup390;
            case 5:
                return jewelBoxPopup470;
        }
        return null;
    }


    private PopupWindow getPkPopup(int i) {
        // Slot 1 is the 180 dp popup and slot 2 the 230 dp one; other numbers give null.
        switch (i) {
            case 1:
                return pkPopup180;
            case 2:
                return pkPopup230;
        }
        return null;
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of whichever thread first
     * calls getInstance, and construction throws if that thread has none. Show retries and
     * turntable posts go through it, and no banner dismiss clears it.
     */
    Handler handler = new Handler();

    /**
     * Reassigned by each create*View call from SvgaAnimHelper.getInstance with that call's
     * activity. The Glide callback in createJewelBoxView reads this field when the avatar arrives,
     * not when the view was built, so it uses whatever helper the latest create call stored.
     */
    private SvgaAnimHelper svgaHelper;

    /**
     * Shows one general banner. With no usable activity it retries every second against whatever
     * activity is on top at that moment, with no retry limit. A pending retry is kept when a
     * general banner is dismissed.
     */
    private void showBanner(Activity activity, CustomAttachment attachment) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            handler.postDelayed(() -> {
                showBannerDelayed(attachment);
            }, 1000);
            return;
        }

        // createBannerView returns null for several cases: FruitBannerAttachment,
        // BubbleAttachment, types without a branch, and low-level CP banners on first room entry.
        // Those messages end here. No popup is shown and no dismiss listener runs, so the next
        // item is pulled from giftQueue on this path.
        View view = createBannerView(activity, attachment);
        // A null attachment also ends here, because every instanceof test in createBannerView
        // fails for null and it returns a null view.
        if (attachment == null || view == null) {
            showNextGift();
            return;
        }
        // 如果是绑定cp的横幅通知，则高度增大一点
        if (attachment instanceof BecomeCpAttachment) {
            // The width is the screen width less 60 dp, so on a 360 dp wide screen the banner is
            // 300 dp wide. CP banners are 150 dp tall and every other general banner is 100 dp.
            bannerPopup = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(150), true);
        } else {
            bannerPopup = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
        }
        bannerPopup.setBackgroundDrawable(new BitmapDrawable());
        bannerPopup.setOutsideTouchable(false);
        // The constructor passed focusable true. Turning focus off here leaves key events,
        // including back, with the activity underneath.
        bannerPopup.setFocusable(false);

        // If the activity started finishing while the view was built, nothing is shown and
        // showNextGift is not called. bannerPopup is left as an unshown popup, so the next
        // enqueueBanner call shows directly instead of queueing, while anything already in
        // giftQueue waits for a later dismiss.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (bannerPopup.isShowing()) {
            return;
        }

        try {
            // isGame is a persisted preference flag. While it is true, each call discards its
            // message and calls showNextGift, which dequeues the next message and comes back here.
            // The whole giftQueue is therefore dropped in one chain of nested calls.
            boolean isGame = SPUtils.getInstance().getBoolean("isGame", false);
            LogUtils.log("捕鱼", isGame + "");
            if (isGame) {
                showNextGift();
                return;
            }
            // Vertical placement in dp from the top: CP banners at 50, gift, red-packet and
            // PK-result banners at 70, and any other type at firstOffset (150), the same height as
            // jewel-box slot 1. Without braces, the first else belongs to the inner CP test and
            // the second to the outer type test.
            if (attachment instanceof GiftP2PAttachment || attachment instanceof RedPacketNewP2PAttachment ||
                    attachment instanceof BecomeCpAttachment || attachment instanceof PkInfoAttachment)
                if (attachment instanceof BecomeCpAttachment) {
                    bannerPopup.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, 50));
                } else {
                    bannerPopup.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, 70));
                }
            else
                bannerPopup.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, firstOffset));

            // Every general-banner layout must contain a view with id container. Only that child
            // is animated, and animateBannerIn is also where the dismiss listener that advances
            // giftQueue gets installed.
            View container = view.findViewById(R.id.container);
            animateBannerIn(activity, bannerPopup, container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * offsetY has two meanings here. enqueueJewelBox passes 0 (box-open message) or 1 (other game
     * banner), while showNextJewelBox passes a slot offset from findFreeBoxSlot. 0 or a box-open
     * message builds the jewel-box view, and 0 requires a JewelBoxOPenMsgAttachment or the cast
     * throws. Every other message builds the view through createBannerView.
     */
    private void showJewelBox(CustomAttachment attachment, int offsetY) {
        // Uses the current top activity rather than a passed one. With no live activity the
        // message is dropped, not retried as showBanner does.
        Activity activity = ActivityStackManager.INSTANCE.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (attachment == null) {
            return;
        }
        View view;
        if (offsetY == 0 || attachment instanceof JewelBoxOPenMsgAttachment) {
            view = createJewelBoxView(activity, (JewelBoxOPenMsgAttachment) attachment);
        } else {
            view = createBannerView(activity, attachment);
        }
        LogUtil.printKeyValue("", offsetY);
        // offsetY 0 and 1 from enqueueJewelBox and 150 from findFreeBoxSlot all go to slot 1 at
        // firstOffset. Example: a turntable message arriving with slot 1 free comes in as 1 and is
        // shown at 150 dp. The same message dequeued after slot 3 frees, with slots 1 and 2 still
        // up, comes in as 310.
        switch (offsetY) {
            case 0:
            case 1:
            case 150:
                // Each case builds a fresh popup into its slot field, sized like the general
                // banner: screen width less 60 dp by 100 dp.
                jewelBoxPopup = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                jewelBoxPopup.setBackgroundDrawable(new BitmapDrawable());
                jewelBoxPopup.setOutsideTouchable(false);
                jewelBoxPopup.setFocusable(false);
                if (!jewelBoxPopup.isShowing()) {
                    try {
                        jewelBoxPopup.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, firstOffset));
                        View container = view.findViewById(R.id.container);
                        // Type 0 tells animateBannerSlide to refill jewel-box slots, not PK slots,
                        // when this popup is dismissed.
                        animateBannerSlide(activity, jewelBoxPopup, container, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("getBOxPopupWindow=====", "111");
                break;
            case 230:
                jewelBoxPopup230 = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                jewelBoxPopup230.setBackgroundDrawable(new BitmapDrawable());
                jewelBoxPopup230.setOutsideTouchable(false);
                jewelBoxPopup230.setFocusable(false);
                if (!jewelBoxPopup230.isShowing()) {
                    try {
                        jewelBoxPopup230.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, secondOffset));
                        View container = view.findViewById(R.id.container);
                        animateBannerSlide(activity, jewelBoxPopup230, container, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "222");
                break;
            case 310:
                jewelBoxPopup310 = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                jewelBoxPopup310.setBackgroundDrawable(new BitmapDrawable());
                jewelBoxPopup310.setOutsideTouchable(false);
                jewelBoxPopup310.setFocusable(false);
                if (!jewelBoxPopup310.isShowing()) {
                    try {
                        jewelBoxPopup310.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, thirdOffset));
                        View container = view.findViewById(R.id.container);
                        animateBannerSlide(activity, jewelBoxPopup310, container, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "333");
                break;
            case 390:
                jewelBoxPopup390 = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                jewelBoxPopup390.setBackgroundDrawable(new BitmapDrawable());
                jewelBoxPopup390.setOutsideTouchable(false);
                jewelBoxPopup390.setFocusable(false);
                if (!jewelBoxPopup390.isShowing()) {
                    try {
                        jewelBoxPopup390.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, fourthOffset));
                        View container = view.findViewById(R.id.container);
                        animateBannerSlide(activity, jewelBoxPopup390, container, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "444");
                break;
            case 470:
                jewelBoxPopup470 = new PopupWindow(view, ScreenUtil.getScreenWidth(VelnoNexApplication.getContext()) - ScreenUtil.dip2px(60), ScreenUtil.dip2px(100), true);
                jewelBoxPopup470.setBackgroundDrawable(new BitmapDrawable());
                jewelBoxPopup470.setOutsideTouchable(false);
                jewelBoxPopup470.setFocusable(false);
                if (!jewelBoxPopup470.isShowing()) {
                    try {
                        jewelBoxPopup470.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, offsetY));
                        View container = view.findViewById(R.id.container);
                        animateBannerSlide(activity, jewelBoxPopup470, container, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "555");
                break;
        }

    }

    /**
     * Fills one freed slot. With no activity on the stack, both jewel-box queues are dropped
     * rather than kept. jewelBoxQueue is served before jewelBoxOpenQueue. The dequeued message is
     * shown with the slot offset; box-open messages still get the jewel-box view.
     */
    private void showNextJewelBox(int offsetY) {
        boolean isForeground = ActivityStackManager.INSTANCE.hasActivities();
        if (!isForeground) {
            jewelBoxOpenQueue.clear();
            jewelBoxQueue.clear();
            return;
        }
        CustomAttachment msg = jewelBoxQueue.poll();
        if (msg != null) {
            showJewelBox(msg, offsetY);
        } else {
            JewelBoxOPenMsgAttachment msg2 = jewelBoxOpenQueue.poll();
            if (msg2 != null) {
                showJewelBox(msg2, offsetY);
            }
        }
    }

    private void showNextGift() {
        ActivityStackManager stackManager = ActivityStackManager.INSTANCE;
        boolean isForeground = stackManager.hasActivities();
        if (!isForeground) {
            giftQueue.clear();
            return;
        }
        // Only one message is taken per call. The rest move up as each shown banner is dismissed
        // or as showBanner skips one.
        CustomAttachment msg = giftQueue.poll();
        if (msg != null) {
            // The top activity can be null or finishing. In that case showBanner holds this
            // message in a Handler retry instead of giftQueue, and the queue waits until that
            // retried banner is dismissed or skipped.
            Activity topActivity = stackManager.getTopActivity();
            showBanner(topActivity, msg);
        }
        LogUtil.logDebugChunked("NotificationBannerManag", ": showNextGift---");
    }

    private void showNextPk(int offsetY) {
        // Called only from the PK dismiss listener. With no activities the whole pkQueue is
        // cleared; otherwise one message is shown in the slot that findFreePkSlot reported.
        boolean isForeground = ActivityStackManager.INSTANCE.hasActivities();
        if (!isForeground) {
            pkQueue.clear();
            return;
        }
        PkInfoAttachment msg = pkQueue.poll();
        if (msg != null) {
            showPkBanner(msg, offsetY);
        }
    }

    private void showPkBanner(PkInfoAttachment attachment, int offsetY) {
        // PK-start banners are shown only over RoomMainActivity. On any other top activity, or
        // with none, the message is dropped rather than requeued.
        Activity activity = ActivityStackManager.INSTANCE.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!(activity instanceof RoomMainActivity)) {
            return;
        }

        if (attachment == null) {
            return;
        }

        // The attachment is only checked for null. Every PK-start banner is the same inflated
        // layout, and its click opens RoomPKActivity.
        View view = createPkView(activity);
        // Only 180 and 230 have cases. Offsets arrive from findFreePkSlot through enqueuePk or
        // showNextPk, which never pass 0 here. The popup spans the full width and is 35 dp tall.
        switch (offsetY) {
            case 180:
                pkPopup180 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(35), true);
                pkPopup180.setBackgroundDrawable(new BitmapDrawable());
                pkPopup180.setOutsideTouchable(false);
                pkPopup180.setFocusable(false);
                if (!pkPopup180.isShowing()) {
                    try {
                        pkPopup180.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, offsetY));
                        View container = view.findViewById(R.id.container);
                        // Type 1 makes the dismiss listener look for a free PK slot and pull from
                        // pkQueue.
                        animateBannerSlide(activity, pkPopup180, container, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "111");
                break;
            case 230:
                pkPopup230 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(35), true);
                pkPopup230.setBackgroundDrawable(new BitmapDrawable());
                pkPopup230.setOutsideTouchable(false);
                pkPopup230.setFocusable(false);
                if (!pkPopup230.isShowing()) {
                    try {
                        pkPopup230.showAtLocation(view, Gravity.TOP, 0, UiUtil.dip2px(activity, offsetY));
                        View container = view.findViewById(R.id.container);
                        animateBannerSlide(activity, pkPopup230, container, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("getBOxPopupWindow=====", "222");
                break;
        }
    }

    // 默认动画
    private void animateBannerIn(Activity activity, PopupWindow popup, View view) {
        view.measure(0, 0);
        // Two sets start together. The entry set slides the container from 400 dp left of its
        // place to 0 while fading it in, both over 3000 ms. The exit set waits 5000 ms, then
        // slides the container right by the screen width while fading out over 3000 ms, and its
        // end dismisses the popup. A banner is therefore fully visible from about 3 s to 5 s and
        // gone at about 8 s.
        ObjectAnimator translationXIn = ObjectAnimator.ofFloat(view, "translationX", -UiUtil.dip2px(activity, 400), 0);
        translationXIn.setDuration(3000);
        translationXIn.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaIn.setDuration(3000);
        alphaIn.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSetIn = new AnimatorSet();
        animatorSetIn.play(translationXIn).with(alphaIn);

        // If the activity is already finishing when the entry set starts, the entry is cancelled
        // and the popup taken down at once.
        animatorSetIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    animator.cancel();

                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSetIn.start();

        ObjectAnimator translationXOut = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.getScreenWidth(activity));
        translationXOut.setDuration(3000);
        translationXOut.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaOut.setDuration(3000);
        alphaOut.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSetOut = new AnimatorSet();
        // after(5000) inserts a 5000 ms wait inside the set before the slide, and with(alphaOut)
        // attaches the fade to the slide rather than to the wait.
        animatorSetOut.play(translationXOut).after(5000).with(alphaOut);
        animatorSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (activity.isFinishing() || activity.isDestroyed()) {
                    if (popup != null && popup.isShowing()) {
                        try {
                            popup.dismiss();
                        } catch (Exception e) {
                            // Here popup is always bannerPopup, since showBanner is the only
                            // caller. Nulling the field on a failed dismiss lets enqueueBanner
                            // show the next message directly rather than queue it.
                            bannerPopup = null;
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (popup != null && popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (Exception e) {
                        bannerPopup = null;
                        e.printStackTrace();
                    }
                }
            }
        });
        animatorSetOut.start();

        // Cancels every animator first, so the exit set cannot fire a second dismiss later.
        // Pending showBanner retries and the 500 ms turntable posts from onMsg are kept.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.logDebugChunked("NotificationBannerManag", "BaseActivity :activity= " + activity);
                animatorSetOut.cancel();
                translationXOut.cancel();
                alphaOut.cancel();
                animatorSetIn.cancel();
                translationXIn.cancel();
                alphaIn.cancel();
                // This call and the skip paths in showBanner are what advance giftQueue; a banner
                // that is never dismissed stalls it.
                showNextGift();
            }
        });
    }

    private void animateBannerSlide(Activity activity, PopupWindow popup, View view, int type) {
        // Shared by jewel-box slots (type 0) and PK slots (type 1). Only two sets are played. The
        // first is an entry slide from 400 dp left to 0 with a fade-in. The second is an exit
        // slide to the right by the screen width that starts 5000 ms after start() and dismisses
        // the popup when it ends.
        view.measure(0, 0);

        // 宝箱开启动画
        ObjectAnimator translationXInOpen = ObjectAnimator.ofFloat(view, "translationX", DensityUtil.getScreenWidth(activity), 0);
        translationXInOpen.setDuration(3000);
        ObjectAnimator alphaInOpen = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaInOpen.setDuration(3000);

        ObjectAnimator translationXOut = ObjectAnimator.ofFloat(view, "translationX", -UiUtil.dip2px(activity, 400), 0);
        translationXOut.setDuration(3000);
        translationXOut.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaIn.setDuration(3000);


        //开启动画
        AnimatorSet animatorBoxOpenSetIn = new AnimatorSet();
        animatorBoxOpenSetIn.setInterpolator(new AccelerateDecelerateInterpolator());

        // The entry set applies its set-level accelerate-decelerate interpolator to both the slide
        // and the fade-in, each 3000 ms.
        animatorBoxOpenSetIn.play(translationXOut).with(alphaIn);
        animatorBoxOpenSetIn.start();

        animatorBoxOpenSetIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (activity != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        animator.cancel();
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        ObjectAnimator translationXBefore = ObjectAnimator.ofFloat(view, "translationX", 0, -UiUtil.dip2px(activity, 400));
        translationXBefore.setDuration(3000);
        ObjectAnimator alphaBefore = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaBefore.setDuration(3000);

        ObjectAnimator translationXOpen = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.getScreenWidth(activity));
        translationXOpen.setDuration(3000);
        translationXOpen.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator alphaIn1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaIn1.setDuration(3000);
        alphaIn1.setInterpolator(new AccelerateDecelerateInterpolator());


        //开启动画
        AnimatorSet animatorOpenSetOut = new AnimatorSet();
        // The delay sits on the set itself, so the exit begins at 5000 ms, about 2 s after the
        // entry ends, and the popup is dismissed at about 8000 ms.
        animatorOpenSetOut.setStartDelay(5000);
        animatorOpenSetOut.setInterpolator(new AccelerateDecelerateInterpolator());

        // Only the slide is played in this set, so the banner leaves at full opacity.
        animatorOpenSetOut.play(translationXOpen).with(translationXOpen);
        animatorOpenSetOut.start();
        animatorOpenSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (activity != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        animation.cancel();
                        if (popup != null && popup.isShowing()) {
                            try {
                                popup.dismiss();
                            } catch (Exception e) {
                                bannerPopup = null;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the dismiss listener below cancels this set, onAnimationEnd still runs.
                // PopupWindow reports not showing by then, so no second dismiss happens.
                if (popup != null && popup.isShowing()) {
                    try {
                        popup.dismiss();
                    } catch (Exception e) {
                        bannerPopup = null;
                        e.printStackTrace();
                    }
                }
            }
        });
        // Like the general banner's, this listener does not clear the handler. The next message
        // goes to the lowest free slot, not necessarily the one that closed: with slots 1 and 3
        // showing, closing slot 3 picks 230 (slot 2). When no slot is free, the queues wait for
        // another dismiss.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animatorBoxOpenSetIn.cancel();
                animatorOpenSetOut.cancel();

                // Type 0 refills from the jewel-box queues and type 1 from pkQueue; any other type
                // refills nothing.
                if (type == 0) {
                    int offset = findFreeBoxSlot();
                    if (offset != 0) {
                        showNextJewelBox(offset);
                    }
                } else if (type == 1) {
                    int offset = findFreePkSlot();
                    if (offset != 0) {
                        showNextPk(offset);
                    }
                }
            }
        });
    }

    // 安全地dismiss PopupWindow
    private void dismissSafely(PopupWindow popup) {
        // Swallowing exceptions here lets dismissAll go on to the remaining popups even if one
        // dismiss throws.
        if (popup != null) {
            try {
                popup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 确保所有PopupWindow都被dismiss
    public void dismissAll() {
        // Queues are cleared first, so the listener each dismiss runs finds nothing to pull and
        // show before the fields below are reset to null.
        giftQueue.clear();
        jewelBoxQueue.clear();
        jewelBoxOpenQueue.clear();
        pkQueue.clear();
        dismissSafely(bannerPopup);
        dismissSafely(jewelBoxPopup);
        dismissSafely(jewelBoxPopup230);
        dismissSafely(jewelBoxPopup310);
        dismissSafely(jewelBoxPopup390);
        dismissSafely(jewelBoxPopup470);

        dismissSafely(pkPopup180);
        dismissSafely(pkPopup230);

        // Nulling every field after the dismisses makes findFreeBoxSlot and findFreePkSlot report
        // slot 1 free. It also makes enqueueBanner and enqueueJewelBox show the next message
        // directly.
        bannerPopup = null;
        jewelBoxPopup = null;
        jewelBoxPopup230 = null;
        jewelBoxPopup310 = null;
        jewelBoxPopup390 = null;

        jewelBoxPopup470 = null;
        pkPopup180 = null;
        pkPopup230 = null;
    }

    public static NotificationBannerManager getInstance() {
        return NotificationBannerManager.InstanceHolder.instance;
    }

    /**
     * The holder is initialized on the first getInstance call. JVM class initialization runs that
     * constructor exactly once, even if several threads call getInstance together.
     */
    private static class InstanceHolder {
        static final NotificationBannerManager instance = new NotificationBannerManager();
    }

    private NotificationBannerManager() {

    }

    public void registerImListener() {
        // Each call creates a new IMMessageCoreImpl and adds a listener to it. Messages pass four
        // gates before routing: an activity on the stack, isGame false, batch type 0, and a
        // logged-in user.
        IMMessageCoreImpl messageCore = new IMMessageCoreImpl();
        messageCore.addIMMsgListener(new IMMsgListener() {
            @Override
            public void onMsg(int type, List<IMMessage> ims) {
                // 检查 IAuthCore 是否已登录
                IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
                boolean isLogin = authCore.isLogin();
                boolean hasActivities = ActivityStackManager.INSTANCE.hasActivities();
                if (!hasActivities) {
                    // 如果在后台或没有活动，直接返回
                    LogUtil.logDebugChunked("NotificationBannerManag", ":isForeground false ");
                    return;
                }
                boolean isGame = SPUtils.getInstance().getBoolean("isGame", false);
                LogUtils.log("捕鱼", isGame + "");
                if (isGame)
                    return;

                if (type != 0 || !isLogin) {
                    return;
                }
                // One timestamp serves the whole batch, so each message's age is measured against
                // the moment the batch arrived, not the moment the loop reaches it.
                Date date = new Date();

                for (IMMessage msg : ims) {
                    long t = date.getTime();
                    // A message older than 60 s (60000 ms) is skipped with continue.
                    // Later messages in the same list are still examined, e.g. if the first
                    // is 61 s old, a fresh second one is handled.
                    if ((t - msg.getTime()) > 60000) continue;
                    LogUtils.log("横幅通知msg.getAttachment===", msg.getAttachment() + "");
                    LogUtils.log("横幅通知getMsgType===", msg.getMsgType() + "");
                    if (msg.getMsgType() == MsgTypeEnum.custom) {
                        if (msg.getAttachment() instanceof CustomAttachment) {
                            CustomAttachment attachment = (CustomAttachment) msg.getAttachment();
                            LogUtils.log("横幅通知getFirst", attachment.getFirst() + "");
                            LogUtils.log("横幅通知getSecond", attachment.getSecond() + "");
                            LogUtils.log("横幅通知CustomAttachment", attachment.toString());
                            // Codes are tested in this fixed chain, and the first match wins:
                            // getFirst 68, 14 and 36, then getSecond 577, 461, 61 and 621, then
                            // getFirst 65, 81 and 82. Example: first 65 with second 61 takes the
                            // CP branch. Each cast assumes the class matches the code; a mismatch
                            // throws out of onMsg, and the rest of the batch is not handled.
                            if (attachment.getFirst() == 68) {
                                FruitBannerAttachment fruitBannerAttachment = (FruitBannerAttachment) msg.getAttachment();
                                enqueueBanner(fruitBannerAttachment, 0);
                            } else if (attachment.getFirst() == 14) {
                                GiftP2PAttachment messageAttachment = (GiftP2PAttachment) msg.getAttachment();
                                LogUtils.log("横幅通知礼物头像getAvatar", messageAttachment.getGiftRecieveInfo().getAvatar() + "");
                                LogUtils.log("横幅通知礼物头像getTargetAvatar", messageAttachment.getGiftRecieveInfo().getTargetAvatar() + "");
                                enqueueBanner(messageAttachment, 0);
                            } else if (attachment.getFirst() == 36) {
                                BubbleAttachment string = (BubbleAttachment) msg.getAttachment();
                                enqueueBanner(string, 0);
                            } else if (attachment.getSecond() == 577) {
                                // Turntable banners are enqueued 500 ms later. The post is kept if
                                // a general banner is dismissed in that window.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cast and enqueue run on the Handler's thread 500 ms
                                        // later, using the message captured from this loop
                                        // iteration.
                                        TextAttachment messageAttachment = (TextAttachment) msg.getAttachment();
                                        enqueueJewelBox(messageAttachment, 1);
                                    }
                                }, 500);
                            } else if (attachment.getSecond() == 461) {
                                RedPacketNewP2PAttachment messageAttachment = (RedPacketNewP2PAttachment) msg.getAttachment();
                                // 判断房间id
                                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                if (roomInfo != null) {
                                    // Example: inside room 100, a red packet for room "200" is
                                    // skipped when the server switch is 2 and shown for any other
                                    // switch value. A packet for "100" is always shown, and so is
                                    // every packet when no room is current. The comparison is an
                                    // exact string match against the room id plus "".
                                    if (!messageAttachment.getRedenvelopeInfo().getRoomId().equals(roomInfo.getRoomId() + "")) {
                                        // 后台配置开关
                                        if (roomInfo.getServerRedenvelopeSwitch() == 2) continue;
                                    }
                                }
                                enqueueBanner(messageAttachment, 0);

                            } else if (attachment.getSecond() == 61) {
                                // 成为cp
                                BecomeCpAttachment messageAttachment = (BecomeCpAttachment) msg.getAttachment();
                                // CP banners go through the general path, where createBannerView
                                // may still drop low levels on first room entry.
                                enqueueBanner(messageAttachment, 0);
                                LogUtil.printKeyValue("==横幅通知=getCpLevel==", messageAttachment.getCpLevel());
                            } else if (attachment.getSecond() == 621) {
                                JewelBoxOPenMsgAttachment jewelBoxMsg = (JewelBoxOPenMsgAttachment) msg.getAttachment();
                                NotificationBannerManager.this.findFreeBoxSlot();
                                // offsetY 0 marks a box-open message. It is shown in slot 1 with
                                // the jewel-box view if slot 1 is free, and otherwise queued in
                                // jewelBoxOpenQueue.
                                enqueueJewelBox(jewelBoxMsg, 0);
                            } else if (attachment.getFirst() == 65) {
                                PkInfoAttachment pkAttachment = (PkInfoAttachment) msg.getAttachment();
                                // Status 0 starts a PK and gets a thin PK slot, statuses 2 and 4
                                // may produce a result banner on the general path, and every other
                                // status is ignored. Example: with both PK slots up,
                                // findFreePkSlot gives 0 and the message waits in pkQueue.
                                if (pkAttachment.getPkStatus() == 0) {
                                    int offsetY = NotificationBannerManager.this.findFreePkSlot();
                                    enqueuePk(pkAttachment, offsetY);
                                } else if (pkAttachment.getPkStatus() == 2
                                        || pkAttachment.getPkStatus() == 4) {

                                    if (pkAttachment.getPkStatus() == 4) {
                                        // Status 4 also posts a PkPlaceholder event, whether or
                                        // not a banner follows.
                                        EventBus.getDefault().post(new PkPlaceholder());
                                    }

                                    // 判断是否需要通知
                                    if (pkAttachment.getHasNotice()) {
                                        // The result banner is enqueued only when the attachment
                                        // asks for a notice.
                                        enqueueBanner(pkAttachment, 0);
                                    }
                                }
                            } else if (attachment.getFirst() == 81) {
                                FruitMachineAndFishingAttachment pkAttachment = (FruitMachineAndFishingAttachment) msg.getAttachment();
                                // Codes 81 and 82 both take the offsetY 1 path, the same as
                                // turntable messages, and are drawn by createBannerView's
                                // fruit-machine branch.
                                enqueueJewelBox(pkAttachment, 1);
                            } else if (attachment.getFirst() == 82) {
                                FruitMachineAndFishingAttachment pkAttachment = (FruitMachineAndFishingAttachment) msg.getAttachment();
                                enqueueJewelBox(pkAttachment, 1);
                            }

                        }
                    } else {
                        msg.getMsgType();
                        MsgTypeEnum textType = MsgTypeEnum.text;
                    }
                }

            }
        });
    }

    public void enqueueBanner(CustomAttachment msg, int offsetY) {
        LogUtil.logDebugChunked("NotificationBannerManag", ":playGiftReceiveInfo "
                + (bannerPopup == null ? "null" : bannerPopup.isShowing())
        );
        // offsetY 1 would mean drop-if-busy: such a message is discarded, not queued, while a
        // banner is up. Every call in this class passes 0.
        if (bannerPopup != null && bannerPopup.isShowing()) {
            if (offsetY != 1) {
                giftQueue.offer(msg);
            }
        } else {
            // With bannerPopup free the message skips giftQueue, and showBanner retries it if the
            // top activity is missing or finishing.
            Activity activity = ActivityStackManager.INSTANCE.getTopActivity();
            showBanner(activity, msg);
        }
    }

    public void enqueueJewelBox(CustomAttachment msg, int offsetY) {
        boolean isForeground = ActivityStackManager.INSTANCE.hasActivities();
        // With no activities the message is dropped and only jewelBoxOpenQueue is cleared.
        // jewelBoxQueue keeps its entries until showNextJewelBox next runs.
        if (!isForeground) {
            jewelBoxOpenQueue.clear();
            return;
        }
        LogUtils.log("playJewelBoxReceiveInfo---type", offsetY);
        // Busy is judged by slot 1 only. offsetY 1 goes to jewelBoxQueue and 0 to
        // jewelBoxOpenQueue, where the cast requires a box-open attachment. Any other value is
        // dropped.
        if (jewelBoxPopup != null && jewelBoxPopup.isShowing()) {
            if (offsetY == 1) {
                jewelBoxQueue.offer(msg);
            } else if (offsetY == 0) {
                jewelBoxOpenQueue.offer((JewelBoxOPenMsgAttachment) msg);
            }
        } else {
            // Slot 1 is free here, so the message is shown there whether or not slots 2 to 5 are
            // showing.
            showJewelBox(msg, offsetY);
        }
    }

    public void enqueuePk(PkInfoAttachment msg, int offsetY) {
        // 0 is findFreePkSlot's no-free-slot result. Any other value is taken as a slot offset and
        // shown at once.
        if (offsetY == 0) {
            pkQueue.offer(msg);
        } else {
            showPkBanner(msg, offsetY);
        }
    }

    public View createJewelBoxView(Activity activity, JewelBoxOPenMsgAttachment attachment) {

        // Builds the jewel-box banner. The avatar is fetched as a circle-cropped bitmap and only
        // then is the level animation started with it, so a failed avatar load leaves the
        // animation unplayed. The layout must contain a container view, which showJewelBox
        // animates.
        svgaHelper = SvgaAnimHelper.getInstance(activity);

        // 加载布局文件
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jewel_box_banner, null);

        // 找到 View
        SVGAImageView jewelSvga = view.findViewById(R.id.svga_jewel_box);
        // Clears the last frame when playback stops instead of leaving it on screen.
        jewelSvga.setClearsAfterStop(true);


        // 加载头像
        Glide.with(activity).asBitmap().load(attachment.getAvatar()).apply(circleTransform)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The asset name is built from the box level, e.g. level 3 gives
                        // banner_jewel_box_level3.svga.
                        svgaHelper.playAnimWithBitmapAvatar(jewelSvga, "banner_jewel_box_level" + attachment.getBoxLevel() + ".svga", 999, attachment.getAvatar(), null, null, null, 0, null, resource);
                    }
                });
        // Clicks are taken on the animation view, and JewelBoxClickListener gets this manager, the
        // attachment and the activity.
        jewelSvga.setOnClickListener(new JewelBoxClickListener(this, attachment, activity));
        return view;
    }

    public View createPkView(Activity activity) {

        svgaHelper = SvgaAnimHelper.getInstance(activity);

        // 加载布局文件
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_start_pk_banner, null);
        View containerView = view.findViewById(R.id.container);

        // Every PK start uses the same layout and click target. The click starts RoomPKActivity
        // with FLAG_ACTIVITY_NEW_TASK from the activity captured here.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RoomPKActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        return view;
    }

    @SuppressLint("SetTextI18n")
    public View createBannerView(Activity activity, CustomAttachment attachment) {
        // Picks a layout by attachment class, fills it and wires its click. The class tests run in
        // order and the first match wins.
        svgaHelper = SvgaAnimHelper.getInstance(activity);
        View view = null;
        if (attachment instanceof FruitBannerAttachment) {

        } else if (attachment instanceof BecomeCpAttachment) {
            BecomeCpAttachment becomeCpAttachment = (BecomeCpAttachment) attachment;

            // 首次进房铜牌不显示
            if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(becomeCpAttachment.getRoomUid())) {
                // Levels 2 and below are suppressed when AvRoomDataManager reports a first entry
                // or a room change for the CP room; levels 3 and up always continue. Example:
                // level 2 gives null, level 3 gives a banner.
                if (becomeCpAttachment.getCpLevel() <= 2) {
                    return null;
                }
            }


            // Level 1 uses the two-avatar layout with an optional remote SVGA effect per side. Any
            // other level uses the channel layout with names and a level caption.
            if (becomeCpAttachment.getCpLevel() == 1) {
                // 铜牌情侣通知
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_become_cp_banner_v2, null);
                ImageView leftIc = (ImageView) view.findViewById(R.id.iv_user_avatar_left);
                SVGAImageView svgaLeft = (SVGAImageView) view.findViewById(R.id.svga_user_left);
                SVGAImageView svgaRight = (SVGAImageView) view.findViewById(R.id.svga_user_Right);
                ImageView rightIc = (ImageView) view.findViewById(R.id.iv_user_avatar_right);

                ImageLoader.loadAvatar(activity, becomeCpAttachment.getLeftAvatar(), leftIc, true);
                ImageLoader.loadAvatar(activity, becomeCpAttachment.getRightAvatar(), rightIc, true);

                SVGAParser mParser2 = new SVGAParser(activity); // SVGA动画解析器

                try {
                    // Each side is independent. An empty URL skips that side, a malformed one
                    // throws inside its own try, and a failed download only leaves that side
                    // without animation.
                    if (!TextUtils.isEmpty(becomeCpAttachment.getLeftVggUrl())) {
                        mParser2.decodeFromURL(new URL(becomeCpAttachment.getLeftVggUrl()), new SVGAParser.ParseCallback() {
                            @Override
                            public void onError() {
                                //SVGA文件载入失败的回调
                            }

                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                //SVGA文件载入成功的回调
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaLeft.setImageDrawable(drawable);
                                svgaLeft.startAnimation();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    if (!TextUtils.isEmpty(becomeCpAttachment.getRightVggUrl())) {
                        mParser2.decodeFromURL(new URL(becomeCpAttachment.getRightVggUrl()), new SVGAParser.ParseCallback() {
                            @Override
                            public void onError() {
                                //SVGA文件载入失败的回调
                            }

                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                //SVGA文件载入成功的回调
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaRight.setImageDrawable(drawable);
                                svgaRight.startAnimation();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // > 铜牌
                // 加载布局文件
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_become_cp_banner, null);

                SVGAImageView svgAimage = view.findViewById(R.id.svga_channel);

                TextView tvRightNick = view.findViewById(R.id.tv_nick_right);
                TextView tvLeftNick = view.findViewById(R.id.tv_nick_left);
                TextView tvLoveTips = view.findViewById(R.id.tv_love_tips);

                tvRightNick.setText(becomeCpAttachment.getRightName());
                tvLeftNick.setText(becomeCpAttachment.getLeftName());

                String loveTips = "";
                // Caption by level: 2 is Sweet, 3 is Torrid, and anything else (levels above 3, or
                // 0 and below) is Simple. Level 1 never reaches here.
                if (becomeCpAttachment.getCpLevel() == 2) {
                    loveTips = "Sweet Love cp";
                } else if (becomeCpAttachment.getCpLevel() == 3) {
                    loveTips = "Torrid Love cp";
                } else {
                    loveTips = "Simple Love cp";
                }
                tvLoveTips.setText(loveTips);

                // 加载左边头像 和 右侧头像
                Glide.with(activity).asBitmap().load(becomeCpAttachment.getLeftAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .apply(circleTransform)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // The right avatar is requested only after the left one arrives,
                                // and the effect plays only when both have loaded. The asset name
                                // carries the level, e.g. level 3 gives cp_be_03.svga.
                                Glide.with(activity).asBitmap().load(becomeCpAttachment.getRightAvatar())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .apply(circleTransform)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap right, Transition<? super Bitmap> transition1) {

                                                SvgaUtil.INSTANCE.playGiftEffect(
                                                        svgAimage, null, bitmap
                                                        , "cp_be_0" + becomeCpAttachment.getCpLevel() + ".svga", 1, 99, "", "90px", "",
                                                        right, "100PX", null, null, becomeCpAttachment.getLeftName() + " and " + becomeCpAttachment.getRightName() + " become "
                                                        , "1wenizi", 0, null);
                                            }
                                        });
                            }
                        });
            }

            // The click is on the whole view for both CP layouts.
            view.setOnClickListener(v -> showCpInviteDialog(becomeCpAttachment, activity, v));
        } else if (attachment instanceof GiftP2PAttachment) {
            LogUtil.logDebugChunked("NotificationBannerManag", ": GiftP2PAttachment");
            GiftP2PAttachment messageAttachment = (GiftP2PAttachment) attachment;
            GiftReceiveInfo giftRecieveInfo = messageAttachment.getGiftRecieveInfo();

            view = LayoutInflater.from(activity).inflate(R.layout.dialog_gift_banner, null);

            SVGAImageView gift_channel = view.findViewById(R.id.svga_channel);
            gift_channel.setClearsAfterStop(true);

            int gifttype = giftRecieveInfo.getGifttype();
            String giftPic = giftRecieveInfo.getGiftPic();
            // When the message carries no picture, the gift catalog supplies both the picture and
            // the type. If the gift id is unknown, the empty picture and the message's own type
            // stay.
            if (TextUtils.isEmpty(giftPic)) {
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId());
                if (giftInfo != null) {
                    giftPic = giftInfo.getGiftUrl();
                    gifttype = giftInfo.getGiftType();
                }
            }

            Boolean lesserBairam = false;
            // lesserBairamPollGift is a config string of comma-separated gift ids compared as
            // exact strings. Example: "12,34" matches gift 34, but "12, 34" does not, because of
            // the space.
            String lesserBairamPollGift = CoreManager.getCore(VersionsCore.class).getConfigData().getStringOrDefault("lesserBairamPollGift", null);
            if (lesserBairamPollGift != null) {
                for (String erne : lesserBairamPollGift.split(",")) {
                    if (erne.equals(giftRecieveInfo.getGiftId() + "")) {
                        lesserBairam = true;
                    }
                }
            }
            // Precedence: a listed gift uses its own effect even when gifttype is 9, type 9 uses
            // the CP effect, and all others get the default animation.
            if (lesserBairam) {
                SvgaUtil.INSTANCE.playGiftEffectSimple(gift_channel, null, "lesser_bairam_poll_gift.svga", 1, 99, giftRecieveInfo.getAvatar(), "touxiang", giftRecieveInfo.getTargetAvatar(), "touxiang1", giftPic, "liwu", "X " + giftRecieveInfo.getGiftNum(), "X1", 0, null);
            } else if (gifttype == 9) {
                SvgaUtil.INSTANCE.playGiftEffectAligned(gift_channel, null, "gift_banner_cp.svga", 1, 99, giftRecieveInfo.getAvatar(), "img_223", giftRecieveInfo.getTargetAvatar(), "100PX", giftPic, "277coins", null, null, 0, null);
            } else {
                svgaHelper.playAnimWithAvatars(gift_channel, "all_service_gift_purple.svga", 9999, giftRecieveInfo.getAvatar(),
                        giftRecieveInfo.getTargetAvatar(), giftPic, " x "+giftRecieveInfo.getGiftNum(), TextStyleFactory.create(20), null);
            }

            // GiftClickListener receives the GiftReceiveInfo, not the attachment.
            gift_channel.setOnClickListener(new GiftClickListener(this, giftRecieveInfo, activity));


        } else if (attachment instanceof BubbleAttachment) {

        } else if (attachment instanceof PkInfoAttachment) {
            //  PK横幅 胜利者
            PkInfoAttachment pkInfoAttachment = (PkInfoAttachment) attachment;
            view = LayoutInflater.from(activity).inflate(R.layout.layout_pk_win_banner, null);

            SVGAImageView gift_channel = view.findViewById(R.id.svga_channel);
            TextView tvGold = view.findViewById(R.id.tv_pk_gold);
            ImageView ivGift = view.findViewById(R.id.iv_pk_gift);

            String giftSvgUrl = "";
            // The Arabic locale code selects the _ar asset; every other language uses the default.
            if (LanguageUtils.getCurrentLanguage().equals("ar")) {
                giftSvgUrl = "gift_pk_hall_result_bg_ar.svga";
            } else {
                giftSvgUrl = "gift_pk_hall_result_bg.svga";
            }
            String winAvatar = "";
            // The winner's side is the creator only when winUid equals creatorUid. Any other
            // winUid selects the receiver's avatar here and the receiver's score below.
            if (pkInfoAttachment.getWinUid() == pkInfoAttachment.getCreatorUid()) {
                winAvatar = pkInfoAttachment.getCreatorAvatar();
            } else {
                winAvatar = pkInfoAttachment.getReceiverAvatar();
            }

            ImageLoader.loadAvatar(activity, winAvatar, ivGift, true);
            SvgaUtil.INSTANCE.playGiftEffectSimple(gift_channel, null, giftSvgUrl, 1, 99, winAvatar,
                    "img_112", null, null, null, null, null, null, 1, null);
            tvGold.setText((pkInfoAttachment.getWinUid() == pkInfoAttachment.getCreatorUid()
                    ? pkInfoAttachment.getCreatorScore() : pkInfoAttachment.getReceiverScore()) + "");


            gift_channel.setOnClickListener(new PkWinClickListener(this, pkInfoAttachment, activity));
        } else if (attachment instanceof TextAttachment) {
            //   转盘横幅通知
            TextAttachment turntable = (TextAttachment) attachment;
            view = LayoutInflater.from(activity).inflate(R.layout.layout_turntable_banner, null);
            SVGAImageView gift_channel = view.findViewById(R.id.svga_channel);
            TextView tvGold = view.findViewById(R.id.tv_turntable_content);
            // Shows the win number as text; the avatar animation is added asynchronously below.
            tvGold.setText(turntable.getNum() + "");

            tvGold.setVisibility(View.VISIBLE);
            LogUtil.printKeyStringValue("转盘横幅头像", turntable.getAvatar());

            String giftSvgUrl;
            if (LanguageUtils.getCurrentLanguage().equals("ar")) {
                giftSvgUrl = "turntable_win_banner_ar.svga";
            } else {
                giftSvgUrl = "turntable_win_banner.svga";
            }

            // 加载头像
            Glide.with(activity).asBitmap().load(turntable.getAvatar())
                    .apply(circleTransform)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // 添加SVGA动画
                            SVGAParser mParser = new SVGAParser(activity); // SVGA动画解析器
                            {
                                // The asset decode starts only after the avatar bitmap is ready,
                                // so a failed avatar load leaves the banner with just its text.
                                // The bitmap goes into the animation under the img_43 key.
                                try {
                                    mParser.decodeFromAssets(giftSvgUrl, new SVGAParser.ParseCallback() {
                                        @Override
                                        public void onError() {
                                            //SVGA文件载入失败的回调
                                            LogUtil.printKeyStringValue("转盘横幅头像-onError", turntable.getAvatar());
                                        }

                                        @Override
                                        public void onComplete(SVGAVideoEntity videoItem) {
                                            //SVGA文件载入成功的回调
                                            // 创建一个SVGADynamicEntity实例来存储动态图片
                                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                            // 将头像填充到动画里面
                                            dynamicEntity.setDynamicImage(bitmap, "img_43");
                                            // 将动态图片设置到SVGADrawable中
                                            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                                            gift_channel.setImageDrawable(drawable);
                                            gift_channel.startAnimation();
                                            LogUtil.printKeyStringValue("转盘横幅头像-onComplete", turntable.getAvatar());

                                        }
                                    });
                                } catch (Exception e) {

                                    LogUtil.printKeyValue("转盘横幅头像-Exception", e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

            // TurntableClickListener receives the TextAttachment.
            gift_channel.setOnClickListener( new TurntableClickListener(this, turntable, activity));
        } else if (attachment instanceof RedPacketNewP2PAttachment) {
            //   红包横幅
            RedPacketNewP2PAttachment redPacketAttachment = ((RedPacketNewP2PAttachment) attachment);
            view = LayoutInflater.from(activity).inflate(R.layout.banner_redpacket_layout, null);

            ConstraintLayout container = view.findViewById(R.id.container);
            SVGAImageView ivBg = view.findViewById(R.id.svga_red_packet_bg);
            SVGAImageView ivMedalType = view.findViewById(R.id.svga_medal_type);
            ImageView ivHeadrImg = view.findViewById(R.id.iv_header);

            TextView tvSendRedMoonkey = view.findViewById(R.id.tv_send_red_monkey);
            TextView tvNickName = view.findViewById(R.id.tv_nick);

            if (LanguageUtils.getCurrentLanguage().equals("ar")) {
                svgaHelper.playAssetAnim(ivBg, "redpcket_ar.svga", 9999);
            } else {
                svgaHelper.playAssetAnim(ivBg, "redpcket.svga", 9999);
            }

            // Medal types 1 and 2 share one animation, 3 has another, and any other value hides
            // the medal view.
            if (redPacketAttachment.getMedalType() == 1 || redPacketAttachment.getMedalType() == 2) {
                ivMedalType.setVisibility(View.VISIBLE);
                svgaHelper.playAssetAnim(ivMedalType, "normal_medal_type.svga", 9999);
            } else if (redPacketAttachment.getMedalType() == 3) {
                ivMedalType.setVisibility(View.VISIBLE);
                svgaHelper.playAssetAnim(ivMedalType, "spart_medal_type.svga", 9999);
            } else {
                ivMedalType.setVisibility(View.GONE);
            }

            tvSendRedMoonkey.setText(redPacketAttachment.getRedenvelopeInfo().getGoldNum());
            tvNickName.setText(redPacketAttachment.getUserName());
            ImageLoader.loadAvatar(ivHeadrImg.getContext(), redPacketAttachment.getHeadImg(), ivHeadrImg, true);
            // The click handler captures container so that onRedPacketClicked can use its context
            // for navigation.
            container.setOnClickListener(v -> onRedPacketClicked(redPacketAttachment, activity, container, v));

            // This runs whenever the view is built. In showBanner that happens before the isGame
            // and finishing checks, so it also runs for a banner that is then not shown.
            RoomGameManager.getInstance().onRedPacket(redPacketAttachment);
        } else if (attachment instanceof FruitMachineAndFishingAttachment) {
            FruitMachineAndFishingAttachment fishingAttachment = (FruitMachineAndFishingAttachment) attachment;
            view = LayoutInflater.from(activity).inflate(R.layout.dialog_gift_banner, null);
            SVGAImageView imageView = view.findViewById(R.id.svga_channel);
            imageView.setClearsAfterStop(true);
            String url = "";
            // 82 picks the fishing asset and 81 the ferris-wheel asset; any other code leaves the
            // name empty.
            if (fishingAttachment.getFirst() == 82) {
                url = "fishing.svga";
            } else if (fishingAttachment.getFirst() == 81) {
                url = "ferris_wheel.svga";
            }
            SvgaUtil.INSTANCE.playGiftEffectAligned(imageView, null, url, 1, 99, fishingAttachment.getAvatar(),
                    "touxiang", "", "", null, "",
                    " x " + fishingAttachment.getCoin(), "100000", 2, null);

            // FruitMachineClickListener reads getFirst again, so the 81/82 distinction also drives
            // the click behavior.
            imageView.setOnClickListener(new FruitMachineClickListener(this, fishingAttachment, activity));
        }
        return view;
    }

    /**
     * 成为cp横幅点击，弹出加入房间对话框
     */
    private void showCpInviteDialog(BecomeCpAttachment cpAttachment, Activity activity, View view) {
        // 先判断是否在这个房间内
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // 如果房间id一致 和当前是在RoomMainActivity
        if (roomInfo != null && Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(cpAttachment.getRoomUid()).longValue() && activity instanceof RoomMainActivity) {
            // 什么都不做
        } else {
            // 其他房间 占位加入房间
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            // Reached only when the user is not in the CP room inside RoomMainActivity. Confirm
            // closes the dialog and opens the room by the attachment's room uid, and cancel only
            // closes it.
            msgDialog.setOnDialogClickListener(new EnterRoomDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    msgDialog.dismiss();
                    Navigator.INSTANCE.openRoom(activity, cpAttachment.getRoomUid(), null);
                }

                @Override
                public void onCancel() {
                    msgDialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 红包点击
     */
    private void onRedPacketClicked(RedPacketNewP2PAttachment redPacketAttachment, Activity activity, ConstraintLayout container, View view) {

        // The room uid comes from the red-envelope info and decides both the check and the
        // navigation.
        Long roomUid = Long.valueOf(redPacketAttachment.getRedenvelopeInfo().getRoomUid());

        // The dialog appears only when AvRoomDataManager reports a first entry or a change of room
        // for this uid; otherwise the click is logged and ignored.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
            Log.e("AVRoom========>>", "AVRoom");
            EnterRoomDialog msgDialog = new EnterRoomDialog(activity);
            msgDialog.setOnDialogClickListener(new EnterRoomDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    msgDialog.dismiss();
                    // Navigation uses the container's context rather than the activity that hosts
                    // the dialog.
                    Navigator.INSTANCE.openRoom(container.getContext(), roomUid, null);
                }

                @Override
                public void onCancel() {
                    msgDialog.dismiss();
                }
            }).show();
        } else {
            //  在房间中 啥都不做

            LogUtil.logDebugChunked("NotificationBannerManag", "getView: 已经在房间里了");
        }

    }

    /**
     * Shared circle-crop options for every avatar Glide load in this class. As an instance field
     * initializer it is set during construction, before any banner can be built.
     */
    private RequestOptions circleTransform = RequestOptions.circleCropTransform();

    private void showBannerDelayed(CustomAttachment attachment) {
        // Re-reads the top activity at retry time, so a retry can land on a different activity
        // from the one that failed.
        Activity activity = ActivityStackManager.INSTANCE.getTopActivity();
        showBanner(activity, attachment);
    }

}
