/*
 * Shows the detail of one membership right in a dialog bound to the activity-wide MiscViewModel,
 * whose message, subTitle, hint and content MemberFragment fills before showing it. The level enum
 * comes from the arguments in onCreate. The window background is made transparent in loadData, and
 * the close handler dismisses the dialog.
 */
package com.velnonex.live.member.vip;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.VipBenefitBinding;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;

public class VipRightDetailDialog extends BaseMvpDialogFragment {

    private MiscViewModel vipViewModel;
    private VipBenefitBinding binding3;
    private VipLevelEnum vipLevel;

    public static VipRightDetailDialog newInstance(VipLevelEnum vipLevel) {

        Bundle args = new Bundle();
        // onCreate reads the enum back under this key, so the dialog needs to be built through
        // newInstance.
        args.putSerializable("vipLevel", vipLevel);

        VipRightDetailDialog fragment = new VipRightDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BindingConfig getViewConfig() {
        return new BindingConfig(R.layout.fragment_vip_item, vipViewModel)
                .addBindingVariable(BR.click, new DetailCloseHandler());
    }

    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

    }

    @Override
    protected void initView() {
        vipViewModel = getActivityViewModel(MiscViewModel.class);
        // Logs the hint, which holds the right's image.
        LogUtils.log("pageLevel--查看详情", vipViewModel.hint.getValue());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vipLevel = (VipLevelEnum)
                getArguments().getSerializable("vipLevel");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The typed binding is taken on resume, once the view exists.
        binding3 = (VipBenefitBinding) getBinding();
    }

    public class DetailCloseHandler {
        public void onClose() {
            dismiss();
        }
    }
}
