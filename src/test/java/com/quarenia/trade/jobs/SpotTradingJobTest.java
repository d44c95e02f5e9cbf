package com.quarenia.trade.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.education.TradeGuideActivity;
import com.quarenia.trade.modules.exchange.dialogfragment.OrderConfirmDialog;
import com.quarenia.trade.modules.exchange.dialogfragment.OrderTypeSelectDialog;
import com.quarenia.trade.modules.exchange.fragment.CurrentOrderFragment;
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment;
import com.quarenia.trade.modules.exchange.model.DepthItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * After logging in, the trade tab's spot page shows the stand-in server's order book (asks
 * above bids) and the market's last price; a limit buy below the best bid, confirmed in the app's
 * confirmation dialog (which shows the price typed), shows in the current orders and holds its cost from the available balance,
 * and cancelling it there removes it. A market buy refuses an amount of zero or over the balance
 * with the form's message, and fills an amount within it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpotTradingJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void spotPageShowsServersBookAndPlacesThenCancelsALimitOrder() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);

        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        Fragment spotFragment = spotFragment(main);
        View spot = spotFragment.getView();

        BigDecimal lowestAsk = price(spot, R.id.lv_depth_ask, true);
        BigDecimal highestBid = price(spot, R.id.lv_depth_bid, false);
        assertTrue(lowestAsk + " > " + highestBid, lowestAsk.compareTo(highestBid) > 0);
        String last = ((TextView) spot.findViewById(R.id.tv_last_price)).getText().toString().replace(",", "");
        BigDecimal lastPrice = new BigDecimal(last);
        // The book lies within a few tenths of a percent of the price; the price moves each second.
        assertTrue(last, lastPrice.compareTo(highestBid.multiply(new BigDecimal("0.97"))) > 0);
        assertTrue(last, lastPrice.compareTo(lowestAsk.multiply(new BigDecimal("1.03"))) < 0);
        // The book's price head carries the quote coin, and its depth step picker the market's step.
        assertEquals("(USDT)", ((TextView) spot.findViewById(R.id.tv_depth_price_unit)).getText().toString());
        assertEquals("0.01", ((TextView) spot.findViewById(R.id.tv_depth_stall)).getText().toString());

        // A limit buy a little under the best bid stays open.
        BigDecimal price = highestBid.multiply(new BigDecimal("0.98")).setScale(2, RoundingMode.DOWN);
        View form = spot.findViewById(R.id.order_area);
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        BigDecimal before = available(form);
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        DialogFragment confirm = confirmDialog(spotFragment.getChildFragmentManager());
        assertNotNull("the order confirmation shows", confirm);
        assertEquals("the confirmation's price is the one typed", price.toPlainString() + " USDT",
                ((TextView) confirm.getView().findViewById(R.id.tv_delegation_price)).getText().toString());
        confirm.getView().findViewById(R.id.tv_confirm).performClick();

        RecyclerView orders = currentOrders(spotFragment);
        View row = null;
        for (int i = 0; i < 30 && row == null; i++) {
            AppLaunch.settle();
            row = rowShowing(orders, price);
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < orders.getChildCount(); i++) {
            shown.addAll(texts(orders.getChildAt(i)));
        }
        assertNotNull("the order at " + price + " among the current orders: visibility " + orders.getVisibility()
                + ", items " + orders.getAdapter().getItemCount() + ", rows " + orders.getChildCount()
                + " " + orders.getWidth() + "x" + orders.getHeight() + " attached " + orders.isAttachedToWindow()
                + ", texts " + shown, row);
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals("the enabled buy button draws green", 0xFF24AE6C, fill(form.findViewById(R.id.tv_commit)));
        // The order holds what it may spend: the available USDT drops by price x amount.
        for (int i = 0; i < 30 && available(form).compareTo(before) == 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(0, before.subtract(price.multiply(new BigDecimal("0.01"))).compareTo(available(form)));

        row.findViewById(R.id.tv_cancel_order).performClick();
        for (int i = 0; i < 30 && rowShowing(orders, price) != null; i++) {
            AppLaunch.settle();
        }
        assertNull("the cancelled order left the current orders", rowShowing(orders, price));
        for (int i = 0; i < 30 && available(form).compareTo(before) != 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(0, before.compareTo(available(form)));

        // A market buy takes the USDT to spend: zero and more than the balance are refused with the
        // form's message, and 10 USDT fill at once.
        form.findViewById(R.id.ll_trade_order_type).performClick();
        AppLaunch.settle();
        find(spotFragment.getChildFragmentManager(), OrderTypeSelectDialog.class).getView().findViewById(R.id.item_market).performClick();
        AppLaunch.settle();
        EditText spend = form.findViewById(R.id.et_amount_or_volume);
        TextView warning = form.findViewById(R.id.tv_amount_or_volume_warning);
        spend.setText("0");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertTrue(warning.getText().toString(), warning.getText().toString().startsWith("Least buy amount"));
        spend.setText(before.add(BigDecimal.ONE).toPlainString());
        assertEquals("Available asset insufficient", warning.getText().toString());
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        assertNull("a refused amount goes to no confirmation", confirmDialog(spotFragment.getChildFragmentManager()));
        spend.setText("10");
        assertEquals(View.GONE, warning.getVisibility());
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        confirm = confirmDialog(spotFragment.getChildFragmentManager());
        if (confirm != null) {
            confirm.getView().findViewById(R.id.tv_confirm).performClick();
        }
        for (int i = 0; i < 30 && available(form).compareTo(before) == 0; i++) {
            AppLaunch.settle();
        }
        BigDecimal after = available(form);
        assertTrue(before + " -> " + after, after.compareTo(before) < 0 && after.compareTo(before.subtract(BigDecimal.TEN)) >= 0);
    }

    /** A user new to spot (none of the market's coins, no loans) has the new-user tutorial under the spot orders; its trading guide opens the spot guide's steps. */
    @Test
    public void newUsersTutorialOpensTheSpotTradingGuide() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.logIn(main, "member@example.com");
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        TextView tutorial = find(spotFragment(main).getChildFragmentManager(), CurrentOrderFragment.class).getView().findViewById(R.id.tv_right_button);
        for (int i = 0; i < 30 && !"New user tutorial".contentEquals(tutorial.getText()); i++) {
            AppLaunch.settle();
        }
        tutorial.performClick();
        AppLaunch.settle();
        click(n -> "Trading guide".equals(textOf(n)));
        Activity guide = openStarted(TradeGuideActivity.class);
        assertEquals("SPOT_TRADE_SPOT", guide.getIntent().getStringExtra("key_path"));
        for (int i = 0; i < 30 && !texts(guide).contains("Pick a market"); i++) {
            AppLaunch.settle();
        }
        assertTrue(texts(guide) + unknown(), texts(guide).contains("Pick a market"));
    }

    /** A market under maintenance in the stand-in masks the spot page's order form with its expected end and turns the order button off; the mask's close icon hides it. */
    @Test
    public void marketUnderMaintenanceMasksTheOrderForm() throws Exception {
        QuareNiaStubServer.get().maintain("BTCUSDT", 10);
        try {
            MainActivity main = AppLaunch.toMainScreen().main;
            logIn(main);
            AppLaunch.runStartedService(ExchangeDataService.class);
            main.findViewById(R.id.tab_trade).performClick();
            AppLaunch.settle();
            main.findViewById(R.id.tv_exchange).performClick();
            AppLaunch.settle();
            View spot = spotFragment(main).getView();
            for (int i = 0; i < 30 && spot.findViewById(R.id.ll_market_maintain) == null; i++) {
                AppLaunch.settle();
            }
            View maintain = spot.findViewById(R.id.ll_market_maintain);
            assertTrue("the maintenance mask shows", maintain != null && maintain.isShown());
            // The mask's own views: the page's bars above have a close icon of the same id.
            View mask = maintain;
            while (mask.findViewById(R.id.iv_close) == null) {
                mask = (View) mask.getParent();
            }
            assertTrue(text(mask, R.id.tv_recovery_time_value), text(mask, R.id.tv_recovery_time_value).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
            assertFalse("the order button is off", spot.findViewById(R.id.order_area).findViewById(R.id.tv_commit).isEnabled());
            assertEquals("the off button draws grey", 0xFFA9AFB7, fill(spot.findViewById(R.id.order_area).findViewById(R.id.tv_commit)));
            mask.findViewById(R.id.iv_close).performClick();
            assertFalse("the close icon hides the mask", maintain.isShown());
        } finally {
            QuareNiaStubServer.get().maintain("BTCUSDT", 0);
        }
    }

    /** The balance the form shows as available to spend ("1234.5 USDT"). */
    private static BigDecimal available(View form) {
        String text = ((TextView) form.findViewById(R.id.tv_available_asset)).getText().toString();
        return new BigDecimal(text.split(" ")[0].replace(",", ""));
    }

    /** The colour the button draws at its start, beside its text. */
    private static int fill(View button) {
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        return drawn.getPixel(button.getWidth() / 10, button.getHeight() / 2);
    }

    static DialogFragment confirmDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof OrderConfirmDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    static Fragment spotFragment(MainActivity main) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment exchange = main.getSupportFragmentManager().findFragmentByTag("ExchangeMainFragment");
            if (exchange != null) {
                for (Fragment page : exchange.getChildFragmentManager().getFragments()) {
                    if (page instanceof ExchangeSpotFragment && page.getView() != null
                            && page.getView().findViewById(R.id.lv_depth_ask) != null) {
                        return page;
                    }
                }
            }
            AppLaunch.settle();
        }
        throw new AssertionError("the spot page did not replace its placeholder");
    }

    /** The current orders list: the list of the CurrentOrderFragment under the spot page. */
    private static RecyclerView currentOrders(Fragment parent) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment found = find(parent.getChildFragmentManager(), CurrentOrderFragment.class);
            if (found != null && found.getView() != null) {
                return found.getView().findViewById(R.id.rv_data);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no current orders list");
    }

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
     * The row of the list that shows the price in one of its texts, or null. The list sits in a
     * pager under a scrolling layout that the test's window does not lay out, so it is laid out at
     * the screen's width first, as the device would.
     */
    static View rowShowing(RecyclerView list, BigDecimal price) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (String text : texts(row)) {
                String s = text.replace(",", "").trim();
                if (s.matches("[0-9]+(\\.[0-9]+)?") && new BigDecimal(s).compareTo(price) == 0) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The lowest (asks) or highest (bids) price of the list's rows that hold one. */
    private static BigDecimal price(View page, int listId, boolean lowest) throws Exception {
        BigDecimal best = null;
        for (int round = 0; round < 10 && best == null; round++) {
            ListAdapter adapter = ((ListView) page.findViewById(listId)).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof DepthItem && ((DepthItem) item).price != null && !((DepthItem) item).price.isEmpty()) {
                    BigDecimal p = new BigDecimal(((DepthItem) item).price);
                    if (best == null || (lowest ? p.compareTo(best) < 0 : p.compareTo(best) > 0)) {
                        best = p;
                    }
                }
            }
            if (best == null) {
                AppLaunch.settle();
            }
        }
        assertNotNull("rows in the order book " + page.getResources().getResourceEntryName(listId), best);
        return best;
    }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    static void logIn(MainActivity main) throws Exception {
        tabView(main, "HomeFragment", R.id.iv_account).performClick();
        Activity center = openStarted(AccountCenterActivity.class);
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = openStarted(LoginActivity.class);
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText()
                .setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue("login refused", UserSession.hasToken(main));
    }

}
