package com.vellador.xxm.utils;

import android.content.Context;
import android.util.Log;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * What a profile page does with the user it shows: open the private chat with them, and switch the
 * own "messages from people I follow only" setting.
 */
public final class FriendActions {

    private static final String TAG = "FriendActions";

    private FriendActions() {
    }

    /**
     * Opens the private chat with uid. Friends and others alike: whether a non-friend may be written
     * to is the IM server's answer when the first message is sent.
     */
    public static void startChat(Context context, boolean isFriend, long uid) {
        ChatNavigator.startPrivateChat(context, uid);
    }

    /**
     * Saves the focus-message switch of uid: 1 on, 2 off.
     */
    public static void setFocusMessage(long uid, int status) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("focusMsgSwitch", String.valueOf(status));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFocusMsgSwitch(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Integer>>() {
                    @Override
                    public void onError(Exception e) {
                        Log.w(TAG, "focus message switch not saved", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<Integer> response) {
                        if (response == null || !response.isSuccess()) {
                            Log.w(TAG, "focus message switch refused: " + (response == null ? null : response.getMessage()));
                        }
                    }
                });
    }
}
