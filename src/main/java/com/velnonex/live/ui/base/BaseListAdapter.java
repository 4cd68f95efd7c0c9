/*
 * Base RecyclerView ListAdapter whose rows are data-binding layouts. Subclasses name a layout per
 * view type and fill each row's binding in convert, and the adapter then executes pending bindings
 * at once. Click and long click on a row's root view go to optional listeners with the item and
 * its current position. Every submitList is followed by a second submit holding a copy, so the
 * adapter never keeps the caller's list object.
 */
package com.velnonex.live.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<M, B extends ViewDataBinding>
        extends ListAdapter<M, RecyclerView.ViewHolder> {
    protected Context context;
    private ItemClickListener<M> itemClickListener;
    private ItemLongClickListener<M> itemLongClickListener;

    /**
     * Public and only stored here; subclasses call it from convert for clicks on inner views.
     */
    public ChildClickListener<M> childClickListener;
    
    public BaseListAdapter(Context context, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.context = context;
    }


    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(B binding, M item, RecyclerView.ViewHolder holder);


    public void setOnChildClickListener(ChildClickListener<M> childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setOnItemClickListener(ItemClickListener<M> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<M> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private void onItemClick(BindingViewHolder holder, View view) {
        if (itemClickListener != null) {
            int position = holder.getBindingAdapterPosition();
            // getBindingAdapterPosition returns -1 while the row is being removed or its position
            // is pending. The click is then dropped instead of calling getItem with an invalid
            // index.
            if (position < 0) {
                return;
            }
            itemClickListener.onItemClick(getItem(position), position);
        }
    }

    private boolean onItemLongClick(BindingViewHolder holder, View view) {
        if (itemLongClickListener != null) {
            int position = holder.getBindingAdapterPosition();
            if (position < 0) {
                // Returning true still consumes the long press when the position is invalid. false
                // is returned only when no listener is set, letting the view handle the press as
                // usual.
                return true;
            }
            itemLongClickListener.onItemLongClick(getItem(position), position);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        convert((B) binding, getItem(position), holder);
        if (binding != null) {
            // Executing now, instead of on the next frame, keeps a recycled row from briefly
            // showing the previous item's values.
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), viewGroup, false);
        BindingViewHolder holder = new BindingViewHolder(itemBinding.getRoot());
        // Listeners are attached once per holder and read the position at click time, so they stay
        // correct after the row moves.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
        holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder, view));
        return holder;
    }

    @Override
    public void submitList(List<M> list) {
        // Once the diff for the list commits, commitList submits a copy of it. ListAdapter ignores
        // a list identical to its current one, so keeping a copy means a caller who mutates and
        // resubmits the same list still gets a diff. For example, submit L with 3 items, add one
        // to L and submit L again: 4 rows show.
        super.submitList(list, () -> commitList(list));
    }

    private void commitList(List newList) {
        // A null list becomes an empty one. This second submit passes no callback, so it does not
        // recurse.
        if (newList == null) {
            newList = new ArrayList<M>();
        } else {
            newList = new ArrayList<M>(newList);
        }
        super.submitList(newList);
    }

    public interface ChildClickListener<M> {
        void onChildClick(M item, int position, View view, int resId);
    }


    public interface ItemClickListener<M> {
        void onItemClick(M item, int position);
    }

    public interface ItemLongClickListener<M> {
        void onItemLongClick(M item, int position);
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {

        BindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
