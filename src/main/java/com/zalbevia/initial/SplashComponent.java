package com.zalbevia.initial;

import java.io.Serializable;

/**
 * 闪屏配置 as the init info carries it: the picture, where a tap leads, and for how long.
 */
public class SplashComponent implements Serializable {

    private String pict;

    private String link;

    private int type;

    private int showTime;

    public String getPict() {
        return pict;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public int getShowTime() {
        return showTime;
    }

    @Override
    public String toString() {
        return "SplashComponent{pict='" + pict + "', link='" + link + "', type=" + type + "}";
    }
}
