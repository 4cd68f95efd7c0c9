/*
 * Abstract data-binding base for the red packet screen. It keeps sixteen views passed in by a
 * subclass as public final fields, plus two protected inputs: the red packet info and a click
 * listener, which subclasses set through the two abstract setters.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.zalbevia.redpacket.bean.RedPacketInfo;

/**
 * 红包界面数据绑定类
 */
public abstract class RedPacketBinding extends ViewDataBinding {

    public final AppCompatTextView mTitleView;

    public final AppCompatTextView mSubTitleView;

    public final RelativeLayout mTopBar;
    public final TextView mTextOne;
    public final TextView mTextTwo;
    public final TextView mTextThree;
    public final TextView mTextFour;
    public final FrameLayout mContainer;
    public final RelativeLayout mBar;
    public final AppToolBar mToolBar;
    public final TextView mTextFive;
    public final TextView mTextSix;
    public final TextView mTextSeven;
    public final TextView mTextEight;
    public final TextView mTextNine;
    public final TextView mTextTen;

    /**
     * Both inputs are protected, so only subclasses and this package can read them, and the base
     * class itself never uses them.
     */
    protected RedPacketInfo mRedPacketInfo;
    protected View.OnClickListener mClickHandler;

    protected RedPacketBinding(Object component, View root, int localFieldCount, AppCompatTextView titleView,
            AppCompatTextView subTitleView, RelativeLayout topBar, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour, FrameLayout container, RelativeLayout bar, AppToolBar toolBar,
            TextView textFive, TextView textSix, TextView textSeven, TextView textEight,
            TextView textNine, TextView textTen) {
        // Views are assigned purely by parameter position, so a subclass must pass them in this
        // exact order. Swapping two TextViews would still compile but bind the wrong view.
        super(component, root, localFieldCount);
        mTitleView = titleView;
        mSubTitleView = subTitleView;
        mTopBar = topBar;
        mTextOne = textOne;
        mTextTwo = textTwo;
        mTextThree = textThree;
        mTextFour = textFour;
        mContainer = container;
        mBar = bar;
        mToolBar = toolBar;
        mTextFive = textFive;
        mTextSix = textSix;
        mTextSeven = textSeven;
        mTextEight = textEight;
        mTextNine = textNine;
        mTextTen = textTen;
    }

    public abstract void setRedPacketInfo(RedPacketInfo redPacketInfo);

    /**
     * One listener serves the whole screen, and this base class never attaches it to any view
     * itself.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
