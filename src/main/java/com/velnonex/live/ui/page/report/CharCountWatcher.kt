/*
 * Shows the length of an edited text against a fixed maximum by writing an "N/max" string into a
 * LiveData after every change; a null Editable reads as 0, and the text itself is never cut.
 */
package com.velnonex.live.ui.page.report

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData

/**
 * Writes the typed length as "N/max" into [counter] after each edit.
 */
class CharCountWatcher(
    private val counter: MutableLiveData<String>,
    private val maxLength: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        counter.value = "${s?.length ?: 0}/$maxLength"
    }
}
