/*
 * Shows the room's music controls: the current song name, a play/pause button, next and forward
 * buttons, a loop-mode toggle and a music volume bar. It registers itself with CoreManager when
 * built and reads the song and play state from the IPlayerCore instance, so each player callback
 * simply re-reads them through updateMusicInfo. Button presses call into the same core; when the
 * core's play list is null or empty they open AddMusicListActivity instead, passing the background
 * set by setImageBg. The owner must call unregister to drop the CoreManager registration once the
 * view is no longer used.
 */
package com.vellador.xxm.room.audio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.room.audio.activity.AddMusicListActivity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.PreferencesUtils;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * <p>  房间内的音乐播放组件 </p>
 *
 */
public class MusicPlayerRoomView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Outer layout that holds the music box; a tap on it hides both, and setMusicBoxLayoutHidden
     * shows or hides both together.
     */
    private View rootLayout;
    private RelativeLayout musicBoxLayout;
    private TextView musicName;
    private TextView musicCycle;
    private ImageView musicPlayPause;
    private ImageView musicPlayNext;
    private ImageView musicPlayForward;


    private TextView musicListMore;
    private SeekBar voiceSeek;
    /**
     * Background passed on to AddMusicListActivity; it stays null until setImageBg is called and
     * is read at click time, so a later setImageBg applies to the next click.
     */
    private String imageBg;


    public MusicPlayerRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Registered before the layout is inflated; the matching removal is in unregister, which
        // the owner has to call.
        CoreManager.addClient(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_music_player_view, this, true);
        rootLayout = findViewById(R.id.fl_root);
        rootLayout.setOnClickListener(this);
        musicBoxLayout = (RelativeLayout) findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);
        musicListMore = (TextView) findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);
        musicPlayPause = (ImageView) findViewById(R.id.music_play_pause);
        musicPlayPause.setOnClickListener(this);
        voiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        // The bar is fixed to 0–100 and starts at the core's current volume, with SeekBar clamping
        // any value outside that range. The listener is attached after setProgress, so this
        // initial value is not sent back to seekVolume.
        voiceSeek.setMax(100);
        voiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);
        musicName = (TextView) findViewById(R.id.music_name);

        musicCycle = (TextView) findViewById(R.id.tv_musci_cycle);
        // The stored setting decides the label: 1 shows the loop text and any other value shows
        // the single text.
        musicCycle.setText(PreferencesUtils.readMusciSetting() == 1 ? getContext().getString(R.string.room_music_model_loop) : getContext().getString(R.string.room_music_model_single));
        musicCycle.setOnClickListener(this);



        musicPlayNext = (ImageView) findViewById(R.id.music_play_next);
        musicPlayNext.setOnClickListener(this);
        musicPlayForward = (ImageView) findViewById(R.id.music_play_forward);
        musicPlayForward.setOnClickListener(this);
        // Fills in the song name and button icon once at construction; after that the player
        // callbacks keep them current.
        updateMusicInfo();
    }

    private void startRotateAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
    }

    /**
     * Rebuilds the display from the core rather than from callback arguments, so every callback
     * can share it. With no current song the name falls back to the no-play string and the button
     * shows the small pause icon, the same icon used for any non-playing state.
     */
    private void updateMusicInfo() {
        LocalMusicInfo localMusicInfo = CoreManager.getCore(IPlayerCore.class).getCurrent();
        if (localMusicInfo != null) {
            musicName.setText(localMusicInfo.getSongName());
            int state = CoreManager.getCore(IPlayerCore.class).getState();
            // 1: playing
            if (state == 1) {
                musicPlayPause.setImageResource(R.drawable.icon_music_play);
            } else {
                musicPlayPause.setImageResource(R.drawable.icon_music_pause_small);
            }
            startRotateAnimation();
        } else {
            musicName.setText(R.string.room_music_no_play);
            musicPlayPause.setImageResource(R.drawable.icon_music_pause_small);
        }
    }


    /**
     * Removes the registration made in initView; without this call that registration remains.
     */
    public void unregister() {
        CoreManager.removeClient(this);
    }


    /**
     * Re-reads the core volume into the bar; onProgressChanged does not check fromUser, so a
     * change made here is also passed back to seekVolume with the same value.
     */
    public void refreshVolume() {
        voiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
    }

    @Override
    public void onClick(View v) {
        // Next, play/pause and forward follow one pattern: with a non-empty play list they act on
        // the core, otherwise they send the user to pick music.
        int i = v.getId();
        if (i == R.id.music_list_more) {
            AddMusicListActivity.start(getContext(), imageBg);
        } else if (i == R.id.music_play_next) {
            List<LocalMusicInfo> localMusicInfoList = CoreManager.getCore(IPlayerCore.class).getPlayerListMusicInfos();
            if (localMusicInfoList != null && localMusicInfoList.size() > 0) {
                // A negative return means the switch did not happen: -3 selects the
                // player_not_music message and any other negative value the generic failure
                // message, while zero or above shows nothing.
                int code = CoreManager.getCore(IPlayerCore.class).playNext();
                if (code < 0) {
                    if (code == -3) {
                        Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                AddMusicListActivity.start(getContext(), imageBg);
            }
        } else if (i == R.id.music_play_pause) {
            List<LocalMusicInfo> localMusicInfoList = CoreManager.getCore(IPlayerCore.class).getPlayerListMusicInfos();
            if (localMusicInfoList != null && localMusicInfoList.size() > 0) {
                // State 1 pauses, 2 resumes the current song through play(null), and any other
                // state starts with playNext, so a player in some other state with songs in its
                // list begins the next track.
                int playState = CoreManager.getCore(IPlayerCore.class).getState();
                // 1: playing, 2: paused
                if (playState == 1) {
                    CoreManager.getCore(IPlayerCore.class).pause();
                } else if (playState == 2) {
                    CoreManager.getCore(IPlayerCore.class).play(null);
                } else {
                    int code = CoreManager.getCore(IPlayerCore.class).playNext();
                    if (code < 0) {
                        if (code == -3) {
                            Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                AddMusicListActivity.start(getContext(), imageBg);
            }
        } else if (i == R.id.music_play_forward) {
            List<LocalMusicInfo> localMusicInfoList = CoreManager.getCore(IPlayerCore.class).getPlayerListMusicInfos();
            if (localMusicInfoList != null && localMusicInfoList.size() > 0) {
                // Same result handling as the next button, but through playForward.
                int code = CoreManager.getCore(IPlayerCore.class).playForward();
                if (code < 0) {
                    if (code == -3) {
                        Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), VelnoNexApplication.getContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                AddMusicListActivity.start(getContext(), imageBg);
            }
        } else if (i == R.id.fl_root) {
            // Tapping the root area hides it and the box; only setMusicBoxLayoutHidden(false)
            // makes them visible again.
            musicBoxLayout.setVisibility(GONE);
            rootLayout.setVisibility(GONE);
        } else if (i == R.id.tv_musci_cycle) {
            // The label and the new setting are both derived from the old value, read before the
            // write: with 1 stored the label becomes single and -1 is stored, with any other value
            // the label becomes loop and 1 is stored.
            musicCycle.setText(PreferencesUtils.readMusciSetting() == 1 ? VelnoNexApplication.getContext().getString(R.string.room_music_model_single) : VelnoNexApplication.getContext().getString(R.string.room_music_model_loop));
            PreferencesUtils.setMusciSettin(PreferencesUtils.readMusciSetting() == 1 ? -1 : 1);
        }
    }

    /**
     * Each player callback ignores its argument and redraws from the core's current state.
     */
    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(LocalMusicInfo info) {
        updateMusicInfo();
    }

    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(LocalMusicInfo info) {
        updateMusicInfo();
        startRotateAnimation();
    }

    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(LocalMusicInfo info) {
        updateMusicInfo();
    }

    @CoreClient(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop() {
        updateMusicInfo();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user drags and for changes made in code alike, so the core volume follows the
        // bar in both cases.
        CoreManager.getCore(IPlayerCore.class).seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setImageBg(String bgImageHeaderUrl) {
        this.imageBg = bgImageHeaderUrl;
    }

    /**
     * Shows or hides both layouts together; hiding matches what a tap on the root does.
     */
    public void setMusicBoxLayoutHidden(boolean hidden) {
        this.musicBoxLayout.setVisibility(hidden ? GONE : VISIBLE);
        this.rootLayout.setVisibility(hidden ? GONE : VISIBLE);
    }
}
