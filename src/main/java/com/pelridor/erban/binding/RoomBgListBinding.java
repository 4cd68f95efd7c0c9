/*
 * Abstract binding for a room-background list. It holds the RecyclerView as a final field and
 * leaves three protected variables null for subclasses to set: a RoomBgSelectViewModel, an
 * item-click proxy from RoomBgItemFragment and a raw ListAdapter.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgItemFragment;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgSelectViewModel;

public abstract class RoomBgListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RoomBgSelectViewModel viewModel;

    protected RoomBgItemFragment.RoomBgItemFragmentClickProxy presenter;

    protected ListAdapter adapter;

    protected RoomBgListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
