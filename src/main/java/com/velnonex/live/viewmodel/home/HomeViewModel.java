/*
 * Binding state for a home room list: the rooms as LiveData, a selected country, flags for
 * loading, refreshing, banner, empty, error and content, and a tip text. roomState is an
 * AttentionApi created once with the model, and the field is final.
 */
package com.velnonex.live.viewmodel.home;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellador.xxm.model.CountryInfo;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.room.AttentionApi;

import java.util.List;

public class HomeViewModel extends ViewModel {
    public final MutableLiveData<List<HomeRoom>> homeRooms=new MutableLiveData<>();
    public final AttentionApi roomState=new AttentionApi();
    /**
     * Uses the com.vellador.xxm.model CountryInfo, not the com.zalbevia.home class of the same name.
     */
    public final ObservableField<CountryInfo>country=new ObservableField<>();
    public final MutableLiveData<Boolean>loading=new MutableLiveData<>();
    public final MutableLiveData<Boolean>refreshing=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showBanner=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showEmpty=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showError=new MutableLiveData<>();
    public final MutableLiveData<Boolean>showContent=new MutableLiveData<>();
    public final ObservableField<String>tip=new ObservableField<>();
    public HomeViewModel() {
        // showContent starts true, so content is shown before any load result arrives; the other
        // flags read null until set.
        showContent.setValue(true);
    }
}
