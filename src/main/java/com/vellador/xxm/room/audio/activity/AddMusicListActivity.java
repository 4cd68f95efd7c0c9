/*
 * Lists the device's music so that songs can be added to the room player's list. On create it
 * scans the media store and replaces the player database's local music with the scan. It then
 * reads that music back and shows each song. Where the player list holds an entry with the same
 * local id, that entry is shown instead, so the row shows the song as added.
 */
package com.vellador.xxm.room.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.room.localmusic.LocalMusicAdapter;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerDbCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加音乐: the songs on the device, each with an add button that puts it on the room's player
 * list. The library is read from the media store on each visit.
 */
public class AddMusicListActivity extends BaseActivity {

    private static final String EXTRA_IMAGE_BG = "imageBg";

    private LocalMusicAdapter adapter;
    private View emptyView;

    /** imageBg is the room's background, shown behind the list. */
    public static void start(Context context, String imageBg) {
        Intent intent = new Intent(context, AddMusicListActivity.class);
        intent.putExtra(EXTRA_IMAGE_BG, imageBg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music_list);
        emptyView = findViewById(R.id.empty_bg);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalMusicAdapter(this);
        recyclerView.setAdapter(adapter);
        IPlayerDbCore dbCore = CoreManager.getCore(IPlayerDbCore.class);
        // The database copy is replaced wholesale by the fresh scan, so songs removed from the
        // device drop out; the shown list is then read back from the database, not taken from the
        // scan.
        dbCore.replaceAllLocalMusics(scanLocalMusic());
        showMusic(dbCore.queryAllLocalMusicInfos());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the rows on each resume, so entries whose state changed while the screen was
        // hidden are drawn afresh.
        adapter.notifyDataSetChanged();
    }

    private void showMusic(List<LocalMusicInfo> musics) {
        // songs already on the player list show as added
        List<LocalMusicInfo> playerList = CoreManager.getCore(IPlayerCore.class).getPlayerListMusicInfos();
        List<LocalMusicInfo> shown = new ArrayList<>();
        for (LocalMusicInfo info : musics) {
            // The loop has no break: if the player list holds the same local id twice, the last
            // match is the one shown.
            LocalMusicInfo same = null;
            for (LocalMusicInfo p : playerList) {
                if (p.getLocalId() == info.getLocalId()) {
                    same = p;
                }
            }
            shown.add(same != null ? same : info);
        }
        adapter.setItems(shown);
        adapter.notifyDataSetChanged();
        // The empty background shows only when the database holds no songs, e.g. when the scan
        // found none.
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The device's music files, by title. */
    private List<LocalMusicInfo> scanLocalMusic() {
        List<LocalMusicInfo> out = new ArrayList<>();
        // This column order fixes the indexes read below (0 id, 1 title, 2 artist, 3 duration, 4
        // path); changing one without the other mixes up the fields.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor == null) {
                return out;
            }
            while (cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                // A null artist becomes an empty list rather than a list holding null.
                info.setArtistNames(cursor.getString(2) == null ? new ArrayList<>() : Collections.singletonList(cursor.getString(2)));
                // The media store gives milliseconds; dividing by 1000 stores whole seconds, e.g.
                // 215400 becomes 215.
                info.setDuration(cursor.getLong(3) / 1000);
                info.setLocalUri(cursor.getString(4));
                out.add(info);
            }
        } catch (SecurityException e) {
            // no permission to read the device's files: an empty library
        }
        return out;
    }
}
