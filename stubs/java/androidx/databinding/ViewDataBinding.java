// Stand-in for the androidx.databinding runtime, which is not served here (only databinding-common is).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: finds a layout's views, keeps the dirty state of the bound
 * variables and observables, and runs executeBindings on the main thread when something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final Map<View, ViewDataBinding> sBindingsByRoot = new WeakHashMap<>();

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    final DataBindingComponent mBindingComponent;

    private final View mRootView;

    private final FieldListener[] mLocalFieldObservers;

    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    private OnStartListener mOnStartListener;

    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private boolean mInRegistration;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRootView.isAttachedToWindow()) {
                mRootView.removeOnAttachStateChangeListener(mAttachListener);
                mRootView.addOnAttachStateChangeListener(mAttachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRootView = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this(checkAndCastToBindingComponent(bindingComponent), root, localFieldCount);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    // ------------------------------------------------------------------ what each binding writes

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ------------------------------------------------------------------ roots and tags

    public View getRoot() {
        return mRootView;
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindingsByRoot) {
            return sBindingsByRoot.get(view);
        }
    }

    protected void setRootTag(View view) {
        synchronized (sBindingsByRoot) {
            sBindingsByRoot.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    // ------------------------------------------------------------------ lifecycle

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData bound in this layout is observed with the owner's lifecycle, and bindings wait
     * until the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener();
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public class OnStartListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            executePendingBindings();
        }
    }

    // ------------------------------------------------------------------ executing

    /** Asks for executeBindings to run soon on the main thread. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the OnStartListener executes them
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    /** Runs the pending bindings now; must be called on the main thread. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    void forceExecuteBindings() {
        executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Removes the observers this binding registered; views keep their last values. */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] != null) {
                mLocalFieldObservers[i].unregister();
                mLocalFieldObservers[i] = null;
            }
        }
    }

    // ------------------------------------------------------------------ observed fields

    private void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
        if (mInRegistration) {
            return;
        }
        if (onFieldChange(mLocalFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        return false;
    }

    private boolean updateFieldRegistration(int localFieldId, Object observable, int kind) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = new FieldListener(localFieldId, kind);
        mLocalFieldObservers[localFieldId] = listener;
        mInRegistration = true;
        try {
            listener.setLifecycleOwner(mLifecycleOwner);
            listener.register(observable);
        } finally {
            mInRegistration = false;
        }
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateFieldRegistration(localFieldId, observable, FieldListener.OBSERVABLE);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateFieldRegistration(localFieldId, observable, FieldListener.LIST);
    }

    protected boolean updateRegistration(int localFieldId, ObservableMap observable) {
        return updateFieldRegistration(localFieldId, observable, FieldListener.MAP);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateFieldRegistration(localFieldId, observable, FieldListener.LIVE_DATA);
    }

    /** Listens to one observed field (Observable, ObservableList, ObservableMap or LiveData). */
    private class FieldListener extends ObservableList.OnListChangedCallback
            implements Observer<Object> {
        static final int OBSERVABLE = 0;
        static final int LIST = 1;
        static final int MAP = 2;
        static final int LIVE_DATA = 3;

        final int localFieldId;
        final int kind;
        Object target;
        LifecycleOwner owner;

        private final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };

        private final ObservableMap.OnMapChangedCallback mapCallback = new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap sender, Object key) {
                handleFieldChange(localFieldId, sender, 0);
            }
        };

        FieldListener(int localFieldId, int kind) {
            this.localFieldId = localFieldId;
            this.kind = kind;
        }

        @SuppressWarnings("unchecked")
        void register(Object observable) {
            target = observable;
            switch (kind) {
                case OBSERVABLE:
                    ((Observable) observable).addOnPropertyChangedCallback(propertyCallback);
                    break;
                case LIST:
                    ((ObservableList) observable).addOnListChangedCallback(this);
                    break;
                case MAP:
                    ((ObservableMap) observable).addOnMapChangedCallback(mapCallback);
                    break;
                default:
                    if (owner != null) {
                        ((LiveData<Object>) observable).observe(owner, this);
                    }
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target == null) {
                return;
            }
            switch (kind) {
                case OBSERVABLE:
                    ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
                    break;
                case LIST:
                    ((ObservableList) target).removeOnListChangedCallback(this);
                    break;
                case MAP:
                    ((ObservableMap) target).removeOnMapChangedCallback(mapCallback);
                    break;
                default:
                    ((LiveData<Object>) target).removeObserver(this);
                    break;
            }
            target = null;
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (owner == lifecycleOwner) {
                return;
            }
            owner = lifecycleOwner;
            if (kind == LIVE_DATA && target != null) {
                LiveData<Object> liveData = (LiveData<Object>) target;
                liveData.removeObserver(this);
                if (lifecycleOwner != null) {
                    liveData.observe(lifecycleOwner, this);
                }
            }
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }

        @Override
        public void onChanged(ObservableList sender) {
            handleFieldChange(localFieldId, sender, 0);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    }

    // ------------------------------------------------------------------ unboxing

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    public static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    // ------------------------------------------------------------------ finding the views

    /**
     * Walks the layout from its root and returns its views in binding order: the root and the
     * views tagged "layout/..._N" or "binding_N" at index N, the views with ids at the index that
     * viewsWithIds gives, and the layouts included with their own binding at their index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            int minInclude = 0;
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && indexInIncludes < includes.layouts.length
                        && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            int index = includes.indexes[indexInIncludes][includeIndex];
                            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts included, int includedIndex) {
        int slashIndex = tag.indexOf('/');
        String layoutName = tag.substring(slashIndex + 1, tag.length() - 2);
        String[] layouts = included.layouts[includedIndex];
        if (layouts == null) {
            return -1;
        }
        for (int i = minInclude; i < layouts.length; i++) {
            if (layouts[i].equals(layoutName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Which layouts are included, with their own binding, under which bound view. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
