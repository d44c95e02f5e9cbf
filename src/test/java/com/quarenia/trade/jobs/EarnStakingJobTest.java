/*
 * Runs staking and then market making as one signed-in user, reaching each screen from a page of
 * the assets tab. Staking is checked through the spot ETH available before and after (3, then 2)
 * and the staked row's total. Market making is checked through the add and remove result dialogs,
 * the pool page and the records lists. Compose screens are matched through semantics helpers
 * (textOf, texts, typeAmount, click) and View screens through ids. Each lookup that depends on a
 * reply is preceded by a settle or retried a bounded number of times.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingAddLiquidityActivity;
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingLiquidityPoolActivity;
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingRemoveLiquidityActivity;
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingProfitRecordActivity;
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingRecordActivity;
import com.quarenia.trade.modules.assets.marketmaking.records.fragment.TotalMarketMakingProfitRecordFragment;
import com.quarenia.trade.modules.assets.wallet.pagemarketmaking.MarketMakingAccountFragment;
import com.quarenia.trade.modules.invest.amm.topic.AmmTopicActivity;
import com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountMainFragment;
import com.quarenia.trade.modules.staking.StakingCreateActivity;
import com.quarenia.trade.modules.staking.StakingTopicActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Staking: from the assets tab's invest account a logged-in user opens staking, picks ETH,
 * is refused an amount under the minimum, stakes 1 ETH, sees the spot balance drop from 3 to 2
 * and finds the 1 ETH under the invest account's staking page; then goes on to market making.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EarnStakingJobTest {

    /**
     * Starts the servers once for the class, before the single test.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void stakingMovesSpotBalanceIntoStakingAccount() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        // Logging in first makes the balances and orders below the demo user's.
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        ((TabLayout) assetsTabs(main)).getTabAt(5).view.performClick();
        AppLaunch.settle();
        invest(main).findViewById(R.id.cl_staking).findViewById(R.id.btn_button).performClick();
        Activity topic = openStarted(StakingTopicActivity.class);
        click(topic, n -> "ETH".equals(textOf(n)));
        Activity create = openStarted(StakingCreateActivity.class);

        // The 3 ETH shown before staking is the baseline for the 2 checked after.
        assertEquals(unknown(), "3", availableShown(create));
        typeAmount(create, "0.001");
        // 0.001 is below the 0.01 minimum; the expected message is the resource formatted with
        // that minimum and the asset, in the placeholders' order.
        String tooLittle = create.getString(R.string.staking_input_less_than_min_amount, "0.01", "ETH");
        assertTrue(texts(create).toString(), texts(create).contains(tooLittle));

        typeAmount(create, "1");
        // String.valueOf turns a null content description into "null", which never contains the
        // marker, so only the checkbox node matches.
        click(create, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(),
                SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        click(create, n -> create.getString(R.string.staking_now).equals(textOf(n)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation must be showing, not just created, before its positive button is
        // clicked; a null dialog fails here rather than on the click.
        assertTrue(String.valueOf(confirm) + unknown(), confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        AppLaunch.noProgressShowing("staking order");
        // The finish text is formatted with the amount just staked, so staking any other amount
        // would not match.
        String done = create.getString(R.string.staking_status_finish_content, "1", "ETH");
        assertTrue(texts(create) + unknown(), texts(create).contains(done));

        // Staking again shows the spot balance less the amount staked.
        click(create, n -> create.getString(R.string.staking_continue).equals(textOf(n)));
        // 3 held minus the 1 staked gives 2.
        assertEquals(unknown(), "2", availableShown(create));
        create.finish();
        topic.finish();
        AppLaunch.settle();

        // The invest account's staking page lists the ETH staked.
        ((TabLayout) invest(main).findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        String shown = null;
        // Up to 30 settles, stopping once the ETH row shows "1"; shown stays null if no ETH row
        // ever appears.
        for (int i = 0; i < 30 && !"1".equals(shown); i++) {
            AppLaunch.settle();
            shown = rowAmount(invest(main), "ETH");
        }
        assertEquals(unknown(), "1", shown);

        // Market making runs inside the same test, after staking, on the same main screen and
        // session.
        marketMaking(main);
    }

    /**
     * Market making: from the assets tab's market-making account the user opens the
     * introduction, picks BTC/USDT, is refused 1 BTC (more than the 0.5 held), adds 0.01 BTC with
     * its USDT, removes all of it from the pool's page, and finds both in the account's records
     * and the day in its profit records.
     */
    private static void marketMaking(MainActivity main) throws Exception {
        ((TabLayout) assetsTabs(main)).getTabAt(6).view.performClick();
        AppLaunch.settle();
        // This view is reused below for the account list and the records menu, so the fragment
        // must keep it across those steps.
        View account = find(main.getSupportFragmentManager(), MarketMakingAccountFragment.class, R.id.tv_introduction).getView();
        account.findViewById(R.id.tv_introduction).performClick();
        Activity topic = openStarted(AmmTopicActivity.class);
        click(topic, n -> "BTC/USDT".equals(textOf(n)));
        Activity add = openStarted(MarketMakingAddLiquidityActivity.class);
        // 1 BTC exceeds the 0.5 held, so the not-enough-balance text must be among the node texts
        // before a valid amount is typed.
        typeAmount(add, "1");
        assertTrue(texts(add).toString(), texts(add).contains(add.getString(R.string.avaiable_not_balance)));
        typeAmount(add, "0.01");
        click(add, n -> add.getString(R.string.market_making_add_liquidity_button).equals(textOf(n)));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(add) + unknown(), done != null && done.isShowing());
        done.dismiss();
        // Finishing the topic and settling brings the account page back, whose list now holds the
        // new pool.
        topic.finish();
        AppLaunch.settle();

        RecyclerView rows = account.findViewById(R.id.rv_market_making_account);
        rowShowing(rows, "BTC/USDT").performClick();
        Activity pool = openStarted(MarketMakingLiquidityPoolActivity.class);
        // The pool shows the user's liquidity (its remove button) only while the user holds some.
        click(pool, n -> pool.getString(R.string.market_making_remove_liquidity_button).equals(textOf(n)));
        Activity remove = openStarted(MarketMakingRemoveLiquidityActivity.class);
        click(remove, n -> remove.getString(R.string.market_making_remove_all_liquidity_button).equals(textOf(n)));
        Dialog removed = ShadowDialog.getLatestDialog();
        // removed != done makes sure a new dialog appeared, not the add dialog still being the
        // latest.
        assertTrue(texts(remove) + unknown(), removed != done && removed.isShowing());
        removed.dismiss();
        AppLaunch.settle();
        // Once all liquidity is removed the pool page shows the no-data text.
        assertTrue(texts(pool).toString(), texts(pool).contains(pool.getString(R.string.no_data)));
        pool.finish();

        // The account's market-making records list the add and the remove.
        View records = record(account, R.id.tv_second_record, MarketMakingRecordActivity.class).findViewById(R.id.rv_data);
        assertTrue(texts(records).toString(), shows(records, main.getString(R.string.market_making_add_liquidity))
                && shows(records, main.getString(R.string.market_making_remove_liquidity)));

        // Its profit records show the day's BTC/USDT slice and the day over all markets.
        MarketMakingProfitRecordActivity profit = record(account, R.id.tv_first_record, MarketMakingProfitRecordActivity.class);
        assertTrue(texts(profit.findViewById(R.id.record_list)).toString(), shows(profit.findViewById(R.id.record_list), "BTC/USDT"));
        RecyclerView total = find(profit.getSupportFragmentManager(), TotalMarketMakingProfitRecordFragment.class, R.id.rv_data).getView().findViewById(R.id.rv_data);
        // The total-profit list must have at least one laid-out row.
        assertTrue(unknown(), total.getChildCount() > 0);
    }

    /** Opens the record of the market-making account's records menu. */
    private static <T extends Activity> T record(View account, int item, Class<T> type) throws Exception {
        // Clicks the records icon, then the item with the given id in the application's latest
        // popup window, and waits for that item's activity by type.
        account.findViewById(R.id.iv_assets_record).performClick();
        AppLaunch.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return openStarted(type);
    }

    private static View assetsTabs(MainActivity main) throws Exception {
        // Up to 10 settles until the AssetsFragment is attached and has a view; otherwise the test
        // fails with "no assets tab".
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            if (assets != null && assets.getView() != null) {
                return assets.getView().findViewById(R.id.tab_layout_assets);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no assets tab");
    }

    /**
     * Looks among the assets fragment's child fragments for the invest account fragment with a
     * view, settling up to 10 times; callers call it again each time, so they always read the
     * current view.
     */
    private static View invest(MainActivity main) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            if (assets != null) {
                for (Fragment f : assets.getChildFragmentManager().getFragments()) {
                    if (f instanceof InvestAccountMainFragment && f.getView() != null) {
                        return f.getView();
                    }
                }
            }
            AppLaunch.settle();
        }
        throw new AssertionError("the assets tab shows no invest account");
    }

    /** The total shown for the asset among the staking rows of the invest account. */
    private static String rowAmount(View parent, String asset) {
        // Gathers laid-out rows of every rv_invest_account list under parent; returns "1" as soon
        // as an ETH row shows it, otherwise the last matching row's text, or null when no row
        // matches.
        List<View> rows = new ArrayList<>();
        collectRows(parent, rows);
        String shown = null;
        for (View row : rows) {
            TextView coin = row.findViewById(R.id.tv_coin_type);
            TextView total = row.findViewById(R.id.tv_total_asset_value);
            if (coin != null && total != null && asset.contentEquals(coin.getText())) {
                shown = total.getText().toString();
                if (shown.equals("1")) {
                    return shown;
                }
            }
        }
        return shown;
    }

    private static void collectRows(View v, List<View> rows) {
        if (v instanceof RecyclerView && v.getId() == R.id.rv_invest_account) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                rows.add(((RecyclerView) v).getChildAt(i));
            }
        }
        // Recurses into every group, lists included, so lists nested anywhere are found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), rows);
            }
        }
    }

    /** The amount shown after the "available" label of the staking form. */
    private static String availableShown(Activity create) {
        List<String> texts = texts(create);
        // The amount is the node text right after the label in node order: texts [label, "3"] give
        // "3".
        int label = texts.indexOf(create.getString(R.string.margin_asset_available_with_unit, "ETH"));
        // Fails when the label is missing or is the last text, where label + 1 would be out of
        // range.
        assertTrue(texts.toString(), label >= 0 && label + 1 < texts.size());
        return texts.get(label + 1);
    }

    private static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        // Takes up to 5 started activities and skips those of other types; a null means nothing
        // more was started and fails at once with the unserved calls.
        for (int i = 0; i < 5; i++) {
            Activity next = AppLaunch.openNextStarted();
            if (next == null) {
                throw new AssertionError(type.getSimpleName() + " was not started" + unknown());
            }
            if (type.isInstance(next)) {
                // Settles after a match so the activity's first data has been handled before it is
                // returned.
                AppLaunch.settle();
                return type.cast(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

}
