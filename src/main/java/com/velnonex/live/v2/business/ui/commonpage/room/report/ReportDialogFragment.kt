/*
 * Dialog that lets the user pick one report type from a list, optionally type a description, and
 * submit a report against the room uid passed in the arguments. The fragment reads its arguments
 * in onCreate, asks ReportViewModel to load the types, and watches two LiveData values: the
 * selected type shows or hides the text field, and the submit result drives the toasts. Item taps
 * in ReportAdapter update the shared list's isSelect flags and the view model's selected type.
 * ClickProxy is bound into the layout for the close and submit actions, and a successful submit
 * posts the original report event before dismissing.
 */
package com.velnonex.live.v2.business.ui.commonpage.room.report

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.event.IReportEvent
import com.vellador.xxm.room.avroom.event.RoomEventBus
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomSearchBinding
import com.pelridor.erban.binding.ReportItemBinding
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.report.ReportInfoBean
import com.velnonex.live.v2.base.viewmodel.CloseHandler

class ReportDialogFragment : BaseMvpDialogFragment() {

    companion object {

        /**
         * The event must be Serializable, because it travels through the argument Bundle under
         * "whereFrom" and is read back in onCreate.
         */
        fun newInstance(otherUid: String, event: IReportEvent?): ReportDialogFragment {
            val df = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putString("ROOM_UID", otherUid)
            bundle.putSerializable("whereFrom", event)
            df.arguments = bundle
            return df
        }
    }

    private var clickedPos = -1

    /**
     * Index of the currently highlighted row; -1 means no row has been chosen yet.
     */
    private var selectedPos = -1
    private lateinit var reportVm: ReportViewModel
    private var roomUid: String? = null
    private var reportEvent: IReportEvent? = null
    private lateinit var mBinding: RoomSearchBinding

    override val viewConfig: BindingConfig get() {
        val adapter = ReportAdapter(requireContext())
        // Moves the single selection: with row 2 selected, tapping row 5 sets row 5's isSelect,
        // clears row 2, redraws both rows, stores 5 and publishes row 5's item as the selected
        // report.
        adapter.setOnItemClickListener { item, position ->
            clickedPos = position
            // Tapping the row that is already selected changes nothing, so the row stays selected.
            if (position == selectedPos) return@setOnItemClickListener
            val list = reportVm.getReportList().value
            list?.let {
                it[position].isSelect = true
                list[position].run {
                    // Here it is the whole list, not the tapped item, so this checks that the old
                    // index still fits before clearing it.
                    if (selectedPos != -1 && it.size > selectedPos) {
                        list[selectedPos].isSelect = false
                        adapter.notifyItemChanged(selectedPos)
                    }
                    adapter.notifyItemChanged(position)
                    selectedPos = position

                    reportVm.getSelectedReport().value = item
                }
            }
        }
        // The same adapter and ClickProxy are handed to the layout through data binding, so the
        // click handlers above reach the views only through these variables.
        return BindingConfig(R.layout.fragment_report_dialog, reportVm)
            .addBindingVariable(BR.adapter, adapter)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun loadData() {
        //二次样式调整
        dialog?.run {
            val window = this.window
            setCanceledOnTouchOutside(false)
            // A transparent background lets the layout draw its own dialog shape; together with
            // the line above, the dialog closes only through its own buttons.
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun initView() {
        reportVm = getFragmentViewModel(ReportViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomUid = arguments?.getString("ROOM_UID")
        // Both arguments may be absent; a missing room uid is caught later in onSubmitClick.
        reportEvent = arguments?.getSerializable("whereFrom") as IReportEvent?

        reportVm.loadReportTypes()

        reportVm.getSubmitResult().observe(this) { result ->
            if (result == 200) {
                ToastUtils.showShort(R.string.report_result_01)

                dialogManager.showOkDialog(
                    this.getString(R.string.report_submitted), this.getString(R.string.report_submitted_content),
                    true
                ) {
                    // The stored report event is posted only after the user confirms the dialog,
                    // and the dialog closes right after.
                    unregisterReportEvent()
                    dismiss()
                }

            } else if (result == -100) {
                ToastUtils.showShort(R.string.report_result_error)
            }
        }

        reportVm.getSelectedReport().observe(this) {
            if (it != null) {
                // type id 0 lets the user type the report content
                if (it.id == 0) {
                    mBinding.etSearch.visibility = View.VISIBLE
                } else {
                    mBinding.etSearch.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = getBinding() as RoomSearchBinding
    }

    fun getRoomUid(): String? {
        return roomUid
    }

    /**
     * Rows draw the selected or normal icon from each bean's isSelect flag, which the click
     * listener changes in place before it calls notifyItemChanged.
     */
    class ReportAdapter(private val context: Context) : SingleLayoutAdapter<ReportInfoBean, ReportItemBinding>(
        context,
        R.layout.adapter_dialog_report_item,
        object : DiffUtil.ItemCallback<ReportInfoBean>() {
            /**
             * Because no two items ever count as the same, a new list replaces every row rather
             * than matching rows across lists.
             */
            override fun areItemsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
                return true
            }
        }
    ) {
        // The bean is bound to the row through setReportInfo, and only the icon is chosen here by
        // hand.
        override fun convert(bin: ReportItemBinding, item: ReportInfoBean, holder: RecyclerView.ViewHolder) {
            bin.setReportInfo(item)
            if (item.isSelect) {
                bin.ivAvatar.setImageResource(R.mipmap.icon_report_selected)
            } else {
                bin.ivAvatar.setImageResource(R.mipmap.icon_report_normal)
            }
        }
    }

    private fun unregisterReportEvent() {
        // Nothing is posted when no event was passed to newInstance.
        reportEvent?.let { RoomEventBus.postReportEvent(it) }
    }

    inner class ClickProxy : CloseHandler {

        override fun close() {
            this@ReportDialogFragment.dismiss()
        }

        fun onSubmitClick() {
            // The checks run in order, and the first one to fail shows its toast and stops the
            // submit: room uid, then a chosen type, then text for type 0.
            if (getRoomUid() == null) {
                ToastUtils.showShort(R.string.submit_report_01)
                return
            }
            if (reportVm.getSelectedReport().value == null) {
                ToastUtils.showShort(R.string.submit_report_type)
                return
            }

            if (reportVm.getSelectedReport().value?.id == 0) {
                if (TextUtils.isEmpty(mBinding.etSearch.text)) {
                    ToastUtils.showShort(R.string.submit_report_content)
                    return
                }
                // For type 0 the typed text becomes the content, and that type's own desc is not
                // sent.
                val descText = mBinding.etSearch.text.toString()
                reportVm.submitReport(getRoomUid()!!, descText)
                return
            }

            // Any other type sends its stored desc as the content, or an empty string when desc is
            // null.
            var desc = ""
            reportVm.getSelectedReport().value?.apply { this.desc?.let { desc = it } }

            reportVm.submitReport(getRoomUid()!!, desc)
        }
    }
}
