package com.zalbevia.bills;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 账单; answers through IBillsCoreClient.
 */
public interface IBillsCore extends IBaseCore {

    void getRedBagBills(int pageNo, int pageSize, long time);

    /** One page of the records of one kind (IBillsCoreClient.TYPE_*); answers onGetBillRecords(type, info). */
    void getBillRecords(int type, int pageNo, int pageSize, long time);
}
