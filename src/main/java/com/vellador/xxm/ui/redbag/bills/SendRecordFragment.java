package com.vellador.xxm.ui.redbag.bills;

import com.zalbevia.bills.IBillsCoreClient;

/**
 * Bills tab: gifts the user sent.
 */
public class SendRecordFragment extends BillRecordFragment {
    @Override
    protected int getBillType() {
        return IBillsCoreClient.TYPE_SEND;
    }
}
