/*
 * Abstract base binding for a room screen: it holds final references to the screen's views, the
 * binding of an included header layout and a proxy for a lazily inflated error stub, all received
 * once in the constructor. It also declares two protected variables, a RoomMainViewModel and a
 * RoomFragment.ClickProxy, which a concrete subclass sets and binds; this class itself reads
 * neither and updates no view.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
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
import com.vellador.xxm.room.avroom.widget.GiftV2View;
import com.vellador.xxm.room.jewelbox.RoomBoxEnergyView;
import com.hncxco.library_ui.widget.NoMemoryLeakEditText;
import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;
import com.velnonex.live.ui.widget.CusWebView;
import com.velnonex.live.ui.widget.micro.MicroViewV2;
import com.velnonex.live.ui.widget.msg.MessageView;
import com.youth.banner.Banner;

public abstract class RoomFragmentBinding extends ViewDataBinding {
    /**
     * A carousel view from the com.youth.banner library.
     */
    public final Banner banner;

    public final BottomView bottomView;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout giftLayout;

    public final ConstraintLayout roomLayout;

    public final CusWebView webView;

    public final RoomBoxEnergyView energyView;

    public final ConstraintLayout micLayout;

    public final GiftV2View giftView;

    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing itself.
     */
    public final Guideline guideline;

    /**
     * Despite its name, this field holds a FragmentRoomHeaderBinding binding object, not a view model.
     */
    public final FragmentRoomHeaderBinding micViewModel;

    public final NoMemoryLeakEditText messageInput;

    public final LinearLayout bottomLayout;

    public final TextView tipText;

    public final ImageView ivEmoji;

    public final ImageView ivGift;

    public final LinearLayout llGame;

    public final ImageView ivMusic;

    public final ImageView ivRedPacket;

    public final ImageView ivLudo;

    public final ImageView ivMore;

    public final ImageView ivShare;

    public final ImageView ivClose;

    public final SVGAImageView giftAnimView;

    public final ImageView ivNotice;

    public final LinearLayout llMicBottom;

    public final FrameLayout flContainer;

    public final RelativeLayout rlTop;

    public final LinearLayout llLeft;

    public final LinearLayout llRight;

    public final LinearLayout llTools;

    public final MessageView messageView;

    public final MicroViewV2 microView;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlBanner;

    public final TextView tvOnline;

    /**
     * Views from the SVGA player library, which play SVGA animations.
     */
    public final SVGAImageView svgaOne;

    public final SVGAImageView svgaTwo;

    public final SVGAImageView svgaThree;

    public final TextView tvInfo1;

    public final TextView tvInfo2;

    public final TextView tvInfo3;

    public final TextView tvInfo4;

    public final TextView tvInfo5;

    public final TextView tvInfo6;

    public final TextView tvInfo7;

    public final TextView tvInfo8;

    public final TextView tvInfo9;

    public final ImageView ivBadge;

    public final TextView tvBadge;

    /**
     * The proxy's getRoot and getBinding stay null until the stub is inflated, so callers must
     * check before using them.
     */
    public final ViewStubProxy errorViewStub;

    /**
     * Protected so the concrete subclass's setters and executeBindings can write and read them;
     * both stay null until set.
     */
    protected RoomMainViewModel viewModel;
    protected RoomFragment.ClickProxy eventHandler;

    /**
     * The subclass passes the mapped views in exactly this parameter order. Swapping two
     * parameters of the same type, such as the nine tvInfo text views or the many ImageViews,
     * still compiles but stores each view in the wrong field.
     */
    protected RoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner,
            BottomView bottomView, ConstraintLayout contentLayout, RelativeLayout giftLayout,
            ConstraintLayout roomLayout, CusWebView webView, RoomBoxEnergyView energyView, ConstraintLayout micLayout,
            GiftV2View giftView, Guideline guideline, FragmentRoomHeaderBinding micViewModel,
            NoMemoryLeakEditText messageInput, LinearLayout bottomLayout, TextView tipText, ImageView ivEmoji,
            ImageView ivGift, LinearLayout llGame, ImageView ivMusic, ImageView ivRedPacket, ImageView ivLudo,
            ImageView ivMore, ImageView ivShare, ImageView ivClose, SVGAImageView giftAnimView, ImageView ivNotice,
            LinearLayout llMicBottom, FrameLayout flContainer, RelativeLayout rlTop, LinearLayout llLeft,
            LinearLayout llRight, LinearLayout llTools, MessageView messageView, MicroViewV2 microView,
            RecyclerView recyclerView, RelativeLayout rlBanner, TextView tvOnline, SVGAImageView svgaOne,
            SVGAImageView svgaTwo, SVGAImageView svgaThree, TextView tvInfo1, TextView tvInfo2,
            TextView tvInfo3, TextView tvInfo4, TextView tvInfo5, TextView tvInfo6, TextView tvInfo7,
            TextView tvInfo8, TextView tvInfo9, ImageView ivBadge, TextView tvBadge,
            ViewStubProxy errorViewStub) {
        // _localFieldCount is passed through as the number of observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bottomView = bottomView;
        this.contentLayout = contentLayout;
        this.giftLayout = giftLayout;
        this.roomLayout = roomLayout;
        this.webView = webView;
        this.energyView = energyView;
        this.micLayout = micLayout;
        this.giftView = giftView;
        this.guideline = guideline;
        // The included layout's binding, kept so that its views and variables are reached through
        // it rather than through fields here.
        this.micViewModel = micViewModel;
        this.messageInput = messageInput;
        this.bottomLayout = bottomLayout;
        this.tipText = tipText;
        this.ivEmoji = ivEmoji;
        this.ivGift = ivGift;
        this.llGame = llGame;
        this.ivMusic = ivMusic;
        this.ivRedPacket = ivRedPacket;
        this.ivLudo = ivLudo;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivClose = ivClose;
        this.giftAnimView = giftAnimView;
        this.ivNotice = ivNotice;
        this.llMicBottom = llMicBottom;
        this.flContainer = flContainer;
        this.rlTop = rlTop;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.llTools = llTools;
        this.messageView = messageView;
        this.microView = microView;
        this.recyclerView = recyclerView;
        this.rlBanner = rlBanner;
        this.tvOnline = tvOnline;
        this.svgaOne = svgaOne;
        this.svgaTwo = svgaTwo;
        this.svgaThree = svgaThree;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvInfo3 = tvInfo3;
        this.tvInfo4 = tvInfo4;
        this.tvInfo5 = tvInfo5;
        this.tvInfo6 = tvInfo6;
        this.tvInfo7 = tvInfo7;
        this.tvInfo8 = tvInfo8;
        this.tvInfo9 = tvInfo9;
        this.ivBadge = ivBadge;
        this.tvBadge = tvBadge;
        this.errorViewStub = errorViewStub;
    }
}
