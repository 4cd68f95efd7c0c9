/*
 * Binds a purchase-success dialog: ten views are mapped into slots 1 to 10, a CloseHandler and an
 * ErbanNoDetailViewModel come in through setVariable, and three LiveData<String> values from the
 * model fill the title, name and count texts. Each setter ORs its bit into the dirty mask and
 * requests a rebind. executeBindings reads and clears the mask, re-registers each LiveData under
 * local field ids 0 to 2 through observe, and writes only the texts whose bits are set. When a
 * registered LiveData emits, onFieldChange turns its id into a dirty bit, so the next pass
 * refreshes just that text.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.mall.PurchaseSuccessDialog.CloseHandler;
import com.velnonex.live.viewmodel.erbanno.ErbanNoDetailViewModel;

public class DialogBuyNumberSuccessBinding extends GiftPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.group_cover, 2);
        sViewsWithIds.put(R.id.icon_one, 3);
        sViewsWithIds.put(R.id.icon_two, 4);
        sViewsWithIds.put(R.id.icon_three, 5);
        sViewsWithIds.put(R.id.icon_four, 6);
        sViewsWithIds.put(R.id.icon_five, 7);
        sViewsWithIds.put(R.id.svga_effect, 8);
        sViewsWithIds.put(R.id.name_text, 9);
        sViewsWithIds.put(R.id.count_text, 10);
    }

    private long mDirtyFlags = -1L;

    public DialogBuyNumberSuccessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogBuyNumberSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves the observer slots that observe uses for ids 0, 1 and 2.
        super(bindingComponent, root, 3, (TextView) bindings[1], (Group) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (SVGAImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The handler is matched by the BR.click constant, while the model uses the literal 30.
        // setPanelCallback below notifies id 7 for the handler.
        if (BR.click == variableId) {
            setPanelCallback((CloseHandler) variable);
        } else if (30 == variableId) {
            setPanelViewModel((ErbanNoDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPanelCallback(CloseHandler panelCallback) {
        this.panelCallback = panelCallback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setPanelViewModel(ErbanNoDetailViewModel panelViewModel) {
        this.panelViewModel = panelViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // 0x1 close handler, 0x2 model, 0x4 full rebind, 0x8.. the model's three texts: the
        // headline (name), the line under it (tip, the days) and the number bought (title).
        ErbanNoDetailViewModel model = this.panelViewModel;
        // 0xe is model 0x2, full rebind 0x4 and field 0's bit 0x8. Likewise, 0x16 adds 0x10 for
        // field 1 and 0x26 adds 0x20 for field 2. No mask includes 0x1, so a new close handler
        // leads to a pass that writes no text.
        if ((dirtyFlags & 0xeL) != 0) {
            // With a null model the LiveData is null, so observe unregisters slot 0 and the text
            // is cleared.
            this.titleText.setText(observe(0, model == null ? null : model.name));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.nameText.setText(observe(1, model == null ? null : model.tip));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.countText.setText(observe(2, model == null ? null : model.title));
        }
    }

    private String observe(int localFieldId, LiveData<String> text) {
        // Registering under the same id again replaces the earlier observer, so switching models
        // leaves only the new LiveData observed. A null LiveData just removes the old one.
        updateLiveDataRegistration(localFieldId, text);
        // A LiveData with no value yet yields null, which empties the text.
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
            // 0x4 passes all three masks, so the first pass sets all three texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (field id 0) on local fields 0 to 2 count. Anything else
        // returns false and leaves the mask alone.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Shifting 0x8 by the local id gives 0x8, 0x10 or 0x20. For example, a change in the
            // count LiveData, id 2, sets 0x20, which only the 0x26 mask in executeBindings tests.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }
}
