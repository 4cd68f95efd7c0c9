/*
 * Shows one medal's details in a full-window dialog with a transparent background. newInstance
 * packs the UserMedalInfo into the fragment arguments. onCreateView then sets up the window and
 * calls initView, which reads the medal back, finds the views and wires the close button. It then
 * fills in the name and description, and loadMedalImage picks how to show the picture from the
 * URL's extension. A png or jpg goes to an ImageView through ImageLoader. Any other URL is decoded
 * as an SVGA animation and looped in an SVGAImageView, with the static loader as the fallback on
 * decode errors.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.UserMedalInfo;

import java.net.URL;

public class AlterMedalDialog extends BaseDialog {
    SVGAImageView medalAvatar;
    ImageView avatarImage;

    TextView nameText;
    TextView descText;

    TextView timeText;

    ImageView closeButton;
    UserMedalInfo medalInfo;

    private ConfirmListener listener;
    private void dismissDialog(View view) {
        dismiss();
    }
    /**
     * initView reads "info" from the arguments without a null check, so the dialog must be created
     * through this factory. Putting the data in the arguments lets it survive fragment recreation.
     */
    public static AlterMedalDialog newInstance(UserMedalInfo userMedalInfo, boolean isMy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", userMedalInfo);
        bundle.putBoolean("isMySelf", isMy);
        AlterMedalDialog dialog = new AlterMedalDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The static branches load medalInfo.getMedalImage() rather than url. initView passes that
     * same value, so both refer to one address.
     */
    private void loadMedalImage(String url, SVGAImageView imageView) {
        if(TextUtils.isEmpty(url)) {
            ImageLoader.loadUrl(getContext(), medalInfo.getMedalImage(), avatarImage);
            return;
        }
        String [] splitString  = url.split("\\?");

        if(splitString[0].endsWith(".png") || splitString[0].endsWith(".jpg")) {
            ImageLoader.loadUrl(getContext(), medalInfo.getMedalImage(), avatarImage);
        } else {
            // anything that is not a plain image is played as an SVGA animation
            SVGAParser svgaParser = new SVGAParser(getContext());
            try {
                // A malformed address throws here and is only printed by the catch below, so
                // neither view gets an image in that case.
                URL url2 = new URL(url);
                svgaParser.decodeFromURL(url2, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        // If SVGA decoding fails, the dialog shows the same address as a plain
                        // image instead.
                        ImageLoader.loadUrl(AlterMedalDialog.this.getContext(), medalInfo.getMedalImage(), avatarImage);

                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        imageView.setImageDrawable(drawable);
                        // The very large loop count keeps the animation running for as long as the
                        // dialog is normally open.
                        imageView.setLoops(999999);
                        imageView.startAnimation();
                        imageView.setVisibility(View.VISIBLE);


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void initView(View rootView) {

        // The value stored by newInstance is read back and cast; every later step reads medal
        // fields from it.
        medalInfo = (UserMedalInfo) getArguments().getSerializable("info");

        medalAvatar = (SVGAImageView)rootView.findViewById(R.id.medal_avatar);
        avatarImage = (ImageView)rootView.findViewById(R.id.iv_medal_avatar);
        nameText = (TextView)rootView.findViewById(R.id.tv_medal_name);
        descText = (TextView) rootView.findViewById(R.id.tv_medal_des);

        timeText = (TextView)rootView.findViewById(R.id.tv_medal_time);

        closeButton = (ImageView)rootView.findViewById(R.id.medal_iv_close);

        closeButton.setOnClickListener(view -> {
           dismissDialog(view);
        });

        loadMedalImage(medalInfo.getMedalImage(), medalAvatar);
        // The time row is hidden every time the dialog opens.
        timeText.setVisibility(View.GONE);

        boolean isMySelf = getArguments().getBoolean("isMySelf");
        nameText.setText(medalInfo.getName());
        descText.setText(medalInfo.getDesc());

    }
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        ViewGroup viewGroup = dialogWindow.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_alter_medal, viewGroup, false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window covers the whole screen, and the transparent background lets the layout draw
        // its own backdrop.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setCancelable(true);


        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * This handler forwards ll_determine taps to the listener when the generated binding class has
     * attached it.
     */
    @OnClick({R.id.ll_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_determine:
                if (listener != null) {
                    listener.onClick();
                }
                break;
        }
    }

    public interface ConfirmListener {
         void onClick();
    }
}
