package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the home tab, shown at the start, fills its hot search list with the coins that the
 * stand-in server trades and its announcements tab with the server's announcements; a tap on a hot
 * coin opens the coin's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTabTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeTabShowsHotCoinsFromServer() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        // The home page is inflated off the main thread and swapped in for its placeholder.
        for (int i = 0; i < 20 && main.findViewById(R.id.view_pager_rank) == null; i++) {
            AppLaunch.settle();
        }
        View rank = main.findViewById(R.id.view_pager_rank);
        assertNotNull("home page never replaced its placeholder", rank);
        for (int i = 0; i < 20 && !shows(rank, "BTC"); i++) {
            AppLaunch.settle();
        }
        assertTrue("hot search list shows no BTC", shows(rank, "BTC"));
        assertTrue(shows(rank, "ETH"));

        // The announcements tab of the news section lists the server's announcements.
        TabLayout bottomTabs = main.findViewById(R.id.tab_layout_bottom);
        bottomTabs.getTabAt(3).view.performClick();
        View bottom = main.findViewById(R.id.viewpager_bottom);
        for (int i = 0; i < 20 && !shows(bottom, "BTC/USDT trading is open"); i++) {
            AppLaunch.settle();
        }
        assertTrue("announcements show none of the server's", shows(bottom, "BTC/USDT trading is open"));

        // A tap on a hot coin opens that coin's detail page.
        RecyclerView hot = rank.findViewById(R.id.rv_ranking);
        View btc = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (shows(hot.getChildAt(i), "BTC")) {
                btc = hot.getChildAt(i);
            }
        }
        btc.performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(detail), detail instanceof CoinDetailPortraitActivity);
        assertEquals("BTC", detail.getIntent().getStringExtra("coin"));
    }
}
