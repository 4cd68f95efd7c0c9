/*
 * Stand-in for the NetEase NIM IM SDK: the in-process "server" behind NIMClient.getService.
 * Every account that logs in within this process has a mailbox here: its messages, recent
 * contacts with unread counts, friends, black list and profile. A message sent by the logged-in
 * account lands in the receiver's mailbox; when the receiver is the one logged in, the receive
 * and recent-contact observers are called. Callbacks and observers run on the main thread.
 * `deliver` and `setFriends` let code in this process (the backend stand-in) send as any account
 * and make two accounts friends, like the server API. With a notification entrance in the SDK
 * options, a message that comes to the logged-in account while no screen of the app is started is
 * told of in a notification whose tap opens the entrance with the SDK's payload (the messages,
 * under EXTRA_NOTIFY_CONTENT).
 */
package com.netease.nimlib.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class InProcessNim {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Mailbox> MAILBOXES = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();
    private static final List<Observer<StatusCode>> STATUS_OBSERVERS = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> RECEIVE_OBSERVERS = new ArrayList<>();
    private static final List<Observer<List<RecentContact>>> RECENT_OBSERVERS = new ArrayList<>();
    private static final List<Observer<IMMessage>> STATUS_MSG_OBSERVERS = new ArrayList<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final Set<Activity> STARTED_SCREENS = new HashSet<>();
    private static Context appContext;
    private static Class<? extends Activity> notificationEntrance;

    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String chattingAccount;

    static {
        SERVICES.put(AuthService.class, new Auth());
        SERVICES.put(AuthServiceObserver.class, new Auth());
        SERVICES.put(MsgService.class, new Msg());
        SERVICES.put(MsgServiceObserve.class, new Msg());
        SERVICES.put(FriendService.class, new Friends());
        SERVICES.put(UserService.class, new Users());
    }

    private InProcessNim() {
    }

    static <T> T service(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service in the NIM stand-in: " + clazz.getName());
        }
        return clazz.cast(service);
    }

    static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        if (options != null && options.statusBarNotificationConfig != null) {
            appContext = context.getApplicationContext();
            STARTED_SCREENS.clear();
            notificationEntrance = options.statusBarNotificationConfig.notificationEntrance;
            ((Application) appContext).registerActivityLifecycleCallbacks(new ScreenWatcher());
        }
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
            box(account);
            user(account);
        }
    }

    static synchronized StatusCode status() {
        return status;
    }

    public static IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                       String content, MsgAttachment attachment) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString().replace("-", "");
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = msgType;
        message.content = content;
        message.attachment = attachment;
        message.direct = MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.sending;
        return message;
    }

    /**
     * Sends {@code message} as {@code fromAccount} without that account being logged in.
     */
    public static void deliver(String fromAccount, IMMessage message) {
        int code;
        synchronized (InProcessNim.class) {
            code = send(fromAccount, (Message) message);
        }
        if (code != ResponseCode.RES_SUCCESS) {
            throw new IllegalStateException("NIM stand-in refused the message: " + code);
        }
    }

    /** Makes two accounts friends, or no longer friends, as the server API does for the backend. */
    public static synchronized void setFriends(String a, String b, boolean friends) {
        if (friends) {
            box(a).friends.add(b);
            box(b).friends.add(a);
        } else {
            box(a).friends.remove(b);
            box(b).friends.remove(a);
        }
    }

    /**
     * The IM server drops the logged-in client, as when its account logs in on another device;
     * the online-status observers hear KICKOUT.
     */
    public static void kickOut() {
        synchronized (InProcessNim.class) {
            account = null;
            chattingAccount = null;
            status = StatusCode.KICKOUT;
        }
        fire(STATUS_OBSERVERS, StatusCode.KICKOUT);
    }

    // ---- state --------------------------------------------------------------------------------

    private static Mailbox box(String acc) {
        Mailbox box = MAILBOXES.get(acc);
        if (box == null) {
            box = new Mailbox();
            MAILBOXES.put(acc, box);
        }
        return box;
    }

    private static User user(String acc) {
        User user = USERS.get(acc);
        if (user == null) {
            user = new User(acc);
            USERS.put(acc, user);
        }
        return user;
    }

    /**
     * Stores the message for its sender and its receiver; returns a response code.
     */
    private static int send(String from, Message message) {
        // Only P2P sessions are carried: a team message fails with RES_EPARAM, whereas the NIM SDK
        // delivers it to the team's members.
        if (message.sessionType != SessionTypeEnum.P2P) {
            return ResponseCode.RES_EPARAM;
        }
        String to = message.sessionId;
        message.fromAccount = from;
        message.time = System.currentTimeMillis();
        message.direct = MsgDirectionEnum.Out;
        if (box(to).blackList.contains(from)) {
            message.status = MsgStatusEnum.fail;
            return ResponseCode.RES_IN_BLACK_LIST;
        }
        message.status = MsgStatusEnum.success;
        box(from).store(to, message, false);

        Message received = message.copy();
        received.sessionId = from;
        received.direct = MsgDirectionEnum.In;
        received.status = MsgStatusEnum.unread;
        boolean readNow = to.equals(account) && (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || from.equals(chattingAccount));
        RecentContactImpl recent = box(to).store(from, received, !readNow);

        if (to.equals(account)) {
            List<IMMessage> incoming = Collections.singletonList(received);
            List<RecentContact> recents = Collections.singletonList(recent.copy());
            fire(RECEIVE_OBSERVERS, incoming);
            fire(RECENT_OBSERVERS, recents);
            if (notificationEntrance != null) {
                MAIN.post(() -> notifyInBackground(received));
            }
        }
        if (from.equals(account)) {
            List<RecentContact> recents = Collections.singletonList(box(from).recents.get(to).copy());
            fire(RECENT_OBSERVERS, recents);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** While no screen of the app is started: a notification of the message; its tap opens the entrance. */
    private static synchronized void notifyInBackground(Message message) {
        if (!STARTED_SCREENS.isEmpty()) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("nim_message", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        Intent tap = new Intent(appContext, notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_NOTIFY_CONTENT, new ArrayList<>(Collections.singletonList(message)));
        int id = message.sessionId.hashCode();
        Notification notification = new Notification.Builder(appContext, "nim_message")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(user(message.fromAccount).name)
                .setContentText(message.content != null ? message.content : "New message")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(appContext, id, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
    }

    /** Which of the app's screens are started: with none, the app is in the background. */
    private static final class ScreenWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            STARTED_SCREENS.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            STARTED_SCREENS.remove(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            STARTED_SCREENS.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    private static <T> void fire(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            MAIN.post(() -> observer.onEvent(event));
        }
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        synchronized (InProcessNim.class) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    }

    private static synchronized String loggedIn() {
        return status == StatusCode.LOGINED ? account : null;
    }

    // ---- futures ------------------------------------------------------------------------------

    private static final class Future<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;
        private boolean aborted;

        Future(T result, int code) {
            this.result = result;
            this.code = code;
        }

        static <T> Future<T> ok(T result) {
            return new Future<>(result, ResponseCode.RES_SUCCESS);
        }

        static <T> Future<T> failed(int code) {
            return new Future<>(null, code);
        }

        /**
         * Only onSuccess or onFailed is ever called here; the SDK's RequestCallback also has
         * onException, for a request that throws.
         */
        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            MAIN.post(() -> {
                if (aborted) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    // ---- services -----------------------------------------------------------------------------

    private static final class Auth implements AuthService, AuthServiceObserver {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            // The token in the LoginInfo is not checked here or in init, so any non-empty account
            // logs in. The NIM server fails a login whose token does not match.
            if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
                return Future.failed(ResponseCode.RES_EPARAM);
            }
            synchronized (InProcessNim.class) {
                account = info.getAccount();
                status = StatusCode.LOGINED;
                box(account);
                user(account);
            }
            // Observers hear only LOGINING and then LOGINED, posted after the state has already
            // changed; the SDK also reports steps such as CONNECTING and SYNCING on the way.
            fire(STATUS_OBSERVERS, StatusCode.LOGINING);
            fire(STATUS_OBSERVERS, StatusCode.LOGINED);
            return Future.ok(info);
        }

        @Override
        public void logout() {
            synchronized (InProcessNim.class) {
                account = null;
                chattingAccount = null;
                status = StatusCode.UNLOGIN;
            }
            fire(STATUS_OBSERVERS, StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(STATUS_OBSERVERS, observer, register);
        }
    }

    private static final class Msg implements MsgService, MsgServiceObserve {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            String from = loggedIn();
            if (from == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            int code;
            synchronized (InProcessNim.class) {
                code = send(from, (Message) message);
            }
            fire(STATUS_MSG_OBSERVERS, message);
            return code == ResponseCode.RES_SUCCESS ? Future.ok(null) : Future.failed(code);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            List<RecentContact> list = new ArrayList<>();
            synchronized (InProcessNim.class) {
                for (RecentContactImpl recent : box(acc).recents.values()) {
                    list.add(recent.copy());
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return Future.ok(list);
        }

        @Override
        public int getTotalUnreadCount() {
            String acc = loggedIn();
            int total = 0;
            if (acc != null) {
                synchronized (InProcessNim.class) {
                    for (RecentContactImpl recent : box(acc).recents.values()) {
                        total += recent.unreadCount;
                    }
                }
            }
            return total;
        }

        @Override
        public void clearUnreadCount(String contact, SessionTypeEnum sessionType) {
            String acc = loggedIn();
            if (acc == null) {
                return;
            }
            RecentContactImpl recent;
            synchronized (InProcessNim.class) {
                recent = box(acc).recents.get(contact);
                if (recent == null || recent.unreadCount == 0) {
                    return;
                }
                recent.unreadCount = 0;
                recent = recent.copy();
            }
            fire(RECENT_OBSERVERS, Collections.<RecentContact>singletonList(recent));
        }

        @Override
        public void setChattingAccount(String contact, SessionTypeEnum sessionType) {
            synchronized (InProcessNim.class) {
                chattingAccount = contact;
            }
            if (contact != null && !MSG_CHATTING_ACCOUNT_ALL.equals(contact)) {
                clearUnreadCount(contact, sessionType);
            }
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            String acc = loggedIn();
            if (acc != null && recent != null) {
                synchronized (InProcessNim.class) {
                    box(acc).recents.remove(recent.getContactId());
                }
            }
        }

        @Override
        public List<IMMessage> queryMessageListBySessionBlock(String contact, SessionTypeEnum sessionType, int limit) {
            String acc = loggedIn();
            List<IMMessage> result = new ArrayList<>();
            if (acc == null) {
                return result;
            }
            synchronized (InProcessNim.class) {
                List<Message> all = box(acc).messages.get(contact);
                if (all != null) {
                    result.addAll(all.subList(Math.max(0, all.size() - limit), all.size()));
                }
            }
            return result;
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(RECEIVE_OBSERVERS, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            register(RECENT_OBSERVERS, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            register(STATUS_MSG_OBSERVERS, observer, register);
        }
    }

    private static final class Friends implements FriendService {
        @Override
        public List<String> getFriendAccounts() {
            String acc = loggedIn();
            synchronized (InProcessNim.class) {
                return acc == null ? new ArrayList<>() : new ArrayList<>(box(acc).friends);
            }
        }

        @Override
        public boolean isMyFriend(String other) {
            String acc = loggedIn();
            synchronized (InProcessNim.class) {
                return acc != null && box(acc).friends.contains(other);
            }
        }

        @Override
        public InvocationFuture<Void> addFriend(AddFriendData data) {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            // Any other verify type changes nothing and still succeeds. The SDK would send the
            // other account a friend request to accept, which never happens here.
            if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                synchronized (InProcessNim.class) {
                    box(acc).friends.add(data.getAccount());
                    box(data.getAccount()).friends.add(acc);
                }
            }
            return Future.ok(null);
        }

        @Override
        public InvocationFuture<Void> deleteFriend(String other) {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            synchronized (InProcessNim.class) {
                box(acc).friends.remove(other);
                box(other).friends.remove(acc);
            }
            return Future.ok(null);
        }

        @Override
        public List<String> getBlackList() {
            String acc = loggedIn();
            synchronized (InProcessNim.class) {
                return acc == null ? new ArrayList<>() : new ArrayList<>(box(acc).blackList);
            }
        }

        @Override
        public boolean isInBlackList(String other) {
            String acc = loggedIn();
            synchronized (InProcessNim.class) {
                return acc != null && box(acc).blackList.contains(other);
            }
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String other) {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            synchronized (InProcessNim.class) {
                box(acc).blackList.add(other);
            }
            return Future.ok(null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String other) {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            synchronized (InProcessNim.class) {
                box(acc).blackList.remove(other);
            }
            return Future.ok(null);
        }
    }

    private static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String acc) {
            synchronized (InProcessNim.class) {
                return USERS.get(acc);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            synchronized (InProcessNim.class) {
                for (String acc : accounts) {
                    list.add(user(acc));
                }
            }
            return list;
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            synchronized (InProcessNim.class) {
                for (String acc : accounts) {
                    list.add(user(acc));
                }
            }
            return Future.ok(list);
        }

        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            String acc = loggedIn();
            if (acc == null) {
                return Future.failed(ResponseCode.RES_EUNCONNECT);
            }
            synchronized (InProcessNim.class) {
                User user = user(acc);
                for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                    Object value = field.getValue();
                    switch (field.getKey()) {
                        case Name:
                            user.name = String.valueOf(value);
                            break;
                        case AVATAR:
                            user.avatar = String.valueOf(value);
                            break;
                        case GENDER:
                            user.gender = GenderEnum.typeOfValue((Integer) value);
                            break;
                        case SIGNATURE:
                            user.signature = String.valueOf(value);
                            break;
                        case EXTEND:
                            user.extension = String.valueOf(value);
                            break;
                        // Any other field, such as email, mobile or birthday, is dropped without
                        // error, whereas the SDK stores it in the profile.
                        default:
                            break;
                    }
                }
            }
            return Future.ok(null);
        }
    }

    // ---- records ------------------------------------------------------------------------------

    private static final class Mailbox {
        final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();

        RecentContactImpl store(String contact, Message message, boolean unread) {
            List<Message> list = messages.get(contact);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(contact, list);
            }
            list.add(message);
            RecentContactImpl recent = recents.get(contact);
            if (recent == null) {
                recent = new RecentContactImpl(contact);
                recents.put(contact, recent);
            }
            recent.last = message;
            if (unread) {
                recent.unreadCount++;
            }
            return recent;
        }
    }

    private static final class RecentContactImpl implements RecentContact {
        final String contactId;
        Message last;
        int unreadCount;

        RecentContactImpl(String contactId) {
            this.contactId = contactId;
        }

        RecentContactImpl copy() {
            RecentContactImpl copy = new RecentContactImpl(contactId);
            copy.last = last;
            copy.unreadCount = unreadCount;
            return copy;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last.fromAccount;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.sessionType;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return last.content;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attachment;
        }

        @Override
        public String getRecentMessageId() {
            return last.uuid;
        }
    }

    private static final class Message implements IMMessage {
        String uuid;
        String sessionId;
        SessionTypeEnum sessionType;
        String fromAccount;
        MsgTypeEnum msgType;
        String content;
        long time;
        MsgAttachment attachment;
        MsgDirectionEnum direct;
        MsgStatusEnum status;
        Map<String, Object> remoteExtension;

        Message copy() {
            Message copy = new Message();
            copy.uuid = uuid;
            copy.sessionId = sessionId;
            copy.sessionType = sessionType;
            copy.fromAccount = fromAccount;
            copy.msgType = msgType;
            copy.content = content;
            copy.time = time;
            copy.attachment = attachment;
            copy.direct = direct;
            copy.status = status;
            copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            return copy;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String getAttachStr() {
            return attachment == null ? null : attachment.toJson(false);
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }
    }

    private static final class User implements NimUserInfo {
        final String account;
        String name;
        String avatar;
        GenderEnum gender = GenderEnum.UNKNOWN;
        String signature;
        String extension;

        User(String account) {
            this.account = account;
            this.name = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return gender;
        }

        @Override
        public String getSignature() {
            return signature;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }
}
