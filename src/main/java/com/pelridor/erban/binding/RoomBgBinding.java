/*
 * Binds the room-background edit layout and routes clicks on the background image to a
 * RoomBgFragmentClickProxy. The layout holds a root ConstraintLayout, the background ImageView, a
 * TabLayout and a ViewPager2. setListener stores the proxy and marks bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings attaches the shared click listener only when bit 0x2 is present.
 * onClick reads the proxy at click time, so swapping the proxy needs no re-attachment.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgFragment;

public class RoomBgBinding extends RoomBgFragmentBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A single ClickListenerImpl with source id 1 that calls back into onClick. It is built once
     * in the constructor and reused on every rebind.
     */
    private final android.view.View.OnClickListener clickListener;

    private long mDirtyFlags = -1;

    public RoomBgBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 is the tagged background image, and 2 and 3 are the tabs
        // and pager found through VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES/*includes*/, VIEWS_WITH_IDS/*viewIds*/));
    }

    private RoomBgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[3]);

        ivBackground.setTag(null);
        rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerImpl(this, 1);
        // Runs last so that the first rebind finds clickListener already built.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tabs, 2);
        VIEWS_WITH_IDS.put(R.id.view_pager, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setListener(((com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgFragment.RoomBgFragmentClickProxy) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(RoomBgFragment.RoomBgFragmentClickProxy Listener) {
        this.mFragmentHandler = Listener;
        synchronized (this) {
            // Bit 0x1 records the new proxy, but executeBindings does not test it, because onClick
            // reads mFragmentHandler fresh on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a bit set while this pass runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x2 comes only from invalidateAll, so the listener is set on the first bind and
        // again after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBackground.setOnClickListener(clickListener);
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
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgFragment.RoomBgFragmentClickProxy Listener = mFragmentHandler;
        boolean ListenerJavaLangObjectNull;



        // With no proxy set yet, the click is dropped. sourceId is not consulted because this
        // binding has only one listener.
        ListenerJavaLangObjectNull = (Listener) != (null);
        if (ListenerJavaLangObjectNull) {


            Listener.finish2();
        }
    }
}
