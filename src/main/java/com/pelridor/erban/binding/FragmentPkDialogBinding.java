/*
 * Holds the PK panel's views as public final fields, plus the handler and room view model that
 * FragmentPkDialogBindingImpl stores and reads during binding and clicks.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;
import com.velnonex.live.ui.page.room.pk.pkdialog.PkPopupWindow.PkEventHandler;
import com.velnonex.live.ui.widget.PkEnergyView;

/**
 * Base of the PK dialog binding (fragment_pk_dialog): the two sides of a PK with their avatars,
 * names, ids and scores, the energy bar, and the handler and room view model it is bound to.
 */
public abstract class FragmentPkDialogBinding extends ViewDataBinding {

    public final SVGAImageView mReceiverVggView;

    public final ConstraintLayout clContainer;

    /**
     * A ConstraintLayout Group, so its visibility applies to every view it references. The Impl
     * shows it only when the receiver nick is non-null.
     */
    public final Group mReceiverGroup;

    public final ImageView mWaitingAvatar;

    public final ImageView mCancelIcon;

    public final ImageView ivPkGiftLeft;

    public final ImageView ivPkGiftRight;

    public final ImageView mCreatorAvatar;

    public final ImageView mReceiverAvatar;

    public final LinearLayout ll;

    public final PkEnergyView mEnergyView;

    /**
     * The Impl shows this view only when the creator uid equals the Long observed in slot 2.
     */
    public final TextView mCloseText;

    public final TextView mWaitingNick;

    public final TextView mCreatorId;

    public final TextView mCreatorNick;

    public final TextView mReceiverId;

    public final TextView mReceiverNick;

    public final TextView mStatusText;

    public final TextView mWaitingStatusText;

    /**
     * Written by the Impl's setPkEventHandler and read only when a click arrives, so replacing it
     * takes effect without a rebind.
     */
    protected PkEventHandler pkEventHandler;

    /**
     * The source of every bound value. When it is null, the texts, urls and flags fall back to
     * null, false or 0.
     */
    protected RoomMainViewModel roomViewModel;

    /**
     * The arguments are positional. Six ImageViews and eight TextViews share types, so a swapped
     * argument still compiles but binds the wrong view. Keep the subclass call in this order.
     */
    protected FragmentPkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SVGAImageView mReceiverVggView, ConstraintLayout clContainer, Group mReceiverGroup,
            ImageView mWaitingAvatar, ImageView mCancelIcon, ImageView ivPkGiftLeft, ImageView ivPkGiftRight,
            ImageView mCreatorAvatar, ImageView mReceiverAvatar, LinearLayout ll, PkEnergyView mEnergyView,
            TextView mCloseText, TextView mWaitingNick, TextView mCreatorId, TextView mCreatorNick,
            TextView mReceiverId, TextView mReceiverNick, TextView mStatusText, TextView mWaitingStatusText) {
        // The count is the number of observed slots the subclass registers, which is 4 in the
        // Impl, and it must match that class's onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.mReceiverVggView = mReceiverVggView;
        this.clContainer = clContainer;
        this.mReceiverGroup = mReceiverGroup;
        this.mWaitingAvatar = mWaitingAvatar;
        this.mCancelIcon = mCancelIcon;
        this.ivPkGiftLeft = ivPkGiftLeft;
        this.ivPkGiftRight = ivPkGiftRight;
        this.mCreatorAvatar = mCreatorAvatar;
        this.mReceiverAvatar = mReceiverAvatar;
        this.ll = ll;
        this.mEnergyView = mEnergyView;
        this.mCloseText = mCloseText;
        this.mWaitingNick = mWaitingNick;
        this.mCreatorId = mCreatorId;
        this.mCreatorNick = mCreatorNick;
        this.mReceiverId = mReceiverId;
        this.mReceiverNick = mReceiverNick;
        this.mStatusText = mStatusText;
        this.mWaitingStatusText = mWaitingStatusText;
    }
}
