/*
 * Value holder for one activity result, keeping the request code, result code and returned Intent
 * given to the constructor, with no setters.
 */
package com.vellador.xxm.ui.wallet.data;

import android.content.Intent;

public class ActivityResultBean {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ActivityResultBean(int requestCode, int resultCode, Intent data) {
        super();
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return requestCode;
    }
}
