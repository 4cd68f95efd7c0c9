/*
 * Declares the view references and the four variables of a room-editing layout for a concrete
 * binding class to fill in. The constructor forwards the binding component, root and observable
 * count to ViewDataBinding, then stores every view reference as a public final field, so callers
 * reach the views directly without any lookup.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.velnonex.live.activity.viewmodel.PopupViewModel;
import com.velnonex.live.ui.page.roomEdit.RoomEditViewModel;

public abstract class RoomEditBinding extends ViewDataBinding {
    
    // views
    public final ConstraintLayout clRoot;
    public final ImageView ivClose;
    public final DrawableTextView tvAction;
    public final EditText etName;
    public final EditText etDescription;
    public final ImageView ivAvatar;
    public final ImageView ivCover;
    public final ImageView ivTag;
    public final ImageView ivArrow;
    public final View viewDivider;
    /**
     * rlContainer and the three ConstraintLayouts clFirst, clSecond and clThird are stored like
     * every other view; nothing in this class reads them.
     */
    public final RelativeLayout rlContainer;
    public final ConstraintLayout clFirst;
    public final ConstraintLayout clSecond;
    public final ConstraintLayout clThird;
    public final EditText etContent;
    public final RecyclerView rvFirst;
    public final RecyclerView rvSecond;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvLabel;
    public final TextView tvCount;
    public final TextView tvHint;
    public final TextView tvValue;
    public final TextView tvTime;
    public final TextView tvStatus;
    public final TextView tvDesc;
    // variables
    protected ListAdapter mListAdapterOne;
    protected ListAdapter mListAdapterTwo;
    protected PopupViewModel mViewModel;
    protected RoomEditViewModel mRoomEdit;
    
    /**
     * Parameters are assigned by position. Several share a type (three EditText, four ImageView,
     * nine TextView), so a caller that swaps two of them still compiles but stores the wrong view
     * in the field.
     */
    protected RoomEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clRoot
            , ImageView ivClose
            , DrawableTextView tvAction
            , EditText etName
            , EditText etDescription
            , ImageView ivAvatar
            , ImageView ivCover
            , ImageView ivTag
            , ImageView ivArrow
            , View viewDivider
            , RelativeLayout rlContainer
            , ConstraintLayout clFirst
            , ConstraintLayout clSecond
            , ConstraintLayout clThird
            , EditText etContent
            , RecyclerView rvFirst
            , RecyclerView rvSecond
            , TextView tvTitle
            , TextView tvSubtitle
            , TextView tvLabel
            , TextView tvCount
            , TextView tvHint
            , TextView tvValue
            , TextView tvTime
            , TextView tvStatus
            , TextView tvDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.tvAction = tvAction;
        this.etName = etName;
        this.etDescription = etDescription;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.ivArrow = ivArrow;
        this.viewDivider = viewDivider;
        this.rlContainer = rlContainer;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.clThird = clThird;
        this.etContent = etContent;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvLabel = tvLabel;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.tvValue = tvValue;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvDesc = tvDesc;
    }
    
}
