/*
 * Gathers the app's screen jumps in one object so that callers open each page through a single
 * method. Most methods either build an explicit Intent on the given context or delegate to the
 * target activity's own start helper, and they pass arguments as Intent extras. The two room
 * entries first post a RoomId event on the default EventBus and then open the room activity. The
 * chat entry hands off to the NIM UI kit's P2P session.
 */
package com.velnonex.live.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vellador.xxm.room.avroom.event.IReportEvent
import com.vellador.xxm.ui.find.activity.InviteAwardActivity
import com.vellador.xxm.ui.home.room.RoomId
import com.vellador.xxm.ui.me.guild.activity.AnchorApplyActivity
import com.vellador.xxm.ui.me.guild.activity.SearchGuildListActivity
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity
import com.vellador.xxm.ui.me.visitors.activity.VisitorsActivity
import com.vellador.xxm.ui.message.activity.BaseHomeMsgListActivity
import com.netease.nim.uikit.NimUIKit
import com.velnonex.live.ui.page.footprint.FootprintActivity
import com.velnonex.live.ui.page.me.support.SupportActivity
import com.velnonex.live.ui.page.report.ReportActivity
import com.velnonex.live.ui.page.room.main.RoomMainActivity
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgActivity
import com.velnonex.live.utils.LogUtils
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity
import com.velnonex.live.v2.business.ui.minepage.setting.feedback.FeedbackActivity
import org.greenrobot.eventbus.EventBus

object Navigator {

    /**
     * 跳转到主播申请界面
     */
    fun openAnchorApply(context: Context, applyStatus: Int) {
        context.startActivity(Intent(context, AnchorApplyActivity::class.java).apply {
            // The extra key applyStatus has to match the key the apply activity reads.
            putExtra("applyStatus", applyStatus)
        })
    }

    /**
     * 跳转到关注界面
     */
    fun openFollowList(context: Activity) {
        // The follow and fans lists share one activity and are told apart only by the tag string
        // passed here.
        BaseHomeMsgListActivity.start(context, "follow")
    }

    /**
     * 跳转到粉丝界面
     */
    fun openFansList(context: Activity) {
        BaseHomeMsgListActivity.start(context, "fans")
    }

    /**
     * 跳转到意见反馈界面
     */
    fun openFeedback(context: Context) {
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }

    /**
     * 跳转到足迹界面
     */
    fun openFootprint(context: Context) {
        context.startActivity(Intent(context, FootprintActivity::class.java))
    }

    /**
     * 跳转到邀请有奖界面
     */
    fun openInviteAward(context: Context) {
        InviteAwardActivity.start(context)
    }


    /**
     * Forwards the reported user's id and an optional report event to the report activity.
     */
    fun openReport(context: Context, otherUid: String, event: IReportEvent?) {
        ReportActivity.start(context, otherUid, event)
    }

    /**
     * 跳转到指定房间
     */
    fun openRoom(context: Context, roomId: Long, extra: String?) {
        // The room id is logged and then posted on the default EventBus before the room activity
        // is started.
        LogUtils.log("房间ID", roomId)
        val event = RoomId(roomId)
        EventBus.getDefault().post(event)

        RoomMainActivity.start(context, roomId)
    }
    /**
     * 跳转到指定房间
     */
    fun openRoomWithPosition(context: Context, roomId: Long, extra: String?, position: Int) {
        LogUtils.log("房间ID", roomId)
        val event = RoomId(roomId)
        EventBus.getDefault().post(event)

        // Works the same as openRoom, except that position is passed to startWithType.
        RoomMainActivity.startWithType(context, roomId, position)
    }

    fun openSearchGuild(context: Context) {
        context.startActivity(Intent(context, SearchGuildListActivity::class.java))
    }

    fun openShop(context: Context) {
        ShopActivity.launch(context)
    }

    fun openSupport(context: Context, userId: Long) {
        SupportActivity.start(context, userId)
    }

    fun openVipMembership(context: Context, vipLevel: VipLevelEnum) {
        context.startActivity(Intent(context, OpenMemberActivity::class.java).apply {
            // The enum is passed as a Serializable extra under the key vipLevel.
            putExtra("vipLevel", vipLevel)
        })
    }

    fun openVisitors(context: Context) {
        context.startActivity(Intent(context, VisitorsActivity::class.java))
    }


    fun openRoomBackground(context: Context) {
        context.startActivity(Intent(context, RoomBgActivity::class.java))
    }


    fun openP2PChat(context: Context, contactId: String, uid: String) {
        // contactId and uid are passed unchanged to the NIM P2P session.
        NimUIKit.startP2PSession(context, contactId, uid)
    }
}
