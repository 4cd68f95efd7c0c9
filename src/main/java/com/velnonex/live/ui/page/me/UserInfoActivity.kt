/*
 * Shows a user's profile page for the uid passed in the "userId" intent extra, with an optional
 * "type" extra. onCreate registers the activity with CoreManager and EventBus, stores the uid in
 * MeViewModel and sets showMoreIcon when the uid is the logged-in user's, then starts loading.
 * initData attaches LiveData observers that fill the photo banner, text fields and item list. When
 * viewing another user, the activity also checks the follow relation and that user's room and
 * enables the bottom navigation. Follow changes, blacklist toggles and room lookups run through Rx
 * singles or core managers, with progress dialogs around them and results written back to the view
 * model.
 */
package com.velnonex.live.ui.page.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.event.RoomEmptyEvent
import com.vellador.xxm.room.avroom.event.RoomEventBus
import com.vellador.xxm.room.avroom.event.UserInfoRoomEvent
import com.vellador.xxm.room.avroom.other.ActionItemFactory
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.ui.home.adpater.UserPhotoBannerAdapter
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity
import com.vellador.xxm.ui.me.user.dialog.AlterMedalDialog
import com.vellador.xxm.utils.FriendActions
import com.vellador.xxm.utils.ChatNavigator
import com.vellador.xxm.utils.UserNavigator
import com.hncxco.library_utils.DensityUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.UserInfoBinding
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreClient
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.LogUtil
import com.pelridor.xchat_framework.util.util.SafeJson
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.im.custom.bean.RoomTipAttachment
import com.zalbevia.im.friend.IIMFriendCore
import com.zalbevia.im.friend.IIMFriendCoreClient
import com.zalbevia.im.room.IIMRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.publicchatroom.PublicChatRoomController
import com.zalbevia.user.IUserCore
import com.zalbevia.user.bean.UserMedalInfo
import com.zalbevia.user.bean.UserPhoto
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.ui.page.me.cp.CpDialogFragment
import com.velnonex.live.ui.page.me.cp.CpRuleDialog
import com.velnonex.live.ui.page.me.cp.CpViewModel
import com.velnonex.live.utils.ImagePreviewConfig
import com.velnonex.live.utils.SvgaUtil
import com.velnonex.live.utils.setMedalText
import com.youth.banner.indicator.CircleIndicator
import preview.image.ImageViewer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedHashSet

class UserInfoActivity : BaseActivity<UserInfoBinding>() {

    /**
     * Both starters put the uid under "userId", which onCreate reads back with a default of 0.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        /**
         * "type" is added only when topType is non-null, so getStringExtra in onCreate returns
         * null for pages opened through start.
         */
        fun startWithType(context: Context, userId: Long, topType: String?) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            topType?.let { intent.putExtra("type", it) }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initViews and read after super.onCreate and in createBindingConfig, so initViews
     * must run before either.
     */
    private lateinit var viewModel: MeViewModel


    private lateinit var headerAdapter: UserPhotoBannerAdapter
    /**
     * Set to the screen width minus 136dp in onCreate.
     */
    private var photoWidth: Int = 0
    /**
     * Passed to the layout as the BR.click variable, so its methods are the targets of the
     * layout's click bindings.
     */
    private val clickProxy = ClickProxy()
    /**
     * Page number of the item list, starting at 1. It is incremented before each load-more request
     * and decremented again when errorLiveData fires.
     */
    private var pageIndex = 1
    /**
     * The same list instance is handed to headerAdapter, so the photo observer refreshes the
     * banner by changing this list in place.
     */
    private val photos = mutableListOf<UserPhoto>()
    /**
     * Null until initData runs, which is why showCpDialog reaches it through safe calls.
     */
    private var cpManager: CpViewModel? = null
    private var infoAdapter: UserInfoAdapterV2? = null
    private var topType: String? = null

    /**
     * Holds the follow/unfollow request that is currently running, so updateFollow can dispose of
     * it before it starts another.
     */
    private var disposable3: Disposable? = null

    override fun initViews() {
        viewModel = getViewModel(MeViewModel::class.java)
    }

    /**
     * Binds viewModel and clickProxy into activity_user_info_v2.
     */
    override fun createBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_user_info_v2, viewModel)
            .addBindingVariable(BR.click, clickProxy)

    /**
     * The CoreManager client and the EventBus subscriber are registered before super.onCreate, and
     * onDestroy removes both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CoreManager.addClient(this)
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        // A missing extra becomes uid 0, and that value is still passed to every load below.
        viewModel.currentUid.value = intent.getLongExtra("userId", 0L)
        val userId = viewModel.currentUid.value
        // Example: with logged-in uid 1001 and extra 1001 this is true and the page acts as the
        // user's own profile. With extra 2002 it is false and the other-user branches in loadData
        // apply.
        viewModel.showMoreIcon.value = userId != null && CoreManager.getCore(IAuthCore::class.java).currentUid == userId
        LogUtil.logDebugChunked("UserInfoActivity", "onCreate: userId=${viewModel.currentUid.value}")
        topType = intent.getStringExtra("type")
        LogUtil.logDebugChunked("UserInfoActivity", ": topType=$topType")
        val localDisplayMetrics = DisplayMetrics()
        (getSystemService("window") as WindowManager).defaultDisplay.getMetrics(localDisplayMetrics)
        // Example: on a 1080px-wide screen where dp2px(136) returns 408, photoWidth is 672.
        photoWidth = localDisplayMetrics.widthPixels - DensityUtil.dp2px(this, 136f)
        // Runs after showMoreIcon is set because loadData branches on it.
        loadData()
    }

    override fun initData() {
        setupInfoAdapter()
        setupHeaderBanner()
        observeUserInfo()
        observeRefreshState()
        cpManager = getViewModel(CpViewModel::class.java)
    }

    /**
     * Several handlers act only when showMoreIcon is true, so on another user's page they do
     * nothing.
     */
    inner class ClickProxy {

        fun onBackClick() {
            finish()
        }

        fun openUserProfile(uid: Long) {
            UserNavigator.openUserProfile(this@UserInfoActivity, uid)
        }

        fun onFocusSwitchClick() {
            showFocusMessageSwitch()
        }

        fun onVoiceCallClick() {
            if (viewModel.showMoreIcon.value == true) {
                Navigator.openFansList(this@UserInfoActivity)
            }
        }

        fun onVideoCallClick() {
            if (viewModel.showMoreIcon.value == true) {
                Navigator.openFollowList(this@UserInfoActivity)
            }
        }


        fun onInviteClick() {
            if (viewModel.showMoreIcon.value == true) {
                Navigator.openFootprint(this@UserInfoActivity)
            }
        }

        /**
         * A followPower of 0 only shows a toast. Otherwise the viewed user's room is fetched with
         * a loading dialog, which is dismissed on success and on error.
         */
        fun onFollowClick() {
            viewModel.userInfo.value?.let { userInfo ->
                if (userInfo.followPower == 0) {
                    showToast(getString(R.string.open_follow_message))
                } else {
                    showLoadingDialog()
                    viewModel.cpRepo.getRoomInfo(viewModel.currentUidValue)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onSuccess(roomInfoServiceResult: ServiceResult<RoomInfo>) {
                                dismissDialog()
                                if (roomInfoServiceResult.isSuccess && roomInfoServiceResult.data != null) {
                                    val roomInfo = roomInfoServiceResult.data
                                    // The public chat room id to refuse is chosen by build type:
                                    // the dev id in debuggable builds, the formal id otherwise.
                                    val blockedRoomId = if (BasicConfig.INSTANCE.isDebuggable()) {
                                        PublicChatRoomController.devRoomId
                                    } else {
                                        PublicChatRoomController.formalRoomId
                                    }
                                    if (roomInfo.roomId == blockedRoomId) {
                                        ToastUtils.showShort(R.string.user_info_more_09)
                                    } else {
                                        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
                                        // A room owner uid of 0 or less is treated as having no
                                        // room. The same toast is shown when the request fails or
                                        // returns no data.
                                        if (roomInfo.uid > 0) {
                                            // If the user is already in this room, a toast is
                                            // shown instead of reopening it.
                                            if (currentRoom != null && currentRoom.uid == roomInfo.uid) {
                                                ToastUtils.showShort(R.string.user_info_more_10)
                                            } else {
                                                Navigator.openRoom(this@UserInfoActivity, roomInfo.uid, roomInfo.avatar)
                                            }
                                        } else {
                                            ToastUtils.showShort(R.string.user_info_more_11)
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.user_info_more_11)
                                }
                            }

                            // Errors only close the loading dialog and show no message.
                            override fun onError(e: Throwable) {
                                dismissDialog()
                            }
                        })
                }
            }
        }

        fun onLoadMoreVisitors() {
            // The pre-increment means the first load-more asks for page 2. The errorLiveData
            // observer undoes the increment so that a retry asks for the same page.
            viewModel.loadCpList(++pageIndex, viewModel.currentUidValue.toString())
        }

        fun onBottomActionClick() {
            // The same bottom action opens the own profile card for the owner and the more menu
            // for other users.
            if (viewModel.showMoreIcon.value == true) onShowUserCard() else onFocusSwitchClick()
        }

        fun onAvatarClick() {
            // The gender icon is registered at index 0 as the view the preview opens from.
            val viewer = ImageViewer.create(this@UserInfoActivity, ImagePreviewConfig())
            val viewMap = SparseArray<ImageView>()
            viewMap.put(0, binding.genderIcon)
            val userInfo = viewModel.userInfo.value ?: return
            // Drops the "_<suffix>" part of the avatar url, keeping its file extension
            val previewUri = Uri.parse(
                userInfo.avatar.replace("_${userInfo.avatar.split("_").last()}", ".${userInfo.avatar.split("_").last().split(".").last()}")
            )
            // Example: an avatar "p/abc_200.jpg" becomes "p/abc.jpg". A url with no underscore
            // stays unchanged, because "_" followed by the whole url never occurs inside it.
            val uris = ArrayList<Uri>().apply { add(previewUri) }
            viewer.show(binding.genderIcon, viewMap, uris)
        }

        fun onShowUserCard() {
            UserNavigator.openUserProfile(this@UserInfoActivity, viewModel.currentUidValue)
        }

        fun onOpenRoomSettings() {
            if (viewModel.showMoreIcon.value == true) {
                Navigator.openVisitors(this@UserInfoActivity)
            }
        }
    }

    /**
     * User info is always requested. The relation check, the room lookup, bottom navigation and
     * the first list page are set up only for another user's page.
     */
    private fun loadData() {
        loadUserDetail()
        if (viewModel.showMoreIcon.value == false) {
            observeViewModel()
            bindBottomNavigation()
            viewModel.cpRepo.loadPage(viewModel.currentUidValue)
        }
    }

    /**
     * Load-more is disabled on the refresh layout here, so these observers only close a load that
     * was started elsewhere.
     */
    private fun observeRefreshState() {
        binding.refreshLayout.setEnableLoadMore(false)
        viewModel.resultLiveData.observe(this, Observer { result ->
            binding.refreshLayout.finishLoadMore()
            // A result of 300 also marks the list as having no more data. Any other value only
            // ends the current load.
            if (result == 300) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        viewModel.errorLiveData.observe(this, Observer {
            binding.refreshLayout.finishLoadMore()
            pageIndex--
        })
    }

    /**
     * Registers its own observer on userInfo, next to the one in observeUserInfo.
     */
    private fun setupHeaderBanner() {
        headerAdapter = UserPhotoBannerAdapter(photos, this)
        binding.banner.setAdapter(headerAdapter)
        binding.banner.setIndicator(CircleIndicator(this))
        observeUserPhotos()
    }

    private fun observeUserPhotos() {
        viewModel.userInfo.observe(this, Observer { userInfo ->
            userInfo?.privatePhoto?.takeIf { it.isNotEmpty() }?.let {
                photos.clear()
                userInfo.privatePhoto.forEach {
                    photos.add(it)

                }
            }
            // The banner stays INVISIBLE, still taking up its space, until at least one photo has
            // been loaded.
            if (photos.isEmpty()) {
                binding.banner.visibility = View.INVISIBLE
            } else {
                binding.banner.visibility = View.VISIBLE
                headerAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Null emissions are ignored. Each non-null one re-runs handleCpAction and rewrites every
     * field, so repeated loads stay in step.
     */
    private fun observeUserInfo() {
        viewModel.userInfo.observe(this, Observer { userInfo ->
            if (userInfo == null) return@Observer
            refreshFollowState()
            if (TextUtils.isEmpty(topType) || userInfo.cpLevel <= 0 || topType?.contains("cp_top") != true) {
                if (TextUtils.isEmpty(topType)) {
                    userInfo.cpLevel
                }
            }
            // The car animation plays once, and only when carUrl is non-empty.
            if (!TextUtils.isEmpty(userInfo?.carUrl)) {
                SvgaUtil.playSvgaDefault(binding.svgaOne, userInfo?.carUrl, null, 0, 1);
            }
            println("===座驾地址========" + userInfo?.carUrl)
            UserInfoViewHelper.setErbanNoLevel(binding.badgeThree, userInfo.erbanNoLevel)
            UserInfoViewHelper.setUserId(binding.sendText, String.format("%s", userInfo.erbanNo))
            UserInfoViewHelper.setNickname(binding.marqueeText, userInfo.memberLevel, userInfo.nick)
            UserInfoViewHelper.setGender(binding.badgeOne, null, userInfo.gender)
            UserInfoViewHelper.setCountry(binding.vipIcon, binding.followCountText, userInfo.countryCode)
            // A null or zero-length description shows the placeholder string.
            binding.moneyText.text =
                if (userInfo.userDesc == null || userInfo.userDesc.length == 0) getString(R.string.user_info_desc_empty)
                else userInfo.userDesc
            applyLevelData(userInfo.visitorData)
            binding.signText.text = userInfo.followNum.toString()
            binding.fansCountText.text = userInfo.fansNum.toString()
            binding.levelView.setExperLevel(userInfo.experLevel)
            binding.levelView.setCharmLevel(userInfo.charmLevel)
            UserInfoViewHelper.setVipIcon(binding.badgeTwo, userInfo.memberLevel)
            setMedalText(binding.idText, userInfo.medalImgStr)
            LogUtil.printKeyStringValue("个人信息勋章列表", userInfo.medalImgStr)
            // cpEnabled is true only on another user's page and when onlineStatus equals 2.
            viewModel.cpEnabled.value = (viewModel.showMoreIcon.value == false && userInfo.onlineStatus == 2).let { it }
        })
    }

    /**
     * The adapter starts from a copy of cpList's value, which may be null. Later content arrives
     * through the cpList observer below.
     */
    private fun setupInfoAdapter() {
        infoAdapter = UserInfoAdapterV2(this, viewModel.cpList.value?.toMutableList())
        infoAdapter?.setListener(object : UserInfoAdapterV2.OnItemActionListener {
            override fun onItemAction(item: MePageItem, position: Int, view: View, viewType: Int) {
                val userInfo = viewModel.userInfo.value ?: return
                // The adapter's viewType selects the action. Values not listed here do nothing.
                when (viewType) {
                    -1 -> Navigator.openSupport(this@UserInfoActivity, viewModel.currentUidValue)
                    1 -> UserNavigator.openUserProfile(this@UserInfoActivity, item.targetId.toLong())
                    2 -> {
                        // Items with medalType 0 open no dialog.
                        if (item.medalType == 0.toByte()) return
                        AlterMedalDialog.newInstance(
                            UserMedalInfo().apply {
                                this.name = item.name
                                this.medalImage = item.vggUrl
                                // A null daysRemaining becomes an invalidDay of 0.
                                this.invalidDay = item.daysRemaining?.toLong() ?: 0L
                                this.medalDate = item.medalDate
                                this.desc = item.desc
                                this.medalType = item.medalType
                            },
                            viewModel.showMoreIcon.value == true
                        ).show(supportFragmentManager, "AlterMedalDialog")
                    }
                    4 -> SvgaUtil.playSvgaDefault(binding.svgaOne, item.vggUrl, null, 0, 1)
                    // Types 6 and 7 open the same screen and differ only in the third argument, -1
                    // or 0.
                    6 -> ShopActivity.start(this@UserInfoActivity, item.sendTime, -1, userInfo.nick)
                    7 -> ShopActivity.start(this@UserInfoActivity, item.sendTime, 0, userInfo.nick)
                    // For type 9 the position picks the action: 1 opens relations, 2 the CP
                    // dialog, 3 the rules dialog, 4 the target's profile, and any other position
                    // the profile of rightUid.
                    9 -> {
                        when (position) {
                            1 -> UserNavigator.openUserRelation(this@UserInfoActivity, viewModel.currentUidValue)
                            2 -> showCpDialog(item)
                            3 -> {
                                val dialog = CpRuleDialog.newInstance()
                                dialog.show(supportFragmentManager, "cpdialog")
                            }
                            4 -> UserNavigator.openUserProfile(this@UserInfoActivity, item.targetId.toLong())
                            else -> UserNavigator.openUserProfile(this@UserInfoActivity, item.rightUid.toLong())
                        }
                        return
                    }
                }
            }
        })
        binding.photoList.setAdapter(infoAdapter)
        viewModel.cpList.observe(this, Observer { list ->
            val cpList = list as MutableList<MePageItem>
            dismissDialog()
            // LinkedHashSet keeps the first copy of each item in order, going by MePageItem
            // equality. Example: [A, B, A] becomes [A, B].
            val uniqueItems = LinkedHashSet<MePageItem>().apply {
                addAll(cpList)
            }
            cpList.clear()
            cpList.addAll(uniqueItems)
            LogUtil.printKeyValue("原数据", infoAdapter?.data?.size)
            LogUtil.printKeyValue("原数据==当前数据", cpList.size)
            infoAdapter?.replaceData(cpList)
            infoAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * Each observer is attached before its load call, so the first result is not missed.
     */
    private fun observeViewModel() {
        viewModel.relationFlag.observe(this, Observer {
            refreshFollowMenuItem()
        })
        viewModel.checkRelation(viewModel.currentUidValue)
        viewModel.roomInfo.observe(this, Observer { roomInfo ->
            binding.bottomNav.menu.getItem(0).isVisible = roomInfo != null
        })
        viewModel.loadRoomInfo(viewModel.currentUidValue)
    }

    /**
     * The listener returns true for every item, so any tapped item is shown as selected.
     */
    private fun bindBottomNavigation() {
        binding.bottomNav.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.item_follow -> {
                    // Unfollowing needs confirmation, with a message that depends on whether the
                    // user is a friend. Confirming calls updateFollow(2), while following calls
                    // updateFollow(1) at once.
                    if (viewModel.relationFlag.value == true) {
                        val isFriend = CoreManager.getCore(IIMFriendCore::class.java).isMyFriend("${viewModel.currentUidValue}")
                        val message = if (isFriend) getString(R.string.user_info_cancel_focus_01) else getString(R.string.user_info_cancel_focus_02)
                        dialogManager.showOkCancelDialog(message, true, 1, object : DialogManager.ConfirmListener {
                            override fun onConfirm() {
                                dismissDialog()
                                showLoadingDialog()
                                updateFollow(2)
                            }

                            override fun onCancel() {
                                dismissDialog()
                            }
                        })
                    } else {
                        showLoadingDialog()
                        updateFollow(1)
                    }
                }
                R.id.item_home -> {
                    // Opens the room cached by loadRoomInfo. A toast is shown if none has loaded.
                    viewModel.roomInfo.value?.let { roomInfo ->
                        Navigator.openRoom(this@UserInfoActivity, roomInfo.uid, roomInfo.avatar)
                    } ?: ToastUtils.showShort(R.string.cannot_into_room_tips)
                }
                R.id.item_message -> {
                    val isFriend = CoreManager.getCore(IIMFriendCore::class.java).isMyFriend("${viewModel.currentUidValue}")
                    FriendActions.startChat(this@UserInfoActivity, isFriend, viewModel.currentUidValue)
                }
            }
            true
        }
    }

    /**
     * Assumes the follow entry is menu item 2. A null relationFlag shows the not-followed state.
     */
    private fun refreshFollowMenuItem() {
        val menuItem = binding.bottomNav.menu.getItem(2)
        if (viewModel.relationFlag.value == true) {
            menuItem.setIcon(R.mipmap.ic_userinfo_tab_followed)
            menuItem.setTitle(R.string.userinfo_item_followed)
        } else {
            menuItem.setIcon(R.mipmap.ic_userinfo_tab_follow)
            menuItem.setTitle(getString(R.string.userinfo_item_follow))
        }
    }

    private fun refreshFollowState() {
        // Called on every userInfo emission and on each RoomEmptyEvent, passing whether the page
        // is the user's own.
        viewModel.handleCpAction(viewModel.currentUidValue, viewModel.showMoreIcon.value == true)
    }

    private fun loadUserDetail() {
        viewModel.loadUserInfo(viewModel.currentUidValue)
    }

    private fun dismissDialog() {
        dialogManager.dismissDialog()
    }

    private fun showLoadingDialog() {
        dialogManager.showProgressDialog(this, getString(R.string.loading_toast_02))
    }

    private fun showCpDialog(item: MePageItem) {
        // The selected item is left on cpManager before the dialog opens.
        cpManager?.cpUserInfo = item
        // currentUid is set in onCreate before any click can reach this.
        val fragment = CpDialogFragment.newInstance(viewModel.currentUid.value!!)
        fragment.show(supportFragmentManager, "cpdialog")
        // The listener is attached after show. A change closes the fragment and asks for
        // confirmation, and confirming shows progress and calls removeCp.
        fragment.listener = object : CpDialogFragment.CpInfoListener {
            override fun onCpInfoChanged(cpInfo: MePageItem) {
                fragment.dismiss()
                val title = "${getString(R.string.remove_cp_tips_02)},${getString(R.string.remove_cp_tips_03)}?"
                dialogManager.showOkCancelDialog(title, true, 0, object : DialogManager.ConfirmCallback() {
                    override fun onConfirm() {
                        dialogManager.showProgressDialog(this@UserInfoActivity, getString(R.string.loading_toast_02))
                        cpManager?.removeCp(cpInfo)
                    }
                })
            }
        }
    }

    private fun showFocusMessageSwitch() {
        // Only a viewed uid equal to ChatNavigator.getAppId() triggers the switch query. Every
        // other path, including request errors and non-200 codes, opens the menu without the extra
        // item.
        if (viewModel.currentUidValue == ChatNavigator.getAppId()) {
            val map = CommonParams.getDefaultParams().apply {
                // Both queryUid and uid carry the logged-in user's uid.
                put("queryUid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
                put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
            }
            OkHttpManager.getInstance().doPostRequest(UriProvider.getFocusMsgSwitch(), map, object : OkHttpManager.ResponseCallback<SafeJson>() {
                override fun onError(e: Exception?) {
                    showMoreMenu(null)
                }

                override fun onResponse(res: SafeJson?) {
                    if (res != null && res.getIntOrMinusOne("code") == 200) {
                        res.parseNested("data")?.let { data ->
                            val likedSend = data.getIntOrMinusOne("likedSend")
                            // Only likedSend values 1 and 2 add the toggle. 1 shows the "close"
                            // label and 2 the "open" label. Any other value, including -1 for a
                            // missing field, shows the menu without the toggle.
                            if (likedSend == 1 || likedSend == 2) {
                                val menuItem = ActionSheetItem(
                                    getString(if (likedSend == 1) R.string.user_info_close_msg else R.string.user_info_open_msg)
                                ) {
                                    setFocusMessage(likedSend)
                                }
                                showMoreMenu(menuItem)
                            } else {
                                showMoreMenu(null)
                            }
                        } ?: showMoreMenu(null)
                    } else {
                        showMoreMenu(null)
                    }
                }

                // Sends the opposite state: 1 sends 2, and 2 sends 1.
                private fun setFocusMessage(status: Int) {
                    FriendActions.setFocusMessage(CoreManager.getCore(IAuthCore::class.java).currentUid, if (status == 1) 2 else 1)
                }
            })
        } else {
            showMoreMenu(null)
        }
    }

    /**
     * Needs loaded user info, otherwise it shows a toast. The sheet lists report, then block, then
     * the optional extra item.
     */
    private fun showMoreMenu(extraItem: ActionSheetItem?) {
        val userInfo = viewModel.userInfo.value
        if (userInfo == null) {
            ToastUtils.showShort(R.string.user_info_more_04)
            return
        }
        val items = mutableListOf<ActionSheetItem>()
        // The block label is chosen from blacklist membership at the time the menu opens.
        val blockLabelRes = if (CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList("${viewModel.currentUidValue}")) {
            R.string.user_info_more_02
        } else {
            R.string.user_info_more_01
        }
        val blockItem = ActionItemFactory.createItem(getString(blockLabelRes)) {
            toggleBlackList()
        }
        val reportItem = ActionSheetItem(getString(R.string.user_info_more_03)) {
            Navigator.openReport(this@UserInfoActivity, userInfo.uid.toString(), UserInfoRoomEvent(userInfo.uid))
        }
        items.add(reportItem)
        items.add(blockItem)
        if (extraItem != null) {
            items.add(extraItem)
        }
        dialogManager.showActionSheet(items, getString(R.string.loading_cancel))
    }

    /**
     * Membership is checked again at tap time. Each branch changes the blacklist only after the
     * user confirms.
     */
    private fun toggleBlackList() {
        if (CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList("${viewModel.currentUidValue}")) {
            dialogManager.showOkCancelDialog(getString(R.string.user_info_more_05), true, object : DialogManager.ConfirmCallback() {
                override fun onConfirm() {
                    CoreManager.getCore(IIMFriendCore::class.java).removeFromBlackList("${viewModel.currentUidValue}")
                }
            })
        } else {
            dialogManager.showOkCancelDialog(getString(R.string.user_info_more_06), true, object : DialogManager.ConfirmCallback() {
                override fun onConfirm() {
                    CoreManager.getCore(IIMFriendCore::class.java).addToBlackList("${viewModel.currentUidValue}")
                }
            })
        }
    }

    /**
     * Example: "12_34" sets coinCount to 12 and friendCount to 34. Null, empty or single-part data
     * changes nothing. The first two parts must be decimal integers, because toInt throws
     * otherwise.
     */
    private fun applyLevelData(visitorData: String?) {
        visitorData?.takeIf { it.isNotEmpty() }?.let {
            val split = it.split("_".toRegex())
            if (split.size >= 2) {
                viewModel.coinCount.value = split[0].toInt()
                viewModel.friendCount.value = split[1].toInt()
            }
        }
    }

    /**
     * Delivered on the main thread while the activity is registered with EventBus, from onCreate
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshCPEvent(event: RoomEmptyEvent) {
        refreshFollowState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UserInfoRoomEvent(event: UserInfoRoomEvent) {
        // Unregisters UserInfoRoomEvent on RoomEventBus, then posts a refresh.
        RoomEventBus.unregister(UserInfoRoomEvent::class.java)
        RoomEventBus.postRefreshEvent()
    }

    /**
     * Type 1 follows and type 2 unfollows, as shown by relationFlag being set to type == 1 on
     * success.
     */
    fun updateFollow(type: Int) {
        if (disposable3 != null && !disposable3!!.isDisposed) disposable3!!.dispose()
        viewModel.cpRepo.followUser(viewModel.currentUidValue, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<*>> {
                override fun onSubscribe(d: Disposable) {
                    disposable3 = d as Disposable
                }

                override fun onSuccess(result: ServiceResult<*>) {
                    // The disposable from onSubscribe is released once the single completes,
                    // whether it succeeds or fails.
                    disposable3!!.dispose()
                    dismissDialog()
                    if (result.isSuccess) {
                        viewModel.relationFlag.value = type == 1
                        refreshFollowMenuItem()
                        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
                        // A tip message is posted only when the viewed user owns the room the
                        // viewer is currently in, and only if both users' infos are cached.
                        // Without the viewer's own cached info it returns silently.
                        if (currentRoom != null && currentRoom.uid == viewModel.currentUidValue) {
                            val currentRoomLite = AvRoomDataManager.get().mCurrentRoomInfo
                            val userInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(viewModel.currentUidValue)
                            if (currentRoomLite != null && userInfo != null) {
                                val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
                                val myInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid) ?: return
                                val attachment = RoomTipAttachment(2, 22).apply {
                                    setUid(currentUid)
                                    setNick(myInfo.nick)
                                    targetUid = viewModel.currentUidValue
                                    targetNick = userInfo.nick
                                    charmLevel = userInfo.charmLevel
                                    experLevel = userInfo.experLevel
                                }
                                val customMessage = ChatRoomMessage().apply {
                                    setAttachment(attachment)
                                    room_id = "${currentRoomLite.roomId}"
                                }
                                CoreManager.getCore(IIMRoomCore::class.java).sendMessage(customMessage)
                            }
                        }
                    } else if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showShort(result.getMessage())
                    }
                }

                override fun onError(e: Throwable) {
                    disposable3!!.dispose()
                    dismissDialog()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
        // Checks isRegistered so that unregister is only called for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Calls removeCp with the logged-in uid and 0.
     */
    @CoreClient(coreClientClass = IIMFriendCoreClient::class)
    fun removeBlackListSuccess() {
        viewModel.removeCp(CoreManager.getCore(IAuthCore::class.java).currentUid, 0L)
    }

    /**
     * Posts a report event for the viewed user, then calls removeCp with the logged-in uid and the
     * viewed uid.
     */
    @CoreClient(coreClientClass = IIMFriendCoreClient::class)
    fun addBlackListSuccess() {
        RoomEventBus.postReportEvent(UserInfoRoomEvent(viewModel.currentUidValue))
        val selfUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        viewModel.removeCp(selfUid, viewModel.currentUidValue)
    }
}
