/*
 * Robolectric test that drives the app from its main screen through the markets tab, a coin's
 * detail page and one of its markets to the K-line chart, then edits the first MA period in the
 * indicator settings. Screens load data asynchronously, so each step repeats AppLaunch.settle() in
 * a bounded loop until the expected view or data appears. Each new screen is taken with
 * AppLaunch.openNextStarted() right after the click that starts it. The static helpers only read
 * the view and fragment trees.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.klinechart.entity.KLineEntityImpl;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.quotation.kline.KLineIndexInformationActivity;
import com.quarenia.trade.modules.quotation.kline.KLineIndexSettingActivity;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A coin opened from the markets list leads to its market's K-line chart, filled with the
 * stand-in server's candles; the chart's indicator menu opens the indicator settings, where a
 * changed MA period is saved and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CoinKLineTest {

    /**
     * Runs once for the whole class, so every test shares the same server instances and any state
     * they keep.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void coinMarketShowsServerKLineAndSavesIndicatorSetting() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.tab_quotation).performClick();
        View sol = null;
        // Up to 30 settle rounds, because coinRow returns null until SOL's row has been laid out
        // in the list.
        for (int i = 0; i < 30 && sol == null; i++) {
            AppLaunch.settle();
            sol = coinRow(main, "SOL");
        }
        assertNotNull("the markets tab's coin list shows no SOL", sol);
        sol.performClick();
        Activity coin = AppLaunch.openNextStarted();
        RecyclerView markets = null;
        // Position 1 is the second market row; a holder exists there only after both the adapter
        // data and a layout pass.
        for (int i = 0; i < 20 && (markets == null || markets.findViewHolderForAdapterPosition(1) == null); i++) {
            AppLaunch.settle();
            markets = coin.findViewById(R.id.rv_coin_market);
        }
        // On failure the message tells which case it was: no list, or the list's item count, size
        // and visibility. It also gives the calls the stub server received but does not answer.
        assertNotNull("coin detail lists no market: " + (markets == null ? "no list"
                        : "items " + (markets.getAdapter() == null ? null : markets.getAdapter().getItemCount())
                        + " size " + markets.getWidth() + "x" + markets.getHeight() + " shown " + markets.isShown())
                        + "; unknown calls " + QuareNiaStubServer.get().unknownCalls(),
                markets == null ? null : markets.findViewHolderForAdapterPosition(1));
        markets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity market = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(market), market instanceof MarketInfoActivity);

        KLineChartView chart = null;
        for (int i = 0; i < 20 && (chart == null || chart.getAdapter() == null || chart.getAdapter().getCount() == 0); i++) {
            AppLaunch.settle();
            chart = market.findViewById(R.id.kline_chart_view);
        }
        assertNotNull("no K-line chart", chart);
        assertTrue("the K-line chart holds no candles; unknown calls " + QuareNiaStubServer.get().unknownCalls(),
                chart.getAdapter() != null && chart.getAdapter().getCount() > 0);
        // The stand-in's SOL/USDT opens at 98.5 and moves at most 20 % from there.
        float close = ((KLineEntityImpl) chart.getItem(chart.getAdapter().getCount() - 1)).getClose();
        // The bounds follow from the 98.5 open and a 20 % move: 98.5 × 0.8 = 78.8 and 98.5 × 1.2 =
        // 118.2.
        assertTrue("last candle closes at " + close, close >= 78.8f && close <= 118.2f);

        market.findViewById(R.id.kline_chart_tab_layout).findViewById(R.id.ll_index).performClick();
        AppLaunch.settle();
        // The indicator menu is a PopupWindow, not an Activity, so it is read from Robolectric's
        // shadow application as the most recently shown popup.
        PopupWindow indicators = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the indicator menu did not open", indicators != null && indicators.isShowing());
        indicators.getContentView().findViewById(R.id.tv_index_setting).performClick();
        Activity settings = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(settings), settings instanceof KLineIndexSettingActivity);
        TextView ma = settings.findViewById(R.id.tv_ma_index);
        assertEquals("MA7 | MA30", ma.getText().toString());

        settings.findViewById(R.id.ll_ma).performClick();
        Activity maScreen = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(maScreen), maScreen instanceof KLineIndexInformationActivity);
        // The first EditText in a depth-first walk of the setting block is taken as the first MA
        // period field.
        EditText first = findEditText(maScreen.findViewById(R.id.ll_index_setting));
        first.setText("10");
        AppLaunch.settle();
        maScreen.findViewById(R.id.tv_save).performClick();
        assertTrue(maScreen.isFinishing());
        // Saving only finishes the MA screen, so its result code is handed to the settings screen
        // here, matched through the intent that started it, with no data intent. This refreshes
        // the settings label to MA10.
        shadowOf(settings).receiveResult(maScreen.getIntent(), shadowOf(maScreen).getResultCode(), null);
        assertEquals("MA10 | MA30", ma.getText().toString());

        // Back on the chart, its candles are drawn again with the new period.
        settings.onBackPressed();
        String legend = null;
        // While the adapter is empty, firstMaLabel yields "no candles", which keeps the loop
        // polling.
        for (int i = 0; i < 20 && !"MA10".equals(legend); i++) {
            AppLaunch.settle();
            legend = firstMaLabel(chart);
        }
        assertEquals("the chart's first MA label after the change", "MA10", legend);
    }

    /** The first MA label the chart draws for its newest candle ("MA" and the period), or why none. */
    private static String firstMaLabel(KLineChartView chart) {
        int count = chart.getAdapter() == null ? 0 : chart.getAdapter().getCount();
        if (count == 0) {
            return "no candles";
        }
        return "MA" + ((KLineEntry) chart.getItem(count - 1)).getMa1Period();
    }

    /** The row of the markets tab's "All" coin list whose coin is the given asset, or null. */
    static View coinRow(MainActivity main, String asset) {
        // Each step of the fragment chain yields null when a fragment is absent or has no view
        // yet, so this can be polled before the tab has loaded.
        Fragment quotation = main.getSupportFragmentManager().findFragmentByTag("QuotationFragment");
        Fragment coins = quotation == null ? null : child(quotation, QuotationCoinFragment.class);
        Fragment all = coins == null ? null : child(coins, QuotationCoinAllListFragment.class);
        RecyclerView list = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.rv_data);
        // Only attached children are searched, so a row the RecyclerView has not laid out is not
        // found even if the adapter holds it.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView coin = list.getChildAt(i).findViewById(R.id.tv_coin);
            if (coin != null && asset.contentEquals(coin.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the first child fragment of the given type in fragment-manager order, or null when
     * none is attached.
     */
    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Pre-order search: a view that is itself an EditText wins. Otherwise children are searched
     * left to right and the first hit returns; null when the subtree holds none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
