/*
 * Loads images into ImageViews with Glide and skips the request when the context or view is null
 * or the context is a finishing or destroyed Activity. Every request caches decoded resources on
 * disk and uses one shared cross-fade transition. The placeholder and avatar loaders swap in a
 * drawable resource when the url is empty. They also choose a transform from their arguments: a
 * circle crop, rounded corners after a center crop, or none.
 */
package com.velnonex.live.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nim.uikit.glide.GlideApp
import com.pelridor.erban.R

object ImageLoader {

    /**
     * Built once and reused by every request; 300 is the fade duration in milliseconds.
     */
    private val crossFadeTransition = DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())

    /**
     * Glide refuses to start a load for a destroyed Activity, so these checks return false before
     * any GlideApp.with call is made.
     */
    private fun canLoadInto(context: Context?, view: ImageView?): Boolean {
        if (context == null || view == null) {
            return false
        }
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return false
        }
        if (context is FragmentActivity && (context.isFinishing || context.isDestroyed)) {
            return false
        }
        return true
    }

    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        // After this guard, both context and imageView are known to be non-null, which is what the
        // !! operators below rely on.
        if (!canLoadInto(context, imageView)) return
        GlideApp.with(context!!)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transition(crossFadeTransition)
            .into(imageView!!)
    }

    fun loadImageWithPlaceholder(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        placeholder: Int,
        error: Int,
        roundedCorners: Int = -1
    ) {
        if (!canLoadInto(context, imageView)) return
        // With an empty url, the error resource itself becomes the image and the placeholder shows
        // while it loads. No transform is applied in that case, even if roundedCorners is set.
        if (StringUtil.isEmpty(url)) {
            GlideApp.with(context!!)
                .load(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(crossFadeTransition)
                .into(imageView!!)
        } else {
            // Any value of 0 or less, including the default -1, means no rounding. CenterCrop runs
            // first, so the corners are cut on a bitmap already cropped to the view's size.
            if (roundedCorners > 0) {
                GlideApp.with(context!!)
                    .load(url?.trim())
                    .placeholder(placeholder)
                    .error(error)
                    .transform(CenterCrop(), RoundedCorners(roundedCorners))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(crossFadeTransition)
                    .into(imageView!!)
            } else {
                GlideApp.with(context!!)
                    .load(url?.trim())
                    .placeholder(placeholder)
                    .error(error)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(crossFadeTransition)
                    .into(imageView!!)
            }
        }
    }

    /** As loadImageWithPlaceholder, and shows fallback when the url is null. */
    fun loadImageWithFallback(context: Context?, url: String?, imageView: ImageView?, placeholder: Int, error: Int, fallback: Int) {
        // Unlike loadImageWithPlaceholder, there is no empty-url branch and no transform. Every
        // url goes to Glide, which shows fallback when the model is null.
        if (!canLoadInto(context, imageView)) return
        GlideApp.with(context!!)
            .load(url?.trim())
            .placeholder(placeholder)
            .error(error)
            .fallback(fallback)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transition(crossFadeTransition)
            .into(imageView!!)
    }

    /**
     * isCircle wins over roundedCorners; for example, isCircle = true with roundedCorners = 8
     * gives a circle crop. An empty url loads the default avatar drawable directly and skips the
     * transforms.
     */
    fun loadAvatar(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        isCircle: Boolean = false,
        roundedCorners: Int = -1
    ) {
        if (!canLoadInto(context, imageView)) return
        if (StringUtil.isEmpty(url)) {
            if (isCircle) {
                GlideApp.with(context!!)
                    .load(R.drawable.ic_default_circle_avatar)
                    .placeholder(R.drawable.ic_default_circle_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(crossFadeTransition)
                    .into(imageView!!)
            } else {
                GlideApp.with(context!!)
                    .load(R.drawable.ic_default_avatar)
                    .placeholder(R.drawable.ic_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(crossFadeTransition)
                    .into(imageView!!)
            }
            // The return keeps an empty url from reaching the url-loading branches below.
            return
        }

        if (isCircle) {
            // Both the placeholder and the error image use the circular default, so a failed load
            // keeps the round shape.
            GlideApp.with(context!!)
                .load(url)
                .error(R.drawable.ic_default_circle_avatar)
                .placeholder(R.drawable.ic_default_circle_avatar)
                .transform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(crossFadeTransition)
                .into(imageView!!)
        } else if (roundedCorners > 0) {
            GlideApp.with(context!!)
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .transform(CenterCrop(), RoundedCorners(roundedCorners))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(crossFadeTransition)
                .into(imageView!!)
        } else {
            GlideApp.with(context!!)
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(crossFadeTransition)
                .into(imageView!!)
        }
    }

}
