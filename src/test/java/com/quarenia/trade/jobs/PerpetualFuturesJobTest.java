/*
 * Drives the app's perpetual futures screens end to end under Robolectric against
 * QuareNiaStubServer, started once for the class and shared by both tests. The long test logs in,
 * runs both data services and opens the contract tab, then reuses one page, form, order button and
 * position list through a chain of steps: drawer search, a 10x long opened and closed, an
 * oversized order refused, a 50x long liquidated, a scaled buy. Each step relies on the state the
 * one before left. The static helpers poll with AppLaunch.settle for a bounded number of passes,
 * then fail with the screen state; PerpetualOrdersJobTest imports them.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentOrderFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualHistoryPositionFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentPositionFragment;
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog;
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment;
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoOverviewFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.ForcedLiquidationFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.UiCommonIdRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On the perpetual tab the logged-in user buys long with the market's leverage (a limit
 * above the last price fills at once); the position shows its leverage, margin and a PnL that
 * follows the market price, a take-profit set on it is listed on its row, and closing it at the
 * market empties the position list. A size whose margin is over the available balance is refused
 * with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PerpetualFuturesJobTest {

    /**
     * Runs once before either test: it sends Robolectric's log to standard output and calls
     * StartApp.startServers. Both tests need those servers for login, prices and orders.
     */
    @BeforeClass
    public static void servers() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StartApp.startServers();
    }

    /**
     * One scenario on a single logged-in session. Later steps reuse views looked up early (root,
     * form, commit, positions) and the last price read before the first order, so moving a step
     * changes what the next one sees. Each wait is a loop of at most 30 AppLaunch.settle calls,
     * followed by an assertion whose message carries the last state read.
     */
    @Test
    public void longOpensWithLeverageShowsMarginAndPnlThenCloses() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        // Both data services are run after logIn and before the contract tab is clicked;
        // perpetualPage in PerpetualOrdersJobTest uses the same order.
        AppLaunch.runStartedService(ExchangeDataService.class);
        AppLaunch.runStartedService(PerpetualDataService.class);
        main.findViewById(R.id.tab_contract).performClick();
        AppLaunch.settle();
        Fragment page = transactionPage(main);
        View root = page.getView();

        // The market drawer's tabs each show their word, side by side; a search shows under each how many of its markets match.
        root.findViewById(R.id.tv_market).performClick();
        DialogFragment drawer = AppLaunch.find(main.getSupportFragmentManager(), PerpetualDrawerDialogFragment.class, R.id.et_search);
        // The search is typed only once the drawer's child fragment manager holds at least two
        // fragments, so more than one tab can show a count; after 30 settles it goes on
        // regardless.
        for (int i = 0; i < 30 && drawer.getChildFragmentManager().getFragments().size() < 2; i++) {
            AppLaunch.settle();
        }
        ((EditText) drawer.getView().findViewById(R.id.et_search)).setText("BTC");
        SmartTabLayout tabs = drawer.getView().findViewById(R.id.tab_layout);
        // count is looked up once, before the loop, and never again. If the tab has no such view,
        // the loop spends all 30 settles and the assertion below reports null.
        View count = tabs.getTabAt(1).findViewById(R.id.tv_count);
        for (int i = 0; i < 30 && (count == null || count.getVisibility() != View.VISIBLE); i++) {
            AppLaunch.settle();
        }
        // The count must be visible, actually shown, and a positive integer with no leading zero:
        // "3" or "12" passes, while "0" or "05" fails the pattern.
        assertTrue("no count under the drawer's tab " + text(tabs.getTabAt(1), R.id.tv_title) + ": " + (count == null ? null : count.getVisibility() + " " + count.isShown() + " " + text(tabs.getTabAt(1), R.id.tv_count)) + unknown(), count != null && count.isShown() && text(tabs.getTabAt(1), R.id.tv_count).matches("[1-9]\\d*"));
        // tabs.getChildAt(0) is the strip that holds the tab views. Starting from index 1, each
        // tab needs a non-empty title and a left edge at or after the right edge of the tab before
        // it, so no two neighbours overlap.
        for (int i = 1; i < ((ViewGroup) tabs.getChildAt(0)).getChildCount(); i++) {
            assertTrue(!text(tabs.getTabAt(i), R.id.tv_title).isEmpty() && tabs.getTabAt(i).getLeft() >= tabs.getTabAt(i - 1).getRight());
        }
        drawer.dismiss();

        // This reading is kept for the whole test: the take-profit, stop-loss and segment prices
        // below derive from it even after the market has moved.
        BigDecimal last = lastPrice(root);
        // One percent above the last price, cut to cents: for example 30000 gives 30300.00. The
        // class comment notes that a limit above the last price fills at once.
        BigDecimal price = last.multiply(new BigDecimal("1.01")).setScale(2, RoundingMode.DOWN);
        View form = root.findViewById(R.id.include_perpetual_order_area);
        // A fresh form shows none of its warnings: nothing is wrong yet.
        for (int id : new int[] {R.id.tv_lowest_price_warning, R.id.tv_highest_price_warning, R.id.order_count_warning, R.id.tv_error_tips}) {
            // Resolving the resource entry name makes a failure name the warning view that was
            // visible.
            assertEquals(main.getResources().getResourceEntryName(id) + " on a fresh form", View.GONE, form.findViewById(id).getVisibility());
        }
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        // The form's cost is the order's value at the user's leverage (10x): a tenth of 0.01 x price.
        BigDecimal cost = number(text(form, R.id.tv_est_cost));
        // With a price of 30300.00 the expected cost is 30.300; any shown cost from 30.29 to 30.31
        // passes the 0.01 tolerance.
        assertTrue(cost + " ~ " + price + " x 0.001", cost.subtract(price.multiply(new BigDecimal("0.001"))).abs().compareTo(new BigDecimal("0.01")) <= 0);
        View commit = form.findViewById(R.id.tv_commit);
        assertTrue("buy long enabled; amount '" + text(form.findViewById(R.id.amount_input), R.id.et_edit) + "'" + unknown(),
                commit.isEnabled());
        commit.performClick();
        AppLaunch.settle();
        // The toast is kept only so that a missing position row can be explained in the failure
        // message.
        String placed = ShadowToast.getTextOfLatestToast();

        RecyclerView positions = positionList(page);
        View row = null;
        // firstRow returns null while the list has no laid-out children, so this polls until the
        // first position appears.
        for (int i = 0; i < 30 && row == null; i++) {
            AppLaunch.settle();
            row = firstRow(positions);
        }
        assertNotNull("a position row: items " + positions.getAdapter().getItemCount() + ", toast after placing " + placed + unknown(), row);
        assertTrue(text(row, R.id.tv_leverage), text(row, R.id.tv_leverage).contains("10"));
        // The leverage opens its settings, whose largest position at 10x is the end of the market's 10x tier.
        row.findViewById(R.id.tv_leverage).performClick();
        AppLaunch.settle();
        // find searches child fragment managers recursively, so the dialog is found under the
        // position list fragment's children.
        DialogFragment leverage = (DialogFragment) find(list(page).getChildFragmentManager(), PerpetualPositionSetDialogFragment.class);
        // The leading "10000 " with its trailing space keeps a longer number such as 100000 from
        // passing.
        assertTrue(text(leverage.getView(), R.id.tv_max_position), text(leverage.getView(), R.id.tv_max_position).startsWith("10000 "));
        leverage.dismiss();
        AppLaunch.settle();
        // 0.01 at the entry price with 10x leverage binds a tenth of its value as margin; the margin
        // shown moves with the PnL, so the row's margin less its PnL (one reading) is that tenth.
        BigDecimal entry = number(text(row, R.id.tv_average_price));
        BigDecimal margin = number(text(row, R.id.tv_position_margin));
        BigDecimal rowPnl = number(text(row, R.id.tv_total_pnl));
        // Worked example: at an entry of 30300 the expected margin is 30.30 and the tolerance
        // below is 5 % of it, 1.515. A shown margin of 31.00 with a PnL of 0.50 gives 30.50, which
        // is 0.20 off and passes.
        BigDecimal expected = entry.multiply(new BigDecimal("0.001"));
        assertTrue(margin + " - " + rowPnl + " ~ " + expected,
                margin.subtract(rowPnl).subtract(expected).abs().compareTo(expected.multiply(new BigDecimal("0.05"))) < 0);

        // As the market moves, the PnL shown follows it: (last price - entry) x 0.01, to the cent,
        // at two different prices (a snapshot taken between the price's and the row's update is skipped).
        java.util.Map<BigDecimal, BigDecimal> pnlAt = new java.util.HashMap<>();
        // Collects each "price:pnl" pair read, only for the failure message.
        String seen = "";
        for (int i = 0; i < 40 && pnlAt.size() < 2; i++) {
            AppLaunch.settle();
            row = firstRow(positions);
            BigDecimal now = lastPrice(root), pnl = number(text(row, R.id.tv_total_pnl));
            seen += " " + now + ":" + text(row, R.id.tv_total_pnl);
            // A reading counts only if its PnL is within 0.01 of (now - entry) x 0.01. With an
            // entry of 30300 and a last price of 30350 that is 0.50. Since the map is keyed by
            // price, two readings at one price count once.
            if (pnl.subtract(now.subtract(entry).multiply(new BigDecimal("0.01"))).abs().compareTo(new BigDecimal("0.01")) <= 0) {
                pnlAt.put(now, pnl);
            }
        }
        // Both two prices and two distinct PnL values are required, so a PnL that stays fixed
        // while the price changes fails.
        assertTrue("PnL at two prices, entry " + entry + ", last:pnl" + seen, pnlAt.size() == 2 && new java.util.HashSet<>(pnlAt.values()).size() == 2);

        // A take-profit 10% above the last price, for the whole position, is listed on its row.
        String takeProfit = last.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN).toPlainString();
        row.findViewById(R.id.tv_take_profit_stop_loss).performClick();
        AppLaunch.settle();
        // The settings dialog is hosted among the position list fragment's children, not the
        // page's.
        View settings = find(list(page).getChildFragmentManager(), AdvancedSettingDialog.class).getView();
        View tpPanel = settings.findViewById(R.id.include_take_profit);
        ((EditText) tpPanel.findViewById(R.id.price_input).findViewById(R.id.et_input)).setText(takeProfit);
        ((EditText) tpPanel.findViewById(R.id.amount_input).findViewById(R.id.et_input)).setText("0.01");
        // In the same dialog (once one is set the row opens the list screen instead), a stop-loss 5% below (above the 10x liquidation price).
        String stopLoss = last.multiply(new BigDecimal("0.95")).setScale(0, RoundingMode.DOWN).toPlainString();
        // The stop-loss panel is filled in the same dialog, before the single confirm that follows
        // submits both.
        View slPanel = settings.findViewById(R.id.include_stop_loss);
        ((EditText) slPanel.findViewById(R.id.price_input).findViewById(R.id.et_input)).setText(stopLoss);
        ((EditText) slPanel.findViewById(R.id.amount_input).findViewById(R.id.et_input)).setText("0.01");
        settings.findViewById(R.id.btn_confirm).performClick();
        // row is re-read in the loop condition on every pass, so after the loop it is the current
        // first row rather than the one found earlier.
        for (int i = 0; i < 30 && !text(row = firstRow(positions), R.id.tv_take_profit).equals(takeProfit); i++) {
            AppLaunch.settle();
        }
        assertEquals("take-profit on the row; toast " + ShadowToast.getTextOfLatestToast() + unknown(),
                takeProfit, text(row, R.id.tv_take_profit));
        for (int i = 0; i < 30 && !text(row = firstRow(positions), R.id.tv_stop_loss).equals(stopLoss); i++) {
            AppLaunch.settle();
        }
        assertEquals("stop-loss on the row; toast " + ShadowToast.getTextOfLatestToast() + unknown(),
                stopLoss, text(row, R.id.tv_stop_loss));

        // Closing the whole position goes through a confirmation; its positive button is taken
        // from the latest dialog Robolectric recorded.
        row.findViewById(R.id.tv_flat_position_all).performClick();
        AppLaunch.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(UiCommonIdRes.positiveButton).performClick();
        // Polls until the adapter holds no items at all, not just until no child is laid out.
        for (int i = 0; i < 30 && positions.getAdapter().getItemCount() > 0; i++) {
            AppLaunch.settle();
        }
        assertEquals("positions after closing" + unknown(), 0, positions.getAdapter().getItemCount());

        // A size whose margin at 10x is more than the account holds (2000 USDT) is refused.
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("1");
        // price is still one percent above the first reading. At 30300 a size of 1 binds 3030 at
        // 10x, more than the balance named in the comment above.
        commit.performClick();
        // Polls for this exact toast text, since other toasts may show first.
        for (int i = 0; i < 30 && !"Insufficient balance".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppLaunch.settle();
        }
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // Lays the list out again before the item count is read.
        firstRow(positions);
        assertEquals("no position opened", 0, positions.getAdapter().getItemCount());

        // A long of 0.01 raised to 50x (its liquidation price 1.5 % below entry) is liquidated when the outside market falls
        // 5 %: it leaves the position list, and the order records' position history lists it with its whole margin lost.
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(lastPrice(root).multiply(new BigDecimal("1.01")).setScale(2, RoundingMode.DOWN).toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        // The new limit is one percent above a fresh last price, because the market may have moved
        // since the first reading.
        commit.performClick();
        // PerpetualDetailJobTest.waitRow waits for a row to appear; its leverage label opens the
        // same settings dialog used above.
        PerpetualDetailJobTest.waitRow(positions).findViewById(R.id.tv_leverage).performClick();
        AppLaunch.settle();
        View set = find(list(page).getChildFragmentManager(), PerpetualPositionSetDialogFragment.class).getView();
        ((EditText) set.findViewById(R.id.et_input)).setText("50");
        set.findViewById(R.id.tv_confirm).performClick();
        // The label is re-read on each pass until it contains 50.
        for (int i = 0; i < 30 && !text(row = firstRow(positions), R.id.tv_leverage).contains("50"); i++) {
            AppLaunch.settle();
        }
        // The liquidation price is read before the fall, for the messages and for comparison with
        // the forced order's price later.
        String liq = text(row, R.id.tv_liq_price);
        // At 50x the margin of 0.01 is entry x 0.01 / 50 = entry x 0.0002, the whole of which is
        // lost. An entry of 30300 gives -6.06.
        BigDecimal lost = number(text(row, R.id.tv_average_price)).multiply(new BigDecimal("0.0002")).negate();
        // The market name is taken from the row itself, so the move applies to the market the
        // position is in.
        QuareNiaStubServer.get().movePrice(text(row, R.id.tv_market), "-0.05");
        // Waits until the list has no first row, meaning the liquidated position has left it.
        for (int i = 0; i < 30 && firstRow(positions) != null; i++) {
            AppLaunch.settle();
        }
        assertEquals("positions after the fall below " + liq + unknown(), 0, positions.getAdapter().getItemCount());
        root.findViewById(R.id.iv_jump_order_list).performClick();
        // The order-records screen is the next activity started; it is cast to reach its fragment
        // manager.
        FragmentActivity records = (FragmentActivity) AppLaunch.openNextStarted();
        // PerpetualDetailJobTest.tab selects the tab at index 1, where the position history
        // fragment is searched for next.
        PerpetualDetailJobTest.tab(records, 1);
        RecyclerView closed = find(records.getSupportFragmentManager(), PerpetualHistoryPositionFragment.class).getView().findViewById(R.id.rv_data);
        PerpetualDetailJobTest.waitRow(closed);
        java.util.List<String> losses = new java.util.ArrayList<>();
        // Only laid-out children are read; the test needs just one of them to match.
        for (int i = 0; i < closed.getChildCount(); i++) {
            losses.add(text(closed.getChildAt(i), R.id.position_profit_value));
        }
        // A closed position passes if its shown profit is within 0.01 of lost, for example -6.06
        // against a shown -6.06 or -6.05.
        assertTrue("a closed position lost " + lost + ": " + losses, losses.stream().anyMatch(l -> number(l).subtract(lost).abs().compareTo(new BigDecimal("0.01")) <= 0));
        records.finish();
        // The market's info screen, on its overview's liquidation tab, lists it as a forced sell of 0.01 at the liquidation price,
        // and its statistics chart's sell bars hold the 0.01 BTC. The tab's neighbour (the index info, started but not shown)
        // spins an endless loading animation, so frames pass only as the clock moves, in fixed steps, until the screen is left.
        root.findViewById(R.id.iv_quotation).performClick();
        FragmentActivity info = (FragmentActivity) AppLaunch.openNextStarted();
        ((TabLayout) info.findViewById(R.id.tab_layout_top)).getTabAt(1).view.performClick();
        AppLaunch.settle();
        // Paused before the overview's tab is clicked, so the frames the screen asks for are run
        // only by the timed looper idles below.
        ShadowChoreographer.setPaused(true);
        Fragment overview = find(info.getSupportFragmentManager(), PerpetualMarketInfoOverviewFragment.class);
        ((TabLayout) overview.getView().findViewById(R.id.tab_layout)).getTabAt(3).view.performClick();
        Fragment liquidations = null;
        View order = null;
        // Each outer pass sleeps 100 ms five times and moves the main looper 100 ms each time, so
        // at most 30 passes cover 15 s of both wall and looper time.
        for (int i = 0; i < 30 && order == null; i++) {
            for (int j = 0; j < 5; j++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            liquidations = find(overview.getChildFragmentManager(), ForcedLiquidationFragment.class);
            // The fragment or its view may not exist yet on early passes; both cases count as no
            // order yet.
            order = liquidations == null || liquidations.getView() == null ? null : firstRow(liquidations.getView().findViewById(R.id.data_list));
        }
        assertNotNull("a liquidation order listed" + unknown(), order);
        assertEquals(main.getString(R.string.perpetual_force_flat_order_sell), text(order, R.id.tv_side));
        // The forced sell must be within 0.01 of the liquidation price that the row showed before
        // the fall.
        assertTrue(text(order, R.id.tv_transaction_price) + " at " + liq, number(text(order, R.id.tv_transaction_price)).subtract(number(liq)).abs().compareTo(new BigDecimal("0.01")) <= 0);
        // compareTo ignores scale, so a shown 0.010 equals 0.01.
        assertEquals(text(order, R.id.tv_transaction_volume), 0, number(text(order, R.id.tv_transaction_volume)).compareTo(new BigDecimal("0.01")));
        // chart searches the fragment's view tree depth-first for the first BarChart.
        BarChart chart = chart(liquidations.getView());
        assertNotNull("no chart data" + unknown(), chart.getData());
        // Chart values are floats, and 0.01 has no exact float form, hence the 1e-6 tolerance.
        assertEquals("the sell bars' highest", 0.01, chart.getData().getDataSetByIndex(1).getYMax(), 1e-6);
        // Closed, and stopped as the system stops a closed screen, it asks for no more frames.
        info.finish();
        AppLaunch.toBackgroundAndBack(0);
        // Unpaused only after the info screen is finished and the app has gone to the background
        // and back, so the segment steps below run with frames as before.
        ShadowChoreographer.setPaused(false);

        // A scaled (segment) buy: 0.03 in three limit orders from 80% to 90% of the last price. Typed
        // with the highest price below the lowest, the form refuses it; typed right, its three orders rest.
        form.findViewById(R.id.ll_order_type).performClick();
        AppLaunch.settle();
        // The segment item switches the form to the scaled-order fields filled below.
        find(page.getChildFragmentManager(), OrderTypeSelectDialogFragment.class).getView().findViewById(R.id.item_segment).performClick();
        AppLaunch.settle();
        // For a last price of 30000 these are "24000" and "27000".
        String low = last.multiply(new BigDecimal("0.8")).setScale(0, RoundingMode.DOWN).toPlainString();
        String high = last.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString();
        // First pass puts the high price in the lowest field and the low one in the highest;
        // second pass puts them right. The assertion expects the warning, with its exact string,
        // only on the first pass.
        for (String[] range : new String[][] {{high, low}, {low, high}}) {
            ((EditText) form.findViewById(R.id.lowest_price_input).findViewById(R.id.et_text)).setText(range[0]);
            ((EditText) form.findViewById(R.id.highest_price_input).findViewById(R.id.et_text)).setText(range[1]);
            ((EditText) form.findViewById(R.id.order_count_input).findViewById(R.id.et_edit)).setText("3");
            ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.03");
            commit.performClick();
            AppLaunch.settle();
            assertEquals("highest below lowest refused, else not", range[0].equals(high), form.findViewById(R.id.tv_highest_price_warning).isShown()
                    && text(form, R.id.tv_highest_price_warning).equals(main.getString(R.string.lowest_price_limit_in_highest_price)));
        }
        // Switches the page's lists to current orders and then to normal orders, where the three
        // resting orders are listed.
        root.findViewById(R.id.tv_tab_current_order).performClick();
        root.findViewById(R.id.tv_normal_order).performClick();
        AppLaunch.settle();
        RecyclerView orders = find(page.getChildFragmentManager(), PerpetualMainCurrentOrderFragment.class).getView().findViewById(R.id.rv_data);
        String rows = "";
        // At most 15 passes; firstRow is called only to lay the list out so getChildCount counts
        // the rows.
        for (int i = 0; i < 15 && orders.getChildCount() < 3; i++) {
            AppLaunch.settle();
            firstRow(orders);
        }
        for (int i = 0; i < orders.getChildCount(); i++) {
            // Commas are removed so that a grouped price such as 24,000 still contains "24000".
            rows += " | " + String.join(" ", texts(orders.getChildAt(i))).replace(",", "");
        }
        // Exactly three laid-out rows are required, with the low and high prices appearing as
        // substrings somewhere among them.
        assertTrue("three sub-orders from " + low + " to " + high + "; toast " + ShadowToast.getTextOfLatestToast() + "; rows" + rows + unknown(),
                orders.getChildCount() == 3 && rows.contains(low) && rows.contains(high));
    }

    /**
     * Runs its own login and page setup, so it does not depend on the other test having run first.
     */
    @Test
    public void offlineMarketShowsItsNoticeOverTheFormAndTurnsTheOrderButtonOff() throws Exception {
        String notice = "BTCUSDT perpetual is offline for a contract upgrade.";
        // The market is taken offline before the app launches. The finally block passes null to
        // bring it back even on failure, because QuareNiaStubServer.get() serves every later test
        // in the same JVM.
        QuareNiaStubServer.get().takeOffline("BTCUSDT", notice);
        try {
            MainActivity main = AppLaunch.toMainScreen().main;
            logIn(main);
            AppLaunch.runStartedService(ExchangeDataService.class);
            AppLaunch.runStartedService(PerpetualDataService.class);
            main.findViewById(R.id.tab_contract).performClick();
            AppLaunch.settle();
            View content = transactionPage(main).getView().findViewById(R.id.include_perpetual_transaction_content);
            View form = content.findViewById(R.id.include_perpetual_order_area);
            ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
            AppLaunch.settle();
            assertTrue("offline layout shown" + unknown(), content.findViewById(R.id.ll_market_offline).isShown());
            assertEquals(notice, text(content, R.id.tv_content));
            assertFalse("order button off", form.findViewById(R.id.tv_commit).isEnabled());
        } finally {
            QuareNiaStubServer.get().takeOffline("BTCUSDT", null);
        }
    }

    /**
     * Pre-order, depth-first: the view itself is checked first, then each child in order. A view
     * that is not a ViewGroup ends the loop at once; null is returned when no BarChart is found.
     */
    static BarChart chart(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BarChart chart = chart(((ViewGroup) view).getChildAt(i));
            if (chart != null) {
                return chart;
            }
        }
        return null;
    }

    /** The first number the text shows (units and signs around it aside). */
    static BigDecimal number(String shown) {
        // Commas are removed and the first signed decimal is taken: "+1,234.50 USDT" gives
        // 1234.50, "-0.5%" gives -0.5. Text with no digit fails the assertion instead of throwing.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[+-]?[0-9]+(\\.[0-9]+)?").matcher(shown.replace(",", ""));
        assertTrue("a number: " + shown, m.find());
        return new BigDecimal(m.group());
    }

    /**
     * Up to 10 reads, with a settle after each miss. Only an unsigned plain decimal, commas aside,
     * is accepted; any other text counts as not loaded yet.
     */
    static BigDecimal lastPrice(View root) throws Exception {
        for (int i = 0; i < 10; i++) {
            String s = text(root, R.id.tv_last_price).replace(",", "");
            if (s.matches("[0-9]+(\\.[0-9]+)?")) {
                return new BigDecimal(s);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no last price: " + text(root, R.id.tv_last_price) + unknown());
    }

    /**
     * Two lookups must both succeed: the tab fragment by its tag in the activity, then a
     * PerpetualTransactionFragment found anywhere under it. The page must also have a view before
     * it is returned; otherwise the lookup is retried, up to 10 times.
     */
    static Fragment transactionPage(MainActivity main) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("PerpetualTransactionFragment");
            Fragment page = tab == null ? null : find(tab.getChildFragmentManager(), PerpetualTransactionFragment.class);
            if (page != null && page.getView() != null) {
                return page;
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no perpetual page" + unknown());
    }

    /**
     * Relies on list for the polling, and reads the recycler from the fragment it returns.
     */
    static RecyclerView positionList(Fragment page) throws Exception {
        return list(page).getView().findViewById(R.id.rv_data);
    }

    /**
     * Returns only a position list fragment that already has a view, trying up to 10 times before
     * failing.
     */
    static Fragment list(Fragment page) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment list = find(page.getChildFragmentManager(), PerpetualMainCurrentPositionFragment.class);
            if (list != null && list.getView() != null) {
                return list;
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no position list" + unknown());
    }

    /** The first row, laid out at the screen's width (the list sits in a scroller the test's window does not lay out). */
    static View firstRow(RecyclerView list) {
        // 720 by at most 1440 pixels is the configured 360dp x 720dp screen at xhdpi, two pixels
        // per dp.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Only the first child is returned; callers use null to mean an empty or not yet filled
        // list.
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    /**
     * Depth-first in getFragments order: each fragment is tested before its children, and the
     * first match wins; null when nothing matches.
     */
    static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Account icon, then the account centre, then the login screen. Each step takes the next
     * started activity from AppLaunch.openNextStarted, so the clicks must come in this order.
     */
    static void logIn(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        // A session token stored by UserSession is taken as proof the login was accepted.
        assertTrue("login refused", UserSession.hasToken(main));
        // Finishing the account centre returns the main screen to the front for the caller.
        center.finish();
        AppLaunch.settle();
    }
}
