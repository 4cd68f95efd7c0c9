/*
 * Dialog listener tied to one ReportActivity: confirming calls ReportActivity.finishReport on that
 * activity, while cancelling hands this listener itself, not the activity, to
 * DialogCallbackHelper.dispatchAction.
 */
package com.velnonex.live.ui.page.report;

import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;

public final class ReportConfirmCallback implements DialogManager.ConfirmListener {
    public final ReportActivity activity;

    public ReportConfirmCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ReportActivity.finishReport(this.activity);
    }

    @Override
    public void onCancel() {
        DialogCallbackHelper.dispatchAction(this);
    }
}
