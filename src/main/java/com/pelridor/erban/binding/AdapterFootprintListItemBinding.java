/*
 * Binds a footprint list item. Twenty views are found by id and passed in slot order to the
 * FootPrint base binding, and a FootPrintBean supplied through setVariable or setFootPrint fills
 * the room cover and three text views. Each setter call or invalidateAll raises a bit in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings takes and clears the
 * bits, then writes the views only if a bean is present, so a null bean leaves the views showing
 * what they last received.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.shehuan.niv.NiceImageView;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.velnonex.live.data.bean.FootPrintBean;
import pl.droidsonroids.gif.GifImageView;

public class AdapterFootprintListItemBinding extends FootPrintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 20 match the cast order in the private constructor. Slot 1 must stay the
        // NiceImageView, slot 5 the GifImageView and slot 7 the CustomRoundAngleImageView, or the
        // casts fail at runtime.
        sViewsWithIds.put(R.id.nice_image, 1);
        sViewsWithIds.put(R.id.image_view1, 2);
        sViewsWithIds.put(R.id.image_view2, 3);
        sViewsWithIds.put(R.id.image_view3, 4);
        sViewsWithIds.put(R.id.gif_image, 5);
        sViewsWithIds.put(R.id.image_view4, 6);
        sViewsWithIds.put(R.id.round_angle_image, 7);
        sViewsWithIds.put(R.id.image_view5, 8);
        sViewsWithIds.put(R.id.image_view6, 9);
        sViewsWithIds.put(R.id.image_view7, 10);
        sViewsWithIds.put(R.id.image_view8, 11);
        sViewsWithIds.put(R.id.constraint_layout, 12);
        sViewsWithIds.put(R.id.relative_layout, 13);
        sViewsWithIds.put(R.id.linear_layout, 14);
        sViewsWithIds.put(R.id.text_view1, 15);
        sViewsWithIds.put(R.id.text_view2, 16);
        sViewsWithIds.put(R.id.text_view3, 17);
        sViewsWithIds.put(R.id.text_view4, 18);
        sViewsWithIds.put(R.id.text_view5, 19);
        sViewsWithIds.put(R.id.text_view6, 20);
    }

    private long mDirtyFlags = -1L;

    public AdapterFootprintListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots hold indices 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AdapterFootprintListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NiceImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (GifImageView) bindings[5], (ImageView) bindings[6], (CustomRoundAngleImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ConstraintLayout) bindings[12], (RelativeLayout) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the only accepted variable, and the cast throws ClassCastException unless the
        // value is a FootPrintBean or null.
        if (4 == variableId) {
            setFootPrint((FootPrintBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFootPrint(FootPrintBean footPrint) {
        this.footPrint = footPrint;
        synchronized (this) {
            // Bit 0x1 is OR-ed in, so a pending full-pass bit 0x2 is kept; right after
            // construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken under the lock while the binding below runs outside it, so a
        // setter called during the pass raises a fresh bit for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The footprint (bit 0x1) or a full rebind (0x2) shows the room's cover, title, owner and
        // online count.
        if ((dirtyFlags & 0x3L) != 0L && footPrint != null) {
            // Example: with 0x2 from construction and no bean yet, the null check fails, nothing
            // is written and the flags are already 0. A later setFootPrint sets 0x1, and the next
            // pass loads getAvatar() into the cover and sets the title, nick and online count
            // texts.
            ImageBinder.loadRoomCover(roundAngleImage, footPrint.getAvatar());
            TextViewBindingAdapter.setText(textView1, footPrint.getTitle());
            TextViewBindingAdapter.setText(textView2, footPrint.getNick());
            TextViewBindingAdapter.setText(textView3, footPrint.getOnlineNum());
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
            // 0x2 replaces any pending bits instead of adding to them; because the executeBindings
            // test covers 0x3, either bit alone rebinds the footprint views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
