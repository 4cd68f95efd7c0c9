/*
 * Forwards the progress value and the two number strings unchanged to PkEnergyView.setEnergy,
 * holding no state.
 */
package com.velnonex.live.binding

import com.velnonex.live.ui.widget.PkEnergyView

object PkEnergyBinder {
    @JvmStatic
    fun bindEnergy(
        view: PkEnergyView,
        progress: Int,
        leftNum: String,
        rightNum: String,
    ) {
        view.setEnergy(progress, leftNum, rightNum)
    }
}
