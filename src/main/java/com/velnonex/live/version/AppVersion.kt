/*
 * Builds the about-screen version text by filling the about_version_name string resource with the
 * app's version name, using the default locale.
 */
package com.velnonex.live.version

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.pelridor.erban.R
import java.util.Locale

object AppVersion {

    fun formatVersion(): String {
        return String.format(Locale.getDefault(), Utils.getApp().getString(R.string.about_version_name), AppUtils.getAppVersionName())
    }
}
