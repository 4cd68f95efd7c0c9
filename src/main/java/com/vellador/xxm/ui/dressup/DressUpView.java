/*
 * View contract for a dress-up screen: a presenter reports list loading, range and position
 * changes, and buy, use and save outcomes through these callbacks, with failures carrying a
 * message or an exception.
 */
package com.vellador.xxm.ui.dressup;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.bean.DressUpBean;

import java.util.List;

public interface DressUpView extends MvpView {
    void onRangeChanged(int s, int e);

    void onPositionChanged(int i);

    void onDressUpListLoaded(List<DressUpBean> mDressUpList);

    void onLoadError(Exception e);

    void onBuyFail(String msg);

    void onResultLoaded(ServiceResult<List<DressUpBean>> result);

    void onBuySuccess();

    void onUseFail(String msg);

    void onSaveFail(String msg);

    void onUseSuccess(String msg);
}
