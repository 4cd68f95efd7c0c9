/*
 * Holds typed references to a two-sided layout: an avatar, a heart icon and a name for the left
 * side and the right side, plus day and level texts. The protected constructor stores each view
 * once, and the data object shown sits in the mCpInfo slot, which starts null.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.me.cp.CpInfoBean;

public abstract class CpInfoViewBinding extends ViewDataBinding {

    public final ImageView ivAvatarLeft;
    public final ImageView ivAvatarRight;
    public final ImageView ivHeartLeft;
    public final ImageView ivHeartRight;
    public final TextView tvNameLeft;
    public final TextView tvNameRight;
    public final TextView tvDays;
    public final TextView tvLevel;

    /**
     * Four ImageView and four TextView arguments arrive in a fixed order, so swapping a left view
     * with a right one still compiles but mirrors the layout.
     */
    protected CpInfoViewBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView ivAvatarLeft, ImageView ivAvatarRight, ImageView ivHeartLeft, ImageView ivHeartRight, TextView tvNameLeft, TextView tvNameRight, TextView tvDays,
        TextView tvLevel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatarLeft = ivAvatarLeft;
        this.ivAvatarRight = ivAvatarRight;
        this.ivHeartLeft = ivHeartLeft;
        this.ivHeartRight = ivHeartRight;
        this.tvNameLeft = tvNameLeft;
        this.tvNameRight = tvNameRight;
        this.tvDays = tvDays;
        this.tvLevel = tvLevel;
    }

    /**
     * This slot is not written by this class; until a subclass sets it, it stays null.
     */
    protected CpInfoBean mCpInfo;
}
