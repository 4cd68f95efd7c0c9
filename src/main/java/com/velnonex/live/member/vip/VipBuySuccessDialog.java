/*
 * Shows the purchase-success dialog for a membership level, bound to the activity-wide
 * MiscViewModel. When newInstance arguments are given, they overwrite the model's level, name and
 * subTitle; without arguments, the dialog shows whatever the caller last wrote there. The level is
 * turned into a VipLevelEnum in onViewCreated, and its big SVGA plays on each resume. The close
 * handler dismisses the dialog.
 */
package com.velnonex.live.member.vip;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.VipBuySuccessBinding;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelKt;

public class VipBuySuccessDialog extends BaseMvpDialogFragment {

    private MiscViewModel vipViewModel;

    private VipBuySuccessBinding binding4;
    private SvgaAnimHelper imageLoader;
    private VipLevelEnum vipLevel;

    /**
     * The level is stored as an int under "vipLevel", unlike VipRightDetailDialog, which stores
     * the enum.
     */
    public static VipBuySuccessDialog newInstance(int mid, String content, String tip) {

        Bundle args = new Bundle();
        args.putInt("vipLevel", mid);
        args.putString("rightNum", content);
        args.putString("title", tip);

        VipBuySuccessDialog fragment = new VipBuySuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BindingConfig getViewConfig() {

        return new BindingConfig(R.layout.fragment_vip_buy_success, vipViewModel)
                .addBindingVariable(BR.click, new BuySuccessCloseHandler());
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
        vipViewModel = getActivityViewModel(MiscViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.playAssetAnim(binding4.svgaView,
                vipLevel.getDisplayBigSVGA(), 999);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageLoader = SvgaAnimHelper.getInstance(getActivity());
        binding4 = (VipBuySuccessBinding) getBinding();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Arguments win over values already in the shared model, and a missing key writes 0 or
            // null.
            vipViewModel.level.setValue(bundle.getInt("vipLevel"));
            vipViewModel.name.setValue(bundle.getString("rightNum"));

            vipViewModel.subTitle.setValue(bundle.getString("title"));
        }
        // The enum comes from the model's level, whether it was set from the arguments or by the
        // caller, and onResume needs it.
        vipLevel = VipLevelKt.findVipLevel(vipViewModel.level.getValue());
    }

    /**
     * Bound as the layout's click target.
     */
    public class BuySuccessCloseHandler {
        public void onClose() {
            dismiss();
        }
    }
}
