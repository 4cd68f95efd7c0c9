/*
 * Holds a screen's observable message, subtitle, hint, content, url and name texts, plus the state
 * and level numbers. Every String field reads null until set.
 */
package com.velnonex.live.common.data;

import androidx.lifecycle.MutableLiveData;

import com.velnonex.live.v2.base.viewmodel.BaseViewModel;

public class MiscViewModel extends BaseViewModel {
    public MutableLiveData<String> message=new MutableLiveData<>();
    public MutableLiveData<String> subTitle=new MutableLiveData<>();
    public MutableLiveData<String> hint=new MutableLiveData<>();
    public MutableLiveData<Integer> state=new MutableLiveData<>();
    public MutableLiveData<String> content=new MutableLiveData<>();
    public MutableLiveData<Integer> level=new MutableLiveData<>();
    public MutableLiveData<String> url=new MutableLiveData<>();
    public MutableLiveData<String> name=new MutableLiveData<>();
    public MiscViewModel() {
        // Seeded so that state.getValue() and level.getValue() return 0 and not null; unboxing a
        // null Integer would throw.
        state.setValue(0);
        level.setValue(0);
    }
}
