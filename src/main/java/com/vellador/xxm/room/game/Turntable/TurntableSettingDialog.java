/*
 * Lets a room user pick the entry fee for a new turntable game and create it on the server.
 * onCreateView reads the user's gold, the comma-separated fee options and the previous fee from
 * the arguments, and fills a three-column grid through TurntableAdapter. When a previous fee
 * exists, it calls startTurntable at once. startTurntable sends the user to recharge when the fee
 * exceeds the gold; otherwise it posts createTurnplate for the current room. On server success it
 * stores a flag and the fee with SPUtils and dismisses. Gold updates arrive through EventBus
 * between onCreateView and onDestroy.
 */
package com.vellador.xxm.room.game.Turntable;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.api.ActivityApi;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.event.TextHolder;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 转盘准备设置弹框
 */
public class TurntableSettingDialog extends BaseDialog {
    private Unbinder unbinder;
    private int goldNum;//自己的金币数量
    private String amount;//设置准入费用
    @BindView(R.id.rv_turntable)
    RecyclerView rvTurntable;
    @BindView(R.id.tv_turntable_num)
    TextView tvTurntableNum;
    @BindView(R.id.tv_turntable_start)
    TextView tvTurntableStart;

    private String selectedGold;//选中的费用
    private String lastAdmissionFee;//上一次设置的费用
    private TurntableAdapter adapter;
    /**
     * Subscription of the create request; it is disposed in onDestroy.
     */
    private Disposable createDisposable;

    public static TurntableSettingDialog newInstance() {
        TurntableSettingDialog dialog = new TurntableSettingDialog();
        return dialog;
    }


    /**
     * For gold 30 and fee "50" the recharge dialog opens and no request is made; for gold 80 the
     * request goes out. An empty fee skips the gold check.
     */
    private void startTurntable() {//开始转盘
        if (!TextUtils.isEmpty(selectedGold) && goldNum < Integer.parseInt(selectedGold)) {//去充值
            ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
            chargeEnterRoom.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
            chargeEnterRoom.setContent(getActivity().getString(R.string.charm_gold_tips), getString(R.string.recharge));
            chargeEnterRoom.setOnConfirmListener(() -> goToRecharge());
            return;
        }
        //创建
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room nothing is created and only an error is logged.
        if (roomInfo == null) {
            LogUtil.logErrorChunked("TurntableSettingDialog", "fetchTurntableState() roomInfo==null");
            return;
        }

        LogUtil.logInfoChunked("TurntableSettingDialog", ": roomInfo getRoomId=" + roomInfo.getRoomId() + ",uid=" + roomInfo.getUid());
        // Integer.valueOf needs selectedGold to hold a decimal integer here. The request carries
        // the default params, the room's uid and the fee.
        ActivityApi.getInstance().getService()
                .createTurnplate(CommonParams.getDefaultParams(), roomInfo.getUid(), Integer.valueOf(selectedGold))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceResult<TurntableBean>>() {
                    // Flag for this one request, set in onNext; onComplete reads it to decide
                    // whether to store the fee and dismiss.
                    private boolean created;

                    @Override
                    public void onSubscribe(Disposable d) {
                        createDisposable = d;

                    }

                    @Override
                    public void onNext(ServiceResult<TurntableBean> busiResult) {
                        created = busiResult.isSuccess();
                        // A failed result shows the server message, or a generic failure text when
                        // the message is empty; the dialog stays open.
                        if (!busiResult.isSuccess()) {
                            if (TextUtils.isEmpty(busiResult.getMessage())) {
                                ToastUtils.showShort(R.string.create_turntable_fail);
                            } else {
                                ToastUtils.showShort(busiResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logInfoChunked("TurntableSettingDialog", ": e=" + t);
                        ToastUtils.showShort(R.string.create_turntable_fail);
                    }

                    // Stores the success flag and the chosen fee, then closes the dialog. This is
                    // done only when the request stream ends without error and the server reported success.
                    @Override
                    public void onComplete() {
                        LogUtil.logInfoChunked("TurntableSettingDialog", "complete: ");
                        if (!created) {
                            return;
                        }
                        SPUtils.getInstance().put("turntableSuccess", true);
                        SPUtils.getInstance().put("turntableSuccess_selectGold", selectedGold);
                        dismiss();
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goldNumUpdateEvent(TextHolder textHolder) {
        String goldNumStr = textHolder.getValue();
        double goldNum = Double.parseDouble(TextUtils.isEmpty(goldNumStr) ? "0" : goldNumStr);
        this.goldNum = (int) goldNum;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window dialogWindow = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_truntable_setting, (ViewGroup) dialogWindow.findViewById(android.R.id.content), false);
        // Registered here and unregistered in onDestroy, so gold updates reach goldNum while the
        // dialog exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            goldNum = args.getInt("gold");
            amount = args.getString("amount");
            lastAdmissionFee = args.getString("lastAdmissionFee");
        }
        // With a saved fee the game is created without a tap on start. This runs before the window
        // and grid are set up, and if the gold is short the recharge dialog opens instead.
        if (!TextUtils.isEmpty(lastAdmissionFee)) {
            selectedGold = lastAdmissionFee;
            startTurntable();
        }
        //设置window属性

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        tvTurntableNum.setText(goldNum + "");
        //初始化RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvTurntable.setLayoutManager(layoutManager);
        // amount must be non-null; "10,50,100" gives three options that fill one grid row. The
        // adapter is built after selectedGold may have been set from the previous fee.
        String[] split = amount.split(",");
        adapter = new TurntableAdapter(Arrays.asList(split));
        // This listener only logs; the row click listener set in onBindViewHolder is what changes
        // the selection.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int posiont) {
                LogUtil.logInfoChunked("TurntableSettingDialog", "posiont=: " + posiont);
            }
        });
        rvTurntable.setAdapter(adapter);
        LogUtil.logInfoChunked("TurntableSettingDialog", "xxxxxxxxxxxxx: ");
        return view;
    }

    private void goToRecharge() {
        UserNavigator.openRecharge(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (createDisposable != null) {
            createDisposable.dispose();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_turntable_rule, R.id.tv_turntable_start})
    public void onViewClicked(View view) {
        LogUtil.logInfoChunked("TurntableSettingDialog", ":selectGold= " + selectedGold);
        switch (view.getId()) {
            case R.id.iv_turntable_rule:
                TurntableRuleDialog dialog = TurntableRuleDialog.newInstance();
                dialog.show(getChildFragmentManager(), null);
                break;
            case R.id.tv_turntable_start:
                startTurntable();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.TurntableItemHolder> {
        private int selectedPosition = -1; // 没有位置被选中

        /**
         * Preselects the option equal to lastAdmissionFee, ignoring case, and enables start; if
         * several options match, the last one wins. It is built in onCreateView after binding,
         * because it touches tvTurntableStart.
         */
        public TurntableAdapter(List<String> data) {
            super(R.layout.item_turn_table_gold, data);
            for (int i = 0; i < data.size(); i++) {
                String itemGold = data.get(i);
                if (itemGold.equalsIgnoreCase(lastAdmissionFee)) {
                    selectedPosition = i;
                    selectedGold = itemGold;
                    tvTurntableStart.setEnabled(true);
                }
            }
        }

        /**
         * Moves the highlight by redrawing all rows. It takes the fee from the row's text, which
         * convert set to the option string.
         */
        private void onItemSelected(int position, TurntableItemHolder holder, View v) {
            selectedPosition = position;
            notifyDataSetChanged();
            selectedGold = holder.goldText.getText().toString();//选中的金额
            tvTurntableStart.setEnabled(true);
        }

        @Override
        protected void convert(TurntableItemHolder helper, String item) {
            helper.goldText.setText(item);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(TurntableItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(view -> TurntableAdapter.this.onItemSelected(position, holder, view));
            if (selectedPosition == position) {
                holder.container.setBackground(TurntableSettingDialog.this.getContext().getResources().getDrawable(R.drawable.turn_table_item_pressed));
                holder.goldText.setTextColor(TurntableSettingDialog.this.getContext().getResources().getColor(R.color.color_3e3e3e));
            } else {
                holder.container.setBackground(TurntableSettingDialog.this.getContext().getResources().getDrawable(R.drawable.shape_turn_table_item_normal));
                holder.goldText.setTextColor(TurntableSettingDialog.this.getContext().getResources().getColor(R.color.color_3e3e3e));
            }

        }

        /**
         * Looks up the fee text and its container once per row.
         */
        class TurntableItemHolder extends BaseViewHolder {
            TextView goldText;
            LinearLayout container;

            public TurntableItemHolder(View view) {
                super(view);
                goldText = view.findViewById(R.id.tv_turntable_item_gold); // 初始化itemView的各个控件
                container = view.findViewById(R.id.ll_turntable_item); // 初始化itemView的各个控件
            }
        }
    }
}
