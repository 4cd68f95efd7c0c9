/*
 * Stand-in for the NetEase Yidun captcha (com.netease.nis.captcha.CaptchaListener): only the
 * listener interface is used; no captcha is shown here.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady(boolean ready);

    void onValidate(String result, String validate, String message);

    void onError(String message);

    void onCancel();

    void closeWindow();
}
