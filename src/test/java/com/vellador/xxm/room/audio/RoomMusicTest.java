/*
 * Runs the room music player widget inside a bare activity, with a provider under the media store
 * authority that returns two songs for any query. The steps run in order: the empty player shows
 * the no-play text and opens AddMusicListActivity on play, both rows are added there, then play,
 * next, pause and the volume bar are checked. Each step depends on the one before, since the song
 * list lives in the IPlayerCore fetched from CoreManager, not in either screen.
 */
package com.vellador.xxm.room.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.AppDriver;
import com.vellador.xxm.room.audio.activity.AddMusicListActivity;
import com.vellador.xxm.room.audio.widget.MusicPlayerRoomView;
import com.zalbevia.player.IPlayerCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The room's music player: songs from the device go on the room's list, then play in turn. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    /** The device's music, as the media store lists it. */
    public static class DeviceMusic extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes whatever columns the caller asks for, so each row's five values
            // must line up with that projection; a projection of another length makes addRow
            // throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{11L, "Morning song", "Ann", 185000L, "/music/morning.mp3"});
            // Durations are in milliseconds: 185000 ms is 185 s, which the picker shows as 03:05.
            // This song has a null third value.
            cursor.addRow(new Object[]{12L, "Night song", null, 62000L, "/music/night.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @Test
    public void songsFromTheDeviceJoinTheRoomListAndPlayInTurn() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registering DeviceMusic under MediaStore.AUTHORITY makes media store queries in this
        // process resolve to it.
        Robolectric.buildContentProvider(DeviceMusic.class).create(info);
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        MusicPlayerRoomView player = new MusicPlayerRoomView(room, null);
        room.setContentView(player);
        assertEquals(room.getString(R.string.room_music_no_play), ((TextView) player.findViewById(R.id.music_name)).getText().toString());
        // Idling lets posted view work finish before AppDriver.untappable inspects the player.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), AppDriver.untappable(player));

        // with nothing on the list, play opens the song picker
        AppDriver.tap(player.findViewById(R.id.music_play_pause));
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AddMusicListActivity.class.getName(), next.getComponent().getClassName());

        AddMusicListActivity picker = (AddMusicListActivity) AppDriver.start(next);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The picker's list has no real window here, so it is measured and laid out by hand at
        // 1080 by 1920 to create the row views that getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("03:05", ((TextView) list.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.add_btn));
        AppDriver.tap(list.getChildAt(1).findViewById(R.id.add_btn));
        // The two add taps fill the list in IPlayerCore, so the next play tap on the room player
        // has songs to start.
        assertEquals(2, CoreManager.getCore(IPlayerCore.class).getPlayerListMusicInfos().size());

        // play starts the first song; next moves on; the volume bar sets the player's volume
        AppDriver.tap(player.findViewById(R.id.music_play_pause));
        // Runs main-thread work posted by the tap before the player state and the title are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPlayerCore.STATE_PLAY, CoreManager.getCore(IPlayerCore.class).getState());
        assertEquals("Morning song", ((TextView) player.findViewById(R.id.music_name)).getText().toString());
        AppDriver.tap(player.findViewById(R.id.music_play_next));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night song", ((TextView) player.findViewById(R.id.music_name)).getText().toString());
        // The play button toggles: with a song playing, a second tap pauses.
        AppDriver.tap(player.findViewById(R.id.music_play_pause));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPlayerCore.STATE_PAUSE, CoreManager.getCore(IPlayerCore.class).getState());
        ((SeekBar) player.findViewById(R.id.voice_seek)).setProgress(30);
        assertEquals(30, CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
    }
}
