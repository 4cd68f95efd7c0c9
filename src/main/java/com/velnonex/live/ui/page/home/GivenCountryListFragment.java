/*
 * Shows a country list supplied by the caller instead of by a shared view model. onViewCreated
 * attaches a CountryAdapter, then rebuilds countries from the "list" argument on the io thread. It
 * skips codes found in CountryManager's filter string and codes CountryManager cannot resolve.
 * onNext posts to the RecyclerView so that submitList runs on the main thread. The
 * HomeCountryViewModel here is a new instance created directly with new.
 */
package com.velnonex.live.ui.page.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.fragment.BaseLayoutFragment;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.CountryItemBinding;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.viewmodel.home.HomeCountryViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.functions.Func1;

/**
 * A variant that takes its countries from the "list" argument, a parcelable list of
 * com.zalbevia.home.CountryInfo. Each entry is mapped to the local CountryInfo through
 * CountryManager.
 */
public class GivenCountryListFragment extends BaseLayoutFragment {
    /**
     * Filled in place by the load. The same object goes to the adapter constructor and later to
     * submitList.
     */
    List<CountryInfo> countries = new ArrayList<>();
    private RecyclerView recyclerView;
    private HomeCountryViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = mView.findViewById(R.id.rv_country);
        viewModel = new HomeCountryViewModel();
        CountryAdapter countryAdapter = new CountryAdapter(getContext(), countries);
        recyclerView.setAdapter(countryAdapter);
        // Read on the main thread before the chain starts; the io work only reads this captured
        // list.
        ArrayList list1 = getArguments().getParcelableArrayList("list");
        rx.Observable.just("")
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(String s) {
                        ArrayList countryInfos = list1;
                        if (countryInfos != null && countryInfos.size() > 0) {
                            // Cleared only when the argument has entries, so a null or empty
                            // argument leaves countries as it was, and onNext still submits it.
                            countries.clear();
                            for (int i = 0; i < list1.size(); i++) {
                                // Same filter as CountryListFragment: a code found anywhere in the
                                // filter string is skipped, and an empty filter keeps all codes.
                                String s1 = CountryManager.getInstance().getFilterCodes();
                                if (TextUtils.isEmpty(s1) || !s1.contains(((com.zalbevia.home.CountryInfo) list1.get(i)).getCountryCode())) {
                                    CountryInfo countryByCode = CountryManager.getInstance().getCountryInfo(((com.zalbevia.home.CountryInfo) list1.get(i)).getCountryCode());
                                    if (countryByCode != null)
                                        countries.add(countryByCode);
                                }
                            }
                            LogUtils.log("国家列表call",countries);
                        }
                        // Emitting the input string makes onNext fire once after the list is
                        // built; the value itself is ignored.
                        return rx.Observable.just(s);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.log("国家列表onCompleted");
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("国家列表onError",e);

                    }
                    @Override
                    public void onNext(String s) {
                        // The list is filled on the io thread; the rows are handed over on the main one.
                        recyclerView.post(() -> countryAdapter.submitList(countries));
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_country_list;
    }

    public class CountryAdapter extends SingleLayoutAdapter<CountryInfo, CountryItemBinding> {
        public CountryAdapter(Context context, List<CountryInfo> data) {
            // Items match by equals, and count as unchanged when their country codes are equal.
            super(context, R.layout.adapter_country_list_item_layout, new DiffUtil.ItemCallback<CountryInfo>() {
                @Override
                public boolean areItemsTheSame(CountryInfo oldItem, CountryInfo newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(CountryInfo oldItem, CountryInfo newItem) {
                    return oldItem.getCountryCode().equals(newItem.getCountryCode());
                }
            });
        }

        @Override
        protected void convert(CountryItemBinding binding, CountryInfo data, RecyclerView.ViewHolder holder) {
            // Each bind shows the flag image and name and hides the icon and code views, so every
            // recycled row has the same layout state.
            binding.flagImage.setVisibility(View.VISIBLE);
            binding.flagIcon.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.codeText.setVisibility(View.GONE);
            // The icon resource from CountryInfo is set first; UserInfoViewHelper.setCountry then
            // fills the flag and name from the code.
            binding.flagImage.setImageResource(data.getCountryIcon());
            binding.nameText.setText(data.getCountry());
            UserInfoViewHelper.INSTANCE.setCountry(binding.flagImage, binding.nameText, data.getCountryCode());
        }
    }
}
