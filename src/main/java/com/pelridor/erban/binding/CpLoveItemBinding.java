/*
 * Binds a CpInfoBean to a card item with two avatar images, a left name, a level label and a right
 * name. setCpInfo stores the bean, sets dirty bit 1 and requests a rebind. executeBindings then
 * reads the bean once and writes all five views. No observable is registered, so the views change
 * only when setCpInfo or invalidateAll is called.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.me.cp.CpInfoBean;

public class CpLoveItemBinding extends CpInfoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 are filled by id for views with no binding expression. Slots 0 to 5 hold the
     * tagged views, with the card root in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCpLove, 6);
        sViewsWithIds.put(R.id.iv_cp_tips, 7);
        sViewsWithIds.put(R.id.tv_cp_level_tips, 8);
    }

    private final MaterialCardView cardView;
    /**
     * Bit 1 marks a new bean and bit 2 a full pass. It starts at -1 and is replaced by 2 in the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CpLoveItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private CpLoveItemBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The zero passed here means the bean is not observed by this binding.
        super(component, view, 0, (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[5]);
        ivHeartLeft.setTag(null);
        ivHeartRight.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        tvNameLeft.setTag(null);
        tvDays.setTag(null);
        tvLevel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int i) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        // Only id 30 is accepted, with a CpInfoBean or null as its value; any other id returns
        // false and changes nothing.
        if (30 == variableId) {
            setCpInfo((CpInfoBean) value);
            handled = true;
        }
        return handled;
    }

    public void setCpInfo(@Nullable CpInfoBean cpInfoBean) {
        mCpInfo = cpInfoBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long local;
        synchronized (this) {
            local = dirtyFlags;
            dirtyFlags = 0L;
        }

        String rightAvatar = null;
        int cpLevel = 0;
        CpInfoBean bean = mCpInfo;
        String nickRight = null;
        String leftAvatar = null;
        String leftNick = null;
        String rightNick = null;
        String days = null;

        // Mask 3 covers both the bean bit and the full-pass bit, so either one triggers the reads.
        // With a null bean, the strings stay null and the level text becomes "LV.0".
        if ((local & 3L) != 0) {

            if (bean != null) {
                nickRight = bean.getNickRight();
                leftAvatar = bean.getAvatarLeft();
                cpLevel = bean.getCpLevel();
                leftNick = bean.getNickLeft();
                rightAvatar = bean.getAvatarRight();
            }

            // Example: a level of 5 gives "LV.5".
            days = ("LV." + cpLevel);
            // The locals are reassigned so that below, rightAvatar holds the left avatar,
            // nickRight the right avatar and rightNick the right nickname. So ivHeartLeft shows
            // the left avatar, ivHeartRight the right one, tvDays the level and tvLevel the right
            // name.
            rightNick = nickRight;
            nickRight = rightAvatar;
            rightAvatar = leftAvatar;
        }

        if ((local & 3L) != 0) {
            ImageBinder.loadImageWithFlag(ivHeartLeft, rightAvatar, true);
            ImageBinder.loadImageWithFlag(ivHeartRight, nickRight, true);
            TextViewBindingAdapter.setText(tvNameLeft, leftNick);
            TextViewBindingAdapter.setText(tvDays, days);
            TextViewBindingAdapter.setText(tvLevel, rightNick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in. A pending bean bit is still covered because mask
            // 3 includes bit 2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
