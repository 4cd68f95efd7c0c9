/*
 * Top-level view helpers for checking URLs, choosing localized text, converting dp using system
 * display metrics, setting mipmap images looked up by resource name, and building medal text from
 * image spans.
 */
package com.velnonex.live.utils

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vellador.xxm.ui.widget.MedalImageSpan
import com.pelridor.erban.R
import com.pelridor.xchat_framework.util.util.LanguageUtils

fun isHttpUrl(url: String?): Boolean {
    return !url.isNullOrEmpty() && url.startsWith("http")
}

fun getLocalizedText(defaultText: String?, enText: String?, arText: String?): String? {
    // For "ar", arText is used unless it is null or empty; for "zh", defaultText is always used;
    // for any other language, enText is used unless it is null or empty. Every fallback is
    // defaultText.
    return when (LanguageUtils.getCurrentLanguage()) {
        "ar" -> if (!arText.isNullOrEmpty()) arText else defaultText
        "zh" -> defaultText
        else -> if (!enText.isNullOrEmpty()) enText else defaultText
    }
}

fun dpToPx(dp: Float): Float {
    // Uses the system Resources, so the result follows the device density rather than any
    // configuration overridden for the app.
    val displayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    )
}
fun <T> List<T>?.isListEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun setImageByName(imageView: ImageView, name: String) {
    val res = imageView.resources.getIdentifier(
        name,
        "mipmap",
        imageView.context.packageName
    )
    // getIdentifier returns 0 when no mipmap has that name, and the view is then hidden.
    if (res <= 0) {
        imageView.visibility = View.GONE
    } else {
        imageView.setImageResource(res)
        imageView.visibility = View.VISIBLE
    }
}

fun setImageByNameOrHide(imageView: ImageView, name: String?, limit: Int?) {

    // A non-null name with a null or positive limit proceeds to the lookup; otherwise the view is
    // hidden without one.
    val res = if (name != null && (limit == null || limit > 0)) {
        imageView.resources.getIdentifier(
            name,
            "mipmap",
            imageView.context.packageName
        )
    } else {
        imageView.visibility = View.GONE
        return
    }

    if (res <= 0) {
        imageView.visibility = View.GONE
    } else {
        imageView.setImageResource(res)
        imageView.visibility = View.VISIBLE
    }
}

fun setBackgroundByName(imageView: ImageView, name: String) {
    val res = imageView.resources.getIdentifier(
        name,
        "mipmap",
        imageView.context.packageName
    )

    // The id is not checked here; an unknown name gives 0, which clears the background, and the
    // view is still made visible.
    imageView.setBackgroundResource(res)
    imageView.visibility = View.VISIBLE

}

fun setMedalText(textView: TextView, medalStr: String?) {
    // A null or empty string returns without changing the view's text or visibility.
    if (medalStr.isNullOrEmpty()) {
        return
    }
    val spanText = SpannableStringBuilder()
    // Entries are separated by ';' and empty pieces are skipped, so "a;;b;" produces two medal
    // spans.
    val medalIcons = medalStr.split(";")
    for (medalIcon in medalIcons) {
        if (medalIcon.isNotEmpty()) {
            // Each medal appends the tag text, and its span covers exactly that text. With the
            // 18-character tag, the first span is 0–18 and the second is 18–36.
            spanText.append(EMOJI_TAG)
            val originLength = spanText.toString().length
            val start = originLength - EMOJI_TAG.length
            val end = originLength
            // Each medal is drawn at the medalType_icon_width dimension for both its width and its
            // height.
            val medalType = MedalImageSpan(textView.context, medalIcon, textView, true)
            medalType.setWidth(
                textView.context.resources.getDimensionPixelOffset(R.dimen.medalType_icon_width)
            )
            medalType.setHeight(
                textView.context.resources.getDimensionPixelOffset(R.dimen.medalType_icon_width)
            )
            spanText.setSpan(
                medalType,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText.append("")
        }
    }
    textView.visibility = View.VISIBLE
    textView.text = spanText
}

/**
 * This text is only a carrier for the image span, which is drawn in its place.
 */
private const val EMOJI_TAG = "avatar_placeholder"
