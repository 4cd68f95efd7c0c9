/*
 * Data binding adapters that fill a TabLayout with one tab per item from the current value of a
 * LiveData list, either number classifications or number levels, and attach a tab selection
 * listener.
 */
package com.velnonex.live.binding;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.velnonex.live.data.bean.mall.ErbanNoClassifyBean;
import com.velnonex.live.data.bean.mall.ErbanNoLevelBean;

import java.util.List;

public class TabLayoutBindings {

    @BindingAdapter(value = {"classifyTabs"}, requireAll = false)
    public static void bindClassifyTabs(TabLayout tabLayout, MutableLiveData<List<ErbanNoClassifyBean>> items) {
        List<ErbanNoClassifyBean> list = items.getValue();
        // Without a value, the existing tabs are left as they are.
        if (list == null) {
            return;
        }
        // Existing tabs are cleared first so a repeat binding does not add duplicates. Tabs follow
        // list order and show each item's rule text.
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getRule()));
        }
    }
    @BindingAdapter(value = {"levelTabs"}, requireAll = false)
    public static void bindLevelTabs(TabLayout tabLayout, MutableLiveData<List<ErbanNoLevelBean>> items) {
        List<ErbanNoLevelBean> list = items.getValue();
        if (list == null) {
            return;
        }
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getCreateRule()));
        }
    }

    @BindingAdapter(value = {"onTabSelectedListener"}, requireAll = false)
    public static void setTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener tab) {
        // This adds to the layout's listeners rather than replacing them, so each call of this
        // adapter adds one more.
        tabLayout.addOnTabSelectedListener(tab);
    }

}
