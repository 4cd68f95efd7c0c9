/*
 * Shows a two-page ViewPager of LevelRuleFragment instances, with newInstance(false) at page 0 and
 * newInstance(true) at page 1, under two text tabs. The tabs and the pager stay in sync both ways:
 * a tab click sets the current page, and a page change calls selectTab, which marks the tab for
 * that page as selected. The back view finishes the activity.
 */
package com.vellador.xxm.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.ui.ranking.view.LevelRuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's levels and their rules: experience (wealth) on the first page, charm on the second.
 */
public class UserGradeRuleActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView experienceTab;
    private TextView charmTab;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserGradeRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_grade_rule);
        viewPager = findViewById(R.id.vp_grade_rule);
        experienceTab = findViewById(R.id.tv_grade_experience);
        charmTab = findViewById(R.id.tv_grade_charm);
        List<Fragment> fragments = new ArrayList<>();
        // Page order matters: the tab clicks and selectTab hard-code 0 for experience and 1 for
        // charm, so reordering the pages means changing all three.
        fragments.add(LevelRuleFragment.newInstance(false));
        fragments.add(LevelRuleFragment.newInstance(true));
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // Swipes and tab clicks both end here, so the tab state is set in one place.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        experienceTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        charmTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        findViewById(R.id.iv_grade_back).setOnClickListener(v -> finish());
        // Marks the experience tab for the page the pager starts on.
        selectTab(0);
    }

    /**
     * Each tab is selected only for its own position; any other position clears both.
     */
    private void selectTab(int position) {
        experienceTab.setSelected(position == 0);
        charmTab.setSelected(position == 1);
    }
}
