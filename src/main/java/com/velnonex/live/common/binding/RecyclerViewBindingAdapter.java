package com.velnonex.live.common.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView settings a layout sets by binding. The list itself is bound by RecyclerViewBindings. */
public class RecyclerViewBindingAdapter {

    @BindingAdapter("hasFixedSize")
    public static void setHasFixedSize(RecyclerView recyclerView, boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }
}
