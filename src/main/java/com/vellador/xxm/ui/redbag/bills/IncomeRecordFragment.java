package com.vellador.xxm.ui.redbag.bills;

import com.zalbevia.bills.IBillsCoreClient;

/**
 * Bills tab: gifts the user received.
 */
public class IncomeRecordFragment extends BillRecordFragment {
    @Override
    protected int getBillType() {
        return IBillsCoreClient.TYPE_INCOME;
    }
}
