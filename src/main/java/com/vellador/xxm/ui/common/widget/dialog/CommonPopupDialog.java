/*
 * Shows a bottom-sheet list of actions. The constructors only store the title, items and cancel
 * entry. onCreate then inflates the layout, adds one view per item with dividers between them,
 * shows the title and cancel button when they have text, and sets the sheet's peek height from the
 * item count. Clicking an item runs its callback and dismisses the dialog. addItem, addDivider and
 * setTitle use views that are first looked up in onCreate, so they need onCreate to have run
 * first.
 */
package com.vellador.xxm.ui.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellador.xxm.ui.widget.util.DensityUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog implements View.OnClickListener {

    private ViewGroup rootView;
    private int buttonStyle;
    private int dialogType;
    private Context context;
    private ActionSheetItem cancelItem;
    private String title;
    private List<ActionSheetItem> items;
    private TextView titleView;
    private boolean cancelable = true;
    private TextView cancelButton;
    protected ViewGroup moreContainer;

    /**
     * The action string becomes the cancel entry's text with a null callback, and buttonStyle is
     * 0.
     */
    public CommonPopupDialog(Context context, String title, List<ActionSheetItem> items, String action) {
        this(0, context, title, items, new ActionSheetItem(action, null));
    }

    public CommonPopupDialog(Context context, String title, List<ActionSheetItem> items, String action, boolean cancelable) {
        this(0, context, title, items, new ActionSheetItem(action, null));
        this.cancelable = cancelable;
    }

    public CommonPopupDialog(int buttonStyle, Context context, String title, List<ActionSheetItem> items, ActionSheetItem cancelItem) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.buttonStyle = buttonStyle;
        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
    }

    private void onMoreItemClick(ActionSheetItem actionSheetItem, View view) {
        // Calls the callback without a null check, so each item shown needs a non-null callback,
        // or this throws before dismiss runs.
        actionSheetItem.callback.onClick();
        dismiss();
    }

    private void onItemClick(ActionSheetItem actionSheetItem, View view) {
        actionSheetItem.callback.onClick();
        dismiss();
    }

    private void onCancelClick(View view) {
        // The cancel callback is optional; the dialog is dismissed either way.
        if (cancelItem != null && cancelItem.callback != null) {
            cancelItem.callback.onClick();
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {

    }

    public void addDivider() {
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_popup_dialog_divider, moreContainer, false);
        divider.setVisibility(View.VISIBLE);
        // Inserting at the current child count appends the divider after the last view in the
        // container.
        moreContainer.addView(divider, moreContainer.getChildCount());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogType = buttonStyle;
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        moreContainer = rootView.findViewById(R.id.ll_more);
        titleView = rootView.findViewById(R.id.tv_message);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(view -> onCancelClick(view));

        setContentView(rootView);
        Window dialogWindow = getWindow();

        // Width and height are both set to match the parent window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getRealMetrics(dm);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // 设置显示动画
        dialogWindow.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);


        // A null list counts as empty. The title is only applied when there is at least one item.
        int itemSize = items == null ? 0 : items.size();
        if (itemSize > 0) {
            if (title != null && !title.isEmpty()) {
                setTitle(title);
            }
            moreContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemSize; i++) {
                // the first item only gets a divider when a title is shown above it
                if (i == 0) {
                    if (title != null && !title.isEmpty()) {
                        addDivider();
                    }
                } else {
                    addDivider();
                }
                ActionSheetItem sheetItem = items.get(i);
                addItem(sheetItem);
            }
        }
        // The cancel button is only made visible when the cancel entry has non-empty text.
        if (cancelItem != null && cancelItem.text != null && !cancelItem.text.isEmpty()) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelItem.text);
        }
        FrameLayout layout = (FrameLayout) findViewById(com.firebase.ui.auth.R.id.design_bottom_sheet);
        if (null != layout) {
            // The peek height counts itemSize + 2 button heights plus the dividers and a 5dp gap.
            // For example, 3 items give 5 item heights + 2 × 0.5dp + 5dp. With 0 items the divider
            // term is negative: 2 heights − 0.5dp + 5dp.
            BottomSheetBehavior.from(layout).setSkipCollapsed(false);

            // items, title and cancel button heights plus dividers and bottom spacing
            BottomSheetBehavior.from(layout)
                    .setPeekHeight((int) context.getResources().getDimension(R.dimen.dialog_common_button_item_height) * (itemSize + 2) + (itemSize - 1) * DensityUtil.dp2px(context, 0.5f) + DensityUtil.dp2px(context, 5.0f));
        }
    }


    public void addItem(ActionSheetItem item) {

        TextView button;

        View itemView = null;
        // Type 15 inflates a composite row holding a name view and a gold-count view. Both the row
        // and its name view get click listeners, and each runs the callback and then dismisses.
        if (item.type == 15) {
            itemView = LayoutInflater.from(getContext()).inflate(item.layoutId, moreContainer, false);
            button = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvGiveGoldNum = itemView.findViewById(R.id.tv_giveGoldNum);
            tvGiveGoldNum.setText("plus " + item.goldNum);
            itemView.setOnClickListener(view -> onMoreItemClick(item, view));
        } else {
            button = (TextView) LayoutInflater.from(getContext()).inflate(item.layoutId, moreContainer, false);
        }

        // A textStyle of -1 keeps the text appearance set in the item layout.
        if (item.textStyle != -1) {
            button.setTextAppearance(getContext(), item.textStyle);
        }
        button.setText(item.text);
        button.setOnClickListener(view -> onItemClick(item, view));
        // The id offset grows with the container's child count, and dividers count too. With a
        // title, the first item's id is 135798642 + 1. For type 15 the id goes on the inner name
        // view.
        button.setId(135798642 + moreContainer.getChildCount());
        if (item.type == 15) {
            moreContainer.addView(itemView, moreContainer.getChildCount());
        } else {
            moreContainer.addView(button, moreContainer.getChildCount());
        }
    }

    /**
     * Shows the title view and returns this so calls can be chained.
     */
    public CommonPopupDialog setTitle(String text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return this;
    }

}
