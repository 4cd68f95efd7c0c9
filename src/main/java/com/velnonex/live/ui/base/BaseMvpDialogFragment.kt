/*
 * Base for data-bound dialog fragments that adds loading, error and empty states and access to the
 * host's view models and dialog manager. The binding lifecycle matches BaseDialogFragment:
 * onCreateView inflates the layout from viewConfig and finds an optional loading ProgressBar, and
 * onDestroyView drops every view reference. The error/empty view is inflated from a ViewStub on
 * the first showErrorView call and reused afterwards. showLoading hides it again, and
 * showErrorView is the only method that makes it visible. View models come from two providers, one
 * scoped to the host activity and one to this dialog.
 */
package com.velnonex.live.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vellador.xxm.base.activity.BaseMvpActivity
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.pelridor.erban.R
import com.velnonex.live.XBaseApplication
import com.velnonex.live.viewmodel.main.MainViewModel


abstract class BaseMvpDialogFragment : AppCompatDialogFragment() {

    /**
     * The activity-scoped provider returns the instances shared with the host activity and its
     * other fragments; the fragment-scoped one below returns instances private to this dialog.
     */
    private var activityViewModelProvider: ViewModelProvider? = null
    private var fragmentViewModelProvider: ViewModelProvider? = null

    private var dialogBinding: ViewDataBinding? = null

    /**
     * Null before onCreateView and after onDestroyView.
     */
    fun getBinding(): ViewDataBinding? = dialogBinding

    lateinit var mActivity: AppCompatActivity

    protected abstract fun initView()

    protected abstract val viewConfig: BindingConfig

    protected abstract fun loadData()

    private var loadingProgress: ProgressBar? = null

    private var errorView: View? = null

    private var contentView: View? = null

    /**
     * Null while detached, but throws ClassCastException if the host is another activity type.
     */
    val mvpActivity: BaseMvpActivity<*, *>?
        get() = activity as BaseMvpActivity<*, *>?

    val baseActivity: BaseActivity<*>?
        get() = activity as BaseActivity<*>?

    // 主界面的ViewModel
    private var viewModel: MainViewModel? = null

    /**
     * Picked by the host's runtime type; if the dialog is detached, activity is null, so the else
     * branch fails on the non-null assertion.
     */
    protected val dialogManager: DialogManager
        get() = if (activity is BaseMvpActivity<*, *>) {
            mvpActivity!!.dialogManager
        } else {
            baseActivity!!.dialogManager
        }

    /**
     * Uses mActivity, so it must be called only after onAttach.
     */
    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(mActivity)
        }
        return activityViewModelProvider!!.get(modelClass)
    }

    protected fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!!.get(modelClass)
    }


    /**
     * Does nothing if the layout has no loading ProgressBar or the view is already destroyed.
     */
    fun hideLoading() {
        if (loadingProgress != null) {
            loadingProgress!!.visibility = View.GONE
        }
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    private var dismissListener: DismissListener? = null

    /**
     * Shows the error image, both tip texts and a refresh button wired to onClickListener, so a
     * caller can retry loading from it.
     */
    protected fun showFetchDataError(onClickListener: View.OnClickListener?) {
        showErrorView(
            R.mipmap.ic_fetch_data_error,
            getString(R.string.fetch_data_error_tips_01),
            true,
            getString(R.string.fetch_data_error_tips_02),
            true,
            true,
            onClickListener
        )
    }

    protected fun showErrorView(
        drawableId: Int,
        tips: String?,
        showErrorTips: Boolean,
        noDataTips: String?,
        showNoDataTips: Boolean,
        showRefreshBtn: Boolean,
        onClickListener: View.OnClickListener?
    ) {
        // Once inflated, the error view is shown again and the new drawable, tips and listener
        // arguments are applied to it.
        if (errorView != null) {
            errorView!!.visibility = View.VISIBLE
        } else {
            // A ViewStub is replaced in the hierarchy once inflated, which is why the inflated
            // view is cached in errorView. This needs dialogBinding, so calling it before
            // onCreateView or after onDestroyView throws.
            val viewStub = dialogBinding!!.root.findViewById<View>(R.id.vs_error_or_no_data_container)
            // If the layout has no stub under this id, errorView stays null and the rest of the
            // method does nothing.
            if (viewStub is ViewStub) errorView = viewStub.inflate()
        }
        if (errorView != null) {
            // The inflated layout must contain all four ids, because a missing view fails the
            // assignment to these non-null types.
            val noContentImage: ImageView = errorView!!.findViewById(R.id.noContentImage)
            val errorTip: TextView = errorView!!.findViewById(R.id.tv_error_tips)
            val noDataTip: TextView = errorView!!.findViewById(R.id.tv_no_data_tips)
            val btnRefresh: TextView = errorView!!.findViewById(R.id.btn_refresh)
            noContentImage.setImageResource(drawableId)
            // Each tip is shown only when its flag is true and its text is non-empty;
            // showEmptyView passes null tips with false, so only the no-data tip appears.
            if (!TextUtils.isEmpty(tips) && showErrorTips) {
                errorTip.visibility = View.VISIBLE
                errorTip.text = tips
            } else {
                errorTip.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(noDataTips) && showNoDataTips) {
                noDataTip.visibility = View.VISIBLE
                noDataTip.text = noDataTips
            } else {
                noDataTip.visibility = View.GONE
            }
            if (showRefreshBtn) {
                btnRefresh.visibility = View.VISIBLE
                // The listener is replaced on each call; a null listener leaves a visible button
                // that does nothing.
                btnRefresh.setOnClickListener(
                    onClickListener
                )
            } else {
                btnRefresh.visibility = View.GONE
            }
        }
    }

    /**
     * Empty state: the empty image and no-data tip with no refresh button.
     */
    protected fun showEmptyView() {
        showErrorView(
            R.mipmap.ic_fetch_data_empty,
            null,
            false,
            getString(R.string.fetch_data_empty_tips),
            true,
            false,
            null
        )
    }

    /**
     * Hides the error and content views so that only the spinner shows; a later showErrorView
     * makes the error view visible again.
     */
    fun showLoading() {
        if (loadingProgress != null) {
            loadingProgress!!.visibility = View.VISIBLE
        }
        if (errorView != null) {
            errorView!!.visibility = View.GONE
        }
        if (contentView != null) {
            contentView!!.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        val application = mActivity.applicationContext as XBaseApplication
        // Requires the application class to be XBaseApplication, or the cast throws.
        viewModel = application.getAppViewModelProvider(mActivity).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val bindingConfig = viewConfig
        val layoutId = bindingConfig.layoutId
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setLifecycleOwner(this)
        // variable id of the configured view model
        binding.setVariable(30, bindingConfig.viewModel)
        // Variables set after the view model are applied in index order and override it if they
        // share its id.
        val array: SparseArray<out Any> = bindingConfig.bindingVariables
        var i = 0
        val size = array.size()
        while (i < size) {
            binding.setVariable(array.keyAt(i), array.valueAt(i))
            ++i
        }
        this.dialogBinding = binding
        // Takes the id from com.chad.library resources, while the error views use this module's R
        // ids.
        val viewStub: View? = binding.root.findViewById(com.chad.library.R.id.loading_progress)
        if (viewStub is ProgressBar) {
            this.loadingProgress = viewStub
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingProgress = null
        dialogBinding?.unbind()
        dialogBinding = null
        // Clearing errorView means the next showErrorView inflates the stub again from the new
        // binding.
        errorView = null
        contentView = null
        loadingProgress = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            // onDismiss fires for both user and programmatic dismissal; the listener comes from
            // setDismissListener.
            dismissListener!!.onDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so loadData may run more than once per instance.
        loadData()
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val manager = fragmentManager
        val trans = manager.beginTransaction()
        // fragment open transition
        trans.setTransition(4097)
        trans.add(this, tag)
        // The add is not rejected after the host saved its state, but it may be lost on restore.
        trans.commitAllowingStateLoss()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
