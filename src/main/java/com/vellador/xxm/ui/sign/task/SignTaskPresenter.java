/*
 * Holds the two mission requests of the task centre, both reporting back to the attached
 * SignTaskView. loadTasks fetches the week's sign-in data and task list;
 * receiveMengCoinByMissionId posts a claim and, on success, calls loadTasks again so the coin
 * count and task states on screen match the server.
 */
package com.vellador.xxm.ui.sign.task;

import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import java.util.Map;

/**
 * The task centre's calls: the coins, sign-in week and task list, and claiming a finished task's
 * coins. A claim that succeeds shows a tip and loads the list again.
 */
public class SignTaskPresenter extends BasePresenter<SignTaskView> {

    public void loadTasks() {
        OkHttpManager.getInstance().getRequest(UriProvider.IM_SERVER_URL.concat("/mcoin/getMission"), CommonParams.getDefaultParams(),
                new OkHttpManager.ResponseCallback<ServiceResult<MengCoinTaskBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // The exception text may be null or empty; TaskCenterActivity.showMessage
                        // shows nothing then.
                        if (getMvpView() != null) {
                            getMvpView().showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<MengCoinTaskBean> response) {
                        // A reply that lands after the view has gone is dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Sign-in days are set before the task list, both from the same bean.
                            getMvpView().updateSignDays(response.getData().getSignNum());
                            getMvpView().showTask(response.getData());
                        } else {
                            // A null reply passes null, which shows no toast.
                            getMvpView().showMessage(response == null ? null : response.getMessage());
                        }
                    }
                });
    }

    public void receiveMengCoinByMissionId(int missionId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // The mission id goes as a string form field, e.g. 12 becomes "12".
        params.put("missionId", String.valueOf(missionId));
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL.concat("/mcoin/receive"), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            // null makes TaskCenterActivity fall back to its own reward-received
                            // text, as the claim reply carries no data used here.
                            getMvpView().showTip(null);
                            loadTasks();
                        } else {
                            // A refused claim leaves the list untouched.
                            getMvpView().showMessage(response == null ? null : response.getMessage());
                        }
                    }
                });
    }
}
