/*
 * Plays SVGA animations into SVGAImageView, from a URL or from app assets, and can fill named
 * image and text slots with avatars, a gift image, a bitmap and a caption. A lazily created
 * singleton owns one static parser built from the application context, which the asset methods
 * use; the URL method makes its own. Asset playback reports to the one AnimListener set through
 * setListener, with the asset name as id. The slot-filling methods decode inside an RxJava
 * Observable subscribed on the io scheduler and build the final drawable on the main thread.
 */
package com.pelridor.xchat_framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgaAnimHelper {

    /**
     * Built once by getInstance; its constructor also assigns the static parser, which the asset
     * methods check for null before use.
     */
    private static SvgaAnimHelper instance;

    /**
     * The only listener: every asset animation reports to whichever listener is set at the moment
     * its callback fires.
     */
    private AnimListener listener;

    /**
     * Shared by every caller; built in the constructor from the application context rather than an
     * activity.
     */
    private static SVGAParser parser;

    private SvgaAnimHelper(Context context) {
        parser = new SVGAParser(context);
    }

    /**
     * A null view is ignored; otherwise playback is stopped and then any view animation is
     * cleared.
     */
    public static void stopAndClear(SVGAImageView svgaImageView) {
        if (svgaImageView == null) {
            return;
        }
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
    }

    /**
     * The parser keeps context.getApplicationContext(), so the caller's activity is not retained
     * by the singleton.
     */
    public static SvgaAnimHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SvgaAnimHelper.class) {
                if (instance == null) {
                    instance = new SvgaAnimHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Decodes the file at the URL in assetName and starts it once decoding completes; the view
     * clears after stop and gets loop count 0. A malformed URL is printed and nothing plays,
     * decode errors are ignored, and the listener is never told.
     */
    public void playUrlAnim(Context context, SVGAImageView view, String assetName) {
        if (view == null) {
            return;
        }
        view.setClearsAfterStop(true);
        view.setLoops(0);
        view.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        // A new parser for each call, made from the caller's context instead of the shared one.
        SVGAParser parser = new SVGAParser(context);
        try {
            // Throws MalformedURLException for a string with no known protocol, such as a bare
            // asset name, caught below.
            URL url = new URL(assetName);
            parser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the parser is missing or assetName is null or empty, and nothing on a
     * decode error; otherwise shows the view, sets loops and starts playback.
     */
    public void playAssetAnim(final SVGAImageView view, final String assetName, final int loops) {
        if (parser == null || TextUtils.isEmpty(assetName)) {
            return;
        }

        parser.decodeFromAssets(assetName, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                view.setImageDrawable(drawable);
                view.setLoops(loops);
                view.setVisibility(View.VISIBLE);
                view.startAnimation();
                // Attached after startAnimation. onRepeat drives onAnimStart, so that hook fires
                // on each repeat rather than when playback begins; onFinished drives onAnimEnd.
                view.setCallback(new SVGACallback() {
                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {
                        if (listener != null) {
                            listener.onAnimStart(assetName);
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (listener != null) {
                            listener.onAnimEnd(assetName);
                        }
                    }

                    @Override
                    public void onPause() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Plays an asset with slots filled: avatarUrl, rightAvatarUrl and giftUrl go into image slots
     * when they pass RegexUtils.isURL, and content is drawn as text at size nickFont. giftName is
     * only logged. Returns early like playAssetAnim.
     */
    public void playAnimWithAvatars(final SVGAImageView view, final String assetName, final int loops,
                                    final String avatarUrl, final String rightAvatarUrl, final String giftUrl, final String content, final int nickFont, final String giftName) {
        if (parser == null || TextUtils.isEmpty(assetName)) {
            return;
        }

        LogUtil.logDebugChunked("playAssetsAnimWithIcon", "text: " + content + ",leftUrl=" + avatarUrl + ",clawIcon=" + giftName);

        // Wrapping the decode lets the subscription start on the io scheduler while onNext, which
        // touches the view, runs on the main thread.
        Observable.create(new ObservableOnSubscribe<SVGAVideoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SVGAVideoEntity> emitter) throws Exception {
                parser.decodeFromAssets(assetName, new SVGAParser.ParseCallback() {
                    @Override
                    public void onError() {
                        // Completing without an item means onNext never runs: nothing is shown and
                        // the listener hears nothing.
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        // Sets and starts a first drawable with avatarUrl in sender_avatar before
                        // emitting; onNext then replaces it with one built from a fresh dynamic
                        // entity.
                        final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        dynamicEntity.setDynamicImage(avatarUrl, "sender_avatar");
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        view.setImageDrawable(drawable);
                        view.startAnimation();
                        emitter.onNext(svgaVideoEntity);
                        emitter.onComplete();
                    }
                });

            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<SVGAVideoEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SVGAVideoEntity svgaVideoEntity) {
                        // Each slot is set only when its input qualifies; a slot left unset keeps
                        // the animation's own content.
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // If a setter throws, slots set before it are kept and the drawable below
                        // is still built and played.
                        try {
                            if (RegexUtils.isURL(avatarUrl)) {
                                dynamicEntity.setDynamicImage(avatarUrl, "touxiang");
                            }
                            if (RegexUtils.isURL(rightAvatarUrl)) {
                                dynamicEntity.setDynamicImage(rightAvatarUrl, "touxiang1");
                            }
                            if (RegexUtils.isURL(giftUrl)) {
                                dynamicEntity.setDynamicImage(giftUrl, "liwu");
                            }
                            if (StringUtils.isNotEmpty(content)) {
                                TextPaint paint = new TextPaint();
                                paint.setColor(-994);
                                // setTextSize takes pixels, so nickFont is a pixel size.
                                paint.setTextSize(nickFont);
                                dynamicEntity.setDynamicText(content, paint, "wenzi");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        view.setImageDrawable(drawable);
                        view.setVisibility(View.VISIBLE);
                        view.setLoops(loops);
                        view.startAnimation();
                        // Same wiring as playAssetAnim: onRepeat maps to onAnimStart and
                        // onFinished to onAnimEnd, both keyed by assetName.
                        view.setCallback(new SVGACallback() {
                            @Override
                            public void onStep(int i, double v) {

                            }

                            @Override
                            public void onRepeat() {
                                if (listener != null) {
                                    listener.onAnimStart(assetName);
                                }
                            }

                            @Override
                            public void onFinished() {
                                if (listener != null) {
                                    listener.onAnimEnd(assetName);
                                }
                            }

                            @Override
                            public void onPause() {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Works like playAnimWithAvatars, except the parse callback only emits the entity and bitmap,
     * when not null, fills the sender_avatar slot in onNext alongside the URL and text slots.
     */
    public void playAnimWithBitmapAvatar(final SVGAImageView view, final String assetName, final int loops,
                                         final String avatarUrl, final String rightAvatarUrl, final String giftUrl, final String content, final int nickFont, final String giftName,
                                         final Bitmap bitmap) {
        if (parser == null || TextUtils.isEmpty(assetName)) {
            return;
        }

        LogUtil.logDebugChunked("playAssetsAnimWithIcon", "text: " + content + ",leftUrl=" + avatarUrl + ",clawIcon=" + giftName);

        Observable.create(new ObservableOnSubscribe<SVGAVideoEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<SVGAVideoEntity> emitter) throws Exception {
                parser.decodeFromAssets(assetName, new SVGAParser.ParseCallback() {
                    @Override
                    public void onError() {
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        // No drawable is set here; the view first changes in onNext.
                        emitter.onNext(svgaVideoEntity);
                        emitter.onComplete();
                    }
                });

            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<SVGAVideoEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SVGAVideoEntity svgaVideoEntity) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        try {
                            if (RegexUtils.isURL(avatarUrl)) {
                                dynamicEntity.setDynamicImage(avatarUrl, "touxiang");
                            }
                            if (RegexUtils.isURL(rightAvatarUrl)) {
                                dynamicEntity.setDynamicImage(rightAvatarUrl, "touxiang1");
                            }

                            if (null != bitmap) {
                                dynamicEntity.setDynamicImage(bitmap, "sender_avatar");
                            }

                            if (RegexUtils.isURL(giftUrl)) {
                                dynamicEntity.setDynamicImage(giftUrl, "liwu");
                            }
                            if (StringUtils.isNotEmpty(content)) {
                                TextPaint paint = new TextPaint();
                                paint.setColor(-994);
                                paint.setTextSize(nickFont);
                                dynamicEntity.setDynamicText(content, paint, "wenzi");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        view.setImageDrawable(drawable);
                        view.setVisibility(View.VISIBLE);
                        view.setLoops(loops);
                        view.startAnimation();
                        view.setCallback(new SVGACallback() {
                            @Override
                            public void onStep(int i, double v) {

                            }

                            @Override
                            public void onRepeat() {
                                if (listener != null) {
                                    listener.onAnimStart(assetName);
                                }
                            }

                            @Override
                            public void onFinished() {
                                if (listener != null) {
                                    listener.onAnimEnd(assetName);
                                }
                            }

                            @Override
                            public void onPause() {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Replaces the single shared listener; null stops notifications, since every callback checks
     * for null first.
     */
    public void setListener(AnimListener listener) {
        this.listener = listener;
    }

    /**
     * Called only by the two asset-based play paths and playAnimWithAvatars' family, with the
     * asset name as animId; playUrlAnim never calls it.
     */
    public interface AnimListener {
        void onAnimStart(String animId);

        void onAnimEnd(String animId);
    }
}
