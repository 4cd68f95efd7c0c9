/*
 * Holds an image, a toolbar and a title view, together with a CloseHandler variable that
 * subclasses assign.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final AppToolBar toolBar;

    public final TextView titleText;

    protected CloseHandler viewModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, AppToolBar toolBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    /**
     * Returns the stored handler as is; it is null until a subclass assigns the field.
     */
    public CloseHandler getViewModel() {
        return viewModel;
    }
}
