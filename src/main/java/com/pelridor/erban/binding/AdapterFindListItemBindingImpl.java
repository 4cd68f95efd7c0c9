/*
 * Binds a room-list item layout to its views. The static table assigns 24 view ids to slots 1
 * through 24, and mapBindings fills a 25-slot array from the inflated root. The private
 * constructor then casts each slot into the inherited view fields. A HomeRoom can be handed in
 * through setVariable, but executeBindings writes nothing to the views; it only clears the dirty
 * flags.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;

public class AdapterFindListItemBindingImpl extends AdapterFindListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root,
     * which the private constructor reads as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bitmask of pending work; -1 has every bit set, so hasPendingBindings returns true before any
     * binding pass has run.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.iv_room_img, 2);       sViewsWithIds.put(R.id.ll_title, 3);       sViewsWithIds.put(R.id.tv_room_title, 4);       sViewsWithIds.put(R.id.iv_home_item_country, 5);
        sViewsWithIds.put(R.id.tv_room_type, 6);       sViewsWithIds.put(R.id.iv_user_type, 7);       sViewsWithIds.put(R.id.iv_top_rank, 8);       sViewsWithIds.put(R.id.ll_medal, 9);       sViewsWithIds.put(R.id.tv_medal, 10);       sViewsWithIds.put(R.id.tv_room_announcement, 11);
        sViewsWithIds.put(R.id.iv_home_bottom_header, 12);       sViewsWithIds.put(R.id.tv_home_bottom_name, 13);       sViewsWithIds.put(R.id.lay_right, 14);
        sViewsWithIds.put(R.id.fr_charm_avatar, 15);       sViewsWithIds.put(R.id.iv_charm_avatar, 16);       sViewsWithIds.put(R.id.fr_exper_avatar, 17);       sViewsWithIds.put(R.id.iv_exper_avatar, 18);       sViewsWithIds.put(R.id.iv_online_anim, 19);
        sViewsWithIds.put(R.id.tv_room_count, 20);       sViewsWithIds.put(R.id.iv_turntable_first, 21);       sViewsWithIds.put(R.id.jewel_box, 22);       sViewsWithIds.put(R.id.iv_pk, 23);       sViewsWithIds.put(R.id.iv_ludo, 24);
    }

    public AdapterFindListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 25 slots, one per id in the
        // table plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = true;
        // Only variable id 12 is accepted, and it must be a HomeRoom or the cast throws
        // ClassCastException; any other id returns false so the caller knows the variable does not
        // belong to this layout.
        if (12 == variableId) {
            setHomeRoom((HomeRoom) variable);
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Stores the room on the inherited field only; no dirty bit is set and no rebind is requested.
     */
    public void setHomeRoom( HomeRoom homeRoom) {
        this.room = homeRoom;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags to 0 is the whole pass, which makes hasPendingBindings false
            // until invalidateAll runs again.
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
            // Sets bit 2, then requestRebind schedules executeBindings on a later frame, which
            // resets the flags to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and there is
        // never a field change to react to.
        return false;
    }

    private AdapterFindListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the inflated layout or a ClassCastException is
        // thrown here; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[15], (FrameLayout) bindings[17],
                (NiceImageView) bindings[16],   (NiceImageView) bindings[18],
                (NiceImageView) bindings[12],
                (ImageView) bindings[5], (ImageView) bindings[24], (ImageView) bindings[19],
                (ImageView) bindings[23],  (CustomRoundAngleImageView) bindings[2],  (ImageView) bindings[8],
                (ImageView) bindings[21], (ImageView) bindings[7],  (ImageView) bindings[22],
                (ConstraintLayout) bindings[14],  (RelativeLayout) bindings[1], (LinearLayout) bindings[9],
                (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[13],
                (TextView) bindings[10],  (TextView) bindings[11],  (TextView) bindings[20],
                (TextView) bindings[4], (TextView) bindings[6]);

        this.infoLayout3.setTag( null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later; invalidateAll comes last so the first rebind runs only after every field is
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

}
