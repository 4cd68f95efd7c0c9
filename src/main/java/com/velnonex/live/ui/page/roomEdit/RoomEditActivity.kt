/*
 * Runs the screen where a user creates a room or edits an owned one, and changes room settings. A
 * cover image comes from a PictureSelector camera or gallery pick, or from a TakePhoto result. It
 * is uploaded through FileCoreImpl, and the returned URL is stored in roomEditViewModel.toast.
 * onSaveClick then sends that URL with the other form fields to the repository's openRoom or
 * updateRoomInfo. Which call it makes depends on createText, which fillRoomInfo sets to the save
 * label only for the current room's owner. Tag picks live in the selected* fields and
 * RoomEditTabAdapter, and the nested RoomSettingAdapter routes row taps into onSettingAction.
 */
package com.velnonex.live.ui.page.roomEdit

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.activity.RoomBlackListActivity
import com.vellador.xxm.room.avroom.activity.RoomManagerListActivity
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.utils.ImageLoader
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomEditBinding
import com.pelridor.erban.binding.RoomSettingBinding
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.pelridor.xchat_framework.util.util.PreferenceUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.file.FileCoreImpl
import com.zalbevia.home.TabInfo
import com.zalbevia.im.avroom.IAVRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.user.IUserCore
import com.velnonex.live.data.bean.room.RoomSettingItemBean
import com.velnonex.live.activity.viewmodel.PopupViewModel
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.room.banmiclist.BanMicListActivity
import com.velnonex.live.utils.picture.CompressEngine
import com.velnonex.live.utils.picture.CropEngine
import com.velnonex.live.utils.picture.ImageEngineProvider
import com.velnonex.live.utils.picture.SandboxFileEngine
import java.io.File

/**
 * Implements TakePhoto's result callbacks and its InvokeListener, so TakePhoto's PermissionManager
 * can check permissions through invoke and resume through onRequestPermissionsResult.
 */
class RoomEditActivity : BaseActivity<RoomEditBinding>(),
    TakePhoto.TakeResultListener,
    InvokeListener {

    private val tag = "RoomEditActivity"

    /**
     * Passed to requestPermissions by launchCamera, so the camera picker opens only after CAMERA
     * is granted.
     */
    private var permissionCallback3: PermissionActivity.PermissionCallback =
        PermissionActivity.PermissionCallback { openCameraPicker() }

    /**
     * Opens the camera with crop, compress and sandbox engines, then uploads every returned image
     * through uploadRoomCover.
     */
    private fun openCameraPicker() {
        val lang = LanguageUtils.getCurrentLanguage()
        // PictureSelector language ids
        val pictureSelectorLanguage = when (lang) {
            "en" -> 2
            "ar" -> 10
            else -> 0
        }
        // Any language other than the two listed falls back to 0.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(CropEngine(this))
            .setCompressEngine(CompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setLanguage(pictureSelectorLanguage)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(medias: ArrayList<LocalMedia>) {
                    // availablePath goes straight to uploadRoomCover, which rejects an empty path
                    // with an error toast.
                    medias.forEach { media ->
                        val path = media.availablePath
                        uploadRoomCover(path)
                    }
                }

                // Cancelling leaves the current cover unchanged.
                override fun onCancel() {
                }
            })
    }

    /**
     * 上传房间封面
     * @param path 本地图片路径
     */
    private fun uploadRoomCover(path: String) {
        // An empty path returns before the progress dialog is shown, so nothing needs dismissing.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(R.string.photo_uri_error)
            return
        }
        dialogManager.showProgressDialog(this, getString(R.string.loading_toast_02))
        // FileCoreImpl is created on the first upload and reused by later uploads and by
        // takeSuccess.
        val core = fileCore ?: FileCoreImpl().also { fileCore = it }
        // Uploads under the "userRoom/" prefix, the same one takeSuccess uses.
        core.uploadPhoto(File(path), false, "userRoom/")
        core.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
            // On failure the previous cover URL stays in the view model; only the dialog is
            // closed.
            override fun uploadFail() {
                ToastUtils.showShort(R.string.load_fail)
                dialogManager.dismissDialog()
            }

            override fun uploadSuccess(url: String) {
                // The URL is stored in toast, which onSaveClick checks for emptiness and sends as
                // the cover.
                roomEditViewModel.toast.setValue(url)
                roomEditViewModel.toast.getValue()
                ImageLoader.loadUrl(this@RoomEditActivity, url, binding.ivAvatar)
                dialogManager.dismissDialog()
                // roomInfo is set only in edit mode, so only then is the shared room info given
                // the new avatar and republished.
                roomInfo?.let {
                    it.avatar = url
                    sharedViewModel.roomInfo.value = it
                }
            }
        })
    }

    /**
     * Assigned in initViews; reading it earlier throws because it is lateinit.
     */
    lateinit var roomEditViewModel: RoomEditViewModel
    var roomSettingViewModel: PopupViewModel? = null
        private set

    /**
     * Created in createBindingConfig and handed to the layout as BR.adapter.
     */
    private var roomSettingAdapter: RoomSettingAdapter? = null

    companion object RoomEditCompanion

    /**
     * Read from the "usertype" extra in preInit, with a default of 1, and passed to
     * RoomEditTabAdapter. The values 2, 4 and 5 make onTabSelected ignore taps.
     */
    private var userType = 0
    /**
     * Id of the tab picked in the tag panel, kept as a decimal string. It is null until a tap, and
     * onCancelEdit copies it into the form.
     */
    private var selectedTagId: String? = null
    private var selectedTagName: String? = null
    /**
     * Index of the room's current tag in the loaded tabs. It stays -1 when no tab matches or when
     * creating, and onTagClick uses it to preselect.
     */
    private var selectedTabIndex: Int = -1
    private var pendingTabIndex: Int = -1
    private lateinit var tabInfoAdapter: RoomEditTabAdapter

    /**
     * Kept only when PermissionManager answers WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private var invokeParam: InvokeParam? = null

    private var fileCore: FileCoreImpl? = null

    /**
     * Non-null only after fillRoomInfo finds a room the user owns. It marks edit mode for tag
     * matching and for avatar updates.
     */
    private var roomInfo: RoomInfo? = null

    private fun onTabSelected(info: TabInfo, index: Int) {
        // these user types keep the current tag
        if (userType == 2 || userType == 4 || userType == 5) {
            return
        }
        // Only highlights the tab and remembers its id and name; the form's tag changes when
        // onCancelEdit runs.
        tabInfoAdapter.selectPosition(index)
        selectedTagId = info.id.toString()
        selectedTagName = info.name
    }

    /**
     * Handles the openRoom response. On success with data it enters the new room and writes
     * roomOpenStatus = 1 back to the current user's info. Success without data shows the server
     * message. Failure shows the message, or a fallback text when there is none.
     */
    private fun onCreateRoomResult(result: ServiceResult<*>) {
        if (result.isSuccess) {
            if (result.data != null) {
                val roomInfo = result.data as RoomInfo?
                roomInfo?.let {
                    Navigator.openRoom(this, it.uid, it.avatar)

                    val userInfo =
                        CoreManager.getCore(IUserCore::class.java)
                            .getUserInfoByUid(
                                CoreManager.getCore(IAuthCore::class.java).currentUid
                            )
                    userInfo.roomOpenStatus = 1
                    CoreManager.getCore(IUserCore::class.java).updateUserInfo(userInfo)
                }

            } else {
                ToastUtils.showShort(result.message)
            }
        } else {
            if (result.message != null) {
                ToastUtils.showShort(result.message)
            } else {
                ToastUtils.showShort(R.string.create_room_fail)
            }

        }
    }

    /**
     * A null result and a failure without a message both show the same retry text; success closes
     * the screen.
     */
    private fun onSaveRoomResult(result: ServiceResult<*>?) {
        if (result != null) {
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.room_save_success)
                finish()
            } else {
                if (result.message != null) {
                    ToastUtils.showShort(result.message)
                } else {
                    ToastUtils.showShort(R.string.room_save_fail_again)
                }
            }
        } else {
            ToastUtils.showShort(R.string.room_save_fail_again)
        }
    }

    /**
     * Publishes the tabs, then picks the form's tag. In edit mode it looks for the tab whose id
     * equals roomInfo.tagId. For example, ids [3, 7, 9] with tagId 7 give tip "7" and
     * selectedTabIndex 1. Without a match nothing changes and the index stays -1. In create mode
     * the first tab's id and name become the default.
     */
    private fun onTabListChanged(tabs: List<TabInfo>?) {
        roomEditViewModel.tabState.tabList.value = tabs
        roomInfo?.let { ri ->
            for (i in tabs!!.indices) {
                if (tabs[i].id == ri.tagId) {
                    // In edit mode placeholder is not touched here, so it keeps whatever value it
                    // already had.
                    roomEditViewModel.tip.value = ri.tagId.toString()
                    selectedTabIndex = i
                    UserInfoViewHelper.setRoomLabel(binding.tvDesc, tabs[i].id)
                    break
                }
            }
        } ?: run {
            // A null or empty list in create mode leaves tip and placeholder unset.
            if (!tabs.isNullOrEmpty()) {
                roomEditViewModel.tip.value = tabs[0].id.toString()
                roomEditViewModel.placeholder.value = tabs[0].name
                binding.tvDesc.text = tabs[0].name
                UserInfoViewHelper.setRoomLabel(binding.tvDesc, tabs[0].id)
            }
        }
    }

    /**
     * Used to show the messages emitted by roomSettingViewModel's stateHolder.
     */
    override fun showToast(message: String?) {
        ToastUtils.showShort(message)
    }

    private fun onAvatarClick(v: View) {
        showAvatarDialog()
    }

    /**
     * Opens the tag panel, clRoot. If nothing has been picked yet, it highlights and scrolls to
     * the room's current tag, or to the first tab when none matched. An earlier pick keeps its own
     * highlight.
     */
    private fun onTagClick(v: View) {
        if (TextUtils.isEmpty(selectedTagId)) {
            if (selectedTabIndex != -1) {
                tabInfoAdapter.selectPosition(selectedTabIndex)
                binding.rvFirst.scrollToPosition(selectedTabIndex)
            } else {
                tabInfoAdapter.selectPosition(0)
                binding.rvFirst.scrollToPosition(0)
            }
        }
        binding.clRoot.visibility = View.VISIBLE
    }

    /**
     * Registering this listener makes clRoot clickable, so taps on the panel background stop at
     * the panel.
     */
    private fun onEmptyClick(v: View) {
    }

    /**
     * Closes the tag panel and applies the picked tag to tip, placeholder and the label. With
     * nothing picked, the form keeps its existing tag.
     */
    private fun onCancelEdit(v: View) {
        if (!TextUtils.isEmpty(selectedTagId)) {
            roomEditViewModel.tip.value = selectedTagId
            roomEditViewModel.placeholder.value = selectedTagName
            binding.tvDesc.text = selectedTagName
            selectedTagId?.let {
                // selectedTagId was built from an int id, so toInt() turns it back into the id the
                // label helper expects.
                UserInfoViewHelper.setRoomLabel(binding.tvDesc, it.toInt())
            }
        }
        binding.clRoot.visibility = View.GONE
    }

    private fun openRoomSetting(view: View?) {
        Navigator.openRoomBackground(this)
    }

    /**
     * Requires a cover URL in toast and a name in announcementHint; each missing value stops the
     * save with its own toast. Edit mode is recognised by createText matching the save label that
     * fillRoomInfo sets.
     */
    private fun onSaveClick(view: View) {
        if (TextUtils.isEmpty(roomEditViewModel.toast.value ?: "")) {
            ToastUtils.showShort(R.string.room_cover_empty_tips)
            return
        }

        val name = roomEditViewModel.announcementHint.value
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.room_name_empty_tips)
            return
        }

        val notice = roomEditViewModel.hint.value
        // An empty notice falls back to the default notice text, but only for updates; openRoom
        // below receives hint.value unchanged.
        val hint = if (TextUtils.isEmpty(notice)) {
            getString(R.string.room_notice_tips)
        } else {
            notice
        }

        // A null createText makes this false, so the form is then treated as a new room.
        if (roomEditViewModel.createText.value.equals(getString(R.string.room_edit_save))) {
            // The response arrives through updateRoomLiveData and onSaveRoomResult.
            roomEditViewModel.repository.updateRoomInfo(
                roomEditViewModel.toast.value,
                name,
                hint,
                roomEditViewModel.welcomeText.value,
                roomEditViewModel.announcement.value,
                roomEditViewModel.tip.value,
                roomEditViewModel.placeholder.value,
                roomInfo?.roomId
            )
        } else {
            // The response arrives through openRoomLiveData and onCreateRoomResult.
            roomEditViewModel.repository.openRoom(
                roomEditViewModel.toast.value,
                name,
                roomEditViewModel.hint.value,
                roomEditViewModel.welcomeText.value,
                roomEditViewModel.announcement.value,
                roomEditViewModel.tip.value,
                roomEditViewModel.placeholder.value
            )

        }

    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Offers a camera item, which asks for permission first, and a gallery item; both routes end
     * in uploadRoomCover.
     */
    private fun showAvatarDialog() {
        val upload =
            ActionSheetItem(getString(R.string.photo_upload)) { launchCamera() }
        val local =
            ActionSheetItem(getString(R.string.photo_local)) { launchGallery() }
        val list = ArrayList<ActionSheetItem>()
        list.add(upload)
        list.add(local)
        dialogManager.showActionSheet(list, getString(R.string.cancel), false)
    }

    /**
     * The camera picker opens only through permissionCallback3, once CAMERA is granted.
     */
    private fun launchCamera() {
        requestPermissions(
            permissionCallback3, R.string.ask_camera, "android.permission.CAMERA"
        )
    }

    /**
     * Picks a single image, excluding GIF, WebP and mixed video selection, and crops and
     * compresses it like the camera path.
     */
    private fun launchGallery() {
        val lang = LanguageUtils.getCurrentLanguage()
        // PictureSelector language ids
        val pictureSelectorLanguage = when (lang) {
            "en" -> 2
            "ar" -> 10
            else -> 0
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.getImageEngine())
            // single selection
            .setSelectionMode(1)
            .setCropEngine(CropEngine(this))
            .setCompressEngine(CompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setLanguage(pictureSelectorLanguage)
            .isGif(false)
            .isWebp(false)
            .isWithSelectVideoImage(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(medias: ArrayList<LocalMedia>) {
                    medias.forEach { media ->
                        val path = media.availablePath
                        uploadRoomCover(path)
                    }
                }

                override fun onCancel() {
                }
            })
    }


    /**
     * TextWatcher 绑定
     */
    fun bindCounter(etv: EditText, num: MutableLiveData<String>, max: Int) {
        // After each edit, num is rewritten as "length/max"; for example, 7 characters with max 50
        // give "7/50".
        etv.addTextChangedListener(TextCounterWatcher(num, max))
    }

    /**
     * Dispatches a setting row's id with its new switch state. The effect rows send "0" when
     * enabled and "1" when disabled. The owner's change goes through updateRoomInfo, an admin's
     * through updateRoomByAdmin, and other users change nothing. List rows open their pages; the
     * charm and red-packet rows go to stateHolder, and all of these are no-ops while
     * roomSettingViewModel is null.
     */
    fun onSettingAction(itemId: String, enable: Boolean) {
        when (itemId) {
            "car_ef" -> {
                if (AvRoomDataManager.get().isRoomOwner) {
                    // The car row puts its flag in the third position with true first; the gift
                    // row below uses the second position with false.
                    roomSettingViewModel?.stateHolder?.updateRoomInfo(true, null, if (enable) "0" else "1", null)
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    roomSettingViewModel?.stateHolder?.updateRoomByAdmin(true, null, if (enable) "0" else "1", null)
                }
            }
            "gift_ef" -> {
                if (AvRoomDataManager.get().isRoomOwner) {
                    roomSettingViewModel?.stateHolder?.updateRoomInfo(false, if (enable) "0" else "1", null, null)
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    roomSettingViewModel?.stateHolder?.updateRoomByAdmin(false, if (enable) "0" else "1", null, null)
                }
            }
            "chat" -> {
                val authCore: IAuthCore? = CoreManager.getCore(IAuthCore::class.java)
                // Without an auth core this row does nothing, not even the toast.
                if (authCore == null) return
                val ticket: String? = authCore.ticket
                val uid: Long = authCore.currentUid
                if (enable) {
                    // The toast is shown before the filter request is sent, whatever the request's
                    // outcome.
                    ToastUtils.showShort(R.string.room_start_success_toast)
                } else {
                    ToastUtils.showShort(R.string.room_close_success_toast)
                }
                // The filter value is inverted: enabling sends 0 and disabling sends 1.
                CoreManager.getCore(IAVRoomCore::class.java).changeRoomMsgFilter(
                    AvRoomDataManager.get().isRoomOwner,
                    if (!enable) 1 else 0,
                    ticket,
                    uid
                )
            }
            "prompt" -> {
                // Stored as "1" or "0" under roomVoiceSwitch; onCreate reads the same key to set
                // this row's switch.
                PreferenceUtils.put(applicationContext,
                    "roomVoiceSwitch",
                    if (enable) "1" else "0"
                )
                if (enable) {
                    ToastUtils.showShort(R.string.room_start_success_toast)
                } else {
                    ToastUtils.showShort(R.string.room_close_success_toast)
                }
            }
            "black_list" -> RoomBlackListActivity.start(this)
            "admin_list" -> RoomManagerListActivity.start(this)
            "ban_mic_list" -> BanMicListActivity.start(this)
            "open_charm" -> roomSettingViewModel?.stateHolder?.updateCharm(if (enable) 2 else 1)
            "refresh_charm" -> roomSettingViewModel?.stateHolder?.refreshCharm(false)
            "clear_charm" -> {
                // The charm is cleared only after the user confirms in the dialog.
                DialogManager(this).showOkCancelDialog(
                    getString(R.string.are_you_sure_clear_mic_level),
                    true,
                    object : DialogManager.ConfirmCallback() {
                        override fun onConfirm() {
                            roomSettingViewModel?.stateHolder?.clearRoomCharm()
                        }
                    })
            }
            "redpack" -> roomSettingViewModel?.stateHolder?.updateRedEnvelopeSwitch(enable)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the outcome to TakePhoto's PermissionManager together with the invokeParam saved
        // in invoke.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将请求提交个PermissionManager处理
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun initViews() {
        // Both view models are read by createBindingConfig and onCreate.
        roomEditViewModel = getViewModel(RoomEditViewModel::class.java)
        roomSettingViewModel = getViewModel(PopupViewModel::class.java)
    }

    override fun createBindingConfig(): BindingConfig {
        // userType is read here, so the adapter reflects the intent extra only if preInit has
        // already run.
        tabInfoAdapter = RoomEditTabAdapter(this, userType)
        tabInfoAdapter.setOnItemClickListener { info, index -> onTabSelected(info, index) }
        roomSettingAdapter = RoomSettingAdapter(this)
        roomSettingAdapter?.setItemClickListener(object : RoomSettingAdapter.OnSettingItemClickListener {
            override fun onItemAction(itemId: String, enable: Boolean) {
                onSettingAction(itemId, enable)
            }
        })
        // data binding variable ids
        return BindingConfig(R.layout.activity_edit_room, roomEditViewModel)
            .addBindingVariable(27, tabInfoAdapter)
            .addBindingVariable(23, roomSettingViewModel)
            .addBindingVariable(BR.adapter, roomSettingAdapter)
    }

    /**
     * Wires the counters, repository observers and click handlers, fills the form in edit mode,
     * then loads the tabs. fillRoomInfo runs before the tab observer is registered, so roomInfo is
     * known by the time onTabListChanged matches the tag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = binding as RoomEditBinding
        bindCounter(binding.etContent, roomEditViewModel.nameCount, 30)
        bindCounter(binding.etName, roomEditViewModel.descCount, 50)
        bindCounter(binding.etDescription, roomEditViewModel.tagCount, 20)
        roomEditViewModel.repository.openRoomLiveData.observe(this) { result -> onCreateRoomResult(result) }
        roomEditViewModel.repository.updateRoomLiveData.observe(this) { roomInfo -> onSaveRoomResult(roomInfo) }
        fillRoomInfo()
        roomEditViewModel.repository.loadTabList()
        roomEditViewModel.repository.tabListLiveData.observe(this) { tabInfos -> onTabListChanged(tabInfos) }
        bindClickListeners()
        // Setting rows are filled only when a current room exists. Switches are on when the room's
        // flag is 0, except the red-packet row (on at 1) and voice tips (on for "1" in
        // preferences).
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null) {
            val voiceTips = PreferenceUtils.get(
                applicationContext, "roomVoiceSwitch", "0") as String
            roomSettingViewModel?.popupState?.updateItems(
                roomInfo.publicChatSwitch == 0,
                roomInfo.giftCardSwitch == 0,
                roomInfo.giftEffectSwitch == 0,
                roomInfo.serverRedenvelopeSwitch == 1,
                AvRoomDataManager.get().isHasCharm,
                voiceTips == "1"
            )
            roomSettingViewModel?.stateHolder?.messageLiveData?.observe(this) { message -> showToast(message) }
        }
    }

    override fun preInit() {
        super.preInit()
        // Defaults to 1 when the extra is missing.
        userType = intent.getIntExtra("usertype", 1)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type =
            PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * 填充房间信息到表单
     */
    fun fillRoomInfo() {
        // Only the room owner gets a prefilled edit form; everyone else keeps the create form, and
        // roomInfo stays null.
        if (!AvRoomDataManager.get().isRoomOwner) {
            return
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null) {
            this.roomInfo = roomInfo
            if (!TextUtils.isEmpty(roomInfo.avatar)) {
                ImageLoader.loadWithError(
                    this,
                    roomInfo.avatar,
                    binding.ivAvatar,
                    R.drawable.ic_default_avatar
                )
            }
            roomEditViewModel.warning.value = roomInfo.backPicUrl
            // Switches the screen to edit mode: onSaveClick compares createText with this same
            // label.
            roomEditViewModel.createText.value = getString(R.string.room_edit_save)
            roomEditViewModel.title.value = getString(R.string.edit_room_title)
            roomEditViewModel.coverHint.value = getString(R.string.change_room_cover)
            roomEditViewModel.announcementHint.value = roomInfo.title
            // Counters start from the loaded text, so a 5-character title gives "5/12".
            roomEditViewModel.nameCount.value = (if (roomInfo.title != null) {
                roomInfo.title.length.toString() + "/12"
            } else {
                "0/12"
            })
            roomEditViewModel.hint.value = roomInfo.roomNotice
            roomEditViewModel.descCount.value = roomInfo.roomNotice?.let {
                it.length.toString() + "/50"
            } ?: "0/50"
            // The existing avatar counts as the cover, so saving without a new upload passes the
            // empty-cover check when the room already has one.
            roomEditViewModel.toast.value = roomInfo.avatar
            roomEditViewModel.welcomeText.value = roomInfo.playInfo
            roomEditViewModel.tagCount.value = roomInfo.playInfo?.let {
                it.length.toString() + "/20"
            } ?: "0/20"
            // setText triggers the counter watchers bound in onCreate, so descCount and tagCount
            // are recomputed from the same text.
            binding.etName.setText(roomInfo.roomNotice)
            binding.etDescription.setText(roomInfo.playInfo)
            UserInfoViewHelper.setRoomLabel(binding.tvDesc, roomInfo.tagId)
        }
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // ivCover closes the screen, tvTitle saves, tvLabel closes the tag panel and applies the
        // pick, and clThird opens the background page.
        binding.ivCover.setOnClickListener { view -> onCloseClick(view) }
        binding.ivAvatar.setOnClickListener { view -> onAvatarClick(view) }
        binding.clFirst.setOnClickListener { view -> onTagClick(view) }
        binding.clRoot.setOnClickListener { view -> onEmptyClick(view) }
        binding.tvLabel.setOnClickListener { view -> onCancelEdit(view) }
        binding.clThird.setOnClickListener { view -> openRoomSetting(view) }
        binding.tvTitle.setOnClickListener { view -> onSaveClick(view) }
    }

    /**
     * Renders setting rows: type 0 rows show a switch, the others an arrow, and both report the
     * row id to the listener. DiffUtil treats rows as the same item by equals, and as unchanged
     * when isSelect and title match.
     */
    class RoomSettingAdapter(context: Context) : SingleLayoutAdapter<RoomSettingItemBean, RoomSettingBinding>(
        context,
        R.layout.adapter_room_setting_item,
        object : DiffUtil.ItemCallback<RoomSettingItemBean>() {
            override fun areItemsTheSame(oldItem: RoomSettingItemBean, newItem: RoomSettingItemBean): Boolean {
                return newItem == oldItem
            }

            override fun areContentsTheSame(oldItem: RoomSettingItemBean, newItem: RoomSettingItemBean): Boolean {
                return if (oldItem.isSelect != newItem.isSelect) {
                    false
                } else oldItem.title == newItem.title
            }
        }) {
        private var itemClickListener: OnSettingItemClickListener? = null

        override fun convert(
            binding: RoomSettingBinding,
            item: RoomSettingItemBean,
            holder: RecyclerView.ViewHolder,
        ) {
            binding.setRoomSettingItem(item)
            // type 0 shows a switch, other types show an arrow
            if (item.type == 0) {
                binding.switchButton.visibility = View.VISIBLE
                // The old listener is removed before isChecked is set, so rebinding a recycled row
                // doesn't report a change for the previous item.
                binding.switchButton.setOnCheckedChangeListener(null)
                binding.switchButton.isChecked = item.isSelect
                binding.imageView.visibility = View.GONE
            } else {
                binding.switchButton.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
            }
            // Attached for every row type, but on non-switch rows the switch is hidden, so it
            // can't be toggled.
            binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemAction(item.id, isChecked)
                }
            }
            binding.imageView.setOnClickListener {
                if (itemClickListener != null) {
                    // Arrow taps always report enable = false; the list rows ignore this flag in
                    // onSettingAction.
                    itemClickListener!!.onItemAction(item.id, false)
                }
            }
        }

        fun setItemClickListener(itemClickListener: OnSettingItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        /**
         * 声明点击事件
         */
        interface OnSettingItemClickListener {
            fun onItemAction(itemId: String, enable: Boolean)
        }
    }

    /**
     * Handles a TakePhoto result and uploads the compressed image the same way uploadRoomCover
     * does. The progress dialog opens first, so the error branch has to dismiss it.
     */
    override fun takeSuccess(result: TResult?){
        dialogManager.showProgressDialog(this,  getString(com.chad.library.R.string.loading))
        if (result != null && result.image != null && !StringUtil.isEmpty(result.image.compressPath)){
            val fileCore = fileCore ?: FileCoreImpl().also { fileCore = it };
            fileCore.uploadPhoto(File(result.image.compressPath),false,"userRoom/")
            fileCore.setUploadSateListener(object : FileCoreImpl.onUploadSateListener {
                override fun uploadFail() {
                    ToastUtils.showShort(R.string.load_fail)
                    dialogManager.dismissDialog()
                }

                override fun uploadSuccess(url: String) {
                    roomEditViewModel.toast.value = url
                    roomEditViewModel.toast.value
                    ImageLoader.loadUrl(this@RoomEditActivity, url, binding.ivAvatar)
                    dialogManager.dismissDialog()
                    roomInfo?.let {
                        it.avatar = url
                        sharedViewModel.roomInfo.value = it
                    }
                }
            })
        }else{
            ToastUtils.showShort(R.string.photo_uri_error)
            dialogManager.dismissDialog()
        }

    }

    override fun takeFail(result: TResult?, msg: String?){
        // A failure only shows TakePhoto's message.
        ToastUtils.showShort(msg)
    }
    override fun takeCancel(){}

}
