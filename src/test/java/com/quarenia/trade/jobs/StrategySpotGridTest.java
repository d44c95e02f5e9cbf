package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity;
import com.quarenia.trade.modules.strategy.spotgrid.SpotGridCreationActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A logged-in user opens strategy trading from the trade tab, picks spot grid in the
 * strategy pool, gets the stand-in's recommended grid for BTCUSDT, invests in it and confirms;
 * the app then shows the new running grid under "my strategies".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StrategySpotGridTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void spotGridFromPoolUsesServersRecommendationAndShowsUnderMyStrategies() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        // The market data service that the app started on coming to the foreground now runs with
        // the user's session: it loads the market config and the user's balances.
        AppLaunch.runStartedService(ExchangeDataService.class);

        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_strategy_transaction).performClick();
        Activity strategies = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(strategies) + unknown(), strategies instanceof StrategyTransactionActivity);
        // The user looks at "my strategies" (none yet) and goes back to the pool; the header's scroll
        // flags are set on each page change.
        SmartTabLayout tabs = strategies.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).performClick();
        AppLaunch.settle();
        tabs.getTabAt(0).performClick();
        AppLaunch.settle();

        strategies.findViewById(R.id.cl_spot_grid).performClick();
        Activity creation = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(creation) + unknown(), creation instanceof SpotGridCreationActivity);
        AppLaunch.settle();
        // A user without strategies is shown the risk protocol first, and agrees to it.
        View protocol = dialogView((FragmentActivity) creation);
        protocol.findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
        assertFalse(creation.isFinishing());

        // The default (7-day) recommendation of the stand-in: 10 grids around the current price.
        assertEquals(unknown(), "10", text(creation, R.id.tv_grid_count_value));
        assertFalse(text(creation, R.id.tv_lowest_price_value).isEmpty());
        assertFalse(text(creation, R.id.tv_highest_price_value).isEmpty());

        ((EditText) creation.findViewById(R.id.et_volume)).setText("500");
        creation.findViewById(R.id.tv_create).performClick();
        AppLaunch.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm) + " " + text(creation, R.id.tv_volume_error) + unknown(), confirm instanceof CommonCenterDialog);
        confirm.findViewById(R.id.positiveButton).performClick();
        Activity mine = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(mine) + unknown(), mine instanceof StrategyTransactionActivity);
        assertTrue(creation.isFinishing());
        AppLaunch.settle();
        AppLaunch.noProgressShowing("recommended grid creation");

        RecyclerView list = mine.findViewById(R.id.rv_data);
        assertEquals(unknown(), 1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(mine.getString(R.string.trade_pair_with_placeholders, "BTC", "USDT"), text(row, R.id.tv_market));
        assertEquals(mine.getString(R.string.spot_grid), text(row, R.id.tv_type));
        assertEquals(mine.getString(R.string.running), text(row, R.id.tv_status));
        assertEquals("500", text(row, R.id.tv_invest_volume_value));
    }

}
