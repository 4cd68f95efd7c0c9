/*
 * Fills a couple-info card from a CpInfoBean. The layout is mapped into an array of views, those
 * views are handed to the CpInfoItemBinding constructor, and the card root is kept here.
 * setCpInfo, or setVariable with id 30, marks the bean dirty and requests a rebind.
 * executeBindings then copies the love-day text and the left and right nicknames into three text
 * views. A long of dirty bits, guarded by synchronizing on this, links the setters to the binding
 * pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.me.cp.CpInfoBean;

public class CpInfoBinding extends CpInfoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed array slots 4 to 18. Slots 0 to 3, the card and its three bound text
     * views, carry binding tags instead, which the constructor clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final MaterialCardView cardView;
    /**
     * Starts at -1 so every bit is set. invalidateAll in the constructor then replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.lay_gift_title_bar, 4);
        sViewsWithIds.put(R.id.lay_flow, 5);
        sViewsWithIds.put(R.id.iv_user_avatar_left, 6);
        sViewsWithIds.put(R.id.svga_user_left, 7);
        sViewsWithIds.put(R.id.header_space, 8);
        sViewsWithIds.put(R.id.iv_vip_left, 9);
        sViewsWithIds.put(R.id.ivCpLove, 10);
        sViewsWithIds.put(R.id.tv_level, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.tv_level2, 13);
        sViewsWithIds.put(R.id.lay_flow1, 14);
        sViewsWithIds.put(R.id.iv_user_avatar_right, 15);
        sViewsWithIds.put(R.id.svga_user_Right, 16);
        sViewsWithIds.put(R.id.header_space1, 17);
        sViewsWithIds.put(R.id.iv_vip_right, 18);
    }

    public CpInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (Space) bindings[8],
                (Space) bindings[17],
                (ImageView) bindings[10],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[15],
                (ImageView) bindings[9],
                (ImageView) bindings[18],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[14],
                (LinearLayout) bindings[4],
                (RoundCornerProgressBar) bindings[12],
                (SVGAImageView) bindings[7],
                (SVGAImageView) bindings[16],
                (TextView) bindings[2],
                (MarqueeTextView) bindings[1],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (MarqueeTextView) bindings[3]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.nameMarquee.setTag(null);
        this.descMarquee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
            Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows the value was not taken.
        if (30 == variableId) {
            setCpInfo((com.velnonex.live.ui.page.me.cp.CpInfoBean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCpInfo(com.velnonex.live.ui.page.me.cp.CpInfoBean cpInfo) {
        this.cpInfo = cpInfo;
        synchronized (this) {
            // Bit 0x1 records a new bean; the pass after requestRebind picks it up through the 0x3
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        
        CpInfoBean info = cpInfo;
        String nickRight = null;
        String loveDay = null;
        String nickLeft = null;

        // Mask 0x3 covers both a new bean (0x1) and invalidateAll (0x2). With a null bean all
        // three strings stay null, and the text views are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                nickRight = info.getNickRight();
                loveDay = info.getLoveDay();
                nickLeft = info.getNickLeft();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, loveDay);
            TextViewBindingAdapter.setText(this.nameMarquee, nickLeft);
            TextViewBindingAdapter.setText(this.descMarquee, nickRight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it, which drops any pending 0x1. That loses nothing,
            // because 0x2 alone satisfies the 0x3 mask and the pass rebinds from the current
            // cpInfo.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
