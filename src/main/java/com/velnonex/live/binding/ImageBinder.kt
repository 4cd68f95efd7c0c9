/*
 * Static binding helpers that put images into ImageView instances, each marked @JvmStatic so it
 * can be called as a plain static method. Most of them delegate to one of two ImageLoader classes,
 * one imported and one named by full path, while several call Glide directly. loadCountryFlag and
 * loadMipmapByName also set the view's visibility. The object holds no state, so calls are
 * independent and can come in any order.
 */
package com.velnonex.live.binding

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.vellador.xxm.model.CountryInfo
import com.vellador.xxm.model.CountryManager
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.velnonex.live.utils.LogUtils

object ImageBinder {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Delegates to the imported ImageLoader with the last argument fixed to true;
        // loadImageWithFlag makes the same call but lets the caller choose that argument.
        ImageLoader.loadAvatar(view.context, url, view, true)
    }

    @JvmStatic
    fun showImage(
        view: ImageView,
        url: String?,
        placeholder: Int,
        error: Int,
        fallback: Int,
    ) {
        // Logs the url under a fixed tag before loading, so every call adds one log line.
        LogUtils.log("显示图片", url)
        com.velnonex.live.utils.ImageLoader.loadImageWithFallback(
            view.context, url, view,
            placeholder, error, fallback
        )
    }

    @JvmStatic
    fun loadImageRounded(view: ImageView, url: String?) {
        ImageLoader.loadThumbnailBlurred(view.context, url, view)
    }

    @JvmStatic
    fun loadResourceOrUrl(view: ImageView, resource: Int, url: String?) {
        // A positive resource id takes priority over the url; with no positive id and an empty or
        // null url, the view keeps whatever image it already shows.
        if (resource > 0) {
            view.setImageResource(resource)
        } else if (!TextUtils.isEmpty(url)) {
            com.velnonex.live.utils.ImageLoader.loadImage(view.context, url, view)
        }
    }

    @JvmStatic
    fun loadRoomCover(view: ImageView, url: String?) {
        com.velnonex.live.utils.ImageLoader.loadImageWithPlaceholder(
            view.context, url, view, R.drawable.ic_default_room_cover,
            R.drawable.ic_default_room_cover
        )
    }

    @JvmStatic
    fun loadImageOrHide(
        view: ImageView,
        url: String?,
        circle: Boolean,
        default: Int,
        hide: Boolean,
    ) {
        // Returns early only when the url is empty and hide is true, which leaves the view
        // untouched; an empty url with hide false is still passed on with the default drawable.
        if (TextUtils.isEmpty(url) && hide) return
        com.velnonex.live.utils.ImageLoader.loadAvatar(
            view.context,
            url, view, circle, default
        )
    }

    @JvmStatic
    fun loadPlainImage(view: ImageView, url: String?) {
        // A plain Glide load with no placeholder or error drawable set here.
        Glide.with(view.context).load(url).into(view)
    }

    /**
     * Loads the bitmap and resizes the view to its full measured width,
     * keeping the bitmap's aspect ratio.
     */
    @JvmStatic
    fun loadBannerFitWidth(view: ImageView, url: String?) {
        Glide.with(view.context)
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.ic_home_banner_placeholder)
            .listener(object : RequestListener<Bitmap> {
                // Both listener methods return false, so Glide carries on with its normal handling
                // and delivers results to the target below.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }
            })
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?,
                ) {
                    try {
                        // Posting with zero delay runs the sizing on a later turn of the view's
                        // message queue, when layout has more likely set measuredWidth; for
                        // example, a width of 1080 and a 750x300 bitmap give a height of
                        // 1080*300/750 = 432.
                        view?.postDelayed({
                            val layoutWidth = view.measuredWidth
                            // A bitmap side of 1 pixel or less is replaced by the layout width, so
                            // a 1x1 bitmap yields a square view; if measuredWidth is 0, the float
                            // division gives NaN, which converts to a height of 0.
                            val bitmapWidth =
                                if (resource.width > 1) resource.width else layoutWidth
                            val bitmapHeight =
                                if (resource.height > 1) resource.height.toFloat() else layoutWidth.toFloat()
                            view.layoutParams = LinearLayout.LayoutParams(
                                layoutWidth,
                                (layoutWidth.toFloat() * bitmapHeight / bitmapWidth).toInt()
                            )

                            // 设置图片
                            view.setImageBitmap(resource)
                        }, 0)

                    } catch (e: Exception) {
                        // Catches exceptions thrown while posting the runnable and shows the
                        // banner placeholder as the background.
                        view?.setBackgroundResource(R.drawable.ic_home_banner_placeholder)
                    }
                }
            })
    }

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?) {
        // Shows the default avatar while loading; loadCircleImage differs only in its placeholder
        // drawable.
        Glide.with(view.context)
            .load(url)
            .placeholder(R.drawable.ic_default_avatar)
            .into(view)
    }

    @JvmStatic
    fun loadCircleImage(view: ImageView, url: String?) {
        Glide.with(view.context).load(url).placeholder(R.drawable.ic_default_circle)
            .into(view)
    }

    @JvmStatic
    fun loadCountryFlag(view: ImageView, countryKey: String?) {
        // An empty key returns without touching visibility, while a key with no CountryInfo hides
        // the view with GONE.
        if (TextUtils.isEmpty(countryKey)) return
        val countryInfo: CountryInfo? =
            CountryManager.getInstance().getCountryInfo(countryKey)
        if (countryInfo != null) {
            com.velnonex.live.utils.ImageLoader.loadImageWithPlaceholder(
                view.context,
                countryInfo.iconUrl,
                view,
                R.drawable.ic_default_avatar,
                R.drawable.flag_sa,
            )
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun loadMipmapByName(view: ImageView, name: String?, show: Int) {
        // A show value of zero or less hides the view before the name is looked up.
        if (show <= 0) {
            view.visibility = View.GONE
            return
        }
        val ctx = view.context
        val resId = view.resources.getIdentifier(
            name,
            "mipmap",
            ctx.packageName,
        )
        // getIdentifier returns 0 when no mipmap of that name exists in the app package, so an
        // unknown name also hides the view.
        if (resId <= 0) {
            view.visibility = View.GONE
            return
        }
        view.setImageResource(resId)
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun loadImageWithFlag(view: ImageView, url: String?, circle: Boolean) {
        ImageLoader.loadAvatar(view.context, url, view, circle)
    }
}
