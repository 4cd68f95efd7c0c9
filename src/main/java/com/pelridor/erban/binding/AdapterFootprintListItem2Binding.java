/*
 * Base of a list row binding with avatar images, a badge, two icons and four text views. The
 * constructor passes the binding root and local field count to ViewDataBinding and keeps eleven
 * child views as final fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

//UserCard 用户卡片数据绑定类
public abstract class AdapterFootprintListItem2Binding extends ViewDataBinding {

    public final RoundedImageView mAvatar;
    public final ImageView mIconOne;
    public final ImageView mIconTwo;
    public final ConstraintLayout mRoot;
    public final TextView mNameView;
    public final TextView mIdView;
    public final TextView mLevelView;
    public final TextView mDescView;

    public final ImageView mBadge;
    public final ImageView mAvatarLeft;
    public final ImageView mAvatarRight;

    /**
     * The arguments come in a different order from the fields: avatarLeft, avatarRight and badge
     * first, then imageView, which becomes mAvatar. root is the binding root handed to
     * ViewDataBinding, while root1 is the ConstraintLayout kept as mRoot.
     */
    protected AdapterFootprintListItem2Binding(Object component, View root, int localFieldCount, ImageView avatarLeft,
            ImageView avatarRight, ImageView badge, RoundedImageView imageView, ImageView iconOne, ImageView iconTwo,
            ConstraintLayout root1, TextView nameView, TextView idView, TextView levelView, TextView descView) {
        super(component, root, localFieldCount);
        mAvatarLeft = avatarLeft;
        mAvatarRight = avatarRight;
        mBadge = badge;
        mAvatar = imageView;
        mIconOne = iconOne;
        mIconTwo = iconTwo;
        mRoot = root1;
        mNameView = nameView;
        mIdView = idView;
        mLevelView = levelView;
        mDescView = descView;
    }
}
