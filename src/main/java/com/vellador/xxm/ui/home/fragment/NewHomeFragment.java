/*
 * Hosts the home screen header and places a HomeFragment into fl_container. After binding,
 * onViewCreated runs initViews, which registers this fragment as the click listener for four
 * header views and adds or reuses the child page. onClick routes by view id: search opens
 * SearchActivity, and the room icon shows a loading dialog and requests the current user's room
 * info from the room core.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.ui.search.SearchActivity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCore;

public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.tv_peidui)
    TextView tvPeiDui;
    @BindView(R.id.tv_happy)
    TextView tvHappy;
    @BindView(R.id.iv_home_room)
    ImageView ivHomeRoom;
    @BindView(R.id.iv_home_rank)
    ImageView ivHomeRank;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private HomeFragment homeFragment;


    private void initViews() {
        // This fragment is the listener for all four views, and onClick chooses the action by view
        // id.
        tvPeiDui.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivHomeRoom.setOnClickListener(this);
        ivHomeRank.setOnClickListener(this);


        // Uses the activity's fragment manager and looks up the tag first. An existing
        // HomeFragment, for example after recreation, is then reused instead of being added a
        // second time.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HomeFragment");
        if (homeFragment == null) {
            // The inline assignment lets the show call below receive the new instance.
            ft.add(R.id.fl_container, homeFragment = new HomeFragment(), "HomeFragment");
        }
        ft.show(homeFragment);
        // Lets the commit go ahead even after the activity has saved its state, at the risk that
        // this transaction is not restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this, mView);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SearchActivity.start(mContext);
                break;
            case R.id.iv_home_room:
                // Shows the loading dialog before the request goes out. This method does not
                // dismiss it.
                getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                CoreManager.getCore(IRoomCore.class).requestRoomInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid(), 1);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, because initViews dereferences the bound views.
        initViews();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_new;
    }
}
