/*
 * Shows the end-of-round result of a turntable game in a full-screen, transparent dialog, and runs
 * a short countdown that tells the host what to do next. onCreateView inflates the layout, binds
 * the views and calls bindResultView. bindResultView reads the current record, the result record
 * and the state from TurntableManager, picks the "relive", "time" or "win" layout, and starts
 * startCountdown. Each tick updates a label on the main thread, and the last tick of a "time" or
 * "win" countdown calls the ResultListener with "countdown" or "close". setListener must be called
 * before that tick, and onDestroyView disposes both subscriptions and clears the listener.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.LevelDialogFragment;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 转盘弹框的结果
 */
public class TurntableResultDialog extends LevelDialogFragment {

    @BindView(R.id.iv_result_header)
    ImageView ivResultHeader;
    @BindView(R.id.iv_result_header1)
    ImageView ivResultHeader1;
    @BindView(R.id.tv_result_name)
    TextView tvResultName;
    @BindView(R.id.tv_result_tips)
    TextView tvResultTips;
    @BindView(R.id.tv_result_win_gold)
    TextView tvResultWinGold;
    @BindView(R.id.tv_result_relive_gold)
    TextView tvResultReliveGold;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R.id.tv_result_relive)
    TextView tvResultRelive;
    @BindView(R.id.tv_result_close)
    TextView tvResultClose;
    @BindView(R.id.tv_win_nick)
    TextView tvWinNick;
    @BindView(R.id.iv_result_bg)
    ImageView ivResultBg;
    @BindView(R.id.iv_coloured_ribbon)
    ImageView iv_coloured_ribbon;
    @BindView(R.id.svga_turntable_win)
    SVGAImageView svgaTurntableWin;
    @BindView(R.id.ctl_big)
    ConstraintLayout ctl_big;
    private Unbinder unbinder;
    /**
     * Subscription of the running countdown; it is disposed in onDestroyView so that no tick
     * touches views after unbinding.
     */
    private Disposable timerDisposable;
    /**
     * Subscription of the pending relive request, kept so onDestroyView can dispose it.
     */
    private Disposable reliveDisposable;
    /**
     * Layout mode: "relive", "time" or "win". It is seeded from the "type" argument in onCreate
     * and replaced in bindResultView.
     */
    private String dialogType;
    /**
     * Receives "countdown" or "close" from the countdown or the close button; it is null after
     * onDestroyView.
     */
    private ResultListener listener;

    public static TurntableResultDialog newInstance() {
        TurntableResultDialog dialog = new TurntableResultDialog();
        return dialog;
    }

    //倒计时
    public void startCountdown(int time, final String type) {
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        // A tick is dropped when no timer is stored or the stored timer has been
                        // disposed.
                        if (timerDisposable == null || timerDisposable.isDisposed()) {
                            return;
                        }
                        LogUtil.logInfoChunked("TurntableResultDialog", ": type=" + type);
                        // For a relive offer the button shows the seconds left. On the last tick
                        // (1 remaining) it is disabled and given the timeout background, so the
                        // offer can no longer be taken.
                        if ("relive".equals(type)) {
                            tvResultRelive.setText(getString(R.string.relive_with_gold) + (int) (time - aLong) + "s)");
                            if ((int) (time - aLong) == 1) {
                                tvResultRelive.setEnabled(false);
                                tvResultRelive.setTextColor(getResources().getColor(R.color.white));
                                tvResultRelive.setBackgroundResource(R.drawable.shape_turn_table_result_timeout_btn);
                            }
                        } else if ("time".equals(type)) {
                            LogUtil.logInfoChunked("TurntableResultDialog", ":time= " + (time) + ",aLong=" + aLong);
                            tvResultTime.setText((int) (time - aLong) + "");
                            LogUtils.log("time= TYPE_WIN", time - aLong - 1);
                            // Reports "countdown" on the last tick, where time - aLong reaches 1, for
                            // example aLong = 2 for time = 3. The listener must be set by then.
                            if ((int) (time - aLong) == 1) {
                                listener.onResult("countdown");
                            }
                        } else if ("win".equals(type)) {
                            // The close label shows one less than the time label. For time = 3 it
                            // reads 2, 1, 0 while the time label reads 3, 2, 1, and "close" is
                            // sent when it reaches 0 at aLong = 2.
                            tvResultClose.setText(getString(R.string.close_game) + (int) (time - 1 - aLong) + "s)");
                            tvResultTime.setText((int) (time - aLong) + "");
                            LogUtil.logInfoChunked("TurntableResultDialog", ":time= " + (time) + ",aLong=" + aLong);
                            LogUtils.log("time= TYPE_WIN", time - aLong - 1);
                            if ((int) (time - aLong - 1) == 0) {
                                listener.onResult("close");
                            }
                        }
                    }
                });
    }

    private SVGAParser svgaParser;

    /**
     * Needs bound views and a non-null dialogType, because a switch on a null String throws
     * NullPointerException. An unknown value starts no countdown and leaves the layout as
     * inflated.
     */
    public void bindResultView() {
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(getContext());
        TurntableBean bean = TurntableManager.getInstance().getCurrentBean();
        TurntableBean resultBean = TurntableManager.getInstance().getResultBean();
        dialogType = TurntableManager.getInstance().resultState;
        LogUtils.log("转盘结果 最后一个被淘汰的人", resultBean);
        // When the last eliminated player is the logged-in user, the dialog switches to "time" and
        // shows that player's record instead of the current one.
        if (resultBean != null) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (resultBean.getUid() == userInfo.getUid()) {
                dialogType = "time";
                bean = resultBean;
            }
        }
        LogUtil.logInfoChunked("TurntableResultDialog", ":mDialogType= " + dialogType);
        switch (dialogType) {
            // Eliminated-player layout: it shows the resurrection cost, and only the viewer whose
            // uid matches the record sees the relive button.
            case "relive":
                ctl_big.setBackground(null);
                ivResultBg.setBackground(getResources().getDrawable(R.mipmap.ic_turntable_out));
                tvResultReliveGold.setText("" + bean.getResurgenceGoldNum());
                Long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                tvResultRelive.setEnabled(true);
                if (bean.getUid().longValue() == uid.longValue()) {
                    tvResultRelive.setVisibility(View.VISIBLE);
                } else {
                    tvResultRelive.setVisibility(View.GONE);
                }

                tvResultWinGold.setVisibility(View.GONE);
                ivResultHeader1.setVisibility(View.GONE);
                tvResultTips.setVisibility(View.GONE);
                tvResultClose.setVisibility(View.GONE);
                tvResultTime.setVisibility(View.GONE);
                iv_coloured_ribbon.setVisibility(View.GONE);


                // The relive countdown sends no listener signal; when it expires it only disables
                // the button.
                startCountdown(3, dialogType);
                tvResultName.setText(bean.getNick());

                break;
            case "time":
                ctl_big.setBackground(null);
                tvResultTips.setVisibility(View.VISIBLE);
                ivResultBg.setBackground(getResources().getDrawable(R.mipmap.ic_turntable_out));
                tvResultTips.setText(getString(R.string.regret));
                tvResultTime.setVisibility(View.VISIBLE);
                tvResultReliveGold.setVisibility(View.GONE);
                tvResultRelive.setVisibility(View.GONE);
                tvResultClose.setVisibility(View.GONE);
                tvResultWinGold.setVisibility(View.GONE);
                iv_coloured_ribbon.setVisibility(View.GONE);
                // With a result record the countdown is "win", ending in "close"; without one it
                // is "time", ending in "countdown". Example: result uid 42 and login uid 42 give
                // this case with a "win" countdown.
                if (resultBean != null) {
                    startCountdown(3, "win");
                } else {
                    startCountdown(3, "time");
                }

                tvResultName.setText(bean.getNick());
                svgaTurntableWin.setVisibility(View.GONE);
                ivResultHeader1.setVisibility(View.GONE);
                ivResultHeader.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(getContext(), bean.getAvatar(), ivResultHeader, true);
                break;
            // Winner layout: it hides the elimination background and uses the large background.
            // The owner name goes into the win-gold label, and the ribbon, both header images and
            // the SVGA view are shown.
            case "win":
                ivResultBg.setVisibility(View.GONE);
                ctl_big.setBackground(getResources().getDrawable(R.mipmap.ic_turnable_011));
                tvResultTips.setVisibility(View.GONE);
                tvResultWinGold.setVisibility(View.VISIBLE);
                tvResultWinGold.setText(TurntableManager.getInstance().ownerName);

                tvResultClose.setVisibility(View.GONE);

                tvResultReliveGold.setVisibility(View.GONE);
                tvResultRelive.setVisibility(View.GONE);

                Long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                if (bean.getUid().longValue() == currentUid.longValue()) {
                    tvResultClose.setVisibility(View.GONE);
                    tvResultName.setVisibility(View.GONE);
                    tvResultTime.setVisibility(View.GONE);
                } else {
                    tvResultClose.setVisibility(View.GONE);
                    tvResultName.setVisibility(View.GONE);
                    tvResultTime.setVisibility(View.GONE);
                }
                // The "win" countdown sends "close" on its third tick, at aLong = 2.
                startCountdown(3, "win");
                svgaTurntableWin.setVisibility(View.VISIBLE);
                iv_coloured_ribbon.setVisibility(View.VISIBLE);
                ivResultHeader.setVisibility(View.VISIBLE);
                ivResultHeader1.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(getContext(), bean.getAvatar(), ivResultHeader, true);
                break;
        }
    }

    /**
     * Must be called before the last countdown tick or a close tap, since both call listener
     * directly.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "type" argument only seeds dialogType, because bindResultView always overwrites it
        // with TurntableManager's state.
        if (getArguments() != null) {
            dialogType = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Window settings are applied before inflation: transparent background, full-screen size,
        // centred gravity and the no-animation style.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.NoAnimationDialog);


        // The content view is passed only for layout params (attach is false). Binding must come
        // before bindResultView, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_turntable_result_dialog_v1, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);

        bindResultView();


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. Disposing both subscriptions stops later callbacks that
        // would use them, and clearing the listener drops the host reference.
        unbinder.unbind();
        if (timerDisposable != null) timerDisposable.dispose();
        if (reliveDisposable != null) reliveDisposable.dispose();
        setListener(null);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Callback to the host. type is "countdown" when a "time" countdown ends, and "close" when a
     * "win" countdown ends or the close button is tapped.
     */
    public interface ResultListener {
        void onResult(String type);
    }

    @OnClick({R.id.tv_result_relive, R.id.tv_result_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result_relive:
                // The button is disabled before the request so repeated taps send no second
                // request. It is re-enabled on failure or error so the user can try again.
                tvResultRelive.setEnabled(false);
                TurntableBean bean = TurntableManager.getInstance().getCurrentBean();
                // Sends the room uid and the resurrection gold count taken from the manager's
                // current record.
                ActivityApi.getInstance().getTurntableByIds(bean.getRoomUid(), bean.getResurgenceGoldNum()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult<TurntableBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                reliveDisposable = d;

                            }

                            @Override
                            public void onSuccess(ServiceResult<TurntableBean> serviceResult) {
                                // On success the button stays disabled and takes the timeout
                                // style, the same as an expired offer.
                                if (serviceResult.isSuccess()) {
                                    tvResultRelive.setEnabled(false);
                                    tvResultRelive.setTextColor(getResources().getColor(R.color.white));
                                    tvResultRelive.setBackgroundResource(R.drawable.shape_turn_table_result_timeout_btn);
                                } else {
                                    // Code 2103 shows the not-enough-gold message; other failure
                                    // codes show nothing.
                                    if (serviceResult.getCode() == 2103) {
                                        ToastUtils.showShort(R.string.no_enough_gold);
                                    }
                                    tvResultRelive.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                tvResultRelive.setEnabled(true);
                            }
                        });
                break;
            case R.id.tv_result_close:
                // This is the same "close" signal that the "win" countdown sends on its last tick.
                listener.onResult("close");
                break;
        }
    }
}
