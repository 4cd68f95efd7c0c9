/*
 * Stand-in for Facebook Login's login screen (com.facebook.FacebookActivity), which signs in on
 * facebook.com. Here it asks the user to continue as this device's Facebook account (an id kept in
 * the app's data once made) or to cancel, and answers LoginManager's request with that account's
 * access token, the same token on every login, or with a cancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.login.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("com.facebook.login.account", MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(100000000000000L + new Random().nextInt(Integer.MAX_VALUE));
            prefs.edit().putString("user_id", userId).apply();
        }
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        AccessToken token = new AccessToken("EAA" + userId, FacebookSdk.getApplicationId(), userId, permissions,
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Log in with Facebook as " + userId);
        layout.addView(title);
        Button proceed = new Button(this);
        proceed.setText("Continue");
        proceed.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token));
            finish();
        });
        layout.addView(proceed);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        layout.addView(cancel);
        setContentView(layout);
    }
}
