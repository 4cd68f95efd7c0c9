/*
 * Holds observable state for a membership view as LiveData texts, a member bean, a bindable rights
 * list and nullable validity and expiry details, with no logic, so whatever writes these fields
 * decides what observers see.
 */
package com.velnonex.live.common.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnonex.live.data.bean.member.ExpireInfoBen
import com.velnonex.live.data.bean.member.MemberRightBean
import com.velnonex.live.data.bean.member.UserMemberBean
import com.velnonex.live.data.bean.member.ValidityInfoBen
import com.velnonex.live.room.DataHolder
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum

class MemberViewModel : ViewModel() {
  @JvmField var repository = DataHolder()
  @JvmField var nameText = MutableLiveData<String?>()
  @JvmField var levelText = MutableLiveData<String?>()
  @JvmField var memberInfo = MutableLiveData<UserMemberBean>()
  /**
   * ObservableArrayList notifies bound views on each add, remove or set.
   */
  @JvmField var rightsList: ObservableList<MemberRightBean> = ObservableArrayList()
  @JvmField var priceText = MutableLiveData<String>()
  @JvmField var timeText = MutableLiveData<String>()
  @JvmField var dateText = MutableLiveData<String>()
  @JvmField var tipText = MutableLiveData<String>()
  @JvmField var buttonText = MutableLiveData<String>()
  @JvmField var descText = MutableLiveData<String>()
  @JvmField var expireText = MutableLiveData<String>()
  @JvmField var validityText = MutableLiveData<String>()
  /**
   * These are vals reached through getters and cannot be replaced.
   */
  val vipLevel = MutableLiveData<VipLevelEnum>()
  val validityInfo = MutableLiveData<ValidityInfoBen?>()
  val expireInfo = MutableLiveData<ExpireInfoBen?>()
  val vipTitle = MutableLiveData<String?>()
}
