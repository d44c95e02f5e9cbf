/*
 * Drives the auto-invest flow through the app's own screens against the stub servers: log in, open
 * strategy trading from the trade tab, create a plan of 50 USDT a run, then buy now, pause, resume
 * and edit it in its detail. Each step taps a view, lets the main looper settle and takes the
 * screen AppLaunch reports as started next, so taps, settles and opens must keep this order.
 * Dialogs are reached as the latest one shown, so each must be answered before the next opens.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity;
import com.quarenia.trade.modules.strategy.autoinvest.AutoInvestCreationActivity;
import com.quarenia.trade.modules.strategy.autoinvest.detail.AutoInvestDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto-invest: a logged-in user opens strategy trading from the trade tab, picks
 * auto-invest in the strategy pool, creates a plan buying BTC with 50 USDT a run and finds it
 * under "my strategies", waiting for its first run; in the plan's detail, buys now (the run is
 * listed and the plan runs), pauses and resumes it, and edits its amount per run to 80.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AutoInvestPlanJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the class, before the test launches the app.
        StartApp.startServers();
    }

    @Test
    public void createdPlanIsListedUnderMyStrategies() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_strategy_transaction).performClick();
        // The screen the last tap started; the type check proves the tap led where expected, and
        // its message names what opened instead.
        Activity strategies = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(strategies) + unknown(), strategies instanceof StrategyTransactionActivity);

        strategies.findViewById(R.id.cl_auto_invest).performClick();
        Activity creation = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(creation) + unknown(), creation instanceof AutoInvestCreationActivity);
        AppLaunch.settle();
        // A user without strategies is shown the risk protocol first, and agrees to it.
        dialogView((FragmentActivity) creation).findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();

        ((EditText) creation.findViewById(R.id.et_volume)).setText("50");
        creation.findViewById(R.id.tv_create).performClick();
        AppLaunch.settle();
        // If creating was refused no confirm dialog appears, so the message carries the volume
        // error text to show why.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm) + " " + text(creation, R.id.tv_volume_error) + unknown(), confirm instanceof CommonCenterDialog);
        confirm.findViewById(R.id.positiveButton).performClick();
        // Confirming lands on a new strategy transaction screen listing the user's own strategies,
        // not the earlier pool screen.
        Activity mine = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(mine) + unknown(), mine instanceof StrategyTransactionActivity);
        AppLaunch.settle();

        RecyclerView list = mine.findViewById(R.id.rv_data);
        // Exactly one item, the new plan, since the user started without strategies.
        assertEquals(unknown(), 1, list.getAdapter().getItemCount());
        // Reading child views relies on the list having been laid out during the settle; the
        // adapter count alone creates no views.
        View row = list.getChildAt(0);
        assertEquals(mine.getString(R.string.trade_pair_with_placeholders, "BTC", "USDT"), text(row, R.id.tv_market));
        assertEquals(mine.getString(R.string.auto_invest), text(row, R.id.tv_type));
        assertEquals(mine.getString(R.string.pend_running), text(row, R.id.tv_status));

        // The plan's detail: buy now runs it at once and lists the run; pause and resume; an edit of the amount per run.
        row.performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(detail) + unknown(), detail instanceof AutoInvestDetailActivity);
        View info = detail.findViewById(R.id.include_auto_invest_detail_basic_info);
        detail.findViewById(R.id.tv_order_immediately).performClick();
        AppLaunch.settle();
        Dialog buy = ShadowDialog.getLatestDialog();
        // The buy-now dialog comes prefilled with the plan's 50 per run; the field is looked up
        // from the dialog's root view.
        assertEquals("50", text(buy.findViewById(R.id.et_volume).getRootView(), R.id.et_volume));
        buy.findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        assertEquals(unknown(), detail.getString(R.string.running), text(info, R.id.tv_status));
        RecyclerView runs = detail.findViewById(R.id.include_auto_invest_detail_order_list).findViewById(R.id.rv_order_list);
        // Two adapter items: the single run and the list's footer row.
        assertEquals("one run and the footer" + unknown(), 2, runs.getAdapter().getItemCount());
        // The run buys as much BTC as 50 USDT pays for in the market's amount steps.
        String spent = text(runs.getChildAt(0), R.id.tv_volume_value);
        // The spend must lie in 49 < spent ≤ 50: 49.98 passes, while 49 or 50.01 fail.
        assertTrue(spent, new BigDecimal(spent).compareTo(new BigDecimal("49")) > 0 && new BigDecimal(spent).compareTo(new BigDecimal("50")) <= 0);

        detail.findViewById(R.id.fl_pause_or_run).performClick();
        // Pausing asks for confirmation first; its positive button applies the pause.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        assertEquals(unknown(), detail.getString(R.string.already_paused), text(info, R.id.tv_status));
        // While paused the toggle is labelled open, so the same tap below resumes the plan.
        assertEquals(detail.getString(R.string.open), text(detail, R.id.tv_pause_or_run));
        detail.findViewById(R.id.fl_pause_or_run).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        assertEquals(unknown(), detail.getString(R.string.running), text(info, R.id.tv_status));

        View params = detail.findViewById(R.id.include_auto_invest_current_param);
        // Tapping the current parameters' title opens the creation screen again, now to edit the
        // plan.
        params.findViewById(R.id.tv_title).performClick();
        Activity edit = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(edit) + unknown(), edit instanceof AutoInvestCreationActivity);
        ((EditText) edit.findViewById(R.id.et_volume)).setText("80");
        edit.findViewById(R.id.tv_create).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        // The edit screen finishing proves the save went through; otherwise the volume error text
        // explains the refusal.
        assertTrue(text(edit, R.id.tv_volume_error) + unknown(), edit.isFinishing());
        // Robolectric does not pass results between activities by itself, so the edit's result
        // code is handed to the detail here, letting it show the new amount.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        AppLaunch.settle();
        assertEquals(unknown(), "80", text(params, R.id.tv_volume_value));
    }

}
