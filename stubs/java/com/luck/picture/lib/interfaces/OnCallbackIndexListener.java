/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.interfaces.OnCallbackIndexListener). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.interfaces;

public interface OnCallbackIndexListener<T> {
    void onCall(T data, int index);
}
