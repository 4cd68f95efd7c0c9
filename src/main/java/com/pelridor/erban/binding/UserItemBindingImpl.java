/*
 * Binds a user card layout of 15 views but drives none of them from data. It observes no fields,
 * and its only variable, the UserInfo under id 28, is stored without requesting a rebind. The
 * constructor resolves the views from the layout, and executeBindings only clears the dirty flags,
 * so hasPendingBindings turns false after the first pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;

public class UserItemBindingImpl extends UserCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; these 14 ids fill slots 1 to 14 of the 15-slot array from mapBindings,
     * and the constructor casts each slot to the view type the superclass constructor expects.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fr_avatar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.dt_onlineStatus, 3);
        sViewsWithIds.put(R.id.iv_user_memberlevel, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.mt_userName, 6);
        sViewsWithIds.put(R.id.iv_gender, 7);
        sViewsWithIds.put(R.id.iv_country_icon, 8);
        sViewsWithIds.put(R.id.level_exper_view, 9);
        sViewsWithIds.put(R.id.level_charm_view, 10);
        sViewsWithIds.put(R.id.tv_medal, 11);
        sViewsWithIds.put(R.id.iv_erbanNoLevel, 12);
        sViewsWithIds.put(R.id.tv_erban_id, 13);
        sViewsWithIds.put(R.id.find_him_layout, 14);
    }

    public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to handle; a cast that
        // does not match the view in the layout fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (DrawableTextView) bindings[3]
            , (DrawableTextView) bindings[14]
            , (FrameLayout) bindings[1]
            , (NiceImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (LevelView) bindings[10]
            , (LevelView) bindings[9]
            , (LinearLayout) bindings[5]
            , (MarqueeTextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // initialize invalidate all
        invalidateAll();
    }

    /**
     * 0x2 is the only bit set here, and executeBindings tests no bits, so invalidating just
     * schedules a pass that clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 28 is accepted; every other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (28 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch always falls through to false, since no LiveData or observable is
        // registered.
        switch (localFieldId) {
        }
        return false;
    }

    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Sets no flag and requests no rebind. Nothing in this layout reads mInfo, so the
        // value is only stored.
        this.mInfo = UserInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
