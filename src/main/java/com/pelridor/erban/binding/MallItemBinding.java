/*
 * Binds one MallInfoBean to a grid card: setItem stores the bean, marks a dirty bit and requests a
 * rebind, and executeBindings later reads the bean once and pushes its image, prices, day counts
 * and visibility switches into the card's views. A dirty-flag word, guarded by synchronizing on
 * the binding, is shared by the setters, invalidateAll and executeBindings; bit 0x1 means the item
 * changed and 0x4 means a full rebind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.pelridor.erban.R;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.mall.MallInfoBean;

public class MallItemBinding extends ItemGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  private final MaterialCardView cardView;

  static {
    sIncludes = null;
    // Views with ids but no binding expressions take slots 9 to 12 of the 13-slot array that
    // mapBindings fills; slots 0 to 8 are the bound views passed to the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_container, 9);
    sViewsWithIds.put(R.id.iv_mall_play, 10);
    sViewsWithIds.put(R.id.iv_show, 11);
    sViewsWithIds.put(R.id.iv_no_show, 12);
  }

  public MallItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private MallItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[11], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8]);
    this.ivStar.setTag(null);
    this.ivBadge.setTag(null);
    this.ivLevel.setTag(null);
    this.ivFrame.setTag(null);
    this.cardView = ((MaterialCardView) bindings[0]);
    this.cardView.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvDesc.setTag(null);
    this.tvPrice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone matches the 0x5 mask in executeBindings, so a full pass rebinds every view.
      dirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 30 takes the item and id 29 the play view; any other id returns false.
    if (30 == variableId) {
      setItem((MallInfoBean) variable);
    }
    else if (29 == variableId) {
      setPlayView((View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(MallInfoBean Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  /**
   * Only stores the view in rootView: no dirty bit is set, no rebind is requested and
   * executeBindings does not read it.
   */
  public void setPlayView(View PlayView) {
    this.rootView = PlayView;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so a setter running during the pass sets
    // fresh bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MallInfoBean item = this.item;
    boolean itemIsDiscount = false;
    String itemImage = null;
    boolean itemBadgeTypeZero = false;
    boolean itemBadgeTypeNotZero = false;
    String itemTitleDays = null;
    String itemSubtitleDays = null;
    String itemPriceText = null;
    String itemDiscountText = null;

    if ((dirtyFlags & 0x5L) != 0) {
      String itemTitle = null;
      String itemSubtitle = null;
      int itemBadgeType = 0;
      int itemPrice = 0;
      int itemDiscount = 0;

      // With a null item the defaults stand: badge type 0 shows the zero-badge views, and string
      // concatenation turns each null day count into "null days".
      if (item != null) {
        // read item.isDiscount()
        itemIsDiscount = item.getDiscountGold();
        // read item.badgeType
        itemBadgeType = item.isPurseStatus();
        // read item.image
        itemImage = item.getPicUrl();
        // read item.title
        itemTitle = item.getEffectiveDay();
        // read item.price
        itemPrice = item.getGoldPrice();
        // read item.discount
        itemDiscount = item.getGoldOldPrice();
        // read item.subtitle
        itemSubtitle = item.getDaysRemaining();
      }
      // Exactly one of these is true; for example badge type 2 shows ivFrame and tvSubtitle and
      // hides ivLevel and tvTitle, while 0 does the reverse.
      itemBadgeTypeNotZero = itemBadgeType != 0;
      itemBadgeTypeZero = itemBadgeType == 0;
      itemTitleDays = itemTitle + " days";
      itemPriceText = "" + itemPrice;
      itemDiscountText = "" + itemDiscount;
      itemSubtitleDays = itemSubtitle + " days";
    }
    // The discount flag shows or hides both ivStar and tvDesc, so the getGoldPrice text in tvDesc
    // appears only for discounted items, while tvPrice always shows the getGoldOldPrice text.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindings.setVisibleOrGone(this.ivStar, itemIsDiscount);
      ImageBinder.loadAvatar(this.ivBadge, itemImage);
      ViewBindings.setVisibleOrGone(this.ivLevel, itemBadgeTypeZero);
      ViewBindings.setVisibleOrGone(this.ivFrame, itemBadgeTypeNotZero);
      ViewBindings.setVisibleOrGone(this.tvTitle, itemBadgeTypeZero);
      TextViewBindingAdapter.setText(this.tvTitle, itemTitleDays);
      ViewBindings.setVisibleOrGone(this.tvSubtitle, itemBadgeTypeNotZero);
      TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitleDays);
      TextViewBindingAdapter.setText(this.tvDesc, itemPriceText);
      ViewBindings.setVisibleOrGone(this.tvDesc, itemIsDiscount);
      TextViewBindingAdapter.setText(this.tvPrice, itemDiscountText);
    }
  }
  /**
   * Always false: the binding registers no observers (local field count 0), so no field change can
   * request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
