/*
 * Binds a hot room list layout and forwards binding passes to two view stubs. The constructor maps
 * seven slots by view id, wraps slots 5 and 6 in ViewStubProxy, links each proxy back to this
 * binding and marks everything dirty. executeBindings sets nothing on its own views. It only
 * clears the flags and runs pending bindings on whichever stubs have been inflated. setHotRoom
 * stores the presenter without touching the flags.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.room.hot.RoomHotViewModel;

public class HotRoomBindingImpl extends HotRoomBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Holds slots 1 to 6 by view id. Slot 0 is the root, which gives the seven slots passed to
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_container, 1);
        viewsWithIds.put(R.id.srf_container, 2);
        viewsWithIds.put(R.id.rl_list, 3);
        viewsWithIds.put(R.id.loading_progress, 4);
        viewsWithIds.put(R.id.vs_error_or_no_data_container, 5);
        viewsWithIds.put(R.id.vs_no_content_container, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public HotRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private HotRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
                , (SmartRefreshLayout) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[5])
                , new ViewStubProxy((ViewStub) bindings[6])
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each proxy needs its containing binding so that, when its stub inflates, it can create a
        // binding for the inflated layout.
        stubTop.setContainingBinding(this);
        stubBottom.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used. executeBindings never reads it, but any non-zero value keeps
            // hasPendingBindings true until the next pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted, and any other id returns false. Passing something other than a
        // RoomHotViewModel for id 30 throws ClassCastException.
        if (30 == variableId) {
            setHotRoom((RoomHotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHotRoom(RoomHotViewModel HotRoom) {
        // Stores the presenter only. No dirty bit is set and no rebind is requested, since no view
        // in executeBindings reads it.
        this.hotPresenter = HotRoom;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since no branch depends on them.
            this.dirtyFlags = 0;
        }
        // getBinding() is null until that stub has been inflated, so an uninflated stub is
        // skipped. Example: if only stubBottom has inflated, just its binding runs.
        if (this.stubTop.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubTop.getBinding());
        }
        if (this.stubBottom.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubBottom.getBinding());
        }
    }
}
