/*
 * Holds two country lists whose element classes share the name CountryInfo, one from
 * com.vellador.xxm.model and one from com.zalbevia.home, plus the selected country as text; all
 * three start null.
 */
package com.velnonex.live.viewmodel.home;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.vellador.xxm.model.CountryInfo;

import java.util.List;

public class HomeCountryViewModel extends ViewModel {
    public final ObservableField<List<CountryInfo>>countries=new ObservableField<>();
    public final ObservableField<List<com.zalbevia.home.CountryInfo>>homeCountries=new ObservableField<>();
    public final ObservableField<String>selectedCountry=new ObservableField<>();
}
