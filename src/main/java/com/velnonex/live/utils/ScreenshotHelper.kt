/*
 * Copies the activity's decor-view drawing cache into a new bitmap sized from the display metrics,
 * and can keep the newest result in a process-wide field.
 */
package com.velnonex.live.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.DisplayMetrics

/**
 * 屏幕截图助手类
 */
object ScreenshotHelper {
    private var lastScreenshot: Bitmap? = null // 存储最后一次截图

    /**
     * 捕获Activity的屏幕截图
     * @param activity 需要截图的Activity
     * @param saveScreenshot 是否保存截图
     * @return 截图Bitmap，失败返回null
     */
    fun captureScreen(activity: Activity?, saveScreenshot: Boolean = false): Bitmap? {
        // A null activity makes the whole call return null without touching any view.
        return activity?.let {
            val view = it.window.decorView // 获取窗口根视图
            // 启用视图绘图缓存
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()

            val rect = Rect()
            // 获取窗口可视区域尺寸
            view.getWindowVisibleDisplayFrame(rect)
            val wm = it.windowManager
            val dm = DisplayMetrics()
            // 获取屏幕尺寸
            wm.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels

            // 从绘图缓存创建位图
            val drawingCache = view.drawingCache ?: return null
            // Crops from the top-left corner to widthPixels by heightPixels; createBitmap throws
            // if the cache is smaller than that area.
            val bitmap = Bitmap.createBitmap(drawingCache, 0, 0, width, height)

            // 清理绘图缓存
            view.destroyDrawingCache()
            view.isDrawingCacheEnabled = false

            if (saveScreenshot) {
                // Only the most recent saved capture is kept; each save replaces the previous
                // reference.
                lastScreenshot = bitmap
            }

            bitmap // 返回截图Bitmap
        }
    }
}
