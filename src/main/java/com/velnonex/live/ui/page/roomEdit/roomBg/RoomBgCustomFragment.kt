/*
 * Lets the user take or pick a photo as a custom room background and then apply it. The path
 * chosen from the camera or gallery goes into the activity-scoped RoomBgEditViewModel as
 * stringData, with flagData as a companion flag. onChooseImage then compresses that file with
 * Luban and uploads it through FileCoreImpl, and the returned URL is passed to applyBackground.
 * The applyResult observer finishes the flow. On success it publishes selectedBg and pops back. On
 * code 2103 it opens a recharge dialog. A gold lookup started in onViewBound fills the subtitle
 * and can block onConfirm.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserNavigator
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.uikit.common.util.string.StringUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomBgCustomBinding
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.zalbevia.file.FileCoreImpl
import com.zalbevia.room.bean.ChatSelectBgBean
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.utils.picture.CompressEngine
import com.velnonex.live.utils.picture.ImageEngineProvider
import com.velnonex.live.utils.picture.SandboxFileEngine
import me.shaohui.advancedluban.OnCompressListener
import java.io.File

class RoomBgCustomFragment : BaseFragment<RoomBgCustomBinding>(), TakePhoto.TakeResultListener,
    InvokeListener {

    /**
     * lateinit and scoped to the activity, so it is shared with other fragments there. It must be
     * assigned in setupAfterCreate before getBindingConfig, onViewBound or onViewCreated read it,
     * or access throws.
     */
    private lateinit var roomBgShareVm: RoomBgEditViewModel
    /**
     * Kept when invoke reports WAIT and handed back to PermissionManager once the permission
     * result arrives.
     */
    private var pendingInvokeParam: InvokeParam? = null
    /**
     * Created on the first onChooseImage call and reused after that, so later uploads share one
     * instance.
     */
    private var fileCore: FileCoreImpl? = null

    /**
     * Exposes the shared ViewModel and a ClickProxy to the layout under BR.click.
     */
    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.fragment_room_bg_custom, roomBgShareVm)
            .addBindingVariable(BR.click, ClickProxy())

    inner class ClickProxy {
        // Does nothing if no local path is stored. Otherwise it shows progress, compresses the
        // file within 1080 by 1920 using gear 4 and max size 2048, and uploads the result under
        // "userRoom/".
        fun onChooseImage() {
            if(fileCore == null){
                fileCore = FileCoreImpl()
            }
            val path = roomBgShareVm.stringData.value ?: return

            if (TextUtils.isEmpty(path)) {
                return
            }
            // This dialog is closed by the compress or upload failure callback or by the
            // applyResult observer.
            getDialogManager().showProgressDialog(context, getString(R.string.loading_toast_02))
            me.shaohui.advancedluban.Luban.compress(activity, File(path ))
                .setMaxSize(2048).setMaxHeight(1920).setMaxWidth(1080).putGear(4)
                .launch(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File?) {
                        fileCore?.uploadPhoto(file!!, false, "userRoom/")
                        fileCore?.setUploadSateListener(object :
                            FileCoreImpl.onUploadSateListener {
                            override fun uploadFail() {
                                ToastUtils.showShort(R.string.load_fail)
                                getDialogManager().dismissDialog()
                            }

                            // The progress dialog stays open here; the applyResult observer closes
                            // it once applyBackground reports back.
                            override fun uploadSuccess(url: String) {
                                roomBgShareVm.applyBackground(url)
                            }

                        })
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showShort(getString(R.string.photo_uri_error))
                        getDialogManager().dismissDialog()
                    }

                })

        }

        // Blocks only when the gold lookup has already come back failed and carries a message. A
        // missing result, a success, or a failure without a message all go straight to the photo
        // source sheet.
        fun onConfirm() {
            val needGold = roomBgShareVm.goldNumResult.value
            if (needGold != null) {
                if (!needGold.isSuccess && !TextUtils.isEmpty(needGold.message)) {
                    Toast.makeText(this@RoomBgCustomFragment.context, needGold.message, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
            showPhotoSourceDialog()
        }

        fun onBack() {
            findNavController2().popBackStack()
        }

        // Clears only the flag; the chosen path in stringData is kept.
        fun onDismissDialog() {
            roomBgShareVm.flagData.value = false
        }

        /**
         * 重新操作
         */
        fun onReset() {
            // Clearing stringData makes its observer restore the normal subtitle background before
            // the sheet reopens.
            roomBgShareVm.flagData.value = false
            roomBgShareVm.stringData.value = null
            showPhotoSourceDialog()
        }
    }

    /**
     * A null result or an empty compressed path shows the photo error toast.
     */
    override fun takeSuccess(result: TResult?) {
        result?.image?.compressPath.let {
            if (StringUtil.isEmpty(it)) {
                ToastUtils.showShort(R.string.photo_uri_error)
                return
            }
        }

    }

    override fun takeFail(result: TResult?, msg: String?) {
        ToastUtils.showShort(msg)
    }

    override fun takeCancel() {}

    /**
     * Passes the outcome to PermissionManager along with the stored InvokeParam, so a TakePhoto
     * call that was waiting on permission can continue.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type =
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(
            activity,
            type,
            pendingInvokeParam,
            this
        )
    }

    /**
     * Checks permission for the requested TakePhoto method and keeps the parameter only when the
     * answer is WAIT.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(
            TContextWrap.of(this),
            invokeParam.method
        )
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.pendingInvokeParam = invokeParam
        }
        return type
    }


    override fun setupAfterCreate() {
        // Resolves the ViewModel from the activity, so values left by an earlier visit are still
        // present when the view is created.
        roomBgShareVm = getActivityViewModel(RoomBgEditViewModel::class.java)
    }


    override fun onViewBound() {
        super.onViewBound()
        // The result arrives through goldNumResult, which onViewCreated observes to build the
        // subtitle.
        roomBgShareVm.loadGoldNum()
    }


    /**
     * Builds a two-item sheet. The camera item runs only after CAMERA permission is granted; the
     * gallery item allows one still image with video, GIF and WebP excluded. Both feed applyPhoto,
     * and cancelling either does nothing.
     */
    private fun showPhotoSourceDialog() {
        val source1 = ActionSheetItem(
            getString(R.string.photo_upload),
            {
                requestPermissions(R.string.ask_camera, arrayOf(Manifest.permission.CAMERA)) {
                    PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(CompressEngine()).setSandboxFileEngine(SandboxFileEngine())
                        .setLanguage(if (LanguageUtils.getCurrentLanguage() == "en") {
                            2
                        } else if (LanguageUtils.getCurrentLanguage() == "ar") {
                            10
                        } else {
                            0
                        }).forResultActivity(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: ArrayList<LocalMedia?>?) {
                                // Each returned item goes through applyPhoto, so if several come
                                // back the last path is the one kept.
                                result?.forEach {
                                    applyPhoto(it?.availablePath)
                                }
                            }

                            override fun onCancel() {

                            }
                        })
                }
            })
        val source2 = ActionSheetItem(getString(R.string.photo_local), {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.getImageEngine()).setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(CompressEngine()).setSandboxFileEngine(SandboxFileEngine()).setLanguage(if (LanguageUtils.getCurrentLanguage() == "en") {
                    2
                } else if (LanguageUtils.getCurrentLanguage() == "ar") {
                    10
                } else {
                    0
                }).isWithSelectVideoImage(false).isGif(false).isWebp(false)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        result?.forEach {
                            applyPhoto(it?.availablePath)
                        }
                    }

                    override fun onCancel() {

                    }
                })
        })
        val list: MutableList<ActionSheetItem> = java.util.ArrayList<ActionSheetItem>()
        list.add(source1)
        list.add(source2)
        getDialogManager().showActionSheet(list, getString(R.string.cancel), false);
    }

    /**
     * A null or empty path shows the photo error toast and leaves stored state untouched.
     * Otherwise it raises flagData and stores the path, which the stringData observer reflects in
     * the subtitle background.
     */
    private fun applyPhoto(path: String?) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(R.string.photo_uri_error)
            return
        }

        roomBgShareVm.flagData.value = true
        roomBgShareVm.stringData.value = path
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //清空上次的结果
        roomBgShareVm.stringData.value = null
        roomBgShareVm.flagData.value = false
        // On success the subtitle reads data, then gold coins, then "30/" and day. Example: data
        // "5000" gives "5000" + gold_coins + "30/" + day. On failure the fixed value "7000" is
        // used instead of data.
        roomBgShareVm.goldNumResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                binding.subtitleText.setText(
                    it.data + getString(
                        R.string.gold_coins
                    ) + "30/" + getString(R.string.day)
                )
            } else {
                binding.subtitleText.setText("7000" + getString(R.string.gold_coins) + "30/" + getString(R.string.day))
            }
        }

        // An empty or null path shows the normal background shape; a chosen path shows the ensure
        // image.
        roomBgShareVm.stringData.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                binding.subtitleText.setBackgroundResource(R.drawable.shape_cus_room_bg_normal)
            } else {
                binding.subtitleText.setBackgroundResource(R.mipmap.ic_cus_bg_ensure)
            }
        }

        // Success publishes the choice and leaves the screen. Code 2103 opens ChargeEnterRoom, but
        // only while the fragment is attached, and its confirm button opens recharge. Any other
        // result is left in place.
        roomBgShareVm.applyResult.observe(viewLifecycleOwner) {
            if (it != null && it.isSuccess) {
                // stringData must be read here, before the next line clears it.
                roomBgShareVm.selectedBg.value =
                    ChatSelectBgBean("apply", 0, roomBgShareVm.stringData.value)
                roomBgShareVm.stringData.value = null
                // Resetting to null stops LiveData from redelivering the same success to a later
                // observer and popping back again.
                roomBgShareVm.applyResult.value = null
                findNavController2().popBackStack()
            } else if (it != null && it.code == 2103 && activity != null && isAdded) {
                val chargeEnterRoom = ChargeEnterRoom.newInstance()
                chargeEnterRoom.showWithLevel(requireActivity().supportFragmentManager, "chargeEnterRoom", 1)
                chargeEnterRoom.setContent(
                    getString(R.string.charm_gold_tips),
                    getString(R.string.recharge)
                )
                chargeEnterRoom.setOnConfirmListener { UserNavigator.openRecharge(context) }
                roomBgShareVm.applyResult.value = null
            }
            // Runs on every emission, including the null values set in the branches above, so the
            // progress dialog is dismissed whatever the outcome.
            getDialogManager().dismissDialog()
        }
    }
}
