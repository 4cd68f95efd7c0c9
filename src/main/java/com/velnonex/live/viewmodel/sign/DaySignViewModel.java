/*
 * Binding state for a sign-in screen: the mission list, the date text, a signed flag, the last
 * DaySignResultBean, title texts and a loading flag. signState is a SignState created with the
 * model.
 */
package com.velnonex.live.viewmodel.sign;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalbevia.mengcoin.MengCoinBean;
import com.velnonex.live.room.SignState;
import com.velnonex.live.data.bean.DaySignResultBean;

public class DaySignViewModel extends ViewModel {
    public SignState signState=new SignState();
    public ObservableList<MengCoinBean> missions=new ObservableArrayList<>();
    public ObservableField<String> date=new ObservableField<>();
    public MutableLiveData<Boolean> signed=new MutableLiveData<>();
    public MutableLiveData<DaySignResultBean> signResult=new MutableLiveData<>();
    public MutableLiveData<String> title=new MutableLiveData<>();
    public MutableLiveData<String> subTitle=new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading=new MutableLiveData<>();
    public DaySignViewModel() {
        // Starts as loading, with signed true and the date set to "0" until data replaces them;
        // missions starts as an empty list, not null.
        loading.setValue(true);
        signed.setValue(true);
        date.set("0");
    }
}
