/*
 * Shows the home country list and switches the main screen when a country or the home control is
 * tapped. loadCountries reads homeCountries from the HomeCountryViewModel obtained through
 * getActivityViewModel, on the io thread. It keeps entries whose codes are not in CountryManager's
 * filter string and that CountryManager can resolve. It then refills the adapter's list on the
 * main thread and stores the result in viewModel.countries. A tapped row writes its code to
 * selectedCountry before MainActivity switches fragment.
 */
package com.velnonex.live.ui.page.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.CountryListBinding;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.viewmodel.home.HomeCountryViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;

public class CountryListFragment extends BaseFragment<CountryListBinding> {
    private CountryListAdapter adapter;
    /**
     * One list object shared by the adapter and the click listener. loadCountries refills it in
     * place, so a row position maps to the same entry in both.
     */
    private ArrayList<CountryInfo> countries = new ArrayList<>();
    private HomeCountryViewModel viewModel;

    @Override
    protected BindingConfig getBindingConfig() {
        adapter = new CountryListAdapter(countries, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes countries, which is also the adapter's backing list.
                CountryInfo countryInfo = countries.get(position);
                viewModel.selectedCountry.set(countryInfo.getCountryCode());
                ((MainActivity) getActivity()).switchFragment(5, "");
            }
        });
        // The adapter goes to the layout under variable id 6 and the click handler under BR.click.
        return new BindingConfig(R.layout.fragment_country_list, viewModel)
                .addBindingVariable(BR.click, new CountryListClickHandler())
                .addBindingVariable(6, adapter);
    }

    public class CountryListClickHandler {
        public void onHomeClick() {
            ((MainActivity) getActivity()).switchFragment(0, "");
        }
    }

    public class CountryListAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

        public CountryListAdapter(List<CountryInfo> data, Context context) {
            super(R.layout.adapter_country_list_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CountryInfo item) {
            if (item == null) return; // 处理空数据
            CustomRoundAngleImageView ivCountryIcon = holder.getView(R.id.iv_country_icon);
            ImageView ivMoreIcon = holder.getView(R.id.iv_more_icon);
            TextView tvCountryName = holder.getView(R.id.tv_country_name);
            TextView tvMore = holder.getView(R.id.tv_more);
            // The entry with code "All" renders as a "more" row with the more icon and text. Every
            // other code shows its flag and name, set by UserInfoViewHelper. Each branch sets all
            // four views because rows are recycled.
            if (!TextUtils.isEmpty(item.getCountryCode()) && item.getCountryCode().equals("All")) {
                ivCountryIcon.setVisibility(View.GONE);
                ivMoreIcon.setVisibility(View.VISIBLE);
                tvCountryName.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                ivCountryIcon.setVisibility(View.VISIBLE);
                tvCountryName.setVisibility(View.VISIBLE);
                ivMoreIcon.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                UserInfoViewHelper.INSTANCE.setCountry(ivCountryIcon, tvCountryName, item.getCountryCode());
            }
        }
    }

    @Override
    protected void setupAfterCreate() {
        viewModel = getActivityViewModel(HomeCountryViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so coming back to this fragment rebuilds the list from the
        // current homeCountries.
        loadCountries();
    }

    public void loadCountries() {
        rx.Observable.just("")
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(String s) {
                        // Runs on the io scheduler set by subscribeOn below. A null or empty
                        // homeCountries leaves the shown list unchanged.
                        List<com.zalbevia.home.CountryInfo> countryInfos = viewModel.homeCountries.get();
                        if (countryInfos != null && countryInfos.size() > 0) {
                            List<CountryInfo> myList = new ArrayList<>();
                            for (int i = 0; i < countryInfos.size(); i++) {
                                // The filter string is re-read for each entry and matched by
                                // substring. For example, a filter of "US,GB" skips code "US". An
                                // empty filter keeps every code.
                                String s1 = CountryManager.getInstance().getFilterCodes();
                                if (TextUtils.isEmpty(s1) || !s1.contains(countryInfos.get(i).getCountryCode())) {
                                    CountryInfo countryByCode = CountryManager.getInstance().getCountryInfo(countryInfos.get(i).getCountryCode());
                                    // Codes that CountryManager cannot resolve are dropped.
                                    if (countryByCode != null)
                                        myList.add(countryByCode);
                                }
                            }
                            // Cleared and refilled in place rather than replaced, because the
                            // adapter and the click listener hold this same list object. The list
                            // is built on the io thread; the rows change on the main one.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                countries.clear();
                                countries.addAll(myList);
                                adapter.setNewData(countries);
                            });
                            // viewModel.countries gets the new list object, which is a different
                            // object from the countries list the adapter holds.
                            viewModel.countries.set(myList);
                        }
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("onErroronError", e);
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }
}
