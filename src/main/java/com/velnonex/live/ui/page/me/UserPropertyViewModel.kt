/*
 * Loads a user's profile-card data over the network and publishes it through LiveData. Each load
 * method builds the common parameters with queryUid and runs the call on the IO scheduler. Results
 * are delivered on the Android main thread to a nested SingleObserver, which is why those
 * observers can call setValue directly. The two LiveData passed to the constructor are shared by
 * all loads, while the item list, CP info and user info go into LiveData passed per call.
 */
package com.velnonex.live.ui.page.me

import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.user.bean.GiftWallInfo
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.data.bean.CPInfoBeanReq
import com.velnonex.live.data.bean.me.PropertyAllBean
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import com.velnonex.live.utils.LogUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

//-- 有关用户卡片信息及动态更新
class UserPropertyViewModel(private val errorLiveData: MutableLiveData<ApiException>, private val resultLiveData: MutableLiveData<Int>) : ApiResultHelper() {

    /**
     * This nested class reads the view model's private fields through the viewModel reference it
     * is given.
     */
    class GiftWallObserver(private val resultList: MutableLiveData<List<MePageItem>>,
                           private val viewModel: UserPropertyViewModel) : SingleObserver<ServiceResult<List<GiftWallInfo>>> {

        override fun onSuccess(t: ServiceResult<List<GiftWallInfo>>) {
            // A failed result and a successful one with null data are treated alike: both post an
            // ApiException built from the code and message.
            if (!t.isSuccess || t.data == null) {
                viewModel.errorLiveData.setValue(
                        viewModel.createApiException(
                                t.code,
                                t.message,
                                3000)
                )
            } else {
                val realResult = MePageItem.fromGiftWallList(t.data!!)
                LogUtils.log("原数据---新数据",realResult.size)

                // The 20 here must match the pageSize that loadGiftWall sends. The value returned
                // by handleLoadMore replaces the list.
                resultList.setValue(viewModel.handleLoadMore(
                        realResult, resultList,
                        viewModel.resultLiveData, 20)
                )
            }
        }

        override fun onError(e: Throwable) {
            viewModel.errorLiveData.value = viewModel.toApiException(e, 3000)
        }

        override fun onSubscribe(d: Disposable) {}
    }

    fun loadGiftWall(pageNum: Int, uid: String, list: MutableLiveData<List<MePageItem>>) {
        val params = CommonParams.getDefaultParams()
        params["pageNum"] = "" + pageNum
        params["pageSize"] = "20"
        params["orderType"] = "2"
        params["queryUid"] = uid

        ActivityApi.getInstance()
                .getService()
                .getGiftWall(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(GiftWallObserver(list, this))

    }

    class CpInfoObserver(
            private val resultList: MutableLiveData<List<MePageItem>>,
                     private val isMe:Boolean,
                     private val userId:Long,
            private val viewModel: UserPropertyViewModel,
            private val userCpInfo: MutableLiveData<CPInfoBeanReq>) : SingleObserver<ServiceResult<PropertyAllBean>> {
        override fun onSuccess(t: ServiceResult<PropertyAllBean>) {
            // A failed result changes no LiveData, including errorLiveData.
            if (!t.isSuccess || t.data == null) {
                //请求失败时不处理
            } else {
                val allDate = t.data

                //更新列表数据
                resultList.setValue(
                      MePageItem.buildPropertyItems(allDate!!,isMe, userId)
                )

                //判断是否是最后一页
                if (t.data!!.gift != null) {
                    // A gift list shorter than a page, such as 12 entries, posts 300 to
                    // resultLiveData. A list of exactly 20, or a null gift list, posts nothing.
                    if (t.data!!.gift.size <20) {
                        viewModel.resultLiveData.value = 300
                    }
                }
                //更新CP数据
                if (t.data!!.couple != null) {
                    userCpInfo.value = t.data!!.couple
                }
            }
        }

        /**
         * Errors are dropped, and the list keeps its previous value.
         */
        override fun onError(e: Throwable) {
        }

        override fun onSubscribe(d: Disposable) {}
    }

    //加载CP、应援、勋章、坐骑、头像框、礼物等数据
    fun loadProperties(userId: Long, isMe: Boolean, list: MutableLiveData<List<MePageItem>>, userCpInfo: MutableLiveData<CPInfoBeanReq>) {
        val portfolioParams = CommonParams.getDefaultParams()
        portfolioParams.put("queryUid", userId.toString() + "")
        RetrofitManager.getService(LiveApi::class.java)
                .getPropertyAll(portfolioParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CpInfoObserver(list,isMe,userId,this,userCpInfo))
    }

    class UserInfoObserver(private val userInfo: MutableLiveData<UserInfo>) : SingleObserver<ServiceResult<UserInfo>> {
        override fun onSuccess(t: ServiceResult<UserInfo>) {
            // Only code 200 with non-null data updates userInfo. Any other result leaves the
            // previous value in place.
            if (t.code == 200 && t.data != null) {
				val userPreview = t.data!!
				userInfo.value = userPreview
            }
        }

        override fun onError(e: Throwable) {}

        override fun onSubscribe(d: Disposable) {}
    }
    fun loadUserInfo(userId: Long, userInfo: MutableLiveData<UserInfo>) {
        // A non-positive id publishes null at once and sends no request, so observers must handle
        // a null UserInfo.
        if (userId <= 0) { userInfo.setValue(null); return }
        val params = CommonParams.getDefaultParams()
        params["queryUid"] = userId.toString() + ""

        // The signature headers are computed from the endpoint path and the same params map that
        // is then sent, so params must not change between these two calls.
        val headers = OkHttpManager.getInstance()
                .getSignHeader(UriProvider.IM_SERVER_URL + "/user/v3/get", null, params)
        ActivityApi.getInstance().getService().getUserInfo(params, headers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(UserInfoObserver(userInfo))
    }
}
