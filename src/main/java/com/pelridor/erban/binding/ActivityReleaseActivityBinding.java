/*
 * Binds the activity release form. Two edit texts write their text back into the view model, five
 * views forward clicks to a click handler, and a cover image plus three text views show four
 * LiveData strings. The setters, and changes to any of the four observed LiveData, set bits in
 * mDirtyFlags. executeBindings takes the bits and clears them under the lock, then uses masks so
 * that listeners, text watchers and displayed values are refreshed only when their inputs change.
 * onFieldChange turns a change in any of the four slots into one shared bit.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.home.find.activity.ReleaseActivityActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public class ActivityReleaseActivityBinding extends ReleaseActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_title, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.iv_add_cover, 4);
        sViewsWithIds.put(R.id.layout_date, 5);
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.tv_rule, 8);
        sViewsWithIds.put(R.id.tv_submit, 9);
        sViewsWithIds.put(R.id.tv_cancel, 10);
    }

    private long mDirtyFlags = -1L;

    // What the user types is the form: the title into subtitle, the description into hint.
    private final InverseBindingListener titleListener = () -> {
        // The view model is read when the text changes, not when the watcher is attached. A model
        // set later therefore receives edits without a rebind, and with no model set the edit is
        // not recorded.
        if (activityHandler != null) {
            activityHandler.subtitle.setValue(TextViewBindingAdapter.getTextString(etTitle));
        }
    };

    private final InverseBindingListener contentListener = () -> {
        if (activityHandler != null) {
            activityHandler.hint.setValue(TextViewBindingAdapter.getTextString(etContent));
        }
    };

    public ActivityReleaseActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityReleaseActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observer slots 0 to 3 that the updateLiveDataRegistration calls fill.
        super(bindingComponent, root, 4, (EditText) bindings[1], (EditText) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setActivityHandler((HomeViewModel) variable);
        } else if (BR.click == variableId) {
            setClickHandler((ReleaseActivityActivity.ReleaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityHandler(HomeViewModel activityHandler) {
        this.activityHandler = activityHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setClickHandler(ReleaseActivityActivity.ReleaseClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReleaseActivityActivity.ReleaseClickHandler handler = this.clickHandler;
        // Mask 0x6 covers the click handler or a full bind. The lambdas capture this handler, so a
        // new handler takes effect only on such a pass.
        if ((dirtyFlags & 0x6L) != 0) {
            ivAddCover.setOnClickListener(handler == null ? null : v -> handler.onSelectImage());
            tvStartTime.setOnClickListener(handler == null ? null : v -> handler.onSelectDate());
            tvEndTime.setOnClickListener(handler == null ? null : v -> handler.onSelectTime());
            tvSubmit.setOnClickListener(handler == null ? null : v -> handler.onSubmit());
            tvCancel.setOnClickListener(handler == null ? null : v -> handler.onBack());
        }
        // The watchers are fixed fields, so they are attached only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(etTitle, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(etContent, null, null, null, contentListener);
        }
        // The uploaded cover (title), the picked start (nickname), duration (avatarUrl) and the cost (releaseText).
        if ((dirtyFlags & 0xdL) != 0) {
            // This block runs for a new view model (0x1), a full bind (0x4) or any LiveData change
            // (0x8). For example, when nickname emits, onFieldChange adds 0x8. Because 0x8 & 0xd
            // is nonzero, all four registrations and views are refreshed. Because 0x8 & 0x6 and
            // 0x8 & 0x4 are zero, the listeners and watchers stay.
            HomeViewModel vm = this.activityHandler;
            LiveData<String> cover = vm != null ? vm.title : null;
            LiveData<String> date = vm != null ? vm.nickname : null;
            LiveData<String> duration = vm != null ? vm.avatarUrl : null;
            LiveData<String> rule = vm != null ? vm.releaseText : null;
            // Registering again on every pass keeps each slot tied to the current model's
            // LiveData, so a replaced model stops driving these views.
            updateLiveDataRegistration(0, cover);
            updateLiveDataRegistration(1, date);
            updateLiveDataRegistration(2, duration);
            updateLiveDataRegistration(3, rule);
            // A missing model or value passes null to each view setter.
            ImageBinder.loadResourceOrUrl(ivCover, 0, cover != null ? cover.getValue() : null);
            TextViewBindingAdapter.setText(tvStartTime, date != null ? date.getValue() : null);
            TextViewBindingAdapter.setText(tvEndTime, duration != null ? duration.getValue() : null);
            TextViewBindingAdapter.setText(tvRule, rule != null ? rule.getValue() : null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot and any field id set the same bit, so one changed value refreshes all four
        // views.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
}
