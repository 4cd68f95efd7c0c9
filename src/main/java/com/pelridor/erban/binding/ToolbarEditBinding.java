/*
 * Abstract binding for an editing screen with a toolbar, an input field, three linear sections
 * inside a nested scroll view, a list and several text views. The constructor stores each view
 * once in a final field. The single protected click listener is left to setClickListener, which
 * each subclass implements.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class ToolbarEditBinding extends ViewDataBinding {


    public final EditText editText;

    public final ImageView imageView;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    public final LinearLayout layoutThird;

    public final NestedScrollView scrollView;

    public final TextView textTitle;

    public final TextView textSubtitle;

    public final TextView textAction;

    public final RecyclerView recyclerView;

    public final AppToolBar toolBar;

    public final TextView textEmpty;

    public final TextView textSave;

    public final TextView textHint;

    protected View.OnClickListener clickListener;

    /**
     * Fourteen views follow the three base arguments, with several TextViews in a row, so callers
     * must keep the order or text lands on the wrong view.
     */
    protected ToolbarEditBinding(Object bindingComponent, View root, int localFieldCount,
            EditText editText, ImageView imageView, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
            NestedScrollView scrollView,
            TextView textTitle, TextView textSubtitle, TextView textAction, RecyclerView recyclerView, AppToolBar toolBar, TextView textEmpty,
            TextView textSave, TextView textHint) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.scrollView = scrollView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textAction = textAction;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.textEmpty = textEmpty;
        this.textSave = textSave;
        this.textHint = textHint;
    }


    /**
     * Abstract, so each concrete binding decides how the listener is stored and attached to views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
