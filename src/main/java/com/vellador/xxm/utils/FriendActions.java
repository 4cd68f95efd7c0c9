package com.vellador.xxm.utils;

import android.content.Context;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.navigation.Navigator;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * Actions on another user from their profile: chatting and the followed-user message switch.
 */
public class FriendActions {

    private FriendActions() {
    }

    /** Opens the private chat with the user; friends and strangers alike reach the same session. */
    public static void startChat(Context context, boolean isFriend, long uid) {
        Navigator.INSTANCE.openP2PChat(context, String.valueOf(uid), String.valueOf(uid));
    }

    /** Turns messages from followed users on (1) or off (2) for uid. */
    public static void setFocusMessage(long uid, int status) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("likedSend", String.valueOf(status));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFocusMsgSwitch(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                    }
                });
    }
}
