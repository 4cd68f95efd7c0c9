/*
 * Dialog fragment shown after a number has been given, bound to fragment_number_dialog with the
 * activity's MallViewModel and a DialogActions instance as the click variable. On resume it reads
 * the reward record from the view model, sets three level icons, and writes the time and both IDs
 * back into view model fields for the layout to show. Confirm and cancel are reported through an
 * optional Callback, while closing goes through a separate dismiss action.
 */
package com.velnonex.live.dialog.number;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.InfoPanelBinding;
import com.velnonex.live.data.bean.mall.NumberGiveRecordBean;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.base.BindingConfig;

/**
 * 赠送靓号成功的弹窗
 */
public class NumberGiveDialog extends BaseMvpDialogFragment {

    /**
     * Set by setCallback and may stay null, in which case confirm and cancel clicks do nothing.
     */
    Callback callback;
    private String firstParam;
    private String secondParam;
    private MallViewModel viewModel2;


    public NumberGiveDialog() {
        // Required empty public constructor
    }

    @Override
    protected BindingConfig getViewConfig() {
        // The layout is bound to whatever viewModel2 holds when the base class asks for this
        // config. viewModel2 is assigned in initView.
        return new BindingConfig(R.layout.fragment_number_dialog, viewModel2)
                .addBindingVariable(BR.click, new DialogActions());
    }

    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected void initView() {
        viewModel2 = getActivityViewModel(MallViewModel.class);
    }

    public class DialogActions {
        /**
         * Neither onConfirm nor onCancel dismisses the dialog; closing is left to dismissDialog or
         * to the callback's owner.
         */
        public void onConfirm() {
            if (callback != null) {
                callback.onConfirm();
            }
        }
        public void dismissDialog() {
            NumberGiveDialog.this.dismiss();
        }

        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no record yet nothing is updated, so the fields keep their earlier values.
        NumberGiveRecordBean rb = viewModel2.rewardRecords.getValue();
        if (rb == null) {
            return;
        }
        InfoPanelBinding binding = (InfoPanelBinding) getBinding();
        // All three icons show the same level, taken from the record.
        UserInfoViewHelper.INSTANCE.setErbanNoLevel(binding.icon7, rb.getErbanNoLevel());
        UserInfoViewHelper.INSTANCE.setErbanNoLevel(binding.icon8, rb.getErbanNoLevel());
        UserInfoViewHelper.INSTANCE.setErbanNoLevel(binding.icon9, rb.getErbanNoLevel());
        String timeStr = TimeUtil.getDateFormat(rb.getCreateTime());
        // The texts are written into view model LiveData rather than into the views, so they reach
        // the screen through the layout bindings. For example, number 888 shows as ID:888.
        viewModel2.giveId.setValue(timeStr+" "+getString(R.string.shop_send));
        viewModel2.giveName.setValue("ID:"+rb.getLibraryErbanNo());
        viewModel2.giveTip.setValue("ID:"+rb.getErbanNo());
    }

    /**
     * Receives the dialog's confirm and cancel clicks.
     */
    public interface Callback {
        void onCancel();

        void onConfirm();
    }
}
