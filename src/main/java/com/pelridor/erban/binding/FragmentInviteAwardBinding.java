/*
 * Binds the invite reward page: sixteen views are mapped into slots 1 to 16 and passed to the
 * parent, while a RedPacketInfo and a View.OnClickListener arrive through setVariable. The two
 * setters mark bits 0x1 and 0x2, invalidateAll marks 0x4, and each asks for a rebind.
 * executeBindings reads and clears the mask. Depending on the bits, it then hands the click
 * listener to six views looked up by id under the root and writes two reward texts from the info.
 * Nothing is observed, so changes inside the info object show only after its setter is called
 * again.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.zalbevia.redpacket.bean.RedPacketInfo;

public class FragmentInviteAwardBinding extends RedPacketBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.sub_title_view, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.text_one, 4);
        sViewsWithIds.put(R.id.text_two, 5);
        sViewsWithIds.put(R.id.text_three, 6);
        sViewsWithIds.put(R.id.text_four, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.bar, 9);
        sViewsWithIds.put(R.id.tool_bar, 10);
        sViewsWithIds.put(R.id.text_five, 11);
        sViewsWithIds.put(R.id.text_six, 12);
        sViewsWithIds.put(R.id.text_seven, 13);
        sViewsWithIds.put(R.id.text_eight, 14);
        sViewsWithIds.put(R.id.text_nine, 15);
        sViewsWithIds.put(R.id.text_ten, 16);
    }

    private long mDirtyFlags = -1L;

    public FragmentInviteAwardBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: the root in slot 0 and the ids in 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentInviteAwardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, which here is also the slot
        // order.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (FrameLayout) bindings[8], (RelativeLayout) bindings[9], (AppToolBar) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A wrong object type under either id fails at the cast with ClassCastException.
        if (4 == variableId) {
            setRedPacketInfo((RedPacketInfo) variable);
        } else if (BR.click == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRedPacketInfo(RedPacketInfo mRedPacketInfo) {
        this.mRedPacketInfo = mRedPacketInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener mClickHandler) {
        this.mClickHandler = mClickHandler;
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
        // The page's clickable views all call the one click handler, which tells them apart by id.
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is the handler bit 0x2 plus the full-rebind bit 0x4. These six ids are not in
            // the mapped set above, so they are found by searching the root's tree on each pass.
            int[] clickIds = {R.id.fl_invite, R.id.invite_msg, R.id.withdraw, R.id.invite, R.id.invite_record, R.id.clipboard};
            for (int id : clickIds) {
                View view = getRoot().findViewById(id);
                // An id missing from this layout gives null and is skipped rather than failing.
                if (view != null) {
                    // A null handler clears the listener on each view that was found.
                    view.setOnClickListener(mClickHandler);
                }
            }
        }
        // The gold earned and the friends invited, as onInviteInfoSuccess writes them.
        if ((dirtyFlags & 0x5L) != 0 && mRedPacketInfo != null) {
            // 0x5 is the info bit 0x1 plus 0x4. A null info skips both writes, so the texts keep
            // their old values. The int cast prints the packet number as a whole number before the
            // string resource is appended.
            mTextSeven.setText((int) mRedPacketInfo.getPacketNum() + getRoot().getContext().getString(R.string.invite_friend_tips_20));
            mTextSix.setText(mRedPacketInfo.getShareCount() + getRoot().getContext().getString(R.string.invite_friend_tips_21));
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
            // 0x4 passes both masks. The first pass therefore wires the clicks and, if an info is
            // already set, writes the texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were reserved (count 0 in the constructor), so no observable reports
        // here.
        return false;
    }
}
