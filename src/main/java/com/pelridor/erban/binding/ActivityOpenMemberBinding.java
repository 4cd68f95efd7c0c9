/*
 * Connects an open-member screen's layout to a click handler. The constructor captures the close
 * icon, the title text and the other views, builds two click callbacks keyed by source id, and
 * schedules a first bind. executeBindings attaches those callbacks only on the full-refresh pass.
 * onClick then routes each id to whatever handler is held when the click fires. setVariable is the
 * generic entry point that hands a value to setViewModel or setPresenter.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

public class ActivityOpenMemberBinding extends OpenMemberBinding implements com.pelridor.erban.generated.callback.ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 3 to 7 hold views
     * found by id, while slots 0 to 2 are the root, close icon and title read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lay_header, 3);
        sViewsWithIds.put(R.id.tv_vip_title, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.lay_line, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    private final ConstraintLayout mRootView;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x4 means full refresh and bit 0x2 marks a new presenter. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityOpenMemberBinding(DataBindingComponent _editorBinding, View view) {
        // 8 is the number of view slots, one more than the highest index (7) in sViewsWithIds.
        this(_editorBinding, view, ViewDataBinding.mapBindings(_editorBinding, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOpenMemberBinding(DataBindingComponent _editorBinding, View view, Object[] objs) {
        super(_editorBinding, view, 0
                , (ImageView) objs[1]
                , (TextView) objs[2]
                , (RelativeLayout) objs[3]
                , (View) objs[6]
                , (TabLayout) objs[5]
                , (TextView) objs[4]
                , (ViewPager2) objs[7]
        );
        this.ivClose.setTag(null);
        this.tvTitle.setTag(null);
        this.mRootView = (ConstraintLayout) objs[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        // listeners
        mCallback2 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 2);
        mCallback1 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 1);
        // Marks a full refresh so the first executeBindings pass attaches both click listeners.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 30 or BR.click returns false; a value of the wrong type for a matched
        // id throws ClassCastException.
        if (30 == variableId) {
            setViewModel((MiscViewModel) variable);
        } else if (BR.click == variableId) {
            setPresenter((OpenMemberActivity.OpenMemberHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(OpenMemberActivity.OpenMemberHandler Presenter) {
        this.mActivityHandler = Presenter;
        synchronized (this) {
            // onClick reads the handler when a click fires, so a new handler needs no listener
            // rewiring. The pass this schedules sets no views unless 0x4 is also set.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(MiscViewModel ViewModel) {
        // Only stores the model; no dirty bit or rebind request follows.
        this.mUserModel = ViewModel;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // activityHandler != null
        boolean activityHandlerJavaLangObjectNull = false;
        // activityHandler
        OpenMemberActivity.OpenMemberHandler activityHandler = mActivityHandler;


        // The field is copied to a local first, so the null check and the call use the same
        // reference. With no handler set, clicks do nothing.
        activityHandlerJavaLangObjectNull = (activityHandler) != (null);
        if (activityHandlerJavaLangObjectNull) {


            // executeBindings wires id 1 to the close icon and id 2 to the title; any other id
            // falls through without a call.
            switch (sourceId) {
                case 1: {

                    activityHandler.close();
                    break;
                }
                case 2: {

                    activityHandler.onContactService();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivClose.setOnClickListener(this.mCallback1);
            this.tvTitle.setOnClickListener(this.mCallback2);
        }
    }
}
