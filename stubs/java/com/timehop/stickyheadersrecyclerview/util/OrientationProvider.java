// Stand-in for sticky headers (com.timehop.stickyheadersrecyclerview.util.OrientationProvider), which is served
// here only for the old support library: tells the orientation and direction of a list.
package com.timehop.stickyheadersrecyclerview.util;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationProvider {

    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
