/*
 * Plays a one-shot countdown animation for a jewel box over the full screen and, when it ends,
 * replaces itself with a GetJewelBoxDialog. onCreate binds the SVGA view, styles the window,
 * creates the shared parser and starts the animation named after boxType. playSvgaAnimation
 * decodes that asset and inserts the sender avatar when one is given. When the animation finishes,
 * it opens the reward dialog only if the activity is not finishing and this dialog is still
 * showing. Views are unbound when the window detaches.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;

public class OpenJewelBoxDialog extends Dialog {

    private Unbinder unbinder;
    private Double countdownSeconds;
    /**
     * Static, so it is shared by all instances; each onCreate replaces it, and playSvgaAnimation
     * does nothing while it is still null.
     */
    private static SVGAParser svgaParser;
    /**
     * Checked when the animation finishes so no new dialog is opened over a closing activity.
     */
    private FragmentActivity activity;
    private int boxType;
    private Context context;
    private String senderAvatar;

    public OpenJewelBoxDialog(Context context, Double countdownSeconds, int boxType, FragmentActivity activity, String senderAvatar) {
        super(context, R.style.OpenJewelBoxDialogStyle);
        this.context = context;
        this.countdownSeconds = countdownSeconds;
        this.boxType = boxType;
        this.activity = activity;
        this.senderAvatar = senderAvatar;
    }

    @BindView(R.id.svga_open_box)
    SVGAImageView svga_open_box;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void playSvgaAnimation(final SVGAImageView imageView, String fileName, final int loops, final Double time) {
        // Returns without playing if onCreate has not yet made the parser or the asset name is
        // empty; in that case no reward dialog follows.
        if (svgaParser == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        svgaParser.decodeFromAssets(fileName, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                // The avatar fills the image slot with the key "sender_avatar" only when it is
                // non-empty; otherwise the asset's own image is shown.
                if (!TextUtils.isEmpty(senderAvatar)) {
                    dynamicItem.setDynamicImage(senderAvatar, "sender_avatar");
                }
                SVGADrawable mDrawable = new SVGADrawable(videoItem, dynamicItem);
                imageView.setImageDrawable(mDrawable);
                imageView.setLoops(loops);
                imageView.setVisibility(View.VISIBLE);
                // Positions the animation by time and, because the second argument is true, starts
                // playing from there.
                imageView.stepToPercentage(time, true);
                imageView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        // A finishing activity ends the chain here, so neither a reward dialog nor
                        // a dismiss happens.
                        if (activity.isFinishing()) {
                            Log.e("getActivity=2======>>", "isFinishing");
                            return;
                        }
                        // If this dialog was closed before the animation ended, no reward dialog
                        // opens; otherwise the new dialog is shown before this one is dismissed.
                        if (isShowing()) {
                            // boxType is passed in as the box id for the reward request.
                            new GetJewelBoxDialog(context, boxType).show();
                            dismiss();
                        }

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onRepeat() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    public void startCountdownAnimation(Double countdownSeconds) {
        // For example, boxType 2 gives the asset name "box_countdown2.svga".
        String svgaName = "box_countdown" + boxType + ".svga";
        playSvgaAnimation(svga_open_box, svgaName, 1, countdownSeconds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_jewel_box);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        window.setGravity(Gravity.CENTER);
        // An outside tap does not close this dialog, so it cannot skip the countdown that way.
        setCanceledOnTouchOutside(false);
        // Must be created before startCountdownAnimation, because playSvgaAnimation returns early
        // while the parser is null.
        svgaParser = new SVGAParser(context);
        startCountdownAnimation(countdownSeconds);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the unbinder to null afterwards stops a later detach from calling unbind again,
        // which would throw.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
