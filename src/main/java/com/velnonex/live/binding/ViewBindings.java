/*
 * Data binding adapters for general views: two visibility switches, a row of medal images built as
 * image spans in a TextView, two levels on a LevelView, and a room label set from a code through
 * UserInfoViewHelper.
 */
package com.velnonex.live.binding;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MedalImageSpan;
import com.pelridor.erban.R;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

public class ViewBindings {

    @BindingAdapter(value = "visibleOrInvisible")
    public static void setVisibleOrInvisible(View view, boolean visibleOrInvisible) {
        // INVISIBLE keeps the view's space in the layout, while the GONE variant below removes it.
        view.setVisibility(visibleOrInvisible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value = "visibleOrGone")
    public static void setVisibleOrGone(View view, boolean visibleOrGone) {
        view.setVisibility(visibleOrGone ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("medalSpans")
    public static void setMedalSpans(TextView textView, String spans) {
        // Null or empty input returns before the text or visibility is touched, so the view keeps
        // whatever it showed.
        if (TextUtils.isEmpty(spans)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Segments are separated by semicolons and empty ones are skipped, so "a;;b" gives two
        // medals.
        String[] spanURLs = spans.split(";");
        for (int i = 0; i < spanURLs.length; i++) {
            if (!TextUtils.isEmpty(spanURLs[i])) {
                // each medal image is drawn over a placeholder text segment
                builder.append("avatar_placeholder");
                // The span covers exactly the text just appended. The placeholder is 18
                // characters, so the first medal spans 0 to 18 and the second spans 18 to 36.
                int start = builder.toString().length() - "avatar_placeholder".length();
                int end = builder.toString().length();
                MedalImageSpan imageSpan = new MedalImageSpan(textView.getContext(), spanURLs[i], textView, true);
                // Width and height both read the same dimension, so each medal is drawn square.
                imageSpan.setWidth(textView.getContext().getResources().getDimensionPixelOffset(R.dimen.medalType_icon_width));
                imageSpan.setHeight(textView.getContext().getResources().getDimensionPixelOffset(R.dimen.medalType_icon_width));
                builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("");
            }
        }
        // The view is shown whenever the input was non-empty, even if every segment was empty and
        // the text ends up blank.
        textView.setVisibility(View.VISIBLE);
        textView.setText(builder);
    }

    @BindingAdapter({"expLevel", "charmLevel"})
    public static void setLevels(LevelView textView, int nexpLevel, int charmLevel) {
        textView.setExperLevel(nexpLevel);
        textView.setCharmLevel(charmLevel);
    }

    @BindingAdapter({"code"})
    public static void setErbanNoText(TextView textView, String code) {
        UserInfoViewHelper.INSTANCE.setRoomLabelByCode(textView, code);
    }

}
