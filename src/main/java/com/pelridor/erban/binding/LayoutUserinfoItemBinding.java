/*
 * Finds 45 views by id in an inflated user-info layout, casts them in slot order and passes them
 * to ProfileBinding, then tracks one MePageItem variable with dirty bits. The public constructor
 * calls mapBindings. The private one passes the typed views up, tags the root and calls
 * invalidateAll, which requests a rebind that runs executeBindings. setVariable and
 * setProfileViewModel set bit 0x1 and request another pass, and executeBindings copies and clears
 * the bits. mDirtyFlags is only touched inside synchronized(this).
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

public class LayoutUserinfoItemBinding extends ProfileBinding {

    /**
     * Stays null, so mapBindings expands no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array, and each slot must match the cast in
     * the private constructor. For example, tv_nick goes to slot 30, which is cast to TextView, so
     * a view of another type there would throw ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.group_vip, 2);
        sViewsWithIds.put(R.id.group_svga, 3);
        sViewsWithIds.put(R.id.group_gift, 4);
        sViewsWithIds.put(R.id.group_level, 5);
        sViewsWithIds.put(R.id.group_friend, 6);
        sViewsWithIds.put(R.id.group_fans, 7);
        sViewsWithIds.put(R.id.group_follow, 8);
        sViewsWithIds.put(R.id.group_noble, 9);
        sViewsWithIds.put(R.id.group_badge, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.iv_vip, 12);
        sViewsWithIds.put(R.id.iv_level, 13);
        sViewsWithIds.put(R.id.iv_badge, 14);
        sViewsWithIds.put(R.id.iv_decor1, 15);
        sViewsWithIds.put(R.id.iv_decor2, 16);
        sViewsWithIds.put(R.id.iv_decor3, 17);
        sViewsWithIds.put(R.id.iv_decor4, 18);
        sViewsWithIds.put(R.id.iv_decor5, 19);
        sViewsWithIds.put(R.id.iv_decor6, 20);
        sViewsWithIds.put(R.id.iv_decor7, 21);
        sViewsWithIds.put(R.id.iv_decor8, 22);
        sViewsWithIds.put(R.id.iv_decor9, 23);
        sViewsWithIds.put(R.id.iv_decor10, 24);
        sViewsWithIds.put(R.id.iv_decor11, 25);
        sViewsWithIds.put(R.id.iv_decor12, 26);
        sViewsWithIds.put(R.id.iv_decor13, 27);
        sViewsWithIds.put(R.id.iv_decor14, 28);
        sViewsWithIds.put(R.id.svga_effect, 29);
        sViewsWithIds.put(R.id.tv_nick, 30);
        sViewsWithIds.put(R.id.tv_id, 31);
        sViewsWithIds.put(R.id.tv_sign, 32);
        sViewsWithIds.put(R.id.tv_gold, 33);
        sViewsWithIds.put(R.id.tv_level, 34);
        sViewsWithIds.put(R.id.tv_fans, 35);
        sViewsWithIds.put(R.id.tv_follow, 36);
        sViewsWithIds.put(R.id.tv_sex, 37);
        sViewsWithIds.put(R.id.tv_age, 38);
        sViewsWithIds.put(R.id.tv_city, 39);
        sViewsWithIds.put(R.id.tv_tag, 40);
        sViewsWithIds.put(R.id.tv_intro, 41);
        sViewsWithIds.put(R.id.tv_count1, 42);
        sViewsWithIds.put(R.id.tv_count2, 43);
        sViewsWithIds.put(R.id.tv_count3, 44);
        sViewsWithIds.put(R.id.tv_count4, 45);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x2 before
     * any pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserinfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 46 slots cover indexes 0 to 45. Slot 0 has no id in the map and is not passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private LayoutUserinfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (Group) bindings[2], (Group) bindings[3], (Group) bindings[4], (Group) bindings[5], (Group) bindings[6], (Group) bindings[7], (Group) bindings[8], (Group) bindings[9], (Group) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23], (ImageView) bindings[24], (ImageView) bindings[25], (ImageView) bindings[26], (ImageView) bindings[27], (ImageView) bindings[28], (SVGAImageView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[45]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and any other id returns false. A value that is not a MePageItem
        // throws ClassCastException on the cast.
        if (4 == variableId) {
            setProfileViewModel((MePageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProfileViewModel(MePageItem profileViewModel) {
        this.profileViewModel = profileViewModel;
        synchronized (this) {
            // ORed in so a pending full-rebind bit survives: after construction, 0x2 | 0x1 gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a setter running during the pass sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setter or invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any earlier bits, including the initial -1, become
            // only 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is registered and this never
        // triggers a rebind.
        return false;
    }
}
