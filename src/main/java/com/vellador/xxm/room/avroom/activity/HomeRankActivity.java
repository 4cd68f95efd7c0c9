/*
 * Hosts one ranking fragment chosen by the launch type: type 0 shows HomeRankFragment and type 1
 * HomeCpRankFragment, both placed in the main_fragment container under the same tag.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.home.fragment.HomeCpRankFragment;
import com.vellador.xxm.ui.home.fragment.HomeRankFragment;
import com.pelridor.erban.R;

public class HomeRankActivity extends BaseActivity {
    /**
     * The type travels in the "type" extra read back in onCreate; any value other than 0 or 1
     * opens the screen with no fragment.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rank);
        // A missing extra defaults to 0, which selects HomeRankFragment.
        int type = getIntent().getIntExtra("type", 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        if (type == 0) {
            fragment = HomeRankFragment.newInstance("");
            fragmentTransaction.add(R.id.main_fragment, fragment, "HomeFragment");
            fragmentTransaction.show(fragment);
        } else if (type == 1) {
            fragment = HomeCpRankFragment.newInstance("");
            fragmentTransaction.add(R.id.main_fragment, fragment, "HomeFragment");
            fragmentTransaction.show(fragment);
        }

        // Commits even when no fragment was added, and allows state loss so that a commit after
        // the activity's state has been saved does not throw.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
