package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredDialogFragment.VipExpiredHandler;

/**
 * Data binding base for the VIP expired dialog. It holds its views, a view model variable and a
 * click handler variable.
 */
public abstract class VipExpiredBinding extends ViewDataBinding {

    public final TextView textView1;

    public final TextView textView2;

    public final ImageView imageView;

    public final ConstraintLayout constraintLayout;

    public final TextView textView3;

    public final TextView textView4;

    protected VipExpiredViewModel vipExpiredViewModel;

    protected VipExpiredHandler clickHandler;

    /**
     * Positional parameters; the four TextViews must stay in the same order as the subclass passes
     * them.
     */
    protected VipExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView1, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
}
