/*
 * Builds the home page's requests and sends each as a GET through OkHttpManager, and the caller's
 * callback receives the parsed ServiceResult. The banner, icon and switch requests carry only the
 * default parameters. The hot feed and the tag room list add paging keys on top of those defaults.
 */
package com.vellador.xxm.model.home;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeIcon;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.WitchInfo;

import java.util.List;
import java.util.Map;

/**
 * The home page's requests: the hot feed, banners, shortcut icons, the feature switches and the
 * rooms of one tag.
 */
public class HomeHotModel {

    /**
     * The page size is fixed at 20 here, so callers page the feed by number alone and cannot
     * change how many items one answer holds.
     */
    public void requestHomeInfo(int page, OkHttpManager.HttpCallback<ServiceResult<HomeInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/home/v2/hotindex", params, callback);
    }

    public void getHomeBanner(OkHttpManager.HttpCallback<ServiceResult<List<BannerInfo>>> callback) {
        OkHttpManager.getInstance().getRequest(UriProvider.getHomeHeadBanner(), CommonParams.getDefaultParams(), callback);
    }

    public void getHomeIcons(OkHttpManager.HttpCallback<ServiceResult<List<HomeIcon>>> callback) {
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/home/icon/list", CommonParams.getDefaultParams(), callback);
    }

    public void getSwitch(OkHttpManager.HttpCallback<ServiceResult<List<WitchInfo>>> callback) {
        OkHttpManager.getInstance().getRequest(UriProvider.getSwitch(), CommonParams.getDefaultParams(), callback);
    }

    /**
     * Unlike requestHomeInfo, here the caller chooses pageSize; tagId, page and pageSize are all
     * sent as decimal text under tagId, pageNum and pageSize.
     */
    public void getHomeRoomListById(int tagId, int page, int pageSize, OkHttpManager.HttpCallback<ServiceResult<List<HomeRoom>>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("tagId", String.valueOf(tagId));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/room/list", params, callback);
    }
}
