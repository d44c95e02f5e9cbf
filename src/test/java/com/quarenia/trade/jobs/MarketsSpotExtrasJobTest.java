/*
 * Four Robolectric tests drive the app against servers started once for the class, by clicking
 * views, filling EditTexts and, on Compose screens, invoking semantics actions on nodes that
 * AppLaunch.nodes finds. Almost every step is followed by AppLaunch.settle, and most results are
 * awaited by bounded polling loops of 10 to 40 settles that end in an assertion carrying the
 * screen's texts. Helpers from SpotTradingJobTest, MarginLoanJobTest and CoinKLineTest handle
 * login, fragment and row lookup and opening the loan screen. Order prices are derived from the
 * last price read at run time, so the tests hold whatever that price is.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.model.exchange.UiExchangeNormalOrderItem;
import com.quarenia.trade.model.exchange.UiExchangePlanOrderItem;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.coin.fragment.CoinIntroductionFragment;
import com.quarenia.trade.modules.assets.margin.MarginLoanActivity;
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.MarginLoanRecordDetailActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity;
import com.quarenia.trade.modules.assets.wallet.pagemargin.MarginAccountFragment;
import com.quarenia.trade.modules.exchange.collection.EditCollectionActivity;
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangePlanOrderEditDialogFragment;
import com.quarenia.trade.modules.exchange.dialogfragment.NormalOrderEditDialog;
import com.quarenia.trade.modules.exchange.dialogfragment.OrderTypeSelectDialog;
import com.quarenia.trade.modules.exchange.dialogfragment.PlanOrderTypeSelectDialog;
import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerDialogFragment;
import com.quarenia.trade.modules.exchange.fragment.CurrentOrderFragment;
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment;
import com.quarenia.trade.modules.exchange.fragment.CurrentPlanOrderFragment;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.quarenia.trade.start.AppLaunch.editTextIn;
import static com.quarenia.trade.start.AppLaunch.nodes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Spot trading beyond placing orders: an open spot limit order and a plan order are modified from
 * their rows (a new price, a new trigger) and the lists show the new values; a scaled buy places
 * its limit orders over the price range. A price alert set on a coin's market (a price of 0 is
 * refused) is listed, switched off (still off when reopened) and removed; two markets starred in
 * the market page's drawer are swapped on its favourites' edit screen and listed so; a comment on the coin is
 * voted up, replied to on its page and deleted by its author. Part of a margin loan is
 * repaid from the margin page (more than is owed is refused) and the repay records list it; the
 * loan's detail lists it too, and a tap on its renew switch changes the loan's renewal, as the
 * detail reads when reopened from freshly loaded records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MarketsSpotExtrasJobTest {

    /**
     * Servers are started once before the class's tests, and each test launches the app against
     * them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void modifiesAnOpenLimitOrderAndAPlanOrder() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        SpotTradingJobTest.logIn(main);
        // Runs the data service the app started, so market and account data are loaded before
        // trading.
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        Fragment spotFragment = SpotTradingJobTest.spotFragment(main);
        View spot = spotFragment.getView();
        FragmentManager fm = spotFragment.getChildFragmentManager();
        View form = spot.findViewById(R.id.order_area);
        // Commas are removed before parsing; every order price in this test is derived from this
        // last price.
        String last = ((TextView) spot.findViewById(R.id.tv_last_price)).getText().toString().replace(",", "");
        BigDecimal lastPrice = new BigDecimal(last);

        // A limit buy 5 % under the price, then moved 1 USDT lower from its row's edit button.
        BigDecimal price = lastPrice.multiply(new BigDecimal("0.95")).setScale(2, RoundingMode.DOWN);
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        // Commits the limit buy priced at 95 % of the last price, truncated to cents; for example,
        // a last price of 30000 gives 28500.00.
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        // The order is only sent once its confirmation dialog is confirmed.
        SpotTradingJobTest.confirmDialog(fm).getView().findViewById(R.id.tv_confirm).performClick();
        RecyclerView orders = list(fm, CurrentOrderFragment.class);
        // Polls until a current-order row shows the price; the row found here is the one whose
        // edit button is used.
        View row = waitForRow(orders, price, true);
        row.findViewById(R.id.tv_edit).performClick();
        AppLaunch.settle();
        // find returns null when no such dialog is attached, and the assertion below reports that
        // case.
        DialogFragment edit = SpotTradingJobTest.find(fm, NormalOrderEditDialog.class) == null ? null
                : (DialogFragment) SpotTradingJobTest.find(fm, NormalOrderEditDialog.class);
        assertNotNull("the order's edit dialog opens", edit);
        // One unit below the order's price, for example 28500.00 becomes 28499.00.
        BigDecimal lower = price.subtract(BigDecimal.ONE);
        editTextIn(edit.getView().findViewById(R.id.delegation_price_input)).setText(lower.toPlainString());
        confirmModification(edit.getView());
        waitForRow(orders, lower, true);
        // No row may still show the old price, so the edit replaced the order's price instead of
        // adding an order.
        assertNull("the old price left the current orders", SpotTradingJobTest.rowShowing(orders, price));

        // A stop-limit buy triggered 5 % above the price; its trigger moved 10 USDT higher from its row.
        form.findViewById(R.id.ll_trade_order_type).performClick();
        // The order type menu opens as a dialog in the spot fragment's child manager, where
        // item_plan switches the form to plan orders.
        AppLaunch.settle();
        SpotTradingJobTest.find(fm, OrderTypeSelectDialog.class).getView().findViewById(R.id.item_plan).performClick();
        AppLaunch.settle();
        View priceInput = form.findViewById(R.id.delegation_price_input);
        // The price field's label opens the plan-type choice, and rb_limit makes the plan a
        // stop-limit order.
        priceInput.findViewById(R.id.float_label).performClick();
        AppLaunch.settle();
        SpotTradingJobTest.find(fm, PlanOrderTypeSelectDialog.class).getView().findViewById(R.id.rb_limit).performClick();
        AppLaunch.settle();
        // Trigger is 105 % of the last price truncated to cents, and the limit price is 10 above
        // it; 30000 gives 31500.00 and 31510.00.
        BigDecimal stop = lastPrice.multiply(new BigDecimal("1.05")).setScale(2, RoundingMode.DOWN);
        BigDecimal stopLimit = stop.add(BigDecimal.TEN);
        ((EditText) form.findViewById(R.id.trigger_price_input).findViewById(R.id.et_text)).setText(stop.toPlainString());
        ((EditText) priceInput.findViewById(R.id.input)).setText(stopLimit.toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
        SpotTradingJobTest.confirmDialog(fm).getView().findViewById(R.id.tv_confirm).performClick();
        // Switches the spot page to its plan-order list, where the new order is looked for.
        spot.findViewById(R.id.tv_plan_order).performClick();
        AppLaunch.settle();
        RecyclerView plans = list(fm, CurrentPlanOrderFragment.class);
        // The row is found by its limit price, which the trigger edit leaves unchanged, so the
        // same row is found again afterwards.
        row = waitForRow(plans, stopLimit, true);
        row.findViewById(R.id.tv_edit).performClick();
        AppLaunch.settle();
        Fragment planEdit = SpotTradingJobTest.find(fm, ExchangePlanOrderEditDialogFragment.class);
        assertNotNull("the plan order's edit dialog opens", planEdit);
        // The new trigger is stop plus 10, which equals stopLimit; after the edit, trigger and
        // limit price are the same number.
        BigDecimal higher = stop.add(BigDecimal.TEN);
        editTextIn(planEdit.getView().findViewById(R.id.trigger_price_input)).setText(higher.toPlainString());
        confirmModification(planEdit.getView());
        String trigger = "";
        // endsWith allows leading text before the number, and stripTrailingZeros turns 31510.00
        // into "31510" to match the shown value.
        for (int i = 0; i < 30 && !trigger.endsWith(higher.stripTrailingZeros().toPlainString()); i++) {
            AppLaunch.settle();
            row = SpotTradingJobTest.rowShowing(plans, stopLimit);
            trigger = row == null ? "" : ((TextView) row.findViewById(R.id.tv_trigger_price)).getText().toString().replace(",", "");
        }
        assertTrue("the plan order's row shows the new trigger " + higher + ": " + trigger, trigger.endsWith(higher.stripTrailingZeros().toPlainString()));

        // A scaled buy of 0.03 over three prices from 10 % to 8 % under the price: three open orders, at the range's ends and middle.
        form.findViewById(R.id.ll_trade_order_type).performClick();
        AppLaunch.settle();
        SpotTradingJobTest.find(fm, OrderTypeSelectDialog.class).getView().findViewById(R.id.item_segment).performClick();
        AppLaunch.settle();
        // The low price is 90 % of the last price truncated to a whole number, and the high price
        // is 20 above it; 30000 gives 27000 and 27020.
        BigDecimal low = lastPrice.multiply(new BigDecimal("0.90")).setScale(0, RoundingMode.DOWN), high = low.add(new BigDecimal("20"));
        editTextIn(form.findViewById(R.id.lowest_price_input)).setText(low.toPlainString());
        editTextIn(form.findViewById(R.id.highest_price_input)).setText(high.toPlainString());
        editTextIn(form.findViewById(R.id.order_count_input)).setText("3");
        editTextIn(form.findViewById(R.id.amount_input)).setText("0.03");
        form.findViewById(R.id.tv_commit).performClick();
        // The scaled order's confirmation is attached to the activity's fragment manager, not the
        // spot fragment's, and is polled for there.
        Fragment confirm = null;
        for (int i = 0; i < 30 && confirm == null; i++) {
            AppLaunch.settle();
            confirm = SpotTradingJobTest.find(main.getSupportFragmentManager(), SegmentConfirmDialogFragment.class);
        }
        assertNotNull("the scaled order's confirmation shows", confirm);
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        // Switches back to the normal-order list, where the scaled order's pieces appear.
        spot.findViewById(R.id.tv_normal_order).performClick();
        orders = list(fm, CurrentOrderFragment.class);
        waitForRow(orders, low, true);
        // Three orders over 27000 to 27020 fall at both ends and at the midpoint low plus 10.
        waitForRow(orders, low.add(BigDecimal.TEN), true);
        waitForRow(orders, high, true);
    }

    /** The edit dialogs of an order whose market the app does not list close instead of failing. */
    @Test
    public void editDialogsOfAnUnlistedMarketsOrderClose() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        FragmentManager fm = main.getSupportFragmentManager();
        // The item names a market the app does not list, so the dialog has no market to edit
        // against.
        NormalOrderEditDialog.Companion.show(fm, new UiExchangeNormalOrderItem(
                "1", 0, "buy", "NOPE_USDT", "LIMIT", 0L, "NOPE", "1", "1", "0"));
        AppLaunch.settle();
        // find returns null once the dialog has dismissed itself.
        assertNull("the limit order's edit dialog closed", SpotTradingJobTest.find(fm, NormalOrderEditDialog.class));
        ExchangePlanOrderEditDialogFragment.Companion.show(fm, new UiExchangePlanOrderItem(
                "2", 0, "buy", "NOPE_USDT", "LIMIT", 0L, "NOPE", "1", "1", "1", "0"));
        AppLaunch.settle();
        assertNull("the plan order's edit dialog closed", SpotTradingJobTest.find(fm, ExchangePlanOrderEditDialogFragment.class));
    }

    @Test
    public void setsListsSwitchesAndRemovesAPriceAlertOnACoinsMarket() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        SpotTradingJobTest.logIn(main);
        main.findViewById(R.id.tab_quotation).performClick();
        View sol = null;
        // The coin list fills asynchronously, so the SOL row is polled for up to 30 settles.
        for (int i = 0; i < 30 && sol == null; i++) {
            AppLaunch.settle();
            sol = CoinKLineTest.coinRow(main, "SOL");
        }
        sol.performClick();
        // Opens the activity that the row's click started.
        Activity coin = AppLaunch.openNextStarted();
        RecyclerView markets = null;
        // Waits for a second market row (adapter position 1), because that row is clicked later.
        for (int i = 0; i < 20 && (markets == null || markets.findViewHolderForAdapterPosition(1) == null); i++) {
            AppLaunch.settle();
            markets = coin.findViewById(R.id.rv_coin_market);
        }
        // The coin's price trend takes the 7D period from its tab (a tap threw while the tabs were handed over as the rate views).
        coin.findViewById(R.id.low_value).performClick();
        AppLaunch.settle();
        // The Introduction tab shows the token usage pie and the token unlock chart, their legends listing SOL's uses on the stand-in.
        ((TabLayout) coin.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        AppLaunch.settle();
        // The introduction fragment is looked up in the coin activity's own fragment manager.
        View intro = AppLaunch.find(((FragmentActivity) coin).getSupportFragmentManager(), CoinIntroductionFragment.class).getView();
        // Every legend entry, with and without its percent, must show behind the bullet prefix the
        // legends draw.
        for (String use : new String[]{"Community  38%", "Investors  37%", "Team  13%", "Foundation  12%", "Community", "Investors", "Team", "Foundation"}) {
            assertTrue("'" + use + "' shows: " + AppLaunch.texts(intro), AppLaunch.shows(intro, "\u25CF " + use));
        }
        // The coin's second market row opens that market's page.
        markets.findViewHolderForAdapterPosition(1).itemView.performClick();
        MarketInfoActivity market = (MarketInfoActivity) AppLaunch.openNextStarted();
        AppLaunch.settle();
        // The AI analysis tab (the stand-in's, from SOL's day and K-lines) shows the analysis; its thumb up is a vote the stand-in counts.
        long ups = QuareNiaStubServer.get().aiVotes("SOL", true);
        View aiTab = AppLaunch.showing(market.findViewById(R.id.tab_layout_top), market.getString(R.string.ai_analysis));
        // AppLaunch.unknown is appended to the message to add its output when the tab is missing.
        assertNotNull("the AI analysis tab shows" + AppLaunch.unknown(), aiTab);
        ((View) aiTab.getParent().getParent()).performClick();
        List<SemanticsNode> generated = new ArrayList<>();
        // Polls up to 30 settles for the Compose node whose text is the "generated by AI" string,
        // shown once the analysis has loaded.
        for (int i = 0; i < 30 && generated.isEmpty(); i++) {
            AppLaunch.settle();
            generated = nodes(n -> market.getString(R.string.ai_analysis_generated_by_ai).equals(AppLaunch.textOf(n)));
        }
        assertTrue("the analysis reads: " + AppLaunch.texts(market), AppLaunch.texts(market).stream().anyMatch(t -> t.startsWith("SOL ") && t.contains("% today at ")));
        // Among the clickable siblings of that node, skip(1) takes the second one as the thumb-up;
        // get() throws NoSuchElementException if there are fewer than two.
        int like = generated.get(0).getParent().getChildren().stream().filter(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).skip(1).findFirst().get().getId();
        AppLaunch.click(n -> n.getId() == like);
        // The server's count must have risen by exactly one after the click.
        assertEquals("the stand-in counts the vote up", ups + 1, QuareNiaStubServer.get().aiVotes("SOL", true));
        PriceRemindActivity alerts = openAlerts(market);
        alerts.findViewById(R.id.ll_remind_create).performClick();
        AppLaunch.settle();
        // A price of 0 is refused on the form; a rise to 1,000 USDT (far above SOL's price) is set.
        EditText value = alerts.findViewById(R.id.et_remind_value);
        value.setText("0");
        // With 0 entered, the warning is visible and confirm is disabled before anything is sent.
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.tv_remind_warning).getVisibility());
        assertTrue(!alerts.findViewById(R.id.btn_confirm).isEnabled());
        value.setText("1000");
        alerts.findViewById(R.id.btn_confirm).performClick();
        // Polls until a text on the alert screen contains "1000 USDT", meaning the new alert is
        // listed.
        waitForText(alerts, "1000 USDT", true);
        // Switched off, it stays off when the screen is opened again; removed, it is gone.
        SwitchButton on = switchIn(alerts.getWindow().getDecorView());
        assertTrue(on.isChecked());
        on.performClick();
        AppLaunch.settle();
        // The screen is finished and reopened so the off state is read from a fresh load, not from
        // the old view.
        alerts.finish();
        alerts = openAlerts(market);
        waitForText(alerts, "1000 USDT", true);
        assertTrue("the alert reads off", !switchIn(alerts.getWindow().getDecorView()).isChecked());
        // Enters manage mode, selects all alerts and deletes them.
        alerts.findViewById(R.id.ll_remind_manager).performClick();
        AppLaunch.settle();
        alerts.findViewById(R.id.cb_select_all).performClick();
        alerts.findViewById(R.id.tv_delete).performClick();
        AppLaunch.settle();
        alerts.finish();
        // With shown false, waitForText polls until no text contains the alert.
        waitForText(openAlerts(market), "1000 USDT", false);

        // Two markets starred in the market drawer of SOL's spot market page, their order swapped on its edit screen (a drag's
        // move) and saved: the drawer's favourites list the new order.
        DialogFragment drawer = openDrawer(market);
        // Tab 1 is the first trading area; its first two rows are starred, one settle each.
        RecyclerView list = drawerList(drawer, 1);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.iv_collection).performClick();
            AppLaunch.settle();
        }
        // Shows the favourites tab and waits for at least two rows before the edit button is used.
        drawerList(drawer, 0);
        drawer.getView().findViewById(R.id.iv_edit_collection).performClick();
        EditCollectionActivity edit = AppLaunch.openStarted(EditCollectionActivity.class);
        AppLaunch.settle();
        RecyclerView rows = edit.findViewById(R.id.rv_collection);
        List<String> swapped = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Inserting at index 0 reverses the rows, so with the starred rows A and B the list
            // reads [B, A], the order expected after they are swapped.
            swapped.add(0, ((TextView) rows.getChildAt(i).findViewById(R.id.tv_market)).getText().toString());
        }
        // ItemTouchHelper attaches itself as an item decoration; its private callback is read by
        // reflection so onMove can be called directly, as a drag from position 1 onto 0 would.
        ItemTouchHelper drag = (ItemTouchHelper) rows.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(drag)).onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        edit.findViewById(R.id.btn_save).performClick();
        AppLaunch.settle();
        assertTrue("the new order is saved", edit.isFinishing());
        // The drawer is dismissed and opened again so its favourites are loaded anew.
        drawer.dismiss();
        AppLaunch.settle();
        list = drawerList(openDrawer(market), 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_market)).getText().toString());
        }
        assertEquals("the favourites in the new order", swapped, shown);

        // A comment on SOL: voted up (its count reads 1), replied to on its page, then deleted.
        market.finish();
        coin.findViewById(R.id.fl_comment).performClick();
        Activity comments = AppLaunch.openNextStarted();
        AppLaunch.settle();
        String comment = "SOL alert set at 1000 USDT, far off for now";
        // Compose nodes have no view ids, so buttons are found by their text or click label.
        AppLaunch.click(n -> coin.getString(R.string.publish_comment).equals(AppLaunch.textOf(n)));
        publish(coin.getString(R.string.publish), comment);
        // The vote button is found by the prefix of its click action's label.
        AppLaunch.click(n -> label(n).startsWith("Vote up"));
        AppLaunch.settle();
        assertTrue("the comment's up votes read 1: " + voteRowTexts() + AppLaunch.unknown(), voteRowTexts().contains("1"));
        // Tapping the comment's text opens that comment's page.
        AppLaunch.click(n -> comment.equals(AppLaunch.textOf(n)));
        Activity page = AppLaunch.openNextStarted();
        AppLaunch.settle();
        String reply = "It may take a while";
        List<SemanticsNode> replyBoxes = nodes(n -> coin.getString(R.string.reply).equals(AppLaunch.textOf(n)));
        // The last node that reads as the reply string is tapped; tap climbs to its nearest
        // clickable ancestor.
        tap(replyBoxes.get(replyBoxes.size() - 1));
        publish(coin.getString(R.string.send), reply);
        page.finish();
        AppLaunch.settle();
        // The comment's menu opens as a dialog; the Delete text's parent is clicked, then the
        // confirmation's positive button.
        AppLaunch.click(n -> label(n).startsWith("More click"));
        ((View) AppLaunch.showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), coin.getString(R.string.delete)).getParent()).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Deletion is awaited for up to 30 settles on the comment list screen.
        for (int i = 0; i < 30 && AppLaunch.texts(comments).contains(comment); i++) {
            AppLaunch.settle();
        }
        assertTrue("the comment is deleted: " + AppLaunch.texts(comments) + AppLaunch.unknown(), !AppLaunch.texts(comments).contains(comment));
    }

    /** The market drawer opened from the market page's header. */
    private static DialogFragment openDrawer(MarketInfoActivity market) throws Exception {
        // Opening happens through the header area; the drawer is then found as a dialog fragment
        // of the market page.
        market.findViewById(R.id.view_click_area).performClick();
        AppLaunch.settle();
        return (DialogFragment) SpotTradingJobTest.find(market.getSupportFragmentManager(), ExchangeDrawerDialogFragment.class);
    }

    /** The list of the drawer's tab (0: favourites, 1: the first trading area), once it has rows. */
    private static RecyclerView drawerList(DialogFragment drawer, int tab) throws Exception {
        ((SmartTabLayout) drawer.getView().findViewById(R.id.tab_layout)).getTabAt(tab).performClick();
        // Pages come from the pager's adapter for the current item, because the tab click selects
        // the page asynchronously.
        ViewPager pager = drawer.getView().findViewById(R.id.vp_quotation);
        RecyclerView list = null;
        // Settles up to 30 times until the page's list has two rows; the result may still be null
        // or shorter if that never happens.
        for (int i = 0; i < 30 && (list == null || list.getChildCount() < 2); i++) {
            AppLaunch.settle();
            Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
            list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_exchange);
        }
        return list;
    }

    /**
     * Tries up to 10 times with a settle between tries, then fails listing every node's text.
     */
    private static SemanticsNode waitForNode(Predicate<SemanticsNode> match) throws Exception {
        for (int i = 0; i < 10; i++) {
            List<SemanticsNode> found = nodes(match);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("not shown among " + nodes(n -> AppLaunch.textOf(n) != null).stream().map(AppLaunch::textOf).collect(Collectors.toList())
                + AppLaunch.unknown());
    }

    /** The label of the node's click action, or "". */
    private static String label(SemanticsNode n) {
        // getOrNull returns null for a node without a click action, which leads to "".
        AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        return click == null || click.getLabel() == null ? "" : click.getLabel();
    }

    @SuppressWarnings("unchecked")
    private static void tap(SemanticsNode node) throws Exception {
        // Climbs to the nearest ancestor with a click action; a node with no clickable ancestor
        // ends in a NullPointerException at the root.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        ((AccessibilityAction<Function0<Boolean>>) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // The click action's lambda is invoked directly, so the test settles to let the UI react.
        AppLaunch.settle();
    }

    /** Types the text into the publish sheet and sends it with its button; the text is then listed. */
    private static void publish(String button, String text) throws Exception {
        // The publish sheet's input is the first node that offers a SetText action.
        SemanticsNode input = waitForNode(n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null);
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) (AccessibilityAction<?>) SemanticsConfigurationKt.getOrNull(input.getConfig(),
                SemanticsActions.INSTANCE.getSetText())).getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        // Settles so the typed text reaches the sheet before its button is clicked.
        AppLaunch.settle();
        AppLaunch.click(n -> button.equals(AppLaunch.textOf(n)));
        // The published text must appear as a node's text before publish returns.
        waitForNode(n -> text.equals(AppLaunch.textOf(n)));
    }

    /** The texts of the row that holds the first up-vote button (the texts beside the button). */
    private static List<String> voteRowTexts() throws Exception {
        // The row is the parent of the first node whose click label starts with "Vote up".
        SemanticsNode row = waitForNode(n -> label(n).startsWith("Vote up")).getParent();
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(x -> true)) {
            // Walks each node's ancestors, so every text anywhere under the row is collected, in
            // nodes' order.
            for (SemanticsNode p = n; p != null; p = p.getParent()) {
                if (p.getId() == row.getId() && AppLaunch.textOf(n) != null) {
                    out.add(AppLaunch.textOf(n));
                }
            }
        }
        return out;
    }

    @Test
    public void repaysPartOfAMarginLoanAndListsTheRepayment() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        SpotTradingJobTest.logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        ((TabLayout) AppLaunch.tabView(main, "AssetsFragment", R.id.tab_layout_assets)).getTabAt(2).view.performClick();
        AppLaunch.settle();
        // 0.1 BTC moved into the margin account, 0.05 BTC borrowed on it.
        MarginLoanActivity loan = MarginLoanJobTest.openLoan(main);
        // Funds the margin account first, since an empty account may borrow nothing.
        loan.findViewById(R.id.iv_trade_transfer).performClick();
        Activity transfer = AppLaunch.openStarted(AssetsTransferActivity.class);
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("0.1");
        transfer.findViewById(R.id.btn_transfer).performClick();
        AppLaunch.settle();
        // The loan screen is reopened so it reads the funded account before borrowing.
        loan.finish();
        loan = MarginLoanJobTest.openLoan(main);
        ((EditText) loan.findViewById(R.id.et_icon_input)).setText("0.05");
        loan.findViewById(R.id.btn_loan).performClick();
        AppLaunch.settle();
        // The loan screen finishing means the loan was granted.
        assertTrue("the loan was granted", loan.isFinishing());

        // More than is owed is refused; 0.02 BTC is repaid and listed among the repay records.
        Fragment page = SpotTradingJobTest.find(main.getSupportFragmentManager(), MarginAccountFragment.class);
        // Repay is reached from the margin page's own button, looked up through the activity's
        // fragments.
        page.getView().findViewById(R.id.btn_repay).performClick();
        MarginRepayActivity repay = AppLaunch.openStarted(MarginRepayActivity.class);
        // The screen's start starts the data service again, which fetches the margin accounts' debts.
        AppLaunch.runStartedService(ExchangeDataService.class);
        BigDecimal owed = BigDecimal.ZERO;
        // Polls up to 40 settles while the shown total is zero; the loop ends once a non-zero debt
        // shows.
        for (int i = 0; i < 40 && owed.signum() == 0; i++) {
            AppLaunch.settle();
            owed = new BigDecimal(AppLaunch.text(repay, R.id.tv_repay_total_amount).replace(",", ""));
        }
        // The debt must be at least the 0.05 borrowed; the check allows a larger shown debt.
        assertTrue("0.05 BTC owed: " + owed, owed.compareTo(new BigDecimal("0.05")) >= 0);
        // Enters 0.01 more than the debt; 0.05 owed gives 0.06.
        editTextIn(repay.findViewById(R.id.ly_coin_number_input)).setText(owed.add(new BigDecimal("0.01")).toPlainString());
        repay.findViewById(R.id.btn_repay).performClick();
        AppLaunch.settle();
        // A refused repayment leaves the screen open.
        assertTrue("a repayment above the debt is refused", !repay.isFinishing());
        editTextIn(repay.findViewById(R.id.ly_coin_number_input)).setText("0.02");
        repay.findViewById(R.id.btn_repay).performClick();
        AppLaunch.settle();
        assertTrue("the repayment went through", repay.isFinishing());
        // A new repay screen is opened so the records are reached from its action bar.
        page.getView().findViewById(R.id.btn_repay).performClick();
        repay = AppLaunch.openStarted(MarginRepayActivity.class);
        repay.findViewById(R.id.iv_actionbar_right_one).performClick();
        Activity records = AppLaunch.openStarted(MarginLoanRecordActivity.class);
        RecyclerView list = null;
        // Waits until the pager has both pages and page 1's list shows the repayment as "-0.02".
        for (int i = 0; i < 30 && (AppLaunch.rowShowing(list, "-0.02") == null); i++) {
            AppLaunch.settle();
            ViewPager pager = records.findViewById(R.id.viewPager);
            list = pager.getChildCount() < 2 ? null : ((ViewPagerItemAdapter) pager.getAdapter()).getPage(1).findViewById(R.id.base_recyclerview);
        }
        assertNotNull("the repay record of 0.02 BTC is listed", AppLaunch.rowShowing(list, "-0.02"));

        // The loan's detail (loan tab) lists the loan's repayment under it.
        AppLaunch.showing(records.findViewById(R.id.tab_layout), records.getString(R.string.loan)).performClick();
        // The loan's detail is opened from the loan tab's row for the 0.05 borrowed.
        MarginLoanRecordDetailActivity detail = loanDetail(records);
        // iv_list shows the loan's repayments in the detail.
        detail.findViewById(R.id.iv_list).performClick();
        AppLaunch.settle();
        assertTrue("the loan's repayment of 0.02 is listed", AppLaunch.shows(detail.getWindow().getDecorView(), "0.02"));

        // A tap on its renew switch sets the loan to renew (or not): reopened, the detail reads the change.
        SwitchButton renew = detail.findViewById(R.id.switch_renew);
        // The expected state is the opposite of the current one, so the test holds whichever way
        // the switch starts.
        boolean renewed = !renew.isChecked();
        AppLaunch.tap(renew);
        AppLaunch.settle();
        // Both screens are closed so the reopened records load freshly from the server.
        detail.finish();
        records.finish();
        // The repay screen is still open, and its action bar opens the records again.
        repay.findViewById(R.id.iv_actionbar_right_one).performClick();
        records = AppLaunch.openStarted(MarginLoanRecordActivity.class);
        AppLaunch.showing(records.findViewById(R.id.tab_layout), records.getString(R.string.loan)).performClick();
        assertEquals("the loan renews: " + renewed, renewed, ((SwitchButton) loanDetail(records).findViewById(R.id.switch_renew)).isChecked());
    }

    /** Opens the detail of the first loan of the records' loan tab. */
    private static MarginLoanRecordDetailActivity loanDetail(Activity records) throws Exception {
        RecyclerView loans = null;
        // Polls page 0, the loan tab, until a row shows "+0.05"; the row's click opens its detail.
        for (int i = 0; i < 30 && AppLaunch.rowShowing(loans, "+0.05") == null; i++) {
            AppLaunch.settle();
            loans = ((ViewPagerItemAdapter) ((ViewPager) records.findViewById(R.id.viewPager)).getAdapter()).getPage(0).findViewById(R.id.base_recyclerview);
        }
        AppLaunch.rowShowing(loans, "+0.05").performClick();
        return AppLaunch.openStarted(MarginLoanRecordDetailActivity.class);
    }

    private static PriceRemindActivity openAlerts(MarketInfoActivity market) throws Exception {
        // The price alerts are reached through the market page's More menu dialog.
        market.findViewById(R.id.tv_more).performClick();
        AppLaunch.settle();
        AppLaunch.dialogView(market).findViewById(R.id.tv_price_remind).performClick();
        PriceRemindActivity alerts = AppLaunch.openStarted(PriceRemindActivity.class);
        AppLaunch.settle();
        return alerts;
    }

    /** The first shown on/off switch under the view. */
    private static SwitchButton switchIn(View view) {
        // Invisible views and their children are skipped, so only shown switches are found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof SwitchButton) {
            return (SwitchButton) view;
        }
        // Depth-first search over children in order; the first shown switch wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwitchButton found = switchIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a text of the screen holds the part (or none does). */
    private static void waitForText(Activity screen, String part, boolean shown) throws Exception {
        // Settles before each of 10 checks and returns as soon as the presence of the text matches
        // shown.
        for (int i = 0; i < 10; i++) {
            AppLaunch.settle();
            if (AppLaunch.texts(screen.getWindow().getDecorView()).stream().anyMatch(x -> x.contains(part)) == shown) {
                return;
            }
        }
        throw new AssertionError("'" + part + "' " + (shown ? "not shown" : "still shown") + ": " + AppLaunch.texts(screen.getWindow().getDecorView()));
    }

    /** The edit dialog's confirm, then the confirmation's positive button. */
    private static void confirmModification(View editView) throws Exception {
        // Confirms the edit dialog, then answers the confirmation dialog that opens.
        editView.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // The confirmation is taken as the newest dialog Robolectric has recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the modification's confirmation shows", confirm);
        confirm.findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
    }

    /**
     * Up to 10 tries until the fragment and its view exist, then returns its rv_data list.
     */
    private static RecyclerView list(FragmentManager fm, Class<?> type) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment found = SpotTradingJobTest.find(fm, type);
            if (found != null && found.getView() != null) {
                return found.getView().findViewById(R.id.rv_data);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no list of " + type.getSimpleName());
    }

    private static View waitForRow(RecyclerView list, BigDecimal price, boolean shown) throws Exception {
        View row = null;
        // Continues while the row's presence does not match shown; with shown false it ends once
        // the row is gone and returns null.
        for (int i = 0; i < 30 && (row == null) == shown; i++) {
            AppLaunch.settle();
            row = SpotTradingJobTest.rowShowing(list, price);
        }
        assertTrue("a row at " + price + (shown ? " shows" : " left"), (row != null) == shown);
        return row;
    }
}
