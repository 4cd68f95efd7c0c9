/*
 * Builds form parameters for buying a VIP membership and for fetching a member level's benefit
 * details, then posts them through the inherited sendPost. Results reach the caller only through
 * the supplied ResponseCallback, never as a return value. Both methods are suspend functions that
 * switch to Dispatchers.IO before building and sending each request.
 */
package com.velnonex.live.v2.business.repository.networkapi

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.velnonex.live.data.bean.member.MemberBean
import com.velnonex.live.data.bean.member.ValidityInfoBen
import com.velnonex.live.network.base.BaseHttpApi
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenMemberRepository : BaseHttpApi() {

    /**
     * The purchase request sends paychannel under the key "type" and vipid under "memberId".
     */
    suspend fun buyVip(vipid: String, paychannel: String, netCallBack: OkHttpManager.ResponseCallback<ServiceResult<ValidityInfoBen>>) {
        withContext(Dispatchers.IO) {

            val map: MutableMap<String, String> = HashMap(15)
            map["type"] = paychannel
            map["memberId"] = vipid
            sendPost(UriProvider.buyMember(), map, netCallBack)
        }
    }


    suspend fun fetchMemberDesc(
        vipLevel: VipLevelEnum,
        netCallBack: OkHttpManager.ResponseCallback<ServiceResult<MemberBean>>
    ) {
        withContext(Dispatchers.IO) {

            val map: MutableMap<String, String> = HashMap(14)
            // The enum's memberLevel is turned into a string because the form map holds only
            // strings.
            map["memberLevel"] = vipLevel.memberLevel.toString()

            sendPost(UriProvider.fetchUserMemberEquityDetails(), map, netCallBack)
        }
    }
}
