/*
 * Binds a banner card to BannerItemData. setBanner, or setVariable with id 4, stores the data in
 * the inherited field data and flags a rebind. executeBindings then copies the picture URL into
 * the image and the name into tvName. The constructor maps four slots (the card as root, the
 * image, the name, and the tv_time view found by id) and schedules the first pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.home.activity.bean.BannerItemData;

public class BannerItemBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_time is found by id and placed in slot 3. It is passed to the parent but no value is
        // ever bound to it here.
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    private final ImageView bannerImageView;
    /**
     * Bit 0x1 marks a new banner and 0x2 a full rebind. The 0x3 mask in executeBindings reacts to
     * either bit.
     */
    private long mDirtyFlags = -1L;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        cardView.setTag(null);
        // The image in slot 1 is kept only in this class. The card in slot 0 and the name in slot
        // 2 go to the parent.
        this.bannerImageView = (ImageView) bindings[1];
        bannerImageView.setTag(null);
        tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setBanner((BannerItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setBanner(BannerItemData Banner) {
        this.data = Banner;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItemData banner = this.data;
        java.lang.String bannerBannerName = null;
        java.lang.String bannerBannerPic = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null banner both strings stay null, and they are still applied below. The
            // name text is then set to null and the loader receives a null URL.
            if (banner != null) {
                // read banner.bannerName
                bannerBannerName = banner.getBannerName();
                // read banner.bannerPic
                bannerBannerPic = banner.getBannerPic();
            }
        }
        // The image and the name are updated together on either flag, so any banner change
        // refreshes both.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBinder.loadImageOrHide(this.bannerImageView, bannerBannerPic, false, 0, false);
            TextViewBindingAdapter.setText(this.tvName, bannerBannerName);
        }
    }
}
