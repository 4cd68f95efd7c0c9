/*
 * Binds a user level page. setUserLevel and setFlag store their values, set dirty bits 1 and 2,
 * and schedule a rebind. executeBindings then reloads only the views whose bits are set. The
 * avatar image follows the user level, while a boolean flag picks one of two drawable pairs and
 * one of two description strings.
 */
package com.pelridor.erban.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.base.bindadapter.ViewAdapter;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.erban.R;
import com.zalbevia.bean.UserLevelInfo;

public class UserLevelBindingImpl extends UserLevelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids in the table cover slots 5 to 11; slots 0 to 4, including the root NestedScrollView, are
     * found by layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final NestedScrollView scrollRoot;

    static {
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.level_info, 6);
        sViewsWithIds.put(R.id.notify_msg, 7);
        sViewsWithIds.put(R.id.explain, 8);
        sViewsWithIds.put(R.id.ll_grade, 9);
        sViewsWithIds.put(R.id.tv_level, 10);
        sViewsWithIds.put(R.id.tv_effects, 11);
    }

    public UserLevelBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 12 slots: seven mapped by id, four found by tag, and the root at slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private UserLevelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each cast must match the inflated view type or a ClassCastException is thrown here; the
        // order follows the superclass parameters, not the slot numbers.
        super(bindingComponent, view, 0, (RoundedImageView) objArr[1], (TextView) objArr[8],
                (ImageView) objArr[4], (ImageView) objArr[2], (LevelView) objArr[6],
                (LinearLayout) objArr[9], (TextView) objArr[7], (TextView) objArr[11],
                (TextView) objArr[3], (TextView) objArr[10], (MarqueeTextView) objArr[5]);
        this.avatarView.setTag(null);
        this.genderIcon.setTag(null);
        this.countryIcon.setTag(null);
        this.scrollRoot = (NestedScrollView) objArr[0];
        this.scrollRoot.setTag(null);
        this.infoText2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override 
    public boolean setVariable(int i, Object obj) {
        // Id 14 takes a UserLevelInfo, 13 a Boolean and 7 a View.OnClickListener; any other id
        // returns false.
        if (14 == i) {
            setUserLevel((UserLevelInfo) obj);
        } else if (13 == i) {
            setFlag((Boolean) obj);
        } else if (7 != i) {
            return false;
        } else {
            setClickListener((View.OnClickListener) obj);
        }
        return true;
    }

    @Override
    public void setClickListener( View.OnClickListener onClickListener) {
        // Stored only; no dirty bit is set and no rebind is requested.
        this.clickListener = onClickListener;
    }

    @Override
    public void setFlag( Boolean bool) {
        this.showFlag = bool;
        synchronized (this) {
            // Bit 2 marks the flag; it falls only in mask 10, so the next pass refreshes the icons
            // and description text but not the avatar.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUserLevel( UserLevelInfo userLevel) {
        this.userLevel = userLevel;
        synchronized (this) {
            // Bit 1 marks the user level; it falls only in mask 9, so the next pass reloads the
            // avatar alone.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j2;
        long j;
        Drawable drawable;
        Drawable drawable2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
            j2 = j;
        }
        UserLevelInfo userLevelInfo = this.userLevel;
        Boolean bool = this.showFlag;
        String str = null;
        boolean z = false;
        // Mask 9 is bits 1 and 8, a new user level or invalidateAll. Example: flags 2 from setFlag
        // give 9 & 2 = 0, so the avatar is skipped.
        long j3 = 9 & j2;
        if (j3 != 0) {
            if (userLevelInfo != null) {
                str = userLevelInfo.getAvatar();
            }
        }
        // Mask 10 is bits 2 and 8. Example: after invalidateAll the flags are 8, and 10 & 8 = 8,
        // so the drawables and text are set even if setFlag was never called.
        long j4 = j2 & 10;
        if (j4 != 0) {
            // safeUnbox turns a null Boolean into false instead of throwing, so an unset flag
            // picks the same resources as false.
            z = safeUnbox(bool);
            if (j4 != 0) {
                if (z) {
                    j2 |= 128 | 32;
                    j = j2 | 512;
                } else {
                    j2 |= 64 | 16;
                    j = j2 | 256;
                }
                j2 = j;
            }
            // genderIcon's drawable becomes its background and countryIcon's becomes its image,
            // both picked from the same flag.
            Drawable drawable3 = AppCompatResources.getDrawable(this.genderIcon.getContext(), z ? R.drawable.ic_grade_charm_desc : R.drawable.ic_grade_weath_desc);
            drawable2 = AppCompatResources.getDrawable(this.countryIcon.getContext(), z ? R.drawable.ic_grade_charm : R.drawable.ic_grade_weath);

            drawable = drawable3;
        } else {
            drawable = null;
            drawable2 = null;
        }
        // Runs after the flag branch but touches only the avatar; with a null user level, the
        // image URL passed is null.
        if (j3 != 0) {
            ViewAdapter.setRoundImage(this.avatarView, str);
        }
        if (j4 != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.genderIcon, drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.countryIcon, drawable2);
            // Example: a true flag gives ic_grade_charm_desc, ic_grade_charm and grade_charm_desc,
            // while false or null gives ic_grade_weath_desc, ic_grade_weath and grade_weath_desc.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText2, z? infoText2.getResources().getString(R.string.grade_charm_desc) : infoText2.getResources().getString(R.string.grade_weath_desc));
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
            // Bit 8 lies in both mask 9 and mask 10, so the pass after invalidateAll reloads the
            // avatar and the flag-driven views together.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
