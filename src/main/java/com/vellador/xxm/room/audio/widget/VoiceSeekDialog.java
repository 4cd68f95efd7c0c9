/*
 * Bottom sheet with two volume bars, one for music playback (0–100) and one for recording (0–255),
 * each beside a text label. Both bars start from the IPlayerCore values and share one listener
 * that writes every change straight back to the core and updates the matching label.
 */
package com.vellador.xxm.room.audio.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellador.xxm.ui.widget.util.DensityUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.player.IPlayerCore;

public class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener {
    private SeekBar musicVoiceSeek;
    private SeekBar voiceRecordSeek;
    /**
     * Kept for the resource and navigation-bar lookups made in onCreate.
     */
    private Context context;
    private TextView musicVoiceNumber;
    private TextView voiceNumber;
    private ImageView closeButton;

    public VoiceSeekDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);
        musicVoiceSeek = (SeekBar) findViewById(R.id.music_voice_seek);
        musicVoiceSeek.setMax(100);
        musicVoiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
        // Listeners are attached after setProgress, so the initial values do not reach
        // onProgressChanged, which writes to labels that are only looked up further down.
        musicVoiceSeek.setOnSeekBarChangeListener(this);
        voiceRecordSeek = (SeekBar) findViewById(R.id.voice_seek);
        // The recording bar spans 0–255, unlike the music bar's 0–100, and its label shows the raw
        // value with a percent sign, so 200 displays as 200%.
        voiceRecordSeek.setMax(255);
        voiceRecordSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume());
        voiceRecordSeek.setOnSeekBarChangeListener(this);
        musicVoiceNumber = findViewById(R.id.music_voice_number);
        voiceNumber = findViewById(R.id.voice_number);
        musicVoiceNumber.setText(CoreManager.getCore(IPlayerCore.class).getCurrentVolume() + "%");
        voiceNumber.setText(CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume() + "%");

        // 设置显示高

        FrameLayout bottomSheet = (FrameLayout) findViewById(com.firebase.ui.auth.R.id.design_bottom_sheet);
        // Peek height is the dimension plus the navigation bar height when a bar exists, e.g. 300
        // px plus a 48 px bar gives 348 px; if the sheet container isn't found, the default
        // behaviour is left unchanged.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(R.dimen.voice_seek_dialog)
                    + (DensityUtil.hasNavigationBar(context) ? (DensityUtil.getNavigationBarHeight(context)) : 0));
        }
        // Asks for a full-width, full-height window through the window's attribute object.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        closeButton = (ImageView) findViewById(R.id.iv_music_more_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the music bar is handled as the recording bar, which holds because
        // only these two bars are given this listener.
        if (seekBar == musicVoiceSeek) {
            CoreManager.getCore(IPlayerCore.class).seekVolume(progress);
            musicVoiceNumber.setText(progress + "%");
        } else {
            CoreManager.getCore(IPlayerCore.class).seekRecordingVolume(progress);
            voiceNumber.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
