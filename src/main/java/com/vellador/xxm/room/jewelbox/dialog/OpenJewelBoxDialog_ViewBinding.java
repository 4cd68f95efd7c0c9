/*
 * Finds the svga_open_box view under source and assigns it to OpenJewelBoxDialog's field, failing
 * if the view is missing or is not an SVGAImageView. unbind clears the field and throws if it is
 * called a second time.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class OpenJewelBoxDialog_ViewBinding implements Unbinder {
    private OpenJewelBoxDialog target;

    public OpenJewelBoxDialog_ViewBinding(OpenJewelBoxDialog target, View source) {
        this.target = target;

        target.svga_open_box = Utils.findRequiredViewAsType(source, R.id.svga_open_box, "field 'svga_open_box'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        OpenJewelBoxDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.svga_open_box = null;

    }

}
