package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.activity.ActivityRankingActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.spot.SpotAccountAssetDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAllAssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pageperpetual.PerpetualAccountFragment;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.utils.AssetMaintenanceCache;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After logging in through the account centre's login screen, the assets tab's overview
 * shows the spot account's value from the stand-in server's balances, and a transfer of 100 USDT
 * from spot to perpetual (the perpetual page's transfer) raises the perpetual page's equity by 100 and its asset history
 * lists it with its change and the balance it left; turned round,
 * the transfer form offers the perpetual account's balance. A cost price set in the dialog of a spot asset's
 * detail page is the one the spot asset list holds for it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetsJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void assetsTabShowsBalancesAndTransferMovesSpotToPerpetual() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        runStartedServices(ExchangeDataService.class, PerpetualDataService.class);
        // The perpetual page lists the markets that the data service fetches at its start; under
        // load that answer can come after the first settle, so wait for it, up to 30 s by the clock.
        for (long end = System.currentTimeMillis() + 30_000;
             PerpetualMarketUtils.onlineMarkets() == null && System.currentTimeMillis() < end; ) {
            AppLaunch.settle();
        }

        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        TextView spot = (TextView) tabView(main, "AssetsFragment", R.id.tv_spot_account_convert_coin);
        // The demo account holds 10000 USDT and some BTC and ETH on spot, so its value in USDT is
        // above 10000 once the balances have arrived.
        for (int i = 0; i < 30 && spot.getText().toString().startsWith("0"); i++) {
            AppLaunch.settle();
        }
        String[] amountAndUnit = spot.getText().toString().trim().split("\\s+");
        assertEquals("USDT", amountAndUnit[1]);
        assertTrue(spot.getText() + "; spot balances cached: " + TradeDataCache.getInstance().getAssets("0"),
                new BigDecimal(amountAndUnit[0]).compareTo(new BigDecimal("10000")) > 0);
        // A user holding assets sees the accounts' panel, not the one for a user with nothing.
        View overview = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment").getView();
        assertTrue(!AppLaunch.shows(overview, "No crypto assets") && AppLaunch.shows(overview, spot.getText().toString()));
        // The header's total is what the accounts listed below it hold (their grouped figures
        // summed as numbers, and the balance answer's entries for them not counted twice).
        BigDecimal rows = BigDecimal.ZERO;
        for (int id : new int[]{R.id.tv_spot_account_currency, R.id.tv_margin_account_currency, R.id.tv_perpetual_account_currency,
                R.id.tv_pledge_account_currency, R.id.tv_invest_account_currency, R.id.tv_market_making_account_currency,
                R.id.tv_sub_account_currency}) {
            rows = rows.add(amount((TextView) tabView(main, "AssetsFragment", id)));
        }
        BigDecimal total = amount((TextView) tabView(main, "AssetsFragment", R.id.tv_currency));
        assertTrue(total + " shown, accounts " + rows, rows.signum() > 0 && total.subtract(rows).abs().compareTo(new BigDecimal("0.1")) < 0);
        // Today's profit and loss is worked out by the stand-in from the balances and prices: an amount and, in brackets, a rate.
        TextView today = (TextView) tabView(main, "AssetsFragment", R.id.tv_today_profit_and_loss_value);
        for (int i = 0; i < 30 && !today.getText().toString().endsWith("%)"); i++) {
            AppLaunch.settle();
        }
        assertTrue(today.getText().toString(), today.getText().toString().endsWith("%)"));

        // Spot to perpetual: the perpetual page's equity grows by the amount moved.
        tabView(main, "AssetsFragment", R.id.tv_perpetual_account_convert_coin).performClick();
        AppLaunch.settle();
        // The equity comes from the stand-in's perpetual stream: waits for it (a loaded machine needs more than 30 settles).
        for (int i = 0; i < 90 && perpetualEquity(main).signum() == 0; i++) {
            AppLaunch.settle();
        }
        BigDecimal before = perpetualEquity(main);
        assertTrue("perpetual USDT " + before, before.signum() > 0);

        page(main, PerpetualAccountFragment.class).getView().findViewById(R.id.btn_transfer).performClick();
        AssetsTransferActivity transfer = openStarted(AssetsTransferActivity.class);
        TextView spotAvailable = transfer.findViewById(R.id.tv_available_transfer_amount);
        assertTrue("spot USDT " + spotAvailable.getText(), amount(spotAvailable).compareTo(new BigDecimal("100")) > 0);
        // Turned round, the form offers what the perpetual account can move back to spot.
        transfer.findViewById(R.id.iv_change).performClick();
        AppLaunch.settle();
        assertEquals(before.stripTrailingZeros().toPlainString(), amount(spotAvailable).stripTrailingZeros().toPlainString());
        transfer.findViewById(R.id.iv_change).performClick();
        AppLaunch.settle();
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("100");
        transfer.findViewById(R.id.btn_transfer).performClick();
        for (int i = 0; i < 30 && !transfer.isFinishing(); i++) {
            AppLaunch.settle();
        }
        assertTrue("transfer screen still open; last toast: " + ShadowToast.getTextOfLatestToast(), transfer.isFinishing());

        BigDecimal expected = before.add(new BigDecimal("100"));
        for (int i = 0; i < 90 && perpetualEquity(main).compareTo(expected) != 0; i++) {
            AppLaunch.settle();
        }
        assertEquals("cached " + TradeDataCache.getInstance().getPerpetualAssets().get("USDT").getEquity() + " auth " + com.quarenia.trade.base.server.wsmanager.PerpetualWsClient.authSuccess, expected.stripTrailingZeros().toPlainString(), perpetualEquity(main).stripTrailingZeros().toPlainString());

        // The perpetual page's records menu, its asset history: the transfer is listed, in USDT, with its change and the balance it left.
        page(main, PerpetualAccountFragment.class).getView().findViewById(R.id.iv_assets_record).performClick();
        AppLaunch.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_second_record).performClick();
        Activity history = openStarted(AssetHistoryActivity.class);
        String left = expected.stripTrailingZeros().toPlainString();
        for (int i = 0; i < 30 && !AppLaunch.texts(history).contains(left); i++) {
            AppLaunch.settle();
        }
        assertTrue(AppLaunch.texts(history) + AppLaunch.unknown(), AppLaunch.texts(history).contains(left) && AppLaunch.texts(history).contains("USDT")
                && AppLaunch.texts(history).contains("+100"));
        history.finish();

        // Spot: a cost price set in BTC's detail page's dialog is the one the spot asset list holds for BTC afterwards.
        tabView(main, "AssetsFragment", R.id.tv_spot_account_convert_coin).performClick();
        AppLaunch.settle();
        RecyclerView list = AppLaunch.find(main.getSupportFragmentManager(), SpotAccountAllAssetsFragment.class, R.id.rv_assets)
                .getView().findViewById(R.id.rv_assets);
        SpotAccountAssetDetailActivity detail = assetDetail(list, "BTC");
        TextView cost = detail.findViewById(R.id.tv_cost_price_value);
        String listed = cost.getText().toString();
        cost.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no cost price dialog, cost price " + listed + AppLaunch.unknown(),
                dialog != null && dialog.isShowing() && dialog.findViewById(R.id.et_cost_price) != null);
        ((EditText) dialog.findViewById(R.id.et_cost_price)).setText("12345");
        dialog.findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        String set = cost.getText().toString();
        assertTrue(listed + " then " + set + AppLaunch.unknown(), !set.equals(listed) && set.replaceAll("[^0-9]", "").startsWith("12345"));
        // The page's position profit and loss counts from that cost price: its rate is (rate - cost) / cost.
        TextView profit = detail.findViewById(R.id.tv_position_profit_value);
        for (int i = 0; i < 30 && !profit.getText().toString().endsWith("%)"); i++) {
            AppLaunch.settle();
        }
        assertTrue(profit.getText() + AppLaunch.unknown(), profit.getText().toString().endsWith("%)"));
        // The rate is (price - cost) / cost at the stand-in's price of the moment, so the amount shown, (price - cost) x held,
        // is the rate times cost x held (the app's own rates, fetched a minute apart, may lag that price).
        String[] shownProfit = profit.getText().toString().replace(",", "").replaceAll("[^0-9.(%-]", "").split("\\(");
        double held = Double.parseDouble(((TextView) detail.findViewById(R.id.tv_coin_amount)).getText().toString());
        assertEquals(profit.getText().toString(), Double.parseDouble(shownProfit[0]),
                Double.parseDouble(shownProfit[1].replace("%", "")) / 100 * 12345 * held, 0.01 * 12345 * held);
        detail.finish();
        AppLaunch.settle();
        assertEquals(set, ((TextView) assetDetail(list, "BTC").findViewById(R.id.tv_cost_price_value)).getText().toString());
        // The row's rate of return is (rate - cost) / cost.
        String shown = AppLaunch.text(AppLaunch.rowShowing(list, "BTC"), R.id.tv_position_profit_and_loss_value);
        BigDecimal rate = new BigDecimal(ExchangeRateUtils.getAssetRate("BTC")), costPrice = new BigDecimal("12345");
        assertEquals(shown, rate.subtract(costPrice).divide(costPrice, 6, java.math.RoundingMode.DOWN).doubleValue() * 100,
                Double.parseDouble(shown.replaceAll(".*\\(\\+?(-?[0-9.]+)%\\)", "$1")), 0.5);
        // USDT's deposit bonus: its icon on the USDT row opens the ranking, which lists what the user deposited during it.
        QuareNiaStubServer.get().deposit(QuareNiaStubServer.DEMO_EMAIL, "USDT", "250");
        AppLaunch.rowShowing(list, "USDT").findViewById(R.id.iv_activity).performClick();
        Activity ranking = openStarted(ActivityRankingActivity.class);
        for (int i = 0; i < 30 && !"250".equals(AppLaunch.text(ranking, R.id.tv_my_amount)); i++) {
            AppLaunch.settle();
        }
        View first = AppLaunch.rowShowing(ranking.findViewById(R.id.rv_ranking), "No.1");
        assertEquals(AppLaunch.unknown(), "250 No.1", AppLaunch.text(ranking, R.id.tv_my_amount) + " " + AppLaunch.text(ranking, R.id.tv_my_rank));
        assertEquals(AppLaunch.text(ranking, R.id.tv_my_account) + " 250", AppLaunch.text(first, R.id.tv_account) + " " + AppLaunch.text(first, R.id.tv_amount));
    }

    @Test
    public void spotAssetListSortedAscendingPutsTheSmallestValueFirst() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        runStartedServices(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        tabView(main, "AssetsFragment", R.id.tv_spot_account_convert_coin).performClick();
        AppLaunch.settle();
        View page = AppLaunch.find(main.getSupportFragmentManager(), SpotAccountAllAssetsFragment.class, R.id.rv_assets).getView();
        RecyclerView list = page.findViewById(R.id.rv_assets);
        for (int i = 0; i < 30 && (AppLaunch.rowShowing(list, "BTC") == null || AppLaunch.rowShowing(list, "USDT") == null); i++) {
            AppLaunch.settle();
        }
        // The sort menu's second entry orders the rows by their value, smallest first.
        sortBy(page, 1);
        try {
            List<BigDecimal> values = new ArrayList<>();
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
                Object item = row == null ? null : row.itemView.findViewById(R.id.tv_coin).getTag();
                if (item instanceof CoinAssetsItem) {
                    String usd = ((CoinAssetsItem) item).getAssetsExchangeToUSD();
                    values.add(new BigDecimal(usd == null || usd.isEmpty() ? "0" : usd));
                }
            }
            assertTrue("rows' values " + values + AppLaunch.unknown(), values.size() > 1);
            for (int i = 1; i < values.size(); i++) {
                assertTrue("rows' values " + values, values.get(i - 1).compareTo(values.get(i)) <= 0);
            }
        } finally {
            // The choice is kept for the user; the first entry is the default the other case expects.
            sortBy(page, 0);
        }
        // With amounts hidden, the dialog of coins under maintenance masks BTC's row, and the list's own BTC item keeps its amount.
        AssetMaintenanceCache.setMaintainList(new Gson().fromJson("[{\"asset\":\"BTC\",\"id\":1,\"platform\":\"APP\",\"started_at\":1,"
                + "\"ended_at\":0,\"jump_page_enabled\":false,\"jump_type\":\"\",\"tag_pages\":[],\"maintain_type\":\"MAINTAIN\"}]",
                new TypeToken<List<AssetMaintenance.AssetMaintain>>() { }.getType()));
        View spot = AppLaunch.find(main.getSupportFragmentManager(), SpotAccountFragment.class, R.id.iv_secret).getView();
        try {
            spot.findViewById(R.id.iv_secret).performClick();
            AppLaunch.settle();
            spot.findViewById(R.id.tv_maintenance_entry).performClick();
            AppLaunch.settle();
            View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(AppLaunch.shows(shown, "BTC") && AppLaunch.shows(shown, "******"));
            String held = ((CoinAssetsItem) AppLaunch.rowShowing(list, "BTC").findViewById(R.id.tv_coin).getTag()).getAvailableAmount();
            assertTrue(held, held.matches("[0-9.]+"));
        } finally {
            AssetMaintenanceCache.setMaintainList(new ArrayList<>());
            spot.findViewById(R.id.iv_secret).performClick();
            AppLaunch.settle();
        }
    }

    /** Picks the entry of the spot asset list's sort menu. */
    private static void sortBy(View page, int entry) throws Exception {
        page.findViewById(R.id.iv_sort_type).performClick();
        AppLaunch.settle();
        String name = page.getResources().getStringArray(R.array.assets_sort_type)[entry];
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(name).performClick();
        AppLaunch.settle();
    }

    /** Opens the coin's row of the spot asset list once the list shows its profit from a cost price. */
    private static SpotAccountAssetDetailActivity assetDetail(RecyclerView list, String coin) throws Exception {
        String none = list.getContext().getString(R.string.brackets_change_with_placeholder, "0.00",
                list.getContext().getString(R.string.percent_with_placeholder, "0.00"));
        View row = AppLaunch.rowShowing(list, coin);
        for (int i = 0; i < 30 && (row == null || none.equals(AppLaunch.text(row, R.id.tv_position_profit_and_loss_value))); i++) {
            AppLaunch.settle();
            row = AppLaunch.rowShowing(list, coin);
        }
        assertTrue("the spot list shows no " + coin + AppLaunch.unknown(), row != null);
        row.performClick();
        return openStarted(SpotAccountAssetDetailActivity.class);
    }

    /** The equity in USDT that the perpetual page shows. */
    private static BigDecimal perpetualEquity(MainActivity main) throws Exception {
        return amount(page(main, PerpetualAccountFragment.class).getView().findViewById(R.id.tv_convert_coin_amount));
    }

    private static BigDecimal amount(TextView view) {
        String digits = view.getText().toString().replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
    }

    /** The assets tab's page of the type, once the pager has made it. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            for (Fragment f : assets.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            AppLaunch.settle();
        }
        throw new AssertionError("the assets tab shows no " + type.getSimpleName());
    }

    /**
     * Runs the market-data services that the app started, as the system would: each is created
     * once, and a later start of the same service reaches that instance.
     */
    @SafeVarargs
    private static void runStartedServices(Class<? extends Service>... types) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, ServiceController<? extends Service>> running = new HashMap<>();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            for (Class<? extends Service> type : types) {
                if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                    ServiceController<? extends Service> service = running.get(type.getName());
                    if (service == null) {
                        running.put(type.getName(), Robolectric.buildService(type, started).create().startCommand(0, 1));
                    } else {
                        service.withIntent(started).startCommand(0, running.size() + 1);
                    }
                }
            }
        }
        AppLaunch.settle();
    }

    /** Logs the stand-in's demo user in: home's account icon, the account centre, its login entry. */
    private static void logIn(MainActivity main) throws Exception {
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

    /** The view with the id in the main screen's tab fragment under the tag, once it is inflated. */
    private static View tabView(MainActivity main, String tag, int id) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            View view = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                return view;
            }
            AppLaunch.settle();
        }
        throw new AssertionError(tag + " shows no " + main.getResources().getResourceEntryName(id));
    }

    /** Opens the activities the app started, in order, until one of the given type. */
    private static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            Activity next = AppLaunch.openNextStarted();
            if (next == null) {
                break;
            }
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
