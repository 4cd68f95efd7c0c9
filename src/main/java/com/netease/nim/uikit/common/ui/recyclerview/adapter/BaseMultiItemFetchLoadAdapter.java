/*
 * Keeps a session's messages in display order and gives each row a holder class: the class
 * registered with NimUIKit for the message's attachment, or MsgViewHolderText when none is
 * registered. View type ids are indexes into holderTypes, which grows the first time
 * getItemViewType meets a class. onCreateViewHolder builds that class by reflection, and RowHolder
 * wraps the view it inflates. onBindViewHolder then passes the message to it.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a session: one item type per row holder, chosen by the message's attachment
 * (registered with NimUIKit) or the text row; older messages are fetched in blocks at the top.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.RowHolder> {

    /**
     * The index here is the adapter position, so every change to this list is followed by the
     * matching notify call.
     */
    private final List<IMMessage> data = new ArrayList<>();
    /**
     * The position of a class in this list is its view type; entries are only ever added, so an id
     * keeps meaning the same class while the adapter lives.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public List<IMMessage> getData() {
        return data;
    }

    public void setNewData(List<IMMessage> messages) {
        data.clear();
        if (messages != null) {
            data.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list with isTheSame; a message already listed is dropped with no notify, so
     * the send path and the incoming path can both append one message safely.
     */
    public void appendData(IMMessage message) {
        for (IMMessage item : data) {
            if (item.isTheSame(message)) {
                return;
            }
        }
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = NimUIKit.getViewHolder(data.get(position).getAttachment());
        if (holder == null) {
            holder = MsgViewHolderText.class;
        }
        // Example: the first text message finds the list empty, indexOf gives -1, the class is
        // added and the type is 0; a later message with another holder class gets 1, and the next
        // text message gets 0 again.
        int type = holderTypes.indexOf(holder);
        if (type < 0) {
            holderTypes.add(holder);
            type = holderTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase rowHolder;
        try {
            // getConstructor matches the parameter type exactly, so each holder class needs a
            // public constructor taking this adapter class; otherwise row creation throws
            // IllegalStateException.
            rowHolder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderTypes.get(viewType), e);
        }
        return new RowHolder(rowHolder, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.rowHolder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase rowHolder;

        RowHolder(MsgViewHolderBase rowHolder, ViewGroup parent) {
            // create() has to run before super(), because ViewHolder needs the item view and
            // bind() later relies on the views that create() finds.
            super(rowHolder.create(parent));
            this.rowHolder = rowHolder;
        }
    }
}
