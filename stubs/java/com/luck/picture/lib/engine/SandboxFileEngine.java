/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.SandboxFileEngine). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;

public interface SandboxFileEngine {
    void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media,
                                     OnCallbackIndexListener<LocalMedia> listener);
}
