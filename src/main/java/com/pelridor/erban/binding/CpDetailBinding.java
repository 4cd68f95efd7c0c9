/*
 * Binds a CP detail dialog layout to its views and sends taps on the tip text to a click proxy.
 * The constructor maps the inflated views into a 29-slot array through viewsWithIds, hands each
 * slot to the superclass fields, creates one click listener and marks everything dirty. setCpInfo
 * and setCpListener store the model and proxy in inherited fields and request a rebind.
 * executeBindings only attaches the click listener when the full-invalidate bit is set. onClick
 * reads the stored model and proxy when the tap happens, so the two setters can run in any order
 * before the user taps.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.ui.page.me.cp.CpViewModel;
import com.velnonex.live.ui.page.me.cp.CpDialogFragment.ClickProxy;

public class CpDetailBinding extends FragmentMyCpDialogV2Binding implements ClickListenerImpl.ClickHandler {

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slot 0 is
     * the root and slot 1 is tvTip, which has no entry here and is found by its binding tag
     * instead. Slots 2 to 28 come from this table.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.col_big, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.cl_cp, 4);
        viewsWithIds.put(R.id.ivCpLove, 5);
        viewsWithIds.put(R.id.tv_cp_love_level, 6);
        viewsWithIds.put(R.id.ll_level, 7);
        viewsWithIds.put(R.id.tv_level, 8);
        viewsWithIds.put(R.id.cornerProgressBar, 9);
        viewsWithIds.put(R.id.tv_level2, 10);
        viewsWithIds.put(R.id.tv_next_level, 11);
        viewsWithIds.put(R.id.ll_experience, 12);
        viewsWithIds.put(R.id.tv_cp_level_tips, 13);
        viewsWithIds.put(R.id.ll_day, 14);
        viewsWithIds.put(R.id.tv_cp_day, 15);
        viewsWithIds.put(R.id.lay_flow, 16);
        viewsWithIds.put(R.id.iv_user_avatar_left, 17);
        viewsWithIds.put(R.id.svga_user_left, 18);
        viewsWithIds.put(R.id.header_space, 19);
        viewsWithIds.put(R.id.iv_vip_left, 20);
        viewsWithIds.put(R.id.tv_giftName, 21);
        viewsWithIds.put(R.id.lay_flow1, 22);
        viewsWithIds.put(R.id.iv_user_avatar_right, 23);
        viewsWithIds.put(R.id.svga_user_right, 24);
        viewsWithIds.put(R.id.header_space1, 25);
        viewsWithIds.put(R.id.iv_vip_right, 26);
        viewsWithIds.put(R.id.tv_user_right_nick, 27);
        viewsWithIds.put(R.id.iv_close, 28);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback;
    /**
     * Set of pending-change bits: 0x1 for the model, 0x2 for the listener and 0x4 for a full
     * invalidate. Starting at -1 sets every bit, so hasPendingBindings reports true before the
     * first pass.
     */
    private long dirtyFlags = -1L;

    public CpDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the slot count, one more than the highest index (28) in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }

    private CpDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order, so each cast
        // picks its slot by index. If this list and viewsWithIds disagree, a view lands in the
        // wrong field or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (RoundCornerProgressBar) bindings[9]
                , (Space) bindings[19]
                , (Space) bindings[25]
                , (ImageView) bindings[28]
                , (ImageView) bindings[5]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[23]
                , (ImageView) bindings[20]
                , (ImageView) bindings[26]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[22]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[7]
                , (SVGAImageView) bindings[18]
                , (SVGAImageView) bindings[24]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (MarqueeTextView) bindings[21]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (MarqueeTextView) bindings[27]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views once they have been mapped.
        this.rootLayout.setTag(null);
        this.tvTip.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores it because this is the only
        // callback.
        clickCallback = new ClickListenerImpl(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches clickCallback to tvTip.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 or 0x2, which executeBindings never acts on.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. Only 0x4 is
            // read by executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the superclass was given a local
        // field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored. A value of the wrong type for a matching id throws ClassCastException.
        boolean variableSet = true;
        if (30 == variableId) {
            setCpInfo((CpViewModel) variable);
        } else if (BR.click == variableId) {
            setCpListener((ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCpListener(ClickProxy CpListener) {
        this.mUi = CpListener;
        synchronized (this) {
            // No view reads the listener during binding. onClick reads mUi at click time, so
            // bit 0x2 alone changes nothing on screen.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setCpInfo(CpViewModel CpInfo) {
        this.mModel = CpInfo;
        synchronized (this) {
            // Like 0x2, bit 0x1 is not checked by executeBindings. mModel is read only when a
            // click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read at tap time, and the tap does nothing if either the proxy or the
        // model is null. Example: calling setCpListener(proxy) without setCpInfo leaves mModel
        // null, so onCpInfoClick is never called.
        CpViewModel item = this.mModel;
        ClickProxy listenerOnItemClickJavaLangObjectNull = this.mUi;
        boolean listenerOnItemClickJavaLangObjectNull1 = listenerOnItemClickJavaLangObjectNull != null;

        if (listenerOnItemClickJavaLangObjectNull1) {

            if (item != null) {
                listenerOnItemClickJavaLangObjectNull.onCpInfoClick(item.getCpUserInfo());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate. The listener reads mModel and mUi itself, so
            // later setter calls need no rebinding here.
            this.tvTip.setOnClickListener(this.clickCallback);
        }
    }
}
