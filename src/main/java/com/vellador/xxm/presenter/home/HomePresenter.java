/*
 * Feeds the home screen's IHomeView. Switch entries, banners, the top banner and icons come from
 * HomeHotModel through callbacks that unwrap getData() and report failures as strings. Hot rooms
 * and the recommend banner are built locally as sample lists and handed to the view synchronously,
 * and getHomeTabList passes null straight to the view. Those three local methods call the view
 * without a null check, so they need a view attached at call time. The network callbacks skip the
 * view when it is absent.
 */
package com.vellador.xxm.presenter.home;

import com.vellador.xxm.model.home.HomeHotModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeIcon;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.RecommendBannerInfo;
import com.zalbevia.home.WitchInfo;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseMvpPresenter<IHomeView> {

    /**
     * Package-private model created in the constructor and used by every network request here.
     */
    HomeHotModel homeModel;

    public HomePresenter() {
        if (homeModel == null) {
            homeModel = new HomeHotModel();
        }
    }

    /*获取首页搜索下方的切换*/
    public void getSwitch() {
        // On success only getData() reaches the view, not the whole ServiceResult.
        homeModel.getSwitch(new OkHttpManager.ResponseCallback<ServiceResult<List<WitchInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getSwitchFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<WitchInfo>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getSwitchSuccess(serviceResult.getData());
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getSwitchFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getSwitchFail("数据异常");
                    }
                }
            }
        });
    }

    /*获取首页轮播图*/
    public void getHomeBanner() {
        // Reports to the general banner callbacks, and the list passed on is getData() as
        // returned, possibly null.
        homeModel.getHomeBanner(new OkHttpManager.ResponseCallback<ServiceResult<List<BannerInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getHomeBannerFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<BannerInfo>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getHomeBannerSuccess(serviceResult.getData());
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getHomeBannerFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getHomeBannerFail("数据异常");
                    }
                }
            }
        });
    }


    /**
     * @description 获取首页推荐的tab
     */
    public void getHomeTabList() {
        ((IHomeView) getMvpView()).getHomeTabListSuccess(null);
    }

    /**
     * Copies each RecommendBannerInfo into a new BannerInfo in the same order. actId becomes
     * bannerId, skipUrl becomes skipUri, alertWinPic becomes bannerPic and actName becomes
     * bannerName, and skipType is copied as it is. For example, 3 inputs give 3 outputs, and a
     * null input list throws NullPointerException on size().
     */
    private List<BannerInfo> convertInfo(List<RecommendBannerInfo> bannerInfos) {
        List<BannerInfo> list = new ArrayList<>();
        for (int i = 0; i < bannerInfos.size(); i++) {
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerId(bannerInfos.get(i).getActId());
            bannerInfo.setSkipUri(bannerInfos.get(i).getSkipUrl());
            bannerInfo.setSkipType(bannerInfos.get(i).getSkipType());
            bannerInfo.setBannerPic(bannerInfos.get(i).getAlertWinPic());
            bannerInfo.setBannerName(bannerInfos.get(i).getActName());
            list.add(bannerInfo);
        }
        return list;
    }

    /*获取首页顶部banner*/
    public void getTopBanner() {
        // Same model call as getHomeBanner, but the result goes to the top-banner callbacks, so
        // the two methods differ only in which view methods they reach.
        homeModel.getHomeBanner(new OkHttpManager.ResponseCallback<ServiceResult<List<BannerInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getHomeTopBannerFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<BannerInfo>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getHomeTopBannerSuccess(serviceResult.getData());
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getHomeTopBannerFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getHomeTopBannerFail("数据异常");
                    }
                }
            }
        });
    }


    /**
     * 首页icon图标
     */
    public void getHomeIconsList() {
        homeModel.getHomeIcons(new OkHttpManager.ResponseCallback<ServiceResult<List<HomeIcon>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupHomeIconsFailView(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<HomeIcon>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            // Null data on success is replaced with an empty list, so the success
                            // view always gets a non-null list.
                            getMvpView().setupHomeIconsSuccessView(serviceResult.getData() == null ? new ArrayList<HomeIcon>() : serviceResult.getData());
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().setupHomeIconsFailView(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        // Fixed message used when no result object arrives.
                        getMvpView().setupHomeIconsFailView("返回数据异常");
                    }
                }
            }
        });
    }

    /**
     * 热门房间列表，使用本地生成的示例数据
     */
    public void getHomeHotRoomList(int id) {
        // Builds a HomeInfo with 10 rooms. Each is made with new HomeRoom(1), has the same
        // background picture, and has a description ending in its index, 0 through 9.
        HomeInfo homeInfo = new HomeInfo();
        List<HomeRoom> homeRoomList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            HomeRoom homeRoom = new HomeRoom(1);
            homeRoom.setBackPicUrl("https://img.host.example/mall/vmall/index/201911/5be52135ddd044b89de248c946115576.jpg");
            homeRoom.setRoomDesc("房间描述" + i);
            homeRoomList.add(homeRoom);
        }
        // Only hotRooms is filled in, so other HomeInfo fields keep their defaults.
        homeInfo.hotRooms = homeRoomList;

        // Delivered synchronously on the caller's thread; a null view here throws
        // NullPointerException.
        getMvpView().getHomeHotRoomSuccess(homeInfo);
    }


    /*获取推荐banner，使用本地生成的示例数据*/
    public void getHomeRecommendBanner() {
        // Builds 5 banners with ids 0 to 4 and one shared picture, leaving the other BannerInfo
        // fields unset.
        List<BannerInfo> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerId(i);

            bannerInfo.setBannerPic("https://img.host.example/mall/vmall/index/201911/5be52135ddd044b89de248c946115576.jpg");
            list.add(bannerInfo);
        }
        ((IHomeView) getMvpView()).getRecommendBannerSuccess(list);

    }

}
