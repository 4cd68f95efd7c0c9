/*
 * Passes the list this activity was started with, as arguments, to a newly added country-list
 * fragment, which does all the displaying.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.GivenCountryListFragment;

import java.util.ArrayList;

/**
 * Hosts GivenCountryListFragment in main_fragment and passes it the "list" parcelable extra unchanged
 * under the same key. The fragment is tagged "CountryListFragment".
 */
public class CountryListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_room_rank layout supplies the main_fragment container that the fragment is
        // added to.
        setContentView(R.layout.activity_room_rank);
        ArrayList list = getIntent().getParcelableArrayListExtra("list");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment mFragment = new GivenCountryListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list",list);
        mFragment.setArguments(bundle);
        transaction.add(R.id.main_fragment, mFragment, "CountryListFragment");
        transaction.show(mFragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that this transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
