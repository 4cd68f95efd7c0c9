/*
 * Copies four required views from a source view into fields of a SquareFragment, then nulls those
 * fields again when unbind is called.
 */
package com.vellador.xxm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.erban.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error.
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", PublicMessageView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
    target.mInputSend = Utils.findRequiredViewAsType(source, R.id.input_send, "field 'mInputSend'", TextView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends, "field 'ivInvite'", ImageView.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // Fails on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views.
    target.mMessageView = null;
    target.mInputEdit = null;
    target.mInputSend = null;
    target.ivInvite = null;
  }
}
