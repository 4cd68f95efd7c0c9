/*
 * Base for data-bound dialog fragments: onAttach keeps the host as an AppCompatActivity, onCreate
 * runs the subclass's initView and then fetches MainViewModel from the application's provider,
 * onCreateView inflates the layout named by viewConfig and binds its variables, and onStart calls
 * loadData. The binding and view references exist only between onCreateView and onDestroyView.
 * show adds the fragment with a commit that allows state loss.
 */
package com.velnonex.live.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.chad.library.R
import com.velnonex.live.XBaseApplication
import com.velnonex.live.viewmodel.main.MainViewModel


abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * Created on the first getViewModel call and scoped to this fragment, so repeated calls with
     * the same class return the same instance.
     */
    private var viewModelProvider: ViewModelProvider? = null

    private var binding: ViewDataBinding? = null

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity

    protected abstract fun initView()

    protected abstract val viewConfig: BindingConfig

    protected abstract fun loadData()

    private var loadingProgress: ProgressBar? = null

    private var errorView: View? = null

    private var contentView: View? = null

    private var viewModel: MainViewModel? = null

    protected fun <T: ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }

    private var dismissListener: DismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the binding has not been inflated yet.
        initView()
        val application = mActivity.applicationContext as XBaseApplication
        viewModel = application.getAppViewModelProvider(mActivity).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val bindingConfig = viewConfig
        val layoutId = bindingConfig.layoutId
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setLifecycleOwner(this)
        // variable id of the configured view model
        binding.setVariable(30, bindingConfig.viewModel)
        // Extra variables keyed by binding variable id, set in index order; an entry with the same
        // id as the view model above would override it.
        val array: SparseArray<out Any> = bindingConfig.bindingVariables
        var i = 0
        val size = array.size()
        while (i < size) {
            binding.setVariable(array.keyAt(i), array.valueAt(i))
            ++i
        }
        this.binding = binding
        // Optional: a layout without a ProgressBar under this id leaves loadingProgress null.
        val viewStub: View? = binding.root.findViewById(R.id.loading_progress)
        if (viewStub is ProgressBar) {
            this.loadingProgress = viewStub
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingProgress = null
        // Unbinding and dropping the references keeps the destroyed view hierarchy from being held
        // until the fragment itself is destroyed.
        binding?.unbind()
        binding = null
        errorView = null
        contentView = null
        loadingProgress = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, including a return from the background, so loadData can be
        // called more than once per instance.
        loadData()
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val manager = fragmentManager
        val trans = manager.beginTransaction()
        // fragment open transition
        trans.setTransition(4097)
        trans.add(this, tag)
        // Does not throw if the host has already saved its state, but the add can then be lost if
        // that state is restored.
        trans.commitAllowingStateLoss()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
