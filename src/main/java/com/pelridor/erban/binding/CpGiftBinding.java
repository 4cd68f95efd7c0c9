/*
 * Abstract binding over a large layout that mixes gift, couple, love, room and SVGA sections under
 * one LinearLayout root. The constructor receives each view once and stores it in a final public
 * field, so view references never change after construction. Four protected variables start null
 * and are left for subclasses to assign and bind: an action handler from MemberFragment, a
 * MemberViewModel, a ListAdapter and a footer View.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.common.data.MemberViewModel;
import com.velnonex.live.member.vip.MemberFragment;

public abstract class CpGiftBinding extends ViewDataBinding {

    /**
     * Holds the MemberFragment action handler; nothing in this class assigns it, so it is null
     * until a subclass sets it.
     */
    protected MemberFragment.MemberActions giftItem;

    protected MemberViewModel userInfo;

    /**
     * Raw ListAdapter with no type arguments, so code reading it back gets no item type checks.
     */
    protected ListAdapter adapter;

    protected View footerView;

    public final LinearLayout layoutRoot;

    public final ConstraintLayout layoutGift;

    public final ConstraintLayout layoutCp;

    public final ConstraintLayout layoutLove;

    public final ConstraintLayout layoutRoom;

    public final ConstraintLayout layoutSvga;

    public final TextView tvTitle;

    public final LinearLayout layoutLeftInfo;

    public final LinearLayout layoutRightInfo;

    public final TextView tvTip;

    public final ProgressBar progressBar;

    public final SVGAImageView svgaAvatar;

    public final TextView tvNickLeft;

    public final TextView tvNickRight;

    public final TextView tvLoveDay;

    public final TextView tvLevel;

    public final TextView tvLevel2;

    public final TextView tvGiftCount;

    public final TextView tvGiftName;

    public final TextView tvPrice;

    public final TextView tvCount;

    public final TextView tvDesc;

    public final TextView tvTag;

    public final TextView tvHint;

    public final TextView tvStatus;

    public final TextView tvAmount;

    public final TextView tvUnit;

    public final TextView tvExtra;

    /**
     * Wraps a ViewStub whose layout is inflated lazily, so the view behind the proxy may not exist
     * yet when it is read.
     */
    public final ViewStubProxy observable;

    /**
     * Argument order must match the parameter list exactly because many neighbouring views share a
     * type: swapping two TextView arguments still compiles but puts text on the wrong view.
     * localFieldCount goes to ViewDataBinding to size its observable-field slots.
     */
    protected CpGiftBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout layoutRoot, ConstraintLayout layoutGift, ConstraintLayout layoutCp, ConstraintLayout layoutLove,
            ConstraintLayout layoutRoom, ConstraintLayout layoutSvga, TextView tvTitle, LinearLayout layoutLeftInfo,
            LinearLayout layoutRightInfo, TextView tvTip, ProgressBar progressBar, SVGAImageView svgaAvatar, TextView tvNickLeft,
            TextView tvNickRight, TextView tvLoveDay, TextView tvLevel, TextView tvLevel2, TextView tvGiftCount, TextView tvGiftName,
            TextView tvPrice, TextView tvCount, TextView tvDesc, TextView tvTag, TextView tvHint, TextView tvStatus, TextView tvAmount,
            TextView tvUnit, TextView tvExtra, ViewStubProxy observable) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutGift = layoutGift;
        this.layoutCp = layoutCp;
        this.layoutLove = layoutLove;
        this.layoutRoom = layoutRoom;
        this.layoutSvga = layoutSvga;
        this.tvTitle = tvTitle;
        this.layoutLeftInfo = layoutLeftInfo;
        this.layoutRightInfo = layoutRightInfo;
        this.tvTip = tvTip;
        this.progressBar = progressBar;
        this.svgaAvatar = svgaAvatar;
        this.tvNickLeft = tvNickLeft;
        this.tvNickRight = tvNickRight;
        this.tvLoveDay = tvLoveDay;
        this.tvLevel = tvLevel;
        this.tvLevel2 = tvLevel2;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftName = tvGiftName;
        this.tvPrice = tvPrice;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvTag = tvTag;
        this.tvHint = tvHint;
        this.tvStatus = tvStatus;
        this.tvAmount = tvAmount;
        this.tvUnit = tvUnit;
        this.tvExtra = tvExtra;
        this.observable = observable;
    }
}
