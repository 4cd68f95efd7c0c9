package com.zalbevia.room.view;

import android.app.Activity;
import android.widget.Toast;

import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;

/**
 * What a room-setting screen does with the answers it shares with the other setting screens.
 */
public class RoomSettingViewHelper {

    public static void onResultRequestTagAllFail(Activity activity, String message) {
        toast(activity, message);
    }

    public static void onResultRequestTagAllSuccess(Activity activity, List tagList) {
    }

    public static void onSaveRoomTopicFailView(Activity activity, String message) {
        toast(activity, message);
    }

    public static void onSaveRoomTopicSuccessView(Activity activity) {
        activity.finish();
    }

    public static void updateRoomInfoFail(Activity activity, String error) {
        toast(activity, error);
    }

    /** The saved room becomes the current one, and the screen closes. */
    public static void updateRoomInfoSuccess(Activity activity, RoomInfo roomInfo) {
        if (roomInfo != null) {
            AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        }
        activity.finish();
    }

    private static void toast(Activity activity, String message) {
        if (activity != null && message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
