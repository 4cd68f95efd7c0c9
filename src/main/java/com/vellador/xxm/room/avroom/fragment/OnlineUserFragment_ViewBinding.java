/*
 * Binds the fragment's title text and SVGA view from the inflated layout, failing if either view
 * is absent or of another type, and clears them again in unbind.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class OnlineUserFragment_ViewBinding implements Unbinder {
    private OnlineUserFragment target;

    public OnlineUserFragment_ViewBinding(OnlineUserFragment target, View source) {
        this.target = target;

        target.tv_list_data_title = Utils.findRequiredViewAsType(source, R.id.tv_list_data_title, "field 'tv_list_data_title'", TextView.class);
        target.svg_content = Utils.findRequiredViewAsType(source, R.id.svg_content, "field 'svg_content'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        OnlineUserFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references.
        target.tv_list_data_title = null;
        target.svg_content = null;
    }
}
