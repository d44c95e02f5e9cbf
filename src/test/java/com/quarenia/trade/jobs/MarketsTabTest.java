package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: a tap on the markets tab opens the quotation page, whose coin list (the "All" tab) shows
 * the stand-in server's coins with their prices; a tap on a coin opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MarketsTabTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void marketsTabListsServerCoinsAndOpensOne() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.tab_quotation).performClick();
        View sol = null;
        for (int i = 0; i < 30 && sol == null; i++) {
            AppLaunch.settle();
            sol = coinRow(main, "SOL");
        }
        assertNotNull("the markets tab's coin list shows no SOL", sol);
        assertNotNull(coinRow(main, "BTC"));
        // The stand-in keeps each price within 20 % of its opening (SOL opens at 98.5).
        double price = Double.parseDouble(((TextView) sol.findViewById(R.id.tv_price)).getText().toString().replaceAll("[^0-9.]", ""));
        assertTrue("SOL price " + price, price > 78.8 && price < 118.2);

        sol.performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(detail), detail instanceof CoinDetailPortraitActivity);
        assertTrue("coin detail does not show SOL", HomeTabTest.shows(detail.getWindow().getDecorView(), "SOL"));
    }

    /** The row of the markets tab's "All" coin list whose coin is the given asset, or null. */
    static View coinRow(MainActivity main, String asset) {
        Fragment quotation = main.getSupportFragmentManager().findFragmentByTag("QuotationFragment");
        QuotationCoinFragment coins = quotation == null ? null : find(quotation.getChildFragmentManager(), QuotationCoinFragment.class);
        QuotationCoinAllListFragment all = coins == null ? null : find(coins.getChildFragmentManager(), QuotationCoinAllListFragment.class);
        if (all == null || all.getView() == null) {
            return null;
        }
        RecyclerView list = all.requireView().findViewById(R.id.rv_data);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView coin = list.getChildAt(i).findViewById(R.id.tv_coin);
            if (coin != null && asset.contentEquals(coin.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
