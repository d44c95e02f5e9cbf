/*
 * Robolectric tests of the asset and earn flows. They drive both classic views, by id and click,
 * and Compose screens, through their semantics nodes. node searches the semantics trees of all
 * window roots, topmost first, and retries with settle until a predicate matches. tap runs the
 * click action of the nearest clickable node on the way up to the root. type sets text and then
 * settles. quiet steps the main looper in real time while Choreographer frames are paused. Each
 * test signs in from the main screen and relies on server state it creates itself, such as the
 * deposit, mailbox contents and subscriptions.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeHistoryActivity;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAllAssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.FixedInvestAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountFragment;
import com.quarenia.trade.modules.pledge.loan.PledgeLoanActivity;
import com.quarenia.trade.modules.pledge.order.PledgeOrderRecordListActivity;
import com.quarenia.trade.modules.pledge.repay.PledgeRepayActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountMainFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordDetailActivity;
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity;
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity;
import com.quarenia.trade.modules.assets.invest.dual.DualInvestRecordActivity;
import com.quarenia.trade.modules.invest.dual.product.list.DualInvestProductListActivity;
import com.quarenia.trade.modules.invest.dual.product.subscription.DualInvestSubscriptionActivity;
import com.quarenia.trade.modules.invest.dual.topic.DualInvestTopicActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowChoreographer;
import android.content.Intent;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import androidx.compose.ui.geometry.Rect;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity;
import com.quarenia.trade.modules.assets.spot.address.AddressAddActivity;
import com.quarenia.trade.modules.assets.spot.address.AddressManageActivity;
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import kotlin.jvm.functions.Function0;

import static com.quarenia.trade.start.AppLaunch.*;
import static androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Assets and earn: a small balance that arrived by deposit is converted on the
 * small-balance page (which refuses to convert with nothing chosen) and listed in its history; a
 * fixed-term subscription is listed in the invest account and redeemed early; a dual-investment
 * subscription (more than the balance refused) is listed in the dual records; a spot grid's detail
 * shows its orders and the grid is terminated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetsEarnJobTest {

    /**
     * Runs once for the class, so every test finds the servers already up.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void smallBalanceIsConvertedAndListedInTheHistory() throws Exception {
        // The deposit is made before the app starts, so SOL is already among the account's
        // balances when the asset pages load.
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
        // The list can fill a few settle rounds later. The loop tries up to 30 rounds, and the
        // assertion below reports if SOL never appears.
        for (int i = 0; i < 30 && rowShowing(coins, "SOL") == null; i++) {
            settle();
        }
        assertTrue("no SOL among the small balances" + unknown(), rowShowing(coins, "SOL") != null);
        // Before any row is chosen, the convert button must be disabled.
        assertTrue("convert enabled with nothing chosen", !small.findViewById(R.id.btn_exchange).isEnabled());
        rowShowing(coins, "SOL").performClick();
        small.findViewById(R.id.btn_exchange).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation" + unknown(), confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        settle();
        // After confirming, the app itself opens the history page, and openStarted picks it up.
        SmallExchangeHistoryActivity history = openStarted(SmallExchangeHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler);
        for (int i = 0; i < 30 && rowShowing(rows, "SOL") == null; i++) {
            settle();
        }
        assertTrue("history " + texts((View) rows) + unknown(), rowShowing(rows, "SOL") != null);

        // Withdrawal addresses: the withdraw page's address book adds an on-chain address after the SMS
        // code; the address manager edits its remark and deletes it.
        history.finish();
        small.finish();
        runStartedService(ExchangeDataService.class);
        tabView(main, "AssetsFragment", R.id.btn_withdraw).performClick();
        openStarted(CoinSelectionActivity.class);
        // The coin search field is the first Compose node that accepts SetText. Typing USDT
        // narrows the list before its entry is tapped.
        type(node(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null), "USDT");
        tap(node(n -> "USDT".equals(textOf(n))));
        Activity withdraw = openStarted(WithdrawActivity.class);
        // The "|" separator beside the address field gives the reference bounds for the next tap.
        Rect bar = node(n -> "|".equals(textOf(n))).getBoundsInRoot();
        // Taps the first clickable node that lies right of the separator and overlaps it
        // vertically. Example: with the bar at top 100, bottom 140 and right 300, a node at left
        // 310, top 105, bottom 135 matches.
        tap(node(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null && n.getBoundsInRoot().getLeft() > bar.getRight()
                && n.getBoundsInRoot().getTop() < bar.getBottom() && n.getBoundsInRoot().getBottom() > bar.getTop()));
        tap(node(n -> withdraw.getString(R.string.add_withdraw_address).equals(textOf(n))));
        Activity add = openStarted(AddressAddActivity.class);
        // The withdraw page, now covered, pauses (its chain polling stops), as it would on a device.
        toBackgroundAndBack(0);
        type(node(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null), ADDRESS);
        // While the address is checked, a progress dialog with an endless animation stays up, whose frames
        // (at no passing clock time) would never let the looper idle: frames are held meanwhile.
        ShadowChoreographer.setPaused(true);
        // false skips settle(), because the looper cannot go idle while frames are held. quiet()
        // drives the looper instead.
        tap(node(n -> add.getString(R.string.confirm).equals(textOf(n))), false);
        Intent started = null;
        // Each quiet() takes about one second of real time, so this waits up to roughly 20 seconds
        // for the verification page's intent.
        for (int i = 0; i < 20 && started == null; i++) {
            quiet();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The verification activity is built from the captured intent directly, because
        // Robolectric does not launch activities that the app starts.
        CommonNoEmailVerifyActivity verify = Robolectric.buildActivity(CommonNoEmailVerifyActivity.class, started).setup().get();
        View mobile = verify.findViewById(R.id.layout_mobile);
        // The count is taken before the click, so a new SMS shows up as growth in the mailbox
        // size.
        int sent = QuareNiaStubServer.get().mailbox(UserSession.getOriginMobile()).size();
        mobile.findViewById(R.id.tv_fetch_sms_captcha).performClick();
        for (int i = 0; i < 30 && QuareNiaStubServer.get().mailbox(UserSession.getOriginMobile()).size() == sent; i++) {
            quiet();
        }
        List<String> sms = QuareNiaStubServer.get().mailbox(UserSession.getOriginMobile());
        assertTrue("no SMS" + unknown(), sms.size() > sent);
        ((EditText) mobile.findViewById(R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        quiet();
        // Hands the verification page's result code and data to the add page, as onActivityResult
        // would on a device. The add page then submits the address.
        shadowOf(add).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        for (int i = 0; i < 20 && !add.isFinishing(); i++) {
            quiet();
        }
        // Frames run again before the assertions, so later settle() calls can lay out and draw.
        ShadowChoreographer.setPaused(false);
        assertTrue("address not added" + unknown(), add.isFinishing());
        toBackgroundAndBack(0);
        tap(node(n -> withdraw.getString(R.string.withdraw_address_manager).equals(textOf(n))));
        Activity manage = openStarted(AddressManageActivity.class);
        toBackgroundAndBack(0);
        // Tapping the address row brings up the options whose labels are tapped next.
        tap(node(n -> ADDRESS.equals(textOf(n))));
        tap(node(n -> manage.getString(R.string.modify_remark).equals(textOf(n))));
        type(node(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null), "Cold wallet");
        tap(node(n -> manage.getString(R.string.confirm).equals(textOf(n))));
        assertTrue("remark " + texts(manage) + unknown(), texts(manage).contains("Cold wallet"));
        tap(node(n -> ADDRESS.equals(textOf(n))));
        tap(node(n -> manage.getString(R.string.delete_address).equals(textOf(n))));
        // Deletion takes effect only after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        assertTrue("still listed " + texts(manage) + unknown(), !texts(manage).contains(ADDRESS));

    }

    /**
     * Typed into the add form, then used by text to find the row, tap it and check that deletion
     * removed it.
     */
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    /** The first Compose node that matches, on the topmost window (a sheet over a screen first). */
    private static SemanticsNode node(Predicate<SemanticsNode> match) throws Exception {
        // Up to 10 rounds. Each round scans the window roots from last to first, so a sheet over a
        // screen wins, then checks nodes in walk order. A settle between rounds gives late content
        // a chance to appear. If nothing matches, it throws with unknown() attached.
        for (int i = 0; i < 10; i++) {
            List<View> roots = AppLaunch.windowRoots();
            for (int w = roots.size() - 1; w >= 0; w--) {
                List<SemanticsNode> nodes = new ArrayList<>();
                walk(roots.get(w), nodes);
                for (SemanticsNode n : nodes) {
                    if (match.test(n)) {
                        return n;
                    }
                }
            }
            settle();
        }
        throw new AssertionError("not on screen" + unknown());
    }

    private static void tap(SemanticsNode node) throws Exception {
        tap(node, true);
    }

    private static void tap(SemanticsNode node, boolean settle) throws Exception {
        // Text nodes are often not clickable themselves, so the walk goes up through parents to
        // the first OnClick action whose lambda is present. It throws if the root is passed
        // without finding one.
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null && click.getAction() != null) {
                click.getAction().invoke();
                if (settle) {
                    settle();
                }
                return;
            }
        }
        throw new AssertionError("not clickable");
    }

    /** Lets the stand-in's answers reach the screen while frames are held. */
    private static void quiet() throws Exception {
        // Ten steps, each a real 100 ms sleep so other threads can deliver results, followed by
        // 100 ms of main-looper time. That is about one second per call.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void type(SemanticsNode field, String text) throws Exception {
        setText(field, text);
        settle();
    }

    @Test
    public void fixedTermSubscriptionLeavesNoProgressShowing() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        main.findViewById(R.id.tab_assets).performClick();
        settle();
        ((TabLayout) tabView(main, "AssetsFragment", R.id.tab_layout_assets)).getTabAt(5).view.performClick();
        settle();
        tabView(main, "AssetsFragment", R.id.cl_fixed_invest).findViewById(R.id.btn_button).performClick();
        click(openStarted(FixedInvestTopicActivity.class), n -> "USDT".equals(textOf(n)));
        Activity subscription = openStarted(FixedInvestSubscriptionActivity.class);
        settle();
        typeAmount(subscription, "100");
        // The agreement checkbox is found by a content description containing "CommonCheckBox".
        // String.valueOf turns a missing description into "null", so nodes without one simply do
        // not match.
        click(subscription, n -> String.valueOf(getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        settle();
        click(subscription, n -> subscription.getString(R.string.invest_subscribe_now).equals(textOf(n)));
        settle();
        noProgressShowing("subscription");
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
        // 0.5 is below the minimum, so the form must show amount_can_not_less_than formatted with
        // "1" and "USDT".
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
        // Checks every dialog shown so far. The last one that is still showing and has amount_text
        // is kept as the success dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            done = d.isShowing() && d.findViewById(R.id.amount_text) != null ? d : done;
        }
        assertTrue("no success " + ShadowDialog.getShownDialogs() + unknown(), done != null);
        // The success dialog must show exactly "100 USDT", matching the amount entered.
        assertEquals("100 USDT", ((TextView) done.findViewById(R.id.amount_text)).getText().toString());
        // Closes the dialog and both pages so the main screen's asset fragments can be searched
        // next.
        done.dismiss();
        subscription.finish();
        topic.finish();
        settle();

        // The invest account's fixed-term page lists the subscription; its detail redeems it early.
        TabLayout pages = find(main.getSupportFragmentManager(), InvestAccountMainFragment.class, R.id.tab_layout).getView().findViewById(R.id.tab_layout);
        pages.getTabAt(1).select();
        settle();
        RecyclerView records = find(main.getSupportFragmentManager(), FixedInvestAccountFragment.class, R.id.rv_data).getView().findViewById(R.id.rv_data);
        // Waits up to 30 settle rounds for the list to get a row. The first row is then taken as
        // the new subscription.
        for (int i = 0; i < 30 && rowShowing(records, "+0") == null && records.getChildCount() == 0; i++) {
            settle();
        }
        assertTrue("no fixed-term record" + unknown(), records.getChildCount() > 0);
        records.getChildAt(0).performClick();
        FixedInvestRecordDetailActivity detail = openStarted(FixedInvestRecordDetailActivity.class);
        settle();
        detail.findViewById(R.id.btn_redeem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        settle();
        // The early redemption is confirmed through the dialog's confirm_button. Afterwards the
        // detail's status must read the redeem_early string.
        assertEquals(unknown(), detail.getString(R.string.redeem_early), text(detail, R.id.tv_status));
        noProgressShowing("early redeem");
        detail.finish();

        // Dual investment: BTC bought low with USDT; more than the balance is refused on the form, 100 USDT is
        // subscribed, and the dual page's records list the subscription.
        tabView(main, "AssetsFragment", R.id.cl_dual_invest).findViewById(R.id.btn_button).performClick();
        Activity dualTopic = openStarted(DualInvestTopicActivity.class);
        tap(node(n -> "BTC".equals(textOf(n))));
        String buyLow = dualTopic.getString(R.string.dual_invest_market_buy_low, "BTC", "USDT");
        tap(node(n -> buyLow.equals(textOf(n))));
        Activity products = openStarted(DualInvestProductListActivity.class);
        // Picks the first node whose text is a percentage made of digits and dots only, such as
        // "12.5%", which opens a product.
        tap(node(n -> textOf(n) != null && textOf(n).matches("[0-9.]+%")));
        Activity dual = openStarted(DualInvestSubscriptionActivity.class);
        // 100000000 is more than the balance, so the form must show c_box_insufficient_balance.
        typeAmount(dual, "100000000");
        String insufficient = dual.getString(R.string.c_box_insufficient_balance);
        assertTrue(texts(dual).toString(), texts(dual).contains(insufficient));
        typeAmount(dual, "100");
        click(dual, n -> String.valueOf(getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        String subscribeDual = dual.getString(R.string.invest_subscribe_now);
        click(dual, n -> subscribeDual.equals(textOf(n)));
        // The dialog's positive button is pressed to confirm the subscription. The dialog shown
        // after settling is dismissed below once no progress is showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        noProgressShowing("dual-invest subscription");
        ShadowDialog.getLatestDialog().dismiss();
        dual.finish();
        products.finish();
        dualTopic.finish();
        pages.getTabAt(3).select();
        settle();
        find(main.getSupportFragmentManager(), InvestAccountMainFragment.class, R.id.iv_assets_record).getView().findViewById(R.id.iv_assets_record).performClick();
        Activity dualRecords = openStarted(DualInvestRecordActivity.class);
        // Waits up to 30 rounds for "+100" to appear anywhere on the records page. The assertion
        // also requires the invest_subscription label.
        for (int i = 0; i < 30 && !shows(dualRecords.getWindow().getDecorView(), "+100"); i++) {
            settle();
        }
        assertTrue(texts(dualRecords.getWindow().getDecorView()) + unknown(), shows(dualRecords.getWindow().getDecorView(), "+100")
                && shows(dualRecords.getWindow().getDecorView(), dualRecords.getString(R.string.invest_subscription)));
        dualRecords.finish();

        // Pledge loans: of 500 USDT borrowed against 1 ETH, 100 is repaid, and the loan's auto-renew is turned off (as
        // its records page then reads).
        ((TabLayout) tabView(main, "AssetsFragment", R.id.tab_layout_assets)).getTabAt(4).view.performClick();
        settle();
        RecyclerView accounts = find(main.getSupportFragmentManager(), PledgeAccountFragment.class, R.id.rv_account).getView().findViewById(R.id.rv_account);
        // Opens the USDT row of the pledge accounts, from whose detail a loan is then started.
        rowShowing(accounts, "USDT").performClick();
        Activity pledge = openStarted(PledgeAccountDetailActivity.class);
        pledge.findViewById(R.id.btn_loan).performClick();
        Activity loan = openStarted(PledgeLoanActivity.class);
        loan.findViewById(R.id.fl_add_pledge_asset).performClick();
        settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_search)).setText("ETH");
        settle();
        // The collateral picker is a dialog. Searching ETH filters its list before the ETH row is
        // clicked.
        rowShowing(ShadowDialog.getLatestDialog().findViewById(R.id.rv_assets), "ETH").performClick();
        settle();
        ((EditText) loan.findViewById(R.id.edit_amount)).setText("1");
        ((EditText) loan.findViewById(R.id.et_loan_asset_amount)).setText("500");
        settle();
        loan.findViewById(R.id.btn_confirm).performClick();
        settle();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_protocol)).setChecked(true);
        // The protocol checkbox is ticked before the dialog's confirm, so the loan is submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        // Waits until the detail's collateral reads "1 ETH", which shows the loan was created.
        for (int i = 0; i < 30 && !"1 ETH".equals(text(pledge, R.id.tv_collateral_assets)); i++) {
            settle();
        }
        pledge.findViewById(R.id.btn_repay).performClick();
        Activity repay = openStarted(PledgeRepayActivity.class);
        ((EditText) repay.findViewById(R.id.et_repay_edit_amount)).setText("100");
        repay.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(unknown(), repay.isFinishing());
        // Waits while the loan amount still reads "500". After repaying 100, it must read 500 −
        // 100 = 400, within 0.01.
        for (int i = 0; i < 30 && "500".equals(text(pledge, R.id.tv_loan_asset)); i++) {
            settle();
        }
        assertEquals(unknown(), 400, Double.parseDouble(text(pledge, R.id.tv_loan_asset)), 0.01);
        ((RecyclerView) pledge.findViewById(R.id.rv_data)).getChildAt(0).findViewById(R.id.sw_auto_renew).performClick();
        // The first loan's auto-renew switch is clicked. The records page opened next must show
        // its switch_renew unchecked.
        settle();
        pledge.findViewById(R.id.tv_record_all).performClick();
        RecyclerView orders = openStarted(PledgeOrderRecordListActivity.class).findViewById(R.id.rv_data);
        settle();
        assertTrue(unknown(), !((CompoundButton) orders.getChildAt(0).findViewById(R.id.switch_renew)).isChecked());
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
        // Creating a grid with a volume of 500 goes through a confirmation dialog. After that the
        // strategy list is opened, and its first row leads to the detail.
        creation.findViewById(R.id.tv_create).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StrategyTransactionActivity mine = openStarted(StrategyTransactionActivity.class);
        settle();
        ((RecyclerView) mine.findViewById(R.id.rv_data)).getChildAt(0).performClick();
        SpotGridDetailActivity detail = openStarted(SpotGridDetailActivity.class);
        settle();
        View orders = find(detail.getSupportFragmentManager(), SpotGridCurrentOrderFragment.class, R.id.tv_order_count_value).getView();
        // Waits up to 30 rounds while the order count still reads "0". The grid must then show at
        // least 10 current orders.
        for (int i = 0; i < 30 && "0".equals(text(orders, R.id.tv_order_count_value)); i++) {
            settle();
        }
        assertTrue("grid orders " + text(orders, R.id.tv_order_count_value) + unknown(), Integer.parseInt(text(orders, R.id.tv_order_count_value)) >= 10);

        // Its share poster opens over the detail (it ended the app while its lines stood outside crl_content).
        detail.findViewById(R.id.iv_share).performClick();
        settle();
        View share = dialogView(detail);
        // The share poster counts as open when its button reads the share string. It is closed
        // before the grid is terminated.
        assertEquals(unknown(), detail.getString(R.string.share), text(share, R.id.btn_share_now));
        share.findViewById(R.id.iv_close).performClick();
        settle();

        detail.findViewById(R.id.fl_terminate).performClick();
        settle();
        // Termination needs the dialog's tv_positive. The detail must then show the
        // already_terminated text.
        dialogView(detail).findViewById(R.id.tv_positive).performClick();
        settle();
        assertTrue(unknown(), shows(detail.getWindow().getDecorView(), detail.getString(R.string.already_terminated)));
    }
}
