/*
 * Hosts a two-tab pager of FootprintFragment pages, each told its mode through a "type" argument
 * of 1 or 2, with tab titles taken from string resources. initData fills the titles and asks the
 * shared MineRecordViewModel for room info, and initView links the tabs to the pager and installs
 * a fresh adapter. Both steps run again when the current user's info completes or the IM login
 * succeeds, and initData also runs on every resume. A click handler bound into the layout opens
 * the logged-in user's room, or shows a toast when no cached user exists.
 */
package com.velnonex.live.ui.page.home.minerecord;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.HomeTabBinding;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.im.login.IIMLoginClient;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.footprint.FootprintFragment;

import java.util.ArrayList;
import java.util.List;

public class MineRecordFragment extends BaseFragment<HomeTabBinding> {

    /**
     * Fetched with activity scope in setupAfterCreate, so the same instance is shared with other
     * fragments of the host activity.
     */
    MineRecordViewModel viewModel;
    /**
     * RecordPagerAdapter stores a reference to this same array, not a copy, so titles written by
     * initData are the ones the tabs read.
     */
    String[] titles = new String[2];
    //   实例化fragment




    private List<Fragment> createFragments() {
        // List order fixes the tab order: index 0 is type 1, the tab titled collect, and index 1
        // is type 2, the tab titled scan.
        List<Fragment> relationFragments = new ArrayList<>();


        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",1);
        FootprintFragment favoritesFragment = new FootprintFragment();
        favoritesFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        FootprintFragment browseFragment = new FootprintFragment();
        browseFragment.setArguments(bundle2);


        relationFragments.add(favoritesFragment);
        relationFragments.add(browseFragment);


        return relationFragments;
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // Exposing ProfileClickHandler as the click variable lets the layout bind openUserProfile.
        return new BindingConfig(R.layout.fragment_mine_record, viewModel)
                .addBindingVariable(BR.click, new ProfileClickHandler());
    }

    @Override
    protected void setupAfterCreate() {
        viewModel = getActivityViewModel(MineRecordViewModel.class);
    }

    @Override
    public void observeData() {
    }


    @Override
    public void initData() {
        titles[0] = getString(R.string.collect);
        titles[1] = getString(R.string.scan);
        // The reply does not come back here; it arrives later through
        // MineRecordViewModel.onGetRoomInfo.
        viewModel.requestRoomInfo2();
    }

    @Override
    public void initView() {
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Each call creates new FootprintFragment instances and a new adapter, so the user-info
        // and login callbacks rebuild the pager.
        binding.viewPager.setAdapter(new RecordPagerAdapter(getChildFragmentManager(), createFragments(), titles));
        binding.viewPager.setCurrentItem(2);
    }

    /**
     * Runs the setup again once the current user's info has been loaded.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoComplete(UserInfo userInfo) {
        initData();
        initView();
    }

    /**
     * Runs the setup again after the IM login succeeds.
     */
    @CoreClient(coreClientClass = IIMLoginClient.class)
    public void onImLoginSuccess(LoginInfo loginInfo) {
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Serves a fixed fragment list by index; titles must have at least as many entries as there
     * are fragments.
     */
    public class RecordPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public String[] titles;


        public RecordPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public class ProfileClickHandler {

        /**
         * Reads the cached login user; the room is opened by that user's uid, with null passed for
         * the avatar.
         */
        public void openUserProfile() {
            UserInfo currentInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (currentInfo != null) {
                Navigator.INSTANCE.openRoom(getContext(), currentInfo.getUid(), null);
            } else {
                ToastUtils.showShort(R.string.failed_Userinfo);
            }
        }
    }

}
