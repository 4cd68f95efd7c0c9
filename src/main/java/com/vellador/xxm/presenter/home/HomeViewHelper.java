/*
 * Static methods mirroring some IHomeView callbacks, each taking the view first and the list or
 * message second. Every body is empty, so calls have no effect and the view is never touched.
 */
package com.vellador.xxm.presenter.home;

import java.util.List;

public final class HomeViewHelper {

    public static void getHomeBannerSuccess(IHomeView obj, List list) {

    }

    public static void getHomeBannerFail(IHomeView obj, String msg) {

    }

    public static void getSwitchFail(IHomeView obj, String msg) {

    }

    public static void getHomeTopBannerSuccess(IHomeView obj, List list) {

    }

    public static void getHomeTopBannerFail(IHomeView obj, String msg) {

    }

    public static void setupHomeIconsSuccessView(IHomeView obj, List list) {

    }

    public static void setupHomeIconsFailView(IHomeView obj, String msg) {

    }

    public static void getHomeTabListFail(IHomeView obj, String msg) {

    }

    public static void getRecommendBannerFail(IHomeView obj, String msg) {

    }

}
