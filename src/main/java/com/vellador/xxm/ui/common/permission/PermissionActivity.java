package com.vellador.xxm.ui.common.permission;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the callback type that screens pass when they ask for runtime permissions.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Runs once every requested permission is granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }
}
