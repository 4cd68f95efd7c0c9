/*
 * Drives a fixed grid of ten microphone-seat cells, each bound by MicroViewHolder from the
 * RoomQueueInfo stored at its position in queueInfos. micRecords holds one RoomMicRecord per seat,
 * and that same object is handed to every holder, so headwear-animation state outlives rebinding
 * and recycling. Charm broadcasts and charm-mode switches are first written into
 * AvRoomDataManager's shared charm map and flag, and only then do they trigger redraws. Those
 * redraws therefore read the new values when bind runs.
 */
package com.velnonex.live.ui.widget.micro;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicRecord;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.im.custom.bean.RoomCharmAttachment;
import com.zalbevia.manager.AvRoomDataManager;

public class MicroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Seat data keyed by grid position; a position with no entry is skipped by onBindViewHolder
     * and keeps whatever it showed last.
     */
    public SparseArray<RoomQueueInfo> queueInfos = new SparseArray<>();
    /**
     * Filled below for keys -1 through 9, so every position 0 to 9 has a record when a holder
     * binds; holders replace entries with put and never remove them.
     */
    public SparseArray<RoomMicRecord> micRecords = new SparseArray<>();
    private MicroItemClickListener listener;
    private Context context;

    public MicroAdapter(Context context) {
        for (int i = -1; i < 10; i++) {
            micRecords.put(i,new RoomMicRecord());
        }
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Holders copy the listener when they are created, so holders that already exist keep the one
     * that was set before.
     */
    public void setListener(MicroItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Applies a charm broadcast only if its timestamp is newer than the last one applied. Example:
     * with 0 stored, an attachment at 1200 stores 1200, copies each seated account's entry into
     * the charm map and redraws all cells once; a later one at 1100 is dropped, and one at 1300
     * redraws only the seats whose account appears in it.
     */
    public void onCharmAttachment(RoomCharmAttachment attachment) {
        if (attachment == null || AvRoomDataManager.get().mMicQueueMemberMap == null) {
            return;
        }
        if (attachment.getLatestCharm() != null && attachment.getLatestCharm().size() > 0) {
            if (attachment.getTimestamps() <= AvRoomDataManager.get().getCharmTimestamps()) {
                return;
            }

            // A stored timestamp of 0 means no charm data has been applied yet, so one full redraw
            // replaces the per-seat notifications.
            boolean needRefreshAll = AvRoomDataManager.get().getCharmTimestamps() == 0;
            // Stored before the loop, so a repeat of this attachment is rejected by the check
            // above.
            AvRoomDataManager.get().setCharmTimestamps(attachment.getTimestamps());
            for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
                RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
                if (info == null || info.mChatRoomMember == null || info.mChatRoomMember.getAccount() == null) {
                    continue;
                }
                RoomCharmInfo charmInfo = attachment.getLatestCharm().get(info.mChatRoomMember.getAccount());
                if (charmInfo != null) {
                    // Accounts missing from this attachment keep their previous entry in the map.
                    AvRoomDataManager.get().getmMicCharmInfo().put(info.mChatRoomMember.getAccount(), charmInfo);
                }
                if (needRefreshAll) {
                    continue;
                }
                if (charmInfo != null) {
                    notifyItemChanged(info.mRoomMicInfo.getPosition());
                }
            }

            if (needRefreshAll) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Types above 1 turn charm display on. Type 3 also replaces each seated account's existing
     * entry with value 0 and no hat, while accounts without an entry stay without one. Every
     * seated cell is redrawn whatever the type.
     */
    public void updateHasCharm(int type) {
        AvRoomDataManager.get().setHasCharm(type > 1);

        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
            if (info == null || info.mChatRoomMember == null || info.mChatRoomMember.getAccount() == null) {
                continue;
            }
            RoomCharmInfo charmInfo = AvRoomDataManager.get().getmMicCharmInfo().get(info.mChatRoomMember.getAccount());
            if (charmInfo != null && type == 3) {
                charmInfo = new RoomCharmInfo();
                charmInfo.setWithHat(false);
                charmInfo.setValue(0);
                AvRoomDataManager.get().getmMicCharmInfo().put(info.mChatRoomMember.getAccount(), charmInfo);
            }
            notifyItemChanged(info.mRoomMicInfo.getPosition());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Each cell takes exactly one span of the grid.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (queueInfos.size() < position) {
            return;
        }

        RoomQueueInfo info = queueInfos.get(position);
        if (info == null) {
            return;
        }
        MicroViewHolder viewHolder = (MicroViewHolder) holder;
        viewHolder.bind(info, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_micro, parent, false);
        // The adapter's own micRecords instance goes to each holder, so a record replaced or
        // updated by one holder is seen by the adapter and by all other holders.
        return new MicroViewHolder(context, view, micRecords, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Always ten seats, however many entries queueInfos holds.
        return 10;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
