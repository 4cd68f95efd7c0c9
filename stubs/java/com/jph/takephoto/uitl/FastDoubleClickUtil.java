/*
 * Stand-in for TakePhoto (com.jph.takephoto.uitl.FastDoubleClickUtil). Picking goes through the system's gallery and camera intents
 * (a Robolectric test answers them with the picked image); the image is handed back as it is,
 * neither cropped nor compressed.
 */
package com.jph.takephoto.uitl;

/**
 * Tells a tap that follows the previous one within half a second.
 */
public class FastDoubleClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long since = now - lastClickTime;
        lastClickTime = now;
        return since >= 0 && since < INTERVAL;
    }
}
