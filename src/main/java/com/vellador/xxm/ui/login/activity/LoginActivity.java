/*
 * Runs the login screen: on creation it asks for storage, camera, phone-state and audio
 * permissions, sets up Google sign-in and Firebase, and restores a policy-agreement checkbox from
 * shared preferences. The stored agreement flag gates the Google, Facebook and phone login
 * buttons. Google sign-in launches an intent with request code 9001. When that result comes back,
 * onActivityResult exchanges the ID token for a Firebase credential, then passes the Firebase uid
 * and token to IAuthCore.ThirdLogin. Facebook login runs through LoginManager and a
 * CallbackManager that onActivityResult must feed, then does the same Firebase exchange. Outcomes
 * land in onLogin or onLoginFail, and both close the progress dialog.
 */
package com.vellador.xxm.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.common.permission.PermissionHelper;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.report.ReportManager;
import com.pelridor.xchat_framework.common.device.DeviceUtils;
import com.pelridor.xchat_framework.coremanager.BanCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.VersionsCore;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity {
    /**
     * Asked for once from onCreate through requestLoginPermissions. The grant callback passed
     * there is empty, so nothing on this screen waits for these permissions.
     */
    private final String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Replaced on every checkPermission call. It is invoked there only when all permissions are
     * already held.
     */
    private PermissionActivity.PermissionCallback permissionCallback;

    private SharedPreferences loginPrefs;
    /**
     * Set when the Facebook button is tapped. The click report and the later Facebook user-info
     * report both use it, so the two can be matched.
     */
    String loginTraceId;
    /**
     * Mirrors the stored "isLoginChecked" value. onViewClicked reads it to decide whether the
     * Google, Facebook and phone login buttons may proceed.
     */
    private boolean agreementChecked; //是否同意政策

    /**
     * Both fields are created in initGoogleSignIn from onCreate, and firebaseAuth is set to null
     * in onDestroy. The button handlers dereference both without a null check.
     */
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;

    /**
     * Null until the first Facebook tap, then replaced by a new instance on each Facebook attempt.
     * onActivityResult forwards results to it.
     */
    private CallbackManager facebookCallbackManager;

    private ViewGroup rootView;

    /**
     * Builds a Firebase credential from the Google ID token alone, with no access token, and signs
     * in. On success it calls ThirdLogin with the Firebase uid in both id arguments, the same
     * Google ID token, and 4. On failure it shows a failure message through onLoginFail and saves
     * the exception text under "101".
     */
    private void signInWithGoogleToken(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Firebase 登录成功，可以进一步处理 user 信息
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            // The provider entries are only logged. ThirdLogin receives the
                            // top-level Firebase uid instead.
                            List<? extends UserInfo> providerData = user.getProviderData();
                            for (UserInfo userInfo : providerData) {
                                LogUtil.printKeyStringValue("Google登录==UserInfo.getUid", userInfo.getUid());
                            }
                            LogUtil.printKeyStringValue("Google登录==user.getUid", user.getUid());
                            LogUtil.logInfoChunked("LoginActivity", ":user.getEmail== " + user.getEmail());
                            CoreManager.getCore(IAuthCore.class).ThirdLogin(user.getUid(), user.getUid(), idToken, 4);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("LoginActivity", "signInWithCredential:failure", task.getException());
                            String errorMessage = "";
                            onLoginFail("Login failed");
                            try {
                                // Concatenation yields the exception's toString, or "null" when
                                // there is none. The fallback text in the catch is used only if
                                // this line throws.
                                errorMessage = errorMessage + task.getException();
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorMessage = "Google用户信息认证失败";
                            }
                            CoreManager.getCore(IAuthCore.class).appErrorSave("101", errorMessage);
                        }
                    }
                });

    }

    //Facebook
    private void signInWithFacebookToken(AccessToken loginResult) {
        // With a null token it returns before any Firebase call and without touching the progress
        // dialog.
        if (loginResult == null) {
            return;
        }
        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("LoginActivity", "signInWithCredential:success");
                            // Firebase 登录成功，可以进一步处理 user 信息
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            LogUtil.printKeyStringValue("FB登录用户ID", user.getUid());
                            LogUtil.printKeyStringValue("FB登录用户getEmail", user.getEmail());
                            // Same hand-off as the Google path, but with the Facebook access token
                            // and 5. The user-info report that follows reuses loginTraceId from
                            // the button tap.
                            CoreManager.getCore(IAuthCore.class).ThirdLogin(user.getUid(), user.getUid(),
                                    loginResult.getToken(), 5);
                            ReportManager.getInstance().reportUserInfo(UriProvider.UserFacebookPushInfo(), loginTraceId, user.getUid());
                        } else {
                            // If sign in fails, display a message to the user.
                            LogUtil.printKeyValue("signInWithCredential:failure", task.getException());
                            Log.w("LoginActivity", "signInWithCredential:failure", task.getException());
                            onLoginFail("Login Failed");
                            String errorMessage = "";
                            try {
                                errorMessage = errorMessage + task.getException();
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorMessage = "Facebook用户信息认证失败";
                            }
                            // Failure text is saved under "100", while the Google path uses "101".
                            CoreManager.getCore(IAuthCore.class).appErrorSave("100", errorMessage);
                        }
                    }
                });
    }

    @Override
    public void checkPermission(PermissionActivity.PermissionCallback action, int rationaRes, String... args) {
        this.permissionCallback = action;
        if (PermissionHelper.hasPermissions(this, args)) {
            if (this.permissionCallback != null) {
                this.permissionCallback.onGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this, getString(rationaRes), 123, args);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook SDK first, whatever its request code, because that is
        // how the Facebook login outcome reaches its callback. Before the first Facebook tap the
        // manager is null and this step is skipped.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfoChunked("LoginActivity", ": onActivityResult requestCode=" + requestCode);

        // 9001 matches the code passed to startActivityForResult by the Google button. A null
        // intent or an unsuccessful result only closes the progress dialog, with no message.
        if (requestCode == 9001) {
            if (data != null) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    // Google Sign In was successful, authenticate with Firebase
                    GoogleSignInAccount account = result.getSignInAccount();
                    LogUtil.printKeyStringValue("Google登录==account.getId", account.getId());
                    // Login continues in signInWithGoogleToken. The dialog stays open until
                    // onLogin or onLoginFail closes it.
                    signInWithGoogleToken(account.getIdToken());
                } else {
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }
                }
            } else if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }

        }
    }

    /**
     * Requests an ID token for the client id held in the firebase_android_client_id string, plus
     * the email scope. That ID token is what signInWithGoogleToken later exchanges.
     */
    private void initGoogleSignIn() {
        //设置登录
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.firebase_android_client_id)).requestEmail().build();
        //创建登录对象
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
    }

    //facebook登录
    private void loginWithFacebook() {
        System.out.println("=====bt_login_facebook===1111===");
        // 先退出已登录的 firebase 和 google 账号
        if (firebaseAuth.getCurrentUser() != null) {
            firebaseAuth.signOut();
            googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
        }
        boolean isLoggedIn;
        //fb登录过，并且没有过期
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A cached Facebook token that has not expired is also discarded, so the login call below
        // starts with no current token.
        isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            firebaseAuth.signOut();
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);
        }
        //登录
        System.out.println("=====bt_login_facebook===555===");
        // A new manager is created for each attempt. The callback is registered right after the
        // login call, before the result can return through onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                System.out.println("=====bt_login_facebook===444===");
                LogUtil.logDebugChunked("LoginActivity", "facebook:onError" + error);
                // The error text goes to onLoginFail, which closes any dialog and shows the text.
                onLoginFail("Facebook Login failed" + error);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("=====bt_login_facebook===222===");
                Log.e("Facebook====>>", loginResult.getAccessToken().toString());
                // The progress dialog appears only after Facebook succeeds and stays up through
                // the Firebase exchange.
                getDialogManager().showProgressDialog(LoginActivity.this, getString(R.string.loading_toast_02));
                LogUtil.printKeyStringValue("FB登录用户getAccessToken().getUserId()", loginResult.getAccessToken().getUserId());
                signInWithFacebookToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                System.out.println("=====bt_login_facebook===333===");
            }
        });
    }

    private void requestLoginPermissions() {
        this.checkPermission(() -> {
        }, R.string.ask_again, this.requiredPermissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. ButterKnife.bind installs the click handlers, and initGoogleSignIn
        // fills googleSignInClient and firebaseAuth, which those handlers use.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        requestLoginPermissions();
        initGoogleSignIn();
        setSwipeBackEnable(false);
        rootView = findViewById(R.id.rootView);
        noOp();

        TextView tvLoginService = (TextView) findViewById(R.id.tv_login_service);//服务协议
        TextView tvLoginText = (TextView) findViewById(R.id.tv_login_text);
        AppCompatCheckBox cb_box = (AppCompatCheckBox) findViewById(R.id.cb_box);
        tvLoginService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLoginService.getPaint().setAntiAlias(true);// 抗锯齿
        tvLoginService.setTextColor(Color.parseColor("#ffffff"));


        tvLoginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLoginText.getPaint().setAntiAlias(true);// 抗锯齿
        tvLoginText.setTextColor(Color.parseColor("#ffffff"));
        // Mode 0 is a private preferences file. Both the file and the key are named
        // "isLoginChecked", so the agreement survives app restarts.
        loginPrefs = getSharedPreferences("isLoginChecked", 0);
        agreementChecked = loginPrefs.getBoolean("isLoginChecked", false);
        cb_box.setChecked(agreementChecked);
        cb_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // commit writes synchronously. The flag is then re-read from preferences rather
                // than taken from b.
                SharedPreferences.Editor editor = loginPrefs.edit();
                editor.putBoolean("isLoginChecked", b);
                editor.commit();
                agreementChecked = loginPrefs.getBoolean("isLoginChecked", false);
            }
        });
        // Hides the Google button when the channel read from the app context equals "huawei",
        // ignoring case.
        if (ChannelUtils.getChannel(BasicConfig.INSTANCE.getAppContext()).equalsIgnoreCase("huawei")) {
            findViewById(R.id.bt_login_google).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog and unregisters the Facebook callback from the LoginManager
        // singleton so it stops referencing this activity.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        if (facebookCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(facebookCallbackManager);
        }
        if (firebaseAuth != null) {
            firebaseAuth = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 登录页屏蔽返回键
    }


    @OnClick({R.id.bt_login_google, R.id.bt_login_facebook,

            R.id.tv_login, R.id.tv_login_privacy, R.id.tv_login_text, R.id.tv_login_service})
    public void onViewClicked(View view) {
        // Google, Facebook and phone login proceed only when agreementChecked is true, and
        // otherwise just show the agree-to-policy message. The agreement and service links open
        // regardless of the flag.
        switch (view.getId()) {
            case R.id.bt_login_google://google登录
                if (agreementChecked) {
                    LogUtil.logInfoChunked("LoginActivity", "start: bt_login_google");
                    if (firebaseAuth.getCurrentUser() != null) {
                        firebaseAuth.signOut();
                        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                LogUtil.logInfoChunked("LoginActivity", ":onComplete ");
                            }
                        });
                    }
                    // The dialog is shown before the sign-in intent starts. onActivityResult,
                    // onLogin or onLoginFail dismisses it.
                    getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
                    startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
                } else {
                    ToastUtils.showShort(getString(R.string.notify_agree_to_policy));
                }
                break;
            case R.id.bt_login_facebook://facebook授权登录
                if (agreementChecked) {
                    System.out.println("=====bt_login_facebook===000===");
                    LogUtil.logInfoChunked("LoginActivity", "start:bt_login_facebook ");
                    // Concatenates the device id and the current millis as text. For example,
                    // device id "abc" at millis 12345 gives "abc12345".
                    loginTraceId = DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext()) + System.currentTimeMillis();
                    ReportManager.getInstance().reportClick(UriProvider.UserFacebookClicked(), loginTraceId);
                    loginWithFacebook();
                } else {
                    ToastUtils.showShort(getString(R.string.notify_agree_to_policy));
                }
                break;

            case R.id.tv_login:
                if (agreementChecked) {
                    startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                } else {
                    ToastUtils.showShort(getString(R.string.notify_agree_to_policy));
                }
                break;
            case R.id.tv_login_privacy:
            // The privacy link and the login text both open the same user-agreement page.
            case R.id.tv_login_text:

                CommonWebViewActivity.start(this, WebUrl.USER_AGREEMENT);
                break;
            case R.id.tv_login_service:
                CommonWebViewActivity.start(this, WebUrl.USER_SERVICE);
                break;
        }
    }

    private void noOp() {

    }



    /**
     * 登录成功
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int platform) {
        CoreManager.getCore(BanCore.class).checkBanned(true);
        CoreManager.getCore(VersionsCore.class).checkVersion();
        CoreManager.getCore(VersionsCore.class).forceUpdateVersion();
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * 登录失败
     *
     * @param error
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        getDialogManager().dismissDialog();
        if ("timeout".equals(error)) {
            toast(this.getString(R.string.network_timeout));
        } else {
            toast(error);
        }
    }

}
