/*
 * Fetches the rewards for one box once the dialog is created and shows them in a grid, or an empty
 * view if the request fails or returns no data. onCreate binds the views, styles the window and
 * calls setupRecyclerView, which installs the adapter and calls loadRewards. The request runs on
 * an IO thread and its result is handled on the main thread. The subscription and the view
 * bindings are kept in fields so dismiss can release both, and each of the three click targets
 * dismisses the dialog.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.room.jewelbox.adapter.GetTreasureRewardAdapter;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimerTask;

/**
 * Shows the rewards for one jewel box in a three-column grid. OpenJewelBoxDialog opens it after
 * its countdown animation calls onFinished().
 */
public class GetJewelBoxDialog extends Dialog {

    /**
     * Kept for the Toast shown in onError.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Created in setupRecyclerView; onSuccess replaces its whole list through setNewData.
     */
    private GetTreasureRewardAdapter adapter;

    /**
     * Sent to receiveTreasureReward; it is fixed for the life of the dialog.
     */
    private int boxId;
    /**
     * Set in onSubscribe so dismiss can cancel a pending request; otherwise a late callback could
     * reach view fields that unbind has already set to null.
     */
    private Disposable disposable;

    public GetJewelBoxDialog(Context context, int boxId) {
        super(context, R.style.OpenJewelBoxDialogStyle);
        this.context = context;
        this.boxId = boxId;
    }

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before that and after
     * unbind.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_top)
    TextView ivTop;

    @BindView(R.id.tv_get_cancel)
    TextView tvGetCancel;

    @BindView(R.id.rl_window_layout)
    RelativeLayout rlWindowLayout;

    /**
     * Must run after ButterKnife.bind, since it uses recyclerView and loadingProgress.
     */
    private void setupRecyclerView() {
        // 创建GridLayoutManager，列数为3

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GetTreasureRewardAdapter();
        recyclerView.setAdapter(adapter);
        // loadRewards shows the progress bar again straight away, so this hide is visible only if
        // the request is never started.
        loadingProgress.setVisibility(View.GONE);
        loadRewards(0);
    }

    private void loadRewards(int page) {
        // Resets to the loading state so an empty view left from an earlier result does not show
        // while waiting.
        loadingProgress.setVisibility(View.VISIBLE);
        rl_empty.setVisibility(View.GONE);
        // The work runs on Schedulers.io and the callbacks on the main thread, because both of
        // them change views.
        ActivityApi.getInstance().receiveTreasureReward(boxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ReceiveTreasureRewardModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<ReceiveTreasureRewardModel>> listServiceResult) {
                        loadingProgress.setVisibility(View.GONE);
                        // All three checks must pass to show the grid; an empty but non-null list
                        // still passes and shows a grid with no items.
                        if (listServiceResult != null && listServiceResult.isSuccess() && listServiceResult.getData() != null) {
                            List<ReceiveTreasureRewardModel> rewards = listServiceResult.getData();
                            LogUtils.log("宝箱奖励", rewards.size());
                            adapter.setNewData(rewards);
                            rlWindowLayout.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            rlWindowLayout.setVisibility(View.GONE);
                            ivTop.setVisibility(View.GONE);
                        }
                        // The hook is called on both paths, and in onError as well; it is empty
                        // here and public, so a subclass can react to the end of loading.
                        onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgress.setVisibility(View.GONE);
                        ivTop.setVisibility(View.GONE);
                        rlWindowLayout.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        onLoadFinished();
                    }
                });
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Closes the window first, then cancels any pending request, clears the view bindings and
     * cancels the task; each step is guarded because its field may not have been set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before bind, so the views that bind looks up exist.
        setContentView(R.layout.dialog_get_jewel_box);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // With no window the method returns early, so setupRecyclerView never runs and no rewards
        // are requested.
        if (null == window) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        window.setGravity(Gravity.CENTER);
        // Unlike OpenJewelBoxDialog, a tap outside this dialog closes it.
        setCanceledOnTouchOutside(true);
        setupRecyclerView();
    }

    public void onLoadFinished() {
    }

    @OnClick({R.id.iv_close_box, R.id.rl_empty, R.id.tv_get_cancel})
    public void onViewClicked(View view) {
        // All three ids lead to the same dismiss.
        switch (view.getId()) {
            case R.id.iv_close_box:
            case R.id.rl_empty:
            case R.id.tv_get_cancel:
                dismiss();
                break;
        }
    }

}
