/*
 * Declares typed references to the views of a dialog layout, holding title, subtitle, tip, time
 * and cancel texts, a close icon, header and cover images and a content container. It also keeps
 * protected slots for an ActivityViewModel and a click proxy. The class is abstract, so a subclass
 * has to locate the views, pass them to the constructor and make use of the two variables.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.shehuan.niv.NiceImageView;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.ActivityViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.NewUserActivityDialog;

public abstract class ActivityDialogBinding extends ViewDataBinding {

    public final TextView cancelText;

    public final ImageView closeIcon;

    public final CustomRoundAngleImageView headerImage;

    public final NiceImageView coverImage;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleText;

    public final TextView tipText;

    public final TextView timeText;

    public final TextView titleText;

    protected ActivityViewModel mViewModel;

    protected NewUserActivityDialog.ClickProxy mPresenter;

    /**
     * Views arrive in a fixed order after the three ViewDataBinding arguments. Four of them are
     * TextViews, so passing those in the wrong order still compiles but wires the wrong fields.
     */
    protected ActivityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelText, ImageView closeIcon, CustomRoundAngleImageView headerImage,
            NiceImageView coverImage, ConstraintLayout contentLayout, TextView subtitleText,
            TextView tipText, TextView timeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.closeIcon = closeIcon;
        this.headerImage = headerImage;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
