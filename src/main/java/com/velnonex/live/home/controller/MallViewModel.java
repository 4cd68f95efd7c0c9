package com.velnonex.live.home.controller;

import androidx.lifecycle.MutableLiveData;

import com.velnonex.live.room.PageLoader;
import com.velnonex.live.data.bean.mall.NumberGiveRecordBean;
import com.velnonex.live.v2.base.viewmodel.BaseViewModel;
import com.velnonex.live.v2.business.repository.networkapi.VipExpiredRepository;

/**
 * The click counter starts at 0 so that the first increment has a value to read.
 */
public class MallViewModel extends BaseViewModel {
    public PageLoader loader=new PageLoader();
    public MutableLiveData<NumberGiveRecordBean> rewardRecords=new MutableLiveData<>();
    public MutableLiveData<String> giveId=new MutableLiveData<>();
    public MutableLiveData<String> giveName=new MutableLiveData<>();
    public MutableLiveData<String> giveTip=new MutableLiveData<>();
    public MutableLiveData<Integer> clickCount=new MutableLiveData<>(0);
    public VipExpiredRepository vipRepository=new VipExpiredRepository();
    /**
     * The lock is this instance and covers only calls to this method. getValue() is unboxed, so
     * clickCount must never be set to null.
     */
    public synchronized void increaseClickCount() {
        clickCount.setValue(clickCount.getValue() + 1);
    }

    /** The home header has shown one of its parts (banners, top rooms or rankings). */
    public void onHeaderLoaded() {
        increaseClickCount();
    }

    /** The home list is set anew, from the cache or the network: one more part of home has loaded. */
    public void reset() {
        increaseClickCount();
    }
}
