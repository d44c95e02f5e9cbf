package com.quarenia.trade.jobs;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment;
import com.quarenia.trade.modules.exchange.model.DepthItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: the trade tab's spot page shows the stand-in server's order book for the market (asks
 * above bids) and the market's last price, which lies at the book's middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SpotTradingJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void tradeTabSpotPageShowsServersOrderBookAndLastPrice() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        AppLaunch.settle();

        View spot = spotPage(launch);
        assertNotNull("the spot page replaced its placeholder", spot.findViewById(R.id.lv_depth_ask));
        BigDecimal lowestAsk = price(spot, R.id.lv_depth_ask, true);
        BigDecimal highestBid = price(spot, R.id.lv_depth_bid, false);
        assertTrue(lowestAsk + " > " + highestBid, lowestAsk.compareTo(highestBid) > 0);

        String last = ((TextView) spot.findViewById(R.id.tv_last_price)).getText().toString().replace(",", "");
        BigDecimal lastPrice = new BigDecimal(last);
        // The book lies within a few tenths of a percent of the price; the price moves each second.
        assertTrue(last, lastPrice.compareTo(highestBid.multiply(new BigDecimal("0.97"))) > 0);
        assertTrue(last, lastPrice.compareTo(lowestAsk.multiply(new BigDecimal("1.03"))) < 0);
    }

    private static View spotPage(AppLaunch launch) {
        Fragment main = launch.main.getSupportFragmentManager().findFragmentByTag("ExchangeMainFragment");
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof ExchangeSpotFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no spot page");
    }

    /** The lowest (asks) or highest (bids) price of the list's rows that hold one. */
    private static BigDecimal price(View page, int listId, boolean lowest) {
        ListAdapter adapter = ((ListView) page.findViewById(listId)).getAdapter();
        BigDecimal best = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof DepthItem && ((DepthItem) item).price != null && !((DepthItem) item).price.isEmpty()) {
                BigDecimal p = new BigDecimal(((DepthItem) item).price);
                if (best == null || (lowest ? p.compareTo(best) < 0 : p.compareTo(best) > 0)) {
                    best = p;
                }
            }
        }
        assertNotNull("rows in the order book", best);
        return best;
    }
}
