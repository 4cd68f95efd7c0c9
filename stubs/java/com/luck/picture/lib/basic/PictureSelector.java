/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelector). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {
    private static List<String> pickedPaths = new ArrayList<>();

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity());
    }

    /**
     * What the user picks in the next picker opened: these files, or, with none, a cancel.
     */
    public static synchronized void setPickedPaths(String... paths) {
        pickedPaths = new ArrayList<>(Arrays.asList(paths));
    }

    static synchronized List<String> takePickedPaths() {
        List<String> paths = pickedPaths;
        pickedPaths = new ArrayList<>();
        return paths;
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, selectMimeType);
    }

    public PictureSelectionCameraModel openCamera(int selectMimeType) {
        return new PictureSelectionCameraModel(context, selectMimeType);
    }
}
