/*
 * Runs the client side of room messaging over HTTP to the IM server. enterRoom posts the entry,
 * rebuilds the shared seat map in AvRoomDataManager from the answer and starts a pull loop;
 * sendTextMsg, sendCustomMsg, upMic and updateQueue post actions. The loop asks for messages newer
 * than lastSeq and hands each one to SocketHandleMsgManager.onServerMessage; every answer or error
 * schedules the next pull through the main-thread Handler. enterSeq lets a late enter answer,
 * after a newer enter or an exit, skip the room setup. exitRoom stops the loop, and one shared
 * instance holds this state.
 */
package com.zalbevia.manager;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 房间动作: entering a room, text and custom messages, seats. The room server relays a room's
 * messages to its members; this side sends with POST and fetches what is new once a second while
 * in a room, handing it to SocketHandleMsgManager.
 */
public class SocketActionManager {

    /**
     * The delay is counted from the answer, because next() runs in the response callback, so a
     * slow server stretches the period beyond one second.
     */
    private static final long PULL_INTERVAL_MS = 1000;

    private static volatile SocketActionManager instance;

    /**
     * Bound to the main looper, so every pull starts on the main thread; exitRoom drops all its
     * pending posts at once with removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Target of the pull loop. null makes the next pull return without a request or a reschedule.
     */
    private String pullingRoomId;
    /**
     * Highest message seq handed on for pullingRoomId. It is sent as since, and startPulling
     * resets it to 0 for each room.
     */
    private long lastSeq;
    /**
     * While true, each pull schedules the next one; startPulling posts a first pull only when this
     * is false.
     */
    private boolean pulling;
    /**
     * Counter of enter attempts, raised by both enterRoom and exitRoom. Example: enter gets 1, a
     * second enter gets 2, then the first answer arrives with enterId 1, which differs from 2, and
     * is dropped.
     */
    private int enterSeq;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the lock keeps two threads from each creating one.
     */
    public static SocketActionManager get() {
        if (instance == null) {
            synchronized (SocketActionManager.class) {
                if (instance == null) {
                    instance = new SocketActionManager();
                }
            }
        }
        return instance;
    }

    private SocketActionManager() {
    }

    /**
     * 进入房间: the server answers with the room's seats; the room becomes the current one and its
     * messages start to arrive.
     */
    /** Seats of a voice room (the seat view shows ten). */
    public static final int MIC_COUNT = 10;

    /**
     * roomInfo must not be null, because its id and uid are read at once. On success the room
     * becomes current and the seat map gets ten empty seats. Each entry of the answer, seat
     * position to member JSON, is then laid over them. Pulling starts, and ENTER_ROOM goes out
     * after callBack.onSuccessPro.
     */
    public void enterRoom(final RoomInfo roomInfo, final IMProCallBack callBack) {
        // Taken before the request, so the answer can tell whether a newer enter or an exit has
        // happened since.
        final int enterId = ++enterSeq;
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", String.valueOf(roomInfo.getRoomId()));
        params.put("roomUid", String.valueOf(roomInfo.getUid()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/enter", params,
                new OkHttpManager.ResponseCallback<ServiceResult<Map<String, String>>>() {
                    @Override
                    public void onError(Exception e) {
                        callBack.onError(-1, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Map<String, String>> response) {
                        if (response == null || !response.isSuccess()) {
                            callBack.onError(response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage());
                            return;
                        }
                        // Checked only on a successful answer, so errors of a superseded enter
                        // still reach its callback. A stale success touches no room state and
                        // calls no callback.
                        if (enterId != enterSeq) {
                            return;
                        }
                        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
                        SocketHandleMsgManager.get().clear();
                        // the room's ten seats, empty until the seat list says who sits on them
                        for (int position = 0; position < MIC_COUNT; position++) {
                            // The cast picks the member overload; without it, null would match
                            // both addRoomQueueInfo methods. Missing seats are created with their
                            // position, and seats left from an earlier room only have their member
                            // emptied.
                            AvRoomDataManager.get().addRoomQueueInfo(String.valueOf(position), (IMChatRoomMember) null);
                        }
                        if (response.getData() != null) {
                            for (Map.Entry<String, String> seat : response.getData().entrySet()) {
                                // Keys that don't parse as ints are skipped by addRoomQueueInfo.
                                // Empty or unparsable member JSON leaves that seat empty, and keys
                                // outside 0..9 add extra seats.
                                AvRoomDataManager.get().addRoomQueueInfo(seat.getKey(), member(seat.getValue()));
                            }
                        }
                        // Resets lastSeq, so the first pull for this room sends since=0.
                        startPulling(String.valueOf(roomInfo.getRoomId()));
                        // The report, with errno 0 and an empty errmsg, is built here rather than
                        // taken from the server's answer.
                        org.json.JSONObject report = new org.json.JSONObject();
                        try {
                            report.put("errno", 0);
                            report.put("errmsg", "");
                        } catch (org.json.JSONException ignored) {
                        }
                        callBack.onSuccessPro(new IMReportBean(report));
                        // Sent after the callback, so ENTER_ROOM listeners find the current room
                        // and the seats already set.
                        SocketHandleMsgManager.get().getChatRoomEventObservable()
                                .onNext(new RoomEvent().setEvent(RoomEventCode.ENTER_ROOM));
                    }
                });
    }

    /** 退出房间: stops the messages of the room. */
    public void exitRoom() {
        // Raising the counter makes any enter answer still in flight skip its room setup.
        enterSeq++;
        pulling = false;
        pullingRoomId = null;
        // Removes the queued next pull. A pull already in flight still answers, but its next()
        // schedules nothing while pulling is false.
        handler.removeCallbacksAndMessages(null);
        SocketHandleMsgManager.get().clear();
    }

    /**
     * Parses one member with fastjson. Null, empty or unparsable text gives null instead of an
     * exception, and callers pass that null on as it is.
     */
    private static IMChatRoomMember member(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSONObject.parseObject(json, IMChatRoomMember.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 发送文字消息 to the current room */
    public void sendTextMsg(String text) {
        // When no room is current, nothing is sent and nothing is reported. The text goes without
        // a callback, so its outcome is never seen.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        send(String.valueOf(roomInfo.getRoomId()), SocketHandleMsgManager.ROUTE_TEXT, text, null, null);
    }

    /** 发送自定义消息 to the current room */
    public void sendCustomMsg(String roomId, IMCustomAttachment attachment, IMSendCallBack callBack) {
        // Sends the attachment's JSON with empty content; a null attachment sends no attachment
        // field. roomId is used as given, not taken from the current room.
        send(roomId, SocketHandleMsgManager.ROUTE_MESSAGE, "", attachment == null ? null : attachment.toJson(), callBack);
    }

    /**
     * Shared poster for both message kinds: route tells the server which kind it is, and member
     * carries the sender's profile, rebuilt by me() on every call.
     */
    void send(String roomId, String route, String content, String attachment, final IMSendCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        params.put("route", route);
        params.put("content", content == null ? "" : content);
        if (attachment != null) {
            params.put("attachment", attachment);
        }
        params.put("member", JSONObject.toJSONString(me()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/send", params, callback(callBack));
    }

    /** 上麦 (up = true) or 下麦 on a seat of the room */
    public void upMic(int micPosition, String account, String roomId, boolean up) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        params.put("micPosition", String.valueOf(micPosition));
        params.put("account", account);
        params.put("up", String.valueOf(up));
        // callback(null) drops both the answer and any error, so nobody learns whether the seat
        // change worked.
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/upMic", params, callback(null));
    }

    /** 占麦位: puts uid on the seat (the seat change comes back as a room event) */
    public void updateQueue(String roomId, int micPosition, long uid, IMSendCallBack callBack) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        params.put("micPosition", String.valueOf(micPosition));
        params.put("account", String.valueOf(uid));
        params.put("member", JSONObject.toJSONString(me()));
        // account names the user to seat, while member always describes the logged-in sender, so
        // the two can differ.
        OkHttpManager.getInstance().doPostRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/updateQueue", params, callback(callBack));
    }

    /**
     * Maps an HTTP answer onto IMSendCallBack. Success passes the data as text (empty for null
     * data). A failed answer passes its code and message. A null answer gives -1 with empty text,
     * and a transport error gives -1 with the exception message. A null callBack ignores all of
     * them.
     */
    private static OkHttpManager.ResponseCallback<ServiceResult<Object>> callback(final IMSendCallBack callBack) {
        return new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                if (callBack != null) {
                    callBack.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (callBack == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    callBack.onSuccess(response.getData() == null ? "" : String.valueOf(response.getData()));
                } else {
                    callBack.onError(response == null ? -1 : response.getCode(), response == null ? "" : response.getMessage());
                }
            }
        };
    }

    /**
     * Built anew on each call from the logged-in uid. When no user info is cached, only the
     * account is set.
     */
    private static IMChatRoomMember me() {
        IMChatRoomMember member = new IMChatRoomMember();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        member.setAccount(String.valueOf(uid));
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            member.setNick(userInfo.getNick());
            member.setAvatar(userInfo.getAvatar());
            member.setGender(userInfo.getGender());
            member.setExperLevel(userInfo.getExperLevel());
            member.setCharmLevel(userInfo.getCharmLevel());
            member.setMemberLevel(userInfo.getMemberLevel());
        }
        return member;
    }

    // ---------------- 收消息 ----------------

    private void startPulling(String roomId) {
        // If the loop is already running, switching rooms only changes its target, which the next
        // pull picks up.
        pullingRoomId = roomId;
        lastSeq = 0;
        // Posting only when idle keeps two enters in a row from starting two loops.
        if (!pulling) {
            pulling = true;
            handler.post(this::pull);
        }
    }

    private void pull() {
        // Read once, so the answer can be matched against the room this request was for.
        final String roomId = pullingRoomId;
        if (!pulling || roomId == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        params.put("since", String.valueOf(lastSeq));
        OkHttpManager.getInstance().getRequest(UriProvider.IM_SERVER_URL + "/imroom/v1/pull", params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<Map<String, Object>>>>() {
                    @Override
                    public void onError(Exception e) {
                        next();
                    }

                    @Override
                    public void onResponse(ServiceResult<List<Map<String, Object>>> response) {
                        // An answer for a room that was left or changed since the request is
                        // dropped, but next() still runs to keep the loop alive.
                        if (roomId.equals(pullingRoomId) && response != null && response.isSuccess() && response.getData() != null) {
                            for (Map<String, Object> m : response.getData()) {
                                // seq may be any JSON number. A missing seq counts as 0 and is
                                // always skipped, since lastSeq never goes below 0.
                                long seq = m.get("seq") == null ? 0 : ((Number) m.get("seq")).longValue();
                                // Repeats are skipped, so within one answer the seqs must rise.
                                // Example: lastSeq 5 and seqs 4, 6, 6, 7 hand on 6 and 7 and leave
                                // lastSeq at 7.
                                if (seq <= lastSeq) {
                                    continue;
                                }
                                lastSeq = seq;
                                // member may arrive as JSON text or as a parsed object. An object
                                // is turned back into JSON text, so member() parses both the same
                                // way.
                                Object member = m.get("member");
                                SocketHandleMsgManager.get().onServerMessage(
                                        m.get("route") == null ? "" : String.valueOf(m.get("route")),
                                        m.get("content") == null ? "" : String.valueOf(m.get("content")),
                                        m.get("attachment") == null ? null : String.valueOf(m.get("attachment")),
                                        member == null ? null : member(member instanceof String
                                                ? (String) member : JSONObject.toJSONString(member)));
                            }
                        }
                        // Runs after every answer, failed or stale, so the loop stops only when
                        // pulling goes false.
                        next();
                    }
                });
    }

    /**
     * Errors retry at the same one-second pace, with no backoff, for as long as pulling stays
     * true.
     */
    private void next() {
        if (pulling) {
            handler.postDelayed(this::pull, PULL_INTERVAL_MS);
        }
    }
}
