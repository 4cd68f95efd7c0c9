/*
 * Binds a MemberRightBean to a member-right list item: setMemberRight stores the bean and marks
 * bit 1, and executeBindings copies its gray icon URL into ivIcon, its detail description into
 * tvName and its right description into tvDesc. Dirty bits in mDirtyFlags, guarded by
 * synchronizing on this, decide whether a pass touches the views at all.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnonex.live.common.binding.ImageBindingAdapter;
import com.velnonex.live.data.bean.member.MemberRightBean;

public class MemberRightItemBindingImpl extends MemberRightItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so hasPendingBindings is true until the first pass; the private
     * constructor's invalidateAll narrows this to 2.
     */
    private long mDirtyFlags = -1L;

    public MemberRightItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Four slots: the root at 0 and the three tagged views at 1 to 3; no extra ids are mapped
        // because sViewsWithIds is null.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is handled; any other id returns false.
        if (30 == variableId) {
            setMemberRight((MemberRightBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMemberRight(MemberRightBean memberRight) {
        this.memberRight = memberRight;
        // Taken under the same lock executeBindings uses to read and clear the mask, so a bit set
        // here is never lost.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        com.velnonex.live.data.bean.member.MemberRightBean memberRight = this.memberRight;
        String detailDesc = null;
        String iconGrayImage = null;
        String rightDesc = null;

        // Mask 3 is bit 1 from setMemberRight or bit 2 from invalidateAll. A null bean leaves all
        // three strings null, and those nulls are still written, so the text views get null text
        // rather than keeping the previous item's.
        if ((dirtyFlags & 3) != 0) {
            if (memberRight != null) {
                // read memberRight.detailDesc
                detailDesc = memberRight.getDetailDesc();
                // read memberRight.iconGrayImage
                iconGrayImage = memberRight.getIconGrayImage();
                // read memberRight.rightDesc
                rightDesc = memberRight.getRightDesc();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.setImageUrl(this.ivIcon, iconGrayImage);
            TextViewBindingAdapter.setText(this.tvName, detailDesc);
            TextViewBindingAdapter.setText(this.tvDesc, rightDesc);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 2 discards a pending bit 1, which is harmless because mask 3 accepts
        // either bit.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    private MemberRightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing the layout tags and calling setRootTag lets the root view be mapped back to
        // this binding; invalidateAll then schedules the first full bind.
        this.layoutRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
