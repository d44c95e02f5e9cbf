package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.exchange.segment.dialog.SegmentConfirmDialogFragment;
import com.quarenia.trade.modules.perpetual.collection.EditPerpetualCollectionActivity;
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentPositionFragment;
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualQuickEntryFragment;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingTransactionFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Demo trading: from the perpetual page's quick entries the logged-in user opens demo
 * trading, sees the demo balance, buys at a price above the market, and the position shows in the
 * position list while the demo balance has paid its margin. Favourites starred in the demo market drawer keep
 * a new order saved on their edit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DemoTradingJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void quickEntryOpensDemoTradingAndABuyOpensAPositionOnTheDemoBalance() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        // The market-data service syncs the perpetual and demo market configs.
        AppLaunch.runStartedService(ExchangeDataService.class);

        main.findViewById(R.id.tab_contract).performClick();
        AppLaunch.settle();
        Fragment perpetual = find(main.getSupportFragmentManager(), PerpetualTransactionFragment.class, R.id.iv_more);
        perpetual.getView().findViewById(R.id.iv_more).performClick();
        AppLaunch.settle();
        Fragment entries = find(perpetual.getChildFragmentManager(), PerpetualQuickEntryFragment.class, R.id.d);
        // The entries' layout is added into the fragment's own, which holds views of the same ids.
        ViewGroup root = (ViewGroup) entries.getView();
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.d).performClick();
        Activity demo = openStarted(DemoTradingMainActivity.class);

        View page = find(((FragmentActivity) demo).getSupportFragmentManager(), DemoTradingTransactionFragment.class, R.id.tv_commit_buy).getView();
        TextView available = page.findViewById(R.id.tv_available_assets_content);
        TextView last = page.findViewById(R.id.tv_last_price);
        for (int i = 0; i < 30 && (amount(available).signum() == 0 || !number(last).matches("[0-9.]+")); i++) {
            AppLaunch.settle();
        }
        // The stand-in opens each user's demo account with 50000 USDT.
        assertEquals(available.getText() + unknown(), 0, amount(available).compareTo(new BigDecimal("50000")));

        Fragment fragment = find(((FragmentActivity) demo).getSupportFragmentManager(), PerpetualMainCurrentPositionFragment.class, R.id.rv_data);
        RecyclerView positions = fragment.getView().findViewById(R.id.rv_data);
        BigDecimal price = new BigDecimal(number(last)).multiply(new BigDecimal("1.02")).setScale(2, RoundingMode.UP);
        ((EditText) page.findViewById(R.id.price_input).findViewById(R.id.et_text)).setText(price.toPlainString());
        EditText amountInput = page.findViewById(R.id.amount_input).findViewById(R.id.et_edit);
        // With no amount the limit order presenter marks the amount box and sends nothing.
        page.findViewById(R.id.tv_commit_buy).performClick();
        assertEquals(Boolean.FALSE, page.findViewById(R.id.ll_amount).getTag());
        // A buy whose margin the demo balance can't cover is refused with the server's message and opens nothing.
        amountInput.setText("100");
        buyAndConfirm(page);
        assertEquals(unknown(), "Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(0, positions.getAdapter().getItemCount());

        amountInput.setText("0.1");
        AppLaunch.settle();
        // The estimated cost is amount x price / leverage (the stand-in's default 10) in USDT, plus the taker fee.
        BigDecimal cost = amount(page.findViewById(R.id.tv_buy_est_cost));
        assertEquals(cost + unknown(), 0, cost.divide(price.multiply(new BigDecimal("0.01")), 1, RoundingMode.HALF_UP).compareTo(BigDecimal.ONE));
        buyAndConfirm(page);
        for (int i = 0; i < 30 && positions.getAdapter().getItemCount() == 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(unknown(), 1, positions.getAdapter().getItemCount());
        // The position's margin has left the demo balance.
        assertTrue(available.getText().toString(), amount(available).compareTo(new BigDecimal("50000")) < 0);
        // The row's one-click close asks to close the whole position at the market, and a yes closes it.
        click(n -> demo.getString(R.string.perpetual_one_click_close_position).equals(textOf(n)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 30 && positions.getAdapter().getItemCount() > 0; i++) {
            AppLaunch.settle();
        }
        assertEquals(unknown(), 0, positions.getAdapter().getItemCount());

        // A segment order (the order type picker's Segment): 5 buys spread around the last price, confirmed in the segment
        // confirmation, take their margin from the demo balance too.
        DemoTradingTransactionFragment form = find(((FragmentActivity) demo).getSupportFragmentManager(), DemoTradingTransactionFragment.class, R.id.tv_commit_buy);
        form.onOrderTypeSelected(5);
        AppLaunch.settle();
        BigDecimal before = amount(available), mid = new BigDecimal(number(last));
        ((EditText) page.findViewById(R.id.lowest_price_input).findViewById(R.id.et_text)).setText(mid.multiply(new BigDecimal("0.99")).setScale(2, RoundingMode.DOWN).toPlainString());
        ((EditText) page.findViewById(R.id.highest_price_input).findViewById(R.id.et_text)).setText(mid.multiply(new BigDecimal("1.01")).setScale(2, RoundingMode.DOWN).toPlainString());
        ((EditText) page.findViewById(R.id.order_count_input).findViewById(R.id.et_edit)).setText("5");
        amountInput.setText("0.01");
        page.findViewById(R.id.tv_commit_buy).performClick();
        find(form.getChildFragmentManager(), SegmentConfirmDialogFragment.class, R.id.tv_confirm).getView().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 30 && amount(available).compareTo(before) >= 0; i++) {
            AppLaunch.settle();
        }
        assertTrue(available.getText() + unknown(), amount(available).compareTo(before) < 0);

        // Two markets starred in the demo market drawer (the market title), swapped on its edit screen (a drag's move) and
        // saved: the drawer, opened again, lists the favourites that the stand-in sends in the new order.
        DialogFragment drawer = openDrawer(demo, page);
        RecyclerView list = drawerList(drawer, 1);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.iv_collection).performClick();
            AppLaunch.settle();
        }
        drawerList(drawer, 0);
        drawer.getView().findViewById(R.id.iv_edit_collection).performClick();
        Activity edit = openStarted(EditPerpetualCollectionActivity.class);
        AppLaunch.settle();
        RecyclerView rows = edit.findViewById(R.id.rv_collection);
        List<String> swapped = List.of(text(rows.getChildAt(1), R.id.tv_market), text(rows.getChildAt(0), R.id.tv_market));
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(rows.getItemDecorationAt(0))).onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0));
        edit.findViewById(R.id.btn_save).performClick();
        AppLaunch.settle();
        assertTrue(ShadowToast.getTextOfLatestToast() + unknown(), edit.isFinishing());
        drawer.dismiss();
        AppLaunch.settle();
        list = drawerList(openDrawer(demo, page), 0);
        assertEquals(swapped, List.of(text(list.getChildAt(0), R.id.tv_market), text(list.getChildAt(1), R.id.tv_market)));
    }

    /** Buy long, confirmed in the order confirmation the presenter shows. */
    private static void buyAndConfirm(View page) throws Exception {
        page.findViewById(R.id.tv_commit_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();
    }

    private static DialogFragment openDrawer(Activity demo, View page) throws Exception {
        page.findViewById(R.id.tv_market).performClick();
        return find(((FragmentActivity) demo).getSupportFragmentManager(), PerpetualDrawerDialogFragment.class, R.id.vp_quotation);
    }

    /** The list of the drawer's tab (0: favourites, 1: the first trading area), once it has rows. */
    private static RecyclerView drawerList(DialogFragment drawer, int tab) throws Exception {
        ((SmartTabLayout) drawer.getView().findViewById(R.id.tab_layout)).getTabAt(tab).performClick();
        ViewPager pager = drawer.getView().findViewById(R.id.vp_quotation);
        RecyclerView list = null;
        for (int i = 0; i < 30 && (list == null || list.getChildCount() < 2); i++) {
            AppLaunch.settle();
            Fragment shown = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab);
            list = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.rv_perpetual);
        }
        return list;
    }

    /** The amount a text like "50000 USDT" shows, zero while it shows none. */
    private static BigDecimal amount(TextView view) {
        String s = number(view).split("\\s+")[0];
        return s.matches("[0-9]+(\\.[0-9]+)?") ? new BigDecimal(s) : BigDecimal.ZERO;
    }

    private static String number(TextView view) {
        return view.getText().toString().replace(",", "").trim();
    }

}
