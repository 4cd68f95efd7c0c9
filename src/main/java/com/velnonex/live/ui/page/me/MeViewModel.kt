/*
 * Holds the LiveData state for the profile page and starts its network loads. Calls to loadCpList,
 * handleCpAction and loadUserInfo go to a UserPropertyViewModel, along with the LiveData each one
 * should fill. That object also receives this model's error and result LiveData. Room info, the
 * relation check and the blacklist upload go through the PageLoader in cpRepo. Each PageLoader
 * request runs on the IO scheduler and delivers on the main thread, so its LiveData is set with
 * value directly. Errors from those requests are dropped, and the LiveData keeps its last value.
 */
package com.velnonex.live.ui.page.me

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ResourceUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.pelridor.erban.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.data.bean.CPInfoBeanReq
import com.velnonex.live.data.bean.me.PropertyAllBean
import com.velnonex.live.room.PageLoader
import com.velnonex.live.ui.base.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MeViewModel : BaseViewModel() {
    /**
     * Starts at 0L, and currentUidValue also reads 0L if this is later set to null.
     */
    val currentUid = MutableLiveData<Long>(0L)
    val showMoreIcon = MutableLiveData<Boolean>(false)
    val cpEnabled = MutableLiveData<Boolean>(false)
    val relationFlag = MutableLiveData<Boolean>(false)
    val coinCount = MutableLiveData<Int>(0)
    val friendCount = MutableLiveData<Int>(0)

    val cpRepo = PageLoader()

    val userInfo = MutableLiveData<UserInfo>()
    val roomInfo = MutableLiveData<RoomInfo>()
    private val propertyLive = MutableLiveData<PropertyAllBean>()
    val cpList = MutableLiveData<List<MePageItem>>()
    private val cpInfoLive = MutableLiveData<CPInfoBeanReq>()

    /**
     * Shares errorLiveData and resultLiveData from BaseViewModel, so its failures reach this
     * model's observers.
     */
    private val cpDataSource = UserPropertyViewModel(errorLiveData, resultLiveData)

    fun loadCpList(type: Int, uid: String){
        cpDataSource.loadGiftWall(type, uid, cpList)
    }
    fun handleCpAction(uid: Long, enabled: Boolean) {
        cpDataSource.loadProperties(uid, enabled, cpList, cpInfoLive)
    }

    fun loadRoomInfo(uid: Long) {
        cpRepo.getRoomInfo(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(roomInfoServiceResult: ServiceResult<RoomInfo>) {
                    // A failed result leaves roomInfo unchanged. There is no null check on data
                    // here, so a successful result with null data is set as it is.
                    if (roomInfoServiceResult.isSuccess) {
                        roomInfo.value = roomInfoServiceResult.data
                    }
                }

                override fun onError(e: Throwable) {
                    // failures are ignored
                }
            })

    }

    fun loadUserInfo(uid: Long) {
        cpDataSource.loadUserInfo(uid, userInfo)
    }

    fun checkRelation(uid: Long) {
        cpRepo.checkRelation(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Boolean>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(booleanServiceResult: ServiceResult<Boolean>) {
                    // A failed result, or a successful one with null data, keeps the previous
                    // flag.
                    if (booleanServiceResult.isSuccess && booleanServiceResult.data != null) {
                        relationFlag.value = booleanServiceResult.data
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * A value of true picks ic_userinfo_more. Both false and an unset null value fall through to
     * ic_userinfo_more2.
     */
    fun getMoreDrawable(): Drawable =
        if (showMoreIcon.value == true) ResourceUtils.getDrawable(R.mipmap.ic_userinfo_more) else ResourceUtils.getDrawable(R.mipmap.ic_userinfo_more2)

    val currentUidValue: Long get() = currentUid.value ?: 0L

    fun removeCp(uid: Long ,targetUid: Long) {
        // The blacklist is read on the calling thread before subscribing, so only the upload runs
        // on the IO scheduler.
        val data: List<String> = NIMClient.getService(FriendService::class.java).getBlackList()
        // Both the result and any error are discarded.
        cpRepo.uploadBlackList(uid, targetUid, data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

}
