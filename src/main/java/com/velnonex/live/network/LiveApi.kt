package com.velnonex.live.network

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.im.IMReportResult
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.home.HomeInfo
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.queue.bean.RoomConsumeInfo
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.data.bean.ApproachBean
import com.velnonex.live.data.bean.CPInfoBeanReq
import com.velnonex.live.data.bean.CountryBean
import com.velnonex.live.data.bean.me.PropertyAllBean
import com.velnonex.live.data.bean.member.ValidityInfoBen
import com.velnonex.live.data.bean.room.RoomAllDoingsBean
import com.velnonex.live.data.bean.room.RoomPkListBean
import com.velnonex.live.data.bean.room.RoomPkWinBean

import io.reactivex.t

import retrofit2.y.f_2
import retrofit2.y.j
import retrofit2.y.o
import retrofit2.y.u

/**
 * Every call takes its parameters as a string-to-string map. Calls with a second map also send
 * per-call headers, and callers build both maps.
 */
interface LiveApi {
    /**
     * 获取房间信息
     */
    @f_2("/room/get")
    fun getRoom(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<RoomInfo>>


    /**
     * 用户信息
     */
    @f_2("/user/propertyAll")
    fun getPropertyAll(@u params: Map<String, String>): t<ServiceResult<PropertyAllBean>>

    /**
     * This path has no leading '/', unlike most here. Relative and absolute paths can join a base
     * URL with a path differently, so check the server route before adding or removing the slash.
     */
    @o("user/saveOnLineStatus")
    fun saveOnlineStatus(@u params: Map<String, String>): t<ServiceResult<Any>>

    /**
     * 房间内所有活动
     */
    @o("activity/queryRoomAll")
    fun getAllRoomDoings(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<RoomAllDoingsBean>>

    /**
     * The payload type is ValidityInfoBen. Keep that spelling, since the name is used as it stands
     * elsewhere.
     */
    @o("/approach/purse")
    fun getPurseInfo(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<ValidityInfoBen>>

    @o("/approach/list")
    fun getApproachList(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<List<ApproachBean>>>

    @o("/approach/use")
    fun useApproach(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>

    @o("/approach/give")
    fun giveApproach(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>

    /**
     * 头饰
     */
    /**
     * 使用头饰
     */
    @o("/headwear/use")
    fun useHeadwear(
        @u params: Map<String, String>
    ): t<ServiceResult<Any>>

    /**
     * 当前房间贡献榜单1
     */
    @f_2("/roomctrb/queryByType")
    fun getRoomConsumeByType(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<List<RoomConsumeInfo>>>

    /**
     * 聊天框装扮选择框
     */

    @f_2("/room/bg/list")
    fun getRoomBgList(@u params: Map<String, String>): t<ServiceResult<List<ChatSelectBgBean>>>

    /**
     * Takes no header map, unlike getRoomBgList's siblings apply and applyGoldNum.
     */
    @f_2("/room/bg/applyList")
    fun getRoomBgApplyList(@u params: Map<String, String>): t<ServiceResult<List<ChatSelectBgBean>>>

    @o("/room/bg/apply")
    fun applyRoomBg(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>

    /**
     * The payload is a plain String rather than a bean, so callers parse or show it as text.
     */
    @o("room/bg/applyGoldNum")
    fun applyBgGold(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<String>>

    /**
     * cp
     */
    @o("/couple/findAllCouple")
    fun findAllCouples(@u params: Map<String, String>): t<ServiceResult<List<CPInfoBeanReq>>>

    /**
     * Takes only a parameter map. Any identity the server needs must travel inside params.
     */
    @o("/couple/liftCouple")
    fun liftCouple(@u params: Map<String, String>): t<ServiceResult<Any>>

    /**
     * 保存足记
     */
    @f_2("/footprintRoom/save")
    fun saveFootprint(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>

    // 麦位设置
    @o("/room/mic/lockpos")
    fun lockMicPosition(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>

    /**
     * Shares the lockpos prefix but is a separate route. Keep the two apart when editing.
     */
    @o("/room/mic/lockmic")
    fun lockMic(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<Any>>


    /**
     * 进入房间
     */
    @o("userroom/in")
    fun enterRoom(@u params: Map<String, String>, @j headers: Map<String, String>): t<ServiceResult<Any>>

    /**
     * Uses the v2 route and returns the same RoomInfo type as getRoom.
     */
    @f_2("/userroom/v2/get")
    fun getUserRoom(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<RoomInfo>>

    // 更新房间信息
    @o("/room/update")
    fun updateRoom(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<ServiceResult<RoomInfo>>

    /**
     * No leading '/' here, like saveOnlineStatus. The map parameter is named map, not params.
     */
    @o("room/hotRecommend")
    fun getHotRecommend(@u map: Map<String, String>): t<ServiceResult<HomeInfo>>

    /**
     * Wrapped in IMReportResult instead of ServiceResult, so success and error checks differ from
     * the other calls.
     */
    @o("/imroom/v1/fetchRoomManagers")
    fun fetchRoomManagers(
        @u params: Map<String, String>,
        @j headers: Map<String, String>
    ): t<IMReportResult<List<IMChatRoomMember>>>


    /**
     * pkares相关接口
     */

    /**
     * pk中列表
     */
    @o("/room/pk/pkHall")
    fun getPkHall(@u params: Map<String, String>): t<ServiceResult<RoomPkListBean>>

    /**
     * 开启pk
     */
    @o("/room/pk/create")
    fun createPk(@u params: Map<String, String>): t<ServiceResult<Any>>

    /**
     * pk投降
     */
    @o("/room/pk/surrender")
    fun surrenderPk(@u params: Map<String, String>, @j headers: Map<String, String>): t<ServiceResult<Any>>

    /**
     * Like surrenderPk, this sends headers. createPk and receivePkReward do not.
     */
    @o("/room/pk/cancel")
    fun cancelPk(@u params: Map<String, String>, @j headers: Map<String, String>): t<ServiceResult<Any>>

    /**
     * 领取pkares胜场奖励
     */
    @o("/room/pk/recive")
    fun receivePkReward(@u params: Map<String, String>): t<ServiceResult<Any>>

    /**
     * 查询pkares胜场信息
     */
    @o("/room/pk/roomPkWinList")
    fun getPkWinList(@u params: Map<String, String>): t<ServiceResult<List<RoomPkWinBean>>>

    /**
     * 获取HKYS token
     */
    @o("/room/getHKYSToken")
    fun getHkysToken(@u params: Map<String, String>, @j headers: Map<String, String>): t<ServiceResult<Any>>

    /**
     * Another path without a leading '/'. It returns a list of UserInfo.
     */
    @o("user/supporter")
    fun getSupporters(@u params: Map<String, String>): t<ServiceResult<List<UserInfo>>>

    /**
     * The only call here that returns CountryBean entries.
     */
    @f_2("/country/list")
    fun getCountryList(@u params: Map<String, String>, @j headers: Map<String, String>): t<ServiceResult<List<CountryBean>>>
}
