/*
 * Shows two tabs of footprint lists, one FootprintFragment per tab, and closes itself when the
 * bound back handler fires. onCreate sets the pager adapter first and then attaches a
 * TabLayoutMediator. The mediator labels each tab from tabTitles by its position, so the collect
 * and scan titles must stay in pager order.
 */
package com.velnonex.live.ui.page.footprint;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ActivityFootprintBinding;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;

public class FootprintActivity extends BaseActivity<ActivityFootprintBinding> {
    FootprintViewModel viewModel;
    private ActivityFootprintBinding binding6;

    @Override
    protected BindingConfig createBindingConfig() {
        // Binds the layout with the view model and registers a FootprintBackHandler under
        // BR.click, so the layout can call onBackClick.
        return new BindingConfig(R.layout.activity_footprint, viewModel)
                .addBindingVariable(BR.click, new FootprintBackHandler());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding6 = getBinding();
        // Index order matches pager positions: position 0 shows the collect title and position 1
        // the scan title.
        String[] tabTitles = {getString(R.string.collect), getString(R.string.scan)};
        // The true argument turns on auto-refresh, so the mediator rebuilds the tabs when the
        // adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(binding6.mTabLayout, binding6.mPager, true, (tab, position) -> {
            tab.setText(tabTitles[position]);
        });
        binding6.mPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Bundle arguments = new Bundle();
                // Pager positions 0 and 1 become types 1 and 2. FootprintFragment reads this value
                // in onCreate and sends it as its list type.
                arguments.putInt("type", position + 1);
                Fragment fragment = new FootprintFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // Kept at two to match the length of tabTitles, which the tab labeler indexes by
                // position.
                return 2;
            }
        });
        // Called after setAdapter because TabLayoutMediator.attach needs the ViewPager2 to already
        // have an adapter.
        mediator.attach();
    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(FootprintViewModel.class);
    }

    public class FootprintBackHandler {
        public void onBackClick() {
            finish();
        }
    }
}
