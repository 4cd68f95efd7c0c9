/*
 * Declares the Retrofit endpoints for room, user, decoration, couple, mic, country and PK
 * features. Each returns an RxJava Single that yields one parsed result. Query parameters come in
 * as string maps, and many calls also take a header map added per request. Retrofit generates the
 * implementation, and RetrofitManager caches one instance per interface.
 */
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

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LiveApi {
    /**
     * 获取房间信息
     */
    @GET("/room/get")
    fun getRoom(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<RoomInfo>>


    /**
     * 用户信息
     */
    @GET("/user/propertyAll")
    fun getPropertyAll(@QueryMap params: Map<String, String>): Single<ServiceResult<PropertyAllBean>>

    /**
     * No leading slash here. Retrofit resolves this path against the base URL's full path, while a
     * path starting with "/" replaces that path and keeps only the host. The two forms therefore
     * reach different URLs whenever the base URL has a path segment.
     */
    @POST("user/saveOnLineStatus")
    fun saveOnlineStatus(@QueryMap params: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * 房间内所有活动
     */
    @POST("activity/queryRoomAll")
    fun getAllRoomDoings(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<RoomAllDoingsBean>>

    /**
     * The /approach calls are POSTs that send their parameters only in the URL query string, so
     * Retrofit sends an empty request body.
     */
    @POST("/approach/purse")
    fun getPurseInfo(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<ValidityInfoBen>>

    @POST("/approach/list")
    fun getApproachList(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<List<ApproachBean>>>

    /**
     * With Any as the data type, Gson builds maps, lists, strings, booleans or Doubles for
     * whatever the data field holds, so a numeric value arrives as a Double.
     */
    @POST("/approach/use")
    fun useApproach(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>

    @POST("/approach/give")
    fun giveApproach(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>

    /**
     * 头饰
     */
    /**
     * 使用头饰
     */
    @POST("/headwear/use")
    fun useHeadwear(
        @QueryMap params: Map<String, String>
    ): Single<ServiceResult<Any>>

    /**
     * 当前房间贡献榜单1
     */
    @GET("/roomctrb/queryByType")
    fun getRoomConsumeByType(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<List<RoomConsumeInfo>>>

    /**
     * 聊天框装扮选择框
     */

    @GET("/room/bg/list")
    fun getRoomBgList(@QueryMap params: Map<String, String>): Single<ServiceResult<List<ChatSelectBgBean>>>

    /**
     * Same parameter shape as getRoomBgList but a different path; both parse into ChatSelectBgBean
     * lists.
     */
    @GET("/room/bg/applyList")
    fun getRoomBgApplyList(@QueryMap params: Map<String, String>): Single<ServiceResult<List<ChatSelectBgBean>>>

    @POST("/room/bg/apply")
    fun applyRoomBg(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>

    /**
     * Relative path. The data is typed String; Gson's string adapter also accepts a JSON number or
     * boolean there, but a JSON object fails to parse.
     */
    @POST("room/bg/applyGoldNum")
    fun applyBgGold(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<String>>

    /**
     * cp
     */
    @POST("/couple/findAllCouple")
    fun findAllCouples(@QueryMap params: Map<String, String>): Single<ServiceResult<List<CPInfoBeanReq>>>

    /**
     * Takes only the query map and sends no per-request headers.
     */
    @POST("/couple/liftCouple")
    fun liftCouple(@QueryMap params: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * 保存足记
     */
    @GET("/footprintRoom/save")
    fun saveFootprint(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>

    // 麦位设置
    @POST("/room/mic/lockpos")
    fun lockMicPosition(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>

    @POST("/room/mic/lockmic")
    fun lockMic(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<Any>>


    /**
     * 进入房间
     */
    @POST("userroom/in")
    fun enterRoom(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * Versioned path that parses into the same RoomInfo type as getRoom.
     */
    @GET("/userroom/v2/get")
    fun getUserRoom(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<RoomInfo>>

    // 更新房间信息
    @POST("/room/update")
    fun updateRoom(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<ServiceResult<RoomInfo>>

    /**
     * Relative path like saveOnlineStatus, so it resolves under the base URL's path.
     */
    @POST("room/hotRecommend")
    fun getHotRecommend(@QueryMap map: Map<String, String>): Single<ServiceResult<HomeInfo>>

    /**
     * This is the only endpoint here whose result is IMReportResult rather than ServiceResult, so
     * its outcome is read through that type.
     */
    @POST("/imroom/v1/fetchRoomManagers")
    fun fetchRoomManagers(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Single<IMReportResult<List<IMChatRoomMember>>>


    /**
     * pkares相关接口
     */

    /**
     * pk中列表
     */
    @POST("/room/pk/pkHall")
    fun getPkHall(@QueryMap params: Map<String, String>): Single<ServiceResult<RoomPkListBean>>

    /**
     * 开启pk
     */
    @POST("/room/pk/create")
    fun createPk(@QueryMap params: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * pk投降
     */
    @POST("/room/pk/surrender")
    fun surrenderPk(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * Cancel and surrender both take the header map, unlike createPk.
     */
    @POST("/room/pk/cancel")
    fun cancelPk(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * 领取pkares胜场奖励
     */
    @POST("/room/pk/recive")
    fun receivePkReward(@QueryMap params: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * 查询pkares胜场信息
     */
    @POST("/room/pk/roomPkWinList")
    fun getPkWinList(@QueryMap params: Map<String, String>): Single<ServiceResult<List<RoomPkWinBean>>>

    /**
     * 获取HKYS token
     */
    @POST("/room/getHKYSToken")
    fun getHkysToken(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<ServiceResult<Any>>

    /**
     * Relative path; the data parses into a plain UserInfo list.
     */
    @POST("user/supporter")
    fun getSupporters(@QueryMap params: Map<String, String>): Single<ServiceResult<List<UserInfo>>>

    @GET("/country/list")
    fun getCountryList(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<ServiceResult<List<CountryBean>>>
}
