/*
 * Collects a report against the uid passed in as ROOM_UID: a report type picked from a list, a
 * text body and photos, then hands them to ReportViewModel.submitReport. Photos come from the
 * camera or the gallery through TakePhoto, are compressed, uploaded with FileCoreImpl, and their
 * returned URLs go into the view model's images list, which keeps an "add" placeholder tile at
 * index 0 while there is room. Three observers, on type, text and images, restyle the submit
 * button, and a fourth reacts to the submit result code. TakePhoto is fed onCreate,
 * onSaveInstanceState, onActivityResult and permission results so its pending calls and state
 * carry across those events.
 */
package com.velnonex.live.ui.page.report

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.event.IReportEvent
import com.vellador.xxm.room.avroom.event.RoomEventBus
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.vellador.xxm.ui.me.user.activity.ShowPhotoActivity
import com.vellador.xxm.utils.ImageLoader
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.ReportBinding
import com.pelridor.erban.binding.ActivityReportBinding
import com.pelridor.erban.binding.ReportInfoBinding
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.xchat_framework.util.util.SafeJson
import com.pelridor.xchat_framework.util.util.file.FileUtils
import com.zalbevia.file.FileCoreImpl
import com.velnonex.live.config.ConfigIds
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.utils.DensityUtils
import java.io.File

/**
 * Acts as TakePhoto's result listener and as its InvokeListener, so capture and gallery callbacks
 * and permission checks all come back to this activity.
 */
class ReportActivity : BaseActivity<ActivityReportBinding>(), TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Assigned in initViews; createBindingConfig and onCreate both read it, and reading an unset
     * lateinit throws.
     */
    private lateinit var reportVm: ReportViewModel
    /**
     * Created on the first successful take and reused for later uploads; each take replaces its
     * upload listener.
     */
    private lateinit var fileUpload: FileCoreImpl
    /**
     * Built lazily by getTakePhoto; use that method rather than this field.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * The TakePhoto call that invoke found waiting on a permission, kept so
     * onRequestPermissionsResult can resume it.
     */
    private var pendingInvokeParam: InvokeParam? = null

    private lateinit var picAdapter: ReportPicAdapter

    private var roomUid: String? = null
    private var reportEvent: IReportEvent? = null
    /**
     * Both start at -1, meaning no type picked yet; lastSelectedIndex is the row currently drawn
     * as selected.
     */
    private var selectedIndex = -1
    private var lastSelectedIndex = -1

    /**
     * Handed to the layout as the click binding variable.
     */
    inner class ReportClickHandler {
        fun close() {
            finish()
        }

        /**
         * Checks run in a fixed order and the first failure shows its own toast and stops, so only
         * a report with uid, type, text and a real photo reaches submitReport.
         */
        fun submit() {
            if (roomUid == null) {
                ToastUtils.showShort(R.string.submit_report_01)
                return
            }
            val report = reportVm.selectedReport.value
            if (report == null) {
                ToastUtils.showShort(R.string.submit_report_type)
                return
            }
            // Reads the EditText directly rather than inputText, so it checks what is on screen.
            if (TextUtils.isEmpty(binding.etContent.text)) {
                ToastUtils.showShort(R.string.submit_report_content)
                return
            }
            val pics = reportVm.images.value
            // The "add" tile is not a photo: ["add"] gives false, ["add", url] gives true, and a
            // list without the tile needs just one entry.
            val hasImage = if (pics != null && pics[0] == "add") pics.size > 1 else (pics != null && pics.size > 0)
            if (!hasImage) {
                ToastUtils.showShort(R.string.submit_report_pic)
                return
            }
            // roomUid was checked at the top, so the !! cannot fail here.
            reportVm.submitReport(roomUid!!, binding.etContent.text.toString())
        }

        fun openUserProfile() {
            // Falls back to the current user's id when roomUid is missing or not a number, e.g.
            // "abc" becomes currentUserId.
            Navigator.openRoom(this@ReportActivity, roomUid?.toLongOrNull() ?: ConfigIds.currentUserId, null)
        }
    }

    private fun requestCameraPermission() {
        requestPermissions(permissionCallback2, R.string.ask_camera, Manifest.permission.CAMERA)
    }

    /**
     * Called only once CAMERA is granted, and then opens the camera.
     */
    private val permissionCallback2 = PermissionActivity.PermissionCallback { this.onCameraPermissionGranted() }

    private fun onCameraPermissionGranted() {
        openCamera()
    }

    /**
     * Keeps a single selection by clearing the previous row's flag and redrawing just the two
     * changed rows.
     */
    private fun onReportItemSelected(adapter: ReportTypeAdapter, item: ReportInfoBean, position: Int) {
        selectedIndex = position
        // Tapping the row that is already selected changes nothing.
        if (position == lastSelectedIndex) {
            return
        }
        val list = reportVm.reportTypes.value
        if (list != null) {
            list[position].isSelect = true
            // The bound check skips clearing when the old index lies past the end of a reloaded
            // list.
            if (lastSelectedIndex != -1 && lastSelectedIndex < list.size) {
                list[lastSelectedIndex].isSelect = false
                adapter.notifyItemChanged(lastSelectedIndex)
            }
            adapter.notifyItemChanged(position)
            lastSelectedIndex = position
            // Setting selectedReport also runs refreshSubmitByType through its observer.
            reportVm.selectedReport.value = item
        }
    }

    private fun onPicItemClick(item: String, position: Int) {
        // "add" is the placeholder tile that opens the photo source sheet
        if ("add" == item) {
            // Camera goes through the CAMERA permission request first; the gallery pick starts at
            // once.
            val sheetItem1: ActionSheetItem = ActionSheetItem(getString(R.string.photo_upload)) { onUploadPhotoClick() }
            val sheetItem2: ActionSheetItem = ActionSheetItem(getString(R.string.photo_local)) { onPickFromGalleryClick() }
            val items = ArrayList<ActionSheetItem>()
            items.add(sheetItem1)
            items.add(sheetItem2)
            dialogManager.showActionSheet(items, getString(R.string.cancel), false)
        } else {
            val pics = reportVm.images.value
            // Keys are the raw list indices and each value is a JSON string holding photoUrl; the
            // whole object goes to ShowPhotoActivity.
            val photoDataMap = SafeJson()
            // realPosition starts at the tapped item's index and loses one per "add" entry, so in
            // ["add", u1, u2] tapping u2 gives 2 - 1 = 1.
            var realPosition = 0
            if (pics != null) {
                realPosition = pics.indexOf(item)
                for (index in pics.indices) {
                    if (pics[index] == "add") {
                        realPosition--
                    } else {
                        val photoData = SafeJson()
                        photoData.putString("photoUrl", pics[index])
                        photoDataMap.putString(index.toString(), photoData.toString())
                    }
                }
            }
            // An item not found in the list gives -1 or lower and opens nothing.
            if (realPosition > -1) {
                val intent = Intent(this, ShowPhotoActivity::class.java)
                intent.putExtra("position", realPosition)
                intent.putExtra("photoJsonData", photoDataMap.toString())
                startActivity(intent)
            }
        }
    }

    private fun onUploadPhotoClick() {
        requestCameraPermission()
    }

    private fun onPickFromGalleryClick() {
        // Gallery picks are compressed with a size limit of 500 * 1024 before takeSuccess receives
        // them.
        val config: CompressConfig = CompressConfig.Builder().create()
        config.setMaxSize(500 * 1024)
        getTakePhoto()?.onEnableCompress(config, true)
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * Drops the tapped entry; if that leaves three entries with no tile in front, the "add" tile
     * returns, e.g. [u1, u2, u3, u4] minus u2 becomes ["add", u1, u3, u4].
     */
    private fun onPicDelete(item: String, position: Int, view: View, clickType: Int) {
        val pics = reportVm.images.value
        pics?.removeAt(position)
        if (pics != null && pics.size == 3 && pics[0] != "add") {
            pics.add(0, "add")
        }
        // removeAt and add change the list in place; reassigning it is what notifies the
        // observers.
        reportVm.images.value = pics
    }

    /**
     * The three refreshSubmit methods share one rule: the button looks active only when a type is
     * picked, the text is not empty and at least one real photo exists; each takes the value that
     * just changed and reads the other two from the view model.
     */
    private fun refreshSubmitByType(reportInfoBean: ReportInfoBean?) {
        val pics = reportVm.images.value
        val hasImage = if (pics != null) if (pics[0] == "add") pics.size > 1 else pics.size > 0 else false
        if (!TextUtils.isEmpty(reportVm.inputText.value) && reportInfoBean != null && hasImage) {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_select))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_white))
        } else {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_normal))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    private fun refreshSubmitByContent(text: String?) {
        val pics = reportVm.images.value
        val hasImage = if (pics != null) if (pics[0] == "add") pics.size > 1 else pics.size > 0 else false
        if (reportVm.selectedReport.value != null && !TextUtils.isEmpty(text) && hasImage) {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_select))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_white))
        } else {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_normal))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    /**
     * Its argument is not used; images is read from the view model instead.
     */
    private fun refreshSubmitByPics(list: MutableList<String>?) {
        val pics = reportVm.images.value
        val hasImage = if (pics != null) if (pics[0] == "add") pics.size > 1 else pics.size > 0 else false
        if (reportVm.selectedReport.value != null && !TextUtils.isEmpty(reportVm.inputText.value) && hasImage) {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_select))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_white))
        } else {
            binding.btnSubmit.setBackground(resources.getDrawable(R.drawable.shape_report_submit_normal))
            binding.btnSubmit.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    /**
     * Only 200 and -100 react; null or any other code shows nothing. On 200 the activity closes
     * once the dialog is confirmed.
     */
    private fun onReportResult(code: Int?) {
        if (code != null && code == 200) {
            ToastUtils.showShort(R.string.report_result_01)
            dialogManager.showOkDialog(getString(R.string.report_submitted), getString(R.string.report_submitted_content), true) { finishAfterReport() }
        } else if (code != null && code == -100) {
            ToastUtils.showShort(R.string.report_result_error)
        }
    }

    /**
     * Reached from the success dialog and from finishReport; an event is posted only when start
     * was given one.
     */
    private fun finishAfterReport() {
        notifyReportEvent()
        finish()
    }

    private fun notifyReportEvent() {
        val event = reportEvent
        if (event != null) {
            RoomEventBus.postReportEvent(event)
        }
    }

    fun getRoomUid(): String? {
        return roomUid
    }

    /**
     * Only shows the count; the text is not limited here.
     */
    fun bindTextCounter(etv: EditText, num: MutableLiveData<String>, maxLength: Int) {
        etv.addTextChangedListener(CharCountWatcher(num, maxLength))
    }

    /**
     * The impl is wrapped by TakePhotoInvocationHandler bound to this activity, so calls on the
     * returned object pass through invoke for a permission check.
     */
    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            val impl = TakePhotoImpl(this, this)
            impl.setCorrectImage(true)
            takePhoto = TakePhotoInvocationHandler.of(this).bind(impl) as TakePhoto
        }
        return takePhoto
    }

    private fun openCamera() {
        // Each capture goes to a fresh cache file named with the current time in milliseconds, and
        // its folder is created if absent before TakePhoto writes to it.
        val file = FileUtils.getCacheFile(this, "picture_${System.currentTimeMillis()}.jpg")
        val dir = file.parentFile
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val uri = Uri.fromFile(file)
        val config: CompressConfig = CompressConfig.Builder().create()
        config.setMaxSize(500 * 1024)
        // Camera shots get the same size limit as gallery picks.
        getTakePhoto()?.onEnableCompress(config, false)
        getTakePhoto()?.onPickFromCapture(uri)
    }

    /**
     * TakePhoto asks here before a call that needs permissions; a WAIT answer means a system
     * prompt is pending, so the call is kept for onRequestPermissionsResult.
     */
    override fun invoke(iv: InvokeParam?): PermissionManager.TPermissionType {
        val wrap = TContextWrap.of(this)
        val type = PermissionManager.checkPermission(wrap, iv!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            pendingInvokeParam = iv
        }
        return type
    }

    override fun createBindingConfig(): BindingConfig {
        // Both adapters and their click listeners are wired here, which is where picAdapter gets
        // assigned.
        val reportAdapter = ReportTypeAdapter(this)
        reportAdapter.setOnItemClickListener { item, pos -> onReportItemSelected(reportAdapter, item, pos) }
        picAdapter = ReportPicAdapter(this)
        picAdapter.setOnItemClickListener { item, pos -> onPicItemClick(item, pos) }
        picAdapter.setOnChildClickListener { item, pos, view, clickType -> onPicDelete(item, pos, view, clickType) }
        // 7, 1 and 18 are the layout's data binding variable ids
        return BindingConfig(R.layout.activity_report, reportVm).addBindingVariable(BR.click, ReportClickHandler()).addBindingVariable(BR.adapter, reportAdapter).addBindingVariable(18, picAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto must see the result first; it turns capture and gallery results into
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto()!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gives TakePhoto the bundle it wrote in onSaveInstanceState.
        getTakePhoto()!!.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        binding = getBinding() as ActivityReportBinding
        reportVm.loadReportTypes()
        val bundle = intent.extras
        // A null ROOM_UID later blocks submit, and a missing whereFrom leaves reportEvent null so
        // nothing is posted after a report.
        roomUid = bundle?.getString("ROOM_UID")
        reportEvent = bundle?.getSerializable("whereFrom") as IReportEvent?
        bindTextCounter(binding.etContent, reportVm.wordCount, 200)
        reportVm.selectedReport.observe(this, Observer { refreshSubmitByType(it) })
        reportVm.inputText.observe(this, Observer { refreshSubmitByContent(it) })
        reportVm.images.observe(this, Observer { refreshSubmitByPics(it) })
        reportVm.submitResult.observe(this, Observer { onReportResult(it) })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resolves the grant result and resumes any call stored in pendingInvokeParam.
        val handledPermission = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, handledPermission, pendingInvokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        // createBindingConfig and onCreate both read reportVm, so this must run before them.
        reportVm = getViewModel(ReportViewModel::class.java)
    }

    /**
     * Cancelling or failing a take leaves the images list unchanged and shows nothing.
     */
    override fun takeCancel() {
    }

    override fun takeFail(result: TResult?, msg: String?) {
    }

    override fun takeSuccess(result: TResult?) {
        // The progress dialog is closed on every path: upload failure, upload success, or a result
        // with no compressed path.
        getDialogManager().showProgressDialog(this, getString(com.chad.library.R.string.loading))
        if (result != null && result.image != null && !StringUtil.isEmpty(result.image.compressPath)) {
            if (!::fileUpload.isInitialized) {
                fileUpload = FileCoreImpl()
            }
            // The listener is set right after the upload starts and replaces any earlier one on
            // the shared uploader.
            fileUpload.uploadPhoto(File(result.image.compressPath), false, "userFeedback/")
            fileUpload.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
                override fun uploadFail() {
                    ToastUtils.showShort(R.string.load_fail)
                    getDialogManager().dismissDialog()
                }

                override fun uploadSuccess(url: String) {
                    getDialogManager().dismissDialog()
                    val pics = reportVm.images.value
                    // Each new URL is appended and a fifth entry drops index 0, so ["add", u1, u2,
                    // u3] plus u4 becomes [u1, u2, u3, u4] and the add tile disappears.
                    pics?.add(url)
                    if (pics != null && pics.size == 5) {
                        pics.removeAt(0)
                    }
                    // Reassigning the mutated list notifies the observers.
                    reportVm.images.value = pics
                }
            })
            return
        }
        ToastUtils.showShort(R.string.photo_uri_error)
        getDialogManager().dismissDialog()
    }

    /**
     * Rows show a report type and pick text color and background from its isSelect flag.
     */
    class ReportTypeAdapter(private val context: Context) : SingleLayoutAdapter<ReportInfoBean, ReportInfoBinding>(context, R.layout.adapter_report_item, object : DiffUtil.ItemCallback<ReportInfoBean>() {
        /**
         * With areItemsTheSame always false, DiffUtil treats every row of a new list as a new
         * item.
         */
        override fun areItemsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: ReportInfoBean, newItem: ReportInfoBean): Boolean {
            return true
        }
    }) {
        override fun convert(binding: ReportInfoBinding, item: ReportInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setReportInfo(item)
            if (item.isSelect) {
                binding.textView.setTextColor(context.resources.getColor(R.color.white))
                binding.textView.setBackground(context.resources.getDrawable(R.drawable.shape_report_item_select))
            } else {
                binding.textView.setTextColor(context.resources.getColor(R.color.color_999999))
                binding.textView.setBackground(context.resources.getDrawable(R.drawable.shape_report_item_normal))
            }
        }
    }

    /**
     * Tiles are URL strings or the "add" placeholder.
     */
    class ReportPicAdapter(private val context: Context) : SingleLayoutAdapter<String, ReportBinding>(context, R.layout.adapter_report_pic_item, object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }) {
        // Reports the delete icon as click type 1 and reads bindingAdapterPosition at click time,
        // so the position matches the current list even after earlier deletions.
        private fun onPicClick(item: String, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 1)
            }
        }

        override fun convert(binding: ReportBinding, item: String, holder: RecyclerView.ViewHolder) {
            // The add tile hides its delete icon, so it cannot be removed through onPicDelete.
            if ("add" == item) {
                binding.deleteImage.setVisibility(android.view.View.GONE)
                binding.reportPicImage.setImageResource(R.mipmap.ic_report_add_photo)
            } else {
                binding.deleteImage.setVisibility(android.view.View.VISIBLE)
                ImageLoader.loadRounded(context, item, binding.reportPicImage, DensityUtils.dpToPx(5.0f))
            }
            binding.deleteImage.setOnClickListener { v -> onPicClick(item, holder, v) }
        }
    }

    companion object {
        /**
         * The bundle keys here must match those read in onCreate.
         */
        fun start(context: Context, otherUid: String, event: IReportEvent?) {
            val intent = Intent(context, ReportActivity::class.java)
            val bundle = Bundle()
            bundle.putString("ROOM_UID", otherUid)
            bundle.putSerializable("whereFrom", event)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /** The confirm of the "report submitted" dialog. */
        @JvmStatic
        fun finishReport(activity: ReportActivity) {
            // Posts the report event, if any, and closes, the same path as the success dialog.
            activity.finishAfterReport()
        }
    }
}
