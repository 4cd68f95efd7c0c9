/*
 * Checks, requests and sorts runtime permissions for an activity. requestPermissions may show a
 * rationale dialog before the system request. The activity passes the system's result arrays to
 * handleResult, which splits them into granted and denied and tells the listener. For denied
 * permissions, showDeniedDialog can send the user to the app's settings page.
 */
package com.vellador.xxm.ui.common.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests, and the dispatch of their results to a listener.
 */
public class PermissionHelper {

    public interface PermissionListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    /**
     * Returns true only when every given permission is granted. An empty list also gives true.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the system says a rationale is due, it is shown first and
     * the request follows its confirmation.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            // The non-short-circuit OR checks every permission, and the rationale is due if any
            // single one needs it.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // With no rationale text, or none due, the request goes straight out. Cancelling the
        // rationale dialog sends no request, so nothing reaches handleResult.
        if (showRationale && rationale != null && !rationale.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result array shorter than the permission array counts the missing entries as
            // denied. For example, 2 permissions with an empty grantResults gives 2 denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The granted list is reported first, then the denied list. For example, 3 permissions
        // with 2 granted calls onPermissionsGranted with 2 and then onPermissionsDenied with 1,
        // and onPermissionsAllGranted is not called. An empty permission array calls nothing.
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            listener.onPermissionsAllGranted();
        }
    }

    /**
     * Tells the user the denied permissions are needed; the positive button opens the app's
     * system settings page.
     */
    public static void showDeniedDialog(Activity activity, String message, int positiveRes, int negativeRes,
                                        DialogInterface.OnClickListener negativeListener, List<String> perms) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positiveRes, (dialog, which) -> {
                    // Opens the system details page for this package, where the user can turn
                    // permissions on.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(negativeRes, negativeListener)
                .show();
    }
}
