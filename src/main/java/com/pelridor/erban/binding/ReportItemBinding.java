/*
 * Base binding for a report list row with an avatar and a name, holding the ReportInfoBean that
 * row shows.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.report.ReportInfoBean;

public abstract class ReportItemBinding extends ViewDataBinding {

    public final ImageView ivAvatar;
    public final TextView tvName;
    protected ReportInfoBean reportInfo;

    protected ReportItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAvatar, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    /**
     * Abstract, so each subclass decides how the bean is stored in reportInfo and shown in the two
     * views.
     */
    public abstract void setReportInfo(ReportInfoBean reportInfo);

}
