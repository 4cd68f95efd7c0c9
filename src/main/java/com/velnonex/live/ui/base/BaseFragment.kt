/*
 * Base for data-bound fragments: it inflates the layout from the BindingConfig a subclass
 * supplies, binds the ViewModel and extra variables, and offers fragment- and activity-scoped
 * ViewModel lookups. The lifecycle fixes the order of the subclass hooks: setupAfterCreate runs in
 * onCreate after the shared MainViewModel is fetched, onViewBound runs at the end of onCreateView,
 * and observeData, initData and initView follow in onViewCreated. Loading, error and empty-state
 * views are looked up or inflated from ViewStubs in the bound layout on demand and are dropped in
 * onDestroyView, so each new view hierarchy inflates its own. The fragment is added as a
 * CoreManager client on attach and on each view creation, and removed when the view is destroyed.
 */
package com.velnonex.live.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.vellador.xxm.base.activity.BaseMvpActivity
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LogUtil
import com.velnonex.live.XBaseApplication
import com.velnonex.live.viewmodel.main.MainViewModel

import io.reactivex.disposables.Disposable

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    companion object {

        private val handler = Handler()

        fun getHandler(): Handler {
            return handler
        }
    }

    /**
     * Host activity, set in onAttach; methods that dereference it with !! must only run after
     * attach.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Both providers are created on first use and then reused for every later lookup.
     */
    private var fragmentProvider: ViewModelProvider? = null
    private var activityProvider: ViewModelProvider? = null

    /**
     * DataBinding
     */
    lateinit var binding: B

    /**
     * 空布局
     */
    private var noContentView: View? = null

    /**
     * 错误或空数据布局
     */
    private var errorOrNoDataView: View? = null

    /**
     * loading
     */
    private var progressBar: ProgressBar? = null

    fun getMvpActivity(): BaseMvpActivity<*, *>? {
        return getActivity() as BaseMvpActivity<*, *>?
    }

    /**
     * 子类的RxJava订阅，在onDestroyView时释放
     */
    @JvmField
    var disposable: Disposable? = null

    /**
     * Null until onCreate fetches it through the application's ViewModel provider.
     */
    private var commonViewModel: MainViewModel? = null

    fun getCommonViewModel(): MainViewModel? = commonViewModel

    /**
     * 获取Fragment scope的ViewModel
     */
    protected fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) fragmentProvider = ViewModelProvider(this)
        return fragmentProvider!!.get(modelClass)
    }

    /**
     * 获取Activity scope的ViewModel
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Scoped to the host activity, so fragments of that activity asking for the same class
        // share one instance; calling this before onAttach throws because activity is still null.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(activity!!)
        }
        return activityProvider!!.get(modelClass)
    }

    /**
     * Called once per onCreateView; supplies the layout id, the ViewModel and any extra binding
     * variables.
     */
    protected abstract fun getBindingConfig(): BindingConfig

    /**
     * Runs in onCreate, before the view exists, so binding must not be used here.
     */
    protected abstract fun setupAfterCreate()

    override fun onAttach(context: Context) {
        LogUtil.logDebugChunked("BaseFragment", "onAttach ===>")
        super.onAttach(context)
        // The host must be an AppCompatActivity, otherwise this cast throws.
        activity = context as AppCompatActivity
        CoreManager.addClient(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.logDebugChunked("BaseFragment", "onCreate ===>")
        super.onCreate(savedInstanceState)

        //初始化ViewModel
        commonViewModel = (activity!!.applicationContext as XBaseApplication).getAppViewModelProvider(activity!!).get(MainViewModel::class.java)

        // Runs after commonViewModel is set, so subclasses can already use it here.
        setupAfterCreate()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil.logDebugChunked("BaseFragment", "onCreateView ===>")
        val bindingConfig = getBindingConfig()
        // 创建DataBinding
        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, bindingConfig.layoutId, container, false)
        // 绑定生命周期
        viewDataBinding.setLifecycleOwner(this)
        // 绑定ViewModel
        viewDataBinding.setVariable(30, bindingConfig.viewModel)
        // 设置其他分变量
        val bindingVariables: SparseArray<Any?> = bindingConfig.bindingVariables
        var i = 0
        val count: Int = bindingVariables.size()
        // Each entry maps a binding variable id to its value and is applied in index order, after
        // the ViewModel variable.
        while (i < count) {
            viewDataBinding.setVariable(bindingVariables.keyAt(i), bindingVariables.valueAt(i))
            i++
        }
        // This is an unchecked cast. layoutId must inflate a binding of type B, or the failure
        // shows up where a subclass uses binding.
        binding = viewDataBinding as B

        // 获取loading
        val loading: View? = binding.root.findViewById(com.chad.library.R.id.loading_progress)
        // The loading view is optional; when it is missing or not a ProgressBar, showProgressBar
        // and hideProgressBar leave the loading state unchanged.
        if (loading is ProgressBar) {
            progressBar = loading
        }

        // A view recreated from the back stack registers again what onDestroyView removed; an
        // already registered client is skipped.
        CoreManager.addClient(this)
        // Subclass hook that runs once binding is assigned, before the view is returned and before
        // onViewCreated.
        onViewBound()
        LogUtil.logDebugChunked("BaseFragment", "onCreateView ===> binding=$binding")
        return binding.root
    }

    override fun onDestroyView() {
        LogUtil.logDebugChunked("BaseFragment", "onDestroyView ===>")
        super.onDestroyView()

        // Only the one subscription held in disposable is released, and only if it is not already
        // disposed.
        if (null != disposable) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }

        // The cached stub views belong to the destroyed hierarchy, so they are dropped; the next
        // onCreateView's layout is searched and inflated afresh.
        binding.unbind()
        errorOrNoDataView = null
        noContentView = null
        progressBar = null
        CoreManager.removeClient(this)
        getHandler().removeCallbacks { noOp() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.logDebugChunked("BaseFragment", "onViewCreated ===>")
        super.onViewCreated(view, savedInstanceState)
        // Order of the subclass hooks: observeData, then initData, then initView, each after the
        // view and binding exist.
        observeData()
        initData()
        initView()
    }

    protected open fun onViewBound() {}

    protected fun findNavController2(): NavController = NavHostFragment.findNavController(this)

    open fun initView() {
        LogUtil.logDebugChunked("BaseFragment", "initView ===>")
    }

    open fun initData() {
        LogUtil.logDebugChunked("BaseFragment", "initData ===>")
    }

    //启动监听指定LiveData数据,由子类完成
    open fun observeData() {
        LogUtil.logDebugChunked("BaseFragment", "observeData ===>")
    }

    fun getBaseActivity(): BaseActivity<*>? {
        return getActivity() as BaseActivity<*>?
    }

    fun hideProgressBar() {
        if (null != progressBar) {
            progressBar!!.visibility = View.GONE
        }
    }

    fun hideContentViews() {
        noContentView?.visibility = View.GONE
        errorOrNoDataView?.visibility = View.GONE
    }

    /**
     * 显示网络异常,展示重试按钮
     *
     * @param listener 重试的监听器
     */
    protected fun showNetworkError(listener: View.OnClickListener?) {
        val tip1: String = getString(R.string.fetch_data_error_tips_01)
        val tip2: String = getString(R.string.fetch_data_error_tips_02)
        // Shows the error image, both tip texts and the retry button wired to listener.
        showNetworkErrorOrNoDataContent(R.mipmap.ic_fetch_data_error, tip1, true, tip2, showNoDataTips = true, showRetry = true, listener)
    }

    /**
     * 显示错误或空数据UI
     *
     * @param imageRes       插图
     * @param errorTips      错误提示文字
     * @param showErrorTips  是否要显示错误文字
     * @param noDataTips     空数据提示文字
     * @param showNoDataTips 是否显示空数据文字
     * @param showRetry      是否显示重试
     * @param listener       重试监听器
     */
    protected fun showNetworkErrorOrNoDataContent(imageRes: Int = R.mipmap.ic_fetch_data_empty, errorTips: String = getString(R.string.fetch_data_error_tips_01),
                                                  showErrorTips: Boolean = false,
                                                  noDataTips: String = getString(R.string.fetch_data_empty_tips),
                                                  showNoDataTips: Boolean = false,
                                                  showRetry: Boolean = false, listener: View.OnClickListener? = null) {
        // The error view is inflated from its ViewStub only once per view hierarchy; later calls
        // just make it visible and redraw its contents. If the layout has no such stub, nothing is
        // shown.
        if (null != errorOrNoDataView) {
            errorOrNoDataView!!.visibility = View.VISIBLE
            renderErrorOrNoDataView(imageRes, errorTips, showErrorTips, noDataTips, showNoDataTips, showRetry, listener)
        } else {
            val errorViewStub: View? = binding.root.findViewById(R.id.vs_error_or_no_data_container)
            if (errorViewStub is ViewStub) {
                errorOrNoDataView = errorViewStub.inflate()
                renderErrorOrNoDataView(imageRes, errorTips, showErrorTips, noDataTips, showNoDataTips, showRetry, listener)
            }
        }
    }


    /**
     * The error view under the name the MVP dialog base gives it; a null text falls back to the defaults.
     */
    protected fun showErrorView(drawableId: Int, tips: String?, showErrorTips: Boolean, noDataTips: String?,
                                showNoDataTips: Boolean, showRefreshBtn: Boolean, onClickListener: View.OnClickListener?) =
        showNetworkErrorOrNoDataContent(drawableId, tips ?: getString(R.string.fetch_data_error_tips_01), showErrorTips,
            noDataTips ?: getString(R.string.fetch_data_empty_tips), showNoDataTips, showRefreshBtn, onClickListener)

    /**
     * Requires errorOrNoDataView to be inflated and to contain all four child views, since the
     * findViewById results are used without null checks.
     */
    private fun renderErrorOrNoDataView(imageRes: Int, errorTips: String, showErrorTips: Boolean,
                                        noDataTips: String, showNoDataTips: Boolean,
                                        showRetry: Boolean, listener: View.OnClickListener?) {
        val imgView = errorOrNoDataView!!.findViewById<ImageView>(R.id.noContentImage)
        val tvErrorTips = errorOrNoDataView!!.findViewById<TextView>(R.id.tv_error_tips)
        val tvNoDataTips = errorOrNoDataView!!.findViewById<TextView>(R.id.tv_no_data_tips)
        val btnRefresh = errorOrNoDataView!!.findViewById<TextView>(R.id.btn_refresh)

        imgView.setImageResource(imageRes)
        // 错误文字
        if (!TextUtils.isEmpty(errorTips) && showErrorTips) {
            tvErrorTips.visibility = View.VISIBLE
            tvErrorTips.text = errorTips
        } else {
            tvErrorTips.visibility = View.GONE
        }

        // 无数据文字
        if (!TextUtils.isEmpty(noDataTips) && showNoDataTips) {
            tvNoDataTips.visibility = View.VISIBLE
            tvNoDataTips.text = noDataTips
        } else {
            tvNoDataTips.visibility = View.GONE
        }

        // 重试按钮
        if (showRetry) {
            btnRefresh.visibility = View.VISIBLE
            // Passing a null listener shows the button but clears any earlier click handler.
            btnRefresh.setOnClickListener(listener)
        } else {
            btnRefresh.visibility = View.GONE
        }
    }

    /**
     * 展示空布局
     */
    protected fun showNoContent() {
        // Hides the error or empty view first so only one of the two state views is visible. A
        // freshly inflated stub is visible by default, so it needs no visibility change.
        errorOrNoDataView?.visibility = View.GONE

        if (noContentView != null) {
            noContentView!!.visibility = View.VISIBLE
            return
        }
        val noContentStub = binding.root.findViewById<View>(R.id.vs_no_content_container)
        if (noContentStub is ViewStub) {
            noContentView = noContentStub.inflate()
        }
    }

    /**
     * 显示无数据UI
     */
    protected fun showEmptyContent() {
        val tip = getString(R.string.fetch_data_empty_tips)
        // Empty error text with showErrorTips false hides the error line; only the empty image and
        // tip are shown, without retry.
        showNetworkErrorOrNoDataContent(R.mipmap.ic_fetch_data_empty, "", false, tip, true, false, null)
    }

    /**
     * 显示无数据但有刷新按钮UI
     */
    protected fun showEmptyContentWithRetry(listener: View.OnClickListener?) {
        val tip = getString(R.string.fetch_data_empty_tips)
        showNetworkErrorOrNoDataContent(R.mipmap.ic_fetch_data_empty, "", false, tip, true, true, listener)
    }

    /**
     * 显示提示语
     */
    protected fun showToast(message: String?) {
        // Uses the application context so the toast does not hold the activity; still requires the
        // fragment to have been attached.
        Toast.makeText(activity!!.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示等待UI
     */
    fun showProgressBar() {
        LogUtil.logDebugChunked("BaseFragment", "progressBar: $progressBar")
        progressBar?.visibility = View.VISIBLE
        // Showing the loading state hides both the empty and the error views.
        hideContentViews()
    }

    /**
     * 获取宿主BaseActivity的弹窗管理器
     */
    protected fun getDialogManagerWidget(): DialogManager = (getActivity() as BaseActivity<*>).dialogManager

    /**
     * Prefers the BaseMvpActivity dialog manager; any other host must be a BaseActivity, or the
     * cast or the !! throws.
     */
    protected fun getDialogManager(): DialogManager = if (getActivity() is BaseMvpActivity<*, *>) {
        getMvpActivity()!!.dialogManager
    } else {
        getBaseActivity()!!.dialogManager
    }

    private fun noOp() {}

    /**
     * 请求权限
     */
    fun requestPermissions(requestCode: Int, mPerms: Array<String>, listener: PermissionActivity.PermissionCallback) {
        // Delegates to the host BaseActivity, passing the listener first and spreading the
        // permission array into varargs.
        getBaseActivity()!!.requestPermissions(listener, requestCode, *mPerms)
    }
}
