/*
 * Event carrying an int and an optional View, posted through an event bus. The int is named as a
 * visitor count, but PrivateChatDialog also uses it to carry the plain code 110.
 */
package com.netease.nim.uikit.session.event;

import android.view.View;

public class MessageFragmentEvent {

    private int newVisitorNum;//新访客数量
    private View view;

    public MessageFragmentEvent(int newVisitorNum, View view) {
        this.newVisitorNum = newVisitorNum;
        this.view = view;
    }

    public int getMessage() {
        return this.newVisitorNum;//newVisitorNum
    }

    public View getView() {
        return view;
    }

    public MessageFragmentEvent(int newVisitorNum) {
        this.newVisitorNum = newVisitorNum;
    }

    /**
     * Leaves the count at 0 and the view null.
     */
    public MessageFragmentEvent() {
        newVisitorNum = newVisitorNum;
    }

    public void setMessage(int newVisitorNum) {
        this.newVisitorNum = newVisitorNum;
    }

    public void setView(View view) {
        this.view = view;
    }
}
