/*
 * Runs the app end to end under Robolectric against the servers started once per class. Each test
 * goes to the main screen, logs the demo user in through home, the account centre and the login
 * screen, starts the exchange data service, and opens the trade tab's on-chain page. The first
 * test checks the token and price the page opens on and the receive amount quoted for a payment.
 * It then follows a confirmed buy into the order history, a stop market order into and out of the
 * plan orders, and a starred token into the search favourites. The second test reads the slippage
 * dialog's starting value; lists are laid out by hand before rows are counted, and view-tree dumps
 * form the failure messages.
 */
package com.quarenia.trade.jobs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.databinding.ItemOnChainAssetBinding;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment;
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainOrderCommitDialog;
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainRiskProtocolDialog;
import com.quarenia.trade.modules.exchange.onchain.dialog.SlippageLimitDialog;
import com.quarenia.trade.modules.exchange.onchain.fragment.CurrentPlanOrderFragment;
import com.quarenia.trade.modules.exchange.onchain.fragment.OnChainHistoryOrderFragment;
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailActivity;
import com.quarenia.trade.modules.onchain.search.OnChainSearchDialogFragment;
import com.quarenia.trade.modules.onchain.search.OnChainSearchFavoriteListFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade tab's on-chain page opens the stand-in server's most traded Solana token with
 * its price and quotes what an amount to pay buys; after the on-chain risk agreement the quoted
 * buy is confirmed, fills, and shows in the order history; a stop market buy then waits in the
 * plan orders until cancelled, and the token starred on its detail page shows in the favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OnChainTradingJobTest {

    /**
     * Runs once before either test, since both launch the app against these servers and log in to
     * them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void onChainPageShowsServersTokenAndQuotesABuy() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        // Starting the data service runs the fetches, such as fiat rates, that shown prices rely
        // on; both tests start it after login.
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_onchain).performClick();
        AppLaunch.settle();
        AppLaunch.settle();
        Fragment main = launch.main.getSupportFragmentManager().findFragmentByTag("ExchangeMainFragment");
        View page = null;
        Fragment onChain = null;
        // If several on-chain fragments were attached the last one would win; with none, page
        // stays null and the assertion below lists the attached fragments.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof OnChainExchangeFragment) {
                onChain = f;
                page = f.getView();
            }
        }
        assertNotNull("on-chain page: " + main.getChildFragmentManager().getFragments(), page);
        // An on-chain asset row binds from its own icon, name and amount views.
        ItemOnChainAssetBinding.inflate(launch.main.getLayoutInflater());
        View bar = page.findViewById(R.id.include_actionbar);
        assertNotNull("on-chain action bar: " + dump(page), bar);
        // With no token chosen before, the page opens the Solana token traded most over the day.
        assertEquals(dump(page), "WIF", ((TextView) bar.findViewById(R.id.tv_symbol)).getText().toString());
        String price = ((TextView) bar.findViewById(R.id.tv_price)).getText().toString();
        assertTrue(price, price.startsWith("$"));
        // The "$" is cut off and grouping commas removed, so "$2,350.10" would parse as 2350.10;
        // the bounds 1.88 and 2.82 below are 0.8 and 1.2 times 2.35.
        BigDecimal shown = new BigDecimal(price.substring(1).replace(",", ""));
        // The stand-in's price walks within 20 % of where it opened.
        assertTrue(price, shown.compareTo(new BigDecimal("1.88")) >= 0 && shown.compareTo(new BigDecimal("2.82")) <= 0);

        // Paying 10 USDT of the user's spot balance: the stand-in quotes the WIF it buys at its price, less its 0.3 % fee.
        View content = page.findViewById(R.id.include_content);
        ((EditText) content.findViewById(R.id.et_exchange_amount)).setText("10");
        AppLaunch.settle();
        AppLaunch.settle();
        String expected = ((TextView) content.findViewById(R.id.tv_expect_receive_amount)).getText().toString();
        // Takes the first number in the text, commas allowed, so "≈ 4,231.5 WIF" yields "4,231.5"
        // before the commas are stripped.
        Matcher number = Pattern.compile("[0-9][0-9,]*\\.?[0-9]*").matcher(expected);
        assertTrue("expected receive: " + dump(page), number.find() && expected.endsWith("WIF"));
        BigDecimal receive = new BigDecimal(number.group().replace(",", ""));
        // The bounds follow from the price band and the 0.3 % fee: 10 / 2.82 × 0.997 ≈ 3.535 and
        // 10 / 1.88 × 0.997 ≈ 5.303, so any price inside the band quotes between 3.53 and 5.31
        // WIF.
        assertTrue(expected, receive.compareTo(new BigDecimal("3.53")) >= 0 && receive.compareTo(new BigDecimal("5.31")) <= 0);

        // Buying: the on-chain risk agreement is accepted once, then the order is confirmed and fills.
        content.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        Fragment risk = null;
        // The risk agreement is a fragment in the on-chain page's child manager, not a plain
        // dialog, so it is looked up there rather than through ShadowDialog.
        for (Fragment f : onChain.getChildFragmentManager().getFragments()) {
            if (f instanceof OnChainRiskProtocolDialog) {
                risk = f;
            }
        }
        assertNotNull("the on-chain risk agreement shows", risk);
        ((CompoundButton) risk.getView().findViewById(R.id.cb_protocol)).setChecked(true);
        risk.getView().findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
        // The commit dialog is a plain Dialog, so the shadow's most recently shown dialog is the
        // one the agreement's confirm opened.
        Dialog commit = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(commit), commit instanceof OnChainOrderCommitDialog && commit.isShowing());
        commit.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        String toasts = "";
        // Only toasts with a custom view are dumped; text in the dump follows "=", which is why
        // the check looks for "=Order submitted".
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            toasts += toast.getView() == null ? "" : dump(toast.getView());
        }
        assertTrue(toasts, toasts.contains("=Order submitted"));

        // The order history lists the buy: the WIF received for the 10 USDT paid, done.
        RecyclerView history = null;
        for (Fragment f : onChain.getChildFragmentManager().getFragments()) {
            if (f instanceof OnChainHistoryOrderFragment) {
                history = f.getView().findViewById(R.id.recycler_view);
            }
        }
        assertNotNull("the order history", history);
        // Up to 30 settles; rows re-lays out the list each time, so items bound since the last
        // pass become children and are counted.
        for (int i = 0; i < 30 && rows(history) == 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(dump(history), 1, rows(history));
        View row = history.getChildAt(0);
        String paid = ((TextView) row.findViewById(R.id.tv_pay_amount)).getText().toString();
        // Accepts "10 USDT" or "10.00 USDT", whatever number of trailing zeros the amount is
        // formatted with.
        assertTrue(paid, paid.matches("10(\\.0+)? USDT"));
        assertTrue(dump(row), ((TextView) row.findViewById(R.id.tv_obtain_amount)).getText().toString().endsWith("WIF"));
        assertEquals("Success", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        // A stop market (plan) buy: without a trigger price the screen asks for one; with a trigger
        // of 1 USD, below the price, it is placed and waits in the current plan orders until cancelled.
        content.findViewById(R.id.tv_order_type).performClick();
        AppLaunch.settle();
        // Chooses stop market in the bottom selector that the order type click opened.
        pick("Trade type stop market");
        ((EditText) content.findViewById(R.id.et_exchange_amount)).setText("10");
        AppLaunch.settle();
        content.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // With the amount set but no trigger price, confirming shows this prompt instead of
        // opening the commit dialog.
        assertEquals("Please input data", text(content, R.id.tv_trigger_amount_attention));
        ((EditText) content.findViewById(R.id.et_trigger_price)).setText("1");
        AppLaunch.settle();
        AppLaunch.settle();
        content.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // Fetched again, since the latest dialog is now the second commit dialog rather than the
        // one confirmed for the market buy.
        commit = ShadowDialog.getLatestDialog();
        assertTrue(dump(content), commit instanceof OnChainOrderCommitDialog && commit.isShowing());
        commit.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        View header = page.findViewById(R.id.exchange_list_header_layout);
        // The current-orders tab is chosen first, then its plan sub-tab, whose label carries the
        // count of waiting plan orders.
        header.findViewById(R.id.tv_tab_current).performClick();
        header.findViewById(R.id.tv_plan_market_price).performClick();
        AppLaunch.settle();
        assertEquals("Trade type stop market (1)", text(header, R.id.tv_plan_market_price));
        RecyclerView plans = find(onChain.getChildFragmentManager(), CurrentPlanOrderFragment.class, R.id.recycler_view)
                .getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 30 && rows(plans) == 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(dump(plans), 1, rows(plans));
        // Allows an optional prefix and either currency label, for example "1 USD" or "≥1 USDT".
        assertTrue(dump(plans), text(plans.getChildAt(0), R.id.tv_trigger_value).matches("\\S*1 USDT?"));
        plans.getChildAt(0).findViewById(R.id.tv_cancel_order).performClick();
        AppLaunch.settle();
        // Keeps settling, at most 10 times, while a row with a cancel button still shows; once the
        // order is gone the list shows its empty-state row.
        for (int i = 0; i < 10 && rows(plans) > 0 && rowShowing(plans, "Cancel order") != null; i++) {
            AppLaunch.settle();
        }
        assertTrue(dump(plans), rowShowing(plans, "No data") != null);
        assertEquals("Trade type stop market (0)", text(header, R.id.tv_plan_market_price));

        // The token's detail page stars it; the search's favourites tab then lists it.
        bar.findViewById(R.id.iv_detail).performClick();
        // openStarted yields the detail activity started by the bar's detail icon, so the star can
        // be clicked on its view.
        OnChainTokenDetailActivity detail = openStarted(OnChainTokenDetailActivity.class);
        AppLaunch.settle();
        detail.findViewById(R.id.iv_favorite).performClick();
        AppLaunch.settle();
        AppLaunch.noProgressShowing("favourite add");
        // Finishing the detail screen returns to the on-chain page, whose bar still holds the
        // search icon clicked next.
        detail.finish();
        bar.findViewById(R.id.iv_search).performClick();
        AppLaunch.settle();
        Fragment search = find(onChain.getChildFragmentManager(), OnChainSearchDialogFragment.class);
        ((TabLayout) search.getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppLaunch.settle();
        RecyclerView favourites = find(search.getChildFragmentManager(), OnChainSearchFavoriteListFragment.class, R.id.rv_data)
                .getView().findViewById(R.id.rv_data);
        for (int i = 0; i < 10 && rowShowing(favourites, "WIF") == null; i++) {
            AppLaunch.settle();
            // Re-lays out the list so rows bound after the last pass are present for the next
            // rowShowing check.
            rows(favourites);
        }
        assertNotNull(dump(favourites), rowShowing(favourites, "WIF"));
    }

    @Test
    public void slippageDialogOpensOnTheCurrentSlippage() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_onchain).performClick();
        AppLaunch.settle();
        AppLaunch.settle();
        Fragment main = launch.main.getSupportFragmentManager().findFragmentByTag("ExchangeMainFragment");
        View content = find(main.getChildFragmentManager(), OnChainExchangeFragment.class).getView()
                .findViewById(R.id.include_content);
        // The slippage dialog opens on the page's slippage (5 %), so confirming it untouched keeps it.
        content.findViewById(R.id.view_price_slippage_limit_area).performClick();
        AppLaunch.settle();
        Dialog slippage = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(slippage), slippage instanceof SlippageLimitDialog && slippage.isShowing());
        // The field holds the page's current slippage as plain text, "5" with no percent sign.
        assertEquals("5", ((EditText) slippage.findViewById(R.id.et_slippage_limit)).getText().toString());
    }

    /** Picks the row reading the text in the bottom selector that shows. */
    private static void pick(String text) throws Exception {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.data_list);
        // Lays the selector list out first so its rows exist as children before one is searched;
        // with no row reading the text, the click on the null result throws.
        rows(list);
        rowShowing(list, text).performClick();
        AppLaunch.settle();
    }

    /** The rows the list shows, laid out at the screen's width (the pager under the page is not laid out in the test's window). */
    private static int rows(RecyclerView list) {
        // 720 px and 1440 px are the 360 dp by 720 dp screen at xhdpi's factor of 2; AT_MOST lets
        // the list wrap its rows up to the screen height, so rows past that height are not
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.getChildCount();
    }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    private static void logIn(MainActivity main) throws Exception {
        View account = null;
        // Up to 30 settles waiting for the home fragment and its view to exist before its account
        // icon can be clicked.
        for (int i = 0; i < 30 && account == null; i++) {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            account = home == null || home.getView() == null ? null : home.getView().findViewById(R.id.iv_account);
            if (account == null) {
                AppLaunch.settle();
            }
        }
        assertNotNull("home's account icon", account);
        account.performClick();
        AccountCenterActivity center = openStarted(AccountCenterActivity.class);
        center.findViewById(R.id.cl_login_info).performClick();
        LoginActivity login = openStarted(LoginActivity.class);
        ((AccountEditLayout) login.findViewById(R.id.account_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_EMAIL);
        ((PasswordEditLayout) login.findViewById(R.id.password_edit_layout)).getEditText().setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        // A stored session token is the only evidence of a successful login checked here.
        assertTrue("login refused", UserSession.hasToken(main));
    }

    private static String dump(View root) {
        List<String> out = new ArrayList<>();
        dump(root, out, "");
        // One line per view, in depth-first order, so a failed assertion shows the whole tree
        // under the root.
        return String.join("\n", out);
    }

    private static void dump(View v, List<String> out, String indent) {
        String name;
        try {
            // Views without an id print their class name; ids with no resource entry make the
            // lookup throw, which also falls back to the class name.
            name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            name = v.getClass().getSimpleName();
        }
        // Each line reads name:visibility:height, for example "tv_price:0:48", with "=text" for
        // non-empty text views and ":items=n" for lists with an adapter.
        String s = indent + name + ":" + v.getVisibility() + ":" + v.getHeight();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s += "=" + ((TextView) v).getText();
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s += ":items=" + ((RecyclerView) v).getAdapter().getItemCount();
        }
        out.add(s);
        // Children are dumped one space deeper than their parent, so indentation shows nesting.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), out, indent + " ");
            }
        }
    }
}
