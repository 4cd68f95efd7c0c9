/*
 * Binding state for a screen that shows classify, level and library lists, each with its own
 * LiveData list and visibility flag. The two ObservableField slots hold TabLayout selection
 * listeners for the classify and level tabs; the libraries have no such slot. The loading,
 * refreshing, empty and tip fields drive status views. Every field is final, so the holders stay
 * the same and only their values change.
 */
package com.velnonex.live.viewmodel.erbanno;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.room.CarGiftApi;
import com.velnonex.live.data.bean.mall.ErbanNoClassifyBean;
import com.velnonex.live.data.bean.mall.ErbanNoLevelBean;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;

import java.util.List;

public class ErbanNoViewModel extends ViewModel {
    public final CarGiftApi classifyState=new CarGiftApi();
    public final MutableLiveData<List<ErbanNoClassifyBean>>classifies=new MutableLiveData<>();
    public final MutableLiveData<List<ErbanNoLevelBean>>levels=new MutableLiveData<>();
    public final MutableLiveData<List<ErbanNoLibraryBean>>libraries=new MutableLiveData<>();
    public final ObservableField<TabLayout.OnTabSelectedListener>classifyTab=new ObservableField<>();
    public final ObservableField<TabLayout.OnTabSelectedListener>levelTab=new ObservableField<>();
    public final MutableLiveData<Boolean>showClassifies=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showLevels=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showLibraries=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showEmpty=new MutableLiveData<>();
    public final MutableLiveData<String>tip=new MutableLiveData<>();
    public final MutableLiveData<Boolean>loading=new MutableLiveData<>();
    public final MutableLiveData<Boolean>refreshing=new MutableLiveData<>();
    public final MutableLiveData<Boolean>hasData=new MutableLiveData<>();
    public ErbanNoViewModel() {
        // hasData is the only field given a starting value; all the other LiveData read null until
        // set.
        hasData.setValue(true);
    }
}
