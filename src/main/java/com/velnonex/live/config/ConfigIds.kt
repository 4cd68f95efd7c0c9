/*
 * Exposes app-wide values through a companion object whose getters read live state on every
 * access: the logged-in uid comes from the auth core, and backend config entries come from the
 * versions core, which fall back to 0 when no config data is loaded.
 */
package com.velnonex.live.config

import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore
import com.zalbevia.user.VersionsCore

/**
 * 关于app后台的configid，统一在这人处理
 *
 */
class ConfigIds {

    companion object ConfigReader {
        /**
         * 当前登录用户的uid
         */
        val currentUserId: Long
            get() = CoreManager.getCore(IAuthCore::class.java).currentUid

        /**
         * 官方房间号
         */
        val officialRoomId: Long
            get() {
                val configId = "officialRoomId"
                val config = CoreManager.getCore(VersionsCore::class.java).configData
                // A null configData gives 0 instead of throwing, so callers see 0 until config has
                // loaded.
                return config?.getLong(configId) ?: 0L
            }

        /**
         * 配置中 vip121MsgUid 的值
         */
        val vip121MsgUid: Long
            get() {
                val configId = "vip121MsgUid"
                val config = CoreManager.getCore(VersionsCore::class.java).configData
                return config?.getLong(configId) ?: 0L
            }
    }
}
