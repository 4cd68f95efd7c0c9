package com.zalbevia.home;

import com.velnonex.live.data.bean.CPInfoBeanReq;

import java.io.Serializable;
import java.util.List;

/**
 * 首页热门: the top rooms, the room list, the banners and the CP of the week.
 */
public class HomeInfo implements Serializable {

    public List<HomeRoom> hotRooms;

    public List<HomeRoom> listRoom;

    public List<BannerInfo> banners;

    public CPInfoBeanReq coupleDto;

    public HomeInfo() {
    }
}
