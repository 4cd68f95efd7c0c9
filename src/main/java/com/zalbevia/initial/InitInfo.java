/*
 * Serializable holder for startup data: a url, a face component, a splash component and an array
 * of splash items, exposed through plain getters and setters.
 */
package com.zalbevia.initial;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 初始化接口返回信息类
 */

public class InitInfo implements Serializable {

    private String url;
    private FaceComponent faceJson;
    private SplashComponent splashVo;
    private SplashItemBean[] startPicList;

    public FaceComponent getFaceJson() {
        return faceJson;
    }

    public SplashComponent getSplashVo() {
        return splashVo;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its items show in this object.
     */
    public SplashItemBean[] getStartPicList() {
        return startPicList;
    }

    public String getUrl() {
        return url;
    }

    public void setFaceJson(FaceComponent faceJson) {
        this.faceJson = faceJson;
    }

    public void setSplashVo(SplashComponent splashVo) {
        this.splashVo = splashVo;
    }

    public void setStartPicList(SplashItemBean[] startPicList) {
        this.startPicList = startPicList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each splash item, or "null" when startPicList is null; the other
        // fields use their own toString.
        return "InitInfo{" +
                "url='" + url + '\'' +
                ", faceJson=" + faceJson +
                ", splashVo=" + splashVo +
                ", startPicList=" + Arrays.toString(startPicList) +
                '}';
    }
}
