/*
 * Base for activities whose layout comes from data binding. onCreate fixes the setup order: it
 * registers the activity in ActivityStack, runs preInit, setStatusBar and initViews, then inflates
 * the layout named by the subclass's BindingConfig. Next it binds the view model and extra
 * variables, fetches the shared MainViewModel, and runs initWidgets, initData and afterInitData.
 * The class also owns lazily created dialogs, a permission flow keyed on one callback, and a
 * lazily inflated error or empty view that showLoading hides again. onDestroy unregisters the
 * activity and clears input method references to it.
 */
package com.velnonex.live.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vellador.xxm.base.view.TitleBar;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.common.permission.PermissionHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.netease.nim.uikit.StatusBarUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.ActivityStack;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.ui.widget.LoadingDialog;
import com.velnonex.live.utils.DensityUtils;
import com.velnonex.live.utils.ScreenUtils;
import com.velnonex.live.viewmodel.main.MainViewModel;

import io.reactivex.disposables.Disposable;
import ui.statusbar.tint.StatusBarConfig;

import java.lang.reflect.Field;

/**
 * 实现一些全局操作。初始化一些控件或读取一些配置。如：修改状态栏颜色，初始化titleBar
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Set in onCreate after the layout is inflated, so it is still null during preInit,
     * setStatusBar and initViews.
     */
    protected B binding;
    public Disposable disposable;

    private ProgressBar progressBar;
    private View emptyView;
    private View errorOrEmptyView;
    private LoadingDialog loadingDialog;
    /**
     * Taken from XBaseApplication's ViewModelProvider instead of this activity's own, so its
     * lifetime is set by the application's provider rather than by this screen.
     */
    private MainViewModel sharedViewModel;

    private DialogManager dialogManager;
    /**
     * Only one pending callback is kept, so a second requestPermissions call replaces the first
     * before its result arrives.
     */
    private PermissionActivity.PermissionCallback permissionCallback;
    private ViewModelProvider viewModelProvider;
    /**
     * You can set it to false if you don't want to auto bind the default view model to your data binding xml file
     */
    private boolean bindVariablesEnabled = true;

    /**
     * Each tip line is shown only when its text is non-empty and its flag is true; otherwise it is
     * hidden, so reusing the view never leaves old text visible.
     */
    private void fillErrorView(int imageId,
                               String errorTips,
                               boolean showErrorTips,
                               String noDataTips,
                               boolean showNoDataTips,
                               boolean showRefreshBtn,
                               View.OnClickListener refreshCallback) {
        ImageView imageView = errorOrEmptyView.findViewById(R.id.noContentImage);
        TextView errorTipsTV = errorOrEmptyView.findViewById(R.id.tv_error_tips);
        TextView noDataTipsTV = errorOrEmptyView.findViewById(R.id.tv_no_data_tips);
        TextView refresh = errorOrEmptyView.findViewById(R.id.btn_refresh);

        imageView.setImageResource(imageId);
        if (!TextUtils.isEmpty(errorTips) && showErrorTips) {
            errorTipsTV.setVisibility(View.VISIBLE);
            errorTipsTV.setText(errorTips);
        } else {
            errorTipsTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(noDataTips) && showNoDataTips) {
            noDataTipsTV.setVisibility(View.VISIBLE);
            noDataTipsTV.setText(noDataTips);
        } else {
            noDataTipsTV.setVisibility(View.GONE);
        }
        if (showRefreshBtn) {
            refresh.setVisibility(View.VISIBLE);
            refresh.setOnClickListener(refreshCallback);
        } else {
            refresh.setVisibility(View.GONE);
        }
    }


    /**
     * 修复InputMethodManager引起的内存问题（如果软键盘的上下文是activity且没有正常回收的情况下）
     */
    @SuppressLint("BlockedPrivateApi")
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Walks the three InputMethodManager fields that may hold the last focused view. Each one
        // holding a View of this context is set to null, so the destroyed activity can be
        // collected.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        Object editor;
        for (String param : arr) {
            try {
                field = imm.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                editor = field.get(imm);
                if (editor == null || !(editor instanceof View)) {
                    continue;
                }
                if (((View) editor).getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                    field.set(imm, null); // 置空，破坏掉path to gc节点
                } else {
                    // 不是想要目标销毁的，即为又进了一个activity的实例
                    return;
                }
            } catch (Throwable t) {
                // Reflection failures, such as a field that does not exist or cannot be accessed,
                // are printed, and the loop goes on with the next field.
                t.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress bar found in onCreate, if the layout had one, and hides any error or
     * empty view so only one state is visible.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hideErrorOrEmptyView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens before super attaches the context, so every later resource lookup goes
        // through the context returned by LanguageUtils.wrapContext.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    /**
     * Called once in onCreate after initViews. It supplies the layout id, the view model bound to
     * variable 30, and any extra variables.
     */
    protected abstract BindingConfig createBindingConfig();

    public DialogManager getDialogManager() {
        // Created on first use and shared afterwards; dialogs from it cannot be cancelled by
        // default.
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }

    public void preInit() {
        //do nothing
    }

    @Override
    public Resources getResources() {
        // Called on every resource lookup, so the adaptation is applied again each time: landscape
        // adapts by width and portrait by height.
        if (ScreenUtils.isLandscape()) {
            return DensityUtils.adaptWidth(super.getResources(), 375);
        }
        return DensityUtils.adaptHeight(super.getResources(), 667);
    }

    public void initTitleBar() {
        TitleBar titleBar = findViewById(com.dld.view.R.id.title_bar);
        if (titleBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                titleBar.setImmersive(true);
            titleBar.setBackgroundColor(getResources().getColor(R.color.primary));
            titleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }


    public void requestPermissions(PermissionActivity.PermissionCallback callback, @StringRes int tips, String... permissions) {
        permissionCallback = callback;

        // If the permissions are already held, onGranted is called at once with no system dialog;
        // otherwise the result arrives later through onRequestPermissionsResult.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this, getString(tips), 123, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback fires only for request code 123, a non-empty result array and permissions
        // now held, so a denied or cancelled request produces no call at all.
        if (requestCode == 123 && permissionCallback != null && grantResults.length > 0
                && PermissionHelper.hasPermissions(this, permissions)) {
            permissionCallback.onGranted();
        }
    }

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same instance while the activity's ViewModelStore lives.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }


    protected abstract void initViews();

    protected void initWidgets() {
    }

    public final B getBinding() {
        return binding;
    }

    protected void initData() {
    }

    protected void afterInitData() {
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public MainViewModel getSharedViewModel() {
        return sharedViewModel;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the stack holds the activity before any hook runs; onDestroy
        // removes it through finishActivity.
        ActivityStack.getInstance().push(this);
        preInit();
        setStatusBar();
        // initViews runs before the content view exists, so binding is null and findViewById finds
        // no layout views here; view work belongs in initWidgets.
        initViews();
        BindingConfig config = createBindingConfig();
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, config.getLayoutId());
        dataBinding.setLifecycleOwner(this);

        if (bindVariablesEnabled) {
            // 30：默认ViewModel的绑定变量id
            dataBinding.setVariable(30, config.getViewModel());
            // Extra variables are applied after the view model, so one registered under the same
            // id 30 replaces it.
            SparseArray variables = config.getBindingVariables();
            for (int i = 0, size = variables.size(); i < size; i++) {
                dataBinding.setVariable(variables.keyAt(i), variables.valueAt(i));
            }
        }
        // This is an unchecked cast, so B must match the binding class generated for
        // config.getLayoutId(); otherwise a ClassCastException appears where the binding is used
        // as B.
        this.binding = (B) dataBinding;

        sharedViewModel = ((XBaseApplication) getApplicationContext()).getViewModelProvider(this)
                .get(MainViewModel.class);

        // The progress bar is picked up only if the layout has a ProgressBar with this id; without
        // one, showLoading and hideProgress do nothing.
        View loadingView = dataBinding.getRoot().findViewById(com.chad.library.R.id.loading_progress);
        if (loadingView instanceof ProgressBar) {
            progressBar = (ProgressBar) loadingView;
        }

        // These three hooks run after binding and sharedViewModel are ready, in this fixed order.
        initWidgets();
        initData();
        afterInitData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
        if (dialogManager != null) {
            dialogManager = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // Runs after super.onDestroy to release input method references that would otherwise keep
        // this activity alive.
        fixInputMethodManagerLeak(this);
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void hideErrorOrEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorOrEmptyView != null) {
            errorOrEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this View overload triggers initTitleBar.
        initTitleBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.transparencyBar(this);
        StatusBarConfig bar = new StatusBarConfig(this);
        bar.setFullScreen(true);
        bar.setFitsSystemWindows(true);
        bar.setStatusBarColor(Color.parseColor("#00000000"));
    }


    public final void setBindVariablesEnabled(boolean bool) {
        bindVariablesEnabled = bool;
    }

    /*-----------------------------下面是多布局错误和空布局的实现-----------------------------*/

    protected void showFetchError(View.OnClickListener refreshCallback) {
        // Shows both error tips and a refresh button wired to refreshCallback.
        showErrorView(R.mipmap.ic_fetch_data_error, getString(R.string.fetch_data_error_tips_01),
                true, getString(R.string.fetch_data_error_tips_02), true, true, refreshCallback);
    }

    /**
     * 显示错误或空数据布局
     */
    protected void showErrorView(int iconId,
                                 String errorTips,
                                 boolean showErrorTips,
                                 String noDataTips,
                                 boolean showNoDataTips,
                                 boolean showRefreshBtn,
                                 View.OnClickListener refreshCallback) {
        // After the first inflation, the cached view is reused: it is made visible and its
        // contents are refilled.
        if (errorOrEmptyView != null) {
            errorOrEmptyView.setVisibility(View.VISIBLE);
            fillErrorView(iconId, errorTips, showErrorTips, noDataTips, showNoDataTips,
                    showRefreshBtn, refreshCallback);
            return;
        }
        // A ViewStub can be inflated only once, so the returned view is cached and later calls
        // take the branch above. If the layout has no such stub, nothing is shown. binding must
        // already be set, so this works only from initWidgets onward.
        View view = binding.getRoot().findViewById(R.id.vs_error_or_no_data_container);
        if (view instanceof ViewStub) {
            errorOrEmptyView = ((ViewStub) view).inflate();
            fillErrorView(iconId, errorTips, showErrorTips, noDataTips, showNoDataTips,
                    showRefreshBtn, refreshCallback);
        }
    }

    protected void showEmptyView() {
        // Traced through fillErrorView, this gives the empty icon, no error line, the empty-data
        // tip shown and no refresh button.
        showErrorView(R.mipmap.ic_fetch_data_empty, null, false,
                getString(R.string.fetch_data_empty_tips), true, false, null);
    }
    /*-----------------------------上面是多布局错误和空布局的实现-----------------------------*/


    protected void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
