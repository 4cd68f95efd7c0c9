/*
 * Observable fields for one detail screen: title, name, icon, description, price, tip, count,
 * expiry time and code. Each reads null until set, except status.
 */
package com.velnonex.live.viewmodel.erbanno;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ErbanNoDetailViewModel extends ViewModel {
    public MutableLiveData<String> title=new MutableLiveData<>();
    public MutableLiveData<Integer> status=new MutableLiveData<>();
    public MutableLiveData<String> name=new MutableLiveData<>();
    public MutableLiveData<String> icon=new MutableLiveData<>();
    public MutableLiveData<String> desc=new MutableLiveData<>();
    public MutableLiveData<String> price=new MutableLiveData<>();
    public MutableLiveData<String> tip=new MutableLiveData<>();
    public MutableLiveData<Integer> count=new MutableLiveData<>();
    public MutableLiveData<Long> expireTime=new MutableLiveData<>();
    public MutableLiveData<String> code=new MutableLiveData<>();
    public ErbanNoDetailViewModel() {
        // status starts at -1 instead of null, so observers get a number on first read and
        // unboxing it cannot throw.
        status.setValue(-1);
    }
}
