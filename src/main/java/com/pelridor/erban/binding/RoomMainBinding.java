/*
 * Holds the views of a room screen layout as forty-six public final view fields and one
 * ViewStubProxy. It also keeps a protected click listener, fed by the abstract setClickListener
 * that a concrete subclass implements. The constructor forwards the binding component, root and id
 * to ViewDataBinding, then stores each remaining argument in its field exactly once. No reference
 * changes after construction. Subclasses must supply the views in the constructor's parameter
 * order, which differs throughout from the order the fields are declared in.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.room.avroom.widget.BottomView;
import com.vellador.xxm.room.jewelbox.RoomBoxEnergyView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.shehuan.niv.NiceImageView;
import com.velnonex.live.ui.widget.micro.MicroViewV2;
import com.velnonex.live.ui.widget.msg.MessageView;

public abstract class RoomMainBinding extends ViewDataBinding {
    public final ImageView avatarImage;

    /**
     * One of three NiceImageView fields. They arrive as consecutive constructor arguments right
     * after backImage, in numeric order.
     */
    public final NiceImageView avatarView1;

    public final NiceImageView avatarView2;

    public final NiceImageView avatarView3;

    public final ImageView backImage;

    public final ImageView badgeImage;

    /**
     * One of three SVGAImageView fields, each able to play SVGA animation files. The constructor
     * receives them together in the order gift, effect, banner.
     */
    public final SVGAImageView bannerSvga;

    public final BottomView bottomView;

    public final ImageView coverImage;

    /**
     * One of eight TextViews passed as a consecutive run in numeric order, just before badgeImage.
     * All eight share one type, so misordered arguments would compile and silently swap the
     * labels.
     */
    public final TextView countText1;

    public final TextView countText2;

    public final TextView countText3;

    public final TextView countText4;

    public final TextView countText5;

    public final TextView countText6;

    public final TextView countText7;

    public final TextView countText8;

    /**
     * One of two RelativeLayout fields. seatLayout and chatLayout reach the constructor apart,
     * each among ImageView arguments.
     */
    public final RelativeLayout seatLayout;

    public final ImageView giftImage;

    public final SVGAImageView giftSvga;

    public final ImageView iconImage;

    public final TextView onlineText;

    public final LinearLayout sideLayout;

    public final EditText inputEdit;

    public final LinearLayout layoutInput;

    public final ImageView emojiImage;

    /**
     * One of four ConstraintLayout fields. The constructor takes root, micro and panel near its
     * start, with the energy view between panel and bottom.
     */
    public final ConstraintLayout layoutBottom;

    public final ImageView frameImage;

    /**
     * A ConstraintLayout Guideline draws nothing. It is an anchor that sibling views in the same
     * constraint layout can be positioned against.
     */
    public final Guideline guideline;

    public final ImageView lockImage;

    /**
     * A RecyclerView shows no rows until code gives it a layout manager and an adapter, and this
     * class sets neither.
     */
    public final RecyclerView recyclerView;

    public final ConstraintLayout layoutRoot;

    public final ConstraintLayout layoutPanel;

    public final RoomBoxEnergyView energyView;

    public final MicroViewV2 microView;

    public final ConstraintLayout layoutMicro;

    public final LinearLayout layoutRecord;

    public final ImageView muteImage;

    public final SVGAImageView effectSvga;

    public final TextView nameText;

    public final TextView priceText;

    public final RelativeLayout chatLayout;

    public final TextView statusText;

    public final TextView titleText;

    /**
     * Wraps a ViewStub from the layout. The views inside exist only after the stub is inflated, so
     * callers check isInflated or wait for inflation before using getBinding or getRoot.
     */
    public final ViewStubProxy extraBinding;

    public final MessageView messageView;

    public final MarqueeTextView marqueeText;

    /**
     * Starts as null, and this class assigns it nowhere. Any value comes from a subclass's
     * setClickListener.
     */
    protected View.OnClickListener clickListener;

    /**
     * Every argument is stored without checks, so a null view stays null in its field for the life
     * of the binding. The order must match this list exactly.
     */
    protected RoomMainBinding(Object object, View view, int viewId,
                              BottomView bottomView,
                              ConstraintLayout layoutRoot,
                              ConstraintLayout layoutMicro,
                              ConstraintLayout layoutPanel,
                              RoomBoxEnergyView energyView,
                              ConstraintLayout layoutBottom,
                              Guideline guideline,
                              EditText inputEdit,
                              LinearLayout layoutInput,
                              TextView titleText,
                              ImageView coverImage,
                              LinearLayout layoutRecord,
                              ImageView iconImage,
                              ImageView avatarImage,
                              ImageView giftImage,
                              ImageView emojiImage,
                              RelativeLayout seatLayout,
                              ImageView lockImage,
                              ImageView muteImage,
                              RelativeLayout chatLayout,
                              LinearLayout sideLayout,
                              MessageView messageView,
                              MicroViewV2 microView,
                              RecyclerView recyclerView,
                              TextView onlineText,
                              ImageView backImage,
                              NiceImageView avatarView1,
                              NiceImageView avatarView2,
                              NiceImageView avatarView3,
                              ImageView frameImage,
                              SVGAImageView giftSvga,
                              SVGAImageView effectSvga,
                              SVGAImageView bannerSvga,
                              TextView nameText,
                              MarqueeTextView marqueeText,
                              TextView priceText,
                              TextView countText1,
                              TextView countText2,
                              TextView countText3,
                              TextView countText4,
                              TextView countText5,
                              TextView countText6,
                              TextView countText7,
                              TextView countText8,
                              ImageView badgeImage,
                              TextView statusText,
                              ViewStubProxy extraBinding) {
        super(object, view, viewId);
        this.bottomView = bottomView;
        this.layoutRoot = layoutRoot;
        this.layoutMicro = layoutMicro;
        this.layoutPanel = layoutPanel;
        this.energyView = energyView;
        this.layoutBottom = layoutBottom;
        this.guideline = guideline;
        this.inputEdit = inputEdit;
        this.layoutInput = layoutInput;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.layoutRecord = layoutRecord;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.giftImage = giftImage;
        this.emojiImage = emojiImage;
        this.seatLayout = seatLayout;
        this.lockImage = lockImage;
        this.muteImage = muteImage;
        this.chatLayout = chatLayout;
        this.sideLayout = sideLayout;
        this.messageView = messageView;
        this.microView = microView;
        this.recyclerView = recyclerView;
        this.onlineText = onlineText;
        this.backImage = backImage;
        this.avatarView1 = avatarView1;
        this.avatarView2 = avatarView2;
        this.avatarView3 = avatarView3;
        this.frameImage = frameImage;
        this.giftSvga = giftSvga;
        this.effectSvga = effectSvga;
        this.bannerSvga = bannerSvga;
        this.nameText = nameText;
        this.marqueeText = marqueeText;
        this.priceText = priceText;
        this.countText1 = countText1;
        this.countText2 = countText2;
        this.countText3 = countText3;
        this.countText4 = countText4;
        this.countText5 = countText5;
        this.countText6 = countText6;
        this.countText7 = countText7;
        this.countText8 = countText8;
        this.badgeImage = badgeImage;
        this.statusText = statusText;
        this.extraBinding = extraBinding;
    }

    /**
     * Being abstract, each concrete binding decides whether storing the listener also marks the
     * binding dirty and schedules a rebind, as RecordBinding's version does.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
