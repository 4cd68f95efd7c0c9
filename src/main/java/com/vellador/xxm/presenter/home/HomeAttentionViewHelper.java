/*
 * Static methods, one for each IHomeAttentionView callback, that take the view as their first
 * argument followed by that callback's payload. Every body is empty, so calling any of them
 * changes nothing and never touches the view.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public final class HomeAttentionViewHelper {
    /**
     * Success variants take the raw ServiceResult type, so a result with any data type can be
     * passed.
     */
    public static void userRecommendAllSuccess(IHomeAttentionView obj, ServiceResult result) {

    }

    public static void userRecommendAllFail(IHomeAttentionView obj, String msg) {

    }

    public static void getRoomAttentionListSuccess(IHomeAttentionView obj, ServiceResult result) {

    }

    public static void getRoomAttentionListFail(IHomeAttentionView obj, String msg) {

    }

    public static void getRecommendRoomsSuccess(IHomeAttentionView obj, ServiceResult result) {

    }

    public static void getRecommendRoomsFail(IHomeAttentionView obj, Exception e) {

    }

    public static void getRecommendUsersSuccess(IHomeAttentionView obj, ServiceResult result) {

    }

    public static void getRecommendUsersFail(IHomeAttentionView obj, Exception e) {

    }

    public static void userAttentionSuccess(IHomeAttentionView obj, int position) {

    }

    public static void userAttentionFail(IHomeAttentionView obj, String msg) {

    }

    public static void userNoAttentionSuccess(IHomeAttentionView obj, int position) {

    }

    public static void userNoAttentionFail(IHomeAttentionView obj, String msg) {

    }
}
