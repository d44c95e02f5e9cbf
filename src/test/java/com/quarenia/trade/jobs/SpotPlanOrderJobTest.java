/*
 * Logs in, opens the trade tab's spot page and switches the order form to a plan order. It checks
 * that the plan type selector turns the limit price field off and on. It then places a stop-limit
 * buy, checks the confirmation, finds the order among the current plan orders and cancels it. The
 * login, fragment search, confirmation lookup and row matching are package-visible helpers of
 * SpotTradingJobTest. The dialogs are child fragments of the spot fragment, so they are found
 * through its child FragmentManager after a settle. Each wait is a loop of up to 30 settles that
 * stops once the expected state shows.
 */
package com.quarenia.trade.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.exchange.dialogfragment.OrderTypeSelectDialog;
import com.quarenia.trade.modules.exchange.dialogfragment.PlanOrderTypeSelectDialog;
import com.quarenia.trade.modules.exchange.fragment.CurrentPlanOrderFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Plan orders: on the spot page the order type selector's plan entry shows the trigger
 * price; the plan type selector switches between stop-market (no limit price) and stop-limit. A
 * stop-limit buy triggered above the last price, confirmed (the confirmation shows its trigger and limit price), waits among the current plan orders
 * with its trigger, and cancelling it there removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SpotPlanOrderJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void placesAStopLimitBuyAndCancelsItAmongThePlanOrders() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        SpotTradingJobTest.logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        Fragment spotFragment = SpotTradingJobTest.spotFragment(main);
        View spot = spotFragment.getView();
        FragmentManager fm = spotFragment.getChildFragmentManager();
        View form = spot.findViewById(R.id.order_area);

        form.findViewById(R.id.ll_trade_order_type).performClick();
        AppLaunch.settle();
        // The plan entry of the order type selector turns the form into a plan order.
        SpotTradingJobTest.find(fm, OrderTypeSelectDialog.class).getView().findViewById(R.id.item_plan).performClick();
        AppLaunch.settle();
        View priceInput = form.findViewById(R.id.delegation_price_input);
        EditText limit = priceInput.findViewById(R.id.input);
        // Market comes first and then limit, so each state of the limit field is seen after a real
        // switch.
        choosePlanType(fm, priceInput, R.id.rb_market);
        assertFalse("a stop-market order takes no limit price", limit.isEnabled());
        choosePlanType(fm, priceInput, R.id.rb_limit);
        assertTrue("a stop-limit order takes a limit price", limit.isEnabled());

        // Triggered 5 % above the last price, which moves at most 0.3 % a second.
        String last = ((TextView) spot.findViewById(R.id.tv_last_price)).getText().toString().replace(",", "");
        // For example, a last price of 65000.00 gives a trigger of 68250.00. The margin is far
        // beyond the price's movement during the test, so the order waits and is not triggered.
        // RoundingMode.DOWN keeps two decimals.
        BigDecimal stop = new BigDecimal(last).multiply(new BigDecimal("1.05")).setScale(2, RoundingMode.DOWN);
        // The limit sits 10 above the trigger, 68260.00 in that example, so the two prices can be
        // told apart in the confirmation and the list.
        BigDecimal price = stop.add(BigDecimal.TEN);
        ((EditText) form.findViewById(R.id.trigger_price_input).findViewById(R.id.et_text)).setText(stop.toPlainString());
        limit.setText(price.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        DialogFragment confirm = SpotTradingJobTest.confirmDialog(fm);
        assertNotNull("the plan order confirmation shows", confirm);
        // Both prices show as typed, followed by a space and the quote coin.
        assertEquals(stop.toPlainString() + " USDT", ((TextView) confirm.getView().findViewById(R.id.tv_trigger_price)).getText().toString());
        assertEquals(price.toPlainString() + " USDT", ((TextView) confirm.getView().findViewById(R.id.tv_delegation_price)).getText().toString());
        confirm.getView().findViewById(R.id.tv_confirm).performClick();

        // This opens the plan order list. Its row is then matched by the limit price, not the
        // trigger.
        spot.findViewById(R.id.tv_plan_order).performClick();
        RecyclerView plans = null;
        View row = null;
        for (int i = 0; i < 30 && row == null; i++) {
            AppLaunch.settle();
            Fragment list = SpotTradingJobTest.find(fm, CurrentPlanOrderFragment.class);
            // The list fragment or its view may not exist yet, so each round looks it up again.
            plans = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.rv_data);
            row = plans == null ? null : SpotTradingJobTest.rowShowing(plans, price);
        }
        assertNotNull("the stop-limit buy at " + price + " among the current plan orders", row);
        String trigger = ((TextView) row.findViewById(R.id.tv_trigger_price)).getText().toString().replace(",", "");
        // endsWith allows text before the number. Trailing zeros are stripped because, for
        // example, 68250.00 may be shown as 68250.
        assertTrue(trigger, trigger.endsWith(stop.stripTrailingZeros().toPlainString()));

        row.findViewById(R.id.tv_cancel_order).performClick();
        // The wait uses the same RecyclerView until no row shows the limit price.
        for (int i = 0; i < 30 && SpotTradingJobTest.rowShowing(plans, price) != null; i++) {
            AppLaunch.settle();
        }
        assertNull("the cancelled plan order left the list", SpotTradingJobTest.rowShowing(plans, price));
    }

    /** Opens the plan type selector from the limit price's label and picks the type. */
    private static void choosePlanType(FragmentManager fm, View priceInput, int typeId) throws Exception {
        // The plan type selector opens from the price input's floating label, not from the text
        // field.
        priceInput.findViewById(R.id.float_label).performClick();
        AppLaunch.settle();
        Fragment dialog = SpotTradingJobTest.find(fm, PlanOrderTypeSelectDialog.class);
        assertNotNull("the plan type selector opens", dialog);
        dialog.getView().findViewById(typeId).performClick();
        AppLaunch.settle();
        // Picking a type must also dismiss the selector, so the next call finds a newly opened
        // one.
        assertNull("the plan type selector closes", SpotTradingJobTest.find(fm, PlanOrderTypeSelectDialog.class));
    }
}
