/*
 * Holds the five text views of a running PK row and the RoomPkInfoBean it shows, and declares its
 * view fields itself instead of inheriting them. The public constructor maps the views by id,
 * assigns each field from its slot, and then marks a full pass as pending. setPkInfo and
 * invalidateAll raise bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings clears the bits, and this class writes no text to the views.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;

/**
 * Binding of adapter_room_pk_ongo_item: one running PK in the PK main list.
 */
public class AdapterPkOngoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the bindings array indices that the private constructor reads into each
        // field.
        sViewsWithIds.put(R.id.tv_pk_time, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.tv_end_pk, 3);
        sViewsWithIds.put(R.id.tv_advance_close_pk, 4);
        sViewsWithIds.put(R.id.m_left_text, 5);
    }

    public final TextView tvPkTime;

    public final TextView tvDetail;

    public final TextView tvEndPk;

    public final TextView tvAdvanceClosePk;

    public final TextView mLeftText;

    /**
     * This field is assigned only through setPkInfo, or through setVariable with id 4, and it is
     * null until then.
     */
    protected RoomPkInfoBean pkInfo;

    private long mDirtyFlags = -1L;

    public AdapterPkOngoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots hold indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterPkOngoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPkTime = (TextView) bindings[1];
        this.tvDetail = (TextView) bindings[2];
        this.tvEndPk = (TextView) bindings[3];
        this.tvAdvanceClosePk = (TextView) bindings[4];
        this.mLeftText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPkInfo((RoomPkInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPkInfo(RoomPkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
        synchronized (this) {
            // OR-ing keeps any pending 0x2, so a set right after construction leaves 0x3 until
            // executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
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
            // Assignment replaces any pending bits with 0x2 alone, and the next pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
