// Stand-in for the marquee view library (com.gongwen.marqueen.util.OnItemClickListener), which is not served
// here: told which marquee item was tapped.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
