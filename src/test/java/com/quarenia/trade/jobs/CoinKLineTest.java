package com.quarenia.trade.jobs;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.quotation.kline.KLineIndexInformationActivity;
import com.quarenia.trade.modules.quotation.kline.KLineIndexSettingActivity;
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
 * Job 4: a coin opened from the markets list leads to its market's K-line chart, filled with the
 * stand-in server's candles; the chart's indicator menu opens the indicator settings, where a
 * changed MA period is saved and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CoinKLineTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void coinMarketShowsServerKLineAndSavesIndicatorSetting() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        main.findViewById(R.id.tab_quotation).performClick();
        android.view.View sol = null;
        for (int i = 0; i < 30 && sol == null; i++) {
            AppLaunch.settle();
            sol = MarketsTabTest.coinRow(main, "SOL");
        }
        assertNotNull("the markets tab's coin list shows no SOL", sol);
        sol.performClick();
        Activity coin = AppLaunch.openNextStarted();
        RecyclerView markets = null;
        for (int i = 0; i < 20 && (markets == null || markets.findViewHolderForAdapterPosition(1) == null); i++) {
            AppLaunch.settle();
            markets = coin.findViewById(R.id.rv_coin_market);
        }
        assertNotNull("coin detail lists no market", markets.findViewHolderForAdapterPosition(1));
        markets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity market = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(market), market instanceof MarketInfoActivity);

        KLineChartView chart = null;
        for (int i = 0; i < 20 && (chart == null || chart.getAdapter() == null || chart.getAdapter().getCount() == 0); i++) {
            AppLaunch.settle();
            chart = market.findViewById(R.id.kline_chart_view);
        }
        assertNotNull("no K-line chart", chart);
        assertTrue("the K-line chart holds no candles", chart.getAdapter() != null && chart.getAdapter().getCount() > 0);

        market.findViewById(R.id.ll_index).performClick();
        AppLaunch.settle();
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
        EditText first = findEditText(maScreen.findViewById(R.id.ll_index_setting));
        first.setText("10");
        AppLaunch.settle();
        maScreen.findViewById(R.id.tv_save).performClick();
        assertTrue(maScreen.isFinishing());
        shadowOf(settings).receiveResult(maScreen.getIntent(), shadowOf(maScreen).getResultCode(), null);
        assertEquals("MA10 | MA30", ma.getText().toString());
    }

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
