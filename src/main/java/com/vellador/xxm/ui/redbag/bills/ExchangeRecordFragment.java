package com.vellador.xxm.ui.redbag.bills;

import com.zalbevia.bills.IBillsCoreClient;

/**
 * Bills tab: the user's diamond-to-gold exchanges.
 */
public class ExchangeRecordFragment extends BillRecordFragment {
    @Override
    protected int getBillType() {
        return IBillsCoreClient.TYPE_EXCHANGE;
    }
}
