/*
 * Static entry points that each take a DressUpView plus a payload for ranges, lists, positions,
 * load results, errors or toasts; every method body is empty, so none of them calls the view or
 * has any effect.
 */
package com.vellador.xxm.ui.dressup;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.bean.DressUpBean;

import java.util.List;

final public class DressUpViewHelper {
    public static void showRange(DressUpView view, int start, int cnt) {
        //do nothing
    }

    public static void showDressUpList(DressUpView view, List<DressUpBean> list) {
        //do nothing
    }

    public static void showBuyError(DressUpView view, String text) {
        //do nothing
    }

    /**
     * Takes the same ServiceResult type that DressUpView.onResultLoaded receives, but does not
     * forward it.
     */
    public static void onResultLoaded(DressUpView view, ServiceResult<List<DressUpBean>> result) {
        //do nothing
    }

    public static void showLoadError(DressUpView view, Exception e) {
        //do nothing
    }

    public static void showPosition(DressUpView view, int position) {
        //do nothing
    }

    public static void showUseError(DressUpView view, String text) {
        //do nothing
    }

    public static void showToast(DressUpView view, String text) {
        //do nothing
    }
}
