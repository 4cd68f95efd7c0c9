/*
 * Holds a report image layout's delete icon, picture and ConstraintLayout root as public final
 * fields, stored once by the constructor for a concrete subclass such as ReportPicBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBinding extends ViewDataBinding {
    public final ImageView deleteImage;

    public final ImageView reportPicImage;

    public final ConstraintLayout rootLayout;

    protected ReportBinding(Object object, View view, int viewId, ImageView deleteImage, ImageView reportPicImage, ConstraintLayout rootLayout) {
        super(object, view, viewId);
        this.deleteImage = deleteImage;
        this.reportPicImage = reportPicImage;
        this.rootLayout = rootLayout;
    }
}
