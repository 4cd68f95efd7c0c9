/*
 * View callbacks for the user's medals. Loading and saving each have their own success and error
 * method, so the two failures can be shown differently.
 */
package com.vellador.xxm.ui.medal.view;

import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public interface MyMedalView extends MvpView {

    void showLoadError(String message);

    void showMyMedal(MyMedalBean medalBean);

    void showSaveError(String message);

    void showSaveResult(ServiceResult result);

}
