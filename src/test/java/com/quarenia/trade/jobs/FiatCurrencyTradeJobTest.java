/*
 * Drives the app under Robolectric, against locally started servers, to check the third-party fiat
 * purchase flow from end to end. The two flow tests share one path: launch to the main screen, log
 * in, run the exchange data service, then go from the trade tab's exchange form through the
 * available-asset dialog to the fiat trade page. From there they read partner prices from its
 * provider list or open the records list. The price helper polls for a named partner row and
 * parses its price, so it also waits for the list to load. Two shorter tests round-trip a model
 * through a Parcel and reach the records list from the order center.
 */
package com.quarenia.trade.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.model.fiatcurrency.Activity;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.order.OrderCenterActivity;
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyRecordDetailActivity;
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyRecordListActivity;
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity;
import com.quarenia.trade.modules.assets.fiatcurrency.fragment.FiatCurrencyPageFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.GsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party buy: from the spot form's deposit options, the fiat entry lists the partners that
 * sell BTC for USD, each at the market's price with its own spread; a partner opens its trade page
 * for BTC in USD, and the records page lists the demo user's orders with the partners, a row opening its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FiatCurrencyTradeJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test in the class; each test then launches the app afresh to the
        // main screen and depends on these servers answering.
        StartApp.startServers();
    }

    @Test
    public void partnersListPricesOpenTheTradePageAndRecordsListOrders() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.logIn(main);
        // Runs the started ExchangeDataService before the trade tab is reached; the BTC rate read
        // later through ExchangeRateUtils comes after this step.
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        // The form's fragment is found by the view it holds rather than by its class; tapping its
        // available-asset text opens the dialog that ShadowDialog returns next.
        AppLaunch.find(main.getSupportFragmentManager(), Fragment.class, R.id.tv_available_asset).getView()
                .findViewById(R.id.tv_available_asset).performClick();
        AppLaunch.settle();
        // Picks the third-party purchase entry in that dialog, which starts the fiat trade page
        // that openStarted then creates.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_third_party_buy_crypto).performClick();
        FiatCurrencyTradeActivity trade = AppLaunch.openStarted(FiatCurrencyTradeActivity.class);

        // BTC in USD: each partner's price is the market's with its spread (the stand-in's partners: 1.5 %, 2.5 %, 0.8 %).
        RecyclerView partners = AppLaunch.find(trade.getSupportFragmentManager(), FiatCurrencyPageFragment.class, R.id.rvProviders)
                .getView().findViewById(R.id.rvProviders);
        // The expected multiplier on the market price for each partner, keyed by the name its row
        // shows.
        Map<String, BigDecimal> spreads = Map.of("Northpay", new BigDecimal("1.015"), "Cardlane", new BigDecimal("1.025"),
                "Bankbridge", new BigDecimal("1.008"));
        BigDecimal northpay = price(partners, "Northpay"), btc = new BigDecimal(ExchangeRateUtils.getAssetRate("BTC"));
        // Only Northpay is checked against the market rate itself, with a wide 0.03 tolerance
        // because the market moves between reads: with BTC at 60000 and Northpay at 60900 the
        // ratio is 1.0150, and anything from 0.985 to 1.045 passes.
        assertEquals(northpay + " at " + btc, 1.015, northpay.divide(btc, 4, RoundingMode.HALF_UP).doubleValue(), 0.03);
        for (Map.Entry<String, BigDecimal> partner : spreads.entrySet()) {
            // The other partners are compared with Northpay rather than with the market, so market
            // movement cancels out: Cardlane must give 1.025 / 1.015 = 1.00985 and Bankbridge
            // 1.008 / 1.015 = 0.99310, within 0.0002, and Northpay against itself gives 1.00000.
            BigDecimal ratio = price(partners, partner.getKey()).divide(northpay, 5, RoundingMode.HALF_UP);
            assertEquals(partner.getKey(), partner.getValue().divide(spreads.get("Northpay"), 5, RoundingMode.HALF_UP).doubleValue(),
                    ratio.doubleValue(), 0.0002);
        }
        // Fails if a progress indicator is still showing after the partner prices arrived; the
        // argument names the loads the check is about.
        AppLaunch.noProgressShowing("trade page's partner loads");

        // A partner opens its trade page, named with the side, coin, fiat and partner.
        AppLaunch.rowShowing(partners, "Northpay").performClick();
        // Takes the intent that the partner tap started from Robolectric's queue of started
        // activities.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolved through the package manager, so the check is on the activity the system would
        // open for this intent, here the shared hybrid page.
        assertEquals(CommonHybridActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(page, 0).activityInfo.name);
        // The page address travels as the url query parameter of the intent's data, and its last
        // path segment joins side, coin, fiat and partner as BUY-BTC-USD-Northpay.
        assertTrue(page.getDataString(), page.getData().getQueryParameter("url").endsWith("/trade-crypto/BUY-BTC-USD-Northpay"));

        // The records page lists the demo user's three orders with the partners.
        trade.findViewById(R.id.ivRecord).performClick();
        FiatCurrencyRecordListActivity records = AppLaunch.openStarted(FiatCurrencyRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        // Settles up to 30 times until the list has at least four child views laid out, so the
        // order rows have arrived before they are looked up.
        for (int i = 0; i < 30 && list.getChildCount() < 4; i++) {
            AppLaunch.settle();
        }
        // Each of the three coins must appear on some row; the failure message carries the list's
        // texts to tell a missing row from a slow one.
        for (String coin : new String[]{"BTC", "ETH", "USDT"}) {
            assertTrue(coin + " not listed: " + AppLaunch.texts(list) + AppLaunch.unknown(), AppLaunch.rowShowing(list, coin) != null);
        }
        String amount = AppLaunch.text(AppLaunch.rowShowing(list, "BTC"), R.id.tv_asset_amount);
        // The pattern accepts 0.01 followed by any number of zeros, such as 0.01 BTC or 0.010000
        // BTC, so the check does not depend on how many decimals the row shows; 0.011 BTC fails.
        assertTrue(amount, amount.matches("0\\.010* BTC"));
        // A row opens that order's details.
        AppLaunch.rowShowing(list, "BTC").performClick();
        // The whole detail window is searched, so the partner name and the amount may sit in any
        // of its views.
        View detail = AppLaunch.openStarted(FiatCurrencyRecordDetailActivity.class).getWindow().getDecorView();
        assertTrue(AppLaunch.texts(detail).toString(), AppLaunch.shows(detail, "Northpay") && AppLaunch.shows(detail, "0.01"));
    }

    @Test
    public void recordFilterTypeChangeClearsTheAssetItNoLongerShows() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        main.findViewById(R.id.tv_exchange).performClick();
        AppLaunch.settle();
        AppLaunch.find(main.getSupportFragmentManager(), Fragment.class, R.id.tv_available_asset).getView()
                .findViewById(R.id.tv_available_asset).performClick();
        AppLaunch.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_third_party_buy_crypto).performClick();
        FiatCurrencyTradeActivity trade = AppLaunch.openStarted(FiatCurrencyTradeActivity.class);
        // The returned price is discarded: the call only waits until the Northpay row shows, so
        // the trade page has loaded before its record button is used.
        price(AppLaunch.find(trade.getSupportFragmentManager(), FiatCurrencyPageFragment.class, R.id.rvProviders)
                .getView().findViewById(R.id.rvProviders), "Northpay");
        trade.findViewById(R.id.ivRecord).performClick();
        FiatCurrencyRecordListActivity records = AppLaunch.openStarted(FiatCurrencyRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_records);
        // The same wait as in the first test: up to 30 settles for at least four child views.
        for (int i = 0; i < 30 && list.getChildCount() < 4; i++) {
            AppLaunch.settle();
        }

        // BTC picked, then the type Buy, which shows the asset choice as All again: the buy orders of every asset are listed.
        records.findViewById(R.id.iv_filter).performClick();
        AppLaunch.settle();
        // The filter opens as a dialog and is read back as the most recent one.
        Dialog filter = ShadowDialog.getLatestDialog();
        AppLaunch.rowShowing(filter.findViewById(R.id.rvAssetTypeFilter), "BTC").performClick();
        // Order matters here: BTC is chosen first, then the type Buy, which is the change this
        // test expects to reset the asset choice.
        filter.findViewById(R.id.tvTradeTypeBuy).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        // Waits up to 30 settles for the USDT row to disappear, which marks the filtered reload;
        // the extra settle that follows lets the remaining rows finish binding.
        for (int i = 0; i < 30 && AppLaunch.rowShowing(list, "USDT") != null; i++) {
            AppLaunch.settle();
        }
        AppLaunch.settle();
        // USDT being absent shows that the type filter applied; ETH still being listed shows that
        // BTC no longer restricts the asset.
        assertTrue(AppLaunch.texts(list).toString(), AppLaunch.rowShowing(list, "USDT") == null
                && AppLaunch.rowShowing(list, "BTC") != null && AppLaunch.rowShowing(list, "ETH") != null);
    }

    @Test
    public void activityWithoutFiatOrAssetListsRestoresFromParcel() {
        // The JSON has no fiat or asset list fields, so those lists are unset when the model is
        // written to the parcel.
        Activity activity = GsonUtils.getGson().fromJson("{\"activity_name\":\"NEW\",\"activity_icon\":\"i\","
                + "\"activity_is_top\":true,\"activity_sort_id\":1,\"activity_value\":\"1\"}", Activity.class);
        Parcel parcel = Parcel.obtain();
        activity.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        Activity restored = Activity.CREATOR.createFromParcel(parcel);
        // The restored model, which has neither list, must still match BTC and USD.
        assertTrue(restored.isAssetsMatch("BTC") && restored.isFiatsMatch("USD"));
    }

    @Test
    public void orderCenterFiatEntryLeavesNoProgressShowing() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        AppLaunch.logIn(main);
        // Reaches the records list through the account center and the order center instead of the
        // trade page, and no exchange data service is run on this path.
        main.findViewById(R.id.iv_account).performClick();
        AppLaunch.openNextStarted().findViewById(R.id.fiv_order_center).performClick();
        AppLaunch.openStarted(OrderCenterActivity.class).findViewById(R.id.fl_fiat_currency).performClick();
        AppLaunch.openStarted(FiatCurrencyRecordListActivity.class);
        // Once the records list is open, no progress indicator may remain from loading the
        // partners.
        AppLaunch.noProgressShowing("partner loads");
    }

    /** The price the partner's row shows, once the list shows the partner. */
    private static BigDecimal price(RecyclerView partners, String name) throws Exception {
        View row = AppLaunch.rowShowing(partners, name);
        // Settles up to 20 times while the row is absent; if it never appears, the assert below
        // fails and shows the texts the list did have.
        for (int i = 0; i < 20 && row == null; i++) {
            AppLaunch.settle();
            row = AppLaunch.rowShowing(partners, name);
        }
        assertTrue(name + " not listed: " + AppLaunch.texts(partners) + AppLaunch.unknown(), row != null);
        // Commas are thousands separators in the shown price and are removed because BigDecimal
        // rejects them: 60,900.00 becomes 60900.00.
        return new BigDecimal(AppLaunch.text(row, R.id.tv_price).replace(",", ""));
    }
}
