/*
 * Compares a user id with the uid the auth core reports as currently logged in.
 */
package com.velnonex.live.activity

import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore

// 判断是否为当前登录账号
object LoginUserChecker {
    fun isCurrentUser(uid: Long): Boolean {
        return uid == CoreManager.getCore(IAuthCore::class.java).currentUid
    }
}
