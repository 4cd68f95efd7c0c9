package com.zalbevia.bills;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 账单; answers through IBillsCoreClient.
 */
public interface IBillsCore extends IBaseCore {

    void getRedBagBills(int pageNo, int pageSize, long time);
}
