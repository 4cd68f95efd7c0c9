/*
 * Concrete binding for a page layout with fourteen mapped views and one variable, a click
 * listener, whose only effect is attaching that listener to five image views. The constructor maps
 * the layout through mapBindings and hands the views to the CommonPageBinding parent. It then
 * calls invalidateAll so the first executeBindings pass wires the listeners. Later,
 * setClickHandler marks bit 0 dirty and requests a rebind, and executeBindings snapshots and
 * clears the dirty bits under the object lock before applying the listener.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class MusicBoxBinding extends CommonPageBinding {
  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * This maps the ids of views without binding expressions to slots 6 to 13 of the bindings array;
   * slots 0 to 5 are located through layout tags instead.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.image_bg, 6);
    viewsWithIds.put(R.id.transparent_view, 7);
    viewsWithIds.put(R.id.title_layout, 8);
    viewsWithIds.put(R.id.music_box_layout, 9);
    viewsWithIds.put(R.id.song_name, 10);
    viewsWithIds.put(R.id.voice_seek, 11);
    viewsWithIds.put(R.id.empty_bg, 12);
    viewsWithIds.put(R.id.recycler_view, 13);
  }

  /**
   * Every bit starts set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  private final RelativeLayout rootView;

  public MusicBoxBinding(DataBindingComponent bindingComponent, View root) {
    // The bindings array has 14 slots: the root at 0, five tagged views at 1 to 5, and eight
    // id-mapped views at 6 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }

  private MusicBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the local field count, meaning no observable fields are tracked, which is why
    // onFieldChange returns false. The array slots are passed in the parent constructor's
    // parameter order, not in index order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[13]
        , (TextView) bindings[10]
        , (RelativeLayout) bindings[8]
        , (View) bindings[7]
        , (SeekBar) bindings[11]
    );
    // These clear the tags that mapBindings used to find these views and the root.
    this.topImage.setTag(null);
    this.bottomImage.setTag(null);
    this.avatarImage.setTag(null);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.shareImage.setTag(null);
    this.badgeImage.setTag(null);
    // This stores the binding on the root view so it can be retrieved from that view later.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This overwrites rather than ORs, because bit 1 alone triggers every binding and any
      // earlier bit adds nothing.
      dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.click is recognised; any other id returns false so the caller knows the variable was
    // not taken.
    if (BR.click == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(View.OnClickListener ClickHandler) {
    this.clickListener = ClickHandler;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * No observable local fields exist, so no field change ever triggers a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, so a setter running during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // For example, construction leaves the flags at 2, and a setClickHandler call before the pass
    // makes them 3. This pass then reads 3 and clears the flags to 0. Because 3 & 3 is nonzero, it
    // sets the listener once on all five images.
    android.view.View.OnClickListener ClickHandler = this.clickListener;
    // bit 0: click handler changed, bit 1: full rebind requested
    if ((dirtyFlags & 0x3L) != 0) {
      this.topImage.setOnClickListener(ClickHandler);
      this.bottomImage.setOnClickListener(ClickHandler);
      this.avatarImage.setOnClickListener(ClickHandler);
      this.shareImage.setOnClickListener(ClickHandler);
      this.badgeImage.setOnClickListener(ClickHandler);
    }
  }
}
