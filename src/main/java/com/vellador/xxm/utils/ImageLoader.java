/*
 * Loads images into ImageViews through Glide's generated GlideApp, with one static method per
 * visual style: placeholders, error images, center or circle crops, rounded corners, blur and GIF.
 * Each public loader first calls canLoadInto and silently returns when the context or view is null
 * or the Activity is finishing or destroyed, then builds a single request, most of them with the
 * shared 300 ms cross-fade transition. loadAvatar and loadDefaultAvatar delegate to other loaders
 * in this class. A failed GIF load posts a message to uiHandler, which retries the same url
 * through loadUrl as an ordinary image.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.vellador.xxm.utils.blur.BlurTransformation;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.R;

import java.io.File;

public class ImageLoader {

    /**
     * Guards every loader: Glide throws when a load is started for a destroyed Activity, so such
     * calls, and calls for a finishing one, do nothing instead. Contexts that are not Activities,
     * such as the application context, always pass once non-null.
     */
    private static boolean canLoadInto(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shared by most loaders below: a 300 ms cross-fade with cross-fading enabled, so the previous
     * drawable fades out while the new one fades in.
     */
    static DrawableTransitionOptions transition = new DrawableTransitionOptions().crossFade(
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build());

    /**
     * <p/>
     * 加载头像
     *
     * @param context
     * @param url
     * @param target  ImageView
     */

    public static void loadAvatar(Context context, String url, ImageView target, boolean isCircle) {
        // The check is repeated inside whichever loader is called next; both branches fall back to
        // a default avatar drawable when the url fails.
        if (!canLoadInto(context, target)) {
            return;
        }
        // Circle avatars use loadCenterCrop, whose drawable serves as both placeholder and error
        // image; square ones use loadWithError, which sets only an error image.
        if (isCircle) {
            loadCenterCrop(context, url, target, R.drawable.ic_default_circle_avatar);
        } else {
            loadWithError(context, url, target, R.drawable.ic_default_avatar);
        }
    }


    /**
     * <p/>
     * 加载普通图片
     *
     * @param context
     * @param url
     * @param target  ImageView
     */
    public static void loadRounded(final Context context, String url, ImageView target, int distance) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image;
        // distance is a corner radius in pixels.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .transforms(new CenterCrop(), new RoundedCorners(distance))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    public static void loadWithRoundedRadius(final Context context, String url, ImageView target, int radiusDimension, int placeholder) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // radiusDimension is a dimension resource id, converted to whole pixels with
        // getDimensionPixelOffset before rounding; for example a 4dp dimension on a 3x screen
        // gives a 12 px radius.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(radiusDimension)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    /**
     * <p/>
     * 加载头像-普通图片
     *
     * @param context
     * @param url
     * @param target  ImageView
     */
    public static void loadDefaultAvatar(Context context, String url, ImageView target) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Same result as loadWithError with the default avatar as error image; the lifecycle check
        // runs here and again there.
        loadWithError(context, url, target, R.drawable.ic_default_avatar);
    }

    /***
     * <p/>
     * 中心剪裁
     * @param context
     * @param url
     * @param target ImageView
     * @param placeholderAndError 占位及失败图片
     * */
    public static void loadCenterCrop(Context context, String url, ImageView target, int placeholderAndError) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // The same resource id is used as placeholder and error image, and the CircleCrop
        // transform makes the image round, as loadAvatar needs for circular avatars.
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .error(placeholderAndError)
                .placeholder(placeholderAndError)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    /**
     * <p/>
     * gif 加载
     *
     * @param context
     * @param url
     * @param target  ImageView
     */

    public static void loadGif(final Context context, final String url, final ImageView target, int errorResId) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Glide applies errorResId on failure; the listener also posts message 1001 holding
        // context, view and url to uiHandler, which retries through loadUrl without asGif, so a
        // url that does not decode as a GIF can still appear as a still image.
        GlideApp.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target1, boolean isFirstResource) {
                ImageLoadMessage imageLoadMessage = new ImageLoadMessage();
                imageLoadMessage.context = context;
                imageLoadMessage.view = target;
                imageLoadMessage.url = url;
                Message message = new Message();
                message.obj = imageLoadMessage;
                message.what = 1001;
                uiHandler.sendMessage(message);
                // Returning false in both callbacks leaves Glide to set the resource or error
                // drawable on the target itself.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target1, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).error(errorResId).into(target);
    }

    /**
     * <p/>
     * 加载图片控件
     *
     * @param context
     * @param file
     * @param target  ImageView
     */
    public static void loadFile(final Context context, File file, ImageView target) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Loads a local file; with RESOURCE caching only the decoded, transformed result is
        // written to disk.
        GlideApp.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(transition).into(target);
    }

    /**
     * <p/>
     * 用于定制图片回调
     *
     * @param context
     * @param o
     * @param errorDrawable
     * @param requestListener
     * @param target
     */
    public static void loadWithListener(final Context context, Object o, Drawable errorDrawable, RequestListener<Drawable> requestListener, ImageView target) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // The request is bound to the view's own context; the context argument serves only the
        // canLoadInto check. The caller's requestListener sees the outcome first, and returning
        // true from it stops Glide from setting the drawable.
        GlideApp.with(target.getContext())
                .load(o)
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .listener(requestListener)
                .into(target);
    }

    /**
     * <p/>
     * 用于加载无任何状态的图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadUrl(final Context context, String url, ImageView imageView) {
        if (!canLoadInto(context, imageView)) {
            return;
        }
        // No placeholder or error image is set; uiHandler's GIF fallback also comes through here.
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(imageView);
    }

    /**
     * <p/>
     * 用于加载无任何状态的图片，显示失败图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadWithError(final Context context, String url, ImageView imageView, int errorResId) {
        if (!canLoadInto(context, imageView)) {
            return;
        }
        // Unlike most loaders here it uses DiskCacheStrategy.ALL, so both the original data and
        // the decoded result are cached on disk.
        GlideApp.with(context)
                .load(url)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(transition)
                .into(imageView);
    }

    /***
     * <p/>
     * @param context
     * @param url
     * @param target ImageView
     * @param placeholderResId
     * @param errorResId
     * */
    public static void loadWithPlaceholderAndError(Context context, String url, ImageView target, int placeholderResId, int errorResId) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Placeholder and error image are separate resource ids here, shown while loading and on
        // failure respectively.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    /**
     * <p/>
     * 加载一个资源图片
     *
     * @param resId
     * @param target ImageView
     */
    public static void loadResource(Context context, int resId, ImageView target) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Packaged drawables need no disk cache, so NONE is used, and no transition is set, so the
        // image appears without a cross-fade.
        GlideApp.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }

    /***
     * <p/>
     * 加载一个资源图片
     *
     * @param context
     * @param resourceID
     * @param target
     * @param placeholderResId
     */
    public static void loadResourceCenterCrop(Context context, int resourceID, ImageView target, int placeholderResId) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Like loadResource but center-cropped, with a placeholder shown while the resource
        // decodes.
        GlideApp.with(context)
                .load(resourceID)
                .placeholder(placeholderResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    public static void loadPlain(Context context, String url, ImageView imageView){
        if (!canLoadInto(context,imageView)){
            return;
        }else {
            // Same request as loadUrl; the else branch only wraps the load.
            GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(transition).into(imageView);
        }
    }
    /**
     * <p/>
     * 加载bitmap
     *
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void loadBitmapBlurred(final Context context, Bitmap bitmap, final ImageView imageView) {
        if (!canLoadInto(context, imageView)) {
            return;
        }
        // override gives the transformations a 75 × 75 target, and centerInside scales the bitmap
        // to fit it before BlurTransformation runs. onResourceReady returns true, so Glide does
        // not set the drawable; the listener sets it itself and, only when isFirstResource is
        // false, fades the view from alpha 0 to 1 over 500 ms. Failures return false and keep
        // Glide's default handling.
        GlideApp.with(context)
                .load(bitmap)
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        if (!isFirstResource) {
                            imageView.setAlpha(0f);
                            imageView.animate().alpha(1).setDuration(500).start();
                        }
                        return true;
                    }
                })
                .transforms(new BlurTransformation(context, 20, 5))
                .into(imageView);
    }

    public static void loadThumbnailBlurred(final Context context, String url, final ImageView imageView) {
        if (!canLoadInto(context, imageView)) {
            return;
        }
        // Same flow as loadBitmapBlurred, but loading from a url and with BlurTransformation built
        // with 4 and 1 instead of 20 and 5.
        GlideApp.with(context)
                .load(url)
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        if (!isFirstResource) {
                            imageView.setAlpha(0f);
                            imageView.animate().alpha(1).setDuration(500).start();
                        }
                        return true;
                    }
                })
                .transforms(new BlurTransformation(context, 4, 1))
                .into(imageView);
    }

    public static void loadCenterCropWithPlaceholder(Context context, String url, ImageView target, int placeholder, int error) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Center-cropped image with separate placeholder and error drawables and the shared
        // cross-fade.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    public static void loadRoundCover(Context context, String url, ImageView target) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // Both placeholder and error are the default avatar; the corner radius is the
        // common_cover_round_size dimension converted to pixels.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .transforms(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    public static void loadListCover(Context context, String url, ImageView target, int radius) {
        if (!canLoadInto(context, target)) {
            return;
        }
        // radius is in pixels and passed straight to RoundedCorners; the home-list default
        // drawable covers both loading and failure.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(transition)
                .into(target);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * initializes ImageLoader's static fields, and loadGif's failure retries run on that thread.
     * It acts only on what == 1001, the code loadGif sends.
     */
    private static Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                ImageLoadMessage imageLoadMessage = (ImageLoadMessage) msg.obj;
                // The retry goes through loadUrl, which repeats the canLoadInto check, so a view
                // or Activity that went away since the failure is skipped.
                ImageLoader.loadUrl(imageLoadMessage.getContext(), imageLoadMessage.getUrl(), imageLoadMessage.getView());
            }
        }
    };

    /**
     * Carries a failed GIF request from loadGif to uiHandler; loadGif fills the private fields
     * directly because this is a nested class.
     */
    private static class ImageLoadMessage {
        public Context getContext() {
            return context;
        }

        public ImageView getView() {
            return view;
        }

        private Context context;
        private ImageView view;
        private String url;

        public String getUrl() {
            // A null url becomes an empty string before the reload.
            return url == null ? "" : url;
        }
    }
}
