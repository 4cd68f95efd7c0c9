/*
 * Binds a VIP membership panel to a MemberViewModel: four LiveData strings (price, description,
 * expiry, validity) fill text views, an ObservableList of MemberRightBean feeds a RecyclerView
 * through an adapter set from outside, and five click listeners forward taps to a MemberActions
 * handler. The setters and five observer callbacks set bits in a shared, lock-guarded dirty-flag
 * word, and executeBindings reads and clears it, re-reading only the view-model members whose bits
 * are set. A ViewStubProxy is tied to this binding, and once it holds a binding of its own, that
 * binding is executed at the end of each pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.common.data.MemberViewModel;
import com.velnonex.live.member.vip.MemberFragment;
import com.velnonex.live.data.bean.member.MemberRightBean;

public class VipMemberRightBinding extends CpGiftBinding implements ClickListenerImpl.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 price, 0x2 description, 0x4 expiry, 0x8 validity, 0x10 rights list, 0x20 view model,
   * 0x40 adapter, 0x100 click handler, 0x200 full rebind.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final RecyclerView memberList;

  private final TextView tipText;

  private final View.OnClickListener renewClickListener;

  private final View.OnClickListener closeClickListener;

  private final View.OnClickListener buyClickListener;

  private final View.OnClickListener payClickListener;

  private final View.OnClickListener tipClickListener;

  static {
    sIncludes = null;
    // Views with ids but no binding expressions take slots 17 to 31 of the 32-slot array that
    // mapBindings fills; slots 0 to 16 are the bound views whose tags are cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.svga_vip, 17);
    sViewsWithIds.put(R.id.tv_name, 18);
    sViewsWithIds.put(R.id.cl_container, 19);
    sViewsWithIds.put(R.id.Exclusive_Privileges, 20);
    sViewsWithIds.put(R.id.tv_vips_tips, 21);
    sViewsWithIds.put(R.id.Exclusive_Privileges_num, 22);
    sViewsWithIds.put(R.id.cl_vip_bottom_normal, 23);
    sViewsWithIds.put(R.id.cl_vip_bottom_normal_goon, 24);
    sViewsWithIds.put(R.id.lay_renew, 25);
    sViewsWithIds.put(R.id.lay_original_price, 26);
    sViewsWithIds.put(R.id.cl_vip_bottom_send, 27);
    sViewsWithIds.put(R.id.lay_expire_tip, 28);
    sViewsWithIds.put(R.id.lay_validity_tip, 29);
    sViewsWithIds.put(R.id.loading_progress, 30);
    sViewsWithIds.put(R.id.vs_error_or_no_data_container, 31);
  }

  public VipMemberRightBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private VipMemberRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 5 reserves observer slots 0 to 4, which hold the four LiveData
    // strings and the rights list.
    super(bindingComponent, root, 5, (LinearLayout) bindings[20], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[27], (TextView) bindings[28], (LinearLayout) bindings[26], (LinearLayout) bindings[25], (TextView) bindings[29], (ProgressBar) bindings[30], (SVGAImageView) bindings[17], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[21], new ViewStubProxy((ViewStub) bindings[31]));
    this.tvLevel2.setTag(null);
    this.tvNickRight.setTag(null);
    this.tvNickLeft.setTag(null);
    this.tvPrice.setTag(null);
    this.tvUnit.setTag(null);
    this.tvAmount.setTag(null);
    this.tvHint.setTag(null);
    this.tvStatus.setTag(null);
    this.tvTag.setTag(null);
    this.tvDesc.setTag(null);
    this.tvCount.setTag(null);
    this.tvGiftName.setTag(null);
    this.tvGiftCount.setTag(null);
    this.tvLevel.setTag(null);
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.memberList = ((RecyclerView) bindings[2]);
    this.memberList.setTag(null);
    this.tipText = ((TextView) bindings[7]);
    this.tipText.setTag(null);
    // Registers this binding as the stub proxy's containing binding, so the getBinding check at
    // the end of executeBindings can reach the stub's binding after inflation.
    this.observable.setContainingBinding(this);
    setRootTag(root);
    // listeners
    this.renewClickListener = new ClickListenerImpl(this, 2);
    this.closeClickListener = new ClickListenerImpl(this, 3);
    this.buyClickListener = new ClickListenerImpl(this, 4);
    this.payClickListener = new ClickListenerImpl(this, 1);
    this.tipClickListener = new ClickListenerImpl(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x200 alone is enough for a full pass, because every mask tested in
      // executeBindings includes it.
      dirtyFlags = 0x200L;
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
    // Id 30 sets the view model, 15 the adapter, 29 the empty view and BR.click the handler; any
    // other id returns false.
    if (30 == variableId) {
      setViewModel((MemberViewModel) variable);
    }
    else if (15 == variableId) {
      setAdapter((ListAdapter) variable);
    }
    else if (29 == variableId) {
      setEmptyView((View) variable);
    }
    else if (BR.click == variableId) {
      setClickHandler((MemberFragment.MemberActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(MemberFragment.MemberActions Handler) {
    // Stored in giftItem with bit 0x100, which no mask in executeBindings tests; onClick reads the
    // field at tap time, so a new handler takes effect without a rebind.
    this.giftItem = Handler;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock, so changes made during the pass set fresh bits
      // and schedule another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MemberViewModel viewModel = this.userInfo;
    ListAdapter adapter = this.adapter;
    String Expire_TextGetValue = null;
    androidx.databinding.ObservableList<MemberRightBean> rightsListGetValue = null;
    String priceTextGetValue = null;
    String validity_TextGetValue = null;
    String descTextGetValue = null;

    // 0x27f is every bit this class sets except the handler's 0x100, so a change to the handler
    // alone skips all view-model reads.
    if ((dirtyFlags & 0x27fL) != 0) {
      // Each member is re-read when its own bit, the view-model bit 0x20 or the full bit 0x200 is
      // set; for example, a price change alone gives flags 0x1, which matches 0x221 but none of
      // the other member masks.
      if ((dirtyFlags & 0x221L) != 0) {
        LiveData<String> priceText = null;
        if (viewModel != null) {
          // read viewModel.priceText
          priceText = viewModel.priceText;
        }
        // Moves observer slot 0 to the current LiveData, so a later value change comes back
        // through onFieldChange as local field 0 and sets bit 0x1.
        updateLiveDataRegistration(0, priceText);
        if (priceText != null) {
          priceTextGetValue = priceText.getValue();
        }
      }
      if ((dirtyFlags & 0x222L) != 0) {
        LiveData<String> descText = null;
        if (viewModel != null) {
          // read viewModel.descText
          descText = viewModel.descText;
        }
        updateLiveDataRegistration(1, descText);
        if (descText != null) {
          descTextGetValue = descText.getValue();
        }
      }
      if ((dirtyFlags & 0x224L) != 0) {
        LiveData<String> expireText = null;
        if (viewModel != null) {
          // read viewModel.expireText
          expireText = viewModel.expireText;
        }
        updateLiveDataRegistration(2, expireText);
        if (expireText != null) {
          Expire_TextGetValue = expireText.getValue();
        }
      }
      if ((dirtyFlags & 0x228L) != 0) {
        LiveData<String> validityText = null;
        if (viewModel != null) {
          // read viewModel.validityText
          validityText = viewModel.validityText;
        }
        updateLiveDataRegistration(3, validityText);
        if (validityText != null) {
          validity_TextGetValue = validityText.getValue();
        }
      }
      // The rights list also depends on the adapter bit 0x40, because bindList below needs the
      // list whenever the adapter changes.
      if ((dirtyFlags & 0x270L) != 0) {
        if (viewModel != null) {
          // read viewModel.rightsList
          rightsListGetValue = viewModel.rightsList;
        }
        // updateRegistration observes the ObservableList in slot 4, so list changes come back as
        // local field 4 and set bit 0x10.
        updateRegistration(4, rightsListGetValue);
      }
    }

    if ((dirtyFlags & 0x270L) != 0) {
      RecyclerViewBindings.bindList(this.memberList, adapter, rightsListGetValue, false, false);
    }
    // Runs only on a full rebind: the tip text comes from a string resource, and the five click
    // listeners are attached once.
    if ((dirtyFlags & 0x200L) != 0) {
      TextViewBindingAdapter.setText(this.tipText, this.tipText.getResources().getString(R.string.vip_buy_tips_02));
      // Tapping tvUnit, for instance, fires the listener with id 5, and onClick then calls giveVip
      // if a handler is set.
      this.tvLevel2.setOnClickListener(renewClickListener);
      this.tvNickRight.setOnClickListener(buyClickListener);
      this.tvNickLeft.setOnClickListener(payClickListener);
      this.tvPrice.setOnClickListener(closeClickListener);
      this.tvUnit.setOnClickListener(tipClickListener);
    }
    // One expiry value fills four views, and one price value below fills three.
    if ((dirtyFlags & 0x224L) != 0) {
      TextViewBindingAdapter.setText(this.tvAmount, Expire_TextGetValue);
      TextViewBindingAdapter.setText(this.tvStatus, Expire_TextGetValue);
      TextViewBindingAdapter.setText(this.tvTag, Expire_TextGetValue);
      TextViewBindingAdapter.setText(this.tvDesc, Expire_TextGetValue);
    }
    if ((dirtyFlags & 0x221L) != 0) {
      TextViewBindingAdapter.setText(this.tvHint, priceTextGetValue);
      TextViewBindingAdapter.setText(this.tvCount, priceTextGetValue);
      TextViewBindingAdapter.setText(this.tvGiftCount, priceTextGetValue);
    }
    if ((dirtyFlags & 0x228L) != 0) {
      TextViewBindingAdapter.setText(this.tvGiftName, validity_TextGetValue);
    }
    if ((dirtyFlags & 0x222L) != 0) {
      TextViewBindingAdapter.setText(this.tvLevel, descTextGetValue);
    }
    // getBinding stays null until the stub is inflated; after that, the stub layout's pending
    // bindings run in this same pass.
    if (this.observable.getBinding() != null) {
      executeBindingsOn(this.observable.getBinding());
    }
  }

  @Override
  public final void onClick(int callbackId, View callbackArg) {
    // Every case does nothing when no handler is set.
    switch(callbackId) {
      case 5: {
        MemberFragment.MemberActions handlerGiveVip = giftItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handlerGiveVip) != (null);
        if (handlerJavaLangObjectNull) {
          // handler.giveVip()
          handlerGiveVip.giveVip();
        }
        break;
      }
      case 4: {
        MemberFragment.MemberActions handlerBuyVip = giftItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handlerBuyVip) != (null);
        if (handlerJavaLangObjectNull) {
          // handler.buyVip()
          handlerBuyVip.buyVip();
        }
        break;
      }
      case 3: {
        MemberFragment.MemberActions handlerGiveVip = giftItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handlerGiveVip) != (null);
        if (handlerJavaLangObjectNull) {
          // handler.giveVip()
          handlerGiveVip.giveVip();
        }
        break;
      }
      case 2: {
        MemberFragment.MemberActions handlerBuyVip = giftItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handlerBuyVip) != (null);
        if (handlerJavaLangObjectNull) {
          // handler.buyVip()
          handlerBuyVip.buyVip();
        }
        break;
      }
      case 1: {
        MemberFragment.MemberActions handlerGiveVip = giftItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handlerGiveVip) != (null);
        if (handlerJavaLangObjectNull) {
          // handler.giveVip()
          handlerGiveVip.giveVip();
        }
        break;
      }
    }
  }
  public void setAdapter(ListAdapter Adapter) {
    // Bit 0x40 triggers only the rights-list block, which re-reads the list and passes both the
    // list and the adapter to bindList.
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  public void setEmptyView(View EmptyView) {
    // Only stores the view in footerView: no dirty bit is set, no rebind is requested and
    // executeBindings does not read it.
    this.footerView = EmptyView;
  }
  public void setViewModel(MemberViewModel ViewModel) {
    // Stored in userInfo with bit 0x20, which every view-model-dependent mask includes, so all
    // four strings and the list are re-read and their observers moved to the new model's members.
    this.userInfo = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes observer callbacks by the slot numbers registered in executeBindings; an unknown slot
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeUserInfoPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeUserInfoDescText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeUserInfoExpireText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeUserInfoValidity_Text((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeUserInfoRightsList((androidx.databinding.ObservableList<MemberRightBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserInfoPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoPriceText, int fieldId) {
    // Only field id 0 sets the price bit and returns true to request a rebind; other ids are
    // ignored. The four handlers below do the same for bits 0x2, 0x4, 0x8 and 0x10.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserInfoDescText(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoDescText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserInfoExpireText(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoExpireText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserInfoValidity_Text(androidx.lifecycle.MutableLiveData<java.lang.String> UserInfoValidity_Text, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserInfoRightsList(androidx.databinding.ObservableList<MemberRightBean> UserInfoRightsList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
}
