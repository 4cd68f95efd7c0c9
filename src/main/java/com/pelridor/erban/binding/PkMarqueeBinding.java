/*
 * Abstract data-binding base for a PK status message row. The constructor stores five views handed
 * in by a subclass, and the pk info field is filled through the subclass's setPkInfo.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;

/**
 * PK 状态消息 View 数据绑定类
 */
public abstract class PkMarqueeBinding extends ViewDataBinding {

    public final ImageView mIcon;
    public final ConstraintLayout mRoot;
    public final TextView mLeftText;
    public final TextView mRightText;
    public final MarqueeTextView mMarquee;

    /**
     * Holds the bean that a subclass binds into the views. Being protected, it can be reached only
     * from subclasses and this package.
     */
    protected RoomPkInfoBean mPkInfo;

    protected PkMarqueeBinding(Object component, View root, int localFieldCount, ImageView icon, ConstraintLayout constraintLayout,
            TextView leftText, TextView rightText, MarqueeTextView marquee) {
        super(component, root, localFieldCount);
        mIcon = icon;
        mRoot = constraintLayout;
        mLeftText = leftText;
        mRightText = rightText;
        mMarquee = marquee;
    }

    public abstract void setPkInfo(RoomPkInfoBean pkInfo);
}
