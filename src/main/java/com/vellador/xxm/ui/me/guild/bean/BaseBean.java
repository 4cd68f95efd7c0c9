package com.vellador.xxm.ui.me.guild.bean;

/** The backend's answer envelope without data: code 200 is success, message explains a refusal. */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
