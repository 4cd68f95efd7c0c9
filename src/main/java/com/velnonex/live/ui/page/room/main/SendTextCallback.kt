/*
 * Handles the server reply to a send-text request. On code 200 it reads the input text and checks
 * it against the sensitive-word pattern from VersionsCore. Matches are masked by a
 * language-dependent rule, then the result is sent over the socket and the input is cleared.
 */
package com.velnonex.live.ui.page.room.main

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.utils.SensitiveWordFilter
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.pelridor.xchat_framework.util.util.SafeJson
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.user.VersionsCore
import com.velnonex.live.utils.LogUtils

internal class SendTextCallback(private val fragment: RoomFragment) : OkHttpManager.ResponseCallback<SafeJson>() {
    override fun onResponse(response: SafeJson) {
        // A missing code reads as -1, so it counts as a failure and shows the server message.
        val code = response.getIntOrMinusOne("code")
        if (code != 200) {
            ToastUtils.showShort(response.getStringOrEmpty("message"))
        } else {
            val versionsCore = CoreManager.getCore(VersionsCore::class.java)
            val sensitiveWordData: String = versionsCore.getSensitiveWordData() //获取整个的敏感词汇组合
            val text: String = fragment.binding.messageInput.text.toString().trim() //当前输入的文本
            var filteredText: String? = null
            //基于整个敏感词汇组合，转换为独立的一个个关键字
            val matchList: Set<String> = SensitiveWordFilter.parseWords(
                sensitiveWordData.replace(".*(", "")
                    .replace(").*", "")
            )
            LogUtils.log("发送的文本消息contentText", text)
            if (!TextUtils.isEmpty(sensitiveWordData) && !TextUtils.isEmpty(text)) {
                // Kotlin's matches needs the whole text to match, so the pattern's own .* ends
                // decide whether a word anywhere in the text counts.
                val matches = sensitiveWordData.toRegex().matches(text)
                if (matches) {
                    //初始化敏感词库
                    SensitiveWordFilter.init(matchList)
                    if (LanguageUtils.getCurrentLanguage() == "ar") {
                        //阿拉伯语时按关键字集合替换
                        filteredText = SensitiveWordFilter.maskWords(text, "*", matchList)
                    } else {
                        //其他语言按固定规则替换
                        filteredText =
                            SensitiveWordFilter.replaceSensitive(text, "*", 2)
                    }
                }
            }
            // Still null when the pattern or text is empty or nothing matched, so the trimmed text
            // goes out unchanged.
            if (filteredText == null) {
                SocketActionManager.get().sendTextMsg(text)
            } else {
                SocketActionManager.get().sendTextMsg(filteredText)
            }
            fragment.binding.messageInput.setText("")
        }
    }

    /**
     * Failures are ignored, leaving the typed text in the input.
     */
    override fun onError(error: Exception) {}
}
