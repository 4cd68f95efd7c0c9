/*
 * Binds a new-user list row that carries no data. The static table places eight views in slots 1
 * to 8, and mapBindings fills a 9-slot array. The private constructor passes those views to the
 * superclass, with slot 0 as the row container. executeBindings only clears the dirty flags, so
 * the views keep whatever the layout or outside code sets on them.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;

public class NewUserItemBinding extends NewUserItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tv_item_name, 2);
        sViewsWithIds.put(R.id.level_view_new_user_list, 3);
        sViewsWithIds.put(R.id.iv_new_user_item_sex, 4);
        sViewsWithIds.put(R.id.tv_new_user_item_age, 5);
        sViewsWithIds.put(R.id.top_line, 6);
        sViewsWithIds.put(R.id.bu_invite, 7);
        sViewsWithIds.put(R.id.iv_share_fans_option, 8);
    }

    public NewUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: the eight ids in the table plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll uses bit 1 here; with no setters, this is the only bit ever set after
            // the first pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable is accepted without being bound.
        return true;
    }

    private NewUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters, not the id table: slot 7, mapped from
        // bu_invite, comes first, and slot 0, the root, comes second.
        super(bindingComponent, root, 0, (DrawableTextView) bindings[7],  (RelativeLayout) bindings[0],
                (NiceImageView) bindings[1],  (ImageView) bindings[4],  (ImageView) bindings[8],
                (LevelView) bindings[3],  (View) bindings[6],  (TextView) bindings[2],
                (TextView) bindings[5]);
        this.container.setTag((Object) null);
        setRootTag(root);
        // Last, so the scheduled first pass runs only after every field is set.
        invalidateAll();
    }

}
