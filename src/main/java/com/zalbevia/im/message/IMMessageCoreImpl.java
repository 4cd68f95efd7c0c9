/*
 * Bridges the IM SDK's message events to the app: building the first instance registers two static
 * observers. Incoming batches go to every IMMsgListener and then to IIMMessageCoreClient clients;
 * recent-contact changes go only to the clients. The listener list and the registration flag are
 * static, so all instances share them.
 */
package com.zalbevia.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 私聊消息: watches the IM service for incoming messages once, and hands each batch to the
 * listeners and to IIMMessageCoreClient clients; changes of the recent contacts (a message, a chat
 * read) go to the clients too. Listeners are shared by every instance.
 */
public class IMMessageCoreImpl extends AbstractBaseCore implements IIMMessageCore {

    public static final int TYPE_RECEIVE = 0;

    /**
     * A copy-on-write list, so a listener may add or remove listeners from inside onMsg without
     * disturbing the loop already running.
     */
    private static final List<IMMsgListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Read and set only inside the synchronized observe method, so the two observers are
     * registered at most once however many instances are built.
     */
    private static boolean observing;

    private static final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are dropped before any listener or client hears of them.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (IMMsgListener listener : listeners) {
                listener.onMsg(TYPE_RECEIVE, messages);
            }
            CoreManager.notifyClients(IIMMessageCoreClient.class, IIMMessageCoreClient.METHOD_ON_RECEIVE_PERSONAL_MESSAGES, messages);
        }
    };

    private static final Observer<List<RecentContact>> recentObserver = recents ->
            CoreManager.notifyClients(IIMMessageCoreClient.class, IIMMessageCoreClient.METHOD_ON_RECEIVE_RECENT_CONTACT_CHANGED, recents);

    public IMMessageCoreImpl() {
        observe();
    }

    private static synchronized void observe() {
        if (!observing) {
            observing = true;
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        }
    }

    public void addIMMsgListener(IMMsgListener listener) {
        // Null and already-present listeners are skipped, so adding the same listener twice does
        // not deliver each batch to it twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeIMMsgListener(IMMsgListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int queryUnreadMsg() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
