/*
 * Keeps a LiveData counter text in step with an EditText's length, as "current/max".
 */
package com.velnonex.live.ui.page.roomEdit

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData

class TextCounterWatcher(
    private val counterLiveData: MutableLiveData<String>,
    private val maxLength: Int,
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // 不处理 before 状态
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // 不处理中间变化
    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        // Null text counts as 0, giving "0/20" for max 20; the limit is only displayed, not
        // enforced.
        counterLiveData.value = "${length}/${maxLength}"
    }
}
