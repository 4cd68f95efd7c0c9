package com.zalbevia.initial;

import java.io.Serializable;

/**
 * 表情配置 as the init info carries it: the version and where the face pack is.
 */
public class FaceComponent implements Serializable {

    private int version;

    private String zipMd5;

    private String zipUrl;

    public int getVersion() {
        return version;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    @Override
    public String toString() {
        return "FaceComponent{version=" + version + ", zipUrl='" + zipUrl + "'}";
    }
}
