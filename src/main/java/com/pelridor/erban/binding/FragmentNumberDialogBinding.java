/*
 * Binds the number-giving dialog to a MallViewModel and the dialog's actions, on top of the views
 * that InfoPanelBinding holds. Three labels show the view model's giveId, giveName and giveTip
 * LiveData, each observed in its own slot, and three views get click listeners that call the
 * actions. The setters and LiveData changes set bits in mDirtyFlags, and executeBindings reads and
 * clears those bits and updates only the matching views.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.dialog.number.NumberGiveDialog;
import com.velnonex.live.home.controller.MallViewModel;

public class FragmentNumberDialogBinding extends InfoPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.icon1, 2);
        sViewsWithIds.put(R.id.icon2, 3);
        sViewsWithIds.put(R.id.icon3, 4);
        sViewsWithIds.put(R.id.icon4, 5);
        sViewsWithIds.put(R.id.icon5, 6);
        sViewsWithIds.put(R.id.icon6, 7);
        sViewsWithIds.put(R.id.icon7, 8);
        sViewsWithIds.put(R.id.icon8, 9);
        sViewsWithIds.put(R.id.icon9, 10);
        sViewsWithIds.put(R.id.label1, 11);
        sViewsWithIds.put(R.id.label2, 12);
        sViewsWithIds.put(R.id.label3, 13);
        sViewsWithIds.put(R.id.label4, 14);
        sViewsWithIds.put(R.id.label5, 15);
        sViewsWithIds.put(R.id.label6, 16);
        sViewsWithIds.put(R.id.label7, 17);
        sViewsWithIds.put(R.id.label8, 18);
    }

    /**
     * Stays all ones until the constructor's invalidateAll sets only 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentNumberDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the view array and must be larger than the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentNumberDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots and must cover the ids used by observe and
        // the limit in onFieldChange. The nine ImageViews and eight TextViews are positional, so a
        // swapped index compiles but binds the wrong view.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id not handled here.
        if (30 == variableId) {
            setPresenter((MallViewModel) variable);
        } else if (BR.click == variableId) {
            setItemViewModel((NumberGiveDialog.DialogActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(MallViewModel presenter) {
        this.presenter = presenter;
        // Under the lock so that a read-and-clear in executeBindings cannot drop this bit.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setItemViewModel(NumberGiveDialog.DialogActions itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // 0x1 presenter, 0x2 actions, 0x4 full rebind, 0x8.. the record's three lines.
        MallViewModel model = this.presenter;
        // 0xd is presenter, full rebind or slot 0 changed. For example, a giveName change gives
        // 0x10, which matches only 0x15, so only label2 is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.label1.setText(observe(0, model == null ? null : model.giveId));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.label2.setText(observe(1, model == null ? null : model.giveName));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.label3.setText(observe(2, model == null ? null : model.giveTip));
        }
        // 0x6 is actions or full rebind. The actions are copied into a final local, and null sets
        // null listeners on all three views.
        if ((dirtyFlags & 0x6L) != 0) {
            // Accepting goes through the dialog's cancel callback and declining through its
            // confirm, as MainActivity answers them; the close icon only closes.
            final NumberGiveDialog.DialogActions actions = this.itemViewModel;
            this.label4.setOnClickListener(actions == null ? null : v -> actions.onCancel());
            this.label5.setOnClickListener(actions == null ? null : v -> actions.onConfirm());
            this.icon1.setOnClickListener(actions == null ? null : v -> actions.dismissDialog());
        }
    }

    /**
     * Registers the LiveData in the given slot so its changes come back through onFieldChange,
     * then returns the current value. A null LiveData clears the slot and gives null text.
     */
    private String observe(int localFieldId, LiveData<String> line) {
        updateLiveDataRegistration(localFieldId, line);
        return line == null ? null : line.getValue();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. This is safe because 0x4 is in every mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores field ids other than 0 and slots above 2, returning false.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot 0, 1 or 2 becomes 0x8, 0x10 or 0x20. For example, slot 2 gives 0x8 << 2 = 0x20,
            // which is in the mask 0x25 for label3.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }
}
