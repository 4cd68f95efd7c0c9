/*
 * Keeps CacheTargetView holders in a singly linked free list capped at 50 entries, so holders can
 * be reused instead of allocated each time. obtain pops the head or builds a new instance, and
 * recycle pushes a holder back while there is room. releaseAll empties the list and clears each
 * holder's view. All three share the pool head and size under poolLock.
 */
package com.velnonex.live.activity.cache

import android.view.View
import com.pelridor.xchat_framework.util.util.LogUtil

class CacheTargetView {
    companion object {
        // 对象池头指针
        private var pool: CacheTargetView? = null
        private var poolSize = 0
        private val poolLock = Any()

        fun obtain(): CacheTargetView {
            LogUtil.logDebugChunked(
                "CacheTargetView",
                "obtain CacheTargetView, 当前 sPoolSize = $poolSize, sPoolObj = $pool"
            )
            // Pops the head and unlinks it, so the returned holder no longer keeps the rest of the
            // free list reachable.
            synchronized(poolLock) {
                pool?.let {
                    it.inUse = 1
                    pool = it.next
                    it.next = null
                    poolSize--
                    return it
                }
            }
            // Reached only when the pool was empty; the new instance starts with inUse 0 and no
            // view.
            return CacheTargetView()
        }

        @JvmStatic
        fun releaseAll() {
            LogUtil.logDebugChunked("CacheTargetView", "enter release 释放资源")
            synchronized(poolLock) {
                while (pool != null) {
                    LogUtil.logDebugChunked(
                        "CacheTargetView",
                        "do while 释放资源, ======当前 sPoolSize = $poolSize, sPoolObj = $pool======"
                    )
                    pool?.let {
                        it.inUse = 0
                        it.view = null
                        pool = it.next
                        it.next = null
                        poolSize--
                    }
                    LogUtil.logDebugChunked(
                        "CacheTargetView",
                        "do while 释放资源, ======之后 sPoolSize = $poolSize, sPoolObj = $pool======"
                    )
                }
            }
        }
    }

    var inUse = 0
    var view: View? = null
    var next: CacheTargetView? = null


    fun recycle() {
        LogUtil.logDebugChunked(
            "CacheTargetView",
            "recycle, 当前 sPoolSize = $poolSize, sPoolObj = $pool"
        )
        inUse = 1
        synchronized(poolLock) {
            // A pooled holder keeps its view until releaseAll clears it. Past 50 entries the
            // holder is not pooled, and its view and link are cleared so it holds nothing.
            if (poolSize < 50) {
                inUse = 0
                next = pool
                pool = this
                poolSize++
            } else {
                inUse = 0
                view = null
                next = null
            }
        }
    }
}
