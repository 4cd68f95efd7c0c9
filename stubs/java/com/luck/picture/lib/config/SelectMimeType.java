/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectMimeType). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    private SelectMimeType() {
    }
}
