// Stand-in for sticky headers (com.timehop.stickyheadersrecyclerview.caching.HeaderProvider), which is served
// here only for the old support library: gives the laid-out header view for an adapter position.
package com.timehop.stickyheadersrecyclerview.caching;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider {

    View getHeader(RecyclerView recyclerView, int position);
}
