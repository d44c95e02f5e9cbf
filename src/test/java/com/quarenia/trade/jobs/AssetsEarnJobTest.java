package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeHistoryActivity;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAllAssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.FixedInvestAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountMainFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordDetailActivity;
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity;
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity;
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity;
import com.quarenia.trade.modules.strategy.spotgrid.SpotGridCreationActivity;
import com.quarenia.trade.modules.strategy.spotgrid.detail.SpotGridDetailActivity;
import com.quarenia.trade.modules.strategy.spotgrid.detail.fragment.SpotGridCurrentOrderFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.jvm.functions.Function1;

import static com.quarenia.trade.start.AppLaunch.*;
import static androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 8-10 and 13 (assets and earn): a small balance that arrived by deposit is converted on the
 * small-balance page (which refuses to convert with nothing chosen) and listed in its history; a
 * fixed-term subscription is listed in the invest account and redeemed early; a spot grid's detail
 * shows its orders and the grid is terminated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetsEarnJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void smallBalanceIsConvertedAndListedInTheHistory() throws Exception {
        QuareNiaStubServer.get().deposit(QuareNiaStubServer.DEMO_EMAIL, "SOL", "0.05");
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        main.findViewById(R.id.tab_assets).performClick();
        settle();
        tabView(main, "AssetsFragment", R.id.tv_spot_account_convert_coin).performClick();
        settle();
        find(main.getSupportFragmentManager(), SpotAccountAllAssetsFragment.class, R.id.iv_small_coin_exchange)
                .getView().findViewById(R.id.iv_small_coin_exchange).performClick();
        SmallExchangeActivity small = openStarted(SmallExchangeActivity.class);
        RecyclerView coins = small.findViewById(R.id.rcv_small_coin);
        for (int i = 0; i < 10 && rowShowing(coins, "SOL") == null; i++) {
            settle();
        }
        assertTrue("no SOL among the small balances" + unknown(), rowShowing(coins, "SOL") != null);
        assertTrue("convert enabled with nothing chosen", !small.findViewById(R.id.btn_exchange).isEnabled());
        rowShowing(coins, "SOL").performClick();
        small.findViewById(R.id.btn_exchange).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation" + unknown(), confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        settle();
        SmallExchangeHistoryActivity history = openStarted(SmallExchangeHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler);
        for (int i = 0; i < 10 && rowShowing(rows, "SOL") == null; i++) {
            settle();
        }
        assertTrue("history " + texts((View) rows) + unknown(), rowShowing(rows, "SOL") != null);
    }

    /** A fixed-term USDT subscription (under the minimum refused) is listed in the invest account, and redeemed early. */
    @Test
    public void fixedTermSubscriptionIsListedAndRedeemedEarly() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        settle();
        ((TabLayout) tabView(main, "AssetsFragment", R.id.tab_layout_assets)).getTabAt(5).view.performClick();
        settle();
        tabView(main, "AssetsFragment", R.id.cl_fixed_invest).findViewById(R.id.btn_button).performClick();
        Activity topic = openStarted(FixedInvestTopicActivity.class);
        settle();
        click(topic, n -> "USDT".equals(textOf(n)));
        Activity subscription = openStarted(FixedInvestSubscriptionActivity.class);
        settle();
        typeAmount(subscription, "0.5");
        String tooLittle = subscription.getString(R.string.amount_can_not_less_than, "1", "USDT");
        assertTrue(texts(subscription).toString(), texts(subscription).contains(tooLittle));
        typeAmount(subscription, "100");
        click(subscription, n -> String.valueOf(getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        settle();
        String subscribe = subscription.getString(R.string.invest_subscribe_now);
        click(subscription, n -> subscribe.equals(textOf(n)));
        settle();
        Dialog done = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            done = d.isShowing() && d.findViewById(R.id.amount_text) != null ? d : done;
        }
        assertTrue("no success " + ShadowDialog.getShownDialogs() + unknown(), done != null);
        assertEquals("100 USDT", ((TextView) done.findViewById(R.id.amount_text)).getText().toString());
        done.dismiss();
        subscription.finish();
        topic.finish();
        settle();

        // The invest account's fixed-term page lists the subscription; its detail redeems it early.
        TabLayout pages = find(main.getSupportFragmentManager(), InvestAccountMainFragment.class, R.id.tab_layout).getView().findViewById(R.id.tab_layout);
        pages.getTabAt(1).select();
        settle();
        RecyclerView records = find(main.getSupportFragmentManager(), FixedInvestAccountFragment.class, R.id.rv_data).getView().findViewById(R.id.rv_data);
        for (int i = 0; i < 10 && rowShowing(records, "+0") == null && records.getChildCount() == 0; i++) {
            settle();
        }
        assertTrue("no fixed-term record" + unknown(), records.getChildCount() > 0);
        records.getChildAt(0).performClick();
        FixedInvestRecordDetailActivity detail = openStarted(FixedInvestRecordDetailActivity.class);
        settle();
        detail.findViewById(R.id.btn_redeem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        settle();
        assertEquals(unknown(), detail.getString(R.string.redeem_early), text(detail, R.id.tv_status));
    }

    private static void typeAmount(Activity activity, String amount) throws Exception {
        for (SemanticsNode n : nodes(activity)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null) {
                set.getAction().invoke(new AnnotatedString(amount, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                settle();
                return;
            }
        }
        throw new AssertionError("no field: " + texts(activity));
    }

    /** A spot grid's detail shows its orders on the grid's levels; terminating it ends it. */
    @Test
    public void spotGridDetailShowsItsOrdersAndIsTerminated() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_trade).performClick();
        settle();
        main.findViewById(R.id.tv_strategy_transaction).performClick();
        openStarted(StrategyTransactionActivity.class).findViewById(R.id.cl_spot_grid).performClick();
        SpotGridCreationActivity creation = openStarted(SpotGridCreationActivity.class);
        settle();
        dialogView(creation).findViewById(R.id.tv_confirm).performClick();
        settle();
        ((EditText) creation.findViewById(R.id.et_volume)).setText("500");
        settle();
        creation.findViewById(R.id.tv_create).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StrategyTransactionActivity mine = openStarted(StrategyTransactionActivity.class);
        settle();
        ((RecyclerView) mine.findViewById(R.id.rv_data)).getChildAt(0).performClick();
        SpotGridDetailActivity detail = openStarted(SpotGridDetailActivity.class);
        settle();
        View orders = find(detail.getSupportFragmentManager(), SpotGridCurrentOrderFragment.class, R.id.tv_order_count_value).getView();
        for (int i = 0; i < 10 && "0".equals(text(orders, R.id.tv_order_count_value)); i++) {
            settle();
        }
        assertTrue("grid orders " + text(orders, R.id.tv_order_count_value) + unknown(), Integer.parseInt(text(orders, R.id.tv_order_count_value)) >= 10);

        // Its share poster opens over the detail (it ended the app while its lines stood outside crl_content).
        detail.findViewById(R.id.iv_share).performClick();
        settle();
        View share = dialogView(detail);
        assertEquals(unknown(), detail.getString(R.string.share), text(share, R.id.btn_share_now));
        share.findViewById(R.id.iv_close).performClick();
        settle();

        detail.findViewById(R.id.fl_terminate).performClick();
        settle();
        dialogView(detail).findViewById(R.id.tv_positive).performClick();
        settle();
        assertTrue(unknown(), shows(detail.getWindow().getDecorView(), detail.getString(R.string.already_terminated)));
    }
}
