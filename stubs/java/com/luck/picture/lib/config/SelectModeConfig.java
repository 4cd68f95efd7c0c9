/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectModeConfig). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
