/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionModel). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery picker's options; forResult hands over what the user picked.
 */
public class PictureSelectionModel {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    final int selectMimeType;
    int selectionMode = SelectModeConfig.MULTIPLE;
    int language;
    ImageEngine imageEngine;
    CropFileEngine cropEngine;
    CompressFileEngine compressEngine;
    SandboxFileEngine sandboxFileEngine;
    boolean gif;
    boolean webp = true;
    boolean withSelectVideoImage;

    PictureSelectionModel(Context context, int selectMimeType) {
        this.context = context;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        this.cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        this.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(SandboxFileEngine engine) {
        this.sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        this.language = language;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel isWebp(boolean webp) {
        this.webp = webp;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withSelectVideoImage) {
        this.withSelectVideoImage = withSelectVideoImage;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        deliver(listener, selectionMode == SelectModeConfig.SINGLE);
    }

    static void deliver(OnResultCallbackListener<LocalMedia> listener, boolean single) {
        // Nothing is filtered here: selectMimeType, gif, webp and withSelectVideoImage are stored
        // but never read, so every picked path comes back as set, whereas PictureSelector lists
        // only the media that these options allow.
        List<String> paths = PictureSelector.takePickedPaths();
        MAIN.post(() -> {
            if (paths.isEmpty()) {
                listener.onCancel();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (String path : single ? paths.subList(0, 1) : paths) {
                result.add(LocalMedia.generateLocalMedia(path));
            }
            listener.onResult(result);
        });
    }
}
