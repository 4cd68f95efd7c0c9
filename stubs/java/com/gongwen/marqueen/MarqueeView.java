// Stand-in for the marquee view library (com.gongwen.marqueen.MarqueeView), which is not served here: a
// ViewFlipper that shows the views of its MarqueeFactory one after another and reports item taps.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * The constructor reads none of the library's own XML attributes (interval, in/out animations,
     * duration) and sets no flip animations; it only fixes a 3000 ms interval, which also
     * overrides any android:flipInterval.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.setAttachedToMarqueeView(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        if (factory == null) {
            return;
        }
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            if (view.getParent() != null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    @SuppressWarnings("unchecked")
                    E data = (E) view.getTag();
                    onItemClickListener.onItemClickListener(view, data, position);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
