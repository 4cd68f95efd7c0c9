/*
 * Turns connectivity broadcasts into at most one listener call for each change of network type.
 * onReceive reads the active network and maps it to a type, or to NONE when nothing is connected.
 * It then compares that type with the one remembered from the previous broadcast, which tells a
 * fresh connection apart from a switch between wifi and mobile data.
 */
package com.vellador.xxm.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Listens for connectivity broadcasts and tells the listener how the connection changed:
 * lost, wifi, mobile data, or a switch between the two.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    public interface ConnectivityListener {
        void change2NoConnection();

        void connectiveWifi();

        void connectiveMobileData();

        void mobileDataChange2Wifi();

        void wifiChange2MobileData();
    }

    private static final int NONE = -1;

    private final ConnectivityListener listener;
    /**
     * Starts at NONE, so a first broadcast with wifi up reports connectiveWifi, not a switch.
     */
    private int lastType = NONE;

    public ConnectiveChangedReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        int type = info != null && info.isConnected() ? info.getType() : NONE;
        // Repeated broadcasts for the same type notify nothing, e.g. two wifi broadcasts in a row
        // give one call.
        if (type == lastType) {
            return;
        }
        if (type == NONE) {
            listener.change2NoConnection();
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            if (lastType == ConnectivityManager.TYPE_MOBILE) {
                listener.mobileDataChange2Wifi();
            } else {
                listener.connectiveWifi();
            }
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            if (lastType == ConnectivityManager.TYPE_WIFI) {
                listener.wifiChange2MobileData();
            } else {
                listener.connectiveMobileData();
            }
        }
        // Updated even for types other than wifi and mobile, which notify nothing; wifi after such
        // a type then reports connectiveWifi.
        lastType = type;
    }
}
