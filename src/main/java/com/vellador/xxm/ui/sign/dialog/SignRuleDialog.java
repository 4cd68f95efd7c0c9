/*
 * Shows the static sign-in rules layout in a dialog that wraps its content height; convertView
 * binds nothing.
 */
package com.vellador.xxm.ui.sign.dialog;

import com.hncxco.library_ui.widget.ViewHolder;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.pelridor.erban.R;

public class SignRuleDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in_rule;
    }

    // -2 = WRAP_CONTENT
    @Override
    protected int getDialogHeight() {
        return -2;
    }

    @Override
    public void convertView(ViewHolder holder) {

    }
}
