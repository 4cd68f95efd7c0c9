/*
 * Binds one mall number list item, writing the bean's number as a string into subtitleText.
 * setBean stores the bean, sets dirty bit 0x1 and requests a rebind, and executeBindings then
 * clears the bits and writes the text. No LiveData or observable field is watched, so the item
 * refreshes only when setBean or invalidateAll is called.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelridor.erban.R;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;

public class AdapterMallNumberItemLayoutBinding extends LibraryItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.cl_container, 2);
		sViewsWithIds.put(R.id.iv_mall_vip, 3);
		sViewsWithIds.put(R.id.iv_gold_tips, 4);
		sViewsWithIds.put(R.id.tv_gold_old, 5);
		sViewsWithIds.put(R.id.tv_number_pirce, 6);
	}

	private final MaterialCardView cardView;
	/**
	 * Bit 0x1 means the bean changed and 0x2 means a full rebind; starting at -1 leaves every bit
	 * pending until invalidateAll narrows it to 0x2.
	 */
	private long mDirtyFlags = -1L;

	public AdapterMallNumberItemLayoutBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	private AdapterMallNumberItemLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// 0 observer slots because nothing is observed, which matches onFieldChange always
		// returning false.
		super(bindingComponent, view, 0
				, (ConstraintLayout) bindings[2]
				, (ImageView) bindings[4]
				, (ImageView) bindings[3]
				, (TextView) bindings[5]
				, (TextView) bindings[1]
				, (TextView) bindings[6]
		);
		this.cardView = (MaterialCardView) bindings[0];
		this.cardView.setTag(null);
		this.subtitleText.setTag(null);
		setRootTag(view);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
        // 30 selects the bean; any other id returns false.
        if (30 == variableId) {
            setBean((ErbanNoLibraryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setBean(ErbanNoLibraryBean bean) {
		this.bean = bean;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String beanErbanNo = null;
		com.velnonex.live.data.bean.mall.ErbanNoLibraryBean bean = this.bean;

		// 0x3 covers both a bean change and a full rebind; with a null bean, beanErbanNo stays
		// null and the text is set to null, clearing any earlier number.
		if ((dirtyFlags & 0x3L) != 0L) {
			if (bean != null) {
				// read bean.getErbanNo()
				beanErbanNo = String.valueOf(bean.getErbanNo());
			}
		}

		if ((dirtyFlags & 0x3L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, beanErbanNo);
		}
	}

}
