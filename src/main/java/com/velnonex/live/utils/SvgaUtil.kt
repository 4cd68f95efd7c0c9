/*
 * Loads SVGA animations from network URLs, asset names or local file paths through one shared
 * SVGAParser and plays them in an SVGAImageView. Each public play method picks a source, hands the
 * parser a private ParseCallback that captures the view and its options, and returns at once. When
 * parsing completes, that callback builds an SVGADynamicEntity with any replacement images and
 * text, installs an SVGADrawable, makes the view visible, sets its loop count and SVGACallback,
 * then starts the animation. The parser and the circle-crop RequestOptions are object-level state
 * set by init(), which must run before any play method. Every decode call goes through parser?.,
 * so it does nothing while parser is null. The public *AnimCallback classes forward pause and
 * finish events to an SvgaLoadListener.
 */
package com.velnonex.live.utils

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellador.xxm.VelnoNexApplication
import com.vellador.xxm.ui.widget.DimensionUtil
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_framework.util.util.LogUtil
import com.velnonex.live.utils.callback.SvgaLoadListener
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.URL

/**
 * SVGA动画工具类
 * 提供各种SVGA动画播放功能
 */
object SvgaUtil {
    
    /**
     * Public log tag used by every callback's LogUtil.logDebugChunked call.
     */
    val TAG = "SvgaUtil"
    
    /**
     * Stays null until init() runs. Every play method calls it with ?., so before init a play
     * request silently does nothing and no listener or callback fires.
     */
    private var parser: SVGAParser? = null
    /**
     * Circle-crop options shared with GiftEffectGlideCallback. That callback recreates them on
     * demand if they are null, so clearing them here never breaks a later load.
     */
    private var circleTransform: RequestOptions? = null
    
    /**
     * 初始化SVGA工具
     */
    fun init() {
        // shareParser() supplies the parser instance. It is initialised with the application
        // context rather than any view's context, so it does not hold on to an activity.
        parser = SVGAParser.shareParser()
        parser?.init(VelnoNexApplication.getContext())
        circleTransform = RequestOptions.circleCropTransform()
    }

    /**
     * Returns whatever init() or setCircleTransform last stored, which may be null.
     */
    fun getCircleTransform(): RequestOptions? {
        return circleTransform
    }

    /**
     * A replacement affects only GiftEffectGlideCallback loads that start after this call; avatar
     * requests already in flight keep the options they were built with.
     */
    fun setCircleTransform(value: RequestOptions?) {
        circleTransform = value
    }
    
    /**
     * 播放SVGA动画(头像与文字)
     * @param imageView SVGA图片视图
     * @param url SVGA文件URL
     * @param headerUrl 头像URL
     * @param headerUrlKey 头像SVGA key
     * @param word 文字内容
     * @param wordKey 文字SVGA key
     * @param listener 加载监听器
     */
    fun playSvgaByUrl(
        imageView: SVGAImageView,
        url: String? = null,
        headerUrl: String? = null,
        headerUrlKey: String? = null,
        word: String? = null,
        wordKey: String? = null,
        listener: SvgaLoadListener? = null
    ) {
        // url is passed to decodeFromAssets, so it is treated as an asset name and not fetched
        // over the network. A null or empty url does nothing, and the listener is never called.
        if (!TextUtils.isEmpty(url)) {
            try {
                parser?.decodeFromAssets(url!!, PurchasedComeCallback(headerUrl, headerUrlKey, word, wordKey, imageView, listener))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 播放SVGA URL
     */
    fun playSvgaUrl(
        imageView: SVGAImageView,
        url: String?,
        headerUrl: String?,
        headerUrlKey: String?,
        word: String?,
        wordKey: String?,
        listener: SvgaLoadListener?
    ) {
        // URL(url) throws MalformedURLException for a string without a protocol, such as "abc".
        // That exception is printed and swallowed, so the listener hears nothing in that case
        // either.
        if (!TextUtils.isEmpty(url)) {
            try {
                // MallEnterCallback reports only parse failure to the listener; a successful load
                // produces no listener events.
                parser?.decodeFromURL(URL(url), MallEnterCallback(headerUrl, headerUrlKey, word, wordKey, imageView, listener))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 播放SVGA URL (带动画回调)
     */
    fun playSvgaUrlAligned(
        imageView: SVGAImageView,
        url: String?,
        headerUrl: String?,
        headerUrlKey: String?,
        word: String?,
        wordKey: String?,
        listener: SvgaLoadListener?
    ) {
        // This takes the same path as playSvgaUrl, but PurchasedComeAlignedCallback reports load
        // completion and animation pause/finish to the listener, and stays silent on parse errors.
        if (!TextUtils.isEmpty(url)) {
            try {
                parser?.decodeFromURL(URL(url), PurchasedComeAlignedCallback(headerUrl, headerUrlKey, word, wordKey, imageView, listener))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 播放默认SVGA动画
     * @param imageView SVGA图片视图
     * @param url SVGA文件URL
     * @param assetName 本地asset文件名
     * @param assetSize 大于0时才加载asset
     * @param loops 循环次数
     * @param listener 加载监听器
     */
    fun playSvgaDefault(
        imageView: SVGAImageView,
        url: String?,
        assetName: String?,
        assetSize: Int,
        loops: Int = 0,
        listener: SvgaLoadListener? = null,
        cacheEnabled: Boolean = true
    ) {
        // The default loops value of 0 is passed straight to SVGAImageView.loops. The fallback
        // bitmap is null here.
        playSvgaWithFallback(imageView, url, assetName, assetSize, loops, listener, cacheEnabled, null)
    }
    
    /**
     * 播放带回退的SVGA动画
     */
    fun playSvgaWithFallback(
        imageView: SVGAImageView,
        url: String?,
        assetName: String?,
        assetSize: Int,
        loops: Int,
        listener: SvgaLoadListener?,
        cacheEnabled: Boolean,
        fallbackBitmap: Bitmap?
    ) {
        // The source is chosen in a fixed order: a non-empty url always wins. assetName is used
        // only when url is empty and assetSize > 0. For example, url = "" with assetName =
        // "a.svga" and assetSize = 0 matches neither branch, so nothing plays and the listener is
        // not called.
        if (!TextUtils.isEmpty(url)) {
            try {
                // An exception thrown while building the URL or starting the decode reports
                // onLoadFailed immediately. A failure found later while parsing reaches the
                // listener through ImageLoadCallback.onError.
                parser?.decodeFromURL(URL(url), ImageLoadCallback(listener, imageView, loops))
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                listener?.onLoadFailed()
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onLoadFailed()
            }
        } else if (!TextUtils.isEmpty(assetName) && assetSize > 0) {
            try {
                // SimpleLoadCallback carries no listener. Only an exception thrown by this call is
                // reported; a later parse failure, load completion and animation events are all
                // silent on this path.
                parser?.decodeFromAssets(assetName!!, SimpleLoadCallback(imageView, loops))
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onLoadFailed()
            }
        }
    }
    
    /**
     * 播放本地文件SVGA动画
     */
    fun playSvgaCachedDefault(
        imageView: SVGAImageView,
        url: String?,
        assetName: String?,
        assetSize: Int,
        loops: Int,
        listener: SvgaLoadListener?,
        cacheEnabled: Boolean
    ) {
        playSvgaCached(imageView, url, assetName, assetSize, loops, listener, cacheEnabled, null)
    }
    
    /**
     * 播放本地文件SVGA动画 (带回退)
     */
    fun playSvgaCached(
        imageView: SVGAImageView,
        url: String?,
        assetName: String?,
        assetSize: Int,
        loops: Int,
        listener: SvgaLoadListener?,
        cacheEnabled: Boolean,
        fallbackBitmap: Bitmap?
    ) {
        // Here url is a filesystem path, not a web address.
        if (!TextUtils.isEmpty(url)) {
            try {
                // The cache key is derived from the path string, so the same path always maps to
                // the same key.
                val cacheKey = SVGACache.buildCacheKey(url!!)
                // File(url) is opened directly. A missing or unreadable path makes the
                // FileInputStream constructor throw, which the generic Exception branch turns into
                // onLoadFailed before any parsing starts.
                parser?.decodeFromInputStream(FileInputStream(File(url)), cacheKey, FileLoadCallback(listener, imageView, loops), true)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                listener?.onLoadFailed()
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onLoadFailed()
            }
        } else if (!TextUtils.isEmpty(assetName) && assetSize > 0) {
            try {
                // Unlike the asset branch of playSvgaWithFallback, PlainLoadCallback reports parse
                // failure and animation events, but still never calls onLoadComplete.
                parser?.decodeFromAssets(assetName!!, PlainLoadCallback(imageView, loops, listener))
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onLoadFailed()
            }
        }
    }
    
    /**
     * 播放礼物效果
     */
    fun playGiftEffect(
        imageView: SVGAImageView,
        svgaUrl: String?,
        leftBitmap: Bitmap?,
        localName: String?,
        assetSize: Int,
        loops: Int,
        leftUrl: String?,
        leftUrlKey: String?,
        rightUrl: String?,
        rightBitmap: Bitmap?,
        rightUrlKey: String?,
        giftUrl: String?,
        giftUrlKey: String?,
        word: String?,
        wordKey: String?,
        style: Int,
        callback: SVGACallback?
    ) {
        // A non-empty svgaUrl wins over localName. style, leftBitmap and rightBitmap are read only
        // in the asset branch, so they have no effect when svgaUrl is set.
        if (!TextUtils.isEmpty(svgaUrl)) {
            try {
                parser?.decodeFromURL(
                    URL(svgaUrl!!),
                    GiftEffectCallback(
                        leftUrl, svgaUrl, leftUrlKey, rightUrl, rightUrlKey,
                        giftUrl, giftUrlKey, word, wordKey, imageView, loops, callback
                    )
                )
            } catch (e: MalformedURLException) {
                // Only MalformedURLException is caught here. Any other exception from the decode
                // call reaches the caller, and the SVGACallback is never told of load failures.
                e.printStackTrace()
            }
        } else if (!TextUtils.isEmpty(localName) && assetSize > 0) {
            // localName is used only when svgaUrl is empty and assetSize > 0; otherwise the call
            // does nothing at all.
            try {
                parser?.decodeFromAssets(
                    localName!!,
                    GiftEffectBitmapCallback(
                        leftUrl, leftUrlKey, localName, rightUrl, rightUrlKey,
                        giftUrl, giftUrlKey, word, wordKey, style,
                        leftBitmap, rightBitmap, imageView, loops, callback
                    )
                )
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 播放礼物效果 (简单版)
     */
    fun playGiftEffectSimple(
        imageView: SVGAImageView,
        svgaUrl: String?,
        localName: String?,
        assetSize: Int,
        loops: Int,
        leftUrl: String?,
        leftUrlKey: String?,
        rightUrl: String?,
        rightUrlKey: String?,
        giftUrl: String?,
        giftUrlKey: String?,
        word: String?,
        wordKey: String?,
        style: Int,
        callback: SVGACallback?
    ) {
        // Passing null bitmaps means the asset branch can fill avatar slots only from URLs that
        // pass isHttpUrl.
        playGiftEffect(
            imageView, svgaUrl, null, localName, assetSize, loops,
            leftUrl, leftUrlKey, rightUrl, null, rightUrlKey,
            giftUrl, giftUrlKey, word, wordKey, style, callback
        )
    }
    
    /**
     * 播放礼物效果 (本地资源时通过Glide加载头像)
     */
    fun playGiftEffectAligned(
        imageView: SVGAImageView,
        svgaUrl: String?,
        localName: String?,
        assetSize: Int,
        loops: Int,
        leftUrl: String?,
        leftUrlKey: String?,
        rightUrl: String?,
        rightUrlKey: String?,
        giftUrl: String?,
        giftUrlKey: String?,
        word: String?,
        wordKey: String?,
        style: Int,
        callback: SVGACallback?
    ) {
        // The network branch behaves like playGiftEffect's. Only the asset branch differs: its
        // avatars are fetched and circle-cropped by Glide.
        if (!TextUtils.isEmpty(svgaUrl)) {
            try {
                parser?.decodeFromURL(
                    URL(svgaUrl!!),
                    GiftEffectSimpleCallback(
                        leftUrl, svgaUrl, leftUrlKey, rightUrl, rightUrlKey,
                        giftUrl, giftUrlKey, word, wordKey, imageView, loops, callback
                    )
                )
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        } else if (!TextUtils.isEmpty(localName) && assetSize > 0) {
            // style values 0, 2 and anything else each select different text settings in
            // GiftEffectGlideCallback.
            try {
                parser?.decodeFromAssets(
                    localName!!,
                    GiftEffectGlideCallback(
                        leftUrl, leftUrlKey, localName, rightUrl, rightUrlKey,
                        giftUrl, giftUrlKey, word, wordKey, style, imageView, loops, callback
                    )
                )
            } catch (e: MalformedURLException) {
                // Other exception types thrown by decodeFromAssets propagate to the caller.
                e.printStackTrace()
            }
        }
    }
    
    // ========== 内部回调类 ==========
    
    private class PurchasedComeCallback(
        private val headerUrl: String?,
        private val headerUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val imageView: SVGAImageView,
        private val listener: SvgaLoadListener?
    ) : SVGAParser.ParseCallback {
        
        /**
         * The header image is registered only when isHttpUrl accepts headerUrl and headerUrlKey is
         * non-null. Text is added only when both word and wordKey are non-null, so a missing key
         * leaves that slot as authored in the file.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil.logDebugChunked(TAG, "showPurchasedComeSVGA: headerUrl=$headerUrl, headerUrlKey=$headerUrlKey, word=$word, wordKey=$wordKey")
            val dynamicEntity = SVGADynamicEntity()
            if (isHttpUrl(headerUrl) && headerUrlKey != null) {
                dynamicEntity.setDynamicImage(headerUrl!!, headerUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint = TextPaint()
                textPaint.color = 0xfff5f5f5.toInt()
                // Text size goes through dpToPx, so it scales with screen density.
                textPaint.textSize = dpToPx(9f)
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            // Loop count is forced to 1 whatever the caller wanted.
            imageView.loops = 1
            // The callback and onLoadComplete are both set up before startAnimation() is called on the view.
            imageView.callback = PurchasedComeAnimCallback(listener)
            listener?.onLoadComplete()
            imageView.startAnimation()
        }
        
        /**
         * Parse failures are dropped, so the listener gets neither onLoadFailed nor onLoadComplete
         * in that case.
         */
        override fun onError() {}
    }
    
    /**
     * Builds the same dynamic image and text as PurchasedComeCallback, but with left-aligned,
     * slightly larger text. It installs no SVGACallback, so the listener never hears about pause
     * or finish.
     */
    private class MallEnterCallback(
        private val headerUrl: String?,
        private val headerUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val imageView: SVGAImageView,
        private val listener: SvgaLoadListener?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil.logDebugChunked(TAG, "showMallEnterSVGA: headerUrl=$headerUrl, headerUrlKey=$headerUrlKey, word=$word, wordKey=$wordKey")
            val dynamicEntity = SVGADynamicEntity()
            if (isHttpUrl(headerUrl) && headerUrlKey != null) {
                dynamicEntity.setDynamicImage(headerUrl!!, headerUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint = TextPaint()
                textPaint.color = 0xfff5f5f5.toInt()
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = dpToPx(10f)
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            // Loop count is fixed at 1; the view keeps whatever callback it already had.
            imageView.loops = 1
            imageView.startAnimation()
        }
        
        /**
         * Parse failure is the only event this callback passes to the listener.
         */
        override fun onError() {
            listener?.onLoadFailed()
        }
    }
    
    /**
     * This matches PurchasedComeCallback step for step, except that the text is left-aligned. It
     * also registers PurchasedComeAlignedAnimCallback.
     */
    private class PurchasedComeAlignedCallback(
        private val headerUrl: String?,
        private val headerUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val imageView: SVGAImageView,
        private val listener: SvgaLoadListener?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil.logDebugChunked(TAG, "showPurchasedComeSVGA: headerUrl=$headerUrl, headerUrlKey=$headerUrlKey, word=$word, wordKey=$wordKey")
            val dynamicEntity = SVGADynamicEntity()
            if (isHttpUrl(headerUrl) && headerUrlKey != null) {
                dynamicEntity.setDynamicImage(headerUrl!!, headerUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint = TextPaint()
                textPaint.color = 0xfff5f5f5.toInt()
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = dpToPx(9f)
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = 1
            // The view's callback is registered before startAnimation(), so pause and finish from
            // the first run reach the listener.
            imageView.callback = PurchasedComeAlignedAnimCallback(listener)
            listener?.onLoadComplete()
            imageView.startAnimation()
        }
        
        /**
         * Parse failures are silent for this path.
         */
        override fun onError() {}
    }
    
    /**
     * Plays an SVGA with no image or text replacements, using the caller's loop count and
     * reporting to the optional listener.
     */
    private class ImageLoadCallback(
        private val listener: SvgaLoadListener?,
        private val imageView: SVGAImageView,
        private val loops: Int
    ) : SVGAParser.ParseCallback {
        
        override fun onError() {
            listener?.onLoadFailed()
        }
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // onLoadComplete fires before the drawable is attached and the animation starts. A
            // listener that inspects the view at this moment still sees its previous drawable.
            listener?.onLoadComplete()
            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            // Replaces any callback previously set on the view, so events from an earlier
            // animation stop reaching their old listener.
            imageView.callback = ImageLoadAnimCallback(listener)
            imageView.startAnimation()
        }
    }
    
    /**
     * This is the only parse callback with no listener. It plays the animation with the given loop
     * count and nothing else.
     */
    private class SimpleLoadCallback(
        private val imageView: SVGAImageView,
        private val loops: Int
    ) : SVGAParser.ParseCallback {
        
        override fun onError() {}
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The drawable is built without a dynamic entity, so no image or text slots are
            // replaced.
            val drawable = SVGADrawable(videoItem)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            imageView.startAnimation()
        }
    }
    
    /**
     * Same sequence as ImageLoadCallback; the two differ only in which *AnimCallback class is
     * installed, and both forward the same events.
     */
    private class FileLoadCallback(
        private val listener: SvgaLoadListener?,
        private val imageView: SVGAImageView,
        private val loops: Int
    ) : SVGAParser.ParseCallback {
        
        override fun onError() {
            listener?.onLoadFailed()
        }
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            listener?.onLoadComplete()
            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            imageView.callback = FileLoadAnimCallback(listener)
            imageView.startAnimation()
        }
    }
    
    /**
     * Reports parse failure and animation events but never calls onLoadComplete; callers on this
     * path learn of success only through pause or finish.
     */
    private class PlainLoadCallback(
        private val imageView: SVGAImageView,
        private val loops: Int,
        private val listener: SvgaLoadListener?
    ) : SVGAParser.ParseCallback {
        
        override fun onError() {
            listener?.onLoadFailed()
        }
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            imageView.callback = PlainLoadAnimCallback(listener)
            imageView.startAnimation()
        }
    }
    
    /**
     * Fills up to three image slots and one text slot, and passes the caller's SVGACallback
     * straight to the view.
     */
    private class GiftEffectCallback(
        private val leftUrl: String?,
        private val svgaUrl: String?,
        private val leftUrlKey: String?,
        private val rightUrl: String?,
        private val rightUrlKey: String?,
        private val giftUrl: String?,
        private val giftUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val imageView: SVGAImageView,
        private val loops: Int,
        private val callback: SVGACallback?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil.logDebugChunked(TAG, "GiftEffectView: leftUrl=$leftUrl,svgaUrl=$svgaUrl")
            val dynamicEntity = SVGADynamicEntity()
            // Each slot is independent: any URL that fails isHttpUrl, or any null key, just skips
            // that replacement, and the other slots are still applied.
            if (isHttpUrl(leftUrl) && leftUrlKey != null) {
                dynamicEntity.setDynamicImage(leftUrl!!, leftUrlKey)
            }
            if (isHttpUrl(rightUrl) && rightUrlKey != null) {
                dynamicEntity.setDynamicImage(rightUrl!!, rightUrlKey)
            }
            if (isHttpUrl(giftUrl) && giftUrlKey != null) {
                dynamicEntity.setDynamicImage(giftUrl!!, giftUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint = TextPaint()
                // The colour and 10dp size are fixed here; style has no influence on the network
                // path.
                textPaint.color = 0xfffcfcf0.toInt()
                textPaint.textSize = dpToPx(10f)
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            // A null callback clears any callback the view already had.
            imageView.callback = callback
            imageView.startAnimation()
        }
        
        /**
         * Parse failures are dropped and the SVGACallback is never called.
         */
        override fun onError() {}
    }
    
    /**
     * Asset-path counterpart of GiftEffectCallback. It adds text styling by style and can fill the
     * left and right slots from caller-supplied bitmaps.
     */
    private class GiftEffectBitmapCallback(
        private val leftUrl: String?,
        private val leftUrlKey: String?,
        private val localName: String?,
        private val rightUrl: String?,
        private val rightUrlKey: String?,
        private val giftUrl: String?,
        private val giftUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val style: Int,
        private val leftBitmap: Bitmap?,
        private val rightBitmap: Bitmap?,
        private val imageView: SVGAImageView,
        private val loops: Int,
        private val callback: SVGACallback?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            var textPaint: TextPaint
            val dynamicEntity = SVGADynamicEntity()
            LogUtil.logDebugChunked(TAG, "leftUrl=$leftUrl,$leftUrlKey,localName=$localName")
            LogUtil.logDebugChunked(TAG, "rightUrl=$rightUrl,$rightUrlKey,giftUrl=$giftUrl")
            // URL images are registered first. Bitmaps for the same leftUrlKey or rightUrlKey are
            // registered further down, after these.
            if (isHttpUrl(leftUrl) && leftUrlKey != null) {
                dynamicEntity.setDynamicImage(leftUrl!!, leftUrlKey)
            }
            if (isHttpUrl(rightUrl) && rightUrlKey != null) {
                dynamicEntity.setDynamicImage(rightUrl!!, rightUrlKey)
            }
            if (isHttpUrl(giftUrl) && giftUrlKey != null) {
                dynamicEntity.setDynamicImage(giftUrl!!, giftUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint2 = TextPaint()
                // style == 0 selects 10dp text via dpToPx. Every other value, such as 1, 2 or -1,
                // takes the else branch, which uses DimensionUtil.dpToPx(15) and a different
                // colour.
                if (style == 0) {
                    textPaint2.color = 0xfffcfcf0.toInt()
                    textPaint2.textSize = dpToPx(10f)
                    textPaint = textPaint2
                } else {
                    textPaint2.color = 0xffeee864.toInt()
                    textPaint2.textSize = DimensionUtil.dpToPx(15)
                    textPaint = textPaint2
                }
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            // A bitmap is applied only when its key is also non-null; a bitmap with a null
            // leftUrlKey is ignored.
            leftBitmap?.let {
                leftUrlKey?.let { key ->
                    dynamicEntity.setDynamicImage(it, key)
                }
            }
            rightBitmap?.let {
                rightUrlKey?.let { key ->
                    dynamicEntity.setDynamicImage(it, key)
                }
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            // The caller's SVGACallback is installed as is; a null value clears any callback
            // already on the view.
            imageView.callback = callback
            imageView.startAnimation()
        }
        
        /**
         * Parse errors are silent on this path as well.
         */
        override fun onError() {}
    }
    
    /**
     * Behaves the same as GiftEffectCallback, with identical slot rules, text settings and
     * callback handling.
     */
    private class GiftEffectSimpleCallback(
        private val leftUrl: String?,
        private val svgaUrl: String?,
        private val leftUrlKey: String?,
        private val rightUrl: String?,
        private val rightUrlKey: String?,
        private val giftUrl: String?,
        private val giftUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val imageView: SVGAImageView,
        private val loops: Int,
        private val callback: SVGACallback?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            LogUtil.logDebugChunked(TAG, "GiftEffectView: leftUrl=$leftUrl,svgaUrl=$svgaUrl")
            val dynamicEntity = SVGADynamicEntity()
            if (isHttpUrl(leftUrl) && leftUrlKey != null) {
                dynamicEntity.setDynamicImage(leftUrl!!, leftUrlKey)
            }
            if (isHttpUrl(rightUrl) && rightUrlKey != null) {
                dynamicEntity.setDynamicImage(rightUrl!!, rightUrlKey)
            }
            if (isHttpUrl(giftUrl) && giftUrlKey != null) {
                dynamicEntity.setDynamicImage(giftUrl!!, giftUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint = TextPaint()
                textPaint.color = 0xfffcfcf0.toInt()
                textPaint.textSize = dpToPx(10f)
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            imageView.callback = callback
            imageView.startAnimation()
        }
        
        /**
         * Parse errors are dropped, and the SVGACallback is not told.
         */
        override fun onError() {}
    }
    
    /**
     * Asset-path callback whose left and right avatars come from Glide instead of the SVGA's own
     * URL loading. Only the gift image still uses setDynamicImage with a URL.
     */
    private class GiftEffectGlideCallback(
        private val leftUrl: String?,
        private val leftUrlKey: String?,
        private val localName: String?,
        private val rightUrl: String?,
        private val rightUrlKey: String?,
        private val giftUrl: String?,
        private val giftUrlKey: String?,
        private val word: String?,
        private val wordKey: String?,
        private val style: Int,
        private val imageView: SVGAImageView,
        private val loops: Int,
        private val callback: SVGACallback?
    ) : SVGAParser.ParseCallback {
        
        override fun onComplete(videoItem: SVGAVideoEntity) {
            var textPaint: TextPaint
            val dynamicEntity = SVGADynamicEntity()
            LogUtil.logDebugChunked(TAG, "leftUrl=$leftUrl,$leftUrlKey,localName=$localName")
            LogUtil.logDebugChunked(TAG, "rightUrl=$rightUrl,$rightUrlKey,giftUrl=$giftUrl")
            // Only the gift image is checked with isHttpUrl. The avatar URLs below need only to be
            // non-null and are handed to Glide as they are.
            if (isHttpUrl(giftUrl) && giftUrlKey != null) {
                dynamicEntity.setDynamicImage(giftUrl!!, giftUrlKey)
            }
            if (word != null && wordKey != null) {
                val textPaint2 = TextPaint()
                // Three text styles: 0 and 2 both use 10dp via dpToPx with different colours. Any
                // other value, such as 1, uses DimensionUtil.dpToPx(15).
                if (style == 0) {
                    textPaint2.color = 0xfffcfcf0.toInt()
                    textPaint2.textSize = dpToPx(10f)
                    textPaint = textPaint2
                } else if (style == 2) {
                    textPaint2.color = 0xfff9f21f.toInt()
                    textPaint2.textSize = dpToPx(10f)
                    textPaint = textPaint2
                } else {
                    textPaint2.color = 0xffeee864.toInt()
                    textPaint2.textSize = DimensionUtil.dpToPx(15)
                    textPaint = textPaint2
                }
                dynamicEntity.setDynamicText(word!!, textPaint, wordKey)
            }
            // This writes to SvgaUtil's shared field, so a null left by setCircleTransform is
            // replaced here for every later load.
            if (circleTransform == null) {
                circleTransform = RequestOptions.circleCropTransform()
            }
            // 头像以圆形裁剪后异步填入动画
            if (leftUrl != null && leftUrlKey != null) {
                // Glide.with(application context) ties the request to the application lifecycle
                // rather than to this view. The load continues even if the view's screen is
                // closed.
                Glide.with(VelnoNexApplication.getContext())
                    .asBitmap()
                    .load(leftUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(circleTransform!!)
                    .into(LeftBitmapTarget(dynamicEntity, leftUrlKey!!))
            }
            // Same as the left avatar but for the right slot. The two loads are independent and
            // may finish in either order.
            if (rightUrl != null && rightUrlKey != null) {
                Glide.with(VelnoNexApplication.getContext())
                    .asBitmap()
                    .load(rightUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(circleTransform!!)
                    .into(RightBitmapTarget(dynamicEntity, rightUrlKey!!))
            }
            // The drawable is attached and startAnimation() called at once, without waiting for Glide. Avatars
            // appear only when the targets later write into this same dynamicEntity.
            val drawable = SVGADrawable(videoItem, dynamicEntity)
            // This line and the next four repeat the finishing steps of the other gift callbacks;
            // the avatar images may still be loading when playback begins.
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            imageView.loops = loops
            imageView.callback = callback
            imageView.startAnimation()
        }
        
        /**
         * Parse errors are dropped without telling the SVGACallback.
         */
        override fun onError() {}
        
        /**
         * Glide target that writes the loaded bitmap into the entity already attached to the
         * playing drawable, under the left key.
         */
        private class LeftBitmapTarget(
            private val entity: SVGADynamicEntity,
            private val imageKey: String
        ) : SimpleTarget<Bitmap>() {
            /**
             * The bitmap arrives after the circle crop has been applied. If the load fails,
             * nothing is written and the slot keeps its original image.
             */
            override fun onResourceReady(bitMap: Bitmap, transition: Transition<in Bitmap>?) {
                entity.setDynamicImage(bitMap, imageKey)
            }
        }
        
        /**
         * Same behaviour as LeftBitmapTarget, used for the right avatar slot.
         */
        private class RightBitmapTarget(
            private val entity: SVGADynamicEntity,
            private val imageKey: String
        ) : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitMap: Bitmap, transition: Transition<in Bitmap>?) {
                entity.setDynamicImage(bitMap, imageKey)
            }
        }
    }

    // ========== 动画回调类 ==========
    
    class PurchasedComeAnimCallback(private val listener: SvgaLoadListener?) : SVGACallback {
        /**
         * "?: Unit" keeps the expression body typed as Unit when listener is null. Only onPause and
         * onFinished are forwarded; onStep and onRepeat are ignored.
         */
        override fun onPause() = listener?.onAnimationPause() ?: Unit
        override fun onFinished() = listener?.onAnimationFinished() ?: Unit
        override fun onStep(j: Int, v: Double) {}
        override fun onRepeat() {}
    }
    
    /**
     * Forwards pause and finish the same way as PurchasedComeAnimCallback and ignores step and
     * repeat events.
     */
    class PurchasedComeAlignedAnimCallback(private val listener: SvgaLoadListener?) : SVGACallback {
        override fun onPause() = listener?.onAnimationPause() ?: Unit
        override fun onFinished() = listener?.onAnimationFinished() ?: Unit
        override fun onStep(j: Int, v: Double) {}
        override fun onRepeat() {}
    }
    
    /**
     * Installed by ImageLoadCallback; forwards only pause and finish to the listener.
     */
    class ImageLoadAnimCallback(private val listener: SvgaLoadListener?) : SVGACallback {
        override fun onPause() = listener?.onAnimationPause() ?: Unit
        override fun onFinished() = listener?.onAnimationFinished() ?: Unit
        override fun onStep(j: Int, v: Double) {}
        override fun onRepeat() {}
    }
    
    /**
     * Installed by FileLoadCallback; forwards only pause and finish to the listener.
     */
    class FileLoadAnimCallback(private val listener: SvgaLoadListener?) : SVGACallback {
        override fun onPause() = listener?.onAnimationPause() ?: Unit
        override fun onFinished() = listener?.onAnimationFinished() ?: Unit
        override fun onStep(j: Int, v: Double) {}
        override fun onRepeat() {}
    }
    
    /**
     * Installed by PlainLoadCallback. On that path it is the only way the listener learns that
     * loading succeeded.
     */
    class PlainLoadAnimCallback(private val listener: SvgaLoadListener?) : SVGACallback {
        override fun onPause() = listener?.onAnimationPause() ?: Unit
        override fun onFinished() = listener?.onAnimationFinished() ?: Unit
        override fun onStep(j: Int, v: Double) {}
        override fun onRepeat() {}
    }
}
