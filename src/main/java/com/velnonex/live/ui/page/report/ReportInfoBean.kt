/*
 * Holds one selectable report reason: its numeric id, display text and selection flag.
 */
package com.velnonex.live.ui.page.report

import java.io.Serializable

data class ReportInfoBean(
    var id: Int,
    var desc: String,
    var isSelect: Boolean
) : Serializable
