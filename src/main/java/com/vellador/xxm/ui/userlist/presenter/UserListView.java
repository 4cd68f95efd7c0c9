/*
 * Callbacks through which UserListPresenter hands over loaded user records or reports an error.
 */
package com.vellador.xxm.ui.userlist.presenter;

import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.erban.libcommon.base.MvpView;

import java.util.List;

public interface UserListView extends MvpView {
    void getUserInfoList(List<UserModel> users);

    void showError(String message);
}
