/*
 * A RelativeLayout that inflates the mic-seat layout and hands all per-seat drawing to a
 * MicroViewHolderV2 created during construction. While attached to a window it registers itself
 * with CoreManager, where the two @CoreClient-annotated face handlers are declared. It also
 * subscribes to the socket chat-room event stream and routes speaking-level and mic-position
 * events through dispatchRoomEvent. Charm data flows from a RoomCharmAttachment into the shared
 * AvRoomDataManager singleton (a timestamp plus a per-account charm map) and then to seats one by
 * one through updateMicCharm, or to all seats at once through refreshHolder when no charm
 * timestamp had been stored yet. After release() the two refresh methods return early, while charm
 * and face updates still reach the holder.
 */
package com.velnonex.live.ui.widget.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.netease.nim.uikit.common.util.log.LogUtil
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreClient
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.bean.RoomCharmInfo
import com.zalbevia.bean.RoomQueueInfo
import com.zalbevia.im.custom.bean.RoomCharmAttachment
import com.zalbevia.im.custom.bean.RoomMatchAttachment
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RoomEvent
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.face.FaceReceiveInfo
import com.zalbevia.room.face.IFaceCoreClient
import io.reactivex.disposables.Disposable

class MicroViewV2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : RelativeLayout(context, attr, defStyleAttr) {

    /**
     * Set in init before any other member can run, so every method below may use it without a
     * check.
     */
    private lateinit var microViewHolder: MicroViewHolderV2
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var chatRoomEventDisposable: Disposable? = null
    private lateinit var context: Context
    /**
     * Set only by release(); refreshHolder and refreshMicPosition test it and do nothing once it
     * is true.
     */
    private var released: Boolean = false

    init {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        this.released = false
        RelativeLayout.inflate(this.context, R.layout.layout_micro_view_v2, this)
        microViewHolder = MicroViewHolderV2(context,this)
        // Deferred with post, so updateMicPoints runs after construction has returned rather than
        // while the inflated layout is still being built.
        this.post {
            microViewHolder.updateMicPoints()
        }
    }

    /**
     * Only logs the seat and level; no seat view is changed for this event.
     */
    private fun onCurrentSpeakUpdate(position: Int, currentMicStreamLevel: Float) {
        LogUtil.d("onCurrentSpeakUpdate", "currentMicPosition = $position currentMicStreamLevel = $currentMicStreamLevel")
    }

    /**
     * Null events and event code 0 are dropped; code 30 goes to onCurrentSpeakUpdate, code 13 goes
     * to updateMicPositions, and any other code is ignored.
     */
    private fun dispatchRoomEvent(event: RoomEvent?) {
        if (event == null || event.event == 0) {
            return
        }
        when (event.event) {
            30 ->
                this.onCurrentSpeakUpdate(event.currentMicPosition, event.currentMicStreamLevel)
            13 -> {
                updateMicPositions(event.micPositionList)
            }
            else -> {
            }
        }
    }

    /**
     * 将麦的位置转换成麦的下标
     *
     * @param micPositionList
     */
    private fun updateMicPositions(micPositionList: List<Int>) {
        // Only entries below 10 produce a wave; for example [0, 3, 12] calls showWave for 0 and 3
        // and skips 12.
        val statuesList = micPositionList
        val count = statuesList.size
        for (i in 0 until count) {
            val frame: Int = statuesList[i]
            if (frame < 10) {
                microViewHolder.showWave(toMicPosition(frame))
            }
        }
    }
    /**
     * Returns its input unchanged, so each list entry is passed straight to showWave as the seat
     * index.
     */
    private fun toMicPosition(position: Int): Int {
        return position
    }



    /**
     * 刷新麦序列表
     */
    fun refreshMicroItems() {
        // The flag is read before the loop. When no charm timestamp has been stored (0), every
        // seat is still given 0 and then the whole holder is redrawn once at the end.
        var needRefreshLocal = false
        if (AvRoomDataManager.get().charmTimestamps == 0L) {
            needRefreshLocal = true
        }
        var i = 0
        // The map is walked by index with size()/valueAt(i), so i is only an iteration counter;
        // the seat number is read from mRoomMicInfo.position.
        val size: Int = AvRoomDataManager.get().mMicQueueMemberMap.size()
        while (i < size) {
            val roomQueueInfo: RoomQueueInfo? = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i)
            if (roomQueueInfo != null) {
                if (roomQueueInfo.mChatRoomMember != null) {
                    if (roomQueueInfo.mChatRoomMember.account != null) {
                        // Every seat with a non-null account is passed 0 here, whatever charm data
                        // is stored for that account.
                        updateMicCharm(roomQueueInfo.mRoomMicInfo.position, 0)
                    }
                }
            }
            i++
        }
        if (needRefreshLocal) {
            refreshHolder()
        }
    }


    /**
     * 刷新麦序列表
     */
    fun refreshHolder() {
        if (released) {
            return
        }
        microViewHolder.notifyAllMics()
    }

    /**
     * 刷新指定麦位
     */
    fun refreshMicPosition(micPosition: Int) {
        if (released) {
            return
        }
        LogUtil.d("MicroViewV2",": micPosition=$micPosition")
        // Redraws only the given seat, unlike refreshHolder, which notifies all seats.
        microViewHolder.notifyMicChanged(micPosition)
    }

    /**
     * 完成资源释放
     */
    fun release() {
        // The flag is set before the holder is released, so any later refresh call returns early.
        // The event subscription is disposed separately in onDetachedFromWindow.
        released = true
        microViewHolder.release()
    }


    /**
     * 更新指定麦上的魅力值
     */
    fun updateMicCharm(position: Int, charmTimestamps: Int) {
        // Not gated by released; the value goes to the holder as given.
        microViewHolder.setCharm(position, charmTimestamps)
    }


    /**
     * 更新魅力值信息
     *
     * @param roomCharmAttachment
     */
    fun updateCharmData(roomCharmAttachment: RoomCharmAttachment?) {
        // Applies the attachment only when it is non-null, its latestCharm is non-empty and its
        // timestamps value is strictly newer than the stored one. For example, with 100 stored, an
        // attachment at 100 is ignored and one at 150 is applied and stores 150.
        LogUtil.d("MicroViewV2","updateCharmData roomCharmAttachment = $roomCharmAttachment")
        if (roomCharmAttachment != null) {
            if (AvRoomDataManager.get().mMicQueueMemberMap != null) {
                if (roomCharmAttachment.latestCharm != null) {
                    if (!roomCharmAttachment.latestCharm.isEmpty() && roomCharmAttachment.timestamps > AvRoomDataManager.get().charmTimestamps) {
                        var needRefreshLocal = false
                        // Must be computed before setCharmTimestamps overwrites the stored value;
                        // afterwards the stored value is already greater than 0, so the first-time
                        // case could never be detected.
                        if (AvRoomDataManager.get().charmTimestamps == 0L) {
                            needRefreshLocal = true
                        }
                        AvRoomDataManager.get().setCharmTimestamps(roomCharmAttachment.timestamps)
                        val size: Int = AvRoomDataManager.get().mMicQueueMemberMap.size()
                        for (i in 0 until size) {
                            val roomQueueInfo: RoomQueueInfo? = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i)
                            if (roomQueueInfo != null) {
                                if (roomQueueInfo.mChatRoomMember != null) {
                                    if (roomQueueInfo.mChatRoomMember.account != null) {
                                        // Accounts missing from latestCharm keep their previous
                                        // entry in the shared charm map and their seat is not
                                        // updated.
                                        val roomCharmInfo: RoomCharmInfo? = roomCharmAttachment.latestCharm[roomQueueInfo.mChatRoomMember.account]
                                        if (roomCharmInfo != null) {
                                            AvRoomDataManager.get().getmMicCharmInfo()[roomQueueInfo.mChatRoomMember.account] = roomCharmInfo
                                        }
                                        // On the first-time path, per-seat updates are skipped
                                        // because refreshHolder below redraws every seat from the
                                        // map just filled.
                                        if (!needRefreshLocal) {
                                            if (roomCharmInfo != null) {
                                                updateMicCharm(roomQueueInfo.mRoomMicInfo.position, roomCharmInfo.value)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (needRefreshLocal) {
                            refreshHolder()
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CoreManager.addClient(this)
        // Events are delivered through dispatchRoomEvent for as long as the view stays attached.
        chatRoomEventDisposable = SocketHandleMsgManager.get().chatRoomEventObservable.subscribe { dispatchRoomEvent(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreManager.removeClient(this)
        // Disposing here and clearing the field keeps a detached view from receiving room events;
        // a later attach subscribes again.
        chatRoomEventDisposable?.dispose()
        chatRoomEventDisposable = null
    }

    @CoreClient(coreClientClass = IFaceCoreClient::class)
    fun onReceiveFace(faceReceiveInfoList: List<FaceReceiveInfo?>?) {
        LogUtil.d("MicroViewV2", "onReceiveMatchFace: faceReceiveInfoList=$faceReceiveInfoList")
        // Null entries are removed before the list reaches the holder; a null list is passed on as
        // null.
        microViewHolder.onFaceReceived(faceReceiveInfoList?.filterNotNull())
    }

    // 对战聊天区动效
    @CoreClient(coreClientClass = IFaceCoreClient::class)
    fun onReceiveMatchFace(faceAttachment: RoomMatchAttachment?) {
        LogUtil.d("MicroViewV2", "onReceiveMatchFace: faceAttachment=$faceAttachment")
        microViewHolder.onMatchAttachment(faceAttachment)
    }


    /**
     * setHasCharm is true for any state above 1, so 0 and 1 give false and 2 and 3 give true. Only
     * for state 3, seats whose account already has a charm entry get it replaced with value 0 and
     * no hat. Every seat with an account is then redrawn, unless the view has been released.
     */
    fun updateCharmSwitch(charmState: Int) {
        AvRoomDataManager.get().setHasCharm(charmState > 1)
        LogUtil.d("MicroViewV2",":updateCharmSwitch= $charmState")
        val size: Int = AvRoomDataManager.get().mMicQueueMemberMap.size()
        for (i in 0 until size) {
            val roomQueueInfo: RoomQueueInfo? = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i)
            if (roomQueueInfo != null) {
                if (roomQueueInfo.mChatRoomMember != null) {
                    if (roomQueueInfo.mChatRoomMember.account != null) {
                        if (AvRoomDataManager.get().getmMicCharmInfo().get(roomQueueInfo.mChatRoomMember.account) != null && charmState == 3) {
                            val roomCharmInfo = RoomCharmInfo()
                            roomCharmInfo.setWithHat(false)
                            roomCharmInfo.value = 0
                            AvRoomDataManager.get().getmMicCharmInfo().put(roomQueueInfo.mChatRoomMember.account, roomCharmInfo)
                        }
                        refreshMicPosition(roomQueueInfo.mRoomMicInfo.position)
                    }
                }
            }
        }
    }

    fun setOnMicroItemClickListener(onMicroItemClickListener: MicroItemClickListener) {
        // The listener is stored by the holder, which raises the click callbacks for each seat.
        microViewHolder.setListener(onMicroItemClickListener)
    }
}
