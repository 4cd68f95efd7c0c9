/*
 * Turns user-module UserInfo objects into Serializable UserInfoBean objects, copying fields one to
 * one except that two levels are narrowed to bytes and the gold amount becomes formatted text.
 */
package com.velnonex.live.data.bean

import com.vellador.xxm.utils.NumberFormatter
import com.zalbevia.user.bean.UserInfo
import java.io.Serializable

class UserInfoBean : Serializable {
  var uid: Long? = null
  var nick: String? = null
  var avatar: String? = null
  var countryCode: String? = null
  var defUser: Byte = 0
  var memberLevel: Byte = 0
  // 经验等级
  var monkeyLevel = 0
  // 魅力等级
  var charmLevel = 0
  var gender = 0
  var goldNum: String? = null
  var onlineStatus = 0
  var roomId: Long? = null
  var medalImgStr: String? = null

  companion object {
    /**
     * Keeps input order and size, and an empty list gives an empty result; roomId is not copied
     * and stays null.
     */
    fun toBeanList(list: List<UserInfo>): List<UserInfoBean> {
      val result = ArrayList<UserInfoBean>(list.size)
      for (userInfo in list) {
        val bean = UserInfoBean()
        bean.uid = userInfo.uid
        bean.nick = userInfo.nick
        bean.avatar = userInfo.avatar
        bean.countryCode = userInfo.countryCode
        // toByte keeps only the low 8 bits, so 300 would become 44.
        bean.defUser = userInfo.defUser.toByte()
        bean.memberLevel = userInfo.memberLevel.toByte()
        bean.monkeyLevel = userInfo.experLevel // 经验等级
        bean.charmLevel = userInfo.charmLevel // 魅力等级
        bean.gender = userInfo.gender
        bean.goldNum = NumberFormatter.formatCompact(userInfo.goldNum)
        bean.onlineStatus = userInfo.onlineStatus
        bean.medalImgStr = userInfo.medalImgStr
        result.add(bean)
      }
      // Returns a read-only copy rather than the working ArrayList.
      return result.toList()
    }
  }
}
