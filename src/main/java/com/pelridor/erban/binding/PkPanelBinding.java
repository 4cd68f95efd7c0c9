/*
 * Declares typed references to the views of a panel layout: a card, a horizontal scroll view,
 * twelve buttons and three labels. The buttons are split into four ImageViews and eight TextViews.
 * It also keeps protected slots for two view models, a click proxy and an int position. Being
 * abstract, it leaves finding the views and using the variables to a subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.room.pk.RoomPkSelGiftFragment;
import com.velnonex.live.ui.page.room.pk.RoomPkSelGiftViewModel;
import com.velnonex.live.ui.page.room.pk.RoomPkShareViewModel;

public abstract class PkPanelBinding extends ViewDataBinding {

    public final CardView cardView;

    public final HorizontalScrollView scrollView;

    public final ImageView btn1, btn2, btn3, btn4;

    public final TextView btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, txtCountDown, txtPk, txtUserId;

    protected RoomPkSelGiftViewModel mPkState;

    protected RoomPkShareViewModel mPkViewModel;

    protected RoomPkSelGiftFragment.ClickProxy mPkPresenter;

    /**
     * A plain int, so it reads 0 until a subclass assigns it.
     */
    protected int mPkPosition;

    /**
     * Views must be passed in parameter order. btn5 through btn12 and the three labels all share
     * the TextView type, so a shifted argument still compiles and silently binds the wrong field.
     */
    protected PkPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, HorizontalScrollView scrollView,
            ImageView btn1, ImageView btn2, ImageView btn3, ImageView btn4, TextView btn5,
            TextView btn6, TextView btn7, TextView btn8, TextView btn9, TextView btn10,
            TextView btn11, TextView btn12, TextView txtCountDown, TextView txtPk,
            TextView txtUserId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.scrollView = scrollView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btn10 = btn10;
        this.btn11 = btn11;
        this.btn12 = btn12;
        this.txtCountDown = txtCountDown;
        this.txtPk = txtPk;
        this.txtUserId = txtUserId;
    }
}
