/*
 * Checks MainTabLayout on its own. One test hosts it in a shown activity and records which
 * positions reach the tab listener through taps and selectTab. The other sets unread counts and
 * reads the badge.
 */
package com.vellador.xxm.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellador.xxm.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tab rules: a new tab switches the page once, the same tab again does nothing; the badge caps at 99+. */
@RunWith(RobolectricTestRunner.class)
public class MainTabLayoutTest {

    @Test
    public void tappingTabsSwitchesPagesOnlyWhenTheTabChanges() {
        // the tabs stand in a shown screen, as in Main's
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainTabLayout tabs = new MainTabLayout(host);
        host.setContentView(tabs);
        List<Integer> switched = new ArrayList<>();
        tabs.setOnTabClickListener(switched::add);

        // The first selection is a change, so it returns true and reaches the listener.
        assertTrue(tabs.selectTab(0));
        AppDriver.tap(tabText(tabs, 2));
        // A second tap on the selected tab must not reach the listener again.
        AppDriver.tap(tabText(tabs, 2));
        assertFalse(tabs.selectTab(2));
        // Position 5 also returns false and adds nothing.
        assertFalse(tabs.selectTab(5));

        // Only selectTab(0) and the first tap on tab 2 switched pages.
        assertEquals(List.of(0, 2), switched);
    }

    @Test
    public void unreadBadgeHidesAtZeroAndCapsAt99() {
        MainTabLayout tabs = new MainTabLayout(RuntimeEnvironment.getApplication());
        // The badge is the second child of the third tab, while tabText reads the first child.
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1);

        tabs.setMsgNum(0);
        assertEquals(View.GONE, badge.getVisibility());
        tabs.setMsgNum(7);
        assertEquals("7", badge.getText().toString());
        // Any count above 99 reads "99+"; here 150.
        tabs.setMsgNum(150);
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    private static TextView tabText(MainTabLayout tabs, int position) {
        return (TextView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(0);
    }
}
