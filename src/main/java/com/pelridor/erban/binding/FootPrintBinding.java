/*
 * Holds typed references to the views of a footprint item layout together with the FootPrintBean
 * it shows. A subclass resolves the views and passes them to the protected constructor, and
 * implements setFootPrint to store the bean and refresh the views from it. The twenty view fields
 * are final, so the set of widgets is fixed for the life of the binding. Only the footPrint
 * variable can change afterwards, through the setter. The view fields are public, so callers reach
 * widgets directly instead of looking them up by id.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.shehuan.niv.NiceImageView;
import com.velnonex.live.data.bean.FootPrintBean;

import pl.droidsonroids.gif.GifImageView;

public abstract class FootPrintBinding extends ViewDataBinding {

    public final NiceImageView niceImage;

    public final ImageView flagImage;

    public final ImageView userTypeIcon;

    public final ImageView roomLabel;

    public final GifImageView gifImage;

    public final ImageView turnplateIcon;

    public final CustomRoundAngleImageView roundAngleImage;

    public final ImageView pkView;

    public final ImageView ludoView;

    public final ImageView treasureBox;

    public final ImageView imageView8;

    public final ConstraintLayout constraintLayout;

    public final RelativeLayout relativeLayout;

    public final LinearLayout linearLayout;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView medalText;

    /**
     * Bound data variable; it stays null until a subclass assigns it through setFootPrint.
     */
    protected FootPrintBean footPrint;

    /**
     * Protected, so only subclasses call it. The super call registers the root view and the number
     * of observable local fields to track, and then each view reference is stored exactly once.
     */
    protected FootPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, NiceImageView niceImage, ImageView flagImage, ImageView userTypeIcon, ImageView roomLabel, GifImageView gifImage, ImageView turnplateIcon, CustomRoundAngleImageView roundAngleImage, ImageView pkView, ImageView ludoView, ImageView treasureBox, ImageView imageView8, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView medalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.niceImage = niceImage;
        this.flagImage = flagImage;
        this.userTypeIcon = userTypeIcon;
        this.roomLabel = roomLabel;
        this.gifImage = gifImage;
        this.turnplateIcon = turnplateIcon;
        this.roundAngleImage = roundAngleImage;
        this.pkView = pkView;
        this.ludoView = ludoView;
        this.treasureBox = treasureBox;
        this.imageView8 = imageView8;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.medalText = medalText;
    }

    /**
     * Abstract so that each subclass decides how the new bean is stored and when the views are
     * refreshed from it.
     */
    public abstract void setFootPrint(FootPrintBean footPrint);
}
