/*
 * Defines the item model the mall lists show and converts server ApproachBean records into it,
 * working out the displayed price, the old price and the discount flag.
 */
package com.velnonex.live.mall

import com.velnonex.live.data.bean.ApproachBean

/**
 * —— 座驾、头饰信息
 *
 */
class MallInfoBean(
        var id: Int = 0,
        var typeMall: Int = 0,
        var name: String? = null,  //名称
        var picUrl: String? = null,  //图片
        var svgaUrl: String? = null,  //svga地址
        var isPurseStatus: Int = 0,  //是否拥有
        var goodsStatus: Int = 0,
        var effectiveDay: String? = null, //有效期
        var daysRemaining: String? = null,  //剩余天数
        var goldPrice: Int = 0,  //价格，或者折扣后的价格
        var goldOldPrice: Int = 0,   //旧价格
        var discountGold: Boolean = false, //是否打了折扣
        var isSelectItem: Boolean = false, //是否选择了该座驾或者头饰
        var mallType:  Int = 0,
        var buyType: Int = 0,     //购买方式
        var allowPurse: Boolean = false
){
    /**
     * Written by hand because this is not a data class; it prints every property, labelling
     * discountGold as isDiscountGold.
     */
    override fun toString(): String {
        return "MallInfoBean(id=$id, typeMall=$typeMall, name=$name, picUrl=$picUrl, svgaUrl=$svgaUrl, isPurseStatus=$isPurseStatus, goodsStatus=$goodsStatus, effectiveDay=$effectiveDay, daysRemaining=$daysRemaining, goldPrice=$goldPrice, goldOldPrice=$goldOldPrice, isDiscountGold=$discountGold, isSelectItem=$isSelectItem, mallType=$mallType, buyType=$buyType, allowPurse=$allowPurse)"
    }

    /**
     * Because the companion is named Factory, callers can write either
     * MallInfoBean.convertApproaches or MallInfoBean.Factory.convertApproaches.
     */
    companion object Factory {
        /**
         * mallType is copied into both typeMall and mallType, svgaUrl comes from vggUrl,
         * goodsStatus comes from type, and effectiveTime and daysRemaining are stored as their
         * toString() text; isSelectItem and buyType keep their defaults of false and 0.
         */
        fun convertApproaches(list: List<ApproachBean>, mallType: Int): List<MallInfoBean> {
            return list.map {
                // Price example: with goldPrice 500 and discountGold 300 the item gets goldPrice
                // 300, goldOldPrice 500 and discountGold true; with discountGold 0 it gets 500,
                // 500 and false.
                MallInfoBean(
                        id = when (mallType) {
                            0 -> it.approachId
                            2 -> it.approachId
                            else -> it.approachId
                        },
                        typeMall = mallType,
                        name = when (mallType) {
                            0 -> it.approachName
                            2 -> it.approachName
                            else -> it.approachName
                        },
                        picUrl = it.picUrl,
                        svgaUrl = it.vggUrl,
                        isPurseStatus = it.isPurse,
                        goodsStatus = it.type,
                        effectiveDay = it.effectiveTime.toString(),
                        daysRemaining = it.daysRemaining.toString(),
                        goldPrice = if (it.discountGold == 0) it.goldPrice else it.discountGold,
                        goldOldPrice = it.goldPrice,
                        discountGold = it.discountGold != 0,
                        mallType =  mallType,
                        allowPurse = it.allowPurse
                )
            }.toList()
        }
    }

}
