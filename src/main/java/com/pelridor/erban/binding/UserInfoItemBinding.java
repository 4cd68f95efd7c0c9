/*
 * Concrete data binding for a user row that extends UserItemBinding. It locates the row's views,
 * stores them in inherited and private fields, and copies values from a UserInfoBean into them.
 * setUserInfo or setVariable stores the bean, marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock and, if either bit is
 * set, pushes level, gender icon, country flag and two texts to the views. invalidateAll, called
 * from the constructor, forces the first full bind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.data.bean.UserInfoBean;

public class UserInfoItemBinding extends UserItemBinding {

    private final ImageView ivGenderIcon;
    private final ImageView ivCountryIcon;
    private final ConstraintLayout layoutRoot;
    /**
     * No included layouts exist, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 6 to 16 of the bindings array. Slots below 6 are filled from the
     * layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_support_rank_num, 6);
        sViewsWithIds.put(R.id.iv_support_rank, 7);
        sViewsWithIds.put(R.id.rl_user_avatar, 8);
        sViewsWithIds.put(R.id.fr_avatar, 9);
        sViewsWithIds.put(R.id.iv_user_avatar, 10);
        sViewsWithIds.put(R.id.dt_onlineStatus, 11);
        sViewsWithIds.put(R.id.iv_user_member_level1, 12);
        sViewsWithIds.put(R.id.iv_user_country, 13);
        sViewsWithIds.put(R.id.iv_user_member_level, 14);
        sViewsWithIds.put(R.id.tv_medal, 15);
        sViewsWithIds.put(R.id.iv_gold, 16);
    }

    // bit 0x1: userInfo changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;

    //region for property set
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the userInfo id is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        // 30 is the binding variable id of userInfo
        if (30 == variableId) {
            // A value of another type under this id throws ClassCastException at the cast.
            setUserInfo((UserInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // Only the dirty-bit update is synchronized, using the same lock that executeBindings uses
        // to read and clear the flags.
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that the property changed. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    //endregion

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change can dirty
        // this binding.
        return false;
    }

    //region mapBindings
    public UserInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots cover indices 0 to 16: the tag-found views below 6 plus the id-mapped views 6
        // to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private UserInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout has at that slot, or a ClassCastException
        // is thrown while the binding is being built.
        super(bindingComponent, root, 0, (DrawableTextView) bindings[11]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[16]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (CardView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[12]
                , (LevelView) bindings[4]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (MarqueeTextView) bindings[1]
        );
        // Clearing these tags after mapping frees the tags the layout used to locate the views.
        this.levelView.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivGenderIcon = (ImageView) bindings[2];
        this.ivGenderIcon.setTag(null);
        this.ivCountryIcon = (ImageView) bindings[3];
        this.ivCountryIcon.setTag(null);
        this.idText.setTag(null);
        this.signText.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even if setUserInfo
        // is never called. With a null userInfo the views get the defaults.
        invalidateAll();
    }
    //endregion

    //region for android bind related
    @Override
    protected void executeBindings() {
        // Reading and resetting the flags together under the lock means a setUserInfo arriving
        // after the snapshot sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when userInfo is null: level 0, gender 0 and null strings,
        // so both texts are set to null and the flag loader gets a null country code.
        int userInfoLevel = 0, genderInt = 0;
        String gender = null, birth = null, accountName = null, countryCode = null;
        UserInfoBean userInfo = this.userInfo;
        // The 0x3 mask covers both bits, so either one refreshes every view; there is no per-field
        // tracking.
        if ((dirtyFlags & 0x3L) != 0) {
            if (userInfo != null) {
                genderInt = userInfo.getGender();
                birth = userInfo.getGoldNum();
                userInfoLevel = userInfo.getMonkeyLevel();
                accountName = userInfo.getNick();
                countryCode = userInfo.getCountryCode();
            }
            // The name is built even with a null bean: gender 2 gives "ic_gender_2", and a null
            // bean gives "ic_gender_0".
            gender = "ic_gender_" + genderInt;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon loader receives both the built resource name and the raw gender number.
            ViewBindings.setLevels(this.levelView, userInfoLevel, 0);
            ImageBinder.loadMipmapByName(this.ivGenderIcon, gender, genderInt);
            ImageBinder.loadCountryFlag(this.ivCountryIcon, countryCode);
            // idText receives the getGoldNum value and signText the nick, as read above.
            TextViewBindingAdapter.setText(this.idText, birth);
            TextViewBindingAdapter.setText(this.signText, accountName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 starting value before invalidateAll runs, counts as a
            // pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them, replacing any pending 0x1 bit.
            // Nothing is lost, because 0x2 alone already makes executeBindings refresh every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    //endregion
}
