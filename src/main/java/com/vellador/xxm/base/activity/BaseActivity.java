/*
 * Supplies a shared base for screens: it creates an Rx disposable container in onCreate and
 * disposes it in onDestroy, and it registers with CoreManager for the activity's lifetime. Glide
 * requests for the activity are paused and resumed with it. Loading, empty, reload and
 * network-error states are shown by replacing the content of the status_layout container with a
 * fragment tagged STATUS_TAG, which hideStatus later finds and removes. A permission check stores
 * one callback that fires either at once or after PermissionHelper reports all permissions
 * granted. Menu-home, key and activity-result events are first offered to the visible
 * BaseFragment.
 */
package com.vellador.xxm.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dld.view.R;
import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.base.view.TitleBar;
import com.vellador.xxm.reciever.ConnectiveChangedReceiver;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.common.permission.PermissionHelper;
import com.vellador.xxm.ui.common.widget.StatusLayout;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.status.fragment.LoadingFragment;
import com.vellador.xxm.ui.status.fragment.NetworkErrorFragment;
import com.vellador.xxm.ui.status.fragment.NoDataFragment;
import com.vellador.xxm.ui.status.fragment.ReloadFragment;
import com.vellador.xxm.ui.status.fragment.StatusFragment;
import com.vellador.xxm.ui.widget.ToolBar;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.libcommon.rx.DisposableHost;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ActivityUtils;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.pelridor.xchat_framework.util.util.log.ErrorLogger;

import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseActivity extends UI implements ConnectiveChangedReceiver
        .ConnectivityListener, PermissionHelper.PermissionListener, View.OnClickListener,
        DisposableHost {

    /**
     * Tag given to every status fragment so hideStatus can find the one shown; each show call
     * replaces the previous one in the same container.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    protected TitleBar mTitleBar;

    protected ToolBar mToolBar;

    /**
     * Created lazily by getDialogManager; onDestroy clears the reference.
     */
    private DialogManager mDialogManager;

    /**
     * Holds subscriptions added through addDisposable from onCreate until onDestroy disposes it
     * and sets it to null, after which addDisposable ignores new items.
     */
    protected io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    /**
     * Routes the toolbar's back button to back(View), which finishes the activity.
     */
    protected void back(AppToolBar appToolBar) {
        appToolBar.setOnBackBtnListener(this::back);
    }

    protected void back(View view) {
        finish();
    }

    /**
     * Request code passed to PermissionHelper when some permissions are missing.
     */
    protected static final int RC_PERM = 123;

    /**
     * Only the latest callback is kept, so a second checkPermission before the first result
     * arrives replaces it.
     */
    private PermissionActivity.PermissionCallback mListener;

    /**
     * Calls onGranted synchronously when every permission is already held; otherwise it asks
     * through PermissionHelper with resId as the rationale, and the callback fires later from
     * onPermissionsAllGranted. A denial goes to onPermissionsDenied, which does not notify the
     * callback.
     */
    public void checkPermission(PermissionActivity.PermissionCallback callback, int resId,
                                String... permissions) {
        mListener = callback;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.onGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this, getString(resId),
                    RC_PERM, permissions);
        }
    }

    /**
     * The first call builds a non-cancelable manager, and later calls share that instance until
     * onDestroy.
     */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCancelable(false);
        }
        return mDialogManager;
    }

    protected void onLeftClickListener() {
        finish();
    }

    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityValid(this);
    }

    public void toast(int resId) {
        ToastUtils.showLong(resId);
    }

    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Runs after every setContentView(int) and does nothing when the layout has no title_bar view
     * or that view is not a TitleBar. On KITKAT and above, the bar becomes immersive unless a
     * subclass returns false from needSteepStateBar.
     */
    public void initTitleBar() {
        //判断当前 xml 是否有设置 titlebar
        if (findViewById(R.id.title_bar) instanceof TitleBar) {
            mTitleBar = findViewById(R.id.title_bar);
            if (mTitleBar != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
                mTitleBar.setBackgroundColor(getResources().getColor(com.pelridor.erban.R.color.primary));
                mTitleBar.setTitleColor(getResources().getColor(com.pelridor.erban.R.color.text_primary));
            }
        }
    }

    /**
     * Calling this after setContentView overrides what initTitleBar() set: it turns immersion off
     * and wires the left arrow to onLeftClickListener, which finishes by default.
     */
    public void initTitleBar(String title) {
        //判断当前 xml 是否有设置 titlebar
        if (findViewById(R.id.title_bar) instanceof TitleBar) {
            mTitleBar = findViewById(R.id.title_bar);
            if (mTitleBar != null) {
                mTitleBar.setTitle(title);
                mTitleBar.setImmersive(false);
                mTitleBar.setTitleColor(getResources().getColor(com.pelridor.erban.R.color.back_font));
                mTitleBar.setLeftImageResource(com.pelridor.erban.R.drawable.arrow_left);
                mTitleBar.setLeftClickListener(v -> onLeftClickListener());
            }
        }
    }

    /**
     * Subclasses return false to skip both setStatusBar in onCreate and the immersive title bar.
     */
    protected boolean needSteepStateBar() {
        return true;
    }


    public boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Fires the callback stored by the last checkPermission; onPermissionsGranted above stays
     * empty, so partial grants notify nobody.
     */
    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.onGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows PermissionHelper's denial dialog for the refused permissions, with the settings
        // and cancel strings as button labels.
        PermissionHelper.showDeniedDialog(this, getString(com.pelridor.erban.R.string.perm_tip),
                com.pelridor.erban.R.string.setting, com.pelridor.erban.R.string.loading_cancel, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionHelper with this activity as listener, which leads
        // to the granted or denied methods above.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    /**
     * True only when this is the top activity and no fragment in the support manager is added; for
     * example, a top activity with one added status fragment returns false.
     */
    public boolean isTopActive() {
        if (isTopActivity()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                for (int i = 0, size = fragments.size(); i < size; i++) {
                    if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getTopFragment();
            // A BaseFragment that consumes the home item stops the activity from going back.
            if (fragment != null && fragment instanceof BaseFragment && fragment.onOptionsItemSelected(item)) {
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Reflection on MenuBuilder's setOptionalIconsVisible makes action-bar menu items show
            // their icons; if the call fails, the exception is dropped and the menu opens as
            // usual.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped through LanguageUtils before the activity's resources are first
        // read.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Subclasses return a resource id for the window background; the default 0 leaves the window
     * background unchanged in onCreate.
     */
    protected int setBgColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created right after super.onCreate so that subclasses calling addDisposable after their
        // own super.onCreate have a container.
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        if (needSteepStateBar()) {
            setStatusBar();

        }

        // Undone in onDestroy, after super.onDestroy.
        CoreManager.addClient(this);
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * 获取顶部的fragment
     */
    public Fragment getTopFragment() {
        // Returns the first visible fragment in manager order, or null when none is visible; the
        // menu, key and activity-result handlers rely on it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (null != fragment) {
                    if (fragment.isVisible()) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 隐藏键盘
     */
    public void hideIME() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View v = getCurrentFocus();
        if (v != null) {
            hideIME(v);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideIME(View view) {
        InputMethodManager imm =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending subscriptions so their callbacks cannot reach a destroyed
        // activity; setting the field to null makes later addDisposable calls no-ops.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }


        if (mDialogManager != null) {
            mDialogManager = null;
        }



        super.onDestroy();
        CoreManager.removeClient(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //传递到子fragment
        Fragment fragment = getTopFragment();
        // Only a visible BaseFragment gets the result forwarded, and super runs in every case
        // afterwards.
        if (fragment != null && fragment instanceof BaseFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, and an exception from the back handling is logged instead
        // of propagating.
        hideIME();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            ErrorLogger.logException(this, e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void wifiChange2MobileData() {

    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Glide loads tied to this activity pause in onPause and resume here.
        GlideApp.with(this).resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideApp.with(this).pauseRequests();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set by resource id gets initTitleBar applied automatically.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    /** Puts a view (the status bar spacer) first in the layout's root. */
    public void addView(View view) {
        // The view goes at index 0 of the content frame's first child; nothing happens when that
        // child is not a ViewGroup.
        android.view.ViewGroup content = findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) root).addView(view, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public View.OnClickListener getLoadListener() {
        // Reload buttons in the status fragments call onReloadDate, which is empty here and meant
        // for subclasses to override.
        return v -> onReloadDate();
    }

    public View.OnClickListener getLoadMoreListener() {
        // Returns null unless overridden; showPageError(int) passes it to StatusLayout.showError.
        return null;
    }

    public void onReloadDate() {
    }

    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    public void showNoLogin() {

    }

    public void showPageError(View view, int reasonId) {

    }

    public void showLoading(View view, int messageId, int defaultIcon) {

    }

    public void showNoData(View view, int emptyMessageId, CharSequence tip) {

    }

    public void showReload(View view, int reloadRemindId, int reloadLogoId) {

    }

    public void showLoading() {
        // Passes 0 for both the message and icon ids.
        showLoading(0, 0);
    }


    @SuppressLint("ResourceType")
    public void showNetworkErr() {
        // Each status method follows the same steps: return if the activity is no longer valid,
        // find status_layout, replace its content with a fragment under STATUS_TAG, and log when
        // the container is missing.
        if (!checkActivityValid()) {
            return;
        }
        View v = findViewById(com.pelridor.erban.R.id.status_layout);
        if (v != null && v.getId() > 0) {
            StatusFragment fragment = new NetworkErrorFragment();
            fragment.setOnReloadListener(getLoadListener());
            // commitAllowingStateLoss lets the swap go through even after the state is saved, and
            // the change may be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(v.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            ErrorLogger.logMessage(this, "jdoe, had not set layout id ");
        }

    }

    public void showNoData() {
        // An id of 0 and an empty tip are passed on to NoDataFragment.
        showNoData(0, "");
    }

    public void showNoData(CharSequence tip) {
        showNoData(0, tip);
    }

    @SuppressLint("ResourceType")
    public void showReload(int reloadRemindId, int reloadLogoId) {
        if (!checkActivityValid()) {
            return;
        }
        View v = findViewById(com.pelridor.erban.R.id.status_layout);
        if (v != null && v.getId() > 0) {
            StatusFragment fragment = ReloadFragment.newInstance(reloadRemindId, reloadLogoId);
            fragment.setOnReloadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(v.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            ErrorLogger.logMessage(this, "jdoe, had not set layout id ");
        }
    }

    public void showReload() {
        showReload(0, 0);
    }

    @SuppressLint("ResourceType")
    public void showLoading(int messageId, int defaultIcon) {
        if (!checkActivityValid()) {
            return;
        }
        View v = findViewById(com.pelridor.erban.R.id.status_layout);
        if (v != null && v.getId() > 0) {
            // Unlike the other status fragments, the loading fragment gets no reload listener.
            Fragment fragment = LoadingFragment.newInstance(messageId, defaultIcon);
            getSupportFragmentManager().beginTransaction().replace(v.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            ErrorLogger.logMessage(this, "jdoe, had not set layout id ");
        }
    }

    @SuppressLint("ResourceType")
    public void showNoData(int remindId, CharSequence tip) {
        if (!checkActivityValid()) {
            return;
        }
        View v = findViewById(com.pelridor.erban.R.id.status_layout);
        if (v != null && v.getId() > 0) {
            StatusFragment fragment = NoDataFragment.newInstance(remindId, tip);
            fragment.setOnReloadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(v.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        } else {
            ErrorLogger.logMessage(this, "jdoe, had not set layout id ");
        }
    }

    public void hideStatus() {
        // Removes whichever status fragment was shown last and does nothing when none is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

    }

    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }
        // Page-level states go through the StatusLayout that is the parent of loading_more, not
        // through fragments; the cast requires that parent to be a StatusLayout.
        View v = findViewById(com.pelridor.erban.R.id.loading_more);
        if (v == null) {
            ErrorLogger.logMessage(this, "jdoe, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) v.getParent();
        statusLayout.showLoading();
    }

    public void showPageError(int reasonId) {
        if (!checkActivityValid()) {
            return;
        }
        View v = findViewById(com.pelridor.erban.R.id.loading_more);
        if (v == null) {
            ErrorLogger.logMessage(this, "jdoe, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) v.getParent();
        // The error view's action comes from getLoadMoreListener, which is null by default.
        statusLayout.showError(reasonId, getLoadMoreListener());

    }

}
