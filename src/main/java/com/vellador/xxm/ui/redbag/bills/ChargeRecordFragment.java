package com.vellador.xxm.ui.redbag.bills;

import com.zalbevia.bills.IBillsCoreClient;

/**
 * Bills tab: the user's recharge orders.
 */
public class ChargeRecordFragment extends BillRecordFragment {
    @Override
    protected int getBillType() {
        return IBillsCoreClient.TYPE_CHARGE;
    }
}
