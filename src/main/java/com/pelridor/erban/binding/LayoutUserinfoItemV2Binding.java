/*
 * Looks up 45 views of a user-info layout by id, casts them by slot and passes them to
 * MeFragmentBinding, and keeps one MePageItem variable with a dirty-bit word. Construction runs
 * mapBindings, then the private constructor, which tags the root and calls invalidateAll to
 * schedule executeBindings. setVariable routes id 4 to setMeViewModel, which marks bit 0x1 and
 * requests a rebind, and executeBindings takes and zeroes the bits. Every read or write of
 * mDirtyFlags happens under synchronized(this), so setters and binding passes on different threads
 * see one consistent value.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.me.MePageItem;

public class LayoutUserinfoItemV2Binding extends MeFragmentBinding {

    /**
     * Null because the layout has no included layouts to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot map read by mapBindings. Each slot's view must fit the cast at that index in the
     * private constructor. For example, svga_avatar goes to slot 29, which is cast to
     * SVGAImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.group_vip, 2);
        sViewsWithIds.put(R.id.group_fans, 3);
        sViewsWithIds.put(R.id.group_follow, 4);
        sViewsWithIds.put(R.id.group_gift, 5);
        sViewsWithIds.put(R.id.group_wallet, 6);
        sViewsWithIds.put(R.id.group_medal, 7);
        sViewsWithIds.put(R.id.group_task, 8);
        sViewsWithIds.put(R.id.group_level, 9);
        sViewsWithIds.put(R.id.group_badge, 10);
        sViewsWithIds.put(R.id.iv_vip, 11);
        sViewsWithIds.put(R.id.iv_fans, 12);
        sViewsWithIds.put(R.id.iv_follow, 13);
        sViewsWithIds.put(R.id.iv_gift, 14);
        sViewsWithIds.put(R.id.iv_icon1, 15);
        sViewsWithIds.put(R.id.iv_icon2, 16);
        sViewsWithIds.put(R.id.iv_icon3, 17);
        sViewsWithIds.put(R.id.iv_icon4, 18);
        sViewsWithIds.put(R.id.iv_icon5, 19);
        sViewsWithIds.put(R.id.iv_icon6, 20);
        sViewsWithIds.put(R.id.iv_icon7, 21);
        sViewsWithIds.put(R.id.iv_icon8, 22);
        sViewsWithIds.put(R.id.iv_icon9, 23);
        sViewsWithIds.put(R.id.iv_icon10, 24);
        sViewsWithIds.put(R.id.iv_icon11, 25);
        sViewsWithIds.put(R.id.iv_icon12, 26);
        sViewsWithIds.put(R.id.iv_icon13, 27);
        sViewsWithIds.put(R.id.iv_icon14, 28);
        sViewsWithIds.put(R.id.svga_avatar, 29);
        sViewsWithIds.put(R.id.tv_nickname, 30);
        sViewsWithIds.put(R.id.tv_id, 31);
        sViewsWithIds.put(R.id.tv_fans, 32);
        sViewsWithIds.put(R.id.tv_follow, 33);
        sViewsWithIds.put(R.id.tv_wallet, 34);
        sViewsWithIds.put(R.id.tv_gift, 35);
        sViewsWithIds.put(R.id.tv_level, 36);
        sViewsWithIds.put(R.id.tv_vip, 37);
        sViewsWithIds.put(R.id.tv_task, 38);
        sViewsWithIds.put(R.id.tv_medal, 39);
        sViewsWithIds.put(R.id.tv_badge, 40);
        sViewsWithIds.put(R.id.tv_signature, 41);
        sViewsWithIds.put(R.id.tv_city, 42);
        sViewsWithIds.put(R.id.tv_age, 43);
        sViewsWithIds.put(R.id.tv_gender, 44);
        sViewsWithIds.put(R.id.tv_coin, 45);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserinfoItemV2Binding(DataBindingComponent bindingComponent, View root) {
        // Indexes 1 to 45 are filled from the id map. Index 0 is not in the map and the private
        // constructor does not read it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private LayoutUserinfoItemV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (Group) bindings[2], (Group) bindings[3], (Group) bindings[4], (Group) bindings[5], (Group) bindings[6], (Group) bindings[7], (Group) bindings[8], (Group) bindings[9], (Group) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23], (ImageView) bindings[24], (ImageView) bindings[25], (ImageView) bindings[26], (ImageView) bindings[27], (ImageView) bindings[28], (SVGAImageView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[45]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the only accepted variable, and any other id returns false. A non-MePageItem
        // value fails the cast with ClassCastException.
        if (4 == variableId) {
            setMeViewModel((MePageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMeViewModel(MePageItem mMeViewModel) {
        this.mMeViewModel = mMeViewModel;
        synchronized (this) {
            // OR keeps a pending 0x2: for example, 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed in one locked step, so bits set by a concurrent setter are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags, and becomes true again after any
            // setter or invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so the initial -1 or any pending bits reduce to just
            // 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the superclass, nothing is observed and no field change
        // requests a rebind.
        return false;
    }
}
