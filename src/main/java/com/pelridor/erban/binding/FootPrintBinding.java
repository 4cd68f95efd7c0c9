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

/**
 * Data binding base for a footprint item. The view fields are set once, and footPrint is the bound
 * data variable.
 */
public abstract class FootPrintBinding extends ViewDataBinding {

    public final NiceImageView niceImage;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final GifImageView gifImage;

    public final ImageView imageView4;

    public final CustomRoundAngleImageView roundAngleImage;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final ImageView imageView7;

    public final ImageView imageView8;

    public final ConstraintLayout constraintLayout;

    public final RelativeLayout relativeLayout;

    public final LinearLayout linearLayout;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * Written only through setFootPrint in a subclass.
     */
    protected FootPrintBean footPrint;

    /**
     * Parameters are positional and include runs of ImageViews and TextViews of the same type. Any
     * reorder must be mirrored in the subclass call, because a swap still compiles but wires views
     * to the wrong fields.
     */
    protected FootPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, NiceImageView niceImage, ImageView imageView1, ImageView imageView2, ImageView imageView3, GifImageView gifImage, ImageView imageView4, CustomRoundAngleImageView roundAngleImage, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.niceImage = niceImage;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.gifImage = gifImage;
        this.imageView4 = imageView4;
        this.roundAngleImage = roundAngleImage;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    public abstract void setFootPrint(FootPrintBean footPrint);
}
