/*
 * Plays gift animation effects inside a RelativeLayout and tells a listener when the view has gone
 * idle. startGiftEffect looks up the gift by id and chooses a source. It uses the downloaded local
 * file when both a database record and the file exist, and the remote URL otherwise. It hands that
 * source to playEffect, which routes http(s) paths to remote playback and other paths to cached
 * playback. isEffectAnim and isBannerAnim together form the busy state. Each play sets
 * isEffectAnim, and the shared playCallback clears it on finish or load failure, then fires
 * onGiftEffectEnd only when both flags are false.
 */
package com.vellador.xxm.room.avroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.gift.GiftDbCoreImpl;
import com.zalbevia.gift.GiftDbInfo;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.velnonex.live.utils.DownloadUtil;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.SvgaUtil;
import com.velnonex.live.utils.callback.SvgaLoadListener;

import java.io.File;
import java.io.IOException;

public class GiftEffectView extends RelativeLayout implements SVGACallback {
    private SVGAImageView svgaImageView;
    private SVGAImageView bannerView;
    private SVGAImageView channelBox;
    /**
     * True from the start of a play request until playCallback reports finish or failure, or until
     * an exception in startGiftEffect resets it.
     */
    private boolean isEffectAnim;
    /**
     * Counts toward the busy state in isNotAnimating alongside isEffectAnim.
     */
    private boolean isBannerAnim = false;

    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initChannelBox();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's children part of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect, this, true);
        svgaImageView = findViewById(R.id.svga_imageview);
        svgaImageView.setCallback(this);
        svgaImageView.setClearsAfterStop(true);
        // A loop count of 1 plays each effect once before the finish callback can fire.
        svgaImageView.setLoops(1);
        svgaImageView.setClearsAfterStop(true);
    }

    private void initChannelBox() {
        channelBox=findViewById(R.id.svga_channel_box);
    }

    /**
     * 播放礼物特效
     *
     * @param path      礼物路径
     * @param fullScreen 是否全屏
     */
    public void playEffect(String path, boolean fullScreen) {
        isEffectAnim = true;
        LogUtils.log("下载文件礼物特效走缓存urlurlurl", path);
        if (!(path.startsWith("http") || path.startsWith("https"))) {
            LogUtils.log("下载文件礼物特效走缓存");
            SvgaUtil.INSTANCE.playSvgaCachedDefault(svgaImageView, path, null, 1, 1, playCallback, fullScreen);
        } else {
            LogUtils.log("下载文件礼物特效走-远程下载");
            SvgaUtil.INSTANCE.playSvgaDefault(svgaImageView, path, null, 1, 1, playCallback, fullScreen);
        }
    }

    /**
     * 播放礼物特效（附带位图）
     */
    public void playEffectWithCover(String svgaUrl, boolean fullScreen, Bitmap cachedCover) {
        isEffectAnim = true;
        // cachedCover is passed through to the player alongside the URL; the busy flag and
        // callback work the same as in playEffect.
        SvgaUtil.INSTANCE.playSvgaWithFallback(svgaImageView, svgaUrl, null, 1, 1, playCallback, fullScreen, cachedCover);
    }
    private GiftEffectListener listener;

    public interface GiftEffectListener {
        void onGiftEffectEnd();
    }

    public void setGiftEffectListener(GiftEffectListener listener) {
        this.listener = listener;
    }

    private void finishEffectIfIdle() {
        // Notifies only when both flags are false, so an animation still running suppresses the
        // end event.
        if (listener != null && isNotAnimating()) {
            listener.onGiftEffectEnd();
        }
    }

    /**
     * Shared by every play method here. Load start, completion and cancellation leave the flag
     * alone, so only finish or failure can release the busy state.
     */
    private SvgaLoadListener playCallback = new SvgaLoadListener() {
        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onAnimationFinished() {
            isEffectAnim = false;
            LogUtil.logDebugChunked("GiftEffectView", ":svga anim==== PlayAnimCallback onFinished：---isBannerAnim=" + isBannerAnim + " ," +
                    "isEffectAnim=" + isEffectAnim);
            finishEffectIfIdle();
        }

        @Override
        public void onLoadFailed() {
            isEffectAnim = false;
            finishEffectIfIdle();
        }

        @Override
        public void onLoadStart() {

        }

        @Override
        public void onLoadCancelled() {
        }
    };

    public boolean isNotAnimating() {
        boolean notAnim = !isBannerAnim && !isEffectAnim;
        LogUtil.logDebugChunked("GiftEffectView", "Effect notAnim ：notAnim=" + notAnim);
        return notAnim;
    }

    public void clearAnimations() {
        svgaImageView.clearAnimation();
        // bannerView is checked for null because nothing in initViews assigns it.
        if (bannerView != null) {
            bannerView.clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (svgaImageView != null) {
            svgaImageView.clearAnimation();
        }
        if (bannerView != null) {
            bannerView.clearAnimation();
        }
    }


    /**
     * These SVGACallback hooks are empty; end-of-play handling goes through playCallback instead.
     */
    @Override
    public void onFinished() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onRepeat() {

    }
    public void startGiftEffect(GiftReceiveInfo giftReceiveInfo) {
        LogUtil.logDebugChunked("GiftEffectView",":startGiftEffect "+"特效开始");
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
        // An unknown gift id returns before the flag is set, so the listener is not notified and
        // the busy state is unchanged.
        if (giftInfo == null)  return;
        isEffectAnim = true;
        LogUtils.log("下载文件房间展示礼物特效", giftInfo.getVggUrl());
        try {
            // The file name derived from the URL serves as the local file name and also as the
            // database lookup key below.
            String savePath = DownloadUtil.getDownloadDir("", getContext()) + File.separator + DownloadUtil.getFileName(giftInfo.getVggUrl());
            LogUtils.log("下载文件房间展示礼物特效savePath", savePath);
            GiftDbCoreImpl giftDbCore = new GiftDbCoreImpl();
            GiftDbInfo giftDbInfo = giftDbCore.queryDetailGiftInfo(DownloadUtil.getFileName(giftInfo.getVggUrl()));
            LogUtils.log("下载文件房间展示礼物特效giftDbInfo", giftDbInfo);
            LogUtils.log("下载文件房间展示礼物特效DownloadUtil.fileIsExists", DownloadUtil.fileIsExists(savePath));
            // Both the record and the file must exist to play locally. A fullScreen value of 2
            // selects full-screen playback on either path.
            if (giftDbInfo != null && DownloadUtil.fileIsExists(savePath)){
                String svgaName = savePath;
                // svgaName only feeds the log line below; playEffect receives savePath unchanged.
                if (!svgaName.endsWith(".svga")) {
                    svgaName += ".svga";
                }
                LogUtils.log("下载文件房间展示礼物特效svgaName", svgaName);
                this.playEffect(savePath, giftInfo.getFullScreen() == 2);
            } else {
                this.playEffect(giftInfo.getVggUrl(), giftInfo.getFullScreen() == 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException, retries with the remote URL. If that also throws, the flag is
            // cleared and the listener notified so callers don't wait forever.
            try {
                this.playEffect(giftInfo.getVggUrl(), giftInfo.getFullScreen() == 2);
            } catch (Exception e2) {
                e2.printStackTrace();
                isEffectAnim = false;
                finishEffectIfIdle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure clears the flag and notifies the listener if the view is otherwise
            // idle.
            isEffectAnim = false;
            finishEffectIfIdle();
        }
    }
}
