/*
 * Bottom-sheet dialog for picking a PK time from three options that map to 5, 10 and 20. Tapping
 * an option stores its value and restyles all three views so that only the tapped one is
 * highlighted. The confirm button reports the stored value to the listener but leaves the dialog
 * open, and the back icon dismisses it. onCreate inflates the layout, places the window full width
 * at the bottom and wires the clicks, so the views exist only once the dialog has been created.
 */
package com.velnonex.live.ui.page.room.pk.timepick;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.erban.R;

public class PkTimeDialog extends Dialog implements View.OnClickListener {

    private TextView level1View;
    private TextView level2View;
    private TextView level3View;
    private ImageView backButton;
    private TextView confirmButton;
    /**
     * Starts at the level1 value, so confirming without tapping any option reports 5 even though
     * selectLevel has not run yet.
     */
    private int selectedValue = 5;
    /**
     * Must be set through setListener before confirm is tapped, since onClick calls it without a
     * null check.
     */
    private OnLevelSelectListener listener;
    private Context context;


    public interface OnLevelSelectListener {
        void onLevelSelected(int value);
    }

    /**
     * Uses the GiftBottomSheetDialog theme. The context is kept for the color lookups in
     * selectLevel.
     */
    public PkTimeDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
    }

    /**
     * Called from onCreate after setContentView. Before that point the lookups find no views.
     */
    private void initViews() {
        level1View = findViewById(R.id.tv_level1);
        level2View = findViewById(R.id.tv_level2);
        level3View = findViewById(R.id.tv_level3);
        backButton = findViewById(R.id.iv_back);
        confirmButton = findViewById(R.id.extended_fab);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        level1View.setOnClickListener(this);
        level2View.setOnClickListener(this);
        level3View.setOnClickListener(this);
    }
    public void setListener(OnLevelSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceAsColor")
    public void selectLevel(TextView level) {
         level1View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
         level1View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
         level2View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
         level2View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
         level3View.setBackgroundResource(R.drawable.shape_pk_time_unselet_item);
         level3View.setTextColor(context.getResources().getColor(R.color.color_split_line_cccccc));
        level.setBackgroundResource(getContext().getResources().getIdentifier("shape_pk_time_selet_item", "drawable", getContext().getPackageName()));
        level.setTextColor(context.getResources().getColor(R.color.color_FFCC3B));
    }

    @Override
    public void onClick(View v) {
        // Example: tapping tv_level2 sets selectedValue to 10 and highlights level2View, and a
        // later tap on extended_fab passes 10 to the listener.
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.extended_fab:
                listener.onLevelSelected(selectedValue);
                break;
            case R.id.tv_level1:
                selectedValue = 5;
                selectLevel(level1View);
                break;
            case R.id.tv_level2:
                selectedValue = 10;
                selectLevel(level2View);
                break;
            case R.id.tv_level3:
                selectedValue = 20;
                selectLevel(level3View);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_time);
        Window window = getWindow();
        // A transparent window background leaves only what the layout itself draws visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and content height combined with bottom gravity make the dialog sit as a
        // sheet along the screen's bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle); // 添加动画
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initViews();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Any exception thrown while showing is printed and swallowed, so callers do not need to guard
     * show themselves.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
