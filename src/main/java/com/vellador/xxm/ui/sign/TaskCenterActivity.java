package com.vellador.xxm.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.sign.adapter.MengCoinAdapter;
import com.vellador.xxm.ui.sign.adapter.TaskCenterSignInAdapter;
import com.vellador.xxm.ui.sign.dialog.SignRuleDialog;
import com.vellador.xxm.ui.sign.task.SignTaskPresenter;
import com.vellador.xxm.ui.sign.task.SignTaskView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.mengcoin.MengCoinTaskBean;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The task centre (Me → tasks, and the daily sign-in dialog): coins held, this week's sign-in
 * days, and the tasks with their coin rewards. A finished task is claimed through the presenter;
 * the others lead to where the task is done (see MengCoinAdapter).
 */
@PresenterBinding(SignTaskPresenter.class)
public class TaskCenterActivity extends BaseMvpActivity<SignTaskView, SignTaskPresenter> implements SignTaskView, MengCoinAdapter.ShareListener {

    RecyclerView recyclerViewHead;
    TextView tvDianDianCoinValue;

    private Unbinder unbinder;
    private TaskCenterSignInAdapter signInAdapter;
    private MengCoinAdapter taskAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        unbinder = ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);

        signInAdapter = new TaskCenterSignInAdapter(R.layout.item_task_center_sign_in, new ArrayList<>());
        recyclerViewHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewHead.setAdapter(signInAdapter);

        taskAdapter = new MengCoinAdapter(new ArrayList<>());
        taskAdapter.setCallback(this);
        RecyclerView rvTask = findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(taskAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tasks are often finished on other screens (binding a phone, the profile), so the list
        // is loaded again on each return.
        getMvpPresenter().loadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_task_back:
                finish();
                break;
            case R.id.tv_task_center_rule:
                new SignRuleDialog().show(getSupportFragmentManager(), "SignRuleDialog");
                break;
            case R.id.iv_task_share:
                share();
                break;
            case R.id.ll_pk:
            case R.id.ll_lucky:
                // PK and the lucky draws take place in rooms, so both lead to the room list.
                MainActivity.startAtIndex(this, 0);
                break;
        }
    }

    private void share() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null || CoreManager.getCore(IAuthCore.class).getCurrentUid() == 0) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text01) + userInfo.getErbanNo()
                + getString(R.string.share_text04) + getString(R.string.share_url));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, null));
    }

    @Override
    public void showTip(String data) {
        toast(TextUtils.isEmpty(data) ? getString(R.string.task_reward_received) : data);
    }

    @Override
    public void updateSignDays(int days) {
        TextView tvSignDays = findViewById(R.id.tv_sign_in_count);
        tvSignDays.setText(getString(R.string.task_sign_days, days));
    }

    @Override
    public void showTask(MengCoinTaskBean mengCoinTaskBean) {
        tvDianDianCoinValue.setText(String.valueOf(mengCoinTaskBean.getMcoinNum()));
        signInAdapter.setNewData(mengCoinTaskBean.getSignMissions());
        taskAdapter.setNewData(mengCoinTaskBean.getMissions());
    }

    @Override
    public void showMessage(String errorStr) {
        if (!TextUtils.isEmpty(errorStr)) {
            toast(errorStr);
        }
    }

    @Override
    public void shareToFacebook() {
        // The adapter opens the share chooser itself after this call.
    }

    @Override
    public void shareToWhatsapp() {
        // The adapter opens the share chooser itself after this call.
    }
}
