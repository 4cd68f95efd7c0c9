/*
 * Drives the ten microphone seats of a room screen, each addressed by an index from 0 to 9. At
 * construction it looks up ten views of each kind under the root view by fixed ids and stores them
 * in SparseArrays keyed by seat index. It also wires avatar, up-image and lock taps to the
 * optional MicroItemClickListener. Callers push state through notifyAllMics or notifyMicChanged,
 * which read the shared queue map from AvRoomDataManager and call bindMic; bindMic resets the
 * seat, then shows its lock, mute, avatar, nickname, charm, level and headwear. A RoomMicRecord
 * per seat tracks the VGG headwear URL and its state (1 decoding, 2 playing, 3 ended or failed)
 * across binds and parser callbacks.
 */
package com.velnonex.live.ui.widget.micro

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.vellador.xxm.room.face.anim.FaceDrawableFactory
import com.vellador.xxm.utils.ImageLoader
import com.vellador.xxm.utils.NumberFormatter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.R
import com.pelridor.xchat_framework.util.SvgaAnimHelper
import com.pelridor.xchat_framework.util.util.AccountUtil
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.bean.RoomCharmInfo
import com.zalbevia.bean.RoomMicRecord
import com.zalbevia.bean.RoomQueueInfo
import com.zalbevia.im.custom.bean.RoomMatchAttachment
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.face.FaceReceiveInfo
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.v2.business.ui.commonpage.vip.findVipLevel
import java.net.URL

/**
 * MicroView 视图持有者
 * 负责所有麦位相关视图的初始化和数据绑定
 */
class MicroViewHolderV2(
    context: Context?,
    private val rootView: View
) : View.OnClickListener,View.OnLongClickListener {

    companion object

    /**
     * Kept as a mutable field so release() can drop it; playVggAnimation passes this value to
     * SVGAParser, so it is null there after release().
     */
    private var context: Context? = context

    // ==================== 麦位数据 ====================
    private val micQueueMembers: SparseArray<RoomQueueInfo>? = AvRoomDataManager.get().getMicQueueMemberMap()
    /**
     * One record per seat, created by initMicRecords and replaced with a fresh RoomMicRecord
     * whenever a seat has no mic info or no member. The VGG callbacks hold the record they were
     * given, so after a replacement they keep writing to the old object, not to the one stored
     * here.
     */
    private val micRecords = SparseArray<RoomMicRecord>(10)

    // ==================== 视图集合 ====================
    private val micLocatedPointViews = SparseArray<View?>(10)
    /**
     * Ripple views behind each seat: showWave makes one visible and starts it, and resetWaveViews
     * hides it, recolours it white and stops it.
     */
    private val micWaveViews = SparseArray<DiffuseView?>(10)

    /**
     * Every collection below has capacity 10 and is filled by the init methods, where list index i
     * holds the view whose id ends in i + 1, e.g. index 0 holds mic_avatar_1. Reading a key that
     * was never put, or reading after release(), returns null, and the visibility helpers treat
     * that as a no-op.
     */
    private val micAvatarViews = SparseArray<ImageView?>(10)
    private val micHeadwearViews = SparseArray<ImageView?>(10)
    /**
     * Hosts the VGG headwear animation; hiding it through setHeadwearSvgaVisible also stops and
     * clears the animation.
     */
    private val micHeadwearSvgaViews = SparseArray<SVGAImageView>(10)
    private val micLevelViews = SparseArray<ImageView?>(10)
    private val micUpImageViews = SparseArray<ImageView?>(10)
    private val micLockImageViews = SparseArray<ImageView?>(10)
    private val micMuteViews = SparseArray<ImageView?>(10)
    private val micCharmHatViews = SparseArray<ImageView?>(10)

    /**
     * Nick and charm text views are hidden with INVISIBLE rather than GONE, so they keep their
     * layout space.
     */
    private val micNickViews = SparseArray<TextView?>(10)
    private val micCharmTextViews = SparseArray<TextView?>(10)
    /**
     * Targets for one-shot face and number animations; clearFaceViews hides them and drops their
     * drawables.
     */
    private val micFaceImageViews = SparseArray<ImageView?>(10)

    private var helper: SvgaAnimHelper
    /**
     * Stays null until setListener is called; the click lambdas read this field when the click
     * happens, so a listener set after construction still receives clicks.
     */
    private var listener:MicroItemClickListener?=null

    /**
     * initViews runs before the helper is fetched, and it only needs rootView, so it does not
     * depend on any other field being ready.
     */
    init {
        initViews()
        helper = SvgaAnimHelper.getInstance(context)

    }

    // ==================== 公共方法 ====================

    /**
     * 通知所有麦位数据已变更
     */
    fun notifyAllMics() {
        Log.d("MicroViewHolderV2", "notifyMicDataChanged")
        // Treats each index from 0 to size() - 1 as a seat key. A null map updates nothing, and
        // indices of 10 or more are dropped by the check in notifyMicChanged.
        micQueueMembers?.let { memberMap ->
            for (i in 0 until memberMap.size()) {
                notifyMicChanged(i)
            }
        }
    }

    /**
     * 通知指定麦位数据已变更
     */
    fun notifyMicChanged(micPosition: Int) {
        Log.e("MicroViewHolderV2", "notifyMicDataChanged micPosition = $micPosition")
        // Only seats 0 to 9 exist; any other position is ignored.
        if (!isValidPosition(micPosition)) return

        // This is a lookup by key in the SparseArray, not by insertion order, and it is handed
        // straight to bindMic.
        micQueueMembers?.let { memberMap ->
            val queueInfo = memberMap[micPosition]
            bindMic(queueInfo, micPosition)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // Covers all ten seats. Waves are stopped and faces cleared before the arrays are emptied,
        // because both helpers need the stored views.
        val allPositions = 0 until 10
        resetWaveViews(allPositions)
        clearFaceViews(allPositions)

        // 清空视图列表
        micAvatarViews.clear()
        micCharmHatViews.clear()
        micHeadwearViews.clear()
        micLocatedPointViews.clear()
        micLevelViews.clear()
        micLockImageViews.clear()
        micMuteViews.clear()
        micNickViews.clear()
        micCharmTextViews.clear()
        micHeadwearSvgaViews.clear()
        micUpImageViews.clear()
        micWaveViews.clear()
        micRecords.clear()
        // After this, playVggAnimation creates its SVGAParser with a null context.
        context=null
    }

    /**
     * 处理表情接收
     */
    fun onFaceReceived(faceReceiveInfos: List<FaceReceiveInfo>?) {
        // Maps each sender uid to a seat through AvRoomDataManager; senders without a valid seat,
        // i.e. not on a mic, are skipped. A null list does nothing.
        faceReceiveInfos?.forEach { faceInfo ->
            val position = AvRoomDataManager.get().getMicPosition(faceInfo.uid)
            if (isValidPosition(position)) {
                // A null attachment selects the face-drawable branch of playFaceAnimation.
                playFaceAnimation(position, faceInfo,null)
            }
        }
    }

    /**
     * 表情
     */
    fun onMatchAttachment(attachment: RoomMatchAttachment?){
        attachment?.let {
            // Same seat lookup as for faces, by the attachment's uid; passing a null face selects
            // the number-drawable branch.
            val position = AvRoomDataManager.get().getMicPosition(it.uid)
            if (isValidPosition(position)) {
                playFaceAnimation(position, null,it)
            }
        }


    }

    /**
     * 设置麦位点击监听
     */
    fun setListener(listener: MicroItemClickListener?){
        this.listener=listener
    }

    // ==================== 私有方法 ====================

    private fun bindMic(info: RoomQueueInfo, micPosition: Int) {
        // The reset returns every view of the seat to the free state first, so each branch below
        // only has to switch on what it shows.
        resetMicSlot(micPosition)

        // Without mic info the seat gets a fresh record and stays in its reset state, with the up
        // image visible.
        val micInfo = info.mRoomMicInfo
        if (micInfo == null) {
            micRecords.put(micPosition, RoomMicRecord())
            return
        }
        val chatRoomMember = info.mChatRoomMember

        // VIP等级显示
        if (chatRoomMember != null) {
            // A level of 0 or below hides the level badge.
            if (chatRoomMember.memberLevel > 0) {
                showMemberLevel(micPosition, chatRoomMember.memberLevel)
            } else {
                setLevelVisible(micPosition, false)
            }
        }

        // This may be a record that was just replaced or re-created, in which case its VGG URL no
        // longer matches the member's and playback restarts.
        val record = micRecords[micPosition]

        // A member on the seat always clears the lock icon; the mute icon mirrors
        // micInfo.isMicMute.
        if (chatRoomMember != null) {
            setLockVisible(micPosition, false)
            setMuteVisible(micPosition, micInfo.isMicMute)

            // The seat counts as occupied only when the account is non-empty and
            // AccountUtil.toLong gives a value above 0; otherwise the seat is drawn as free.
            if (!TextUtils.isEmpty(chatRoomMember.account) && AccountUtil.toLong(chatRoomMember.account) > 0) {
                setUpImageVisible(micPosition, false)
                setAvatarVisible(micPosition, true)
                setNickVisible(micPosition, true)

                var charmInfo: RoomCharmInfo? = null

                // 魅力值处理
                if (AvRoomDataManager.get().isHasCharm()) {
                    // Charm values are looked up by account string. A missing map or a missing
                    // entry shows "0", while a room without charm hides the text.
                    AvRoomDataManager.get().getmMicCharmInfo()?.let { charmMap ->
                        charmInfo = charmMap[chatRoomMember.account]
                        charmInfo?.let {
                            setCharmText(micPosition, formatCharm(it.value))
                            // 仅读取，结果未使用
                            it.isWithHat
                        } ?: setCharmText(micPosition, "0")
                    } ?: setCharmText(micPosition, "0")
                } else {
                    setCharmTextVisible(micPosition, false)
                }

                // Nick colour and wave colour both follow memberLevel; see setNickAndColor.
                setNickAndColor(micPosition, chatRoomMember.nick, chatRoomMember.memberLevel)
                loadAvatar(micPosition, chatRoomMember.avatar)

                // charmInfo can only be non-null when the room has charm and the account had an
                // entry, so every other member goes to bindMember.
                val headwearUrl = chatRoomMember.headwear_url
                if (charmInfo != null) {
                    // 仅读取，结果未使用
                    charmInfo?.isWithHat
                    // VIP charm entries always use the static headwear image and never start a VGG
                    // animation.
                    if (charmInfo?.isVip == true) {
                        loadHeadwear(micPosition, headwearUrl)
                    } else {
                        // On a first bind with URL A, the branch below sees that A differs from
                        // the record's URL, starts playback and sets state 1. bindMember then sees
                        // the same URL with state 1 and only keeps the SVGA view visible, so the
                        // file is decoded once.
                        if (!TextUtils.isEmpty(chatRoomMember.vggUrl)) {
                            if (chatRoomMember.vggUrl != record.vggUrl) {
                                record.uid = chatRoomMember.account
                                record.vggUrl = chatRoomMember.vggUrl
                                playVggAnimation(micPosition, chatRoomMember.vggUrl, record)
                                setHeadwearVisible(micPosition, false)
                            } else if (record.vggstate == 0 || record.vggstate == 3) {
                                record.vggUrl = chatRoomMember.vggUrl
                                record.uid = chatRoomMember.account
                                playVggAnimation(micPosition, chatRoomMember.vggUrl, record)
                                setHeadwearVisible(micPosition, false)
                            } else if (record.vggstate == 1) {
                                setHeadwearSvgaVisible(micPosition, true)
                            }

                        } else if (!TextUtils.isEmpty(headwearUrl)) {
                            loadHeadwear(micPosition, headwearUrl)
                            setHeadwearSvgaVisible(micPosition, false)
                        } else {
                            setHeadwearVisible(micPosition, false)
                            setHeadwearSvgaVisible(micPosition, false)
                        }

                        // Runs the same VGG checks again and handles the level badge for VGG
                        // members; the avatar is then loaded a second time.
                        bindMember(micPosition, chatRoomMember, headwearUrl, record)
                        loadAvatar(micPosition, chatRoomMember.avatar)
                    }

                } else {
                    // 普通成员
                    bindMember(micPosition, chatRoomMember,headwearUrl,record)

                }
            } else {
                // 空麦位
                setUpImageVisible(micPosition, true)
                // Occupied by an account that is empty or not positive: the seat shows the up
                // image and hides every member view.
                setAvatarVisible(micPosition, false)
                setCharmTextVisible(micPosition, false)
                setHeadwearVisible(micPosition, false)
                setHeadwearSvgaVisible(micPosition, false)
                setNickVisible(micPosition, false)
            }
        } else {
            // 无用户
            micRecords.put(micPosition, RoomMicRecord())

            // A locked seat shows the lock icon instead of the up image, and mute still mirrors
            // the mic state.
            if (micInfo.isMicLock) {
                setUpImageVisible(micPosition, false)
                setLockVisible(micPosition, true)
                setMuteVisible(micPosition, micInfo.isMicMute)
                setAvatarVisible(micPosition, false)
                setHeadwearVisible(micPosition, false)
                setHeadwearSvgaVisible(micPosition, false)
            } else {
                // An unlocked free seat shows the up image and hides the lock.
                setMuteVisible(micPosition, micInfo.isMicMute)
                setUpImageVisible(micPosition, true)
                setAvatarVisible(micPosition, false)
                setLockVisible(micPosition, false)
                setHeadwearVisible(micPosition, false)
                setHeadwearSvgaVisible(micPosition, false)
            }
            // An empty seat never shows a charm value, whether or not it is locked.
            setCharmTextVisible(micPosition, false)
        }
    }


    /**
     * Chooses the headwear for one seat: a VGG animation when the member has a vggUrl, else the
     * static image, else nothing. The record must be the one that belongs to this position, since
     * its URL and state decide whether playback restarts. A null member falls through to the
     * static headwear URL.
     */
    fun bindMember(position: Int,member: IMChatRoomMember?,headwearUrl: String?,record:RoomMicRecord){
        if (member != null && !TextUtils.isEmpty(member.vggUrl)) {
            // 此次要播放vgg动画
            if (member.vggUrl != record.vggUrl) {
                // 第一次播放
                record.vggUrl = member.vggUrl
                record.uid = member.account
                // The record's URL is set before playVggAnimation, because VggParseCallback
                // captures it as the URL that must still be current when decoding ends.
                playVggAnimation(position, member.vggUrl, record)
                setHeadwearVisible(position, false)
            } else {
                if (record.vggstate == 0 || record.vggstate == 3) {
                    // 不是第一次播放
                    record.vggUrl = member.vggUrl
                    record.uid = member.account
                    playVggAnimation(position, member.vggUrl, record)
                    setHeadwearVisible(position, false)
                } else if (record.vggstate == 1) {
                    setHeadwearSvgaVisible(position, true)
                }
            }
            // Only in the VGG path does a positive level also hide the static headwear; bindMic
            // has already shown or hidden the badge itself.
            if (member.memberLevel > 0) {
                showMemberLevel(position, member.memberLevel)
                setHeadwearVisible(position, false)
            } else {
                setLevelVisible(position, false)
            }
        } else if (!TextUtils.isEmpty(headwearUrl)) {
            // The SVGA view is hidden, which also stops any animation left over from a previous
            // member.
            loadHeadwear(position, headwearUrl)
            setHeadwearSvgaVisible(position, false)
        } else {
            setHeadwearVisible(position, false)
            setHeadwearSvgaVisible(position, false)
        }
    }

    /**
     * 重置麦位
     */
    private fun resetMicSlot(micPosition: Int) {
        // Invalid positions leave every view untouched.
        if (!isValidPosition(micPosition)) return

        // A single-element range reuses the range-based helpers that release() runs over all ten
        // seats.
        resetWaveViews(micPosition..micPosition)
        clearFaceViews(micPosition..micPosition)

        setAvatarVisible(micPosition, false)
        setCharmHatVisible(micPosition, false)
        setCharmTextVisible(micPosition, false)
        setHeadwearSvgaVisible(micPosition, false)
        setHeadwearVisible(micPosition, false)
        setLockVisible(micPosition, false)
        setLevelVisible(micPosition, false)
        setNickVisible(micPosition, false)
        // The up image is the default for a reset seat, and mute is off until bindMic reads the
        // mic info.
        setUpImageVisible(micPosition, true)
        setMuteVisible(micPosition, false)
    }

    /**
     * 重置指定范围的波纹视图（内部工具函数）
     */
    private fun resetWaveViews(range: IntRange) {
        // Ripples are hidden with INVISIBLE and set back to white, so a seat that is reused starts
        // with the default colour.
        range.forEach { position ->
            micWaveViews[position]?.apply {
                visibility = View.INVISIBLE
                setColor(Color.parseColor("#FFFFFF"))
                stop()
            }
        }
    }

    /**
     * 设置昵称
     */
    private fun setNickAndColor(position: Int, nick: String?, level: Int) {
        // The nickname colour is decided by UserInfoViewHelper from the level, with white as the
        // fallback colour resource.
        val nickView = micNickViews[position]
        setNickVisible(position, true)
        UserInfoViewHelper.setNicknameWithColor(nickView, level, nick, R.color.white)

        val waveView = micWaveViews[position]
        waveView?.let {
            // Levels below 2 get a white ripple. From level 2, the ripple uses the exclusive nick
            // colour of findVipLevel(level), and any failure to resolve that resource falls back
            // to white.
            val colorValue = if (level < 2) {
                Color.parseColor("#FFFFFF")
            } else {
                val mVipLevel = findVipLevel(level)
                 try {
                     Utils.getApp().resources.getColor(mVipLevel.exclusiveNickColorId)
                 } catch (e: Exception) {
                     Color.parseColor("#FFFFFF")
                 }
            }

            it.setColor(colorValue)
        }
    }



    /**
     * 设置魅力值
     */
    private fun setCharmText(position: Int, charm: String) {
        // The text is set before the view is made visible, so an old value is not shown in
        // between.
        micCharmTextViews[position]?.text = charm
        setCharmTextVisible(position, true)
    }


    /**
     * Hides the face view, drops its drawable and cancels any view animation, so a finished
     * one-shot frame does not remain.
     */
    private fun clearFaceViews(range: IntRange) {
        range.forEach { position ->
            micFaceImageViews[position]?.apply {
                visibility = View.GONE
                setImageDrawable(null)
                clearAnimation()
            }
        }
    }







    /**
     * 格式化魅力值
     */
    private fun formatCharm(value: Int): String {
        // Compact formatting is delegated to NumberFormatter.formatCompactInt.
        val formatCompactInt = NumberFormatter.formatCompactInt(value)
        return formatCompactInt
    }

    private fun isValidPosition(position: Int): Boolean {
        // The seat count of 10 is fixed here and in every init list, in release() and in
        // initMicRecords.
        return position >= 0 &&  position < 10
    }

    /**
     * A null view is ignored. Hiding uses GONE, unlike the nick and charm texts, which use
     * INVISIBLE.
     */
    private fun setViewVisible(view: View?, visible: Boolean) {
        view?.apply {
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                // Before an SVGAImageView is hidden it also goes through stopAnimation(true) and
                // clearAnimation, so hiding the SVGA headwear goes through this path too.
                if (this is SVGAImageView) {
                    this.stopAnimation(true)
                    this.clearAnimation()
                }
                this.visibility = View.GONE
            }
        }
    }



    /**
     * Each wrapper reads the seat's view by key; a missing key gives null and the call does
     * nothing.
     */
    private fun setAvatarVisible(position: Int, visible: Boolean) {
        setViewVisible(micAvatarViews[position], visible)
    }

    private fun setMuteVisible(position: Int, visible: Boolean) {
        setViewVisible(micMuteViews[position], visible)
    }

    private fun setCharmHatVisible(position: Int, visible: Boolean) {
        setViewVisible(micCharmHatViews[position], visible)
    }

    private fun setHeadwearVisible(position: Int, visible: Boolean) {
        setViewVisible(micHeadwearViews[position], visible)
    }

    private fun setHeadwearSvgaVisible(position: Int, visible: Boolean) {
        setViewVisible(micHeadwearSvgaViews[position], visible)
    }

    private fun setLockVisible(position: Int, visible: Boolean) {
        setViewVisible(micLockImageViews[position], visible)
    }

    private fun setLevelVisible(position: Int, visible: Boolean) {
        setViewVisible(micLevelViews[position], visible)
    }

    private fun setUpImageVisible(position: Int, visible: Boolean) {
        setViewVisible(micUpImageViews[position], visible)
    }

    /**
     * INVISIBLE keeps the nickname's space in the seat layout.
     */
    private fun setNickVisible(position: Int, visible: Boolean) {
        micNickViews[position]?.apply {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setCharmTextVisible(position: Int, visible: Boolean) {
        micCharmTextViews[position]?.apply {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Records are created last; the views need nothing but rootView, and the click lambdas only
     * read listener when they fire.
     */
    private fun initViews() {
        // 初始化各个视图集合
        initLocatedPointViews()
        initWaveViews()
        initAvatarViews()
        initHeadwearViews()
        initHeadwearSvgaViews()
        initLevelViews()
        initUpImageViews()
        initLockImageViews()
        initMuteViews()
        initCharmHatViews()
        initNickViews()
        initCharmTextViews()
        initFaceViews()
        initMicRecords()
    }

    /**
     * 初始化定位点视图
     */
    private fun initLocatedPointViews() {
        // Point views are kept only to report seat positions through updateMicPoints.
        val pointIds = listOf(
            R.id.lay_mic_located_point_1, R.id.lay_mic_located_point_2,
            R.id.lay_mic_located_point_3, R.id.lay_mic_located_point_4,
            R.id.lay_mic_located_point_5, R.id.lay_mic_located_point_6,
            R.id.lay_mic_located_point_7, R.id.lay_mic_located_point_8,
            R.id.lay_mic_located_point_9, R.id.lay_mic_located_point_10
        )

        pointIds.forEachIndexed { index, id ->
            micLocatedPointViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化波纹视图
     */
    private fun initWaveViews() {
        val waveViewIds = listOf(
            R.id.mic_waveView_1, R.id.mic_waveView_2, R.id.mic_waveView_3,
            R.id.mic_waveView_4, R.id.mic_waveView_5, R.id.mic_waveView_6,
            R.id.mic_waveView_7, R.id.mic_waveView_8, R.id.mic_waveView_9,
            R.id.mic_waveView_10
        )

        waveViewIds.forEachIndexed { index, id ->
            micWaveViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化头像视图
     */
    private fun initAvatarViews() {
        val avatarIds = listOf(
            R.id.mic_avatar_1, R.id.mic_avatar_2, R.id.mic_avatar_3,
            R.id.mic_avatar_4, R.id.mic_avatar_5, R.id.mic_avatar_6,
            R.id.mic_avatar_7, R.id.mic_avatar_8, R.id.mic_avatar_9,
            R.id.mic_avatar_10
        )

        avatarIds.forEachIndexed { index, id ->
            val view: ImageView = rootView.findViewById(id)
            // A tap reports onItemInviteClick for this index; a long press reports
            // onItemAvatarClick and returns true to consume the event.
            view.setOnClickListener { listener?.onItemInviteClick(index)}

            view.setOnLongClickListener {
                listener?.onItemAvatarClick(index)
                true
            }
            micAvatarViews.put(index, view)
        }
    }

    /**
     * 初始化头饰视图
     */
    private fun initHeadwearViews() {
        val headwearIds = listOf(
            R.id.mic_headwear_1, R.id.mic_headwear_2, R.id.mic_headwear_3,
            R.id.mic_headwear_4, R.id.mic_headwear_5, R.id.mic_headwear_6,
            R.id.mic_headwear_7, R.id.mic_headwear_8, R.id.mic_headwear_9,
            R.id.mic_headwear_10
        )

        headwearIds.forEachIndexed { index, id ->
            micHeadwearViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化SVGA头饰视图
     */
    private fun initHeadwearSvgaViews() {
        val svgaIds = listOf(
            R.id.mic_svga_room_headwear_1, R.id.mic_svga_room_headwear_2, R.id.mic_svga_room_headwear_3,
            R.id.mic_svga_room_headwear_4, R.id.mic_svga_room_headwear_5, R.id.mic_svga_room_headwear_6,
            R.id.mic_svga_room_headwear_7, R.id.mic_svga_room_headwear_8, R.id.mic_svga_room_headwear_9,
            R.id.mic_svga_room_headwear_10
        )

        svgaIds.forEachIndexed { index, id ->
            micHeadwearSvgaViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化等级视图
     */
    private fun initLevelViews() {
        val levelIds = listOf(
            R.id.mic_iv_member_level_1, R.id.mic_iv_member_level_2, R.id.mic_iv_member_level_3,
            R.id.mic_iv_member_level_4, R.id.mic_iv_member_level_5, R.id.mic_iv_member_level_6,
            R.id.mic_iv_member_level_7, R.id.mic_iv_member_level_8, R.id.mic_iv_member_level_9,
            R.id.mic_iv_member_level_10
        )

        levelIds.forEachIndexed { index, id ->
            micLevelViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化上麦图片视图
     */
    private fun initUpImageViews() {
        val upImageIds = listOf(
            R.id.mic_up_image_1, R.id.mic_up_image_2, R.id.mic_up_image_3,
            R.id.mic_up_image_4, R.id.mic_up_image_5, R.id.mic_up_image_6,
            R.id.mic_up_image_7, R.id.mic_up_image_8, R.id.mic_up_image_9,
            R.id.mic_up_image_10
        )

        upImageIds.forEachIndexed { index, id ->
            val view :ImageView =  rootView.findViewById(id)
            // A tap on the up image is reported through onItemLongClick with the seat index.
            view.setOnClickListener{listener?.onItemLongClick(index)}
            micUpImageViews.put(index, view)
        }
    }

    /**
     * 初始化锁定图片视图
     */
    private fun initLockImageViews() {
        val lockImageIds = listOf(
            R.id.mic_lock_image_1, R.id.mic_lock_image_2, R.id.mic_lock_image_3,
            R.id.mic_lock_image_4, R.id.mic_lock_image_5, R.id.mic_lock_image_6,
            R.id.mic_lock_image_7, R.id.mic_lock_image_8, R.id.mic_lock_image_9,
            R.id.mic_lock_image_10
        )

        lockImageIds.forEachIndexed { index, id ->
            val view :ImageView =rootView.findViewById(id)
            // A tap on the lock icon is reported through onItemClick with the seat index.
            view.setOnClickListener{listener?.onItemClick(index)}
            micLockImageViews.put(index, view)
        }
    }

    /**
     * 初始化静音视图
     */
    private fun initMuteViews() {
        val muteIds = listOf(
            R.id.mic_mute_image_1, R.id.mic_mute_image_2, R.id.mic_mute_image_3,
            R.id.mic_mute_image_4, R.id.mic_mute_image_5, R.id.mic_mute_image_6,
            R.id.mic_mute_image_7, R.id.mic_mute_image_8, R.id.mic_mute_image_9,
            R.id.mic_mute_image_10
        )

        muteIds.forEachIndexed { index, id ->
            micMuteViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化魅力值帽子视图
     */
    private fun initCharmHatViews() {
        val charmHatIds = listOf(
            R.id.mic_iv_charm_hat_1, R.id.mic_iv_charm_hat_2, R.id.mic_iv_charm_hat_3,
            R.id.mic_iv_charm_hat_4, R.id.mic_iv_charm_hat_5, R.id.mic_iv_charm_hat_6,
            R.id.mic_iv_charm_hat_7, R.id.mic_iv_charm_hat_8, R.id.mic_iv_charm_hat_9,
            R.id.mic_iv_charm_hat_10
        )

        charmHatIds.forEachIndexed { index, id ->
            micCharmHatViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化昵称视图
     */
    private fun initNickViews() {
        val nickIds = listOf(
            R.id.mic_nick_1, R.id.mic_nick_2, R.id.mic_nick_3,
            R.id.mic_nick_4, R.id.mic_nick_5, R.id.mic_nick_6,
            R.id.mic_nick_7, R.id.mic_nick_8, R.id.mic_nick_9,
            R.id.mic_nick_10
        )

        nickIds.forEachIndexed { index, id ->
            micNickViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化魅力值文本视图
     */
    private fun initCharmTextViews() {
        val charmTextIds = listOf(
            R.id.mic_normal_tv_micro_charm_1, R.id.mic_normal_tv_micro_charm_2,
            R.id.mic_normal_tv_micro_charm_3, R.id.mic_normal_tv_micro_charm_4,
            R.id.mic_normal_tv_micro_charm_5, R.id.mic_normal_tv_micro_charm_6,
            R.id.mic_normal_tv_micro_charm_7, R.id.mic_normal_tv_micro_charm_8,
            R.id.mic_normal_tv_micro_charm_9, R.id.mic_normal_tv_micro_charm_10
        )

        charmTextIds.forEachIndexed { index, id ->
            micCharmTextViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化表情图片视图
     */
    private fun initFaceViews() {
        val faceImageIds = listOf(
            R.id.mic_iv_face_img_1, R.id.mic_iv_face_img_2, R.id.mic_iv_face_img_3,
            R.id.mic_iv_face_img_4, R.id.mic_iv_face_img_5, R.id.mic_iv_face_img_6,
            R.id.mic_iv_face_img_7, R.id.mic_iv_face_img_8, R.id.mic_iv_face_img_9,
            R.id.mic_iv_face_img_10
        )

        faceImageIds.forEachIndexed { index, id ->
            micFaceImageViews.put(index, rootView.findViewById(id))
        }
    }

    /**
     * 初始化麦位记录
     */
    private fun initMicRecords() {
        // Gives each of the ten seats its own record before any bind reads one.
        repeat(10) { micRecords.put(it, RoomMicRecord()) }
    }


    /**
     * 加载头像
     */
    private fun loadAvatar(position: Int, avatarUrl: String?) {
        // The avatar is loaded only when the seat's view exists, and it is made visible whether or
        // not a URL is given.
        micAvatarViews[position]?.let { imageView ->
            ImageLoader.loadAvatar(imageView.context, avatarUrl, imageView, true)

        }
        setAvatarVisible(position, true)
    }

    /**
     * 加载头饰
     */
    private fun loadHeadwear(position: Int, headwearUrl: String?) {
        // Loaded as an animated image, with a fixed drawable as the placeholder.
        micHeadwearViews[position]?.let { imageView ->
            ImageLoader.loadGif(
                imageView.context,
                headwearUrl,
                imageView,
                R.drawable.date_img_vipseat_01
            )
        }
        setHeadwearVisible(position, true)
    }

    /**
     * 显示成员等级
     */
    private fun showMemberLevel(position: Int, level: Int) {
        // Any exception from the helper is swallowed, and the badge stays as the reset left it,
        // which is hidden.
        try {
            val levelView = micLevelViews[position]
            UserInfoViewHelper.setVipIcon(levelView,level)
            setLevelVisible(position, true)
        } catch (e: Exception) {
            // 忽略设置异常
        }
    }

    /**
     * 播放麦位 VGG 动画，并通过 record.vggstate 记录状态
     * - vggUrl: VGG 动画文件地址
     */
    fun playVggAnimation(position: Int,vggUrl:String?,record: RoomMicRecord?){
        // Sets state 1 before decoding starts, so a bind that runs meanwhile sees a decode in
        // flight and does not start another. The record must not be null. A bad URL throws inside
        // the try and sets state 3, which lets the next bind with the same URL try again. Decode
        // results arrive through VggParseCallback, which starts playback.
        val svga= micHeadwearSvgaViews[position]
        setHeadwearSvgaVisible(position,true)
        record!!.vggstate = 1
        svga.callback = VggStateCallback(record)
        val parser = SVGAParser(context)
        try {
            parser.decodeFromURL(URL(vggUrl), VggParseCallback(record, svga))
        } catch (e: Exception) {
            record.vggstate = 3
            e.printStackTrace()
        }
    }

    /**
     * 播放表情动画
     */
    private fun playFaceAnimation(
        position: Int,
        faceInfo: FaceReceiveInfo?,
        attachment : RoomMatchAttachment?
    ) {
        // A seat without a face view ignores the event. A face message takes precedence if both
        // arguments are given.
        micFaceImageViews[position]?.let { imageView ->
            imageView.visibility = View.VISIBLE

            if (faceInfo != null) {
                // 表情消息处理
                val drawable = FaceDrawableFactory.createFaceDrawable(
                    faceInfo,
                    imageView.context,
                    imageView.width,
                    imageView.height
                )
                imageView.setImageDrawable(drawable)
                // One-shot is set before start(), so the animation plays once and stops on its
                // last frame until clearFaceViews removes it.
                drawable.isOneShot = true
                drawable.start()
            }else if (attachment != null) {
                // 动效消息处理
                val drawable = FaceDrawableFactory.createNumberDrawable(
                    attachment.numArr,
                    imageView.context,
                    imageView.width,
                    imageView.height,
                    attachment.isShowd,
                    if (attachment.isShowd) 2000 else 1000
                )
                imageView.setImageDrawable(drawable)
                drawable.isOneShot = true
                drawable.start()
            }
        }
    }

    /**
     * 显示麦位波纹动画
     */
    fun showWave(position: Int) {
        // No position check here; a key without a view does nothing. Use resetWaveViews or
        // resetMicSlot to stop the ripple.
        micWaveViews[position]?.apply {
            visibility = View.VISIBLE
            start()
        }
    }

    /**
     * 设置魅力值
     */
    fun setCharm(micPosition: Int, charm: Int) {
        // Updates only the charm text and makes it visible, without rebinding the seat.
        if (isValidPosition(micPosition)) {
            setCharmText(micPosition, formatCharm(charm))
        }
    }

    /**
     * 更新麦位点像素点
     */
    fun updateMicPoints() {
        // Records the window coordinates of each point view by seat index and publishes the map to
        // AvRoomDataManager. If it runs before layout, the points come back as 0,0. After
        // release(), size() is 0 and an empty map is published.
        val pointMap = SparseArray<Point>()
        for (index in 0 until micLocatedPointViews.size()) {
            val view = micLocatedPointViews[index]
            val location = IntArray(2)
            // A missing point view throws here.
            view!!.getLocationInWindow(location)
            val nPoint = Point(location[0], location[1])
            pointMap.put(index, nPoint)
        }
        AvRoomDataManager.get().mMicPointMap = pointMap
    }

    override fun onClick(v: View) {
    }

    /**
     * Returning true tells Android the long press was consumed.
     */
    override fun onLongClick(v: View): Boolean {
        return true
    }


    /**
     * vgg 动画播放状态回调
     */
    class VggStateCallback(private val record: RoomMicRecord) : SVGACallback {
        /**
         * Both this callback and onPause() set state 3, which lets the next bind with the same URL start
         * the animation again.
         */
        override fun onFinished() {
            record.vggstate = 3
        }

        override fun onPause() {
            record.vggstate = 3
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onRepeat() {
        }
    }

    /**
     * vgg 文件解析回调
     */
    class VggParseCallback(private val record: RoomMicRecord, private val view: SVGAImageView) : SVGAParser.ParseCallback{
        /**
         * Captures the URL the record held when decoding began, so results for a URL that has
         * since been replaced are dropped.
         */
        private val parseUrl = record.vggUrl

        override fun onError() { // 文件解析失败
            // If the member switched to another URL, the newer decode owns the state, so this
            // error is ignored.
            if (record.vggUrl != parseUrl) return
            record.vggstate=3
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (record.vggUrl != parseUrl) return
            // State 2 marks a decoded, playing file. Because bindMic matches no branch for state
            // 2, later binds with the same URL do not restart it.
            record.vggstate=2
            record.videoEntity=videoItem
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            // The loop count is set to 999999, so the animation keeps repeating; when it ends or
            // is paused, VggStateCallback sets state 3.
            view.loops = 999999
            view.startAnimation()
        }

    }

}
