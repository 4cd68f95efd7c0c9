package com.zalbevia.home;

/**
 * 实体: the fields its callers read and write.
 */
public class HomeInfo implements java.io.Serializable {

    public String banners;

    public com.velnonex.live.data.bean.CPInfoBeanReq coupleDto;

    public String hotRooms;

    public String listRoom;

    public HomeInfo() {
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public com.velnonex.live.data.bean.CPInfoBeanReq getCoupleDto() {
        return coupleDto;
    }

    public void setCoupleDto(com.velnonex.live.data.bean.CPInfoBeanReq coupleDto) {
        this.coupleDto = coupleDto;
    }

    public String getHotRooms() {
        return hotRooms;
    }

    public void setHotRooms(String hotRooms) {
        this.hotRooms = hotRooms;
    }

    public String getListRoom() {
        return listRoom;
    }

    public void setListRoom(String listRoom) {
        this.listRoom = listRoom;
    }
}
