/*
 * Binds each BillItemEntity to a list_item_red_bag_bill row, filling its time, type and signed
 * gold amount.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.zalbevia.bills.bean.BillItemEntity;

import java.util.List;
import java.util.Locale;

/**
 * One red packet bill a row: its day, what happened and the gold it moved.
 */
public class RedBagBillsAdapter extends BaseQuickAdapter<BillItemEntity, BaseViewHolder> {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(R.layout.list_item_red_bag_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        helper.setText(R.id.tv_bill_time, item.time);
        if (item.mRedBagInfo != null) {
            helper.setText(R.id.tv_bill_type, item.mRedBagInfo.getTypeStr())
                    .setText(R.id.tv_bill_gold, String.format(Locale.US, "%+.0f", item.mRedBagInfo.getPacketNum()));
        } else {
            // Rows are recycled, so both fields are cleared here; otherwise an older item's text
            // would remain.
            helper.setText(R.id.tv_bill_type, "").setText(R.id.tv_bill_gold, "");
        }
    }
}
