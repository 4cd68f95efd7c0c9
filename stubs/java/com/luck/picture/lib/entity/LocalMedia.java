/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib.entity.LocalMedia). No picker screen is shown: the "user" picks the
 * paths set with PictureSelector.setPickedPaths (a test sets them; nothing set means the user
 * cancels), handed to the result listener on the main thread. Engines are kept, not run.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String realPath;
    private String compressPath;
    private String cutPath;
    private String sandboxPath;

    public static LocalMedia generateLocalMedia(String path) {
        LocalMedia media = new LocalMedia();
        media.path = path;
        media.realPath = path;
        return media;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    /**
     * The path to use: cropped, else compressed, else the sandbox copy, else the original.
     */
    public String getAvailablePath() {
        if (cutPath != null && !cutPath.isEmpty()) {
            return cutPath;
        }
        if (compressPath != null && !compressPath.isEmpty()) {
            return compressPath;
        }
        if (sandboxPath != null && !sandboxPath.isEmpty()) {
            return sandboxPath;
        }
        return path;
    }
}
