/*
 * Shares the current UserInfo, RoomInfo and a MallInfoBean value as LiveData. The fields are
 * neither final nor given a value, so each reads null until posted, and reassigning a field leaves
 * its old observers on the old object.
 */
package com.velnonex.live.viewmodel.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.mall.MallInfoBean;

public class MainViewModel extends ViewModel {
    public MutableLiveData<UserInfo> userInfo=new MutableLiveData<>();
    public MutableLiveData<RoomInfo> roomInfo=new MutableLiveData<>();
    public MutableLiveData<MallInfoBean> uiEvent=new MutableLiveData<>();
}
