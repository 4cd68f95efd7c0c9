/*
 * Shows list items through data binding: each row is inflated as a binding object kept on its root
 * view, and each bound item is assigned to one binding variable.
 */
package com.vellador.xxm.base.bindadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private int brid;

    public BaseAdapter(int layoutResId, int brid) {
        super(layoutResId);
        this.brid = brid;
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // Inflate returns null for a layout without a data binding root, so such layouts fall back
        // to plain inflation.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(brid, item);
        // Flushes bindings now, so a reused row shows the new item immediately.
        binding.executePendingBindings();
    }
}
