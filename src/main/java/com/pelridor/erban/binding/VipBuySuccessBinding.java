/*
 * Shows three texts of a MiscViewModel in the three text views of the VIP purchase result layout
 * and keeps them current. A setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock, re-registers each
 * LiveData through observe and writes its current value. A later LiveData change comes back
 * through onFieldChange as that text's own bit, so only that text is rewritten.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.member.vip.VipBuySuccessDialog;

/**
 * Binding of fragment_vip_buy_success: the animation shown after buying VIP, with the model's
 * level name, subtitle and validity.
 */
public class VipBuySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the array mapBindings returns, and the constructor reads the
        // four views from the same slots, so an entry moved here must move there too.
        sViewsWithIds.put(R.id.svga_view, 1);
        sViewsWithIds.put(R.id.tv_vip_name, 2);
        sViewsWithIds.put(R.id.tv_vip_sub_title, 3);
        sViewsWithIds.put(R.id.tv_vip_valid, 4);
    }

    public final SVGAImageView svgaView;

    public final TextView tvVipName;

    public final TextView tvVipSubTitle;

    public final TextView tvVipValid;

    protected VipBuySuccessDialog.BuySuccessCloseHandler clickHandler;

    protected MiscViewModel viewModel;

    private long mDirtyFlags = -1L;

    public VipBuySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root, which no field keeps, and slots 1 to 4 hold the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VipBuySuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observed fields, ids 0 to 2, which are the ones observe registers for the
        // three texts.
        super(bindingComponent, root, 3);
        this.svgaView = (SVGAImageView) bindings[1];
        this.tvVipName = (TextView) bindings[2];
        this.tvVipSubTitle = (TextView) bindings[3];
        this.tvVipValid = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass writes all three
        // texts.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((VipBuySuccessDialog.BuySuccessCloseHandler) variable);
        } else if (30 == variableId) {
            setViewModel((MiscViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(VipBuySuccessDialog.BuySuccessCloseHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(MiscViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x1 close handler, 0x2 full rebind, 0x4 model, 0x8.. the model's three texts.
        MiscViewModel model = this.viewModel;
        // Each mask joins the full-rebind bit, the model bit and one text's own bit. For example,
        // 0xe is 0x2|0x4|0x8, so a new model or a change of name rewrites the name, while a
        // subTitle change (0x10) leaves it alone.
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvVipName.setText(observe(0, model == null ? null : model.name));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.tvVipSubTitle.setText(observe(1, model == null ? null : model.subTitle));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.tvVipValid.setText(observe(2, model == null ? null : model.url));
        }
    }

    /**
     * Moves the listener of this local field onto the given LiveData and returns its current
     * value. A null model gives a null LiveData, which clears the text and stops observing.
     */
    private String observe(int localFieldId, LiveData<String> text) {
        updateLiveDataRegistration(localFieldId, text);
        return text == null ? null : text.getValue();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with field id 0 from local fields 0 to 2 count, and returning true
        // makes the base class request a rebind.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // For local field 2 the shift gives 0x20, the bit that mask 0x26 tests to rewrite
            // tvVipValid.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }
}
