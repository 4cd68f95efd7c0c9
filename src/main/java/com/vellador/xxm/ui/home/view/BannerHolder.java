/*
 * Holds a RecyclerView item whose whole root view is an ImageView, casting it once so binders can
 * set the picture directly.
 */
package com.vellador.xxm.ui.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerHolder(@NonNull View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
