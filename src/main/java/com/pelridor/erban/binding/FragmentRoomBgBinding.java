/*
 * Binds the room-background page: three views passed to the RoomBgFragmentBinding base and one
 * click-handler variable. A ClickListenerImpl is built once in the constructor and attached to
 * ivBackground on the full-invalidation pass. On a click it calls onClick here, which reads the
 * current handler and calls its finish2. Because the handler is read at click time, setting a new
 * one needs no re-attachment.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgFragment;

public class FragmentRoomBgBinding extends RoomBgFragmentBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new fragment handler and bit 0x2 marks full invalidation. invalidateAll in
     * the constructor replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomBgBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRoomBgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        setRootTag(root);
        // the back icon, as RoomBgBinding wires it
        clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setFragmentHandler((RoomBgFragment.RoomBgFragmentClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragmentHandler(RoomBgFragment.RoomBgFragmentClickProxy mFragmentHandler) {
        // The field is inherited from the base class. Writing it is enough for later clicks to see
        // the new handler.
        this.mFragmentHandler = mFragmentHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // After setFragmentHandler alone the mask is 0x1, and 0x1 & 0x2 is 0, so the listener
        // attached on the first pass stays as it is.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.ivBackground.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Read once into a local, so the null check and the call use the same reference. When no
        // handler is set, the click does nothing, and sourceId is ignored.
        RoomBgFragment.RoomBgFragmentClickProxy handler = mFragmentHandler;
        if (handler != null) {
            handler.finish2();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
