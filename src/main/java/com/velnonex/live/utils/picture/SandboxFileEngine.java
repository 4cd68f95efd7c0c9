package com.velnonex.live.utils.picture;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;

/**
 * Gives each picked file the path it already has as its sandbox path, so later steps read a file
 * path rather than a content uri.
 */
public class SandboxFileEngine implements com.luck.picture.lib.engine.SandboxFileEngine {

    @Override
    public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media,
                                            OnCallbackIndexListener<LocalMedia> listener) {
        if (media.getSandboxPath() == null) {
            media.setSandboxPath(media.getRealPath() != null ? media.getRealPath() : media.getPath());
        }
        if (listener != null) {
            listener.onCall(media, index);
        }
    }
}
