package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the chat UI kit: the session screens, the customisation of P2P sessions (actions, sticker),
 * the message row for each custom attachment type, and the listeners for avatar and contact clicks.
 */
public final class NimUIKit {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS =
            new LinkedHashMap<>();
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionEventListener sessionListener;
    private static ContactEventListener contactEventListener;

    private NimUIKit() {
    }

    /**
     * Rows of messages whose attachment is of the given type (or a subtype) are drawn by the given holder.
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        Class<? extends MsgViewHolderBase> holder = VIEW_HOLDERS.get(attachment.getClass());
        if (holder == null) {
            for (Map.Entry<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> entry : VIEW_HOLDERS.entrySet()) {
                if (entry.getKey().isInstance(attachment)) {
                    return entry.getValue();
                }
            }
        }
        return holder;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, (IMMessage) null);
    }

    /**
     * Opens the private chat with account; anchor is the message the list is scrolled to (may be null).
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        P2PMessageActivity.start(context, account, SessionTypeEnum.P2P, commonP2PSessionCustomization, anchor);
    }

    /**
     * Opens the private chat with account; currentUid is the signed-in user, the session's own side.
     */
    public static void startP2PSession(Context context, String account, String currentUid) {
        P2PMessageActivity.start(context, account, SessionTypeEnum.P2P, commonP2PSessionCustomization, null);
    }

    public static void startTeamSession(Context context, String teamId, IMMessage anchor) {
        P2PMessageActivity.start(context, teamId, SessionTypeEnum.Team, null, anchor);
    }
}
