/*
 * Abstract binding holder for a two-sided dialog layout. A left and a right column each carry an
 * avatar, badge, frame, SVGA view, name text and marquee text, and a progress bar and date, day,
 * level, rank, tip and build-time texts sit between them. The constructor fixes all 28 view
 * references once, after the superclass constructor has run. mUi and mModel hold a ClickProxy and
 * a CpViewModel, and nothing in this class assigns them.
 */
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

public abstract class FragmentMyCpDialogV2Binding extends ViewDataBinding {
    /**
     * Both start null and have no setter in this class, so only a subclass or code in this package
     * can give them values.
     */
    protected CpDialogFragment.ClickProxy mUi;
    protected CpViewModel mModel;
    public final ConstraintLayout clRoot;

    public final ConstraintLayout clMain;

    public final RoundCornerProgressBar progressCp;

    public final Space spaceTop;

    public final Space spaceBottom;

    public final ImageView ivLeftAvatar;

    public final ImageView ivRightAvatar;

    /**
     * The badges are typed AppCompatImageView, so their constructor parameters reject a plain
     * ImageView even though the avatar and frame slots take one.
     */
    public final AppCompatImageView ivLeftBadge;

    public final AppCompatImageView ivRightBadge;

    public final ImageView ivLeftFrame;

    public final ImageView ivRightFrame;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final LinearLayout llBottom;

    public final LinearLayout llGift;

    public final LinearLayout llRanking;

    /**
     * One SVGA animation view per side, each played through the svgaplayer library.
     */
    public final SVGAImageView svgaUserLeft;

    public final SVGAImageView svgaUserRight;

    public final TextView tvLeftName;

    public final TextView tvRightName;

    public final TextView tvDate;

    public final MarqueeTextView marqueeLeft;

    public final TextView tvDays;

    public final TextView tvLevel;

    public final TextView tvRank;

    public final TextView tvTip;

    public final TextView tvCpBuildTime;

    public final MarqueeTextView marqueeRight;

    /**
     * The order is positional. The left/right pairs share types (ImageView, AppCompatImageView,
     * SVGAImageView, TextView, MarqueeTextView), so swapping two of them compiles but mirrors the
     * sides on screen.
     */
    protected FragmentMyCpDialogV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clMain, RoundCornerProgressBar progressCp, Space spaceTop, Space spaceBottom, ImageView ivLeftAvatar, ImageView ivRightAvatar,
                             AppCompatImageView ivLeftBadge, AppCompatImageView ivRightBadge, ImageView ivLeftFrame, ImageView ivRightFrame, ConstraintLayout layoutLeft, ConstraintLayout layoutRight, LinearLayout llBottom, LinearLayout llGift, LinearLayout llRanking,
                             SVGAImageView svgaUserLeft, SVGAImageView svgaUserRight, TextView tvLeftName, TextView tvRightName, TextView tvDate, MarqueeTextView marqueeLeft, TextView tvDays, TextView tvLevel, TextView tvRank, TextView tvTip,
                             TextView tvCpBuildTime, MarqueeTextView marqueeRight) {
        // Java requires the super call first: ViewDataBinding records the component, root and
        // local field count before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clMain = clMain;
        this.progressCp = progressCp;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivRightAvatar = ivRightAvatar;
        this.ivLeftBadge = ivLeftBadge;
        this.ivRightBadge = ivRightBadge;
        this.ivLeftFrame = ivLeftFrame;
        this.ivRightFrame = ivRightFrame;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.llBottom = llBottom;
        this.llGift = llGift;
        this.llRanking = llRanking;
        this.svgaUserLeft = svgaUserLeft;
        this.svgaUserRight = svgaUserRight;
        this.tvLeftName = tvLeftName;
        this.tvRightName = tvRightName;
        this.tvDate = tvDate;
        this.marqueeLeft = marqueeLeft;
        this.tvDays = tvDays;
        this.tvLevel = tvLevel;
        this.tvRank = tvRank;
        this.tvTip = tvTip;
        this.tvCpBuildTime = tvCpBuildTime;
        this.marqueeRight = marqueeRight;
    }
}
