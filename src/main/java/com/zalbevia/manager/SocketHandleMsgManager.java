/*
 * Routes traffic for the current room. A message from the room server enters through
 * onServerMessage. An event-route message first updates seat state in AvRoomDataManager through
 * applyEvent and then goes out on the event subject. Any other message, like the tip messages
 * built here, is appended to the shared messages list and published as a one-message batch on the
 * message processor; a parsed attachment is also handed to the registered listeners.
 * systemNotificationBySdk emits an event locally and broadcasts it to the room, while the
 * management calls post to the IM server with parameters built from the current room and the
 * signed-in user.
 */
package com.zalbevia.manager;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.Constants;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.RoomTipAttachment;
import com.zalbevia.im.custom.bean.SocketAttachParser;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

/**
 * 房间消息与事件的分发: what arrives from the room server (or is made locally) goes to the
 * message list, the message stream and the room event stream; managing members goes to the
 * server.
 */
public class SocketHandleMsgManager {

    /**
     * Route values compared with equals against the route of each incoming message; locally built
     * tip messages are given ROUTE_TIP.
     */
    public static final String ROUTE_MEMBER_IN = "chatRoomMemberIn";
    public static final String ROUTE_TIP = "ChatRoomTip";
    public static final String ROUTE_TEXT = "sendTextReport";
    public static final String ROUTE_MESSAGE = "sendMessageReport";
    /** 房间事件 (seat, manager, kick ...) carried as a message with this route */
    public static final String ROUTE_EVENT = "roomEvent";

    /**
     * Volatile so the double-checked creation in get() publishes a fully built instance to other
     * threads.
     */
    private static volatile SocketHandleMsgManager instance;

    /** 当前房间的消息 (shown by the message list) */
    public List<ChatRoomMessage> messages = Collections.synchronizedList(new ArrayList<>());

    /**
     * A PublishSubject keeps no history: a subscriber only sees events emitted after it
     * subscribes. onServerMessage and systemNotificationBySdk are the emitters here.
     */
    public PublishSubject<RoomEvent> chatRoomEventObservable = PublishSubject.create();

    /**
     * Every batch published here holds exactly one message, built by addMessagesImmediately or
     * noticeReceiverMessage; a late subscriber gets no earlier batches and must read messages for
     * those.
     */
    private final PublishProcessor<List<ChatRoomMessage>> chatRoomMsgFlowable = PublishProcessor.create();

    /**
     * Copy-on-write, so notifyImMsg can iterate while a listener adds or removes itself inside its
     * own callback without a ConcurrentModificationException.
     */
    private final List<OnImMsgListener> imMsgListeners = new CopyOnWriteArrayList<>();

    /**
     * Called synchronously on whichever thread delivers the server message; attachment is null
     * when the attachment JSON did not parse into a known type.
     */
    public interface OnImMsgListener {
        void onImMsg(int msgType, String msg, IMCustomAttachment attachment);
    }

    /**
     * The unsynchronized first check keeps later calls lock-free; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static SocketHandleMsgManager get() {
        if (instance == null) {
            synchronized (SocketHandleMsgManager.class) {
                if (instance == null) {
                    instance = new SocketHandleMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so get() is the only way to obtain the instance.
     */
    private SocketHandleMsgManager() {
    }

    /**
     * Subscribing here directly returns a Disposable the caller must dispose; the subscribe
     * helpers below tie disposal to a lifecycle instead.
     */
    public PublishSubject<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    public PublishProcessor<List<ChatRoomMessage>> getChatRoomMsgFlowable() {
        return chatRoomMsgFlowable;
    }

    /**
     * Subscribes for as long as the owner lives.
     */
    public void subscribeChatRoomEventObservable(Consumer<RoomEvent> consumer, LifecycleOwner owner) {
        // If the consumer throws, RxJava's lambda observer disposes this subscription and passes
        // the exception to printStackTrace, so that subscriber receives no further events.
        disposeWith(chatRoomEventObservable.subscribe(consumer, Throwable::printStackTrace), owner);
    }

    public void subscribeChatRoomMsgFlowable(Consumer<List<ChatRoomMessage>> consumer, LifecycleOwner owner) {
        disposeWith(chatRoomMsgFlowable.subscribe(consumer, Throwable::printStackTrace), owner);
    }

    /**
     * With a null owner nothing is registered, so the subscription lives as long as the subject;
     * otherwise it is disposed when the owner reaches ON_DESTROY.
     */
    private void disposeWith(final Disposable disposable, LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    // Removing itself stops the lifecycle from holding this observer, and through
                    // it the disposable, after destruction.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void addOnImMsgListener(OnImMsgListener listener) {
        // contains uses equals, so a listener equal to one already registered is kept once; null
        // is ignored.
        if (listener != null && !imMsgListeners.contains(listener)) {
            imMsgListeners.add(listener);
        }
    }

    public void removeOnImMsgListener(OnImMsgListener listener) {
        imMsgListeners.remove(listener);
    }

    /** 自定义消息 to the listeners (msgType = the attachment's first value) */
    public void notifyImMsg(int msgType, String msg, IMCustomAttachment attachment) {
        // Iterates a snapshot of the list, so a listener added during this loop is first called
        // for the next message.
        for (OnImMsgListener listener : imMsgListeners) {
            listener.onImMsg(msgType, msg, attachment);
        }
    }

    /**
     * Adds a message to the list and the stream at once.
     */
    public void addMessagesImmediately(ChatRoomMessage message) {
        // Null is dropped before the list is touched, so subscribers never receive a null element.
        if (message == null) {
            return;
        }
        // The synchronized list makes each add atomic, but code iterating messages must lock on
        // the list itself.
        messages.add(message);
        // A fresh one-element list per call, so a subscriber may keep or change its batch without
        // affecting the shared messages list.
        List<ChatRoomMessage> batch = new ArrayList<>();
        batch.add(message);
        chatRoomMsgFlowable.onNext(batch);
    }

    /** 收到的消息 goes to the stream (it is already in the list) */
    public void noticeReceiverMessage(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        // Unlike addMessagesImmediately this does not append to messages; calling both for one
        // message would publish it twice.
        List<ChatRoomMessage> batch = new ArrayList<>();
        batch.add(message);
        chatRoomMsgFlowable.onNext(batch);
    }

    /** 首条消息: the room's welcome tip */
    public ChatRoomMessage getFirstMessageContent() {
        // With no current room a tip is still returned, with an empty room id and empty content.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoute(ROUTE_TIP);
        message.setRoom_id(roomInfo == null ? "" : String.valueOf(roomInfo.getRoomId()));
        message.setContent(roomInfo == null ? "" : roomInfo.getTitle());
        return message;
    }

    /** 房间规则 as a tip message */
    public void sendRoomRulesMessage() {
        String rule = AvRoomDataManager.get().getRoomRule();
        // isEmpty treats null and an empty rule alike, so a room without a rule adds nothing to
        // the list.
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoute(ROUTE_TIP);
        message.setContent(rule);
        addMessagesImmediately(message);
    }

    /** 提示消息 about a user (e.g. a winner) */
    public void sendTipsMsg(String nick) {
        RoomTipAttachment attachment = new RoomTipAttachment(2, 21);
        // The nick goes into the attachment and also becomes the message content.
        attachment.setNick(nick);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoute(ROUTE_TIP);
        message.setContent(nick);
        message.setAttachment(attachment);
        addMessagesImmediately(message);
    }

    /**
     * 房间系统通知: a room event (code) about uid, told to this device and to everyone in the
     * room.
     */
    public void systemNotificationBySdk(long uid, int code, int micPosition) {
        // The local event is emitted first and in every case; the room broadcast is only sent
        // while a current room is set. Unlike onServerMessage, no applyEvent runs here, so local
        // seat state is not changed by this call.
        RoomEvent event = new RoomEvent().setEvent(code).setAccount(String.valueOf(uid)).setMicPosition(micPosition);
        chatRoomEventObservable.onNext(event);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            // For uid 42, seat 3 and code c the payload is
            // {"event":c,"account":"42","micPosition":3}, the keys onServerMessage reads back;
            // posState is absent, so the receiver reads it as 0.
            JSONObject content = new JSONObject();
            content.put("event", code);
            content.put("account", String.valueOf(uid));
            content.put("micPosition", micPosition);
            SocketActionManager.get().send(String.valueOf(roomInfo.getRoomId()), ROUTE_EVENT, content.toJSONString(), null, null);
        }
    }

    /**
     * Dispatches one message that came from the room server.
     */
    void onServerMessage(String route, String content, String attachmentJson, IMChatRoomMember member) {
        // Event route: content is parsed as JSON, and any int key it lacks reads as 0 through
        // getIntValue.
        if (ROUTE_EVENT.equals(route)) {
            JSONObject json = JSON.parseObject(content);
            RoomEvent event = new RoomEvent()
                    .setEvent(json.getIntValue("event"))
                    .setAccount(json.getString("account"))
                    .setMicPosition(json.getIntValue("micPosition"))
                    .setPosState(json.getIntValue("posState"));
            // State first, then notification, so event subscribers that read AvRoomDataManager
            // already see the new seat.
            applyEvent(event, member);
            chatRoomEventObservable.onNext(event);
            return;
        }
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoute(route);
        message.setContent(content);
        message.setImChatRoomMember(member);
        // A null or empty attachment skips listener notification and goes straight to the chat
        // path.
        if (!TextUtils.isEmpty(attachmentJson)) {
            IMCustomAttachment attachment = SocketAttachParser.parse(attachmentJson);
            message.setAttachment(attachment);
            // A known attachment type: listeners hear of it and the message still gets a chat row
            // below.
            if (attachment != null) {
                notifyImMsg(attachment.getFirst(), attachmentJson, attachment);
            } else {
                // a room game's notice (turntable 57, jewel box 63/64, PK 65): no chat row
                notifyImMsg(JSON.parseObject(attachmentJson).getIntValue("first"), attachmentJson, null);
                // Returning here skips the chat row, the online count and the RECEIVE_MSG event.
                return;
            }
        }
        // Each member-in message adds one online user; clear() sets the count back to zero.
        if (ROUTE_MEMBER_IN.equals(route)) {
            Constants.onlineNum++;
        }
        // The message is stored and published before the RECEIVE_MSG event, so list subscribers
        // have it by the time event subscribers react.
        addMessagesImmediately(message);
        // account is null for a message that came without a member.
        RoomEvent event = new RoomEvent().setEvent(RoomEventCode.RECEIVE_MSG).setChatRoomMessage(message)
                .setAccount(member == null ? null : member.getAccount());
        chatRoomEventObservable.onNext(event);
    }

    /** Seat changes are kept in AvRoomDataManager before anyone hears of them. */
    private void applyEvent(RoomEvent event, IMChatRoomMember seated) {
        int code = event.getEvent();
        // The server's member is reused only when its account equals the event's, and then the
        // cached nick and avatar are not copied over it. Otherwise a new member gets the account
        // plus cached nick and avatar. Either way it is stored under the seat position as a
        // string, so seat 3 becomes "3".
        if (code == RoomEventCode.UP_MIC) {
            // the member the room server sent with the event, else what the user cache knows
            IMChatRoomMember member = seated != null && event.getAccount() != null
                    && event.getAccount().equals(seated.getAccount()) ? seated : new IMChatRoomMember();
            member.setAccount(event.getAccount());
            // A null or non-numeric account parses to 0 and is looked up as uid 0.
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(parseLong(event.getAccount()));
            if (userInfo != null && member != seated) {
                member.setNick(userInfo.getNick());
                member.setAvatar(userInfo.getAvatar());
            }
            AvRoomDataManager.get().addRoomQueueInfo(String.valueOf(event.getMicPosition()), member);
        } else if (code == RoomEventCode.DOWN_MIC) {
            // Integer.MIN_VALUE means the account holds no seat, and nothing changes; otherwise
            // the seat is kept but its member is cleared.
            int position = AvRoomDataManager.get().getMicPosition(event.getAccount());
            if (position != Integer.MIN_VALUE) {
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position).mChatRoomMember = null;
            }
        } else if (code == RoomEventCode.MIC_POS_STATE) {
            // a seat locked (posState 1) or unlocked
            RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(event.getMicPosition());
            // A seat the data manager does not know, or one without mic info, is skipped; posState
            // 1 sets micLock true, any other value sets it false.
            if (info != null && info.mRoomMicInfo != null) {
                info.mRoomMicInfo.setPosState(event.getPosState());
                info.mRoomMicInfo.setMicLock(event.getPosState() == 1);
            }
        }
    }

    /**
     * Any failure, including null or a value beyond long range, yields 0.
     */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 清空当前房间的消息 (on leaving the room) */
    public void clear() {
        // Also resets the online counter raised by member-in messages; streams and listeners stay
        // subscribed.
        messages.clear();
        Constants.onlineNum = 0;
    }

    // ---------------- 房间管理 ----------------

    /** 踢出房间 */
    public void kickMember(String account, String reason, OkHttpManager.ResponseCallback<SafeJson> callback) {
        // reason is sent as given; roomParams supplies the room, the target account and the
        // operator.
        Map<String, String> params = roomParams(account);
        params.put("reason", reason);
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/kickMember", params, callback);
    }

    /** 拉黑 (or lift it) for a reason */
    public void markBlackList(String account, boolean mark, String reason, OkHttpManager.ResponseCallback<SafeJson> callback) {
        Map<String, String> params = roomParams(account);
        // mark is sent as the text "true" or "false".
        params.put("mark", String.valueOf(mark));
        params.put("reason", reason);
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/markBlackList", params, callback);
    }

    /** 设为 (or remove as) 管理员 */
    public void markManager(String account, boolean mark, OkHttpManager.ResponseCallback<SafeJson> callback) {
        Map<String, String> params = roomParams(account);
        params.put("mark", String.valueOf(mark));
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/markManager", params, callback);
    }

    /** 禁言 for a duration choice in the given room */
    public void notTalkMember(String account, String duration, String roomId, int type, OkHttpManager.ResponseCallback<SafeJson> callback) {
        // This roomId replaces the current room's id that roomParams put in, so the mute can
        // target another room; roomUid still comes from the current room.
        Map<String, String> params = roomParams(account);
        params.put("roomId", roomId);
        params.put("duration", duration);
        params.put("type", String.valueOf(type));
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/notTalk", params, callback);
    }

    /**
     * Starts from the shared default params. roomId and roomUid are added only while a current
     * room is set; account and operatorUid are always added.
     */
    private Map<String, String> roomParams(String account) {
        Map<String, String> params = CommonParams.getDefaultParams();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            params.put("roomId", String.valueOf(roomInfo.getRoomId()));
            params.put("roomUid", String.valueOf(roomInfo.getUid()));
        }
        params.put("account", account);
        params.put("operatorUid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return params;
    }
}
