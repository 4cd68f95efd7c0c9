package com.countrypick

import com.blankj.utilcode.util.Utils
import com.countrypick.data.Country
import com.countrypick.data.CountryRepository
import java.util.Locale

/**
 * Loads the country list at start and works out the device's own country from its locale, which
 * the picker shows first.
 */
object CountryDataManager {

    var localCountry: Country? = null
        private set

    fun init() {
        val context = Utils.getApp()
        CountryRepository.getCountries(context)
        localCountry = CountryRepository.findByCode(context, Locale.getDefault().country)
    }
}
