/*
 * Base for the report screen's data binding, holding thirteen child views and four bound
 * variables. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then copies each view argument into its same-named final field.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.velnonex.live.ui.page.report.ReportActivity;
import com.velnonex.live.ui.page.report.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {

    public final DrawableTextView btnSubmit;
    public final DrawableTextView btnCancel;
    public final EditText etContent;
    public final ImageView ivAddImage;
    public final RecyclerView rvImages;
    public final RecyclerView rvReasons;
    public final TextView tvCount;
    public final TextView tvReportTitle;
    public final TextView tvReason;
    public final TextView tvHint;
    public final TextView tvTip;
    public final TextView tvError;
    public final View divider;
    /**
     * This class sets none of the four variable fields, so imageAdapter, reportData, listener and
     * reasonAdapter stay null until a subclass assigns them, and any reader must allow for null.
     */
    protected ListAdapter imageAdapter;
    protected ReportViewModel reportData;
    protected ReportActivity.ReportClickHandler listener;
    protected ListAdapter reasonAdapter;

    /**
     * The view arguments are positional and must come in exactly this order. btnSubmit and
     * btnCancel share a type, as do the two RecyclerViews and the six TextViews, so a swapped pair
     * still compiles and quietly binds the wrong view.
     */
    protected ActivityReportBinding(Object bindingComponent, View root, int localFieldCount, DrawableTextView btnSubmit, DrawableTextView btnCancel, EditText etContent, ImageView ivAddImage, RecyclerView rvImages, RecyclerView rvReasons, TextView tvCount, TextView tvReportTitle, TextView tvReason, TextView tvHint, TextView tvTip, TextView tvError, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
        this.etContent = etContent;
        this.ivAddImage = ivAddImage;
        this.rvImages = rvImages;
        this.rvReasons = rvReasons;
        this.tvCount = tvCount;
        this.tvReportTitle = tvReportTitle;
        this.tvReason = tvReason;
        this.tvHint = tvHint;
        this.tvTip = tvTip;
        this.tvError = tvError;
        this.divider = divider;
    }

}
