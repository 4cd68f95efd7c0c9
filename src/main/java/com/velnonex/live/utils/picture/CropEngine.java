package com.velnonex.live.utils.picture;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;

import java.util.ArrayList;

/**
 * The picker's crop step. No crop screen is bundled, so the picked image is kept uncropped.
 */
public class CropEngine implements CropFileEngine {

    private final Context context;

    public CropEngine(Context context) {
        this.context = context;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
    }
}
