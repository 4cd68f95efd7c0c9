/*
 * Holds the views of a VIP-expired layout: two action texts, an icon, a header layout and two tip
 * texts. It also keeps a VipExpiredViewModel and a VipExpiredHandler variable. No setters are
 * declared here, so both variables stay null until a subclass assigns them. The views are passed
 * in once through the protected constructor and cannot be replaced.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredDialogFragment.VipExpiredHandler;

public abstract class VipExpiredBinding extends ViewDataBinding {

    public final TextView gotoOpenVip;

    public final TextView noOpenVip;

    public final ImageView ivVipIcon;

    public final ConstraintLayout layOpenVipHeader;

    public final TextView tvExpireTip;

    public final TextView tvDiscountTip;

    protected VipExpiredViewModel vipExpiredViewModel;

    protected VipExpiredHandler clickHandler;

    protected VipExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gotoOpenVip, TextView noOpenVip, ImageView ivVipIcon, ConstraintLayout layOpenVipHeader, TextView tvExpireTip, TextView tvDiscountTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotoOpenVip = gotoOpenVip;
        this.noOpenVip = noOpenVip;
        this.ivVipIcon = ivVipIcon;
        this.layOpenVipHeader = layOpenVipHeader;
        this.tvExpireTip = tvExpireTip;
        this.tvDiscountTip = tvDiscountTip;
    }
}
