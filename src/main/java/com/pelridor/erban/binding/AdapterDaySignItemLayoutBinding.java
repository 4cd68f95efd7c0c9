/*
 * Binds one daily sign-in item. Seven views are looked up by id and passed to MengCoinBinding. The
 * only bound expression writes the coin amount of the MengCoinBean into tvCoinCount. setMengCoin
 * or invalidateAll marks the binding dirty, and executeBindings then rewrites that one text.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.zalbevia.mengcoin.MengCoinBean;

public class AdapterDaySignItemLayoutBinding extends MengCoinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.iv_icon1, 2);
        sViewsWithIds.put(R.id.iv_icon2, 3);
        sViewsWithIds.put(R.id.iv_icon3, 4);
        sViewsWithIds.put(R.id.iv_icon4, 5);
        sViewsWithIds.put(R.id.svga_effect, 6);
        sViewsWithIds.put(R.id.tv_coin_count, 7);
    }

    private long mDirtyFlags = -1L;

    public AdapterDaySignItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 8 is the root at slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdapterDaySignItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view types, with layout_root as a ConstraintLayout and
        // svga_effect as an SVGAImageView, or construction throws a ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (SVGAImageView) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setMengCoin((MengCoinBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMengCoin(MengCoinBean mMengCoin) {
        this.mMengCoin = mMengCoin;
        synchronized (this) {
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
        // 0x3 covers the setter bit 0x1 and the invalidate bit 0x2. For example, a bean whose
        // amount is 120 shows "120", and a null bean sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCoinCount, mMengCoin != null ? String.valueOf(mMengCoin.getMcoinAmount()) : null);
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
            // A full invalidate sets only 0x2, and that bit is still inside the 0x3 mask, so the
            // coin text is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
