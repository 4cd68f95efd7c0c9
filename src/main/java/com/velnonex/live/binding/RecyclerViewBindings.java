/*
 * Data binding adapters for RecyclerView: bindList attaches a ListAdapter and feeds it lists
 * through submitList, disableItemAnimations tunes the item animator, and clearRecyclerView drops
 * the shown rows and forces a rebind. The setup work in bindList runs only while the view has no
 * adapter, so the layout manager swap and the scroll observer happen at first binding. Every later
 * call just submits the new list.
 */
package com.velnonex.live.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class RecyclerViewBindings {

    @BindingAdapter(value = {"adapter", "list", "scrollListToTopOnInsert", "scrollListToBottomOnInsert"})
    public static void bindList(RecyclerView recyclerView, ListAdapter adapter, List items,
                                boolean scrollToTopOnInsert, boolean scrollToBottomOnInsert) {
        if (recyclerView != null && items != null) {
            // The setup below runs only while no adapter is attached, so a normal rebind does not
            // register a second insert observer.
            if (recyclerView.getAdapter() == null) {
                if (recyclerView.getLayoutManager() != null) {
                    // GridLayoutManager extends LinearLayoutManager, so it must be tested first,
                    // or a grid would be rebuilt as a plain list. Each branch replaces the current
                    // manager with a fresh one of the same kind.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                        // The two-argument constructor gives a vertical grid, so only the span
                        // count carries over from the old manager.
                        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
                    } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                        // Reverse layout is set to false here, whatever the old manager had.
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation,
                                false));
                    } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        int spanCount = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                        int orientation = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
                    }
                }
                recyclerView.setAdapter(adapter);
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        // When both flags are true, scrolling to the top wins.
                        if (scrollToTopOnInsert) {
                            recyclerView.scrollToPosition(0);
                        } else if (scrollToBottomOnInsert) {
                            // An insert means the count is at least one, so the last index is
                            // valid: with 10 items this scrolls to position 9.
                            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }
                });
            }
            adapter.submitList((List) items);
        }
    }

    @BindingAdapter(value = {"disableItemAnimations"}, requireAll = false)
    public static void disableItemAnimations(RecyclerView recyclerView, boolean disableItemAnimations) {
        if (disableItemAnimations) {
            // Additions still animate for 500 ms while change, move and remove become instant.
            // Change animations are switched off so an updated row is redrawn in place.
            recyclerView.getItemAnimator().setAddDuration(500);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @BindingAdapter("clearRecycler")
    public static void clearRecyclerView(RecyclerView recyclerView, boolean clearRecycler) {
        if (clearRecycler && recyclerView != null && recyclerView.getAdapter() != null) {
            // The current child views are detached first. notifyDataSetChanged then makes the
            // adapter rebind every row from its current data.
            if (recyclerView.getChildCount() > 0) {
                recyclerView.removeAllViews();
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
