/*
 * Abstract RecyclerView adapter that owns an in-memory list of visitor entries; subclasses create
 * and bind the holders while this class handles appending, clearing, lookup and item ids.
 */
package com.vellador.xxm.ui.visitors.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;

import java.util.ArrayList;
import java.util.List;

public abstract class VisitorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<VisitorBean.DataBean.VisitorListBean> visitors = new ArrayList<>();

    public VisitorAdapter() {
        // Stable ids come from getItemId, which uses each visitor's hashCode.
        setHasStableIds(true);
    }

    public void clear() {
        visitors.clear();
        this.notifyDataSetChanged();
    }

    public void addVisitors(List<VisitorBean.DataBean.VisitorListBean> visitorBeans) {
        // A null page is ignored; otherwise entries are appended, so successive pages accumulate
        // until clear is called.
        if (visitorBeans != null) {
            visitors.addAll(visitorBeans);
            this.notifyDataSetChanged();
        }
    }


    public VisitorBean.DataBean.VisitorListBean getVisitor(int position) {
        return visitors.get(position);
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    @Override
    public long getItemId(int positon) {
        return getVisitor(positon).hashCode();
    }
}
