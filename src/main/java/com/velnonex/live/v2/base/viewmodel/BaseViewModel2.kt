package com.velnonex.live.v2.base.viewmodel

/**
 * Exposes retry() so a screen can ask its view model to run again.
 */
interface BaseViewModel2 {

    fun retry()

}
