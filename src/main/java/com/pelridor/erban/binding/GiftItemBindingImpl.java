/*
 * Binds a gift item. setGift stores a GiftInfo, sets dirty bit 1 and schedules a rebind.
 * executeBindings then reads the gift's price, name and image URL into the icon and two text
 * views. invalidateAll uses bit 2, and both bits fall under the mask 3 that executeBindings tests.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.gift.GiftInfo;
import com.velnonex.live.binding.ImageBinder;

public class GiftItemBindingImpl extends GiftItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is found by id; all four slots, 0 to 3, are filled from layout
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public GiftItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean bound = true;
        // Variable id 30 takes a GiftInfo, and the cast throws on any other type; every other id
        // returns false.
        if (30 == variableId) {
            setGift((GiftInfo) obj);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void setGift( GiftInfo giftInfo) {
        this.gift = giftInfo;
        synchronized (this) {
            // Bit 1 marks the gift as changed; it is ORed in so a bit already set by invalidateAll
            // is kept.
            this.mDirtyFlags |= 1;
        }
        // Listeners of property 30 are told first; requestRebind then schedules executeBindings
        // rather than updating the views immediately.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during the pass
            // sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int price = 0;
        GiftInfo giftInfo = this.gift;
        String name = null,url=null,priceString=null;
        if ((3 & dirtyFlags) != 0) {
            if (giftInfo != null) {
                price = giftInfo.getGoldPrice();
                name = giftInfo.getGiftName();
                url = giftInfo.getGiftUrl();
            }
            // With a null gift the price stays 0, so the price text becomes "0" while the name and
            // URL stay null. Example: a gift priced 150 gives "150".
            priceString = "" + price;
        }
        // Example: after invalidateAll the flags are 2, and 3 & 2 = 2, so the icon, name and price
        // are all written; the starting value -1 also passes this test.
        if ((3 & dirtyFlags) != 0) {
            ImageBinder.loadCircleImage(giftIcon,  url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceString);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],   (ConstraintLayout) bindings[0],   (TextView) bindings[2]
                ,  (TextView) bindings[3]);

        // Tags on the four views are cleared after mapping, and invalidateAll then schedules the
        // first bind.
        this.giftIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
