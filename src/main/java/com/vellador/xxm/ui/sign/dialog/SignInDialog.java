/*
 * Builds a horizontal strip of the week's sign-in days, then fetches the same mission data the
 * task centre uses and fills in the count of days signed, the strip and the coins of the next day
 * to sign. The reply arrives through a callback after onCreateView has returned, so each view it
 * touches is read at that time. The task-centre button opens TaskCenterActivity and closes the
 * dialog.
 */
package com.vellador.xxm.ui.sign.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.sign.adapter.SignInAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The week's sign-in strip as a small dialog: the days signed in a row, the coins the next day
 * brings, and a way on to the task centre.
 */
public class SignInDialog extends BaseDialog {

    RecyclerView recyclerView;
    TextView tvSignInCount;
    TextView tvAddValue;

    private Unbinder unbinder;
    private SignInAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter starts empty; the strip fills only when the request succeeds.
        adapter = new SignInAdapter(R.layout.item_sign_in, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Runs after the list is wired, because the reply calls setNewData on this adapter.
        loadSignIn();
        return view;
    }

    private void loadSignIn() {
        OkHttpManager.getInstance().getRequest(UriProvider.IM_SERVER_URL.concat("/mcoin/getMission"), CommonParams.getDefaultParams(),
                new OkHttpManager.ResponseCallback<ServiceResult<MengCoinTaskBean>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<MengCoinTaskBean> response) {
                        // Any failed, empty or unsuccessful reply leaves the dialog as inflated;
                        // the check on tvSignInCount stops a reply from writing to a view that is
                        // no longer there.
                        if (tvSignInCount == null || response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        MengCoinTaskBean data = response.getData();
                        tvSignInCount.setText(getString(R.string.task_sign_days, data.getSignNum()));
                        adapter.setNewData(data.getSignMissions());
                        if (data.getSignMissions() != null) {
                            // The first day that isn't signed gives the coins shown; e.g. statuses
                            // 3, 3, 1 show the third day's amount. If every day is signed,
                            // tvAddValue keeps its earlier text.
                            for (MengCoinBean day : data.getSignMissions()) {
                                // status 3 is a day already signed; the first other one is the next
                                if (day.getMissionStatus() != 3) {
                                    tvAddValue.setText(getString(R.string.sign_in_add_value, day.getMcoinAmount()));
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The task centre is opened before the dialog is dismissed; both cases close the
            // dialog.
            case R.id.sign_in_task_center:
                TaskCenterActivity.start(getContext());
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
