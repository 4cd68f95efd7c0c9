package com.velnonex.live.ui.widget.livefloatflag

import com.blankj.utilcode.util.ThreadUtils
import java.util.LinkedList

/**
 * Queue of the gift flags GiftFloatFlagGroupView shows: at most [MAX_SHOWN] flags stand at once,
 * each under its key; a gift whose key already stands is released at once (the view adds to its
 * count), others wait until a flag is removed.
 */
object GiftFloatFlagManager {

    private const val MAX_SHOWN = 3

    interface GiftFloatListener {
        fun onGiftShow(info: GiftFloatInfo)
    }

    private val waiting = LinkedList<GiftFloatInfo>()
    private val shown = LinkedHashMap<String, Any>()
    private var listener: GiftFloatListener? = null

    fun setListener(listener: GiftFloatListener?) {
        this.listener = listener
        next()
    }

    @Synchronized
    fun enqueue(info: GiftFloatInfo) {
        waiting.add(info)
        next()
    }

    @Synchronized
    fun registerView(key: String, view: Any) {
        shown[key] = view
    }

    @Synchronized
    fun removeView(key: String) {
        shown.remove(key)
        next()
    }

    @Synchronized
    fun reset() {
        waiting.clear()
        shown.clear()
    }

    @Synchronized
    fun release() {
        reset()
        listener = null
    }

    fun debugInfo(): String = "waiting=${waiting.size}, shown=${shown.keys}"

    @Synchronized
    private fun next() {
        val l = listener ?: return
        val it = waiting.iterator()
        while (it.hasNext()) {
            val info = it.next()
            val key = info.key ?: ""
            if (shown.containsKey(key) || shown.size < MAX_SHOWN) {
                it.remove()
                shown[key] = info
                ThreadUtils.runOnUiThread { l.onGiftShow(info) }
            }
        }
    }
}
