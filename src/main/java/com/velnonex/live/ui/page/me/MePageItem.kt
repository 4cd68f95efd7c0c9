/*
 * Turns server data for a user's profile page into a flat list of typed rows for a multi-type list
 * adapter. Each MePageItem is one row, and getItemType returns the itemType field, whose codes are
 * listed above that field. The companion builds the lists. fromGiftWallList makes a gift-wall
 * page. buildPropertyItems makes the whole property page, appending sections in a fixed order: CP,
 * supporters, medals, cars, headwear, gifts. Each section is a title row followed by content rows,
 * an empty-state row or a send row. Rows are plain mutable holders, and only the fields a given
 * itemType uses are filled; the rest keep their defaults.
 */
package com.velnonex.live.ui.page.me

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.vellador.xxm.utils.NumberFormatter
import com.pelridor.erban.R
import com.zalbevia.user.bean.GiftWallInfo
import com.velnonex.live.XBaseApplication
import com.velnonex.live.data.bean.me.PropertyAllBean

/**
 * 所有模块item:MultiItemEntity
 */
class MePageItem : MultiItemEntity {

    companion object MePageItemFactory {
        /**
         *  GiftWallInfo列表转成MePageItem列表
         */
        fun fromGiftWallList(gifts: List<GiftWallInfo>): List<MePageItem> {
            // Each gift becomes one gift row with itemType 0, so the result has the same order and
            // size as the input. An empty input gives an empty list.
            return gifts.map {
                MePageItem().apply {
                    targetId = it.giftId
                    name = it.giftName
                    receiveCount = it.reciveCount
                    picUrl = it.picUrl
                    itemType = 0
                }
            }.toList()
        }
        //设置所有的item数据
        fun buildPropertyItems(userAllDate: PropertyAllBean, isMe: Boolean, sendTime:Long): List<MePageItem> {

            // Rows are appended in section order, so list order is display order. A section whose
            // source is null adds nothing at all, not even its title.
            val propertyList = mutableListOf<MePageItem>()

            //CP数据
            userAllDate.couple?.let {
                val couple = it
                // The CP section is a single row with no title. Left-side data goes into the
                // shared targetId, name and picUrl fields, and right-side data into the
                // right-prefixed fields.
                MePageItem().apply {
                    id = couple.id
                    targetId = couple.leftUid
                    name = couple.leftName
                    leftMemberLevel = couple.leftMemberLevel
                    rightMemberLevel = couple.rightMemberLevel
                    picUrl = couple.leftAvatar
                    rightAvatar = couple.rightAvatar
                    rightUid = couple.rightUid
                    rightName = couple.rightName
                    level = couple.level
                    dateDiff = couple.dateDiff.toString()
                    // The experience value is kept twice: cpExperienceText is formatted by
                    // NumberFormatter for display, and cpExperience is the plain toString of the
                    // same number.
                    cpExperienceText = NumberFormatter.formatInt(couple.cpExperience)
                    remark = couple.remark
                    cpExperience = couple.cpExperience.toString()
                    // sortKey is set only on the CP row, and only to 0.
                    sortKey = 0
                    diffExperience = couple.diffExperience
                    leftVggUrl = couple.leftVggUrl
                    rightVggUrl = couple.rightVggUrl
                    rightHeadwearUrl = couple.rightHeadwearUrl
                    leftHeadwearUrl = couple.leftHeadwearUrl
                    // level and cpLevel both hold couple.level.
                    cpLevel = couple.level
                    itemType = 9
                }.let {
                    propertyList.addAll(listOf(it))
                }
            }

            //应援团及应援数据
            userAllDate.supporter?.let {
                val supporter = it

                //--应援团标题
                MePageItem().apply {
                    // Title rows all use itemType 5 and targetId -1 and differ only by name. The
                    // name is a string resource resolved when the list is built, using the
                    // application instance.
                    targetId = -1
                    itemType = 5
                    name = XBaseApplication.getInstance().getString(R.string.userinfo_suppport)
                }.let {
                    propertyList.add(it)
                }

                //--应援团数据
                if (supporter.size >0 ) {

                    // mapIndexed gives each supporter its 0-based position, so the third supporter
                    // gets index 2.
                    supporter.mapIndexed { index, supporterBean ->
                        MePageItem().apply {
                            targetId = supporterBean.uid
                            name = supporterBean.nick
                            picUrl = supporterBean.avatar
                            this.index = index
                            itemType = 1
                        }
                    }.let {
                        propertyList.addAll(it.toList())
                    }

                } else {

                    // An empty but non-null supporter list still shows the title, followed by one
                    // itemType 11 empty-state row that carries no data.
                    MePageItem().apply {
                        itemType = 11
                    }.let {
                        propertyList.addAll(listOf(it))
                    }

                }

            }

            //勋章数据
            userAllDate.medal?.let {

                //勋章标题
                MePageItem().apply {
                    targetId = -1
                    itemType = 5
                    name = XBaseApplication.getInstance().getString(R.string.goods_medal)
                }.let {
                    propertyList.add(it)
                }

                //勋章数据
                val medals = it
                if (medals.size > 0) {

                    medals.map { supporterBean ->
                        MePageItem().apply {
                            targetId = supporterBean.medalId
                            name = supporterBean.name
                            vggUrl = supporterBean.vggUrl
                            picUrl = supporterBean.imageUrl
                            itemType = 2
                            desc = supporterBean.desc
                            // validDay is stored as a string in daysRemaining, the same field that
                            // car and headwear rows fill.
                            daysRemaining = supporterBean.validDay.toString()
                            medalDate = supporterBean.medalDate
                            medalType = supporterBean.medalType
                        }
                    }.let {
                        propertyList.addAll(it.toList())
                    }

                } else {
                    // An empty but non-null medal list gives the title plus one itemType 21 row.
                    MePageItem().apply {
                        itemType = 21
                    }.let {
                        propertyList.addAll(listOf(it))
                    }
                }

            }

            //坐骑数据
            userAllDate.giftCar?.let {

                //坐骑标题
                MePageItem().apply {
                    targetId = -1
                    itemType = 5
                    name = XBaseApplication.getInstance().getString(R.string.goods_car)
                }.let {
                    propertyList.add(it)
                }

                val goodsCars = it
                if (goodsCars.size > 0) {
                    // Each car becomes an itemType 4 row. Its daysRemaining value is copied as is,
                    // unlike medals, which convert with toString.
                    goodsCars.map {
                        MePageItem().apply {
                            targetId = it.carId
                            name = it.carName
                            picUrl = it.picUrl
                            vggUrl = it.vggUrl
                            daysRemaining = it.daysRemaining
                            itemType = 4
                        }
                    }.let {
                        propertyList.addAll(it.toList())
                    }

                    //非自己的数据添加赠送坐骑项
                    if (!isMe) {
                        // On another user's page a Send row follows the cars. It shares itemType 4
                        // with real cars and is set apart only by targetId -1, the name "Send" and
                        // the sendTime argument.
                        MePageItem().apply {
                            targetId = -1
                            this.sendTime = sendTime
                            itemType = 4
                            name = "Send"
                        }.let {
                            propertyList.add(it)
                        }
                    }

                } else {
                    // For an empty car list, another user's page gets only the Send row, while the
                    // owner's page gets an itemType 10 empty-state row. With isMe false, the
                    // section therefore always has a row after its title.
                    if (!isMe) {
                        MePageItem().apply {
                            targetId = -1
                            this.sendTime = sendTime
                            itemType = 4
                            name = "Send"
                        }.let {
                            propertyList.add(it)
                        }
                    } else {
                        MePageItem().apply {
                            itemType = 10
                        }.let {
                            propertyList.add(it)
                        }
                    }
                }

            }

            //头像框数据
            userAllDate.headwear?.let {

                //头像框标题
                MePageItem().apply {
                    targetId = -1
                    itemType = 5
                    name = XBaseApplication.getInstance().getString(R.string.goods_head_wear)
                }.let {
                    propertyList.add(it)
                }

                //头像框数据
                it.let {
                    val headwearCars = it
                    // Same logic as the car section. Headwear rows and their Send row use itemType
                    // 3, and the empty state reuses itemType 10 from cars.
                    if (headwearCars.size > 0) {
                        headwearCars.map {
                            MePageItem().apply {
                                targetId = it.headwearId
                                name = it.headwearName
                                picUrl = it.picUrl
                                vggUrl = it.vggUrl
                                daysRemaining = it.daysRemaining
                                itemType = 3
                            }
                        }.let {
                            propertyList.addAll(it.toList())
                        }

                        //非自己的数据添加交互头像框
                        if (!isMe) {
                            MePageItem().apply {
                                targetId = -1
                                this.sendTime = sendTime
                                itemType = 3
                                name = "Send"
                            }.let {
                                propertyList.add(it)
                            }
                        }

                    } else {
                        if (!isMe) {
                            MePageItem().apply {
                                targetId = -1
                                this.sendTime = sendTime
                                itemType = 3
                                name = "Send"
                            }.let {
                                propertyList.add(it)
                            }
                        } else {
                            MePageItem().apply {
                                itemType = 10
                            }.let {
                                propertyList.add(it)
                            }
                        }
                    }
                }

            }

            //礼物数据
            userAllDate.gift?.let {

                //礼物标题
                MePageItem().apply {
                    targetId = -1
                    itemType = 5
                    name = XBaseApplication.getInstance().getString(R.string.userinfo_give_gift)
                }.let {
                    propertyList.add(it)
                }

                //礼物数据
                val gifts = it
                if (gifts.size > 0) {
                    // Gift rows match fromGiftWallList's mapping, with itemType 0.
                    gifts.map {
                        MePageItem().apply {
                            targetId = it.giftId
                            itemType = 0
                            name = it.giftName
                            receiveCount = it.reciveCount
                            picUrl = it.picUrl
                        }
                    }.let {
                        //全部统一处理,只在此处实现去重
                        propertyList.addAll(it.toList())

                        //去重直接就是HashSet功能
                        val toSet = propertyList.toSet()
                        propertyList.clear()
                        propertyList.addAll(toSet)
                    }

                } else {
                    //无礼物时，按是否自己显示不同提示
                    if (!isMe) {
                        // With no gifts, one itemType 12 row holds the hint text in name, chosen
                        // by isMe. Unlike the titles, it gets the context from Utils.getApp().
                        MePageItem().apply {
                            itemType = 12
                            name = Utils.getApp().getString(R.string.get_more_gift_ohters)
                        }.let {
                            propertyList.add(it)
                        }
                    } else {
                        MePageItem().apply {
                            itemType = 12
                            name = Utils.getApp().getString(R.string.get_more_gift)
                        }.let {
                            propertyList.add(it)
                        }
                    }
                }

            }

            // The mutable list is returned as a read-only List.
            return propertyList
        }
    }


    var index: Int=0//应援团中的位置
    var id: Int=0//CP的id
    var targetId: Int=0//礼物墙时Id
    var rightAvatar: String? =null//CP右侧头像
    var rightUid: Int=0//CP右侧uid
    var rightName: String? =null//CP右侧昵称
    var level: Int=0
    var dateDiff: String? =null
    var cpExperienceText: String? =null
    var cpExperience: String? =null
    var sortKey: Long=0
    var diffExperience: Long=0
    var sendTime: Long=0//赠送项使用

    var name: String? = null
    /**
     * medalType is filled only on medal rows and stays null on all others.
     */
    var medalType :Byte? =null

    var desc: String? =null
    var vggUrl: String? = null

    var picUrl: String? = null

    var receiveCount: Int=0
    var rightHeadwearUrl: String? = null
    //0礼物 1应援 2勋章 3头像框 4坐骑 5标题 9CP 10坐骑/头像框为空 11应援为空 12礼物为空 21勋章为空
    @JvmField var itemType: Int=0
    override fun getItemType(): Int = itemType
    var leftMemberLevel: Int=0
    var rightMemberLevel: Int=0
    var remark: String? =null
    var rightVggUrl: String? = null
    var leftVggUrl: String? = null
    var leftHeadwearUrl: String? = null
    var cpLevel: Int=0
    var medalDate: Int=0
    /**
     * daysRemaining is shared by medal, car and headwear rows.
     */
    var daysRemaining: String?=null

}
