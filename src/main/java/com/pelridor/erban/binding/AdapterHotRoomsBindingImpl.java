/*
 * Binds the hot-room item layout by mapping its root RelativeLayout and five id-tagged child views
 * into the superclass fields, and accepts a HomeRoom through setVariable or setRoom. The
 * dirty-flag field only decides what hasPendingBindings reports. executeBindings clears that field
 * and writes to no view.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;

public class AdapterHotRoomsBindingImpl extends AdapterHotRoomsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2, and
     * executeBindings resets it to 0, which is the value hasPendingBindings checks.
     */
    private long mDirtyFlags = -1;

    public AdapterHotRoomsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array. Slot 0 is the tagged root and slots 1 to 5 come from
        // the ids in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES/*includes*/, VIEWS_WITH_IDS/*viewIds*/));
    }

    private AdapterHotRoomsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2],
                (pl.droidsonroids.gif.GifImageView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[0],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5]
        );

        // Drops the layout tag that mapBindings used to find the root, before setRootTag links
        // this binding to the view.
        rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_name, 1);
        VIEWS_WITH_IDS.put(R.id.cv_userinfo, 2);
        VIEWS_WITH_IDS.put(R.id.iv_room_img, 3);
        VIEWS_WITH_IDS.put(R.id.iv_online_anim_frist, 4);
        VIEWS_WITH_IDS.put(R.id.tv_room_count, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (5 == variableId) {
            setRoom(((com.zalbevia.home.HomeRoom) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRoom(HomeRoom room) {
        this.mHomeRoom = room;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
}
