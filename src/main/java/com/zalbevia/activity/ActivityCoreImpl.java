/*
 * Watches incoming personal IM messages and turns lottery notices into client callbacks. The
 * constructor registers the instance with CoreManager, so the @CoreClient-annotated handler can
 * receive IIMMessageCoreClient events. For each custom message whose attachment's first value is
 * 13, it passes the attached LotteryInfo to IActivityCoreClient listeners. It then asks
 * ICommonClient listeners to refresh their web views.
 */
package com.zalbevia.activity;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.nim.LotteryAttachment;
import com.zalbevia.im.message.IIMMessageCoreClient;

import java.util.List;

public class ActivityCoreImpl extends AbstractBaseCore implements IActivityCore {

    public ActivityCoreImpl() {
        CoreManager.addClient(this);
    }

    @Override
    public void requestLotteryActivity() {
    }

    @CoreClient(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<IMMessage> message) {
        // A null or empty list is skipped, and messages that are not custom are passed over.
        if (null != message && message.size() > 0) {
            for (IMMessage imMessage : message) {
                if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    //抽奖活动消息
                    if (((CustomAttachment) imMessage.getAttachment()).getFirst() == 13) {
                        // Code 13 is treated as meaning the attachment is a LotteryAttachment, so
                        // this cast relies on that pairing. The lottery callback is sent before
                        // the web-view refresh.
                        notifyClients(IActivityCoreClient.class, IActivityCoreClient.METHOD_ON_RECEIVE_LOTTERY_ACTIVITY,
                                ((LotteryAttachment) imMessage.getAttachment()).getLotteryInfo());
                        //通知刷新H5页面
                        notifyClients(ICommonClient.class, "onRecieveNeedRefreshWebView");
                    }
                }
            }
        }
    }
}
