/*
 * Binds the membership screen layout to an OpenMemberActivity.OpenMemberHandler. The constructor
 * maps the layout's views, builds two click callbacks tagged with ids and schedules a first
 * binding pass. executeBindings attaches those callbacks to the icon and the title, and onClick
 * routes each click by its id to whichever handler is stored at that moment. mDirtyFlags, guarded
 * by synchronizing on the binding, records what changed between the setters and the next pass.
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
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

public class ActivityMemberV1BindingImpl extends ActivityMemberV1Binding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of the views found by id, each mapped to its slot in the bindings array. Slot 0
     * is the root, and slots 1 and 2 are the icon and title, which are found by their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lay_header, 3);
        sViewsWithIds.put(R.id.tv_vip_title, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.lay_line, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x4 marks a full rebind and 0x2 a new event handler. Starting with all bits set keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberV1BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMemberV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (RelativeLayout) bindings[3], (View) bindings[6], (TabLayout) bindings[5], (TextView) bindings[4], (ViewPager2) bindings[7]);
        ivIcon.setTag(null);
        tvTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        if (30 == variableId) {
            setViewModel((MiscViewModel) variable);
        } else if (BR.click == variableId) {
            setEventHandler((OpenMemberActivity.OpenMemberHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setEventHandler(OpenMemberActivity.OpenMemberHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // This sets only bit 0x2, which executeBindings never tests. The callbacks read
            // this.handler at click time, so a new handler takes effect without reattaching any
            // listener.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(MiscViewModel ViewModel) {
        this.viewData = ViewModel;
    }

    @Override
    public final void onClick(int _id, View _internalCallbackViewArg1) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
        // Copying the field once means a handler cleared on another thread between the null test
        // and the call cannot cause a null dereference. When no handler is set, the click is
        // ignored.
        OpenMemberActivity.OpenMemberHandler handler = this.handler;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            switch(_id) {
                case 1: {
                    handler.close();
                    break;
                }
                case 2: {
                    handler.onContactService();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means that a setter running during this
            // pass queues a further rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set only after invalidateAll, and the same two callback objects are
        // reused each time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivIcon.setOnClickListener(mCallback1);
            this.tvTitle.setOnClickListener(mCallback2);
        }
    }
}
