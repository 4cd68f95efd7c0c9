/*
 * Serializable country record compared and hashed by all four fields.
 */
package com.velnonex.live.data.bean

import java.io.Serializable

data class CountryBean(var countryEnName: String, var areaCode: Int, var countryCode: String, var icon: String) : Serializable
