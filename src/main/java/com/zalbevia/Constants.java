package com.zalbevia;

/**
 * 全局常量与共享状态
 */
public class Constants {

    /** 当前房间在线人数, updated when the room reports its members */
    public static int onlineNum;
}
