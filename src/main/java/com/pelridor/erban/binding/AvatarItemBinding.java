/*
 * Binds a single avatar image, which is also the layout's root, to an
 * AttentionFeed.AttentionInfo2.AttentionUser. setItem stores the user and flags a rebind, and
 * executeBindings reads the avatar URL and hands it to ImageBinder.loadImageOrHide.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shehuan.niv.NiceImageView;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;

public class AvatarItemBinding extends HomeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only bound view and it is found by its binding tag, so the
     * bindings array has a single slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final NiceImageView avatarView;
    /**
     * Bit 0x1 is set by setItem and 0x2 by invalidateAll. Either bit leads to the same image load.
     */
    private long mDirtyFlags = -1L;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarView = (NiceImageView) bindings[0];
        avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only id accepted. Any other id returns false and leaves the item
        // unchanged.
        if (4 == variableId) {
            setItem((AttentionFeed.AttentionInfo2.AttentionUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(AttentionFeed.AttentionInfo2.AttentionUser Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttentionFeed.AttentionInfo2.AttentionUser item = this.item;
        java.lang.String itemAvatar = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemAvatar null, and the loader below is still called with that
            // value, so clearing the item still reaches the view.
            if (item != null) {
                // read item.avatar
                itemAvatar = item.getAvatar();
            }
        }
        // The same 0x3 mask guards the read above and the view update here, so on each pass either
        // both happen or neither does.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBinder.loadImageOrHide(this.avatarView, itemAvatar, false, 0, false);
        }
    }
}
