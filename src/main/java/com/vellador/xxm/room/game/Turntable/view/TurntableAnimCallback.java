/*
 * Callback for turntable animation: it binds images to views, gets each animator update and hears
 * when the pointed position changes.
 */
package com.vellador.xxm.room.game.Turntable.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

//转盘动画callback
public interface TurntableAnimCallback {
    //绑定图片指定imageView 的图片
    void onImageBind(ImageView imageView);

    void onAnimationUpdate(ValueAnimator animator);

    //转盘指定位置变化
    void onPositionChange(int oldPosition, int newPositions);

}
