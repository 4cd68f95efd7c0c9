/*
 * Keeps a foreground notification up while the user is in a room, and leaves the room when the
 * app's task is removed. Callers use start, which records the room title in a static field and
 * starts the service in the way the platform version requires; onStartCommand then posts the
 * notification and promotes the service to the foreground. Tapping the notification sends a
 * broadcast to NotificationClickReceiver, and stop asks the system to stop the service.
 */
package com.vellador.xxm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dld.view.R;
import com.vellador.xxm.reciever.NotificationClickReceiver;
import com.pelridor.erban.libcommon.base.CallBack;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.model.AvRoomModel;

public class DaemonService extends Service {
    /**
     * Shared between start and onStartCommand; it persists while the process lives, so a restart
     * of the service in the same process still finds the last title.
     */
    private static String roomTitle;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The title comes from the static field set by start, not from the intent extra. If it is
        // null, the app name is used instead so the notification is still posted.
        String title = roomTitle != null ? roomTitle : getString(R.string.app_name);
        if (title != null) {
            // The package name doubles as the notification channel id, both here and when the
            // channel is looked up and created below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getPackageName());
            NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mManager != null) {
                    // On Android 8 and later a notification needs a channel; it is created with
                    // low importance the first time and reused afterward.
                    NotificationChannel notificationChannel = mManager.getNotificationChannel(this.getPackageName());
                    if (notificationChannel == null) {
                        notificationChannel = new NotificationChannel(this.getPackageName(), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                        mManager.createNotificationChannel(notificationChannel);
                    }
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                }

            }
            builder.setSmallIcon(com.pelridor.erban.R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(getString(com.pelridor.erban.R.string.notify_click_return_room));
            builder.setTicker(getString(com.pelridor.erban.R.string.notify_in_room));
            builder.setAutoCancel(true);
            Intent intent1 = new Intent(this, NotificationClickReceiver.class);
            // The request code is taken from the current time, and FLAG_UPDATE_CURRENT refreshes
            // the extras if a matching pending intent already exists.
            PendingIntent broadcast = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(broadcast);
            Notification notification = builder.build();
            // After startForegroundService on Android 8 and later, startForeground must be reached
            // or the system stops the app; id 100 identifies the notification so a later call
            // replaces it.
            startForeground(100, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which does not matter here because it is not read.
        return START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            stopForeground(true);
            new AvRoomModel().exitRoom(new CallBack<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int errorCode, String error) {

                }
            });
            stop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * roomInfo must be non-null; its title is both put in the intent extra and stored in the
     * static field that onStartCommand actually reads.
     */
    public static void start(Context context, RoomInfo roomInfo) {
        final Intent service = new Intent(context, DaemonService.class);
        service.putExtra("title", roomInfo.getTitle());
        roomTitle = roomInfo.getTitle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    public static void stop(Context context) {
        final Intent service = new Intent(context, DaemonService.class);
        context.stopService(service);
    }


}
