package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.CommonOrderListFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualHistoryOrderFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualHistoryPositionFragment;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualAdjustPositionFragment;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualQuickEntryFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualContractInfoActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.widget.dialog.ProgressDialog;
import com.quarenia.uicommon.UiCommonIdRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.quarenia.trade.start.AppLaunch.*;
import static com.quarenia.trade.jobs.PerpetualFuturesJobTest.find;
import static com.quarenia.trade.jobs.PerpetualFuturesJobTest.firstRow;
import static com.quarenia.trade.jobs.PerpetualFuturesJobTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The detail pages: a long of 0.01, opened with a limit above the market, opens its overview
 * from its row; once closed at the market, the perpetual page's order records show the closed position, whose overview
 * gives its entry price, size and realised PnL, and the filled limit order, whose detail gives its
 * price, size, state and the deal that filled it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PerpetualDetailJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StartApp.startServers();
    }

    @Test
    public void closedPositionAndFilledOrderShowTheirDetails() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        PerpetualFuturesJobTest.logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        AppLaunch.runStartedService(PerpetualDataService.class);
        main.findViewById(R.id.tab_contract).performClick();
        AppLaunch.settle();
        Fragment page = PerpetualFuturesJobTest.transactionPage(main);
        View root = page.getView();

        String price = PerpetualFuturesJobTest.lastPrice(root).multiply(new BigDecimal("1.01")).setScale(2, RoundingMode.DOWN).toPlainString();
        View form = root.findViewById(R.id.include_perpetual_order_area);
        ((EditText) form.findViewById(R.id.delegation_price_input).findViewById(R.id.input)).setText(price);
        ((EditText) form.findViewById(R.id.amount_input).findViewById(R.id.et_edit)).setText("0.01");
        form.findViewById(R.id.tv_commit).performClick();
        RecyclerView positions = PerpetualFuturesJobTest.positionList(page);
        View row = null;
        for (int i = 0; i < 30 && row == null; i++) {
            AppLaunch.settle();
            row = firstRow(positions);
        }
        assertNotNull("a position row" + unknown(), row);
        String entry = text(row, R.id.tv_average_price);
        // The row opens the open position's overview: the same entry price, and its size valued at the mark price.
        row.performClick();
        Activity current = AppLaunch.openNextStarted();
        assertNotNull("the position's overview", current);
        View open = current.getWindow().getDecorView();
        assertEquals("entry price", 0, number(entry).compareTo(number(text(open, R.id.tv_open_price))));
        assertEquals("size", 0, new BigDecimal("0.01").compareTo(number(text(open, R.id.tv_position_amount))));
        BigDecimal value = number(text(open, R.id.tv_position_value)), mark = number(text(open, R.id.tv_sign_price));
        assertTrue("value " + value + " at mark " + mark, value.subtract(mark.multiply(new BigDecimal("0.01"))).abs().compareTo(new BigDecimal("0.01")) <= 0);
        current.finish();
        AppLaunch.settle();
        row = firstRow(positions);
        row.findViewById(R.id.tv_flat_position_all).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(UiCommonIdRes.positiveButton).performClick();
        for (int i = 0; i < 30 && positions.getAdapter().getItemCount() > 0; i++) {
            AppLaunch.settle();
        }
        // The close-all request has finished, so its progress dialog is gone.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("progress still showing after close all", !(d instanceof ProgressDialog) || !d.isShowing());
        }

        // The order records: the position history's row opens the closed position's overview.
        root.findViewById(R.id.iv_jump_order_list).performClick();
        FragmentActivity records = (FragmentActivity) AppLaunch.openNextStarted();
        tab(records, 1);
        RecyclerView closed = find(records.getSupportFragmentManager(), PerpetualHistoryPositionFragment.class).getView().findViewById(R.id.rv_data);
        View closedRow = waitRow(closed);
        closedRow.findViewById(R.id.btn_position_overview).performClick();
        Activity overview = AppLaunch.openNextStarted();
        assertEquals("entry price", number(entry), number(text(overview.getWindow().getDecorView(), R.id.tv_open_price)));
        View shown = overview.getWindow().getDecorView();
        assertEquals("size", 0, new BigDecimal("0.01").compareTo(number(text(shown, R.id.tv_position))));
        // Realised PnL = (exit price - entry price) x 0.01.
        BigDecimal exit = number(text(shown, R.id.tv_exit_price));
        BigDecimal pnl = number(text(shown, R.id.tv_profit_real));
        assertTrue("realised " + pnl + " at exit " + exit + ", entry " + entry,
                pnl.subtract(exit.subtract(number(entry)).multiply(new BigDecimal("0.01"))).abs().compareTo(new BigDecimal("0.01")) <= 0);
        // Its detail button opens the position's tabs; the deals tab lists its closing fill and, below it, the opening
        // fill: its size, and the margin it put up (size x entry price / leverage).
        shown.findViewById(R.id.fl_position_detail).performClick();
        FragmentActivity tabs = (FragmentActivity) AppLaunch.openNextStarted();
        assertNotNull("the position's detail tabs", tabs);
        layOut(tabs.findViewById(R.id.viewPager));
        RecyclerView deals = find(tabs.getSupportFragmentManager(), PerpetualAdjustPositionFragment.class).getView().findViewById(R.id.rv_position_adjust);
        waitRow(deals);
        assertTrue("the closing and the opening fill: " + deals.getChildCount(), deals.getChildCount() >= 2);
        View fill = deals.getChildAt(1);
        assertEquals("fill size", 0, new BigDecimal("0.01").compareTo(number(text(fill, R.id.tv_position_size))));
        BigDecimal margin = number(entry).multiply(new BigDecimal("0.01")).divide(number(text(fill, R.id.tv_leverage)), 8, RoundingMode.HALF_UP);
        assertTrue("margin " + text(fill, R.id.tv_margin_change) + " for entry " + entry,
                margin.subtract(number(text(fill, R.id.tv_margin_change))).abs().compareTo(new BigDecimal("0.01")) <= 0);
        // The overview's rate of return: the realised PnL over that margin, in percent.
        BigDecimal rate = pnl.multiply(new BigDecimal("100")).divide(margin, 2, RoundingMode.HALF_UP);
        assertTrue("rate of return " + text(shown, R.id.tv_profit_rate) + " for " + rate,
                rate.subtract(number(text(shown, R.id.tv_profit_rate))).abs().compareTo(new BigDecimal("0.05")) <= 0);
        tabs.finish();
        overview.finish();
        AppLaunch.settle();

        // The order history: the filled limit order (below the closing one) opens its detail.
        records.findViewById(R.id.delegation_tab).performClick();
        AppLaunch.settle();
        tab(records, 1);
        Fragment history = find(records.getSupportFragmentManager(), CommonOrderListFragment.class);
        layOut(history.getView().findViewById(R.id.view_pager));
        RecyclerView orders = find(history.getChildFragmentManager(), PerpetualHistoryOrderFragment.class).getView().findViewById(R.id.rv_data);
        waitRow(orders);
        assertTrue("two orders: " + orders.getAdapter().getItemCount(), orders.getChildCount() >= 2);
        orders.getChildAt(1).findViewById(R.id.container).performClick();
        Activity detail = AppLaunch.openNextStarted();
        // The order's overview is the list's header; its deal, the first row below it.
        ListView list = detail.findViewById(R.id.base_list);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("price", 0, new BigDecimal(price).compareTo(number(text(header, R.id.tv_delegation_price))));
        assertEquals("size", 0, new BigDecimal("0.01").compareTo(number(text(header, R.id.tv_deal_amount))));
        assertTrue(text(header, R.id.tv_status), text(header, R.id.tv_status).contains("100"));
        assertEquals("deal average price", 0, number(entry).compareTo(number(text(header, R.id.tv_deal_average_price))));
        // It filled at the market's price, in one deal of the whole size.
        View deal = list.getAdapter().getView(1, null, list);
        assertEquals("deal price" + unknown(), 0, number(entry).compareTo(number(text(deal, R.id.order_detail_deal_price))));
        assertEquals("deal size", 0, new BigDecimal("0.01").compareTo(number(text(deal, R.id.order_detail_deal_amount))));
        detail.finish();
        records.finish();
        AppLaunch.settle();

        // The market's contract info (the page's more menu): its insurance fund holds the fees of the two fills, 0.05 % of each.
        root.findViewById(R.id.iv_more).performClick();
        AppLaunch.settle();
        ViewGroup entries = (ViewGroup) AppLaunch.find(page.getChildFragmentManager(), PerpetualQuickEntryFragment.class, R.id.d).getView();
        entries.getChildAt(entries.getChildCount() - 1).findViewById(R.id.i).performClick();
        Activity info = openStarted(PerpetualContractInfoActivity.class);
        String fund = info.getString(R.string.insurance_fund);
        AppLaunch.click(info, n -> fund.equals(AppLaunch.textOf(n)));
        BigDecimal fees = number(entry).add(exit).multiply(new BigDecimal("0.000005"));
        String balance = null;
        for (int i = 0; i < 30 && balance == null; i++) {
            AppLaunch.settle();
            balance = AppLaunch.texts(info).stream().filter(t -> t.matches("[0-9.,]+ USDT")).findFirst().orElse(null);
        }
        assertNotNull("the fund's balance: " + AppLaunch.texts(info) + unknown(), balance);
        assertTrue(balance + " for fees " + fees, number(balance).subtract(fees).abs().compareTo(new BigDecimal("0.01")) <= 0);
    }

    static void tab(FragmentActivity screen, int index) throws Exception {
        TabLayout tabs = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.tab_layout) != null) {
                tabs = f.getView().findViewById(R.id.tab_layout);
            }
        }
        assertNotNull("tabs on " + screen.getClass().getSimpleName() + unknown(), tabs);
        tabs.getTabAt(index).view.performClick();
        AppLaunch.settle();
        layOut(((View) tabs.getParent()).findViewById(R.id.viewPager));
    }

    /** Lays the pager out at the screen's size, so that it makes its pages (the test's window does not lay it out). */
    private static void layOut(View pager) throws Exception {
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1440);
        AppLaunch.settle();
    }

    static View waitRow(RecyclerView list) throws Exception {
        View row = null;
        for (int i = 0; i < 30 && row == null; i++) {
            AppLaunch.settle();
            row = firstRow(list);
        }
        assertNotNull("a row" + unknown(), row);
        return row;
    }
}
