/*
 * Each picked uri goes back to the picker as it came: its string form paired with a file path or
 * null, and no image is rewritten.
 */
package com.velnonex.live.utils.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * Hands every picked image back uncompressed: the pictures are uploaded as picked.
 */
public class CompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // A null callback or list ends the call without any callback.
        if (call == null || source == null) {
            return;
        }
        for (Uri uri : source) {
            // A content uri's path names a provider entry rather than a file, so null is reported;
            // a file uri passes its path part.
            String path = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? null : uri.getPath();
            call.onCallback(uri.toString(), path);
        }
    }
}
