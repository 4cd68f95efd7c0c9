package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.me.cp.CpDialogFragment;
import com.velnonex.live.ui.page.me.cp.CpViewModel;

/**
 * Holds the views of a two-sided panel. Each left view has a right counterpart of the same type.
 */
public abstract class CpInfoBinding3 extends ViewDataBinding {
    /**
     * mUi and mModel are not assigned in this class, and neither has a setter here.
     */
    protected CpDialogFragment.ClickProxy mUi;
    protected CpViewModel mModel;
    public final ConstraintLayout clRoot;

    public final ConstraintLayout clMain;

    public final RoundCornerProgressBar pbCp;

    /**
     * Plain spacers carry no content and serve only as layout anchors.
     */
    public final Space spaceTop;

    public final Space spaceBottom;

    public final ImageView ivLeftAvatar;

    public final ImageView ivRightAvatar;

    public final AppCompatImageView ivLeftLevel;

    public final AppCompatImageView ivRightLevel;

    public final ImageView ivLeftCar;

    public final ImageView ivRightCar;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final LinearLayout llBottom;

    public final LinearLayout llGift;

    public final LinearLayout llRanking;

    public final SVGAImageView svgaEffectLeft;

    public final SVGAImageView svgaEffectRight;

    public final TextView tvLeftName;

    public final TextView tvRightName;

    public final TextView tvCpValue;

    public final MarqueeTextView tvLeftGameName;

    public final TextView tvCpDays;

    public final TextView tvGiftName;

    public final TextView tvRanking;

    public final TextView tvCpIdentity;

    public final TextView tvCpBuildTime;

    public final MarqueeTextView tvRightGameName;

    /**
     * Twenty-eight views are passed positionally, and most left and right pairs share a type.
     * Swapping any same-typed pair, such as ivLeftAvatar and ivRightAvatar or the ten TextViews,
     * still compiles but binds the mirrored or wrong view. Keep this parameter list, the field
     * assignments and the subclass call in the same order.
     */
    protected CpInfoBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clMain, RoundCornerProgressBar pbCp, Space spaceTop, Space spaceBottom, ImageView ivLeftAvatar, ImageView ivRightAvatar,
                             AppCompatImageView ivLeftLevel, AppCompatImageView ivRightLevel, ImageView ivLeftCar, ImageView ivRightCar, ConstraintLayout layoutLeft, ConstraintLayout layoutRight, LinearLayout llBottom, LinearLayout llGift, LinearLayout llRanking,
                             SVGAImageView svgaEffectLeft, SVGAImageView svgaEffectRight, TextView tvLeftName, TextView tvRightName, TextView tvCpValue, MarqueeTextView tvLeftGameName, TextView tvCpDays, TextView tvGiftName, TextView tvRanking, TextView tvCpIdentity,
                             TextView tvCpBuildTime, MarqueeTextView tvRightGameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clMain = clMain;
        this.pbCp = pbCp;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivRightAvatar = ivRightAvatar;
        this.ivLeftLevel = ivLeftLevel;
        this.ivRightLevel = ivRightLevel;
        this.ivLeftCar = ivLeftCar;
        this.ivRightCar = ivRightCar;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.llBottom = llBottom;
        this.llGift = llGift;
        this.llRanking = llRanking;
        this.svgaEffectLeft = svgaEffectLeft;
        this.svgaEffectRight = svgaEffectRight;
        this.tvLeftName = tvLeftName;
        this.tvRightName = tvRightName;
        this.tvCpValue = tvCpValue;
        this.tvLeftGameName = tvLeftGameName;
        this.tvCpDays = tvCpDays;
        this.tvGiftName = tvGiftName;
        this.tvRanking = tvRanking;
        this.tvCpIdentity = tvCpIdentity;
        this.tvCpBuildTime = tvCpBuildTime;
        this.tvRightGameName = tvRightGameName;
    }
}
