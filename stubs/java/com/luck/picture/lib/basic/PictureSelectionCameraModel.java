/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionCameraModel). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * The camera's options; forResult hands over the photo taken.
 */
public class PictureSelectionCameraModel {
    final Context context;
    final int selectMimeType;
    int language;
    CropFileEngine cropEngine;
    CompressFileEngine compressEngine;
    SandboxFileEngine sandboxFileEngine;

    PictureSelectionCameraModel(Context context, int selectMimeType) {
        this.context = context;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionCameraModel setCropEngine(CropFileEngine engine) {
        this.cropEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
        this.compressEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setSandboxFileEngine(SandboxFileEngine engine) {
        this.sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setLanguage(int language) {
        this.language = language;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel.deliver(listener, true);
    }

    /**
     * Like forResult, through an activity of the picker's own instead of a fragment.
     */
    public void forResultActivity(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel.deliver(listener, true);
    }
}
