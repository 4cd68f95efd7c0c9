/*
 * Binds AnchorApplyBean.DataBean entries to anchor_apply_item rows, showing the union name, the
 * image with a default avatar on failure, an "ID:"-prefixed number and the member count. Clicks on
 * find_him_layout and rly are forwarded to an optional OnApplyItemListener, and with no listener
 * set they are ignored.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;

public class AnchorApplyAdapter extends BaseQuickAdapter<AnchorApplyBean.DataBean, BaseViewHolder> {

    private OnApplyItemListener listener;

    public AnchorApplyAdapter() {
        super(R.layout.anchor_apply_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorApplyBean.DataBean dataBean) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (dataBean == null) {
            return;
        }

        TextView idTV = helper.getView(R.id.tv_user_id);
        ImageView levelIV = helper.getView(R.id.iv_erbanNoLevel);


        // The click lambdas capture this row's item, and each rebind replaces them, so a click
        // always reports the item currently shown.
        helper.setText(R.id.mt_userName, dataBean.getUnionName())
                .setOnClickListener(R.id.find_him_layout, (v) -> notifyFindHim(dataBean, v))
                .setOnClickListener(R.id.rly, v -> notifyRowClick(dataBean, v));

        ImageView avatar = helper.getView(R.id.imageView);
        ImageLoader.loadWithError(mContext, dataBean.getUnionImage(), avatar, R.drawable.ic_default_avatar);
        helper.setText(R.id.tv_user_id, "ID:" + dataBean.getUnionErbanNo());
        // Concatenating with "" turns the count into text, so it is not taken as a string resource
        // id.
        helper.setText(R.id.tv_menber_count, "" + dataBean.getUnionNum());

    }

    /**
     * The listener can be replaced at any time, and passing null silences clicks.
     */
    public void setListener(OnApplyItemListener listener) {
        this.listener = listener;
    }

    private void notifyFindHim(AnchorApplyBean.DataBean data, View v) {
        if (this.listener != null) {
            this.listener.onFindHimClick(data);
        }

    }

    private void notifyRowClick(AnchorApplyBean.DataBean data, View v) {
        if (this.listener != null) {
            this.listener.onRowClick(data);
        }
    }

    public interface OnApplyItemListener {
        void onFindHimClick(AnchorApplyBean.DataBean data);

        void onRowClick(AnchorApplyBean.DataBean data);
    }
}
