package com.zalbevia.bills;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Clients of this core mark their callbacks with @CoreClient; notifyClients calls them by these names.
 */
public interface IBillsCoreClient extends ICoreClient {
    String METHOD_ON_GET_RED_BAG_BILLS = "onGetRedBagBills";
    String METHOD_ON_GET_RED_BAG_BILLS_ERROR = "onGetRedBagBillsError";
    String METHOD_ON_GET_BILL_RECORDS = "onGetBillRecords";
    String METHOD_ON_GET_BILL_RECORDS_ERROR = "onGetBillRecordsError";

    int TYPE_SEND = 1;
    int TYPE_INCOME = 2;
    int TYPE_CHARGE = 3;
    int TYPE_EXCHANGE = 4;
}
