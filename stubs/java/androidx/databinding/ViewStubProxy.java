// Stand-in for the androidx.databinding runtime, which is not served here (only databinding-common is).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** Wraps a ViewStub of a binding layout and binds the layout it inflates. */
public class ViewStubProxy {

    private ViewStub mViewStub;

    private ViewDataBinding mViewDataBinding;

    private View mRoot;

    private ViewStub.OnInflateListener mOnInflateListener;

    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            // Without a containing binding, this stub binds with a null component and skips the
            // rebind below, where the library reads the containing binding unconditionally.
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding == null ? null : mContainingBinding.mBindingComponent,
                    inflated, stub.getLayoutResource());
            mViewStub = null;
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
                mContainingBinding.forceExecuteBindings();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }
}
