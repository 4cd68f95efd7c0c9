/*
 * Describes one room face by its id, name and number of result pictures, and builds the URL of one
 * result picture from the H5 base URL, the face id and the picture index.
 */
package com.zalbevia.room.face;

import com.zalbevia.UriProvider;

import java.io.Serializable;

/**
 * 房间表情: a face with numbered result pictures (a die shows 1..6, a number 0..9).
 */
public class FaceInfo implements Serializable {

    public int id;

    public String name;

    /** 结果图片数 */
    public int resultCount;

    public FaceInfo() {
    }

    public FaceInfo(int id, String name, int resultCount) {
        this.id = id;
        this.name = name;
        this.resultCount = resultCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getResultCount() {
        return resultCount;
    }

    /** 第 index 张结果图 */
    public String getFacePath(int index) {
        // For id 23 and index 4 the path ends in /face/23/4.png; the index is not checked against
        // resultCount.
        return UriProvider.H5_URL + "/face/" + id + "/" + index + ".png";
    }
}
