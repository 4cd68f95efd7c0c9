/*
 * Binds local music entries to rows that show the song name, the duration in min:sec form, a
 * comma-joined artist list, and either an add icon or an ok icon depending on isInPlayerList. Each
 * add button carries its row's LocalMusicInfo as a tag. The adapter itself is the click listener
 * and forwards that entry to the player core's addMusicToPlayerList. setItems only stores the
 * list, so callers must trigger a refresh.
 */
package com.vellador.xxm.room.localmusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.DateFormatUtils;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.List;

public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.LocalMusicViewHolder> implements View.OnClickListener {

    private Context context;
    private List<LocalMusicInfo> items;

    public LocalMusicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(LocalMusicViewHolder viewHolder, int i) {
        // Binding only happens after setItems, because getItemCount reports 0 while items is null.
        LocalMusicInfo localMusicInfo = items.get(i);
        viewHolder.musicName.setText(localMusicInfo.getSongName());
        viewHolder.duration.setText(DateFormatUtils.formatTime(localMusicInfo.getDuration(), "min:sec"));
        // Each name is followed by a comma and the last comma is then removed; for example,
        // ["A","B"] builds "A,B," and then becomes "A,B". The size check guarantees deleteCharAt
        // has a character to remove.
        if (localMusicInfo.getArtistNames() != null && localMusicInfo.getArtistNames().size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i1 = 0; i1 < localMusicInfo.getArtistNames().size(); i1++) {
                stringBuffer.append(localMusicInfo.getArtistNames().get(i1));
                stringBuffer.append(",");
            }

            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            viewHolder.artistName.setText(stringBuffer.toString());
        } else {
            viewHolder.artistName.setText("");
        }

        // Exactly one of the two icons is visible in any row.
        if (localMusicInfo.isInPlayerList()) {
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.okButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.okButton.setVisibility(View.GONE);
        }
        // The tag and listener are set again on every bind because holders are recycled, and
        // onClick reads the entry back from this tag.
        viewHolder.addButton.setTag(localMusicInfo);
        viewHolder.addButton.setOnClickListener(this);
    }

    @Override
    public LocalMusicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_local_music, viewGroup, false);
        LocalMusicViewHolder viewHolder = new LocalMusicViewHolder(view);
        return viewHolder;
    }

    /**
     * Stores the caller's list reference without notifying the RecyclerView.
     */
    public void setItems(List<LocalMusicInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    static class LocalMusicViewHolder extends RecyclerView.ViewHolder {
        ImageView okButton;
        ImageView addButton;
        TextView musicName;
        TextView artistName;
        TextView duration;

        public LocalMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            okButton = itemView.findViewById(R.id.ok_btn);
            addButton = itemView.findViewById(R.id.add_btn);
            musicName = itemView.findViewById(R.id.music_name);
            artistName = itemView.findViewById(R.id.artist_name);
            duration = itemView.findViewById(R.id.duration);
        }
    }

    @Override
    public void onClick(View v) {
        // Adding to the player list does not redraw the row here; the ok icon appears only when
        // the row is bound again with isInPlayerList true.
        LocalMusicInfo localMusicInfo = (LocalMusicInfo) v.getTag();
        CoreManager.getCore(IPlayerCore.class).addMusicToPlayerList(localMusicInfo);
    }
}
