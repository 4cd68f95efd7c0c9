/*
 * Callback contract for lottery events. Cores call it by name through notifyClients, so the
 * constant must match the method name below.
 */
package com.zalbevia.activity;

import com.pelridor.xchat_framework.coremanager.ICoreClient;
import com.zalbevia.activity.bean.LotteryInfo;

public interface IActivityCoreClient extends ICoreClient {

    String METHOD_ON_RECEIVE_LOTTERY_ACTIVITY = "onReceiveLotteryActivity";

    void onReceiveLotteryActivity(LotteryInfo lotteryInfo);
}
