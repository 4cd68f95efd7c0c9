/*
 * Binds a BanMicUser to a list row by showing the user's name in subtitleView. setViewModel stores
 * the user, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * dirty bits and writes the text. The dirty bits are the state these methods share, and each
 * access to them is made under synchronized(this). The private constructor maps the views first
 * and then calls invalidateAll, so the first bind pass runs even if no user is ever set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.velnonex.live.ui.page.room.banmiclist.BanMicUser;

public class DtOperationBinding extends BanMicListItemBinding  {

  @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the dt_opration view slot 2 in the mapped array; slots 0 and 1 are found through the
   * tags the layout's binding markers leave on the views.
   */
  @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {sViewsWithIds.put(R.id.dt_opration, 2);
  }
  @androidx.annotation.NonNull
  private final RelativeLayout rootLayout;

    public DtOperationBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 4 is accepted; any other id returns false, so the caller knows it was not
      // handled.
      if (4 == variableId) {
            setViewModel((BanMicUser) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }
  @Override
  public void setViewModel(@androidx.annotation.Nullable BanMicUser ViewModel) {
    // The user is stored in the inherited viewModel field, which executeBindings reads.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and reset under the lock, so a setter that runs during this pass sets its bit on
    // the cleared field and causes a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String androidStringValueOfViewModelGetUserName = null;
        BanMicUser viewModel = this.viewModel;

        // Mask 0x3 covers both the user bit and the invalidateAll bit. Right after construction
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so with no user set the text is set to
        // null.
        if((dirtyFlags & 0x3L) != 0) {
                if(viewModel != null) {
                    androidStringValueOfViewModelGetUserName = viewModel.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, androidStringValueOfViewModelGetUserName);
        }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
            return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1, but 0x2 falls in the same 0x3 mask,
        // so the same text update still runs.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    private DtOperationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
