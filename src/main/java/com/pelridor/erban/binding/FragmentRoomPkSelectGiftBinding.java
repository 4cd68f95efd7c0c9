/*
 * Binds a PK gift-selection panel layout. The public constructor maps the root's views into an
 * 18-slot array and passes slots 1 to 17 to the PkPanelBinding superclass. Four setters store a
 * state model, a shared view model, a click presenter and a position in inherited fields. Each
 * setter sets one dirty bit and requests a rebind, and setVariable routes generic variable ids to
 * them. executeBindings takes the accumulated flags and resets them under the same lock the
 * setters use.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.room.pk.RoomPkSelGiftFragment;
import com.velnonex.live.ui.page.room.pk.RoomPkSelGiftViewModel;
import com.velnonex.live.ui.page.room.pk.RoomPkShareViewModel;

public class FragmentRoomPkSelectGiftBinding extends PkPanelBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the ids
        // occupy slots 1 to 17 and the private constructor reads them at the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.btn1, 3);
        sViewsWithIds.put(R.id.btn2, 4);
        sViewsWithIds.put(R.id.btn3, 5);
        sViewsWithIds.put(R.id.btn4, 6);
        sViewsWithIds.put(R.id.btn5, 7);
        sViewsWithIds.put(R.id.btn6, 8);
        sViewsWithIds.put(R.id.btn7, 9);
        sViewsWithIds.put(R.id.btn8, 10);
        sViewsWithIds.put(R.id.btn9, 11);
        sViewsWithIds.put(R.id.btn10, 12);
        sViewsWithIds.put(R.id.btn11, 13);
        sViewsWithIds.put(R.id.btn12, 14);
        sViewsWithIds.put(R.id.txt_count_down, 15);
        sViewsWithIds.put(R.id.txt_pk, 16);
        sViewsWithIds.put(R.id.txt_user_id, 17);
    }

    /**
     * Bits are 0x1 state, 0x2 view model, 0x4 presenter, 0x8 position and 0x10 full invalidation.
     * -1 starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomPkSelectGiftBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the slot count: the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentRoomPkSelectGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts require the views with ids btn1 to btn4 to be ImageViews and the rest
        // TextViews; any other type in the layout throws ClassCastException. The 0 means no
        // observed local fields.
        super(bindingComponent, root, 0, (CardView) bindings[1], (HorizontalScrollView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        setRootTag(root);
        // Runs after setRootTag, so the binding can already be found from its root view when the
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id it does not handle, which tells the caller the variable is not
        // part of this layout.
        boolean variableSet = true;
        if (30 == variableId) {
            setPkState((RoomPkSelGiftViewModel) variable);
        } else if (BR.vm == variableId) {
            setPkViewModel((RoomPkShareViewModel) variable);
        } else if (BR.click == variableId) {
            setPkPresenter((RoomPkSelGiftFragment.ClickProxy) variable);
        } else if (2 == variableId) {
            // The Integer is unboxed for the int setter, so passing null for this id throws
            // NullPointerException.
            setPkPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPkState(RoomPkSelGiftViewModel mPkState) {
        this.mPkState = mPkState;
        // Synchronized because executeBindings copies and resets the flags under the same lock;
        // otherwise a bit set between that read and reset could be lost.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // requestRebind schedules a pass instead of binding at once, so several setters in a row
        // lead to one executeBindings with their bits ORed; for example, state and then position
        // gives 0x9.
        super.requestRebind();
    }

    public void setPkViewModel(RoomPkShareViewModel mPkViewModel) {
        this.mPkViewModel = mPkViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPkPresenter(RoomPkSelGiftFragment.ClickProxy mPkPresenter) {
        this.mPkPresenter = mPkPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setPkPosition(int mPkPosition) {
        this.mPkPosition = mPkPosition;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the copy and reset happen together, a setter that runs during the pass sets
            // its bit for the next pass and does not have it cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the 0x10 from invalidateAll, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending per-variable bits are replaced by the
            // full-pass bit 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
