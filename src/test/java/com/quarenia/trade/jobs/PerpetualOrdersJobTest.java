/*
 * Drives further perpetual flows end to end under Robolectric, against the same
 * QuareNiaStubServer, reusing PerpetualFuturesJobTest's helpers through a static import. Each
 * scenario test opens the page with perpetualPage: login, both data services, the contract tab.
 * The server and the app's static state carry over between tests, which is why the run order is
 * fixed. Private helpers fill the order form and the take-profit and stop-loss panels, build
 * whole-number prices from the last price, and find list rows by a number they show. type and
 * tapNode act on Compose semantics nodes from AppLaunch.nodes, and await polls a supplier until it
 * returns non-null.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.model.perpetual.PerpetualFinishedOrder;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.LimitPriceDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualCurrentOrderFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentOrderFragment;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualAdjustMarginFragment;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualCurrentPositionOverviewActivity;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualPositionDetailActivity;
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity;
import com.quarenia.trade.modules.perpetual.strategy.detail.PerpetualStrategyDetailActivity;
import com.quarenia.trade.modules.perpetual.profitloss.ProfitLossListFragment;
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog;
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderDetailDialog;
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderTypeSelectDialogFragment;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PlanOrderEditDialog;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualQuickEntryFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentPositionFragment;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingTransactionFragment;
import com.quarenia.trade.modules.perpetualdemotrading.PerpetualDemoAssetFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.GsonUtils;
import com.quarenia.uicommon.UiCommonIdRes;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;

import static com.quarenia.trade.jobs.PerpetualFuturesJobTest.*;
import static com.quarenia.trade.start.AppLaunch.editTextIn;
import static com.quarenia.trade.start.AppLaunch.nodes;
import static com.quarenia.trade.start.AppLaunch.openStarted;
import static com.quarenia.trade.start.AppLaunch.text;
import static com.quarenia.trade.start.AppLaunch.texts;
import static com.quarenia.trade.start.AppLaunch.unknown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Perpetuals beyond opening and closing at the market: a position's take-profit and stop-loss are set,
 * then on their list screen the take-profit is edited and the stop-loss deleted; margin is added
 * with the row's button (the row and the margin tab of the position's detail page show it), and the
 * position is closed by a limit order. A plan (trigger) order is placed, listed,
 * its trigger modified and cancelled, and an open limit order's price is modified. On the demo
 * account a long gets a take-profit and stop-loss, and resetting the account ends it and
 * gives the demo funds back. A grid strategy is created (too small a margin refused), its reserved
 * margin raised, and it is terminated through its preview.
 */
@RunWith(RobolectricTestRunner.class)
// One order for every run: the methods share the stand-in's state (and the app's static state) in one JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PerpetualOrdersJobTest {

    /**
     * Unlike PerpetualFuturesJobTest, this leaves Robolectric's log where it is and only starts
     * the servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    /**
     * Only the whole seconds, 1557798065, are expected back from a create_time sent with a
     * fraction.
     */
    @Test
    public void finishedOrderWithFractionalCreateTimeParses() {
        assertEquals(1557798065L, GsonUtils.getGson().fromJson("{\"create_time\":1557798065.01336}",
                PerpetualFinishedOrder.class).getCreate_time());
    }

    @Test
    public void closedByLimitAfterTakeProfitEditedAndStopLossDeleted() throws Exception {
        Fragment page = perpetualPage();
        View root = page.getView();
        BigDecimal last = lastPrice(root);
        // order types the price at one percent above the last price, to two decimals, so with the
        // form's type the buy fills at once.
        order(root, last.multiply(new BigDecimal("1.01")), "0.01");
        RecyclerView positions = positionList(page);
        View row = await(() -> firstRow(positions), "a position row");

        // For a last price of 30000: take-profit 33000, stop-loss 28500, new take-profit 33600,
        // all without decimals so they match the row text exactly.
        String tp = scaled(last, "1.1"), sl = scaled(last, "0.95"), newTp = scaled(last, "1.12");
        row.findViewById(R.id.tv_take_profit_stop_loss).performClick();
        AppLaunch.settle();
        View settings = find(list(page).getChildFragmentManager(), AdvancedSettingDialog.class).getView();
        panel(settings, R.id.include_take_profit, tp);
        panel(settings, R.id.include_stop_loss, sl);
        settings.findViewById(R.id.btn_confirm).performClick();
        // The row is returned only once it shows the stop-loss; both values were sent by the
        // single confirm.
        await(() -> sl.equals(text(firstRow(positions), R.id.tv_stop_loss)) ? firstRow(positions) : null, "stop-loss on the row");

        // With one set, the row opens the list screen: the take-profit is edited, the stop-loss deleted.
        firstRow(positions).findViewById(R.id.tv_take_profit_stop_loss).performClick();
        // openStarted waits for an activity of this class among those started, not just the next
        // one.
        PerpetualPositionTakeProfitStopLossListActivity screen = openStarted(PerpetualPositionTakeProfitStopLossListActivity.class);
        ProfitLossListFragment tab = AppLaunch.find(screen.getSupportFragmentManager(), ProfitLossListFragment.class, R.id.recycler_view);
        RecyclerView plans = tab.getView().findViewById(R.id.recycler_view);
        // The take-profit's own row is found by its price, so the edit button pressed is the right
        // one.
        await(() -> rowWith(plans, tp), "take-profit listed").findViewById(R.id.btn_edit).performClick();
        AppLaunch.settle();
        View edit = find(tab.getChildFragmentManager(), AdvancedSettingDialog.class).getView();
        editTextIn(edit.findViewById(R.id.include_take_profit).findViewById(R.id.price_input)).setText(newTp);
        edit.findViewById(R.id.btn_confirm).performClick();
        await(() -> rowWith(plans, newTp), "edited take-profit listed; toast " + ShadowToast.getTextOfLatestToast());
        // The stop-loss row's toggle removes it; the wait requires it gone and exactly one plan
        // row left.
        rowWith(plans, sl).findViewById(R.id.btn_toggle).performClick();
        await(() -> rowWith(plans, sl) == null && plans.getChildCount() == 1 ? plans : null, "stop-loss deleted; rows " + texts(plans));
        screen.finish();
        AppLaunch.settle();
        // Returns the row only once its stop-loss text differs from sl, and keeps polling while it
        // still matches.
        await(() -> sl.equals(text(firstRow(positions), R.id.tv_stop_loss)) ? null : firstRow(positions), "no stop-loss on the row");
        assertEquals(newTp, text(firstRow(positions), R.id.tv_take_profit));

        // Margin added with the row's button shows on the row and in the margin tab of the position's detail page.
        // The margin shown moves with the PnL, so the row's margin less its PnL is what the +5 raises.
        BigDecimal margin = number(text(firstRow(positions), R.id.tv_position_margin)).subtract(number(text(firstRow(positions), R.id.tv_total_pnl)));
        // margin holds the base before the change: for example a shown 31.00 with a PnL of 0.70
        // gives 30.30.
        firstRow(positions).findViewById(R.id.iv_adjust_margin).performClick();
        AppLaunch.settle();
        View adjust = find(list(page).getChildFragmentManager(), PerpetualAdjustMarginDialogFragment.class).getView();
        adjust.findViewById(R.id.rb_add).performClick();
        ((EditText) adjust.findViewById(R.id.et_amount)).setText("5");
        adjust.findViewById(R.id.tv_confirm).performClick();
        // Passes once the new margin less PnL is within 1 of margin + 5: with a base of 30.30, a
        // new value of 35.30 passes and 34.20 does not.
        await(() -> number(text(firstRow(positions), R.id.tv_position_margin)).subtract(number(text(firstRow(positions), R.id.tv_total_pnl)))
                .subtract(margin).subtract(new BigDecimal(5)).abs()
                .compareTo(BigDecimal.ONE) < 0 ? positions : null, "margin added on the row; toast " + ShadowToast.getTextOfLatestToast());
        // Tapping the row opens the position overview; its right action button opens the detail
        // page with the tabs.
        firstRow(positions).performClick();
        Activity overview = openStarted(PerpetualCurrentPositionOverviewActivity.class);
        overview.findViewById(R.id.iv_actionbar_right_one).performClick();
        Activity detail = openStarted(PerpetualPositionDetailActivity.class);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        View pager = detail.findViewById(R.id.viewPager);
        // The pager is laid out at the full 720 x 1440 pixel screen so that the margin tab's
        // fragment and list exist before they are looked up.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1440);
        RecyclerView changes = AppLaunch.find(((FragmentActivity) detail).getSupportFragmentManager(), PerpetualAdjustMarginFragment.class,
                R.id.rv_margin_adjust).getView().findViewById(R.id.rv_margin_adjust);
        // The change shows as "+5" in one of the margin adjustment rows.
        await(() -> rowWith(changes, "+5"), "margin change listed; rows " + texts(changes));
        detail.finish();
        overview.finish();
        AppLaunch.settle();

        // A limit close below the market price sells the whole position at once.
        firstRow(positions).findViewById(R.id.tv_flat_position).performClick();
        AppLaunch.settle();
        DialogFragment flat = (DialogFragment) find(list(page).getChildFragmentManager(), PerpetualFlatMarginDialogFragment.class);
        flat.getView().findViewById(R.id.rb_limit_price).performClick();
        ((EditText) flat.getView().findViewById(R.id.et_amount)).setText(scaled(lastPrice(root), "0.98"));
        flat.getView().findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
        // The close asks for a second confirmation in a dialog hosted under the close dialog's own
        // children.
        find(flat.getChildFragmentManager(), LimitPriceDialogFragment.class).getView().findViewById(R.id.tv_positive).performClick();
        await(() -> positions.getAdapter().getItemCount() == 0 ? positions : null, "position closed; toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planOrderPlacedModifiedCancelledAndLimitOrderModified() throws Exception {
        Fragment page = perpetualPage();
        View root = page.getView();
        View form = root.findViewById(R.id.include_perpetual_order_area);
        BigDecimal last = lastPrice(root);
        // Trigger prices at 120 % and 125 % of the last price, for example 36000 and 37500 at
        // 30000.
        String trigger = scaled(last, "1.2"), newTrigger = scaled(last, "1.25");
        form.findViewById(R.id.ll_order_type).performClick();
        AppLaunch.settle();
        find(page.getChildFragmentManager(), OrderTypeSelectDialogFragment.class).getView().findViewById(R.id.item_plan).performClick();
        AppLaunch.settle();
        ((EditText) form.findViewById(R.id.trigger_price_input).findViewById(R.id.et_text)).setText(trigger);
        // order also writes this trigger value into the delegation price field before committing
        // with the plan type selected.
        order(root, new BigDecimal(trigger), "0.01");
        root.findViewById(R.id.tv_tab_current_order).performClick();
        root.findViewById(R.id.tv_plan_order).performClick();
        AppLaunch.settle();
        RecyclerView plans = find(page.getChildFragmentManager(), PerpetualCurrentOrderFragment.class).getView().findViewById(R.id.rv_data);
        // The plan row is found by its trigger price, and its edit button opens the plan edit
        // dialog.
        await(() -> rowWith(plans, trigger), "plan order listed; toast " + ShadowToast.getTextOfLatestToast())
                .findViewById(R.id.btn_edit).performClick();
        AppLaunch.settle();
        View edit = find(page.getChildFragmentManager(), PlanOrderEditDialog.class).getView();
        editTextIn(edit.findViewById(R.id.trigger_price_input)).setText(newTrigger);
        edit.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        // Confirming the edit raises a confirmation whose positive button is pressed next.
        ShadowDialog.getLatestDialog().findViewById(UiCommonIdRes.positiveButton).performClick();
        await(() -> rowWith(plans, newTrigger), "plan order's new trigger; toast " + ShadowToast.getTextOfLatestToast())
                .findViewById(R.id.btn_cancel).performClick();
        // The cancelled plan is gone once no row shows the new trigger.
        await(() -> rowWith(plans, newTrigger) == null ? plans : null, "plan order cancelled; toast " + ShadowToast.getTextOfLatestToast());

        // A limit buy below the market rests; its price is modified in its edit dialog.
        form.findViewById(R.id.ll_order_type).performClick();
        AppLaunch.settle();
        find(page.getChildFragmentManager(), OrderTypeSelectDialogFragment.class).getView().findViewById(R.id.item_limit).performClick();
        // At 80 % and 70 % of the last price, for example 24000 and 21000, the limit buy stays
        // open instead of filling.
        String price = scaled(last, "0.8"), newPrice = scaled(last, "0.7");
        order(root, new BigDecimal(price), "0.01");
        root.findViewById(R.id.tv_normal_order).performClick();
        AppLaunch.settle();
        RecyclerView orders = find(page.getChildFragmentManager(), PerpetualMainCurrentOrderFragment.class).getView().findViewById(R.id.rv_data);
        await(() -> rowWith(orders, price), "limit order listed").findViewById(R.id.btn_edit).performClick();
        AppLaunch.settle();
        View modify = find(page.getChildFragmentManager(), OrderDetailDialog.class).getView();
        editTextIn(modify.findViewById(R.id.delegation_price_input)).setText(newPrice);
        modify.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(UiCommonIdRes.positiveButton).performClick();
        await(() -> rowWith(orders, newPrice), "modified limit order; toast " + ShadowToast.getTextOfLatestToast());
        // After the wait, no row may still show the old price.
        assertNull("old price gone", rowWith(orders, price));
        root.findViewById(R.id.tv_cancel_all).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(UiCommonIdRes.positiveButton).performClick();
        await(() -> rowWith(orders, newPrice) == null ? orders : null, "Cancel all empties the orders; toast " + ShadowToast.getTextOfLatestToast());
        // Checks through AppLaunch that no progress indicator is left showing after the cancel.
        AppLaunch.noProgressShowing("cancel all");

        // On the demo account a long gets a take-profit and stop-loss; resetting the account ends it and refunds the funds.
        root.findViewById(R.id.iv_more).performClick();
        // The quick entries open from the more button; the demo entry is reached through the last
        // child of the quick-entry fragment's view.
        AppLaunch.settle();
        ViewGroup entries = (ViewGroup) AppLaunch.find(page.getChildFragmentManager(), PerpetualQuickEntryFragment.class, R.id.d).getView();
        entries.getChildAt(entries.getChildCount() - 1).findViewById(R.id.d).performClick();
        FragmentActivity demo = openStarted(DemoTradingMainActivity.class);
        View trade = AppLaunch.find(demo.getSupportFragmentManager(), DemoTradingTransactionFragment.class, R.id.tv_commit_buy).getView();
        // lastPrice works on any view holding a tv_last_price, here the demo trading page.
        BigDecimal demoLast = lastPrice(trade);
        ((EditText) trade.findViewById(R.id.price_input).findViewById(R.id.et_text)).setText(scaled(demoLast, "1.02"));
        ((EditText) trade.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        // The demo buy asks for confirmation in a dialog whose tv_confirm view is pressed.
        trade.findViewById(R.id.tv_commit_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Fragment demoList = AppLaunch.find(demo.getSupportFragmentManager(), PerpetualMainCurrentPositionFragment.class, R.id.rv_data);
        RecyclerView demoPositions = demoList.getView().findViewById(R.id.rv_data);
        await(() -> firstRow(demoPositions), "a demo position; toast " + ShadowToast.getTextOfLatestToast());
        String tpSl = demo.getString(R.string.perpetual_take_profit_stop_loss);
        // The take-profit and stop-loss entry is a Compose node, so it is matched by its localized
        // string.
        AppLaunch.click(demo, n -> tpSl.equals(AppLaunch.textOf(n)));
        View demoSettings = find(demoList.getChildFragmentManager(), AdvancedSettingDialog.class).getView();
        // Four percent below the demo last price, for example 48000 at 50000.
        String demoSl = scaled(demoLast, "0.96");
        panel(demoSettings, R.id.include_take_profit, scaled(demoLast, "1.1"));
        panel(demoSettings, R.id.include_stop_loss, demoSl);
        demoSettings.findViewById(R.id.btn_confirm).performClick();
        // Every text in the demo activity is searched, commas removed, for the stop-loss price.
        await(() -> AppLaunch.texts(demo).stream().anyMatch(t -> t.replace(",", "").contains(demoSl)) ? demo : null,
                "demo stop-loss shown; toast " + ShadowToast.getTextOfLatestToast() + " " + AppLaunch.texts(demo));
        trade.findViewById(R.id.tv_tab_demo_asset).performClick();
        AppLaunch.settle();
        AppLaunch.find(demo.getSupportFragmentManager(), PerpetualDemoAssetFragment.class, R.id.tv_reset_account_data).getView()
                .findViewById(R.id.tv_reset_account_data).performClick();
        AppLaunch.settle();
        // Confirms the account reset in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(UiCommonIdRes.positiveButton).performClick();
        await(() -> demoPositions.getAdapter().getItemCount() == 0 ? demoPositions : null, "demo position ended by the reset");
        // Passes once the available balance text, commas removed, starts with 50000.
        await(() -> text(trade, R.id.tv_available_assets_content).replace(",", "").startsWith("50000") ? trade : null,
                "demo funds back: " + text(trade, R.id.tv_available_assets_content));
    }

    /**
     * Closes the perpetual sockets, then expects both a new position and a later price move to
     * reach the page.
     */
    @Test
    public void pushesResumeAfterTheStandInClosesThePerpetualSocket() throws Exception {
        Fragment page = perpetualPage();
        View root = page.getView();
        // As on a device, the service the app started runs; the socket's retry follows it.
        AppLaunch.listAsRunning(page.requireContext(), PerpetualDataService.class);
        BigDecimal last = lastPrice(root);
        // The sockets are closed before the order, so the position row and the price rise awaited
        // below both arrive after the close.
        QuareNiaStubServer.get().closeSockets("perpetual");
        order(root, last.multiply(new BigDecimal("1.01")), "0.01");
        RecyclerView positions = positionList(page);
        await(() -> firstRow(positions), "a position pushed after the socket closed; toast " + ShadowToast.getTextOfLatestToast());
        QuareNiaStubServer.get().movePrice(text(firstRow(positions), R.id.tv_market), "0.1");
        // The threshold is 5 % above the earlier reading while the move is 10 %, which leaves room
        // for rounding and other drift. For example 30000 must reach 31500.
        BigDecimal higher = last.multiply(new BigDecimal("1.05"));
        // Only three settles here, beyond those lastPrice itself may run when it re-reads the
        // price.
        for (int i = 0; i < 3 && lastPrice(root).compareTo(higher) < 0; i++) {
            AppLaunch.settle();
        }
        assertTrue("last price " + lastPrice(root) + " after a 10 % rise from " + last, lastPrice(root).compareTo(higher) >= 0);
    }

    @Test
    public void withAGridCreatedMarginIsAddedThenItIsTerminated() throws Exception {
        Fragment page = perpetualPage();
        FragmentActivity main = page.requireActivity();
        BigDecimal last = lastPrice(page.getView());
        main.findViewById(R.id.tv_strategy_title).performClick();
        AppLaunch.settle();
        // Range, grid count and margin; 5 is below the smallest margin the screen accepts.
        String[] form = {scaled(last, "0.9"), scaled(last, "1.1"), "10", "5"};
        for (int i = 0; i < form.length; i++) {
            type(i, form[i]);
        }
        String create = main.getString(R.string.auto_invest_user_guide_step_first_title);
        tapNode(create);
        // The expected error is built with 50 and USDT as its arguments, so only that exact text
        // counts.
        String tooSmall = main.getString(R.string.perpetual_strategy_grid_margin_min_error, "50", "USDT");
        await(() -> nodes(n -> tooSmall.equals(AppLaunch.textOf(n))).isEmpty() ? null : main, "margin error shown");
        // Field index 3 is the margin; 100 lies above the 50 minimum.
        type(3, "100");
        tapNode(create);
        tapNode(main.getString(R.string.confirm));
        FragmentActivity detail = openStarted(PerpetualStrategyDetailActivity.class);
        // The detail activity must show the running status string before margin is added.
        await(() -> main.getString(R.string.running).equals(text(detail, R.id.tv_status)) ? detail : null, "grid detail running; toast " + ShadowToast.getTextOfLatestToast());
        AppLaunch.noProgressShowing("grid creation");

        // 20 more reserved margin, then the termination preview counts it in the refund.
        detail.findViewById(R.id.btn_right).performClick();
        // The right button leads to the screen where the reserved-margin option is tapped.
        AppLaunch.settle();
        tapNode(main.getString(R.string.perpetual_strategy_grid_adjust_reserved_margin));
        // Index -1 picks the last text field, which is the one in the topmost window.
        type(-1, "20");
        tapNode(main.getString(R.string.confirm));
        // The success toast is compared as an exact string.
        await(() -> main.getString(R.string.set_success_1).equals(ShadowToast.getTextOfLatestToast()) ? main : null, "margin added; toast " + ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_left).performClick();
        AppLaunch.settle();
        tapNode(main.getString(R.string.confirm));
        // Termination is confirmed once the status reads the terminated string.
        await(() -> main.getString(R.string.already_terminated).equals(text(detail, R.id.tv_status)) ? detail : null, "grid terminated");
    }

    /**
     * The same start as the long test in PerpetualFuturesJobTest: log in, run both data services,
     * then open the contract tab and wait for its page.
     */
    private static Fragment perpetualPage() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        AppLaunch.runStartedService(PerpetualDataService.class);
        main.findViewById(R.id.tab_contract).performClick();
        AppLaunch.settle();
        return transactionPage(main);
    }

    /** Places an order of the form's type at the price (a limit beyond the market fills at once). */
    private static void order(View root, BigDecimal price, String amount) throws Exception {
        // The price is cut to two decimals, so 30300.999 becomes 30300.99. The caller must already
        // have chosen the order type, since this only fills price and amount and commits.
        View form = root.findViewById(R.id.include_perpetual_order_area);
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price.setScale(2, RoundingMode.DOWN).toPlainString());
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText(amount);
        form.findViewById(R.id.tv_commit).performClick();
        AppLaunch.settle();
    }

    /**
     * The amount is always 0.01, the size of every position these tests open.
     */
    private static void panel(View settings, int id, String price) {
        View panel = settings.findViewById(id);
        ((EditText) panel.findViewById(R.id.price_input).findViewById(R.id.et_input)).setText(price);
        ((EditText) panel.findViewById(R.id.amount_input).findViewById(R.id.et_input)).setText("0.01");
    }

    private static String scaled(BigDecimal last, String factor) {
        // Whole-number strings, for example 30123.45 x 1.1 = 33135.795 giving "33135", so the
        // prices can be found as substrings of row texts.
        return last.multiply(new BigDecimal(factor)).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** The row of the list (laid out at the screen's width) whose texts show the number, or null. */
    private static View rowWith(RecyclerView list, String number) {
        // Called only to lay the list out; its return value is ignored.
        firstRow(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts when the number appears anywhere in its joined texts, commas removed,
            // and the first such row is returned.
            if (String.join(" ", texts(list.getChildAt(i))).replace(",", "").contains(number)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types into the i-th text field of all windows (the last, that is the topmost window's, for -1). */
    @SuppressWarnings("unchecked")
    private static void type(int i, String text) throws Exception {
        // A node counts as a text field when its semantics carry a set-text action.
        List<SemanticsNode> fields = nodes(n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null);
        // A negative i picks the last field; an i in range picks that field; an i past the end
        // falls back to field 0. With three fields, type(5, ...) writes into the first field.
        SemanticsNode field = fields.get(i < 0 ? fields.size() - 1 : fields.size() > i ? i : 0);
        AppLaunch.setText(field, text);
        // Idles the main looper so the typed value is handled before the next call.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the clickable node at or above the last node (the topmost window's) that reads the text. */
    @SuppressWarnings("unchecked")
    private static void tapNode(String text) throws Exception {
        // Polls until some node reads the text, then takes the last match, which belongs to the
        // topmost window.
        SemanticsNode node = await(() -> {
            List<SemanticsNode> found = nodes(n -> text.equals(AppLaunch.textOf(n)));
            return found.isEmpty() ? null : found.get(found.size() - 1);
        }, "no " + text + " among " + nodes(n -> AppLaunch.textOf(n) != null).stream().map(AppLaunch::textOf).collect(Collectors.toList()));
        // Climbs through parent nodes until one has a click action, so tapping a label inside a
        // clickable container taps the container.
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        ((AccessibilityAction<Function0<Boolean>>) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        AppLaunch.settle();
    }

    /**
     * Tries up to 30 times with a settle between tries, then once more. A non-null result is
     * returned; otherwise the failure message gets the text from unknown() appended.
     */
    private static <T> T await(Supplier<T> what, String message) throws Exception {
        for (int i = 0; i < 30; i++) {
            T found = what.get();
            if (found != null) {
                return found;
            }
            AppLaunch.settle();
        }
        T found = what.get();
        assertNotNull(message + unknown(), found);
        return found;
    }
}
