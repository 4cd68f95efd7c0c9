package com.vellador.xxm.ui.userlist.presenter;

import androidx.lifecycle.v;

import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.List;
import java.util.Map;

/**
 * Fetches profiles for a list of uids. The result goes to userList and to the attached view.
 */
public class UserListPresenter extends BasePresenter<UserListView> {
    public v<List<UserModel>> userList = new v<>();

    public void loadUserList(String uids){
        Map<String,String> par = CommonParams.getDefaultParams();
        par.put("uid",String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // uids is passed through unchanged, so its format is up to the caller.
        par.put("uids",uids);

        OkHttpManager.getInstance().getRequest(UriProvider.getUserList(), par, new OkHttpManager.ResponseCallback<ServiceResult<List<UserModel>>>() {
            @Override
            public void onError(Exception e) {
                userList.n(null);
                if (getMvpView()!=null) getMvpView().showError(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<UserModel>> response) {
                // Only code 200 counts as success. Any other code, or a null response, sets
                // userList to null.
                if (response!=null&&response.getCode()==200){
                    userList.n(response.getData());
                    if (getMvpView()!=null) getMvpView().getUserInfoList(response.getData());
                }else {
                    userList.n(null);
                    // A null response shows a fixed fallback message instead of the server's.
                    if (getMvpView()!=null) getMvpView().showError(response==null?"数据异常":response.getMessage());
                }
            }
        });

    }
}
