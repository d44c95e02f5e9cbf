/*
 * Robolectric journey tests drive the P2P screens end to end by clicking real views and Compose
 * semantics nodes, against stub servers started once for the class. Each test logs in from the
 * main screen, reaches P2P through toP2p, and walks a flow: receiving accounts, the merchant
 * application with margin, ads, follow and block, and quick buy, then a complaint on a paid order.
 * Because results between activities are not passed back on their own here, every step that
 * returns a result hands it to the caller by hand with receiveResult. The Compose helpers find the
 * newest window holding semantics nodes and act on it as a user would. Failure messages join the
 * screen's texts with unknown() so a broken step shows what was on screen.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity;
import com.quarenia.trade.modules.p2p.P2pMainActivity;
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdContentConfigFragment;
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdEditActivity;
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdInfoFragment;
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdTransactionConfigFragment;
import com.quarenia.trade.modules.p2p.merchant.P2pActivateMerchantPermissionActivity;
import com.quarenia.trade.modules.p2p.complaint.P2pComplaintActivity;
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity;
import com.quarenia.trade.modules.p2p.mine.userinfo.P2pUserInfoActivity;
import com.quarenia.trade.modules.p2p.mine.userinfo.reason.P2pBlockReasonActivity;
import com.quarenia.trade.modules.p2p.orders.P2pOrderCreateActivity;
import com.quarenia.trade.modules.p2p.orders.verify.P2pLivenessActivity;
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyActivity;
import com.quarenia.trade.modules.p2p.relations.P2pUserRelationsActivity;
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.ReceivableAccountsActivity;
import com.quarenia.trade.modules.p2p.mine.receivableaccounts.UpdateOrAddPayChannelActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.uicommon.CommonStringRes;
import com.quarenia.trade.utils.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderItem;
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity;
import com.quarenia.trade.utils.HttpRequestUtils;
import static androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P2P beyond a plain trade: a user who meets the checklist becomes a merchant, pays the
 * margin, publishes a buy ad that asks takers the face check (ordering by verification, granted to a merchant
 * whose margin is paid; an item of the merchant's own added on the way) and edits its price, and a taker may order on
 * it only after the face check on the order's verification screen; the user's receiving accounts (added, edited and deleted, each
 * after the SMS code of the security verification; an edited one is paid into in a sale on the
 * merchant's buy ad), and a merchant followed, then blocked with a
 * reason, as the user's lists of followed and blocked users show; a complaint on a paid order
 * filed, supplemented and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class P2pMerchantJobTest {

    /**
     * Runs once, before any test, so every test's app reaches the same stub servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    /**
     * Adds, edits, uses and deletes one bank account, in that order; each step relies on the
     * account the step before left behind.
     */
    @Test
    public void receivingAccountIsAddedEditedAndDeleted() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        Activity p2p = toP2p(launch.main);
        p2p.findViewById(R.id.tab_mine).performClick();
        settle();
        p2p.findViewById(R.id.tv_receive_account_manage).performClick();
        ReceivableAccountsActivity accounts = openStarted(ReceivableAccountsActivity.class);
        settle();

        // A new bank account: saving with its required account number empty opens no verification.
        UpdateOrAddPayChannelActivity add = newBankAccount(accounts, "First Bank");
        // Clears earlier starts so the null check after the save click sees only what that click
        // started.
        skipStarted();
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertNull(shadowOf(add).peekNextStartedActivity());
        // Row 0 of the form holds the bank name (set by newBankAccount) and row 1 the account
        // number; filling row 1 makes the save go on to verification.
        field(add, 1).setText("12345678");
        saveVerified(add, accounts);
        // The decor view is kept and read again after each change, since the same activity's
        // window refreshes in place.
        View list = accounts.getWindow().getDecorView();
        assertTrue(texts(list) + unknown(), shows(list, "Bank transfer") && shows(list, "First Bank"));

        // Edited: the new bank name replaces the old one.
        RecyclerView rows = accounts.findViewById(R.id.rv_accounts);
        // Tapping a row opens the same add form in edit mode, already filled with that account.
        rowShowing(rows, "First Bank").performClick();
        UpdateOrAddPayChannelActivity edit = openStarted(UpdateOrAddPayChannelActivity.class);
        settle();
        field(edit, 0).setText("Second Bank");
        saveVerified(edit, accounts);
        assertTrue(texts(list) + unknown(), shows(list, "Second Bank") && !shows(list, "First Bank"));

        // Used in a sale to the merchant's buy ad: the order names the account the buyer pays into.
        accounts.finish();
        p2p.findViewById(R.id.tab_home).performClick();
        settle();
        ((TabLayout) p2p.findViewById(R.id.tab_advertise_type)).getTabAt(1).select();
        settle();
        // The merchant buys USDT at 0.998 USD.
        adShowing(p2p.findViewById(R.id.vp_advertise_type), "0.998").findViewById(R.id.container).performClick();
        FragmentActivity sell = openStarted(P2pOrderCreateActivity.class);
        settle();
        sell.findViewById(R.id.layout_payment_method).findViewById(R.id.cl_content).performClick();
        settle();
        // The payment method picker opens as a dialog, whose rows list the user's receiving
        // accounts by name.
        View receive = dialogView(sell);
        rowShowing(receive.findViewById(R.id.rv_data), "Second Bank").performClick();
        settle();
        showing(receive, "Confirm").performClick();
        settle();
        ((EditText) sell.findViewById(R.id.layout_input).findViewById(R.id.et_input)).setText("100");
        sell.findViewById(R.id.btn_create).performClick();
        Activity order = openStarted(P2pOrderDetailActivity.class);
        settle();
        assertTrue(texts(order.getWindow().getDecorView()) + unknown(), shows(order.getWindow().getDecorView(), "Second Bank"));
        order.finish();
        p2p.findViewById(R.id.tab_mine).performClick();
        settle();
        p2p.findViewById(R.id.tv_receive_account_manage).performClick();
        // The list activity was finished for the sale, so it is opened again and both references
        // are taken from the new instance.
        accounts = openStarted(ReceivableAccountsActivity.class);
        settle();
        list = accounts.getWindow().getDecorView();
        rows = accounts.findViewById(R.id.rv_accounts);

        // Deleted after confirming: the list is empty again.
        rowShowing(rows, "Second Bank").performClick();
        UpdateOrAddPayChannelActivity delete = openStarted(UpdateOrAddPayChannelActivity.class);
        settle();
        delete.findViewById(R.id.btn_delete).performClick();
        settle();
        // Delete asks first; only the positive button of the newest dialog goes on to the SMS
        // verification.
        Dialog confirm = ShadowDialog.getLatestDialog();
        showing(confirm.getWindow().getDecorView(), delete.getString(R.string.determine)).performClick();
        verify(delete, accounts);
        // Checked only after verify has passed the results back, so the list has reloaded by the
        // time "Second Bank" is looked for.
        AppLaunch.noProgressShowing("receiving account's delete");
        assertFalse(texts(list) + unknown(), shows(list, "Second Bank"));
    }

    /**
     * One long flow with a fixed order: the applicant's merchant state and ad, made early, are
     * what the taker orders on at the end.
     */
    @Test
    public void aUserBecomesAMerchantPaysTheMarginAndFollowsThenBlocksAnother() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        // A user other than the default one, whose stubbed profile meets the merchant checklist.
        logIn(launch.main, "applicant@example.com");
        // The exchange socket's service, which the app starts, loads the spot balances the margin check reads.
        runStartedService(ExchangeDataService.class);
        Activity home = toP2p(launch.main);

        // The merchant application: all four checks met (identity, advanced identity, mobile, USDT for the margin);
        // without the agreement ticked nothing is sent.
        home.findViewById(R.id.tab_mine).performClick();
        settle();
        home.findViewById(R.id.tv_publish_advertise).performClick();
        Activity apply = openStarted(P2pActivateMerchantPermissionActivity.class);
        settle();
        // The commit button is enabled only when the checklist on screen is met.
        assertTrue(texts(apply.getWindow().getDecorView()) + unknown(), apply.findViewById(R.id.btn_commit).isEnabled());
        // Commit without the agreement must start nothing, so earlier starts are cleared first.
        skipStarted();
        apply.findViewById(R.id.btn_commit).performClick();
        settle();
        assertNull(shadowOf(apply).peekNextStartedActivity());
        ((CheckBox) apply.findViewById(R.id.cb_check_user_agreement)).setChecked(true);
        apply.findViewById(R.id.btn_commit).performClick();
        settle();
        Activity p2p = openStarted(P2pMainActivity.class);
        settle();

        // The margin still due (100 USDT), paid from spot once its agreement is ticked: the header shows it paid.
        p2p.findViewById(R.id.tab_mine).performClick();
        settle();
        TextView margin = p2p.findViewById(R.id.tv_margin);
        // "0/100" reads as paid out of due; the margin counts as unpaid until the dialog below
        // pays it.
        assertTrue(margin.getText() + unknown(), margin.getText().toString().contains("0/100"));
        p2p.findViewById(R.id.fl_margin_insufficient).performClick();
        settle();
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("100", text(pay, R.id.tv_deposit_margin_amount));
        pay.findViewById(R.id.btn_go_and_pay).performClick();
        settle();
        // Without the margin agreement ticked the pay button leaves the dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) pay.findViewById(R.id.cb_check_merchant_margin_agreement)).setChecked(true);
        pay.findViewById(R.id.btn_go_and_pay).performClick();
        settle();
        // Once paid the header shows the full amount with no slash, and the insufficient banner is
        // hidden.
        assertTrue(margin.getText() + unknown(), margin.getText().toString().contains("100") && !margin.getText().toString().contains("/"));
        assertFalse(p2p.findViewById(R.id.fl_margin_insufficient).isShown());

        // A buy ad for USDT at 0.99 USD published through the four steps; edited, it shows its new price of 0.97.
        p2p.findViewById(R.id.tab_ad).performClick();
        settle();
        // Two passes through the same four-step editor: 0.99 publishes a new ad, 0.97 edits it;
        // the branches below choose what differs.
        for (String price : new String[]{"0.99", "0.97"}) {
            if (price.equals("0.99")) {
                p2p.findViewById(R.id.iv_add_ad).performClick();
                settle();
                adShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "USDT").findViewById(R.id.row).performClick();
            } else {
                // The edit pass finds the published ad by its "0.99 USD" price and opens its edit
                // button.
                adShowing(p2p.findViewById(R.id.vp_ads), "0.99 USD").findViewById(R.id.iv_edit_ad).performClick();
            }
            FragmentActivity edit = openStarted(P2pAdEditActivity.class);
            settle();
            // Waits out the ad detail load so the steps below read the loaded ad, not an empty
            // form.
            noProgressShowing("ad detail load");
            if (price.equals("0.99")) {
                // Granted ordering by verification, the merchant adds an item of its own (refused without a description)
                // and has the ad ask the face check.
                click(edit, n -> edit.getString(R.string.p2p_adv_order_type_verify).equals(textOf(n)));
                click(edit, n -> edit.getString(R.string.p2p_adv_order_type_next).equals(textOf(n)));
                tapOnTop(edit.getString(R.string.p2p_adv_verify_type_add_custom));
                // First pass with an empty description, which must be refused; the name is typed
                // again on the second pass, then submitted with a description.
                for (String desc : new String[]{"", "Last month's bank statement"}) {
                    setText(fieldOnTop(0), "Bank statement");
                    setText(fieldOnTop(1), desc);
                    settle();
                    tapOnTop(edit.getString(R.string.p2p_verify_item_submit));
                }
                tapOnTop(edit.getString(R.string.p2p_verify_system_face_name));
                // The custom item is listed on the sheet once accepted, alongside the face check
                // just ticked.
                assertTrue(unknown(), textsOnTop().contains("Bank statement"));
            } else {
                // Editing keeps the verification items already saved on the ad, so only Next is
                // needed.
                click(edit, n -> edit.getString(R.string.p2p_adv_order_type_next).equals(textOf(n)));
            }
            tapOnTop(edit.getString(R.string.p2p_adv_verify_type_confirm));
            // Each step is a fragment of the editor, found by class in its fragment manager; price
            // and amount are set afresh on both passes.
            View info = find(edit.getSupportFragmentManager(), P2pAdInfoFragment.class).requireView();
            ((EditText) info.findViewById(R.id.et_price)).setText(price);
            ((EditText) info.findViewById(R.id.et_amount)).setText("500");
            info.findViewById(R.id.btn_next).performClick();
            settle();
            View deal = find(edit.getSupportFragmentManager(), P2pAdTransactionConfigFragment.class).requireView();
            // A payment method is added only when publishing; the edit keeps the one chosen
            // before. The first channel in the list is ticked and confirmed.
            if (price.equals("0.99")) {
                deal.findViewById(R.id.btn_add_payment_method).performClick();
                settle();
                AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
                channels.getListView().performItemClick(channels.getListView().getChildAt(0), 0, 0);
                channels.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                settle();
            }
            deal.findViewById(R.id.btn_next).performClick();
            settle();
            find(edit.getSupportFragmentManager(), P2pAdContentConfigFragment.class).requireView().findViewById(R.id.btn_submit).performClick();
            settle();
            // The editor finishing is taken as a successful submit; the latest toast explains a
            // failure.
            assertTrue(ShadowToast.getTextOfLatestToast() + unknown(), edit.isFinishing());
            // Passes RESULT_OK back to the P2P screen by hand, which makes it reload its ad list.
            shadowOf(p2p).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
            settle();
            // After the first pass the list shows "0.99 USD", after the second "0.97 USD".
            assertTrue(texts(p2p.findViewById(R.id.vp_ads)) + unknown(), texts(p2p.findViewById(R.id.vp_ads)).contains(price + " USD"));
        }
        p2p.findViewById(R.id.tab_home).performClick();
        settle();

        // The merchant's page, from its ad's order form: followed.
        RecyclerView ads = p2p.findViewById(R.id.rv_advertise);
        // The first ad on the home list opens the order form, whose store title leads to that ad's
        // merchant page.
        ads.getChildAt(0).findViewById(R.id.container).performClick();
        Activity create = openStarted(P2pOrderCreateActivity.class);
        settle();
        create.findViewById(R.id.layout_store).findViewById(R.id.view_title).performClick();
        Activity merchant = openStarted(P2pUserInfoActivity.class);
        settle();
        TextView follow = merchant.findViewById(R.id.include_user_info).findViewById(R.id.tv_follow);
        // The button reads the follow text first, so the merchant starts unfollowed.
        assertEquals(unknown(), merchant.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        settle();
        assertEquals(merchant.getString(R.string.followed), follow.getText().toString());
        merchant.finish();
        create.finish();
        settle();

        // Mine's followed and blocked users: the merchant is followed, then blocked from its page with a reason.
        p2p.findViewById(R.id.tab_mine).performClick();
        settle();
        p2p.findViewById(R.id.tv_user_relations).performClick();
        Activity relations = openStarted(P2pUserRelationsActivity.class);
        settle();
        // The relations screen opens on followed users, where the merchant now appears.
        assertTrue(texts(relations) + unknown(), texts(relations).contains("StubMerchant"));
        click(relations, n -> "StubMerchant".equals(textOf(n)));
        merchant = openStarted(P2pUserInfoActivity.class);
        settle();
        merchant.findViewById(R.id.iv_more).performClick();
        settle();
        // The more menu opens a popup window, not a dialog, so it is found through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.block_button).performClick();
        settle();
        // Confirming the block opens the reason screen, where a reason must be picked before
        // Determine.
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), merchant.getString(CommonStringRes.okText)).performClick();
        Activity reason = openStarted(P2pBlockReasonActivity.class);
        settle();
        click(reason, n -> "Rude or abusive".equals(textOf(n)));
        settle();
        click(reason, n -> reason.getString(R.string.determine).equals(textOf(n)));
        settle();
        // The reason screen finishing marks the block as accepted.
        assertTrue(unknown(), reason.isFinishing());
        merchant.finish();
        settle();
        // Blocking drops the follow, so the followed tab no longer lists the merchant.
        click(relations, n -> relations.getString(R.string.followed).equals(textOf(n)));
        settle();
        assertFalse(texts(relations).toString(), texts(relations).contains("StubMerchant"));
        click(relations, n -> relations.getString(R.string.blocked).equals(textOf(n)));
        settle();
        // The blocked tab lists the merchant together with the reason chosen.
        assertTrue(texts(relations) + unknown(), texts(relations).contains("StubMerchant") && texts(relations).contains("Rude or abusive"));

        // Quick buy from P2P's buy entrance, its sell side: more USDC than held is refused on the screen and sends
        // nothing; 50 of the 100 held are quoted, and confirming places the sale with the partner, holding the coins.
        p2p.findViewById(R.id.include_buy_coin_select).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_quick_buy).performClick();
        QuickBuyActivity quick = openStarted(QuickBuyActivity.class);
        settle();
        click(quick, n -> quick.getString(R.string.sell).equals(textOf(n)));
        // 500 is more than held and must be refused; 50 goes through, so only one sale should
        // exist afterwards.
        for (String amount : new String[] {"500", "50"}) {
            // The amount box is the first semantics node that accepts text.
            setText(nodes(quick).stream().filter(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null)
                    .findFirst().get(), amount);
            settle();
            click(quick, n -> quick.getString(R.string.quick_buy_confirm_sell).equals(textOf(n)));
        }
        // Reads the sales back from the stub server through the app's own API service, blocking
        // for the first response.
        List<DirectFiatOrderItem> sales = HttpRequestUtils.getApiService()
                .fetchDirectFiatOrderList("SELL", null, null, null, null, null).blockingFirst().getData().getOrderList();
        assertEquals(texts(quick) + unknown(), 1, sales.size());
        // compareTo ignores scale, so an amount such as "50.00" still counts as 50.
        assertTrue(sales.get(0).getCoinAmount(), "USDC".equals(sales.get(0).getAsset()) && new BigDecimal("50").compareTo(new BigDecimal(sales.get(0).getCoinAmount())) == 0);

        // A taker opens the merchant's verify ad: the order form refuses to place the order until the face check,
        // passed on the verification screen's own liveness screen, is done.
        quick.finish();
        p2p.finish();
        // Logs out through the account centre's user info screen, then logs in again as the
        // default user, who plays the taker.
        launch.main.findViewById(R.id.iv_account).performClick();
        Activity center = openNextStarted();
        center.findViewById(R.id.ll_user_info).performClick();
        openNextStarted().findViewById(R.id.btn_logout).performClick();
        settle();
        center.finish();
        logIn(launch.main);
        Activity taker = toP2p(launch.main);
        // The taker sells to the buy ad: a bank account of its own to be paid into.
        taker.findViewById(R.id.tab_mine).performClick();
        settle();
        taker.findViewById(R.id.tv_receive_account_manage).performClick();
        ReceivableAccountsActivity accounts = openStarted(ReceivableAccountsActivity.class);
        settle();
        UpdateOrAddPayChannelActivity add = newBankAccount(accounts, "Taker Bank");
        field(add, 1).setText("87654321");
        saveVerified(add, accounts);
        accounts.finish();
        taker.findViewById(R.id.tab_home).performClick();
        settle();
        ((TabLayout) taker.findViewById(R.id.tab_advertise_type)).getTabAt(1).select();
        settle();
        // showing returns the view holding the 0.97 text; the walk up its parents reaches the
        // row's container, which takes the click.
        View ad = showing(adShowing(taker.findViewById(R.id.vp_advertise_type), "0.97"), "0.97");
        while (ad.getId() != R.id.container) {
            ad = (View) ad.getParent();
        }
        ad.performClick();
        FragmentActivity sell = openStarted(P2pOrderCreateActivity.class);
        settle();
        View place = sell.findViewById(R.id.btn_create);
        // A verify ad shows the verification card and keeps the place button disabled until the
        // check is done.
        assertTrue(texts(sell.getWindow().getDecorView()) + unknown(), sell.findViewById(R.id.ll_verify_card).isShown() && !place.isEnabled());
        sell.findViewById(R.id.btn_verify).performClick();
        P2pSubmitVerifyActivity verify = openStarted(P2pSubmitVerifyActivity.class);
        settle();
        click(verify, n -> verify.getString(R.string.p2p_submit_verify_face_action).equals(textOf(n)));
        P2pLivenessActivity live = openStarted(P2pLivenessActivity.class);
        settle();
        click(live, n -> live.getString(R.string.p2p_liveness_pre_start).equals(textOf(n)));
        // The liveness screen finishes by itself after its steps run; up to ten settles are
        // allowed for that.
        for (int i = 0; i < 10 && !live.isFinishing(); i++) {
            settle();
        }
        // Liveness's result goes back to the verification screen, and after its confirm, that
        // screen's result goes back to the order form.
        shadowOf(verify).receiveResult(live.getIntent(), shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        settle();
        click(verify, n -> verify.getString(R.string.p2p_submit_verify_confirm).equals(textOf(n)));
        settle();
        shadowOf(sell).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        settle();
        // With the check done, the ready card shows and the same place button is now enabled.
        assertTrue(texts(sell.getWindow().getDecorView()) + unknown(), sell.findViewById(R.id.ll_verify_card_ready).isShown() && place.isEnabled());

        // Placed for 100 USDT, paid into the taker's account: the order's detail shows both.
        sell.findViewById(R.id.layout_payment_method).findViewById(R.id.cl_content).performClick();
        settle();
        View receive = dialogView(sell);
        rowShowing(receive.findViewById(R.id.rv_data), "Taker Bank").performClick();
        settle();
        showing(receive, "Confirm").performClick();
        settle();
        ((EditText) sell.findViewById(R.id.layout_input).findViewById(R.id.et_input)).setText("100");
        place.performClick();
        Activity order = openStarted(P2pOrderDetailActivity.class);
        settle();
        View detail = order.getWindow().getDecorView();
        // The detail names both the amount in USDT and the taker's own receiving account.
        assertTrue(texts(detail) + unknown(), shows(detail, "100 USDT") && shows(detail, "Taker Bank"));
    }

    /** A new "Bank transfer" account on the receiving accounts' add form, its bank named. */
    private static UpdateOrAddPayChannelActivity newBankAccount(Activity accounts, String bank) throws Exception {
        // Opens the add form, picks "Bank transfer" from the channel dialog and names the bank in
        // row 0; the caller fills the account number and saves.
        accounts.findViewById(R.id.tv_add).performClick();
        UpdateOrAddPayChannelActivity add = openStarted(UpdateOrAddPayChannelActivity.class);
        settle();
        add.findViewById(R.id.tv_pay_channel).performClick();
        settle();
        RecyclerView channels = dialogView(add).findViewById(R.id.rv_pay_channel);
        rowShowing(channels, "Bank transfer").performClick();
        settle();
        field(add, 0).setText(bank);
        return add;
    }

    /** The semantics nodes of the newest window (a dialog's or sheet's) that holds Compose content. */
    private static List<SemanticsNode> nodesOnTop() {
        // Searched from the last root back to the first, so a dialog or sheet on top wins over the
        // activity under it; the first root with any nodes is used.
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<SemanticsNode> nodes = nodes(roots.get(i));
            if (!nodes.isEmpty()) {
                return nodes;
            }
        }
        // Fails when no window holds Compose content, with the unknown() details appended.
        throw new AssertionError("no Compose window" + unknown());
    }

    private static List<String> textsOnTop() {
        // Holds textOf for every node of the top window in node order, so it can list the whole
        // sheet in a failure message.
        List<String> out = new java.util.ArrayList<>();
        nodesOnTop().forEach(n -> out.add(textOf(n)));
        return out;
    }

    private static SemanticsNode fieldOnTop(int index) {
        // The index counts only text-accepting nodes, in node order: 0 is the item's name and 1
        // its description; a missing index throws from get().
        return nodesOnTop().stream().filter(n -> getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null)
                .skip(index).findFirst().get();
    }

    /** Taps the text on the newest Compose window, as a finger would: its nearest clickable node. */
    private static void tapOnTop(String text) throws Exception {
        // The first node whose text equals the target; failing, the message lists the texts on the
        // top window.
        SemanticsNode node = nodesOnTop().stream().filter(n -> text.equals(textOf(n))).findFirst()
                .orElseThrow(() -> new AssertionError("not on screen: " + text + textsOnTop()));
        // Text nodes are often not clickable themselves, so the walk climbs to the nearest
        // ancestor with a click action.
        while (getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> action = getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // Runs the click action directly, then settles so its effects show before the next lookup.
        action.getAction().invoke();
        settle();
    }

    /**
     * Buys on the first ad, marks the order paid, then appeals, supplements and cancels the appeal
     * in that order.
     */
    @Test
    public void aComplaintOnAPaidOrderIsFiledSupplementedAndCancelled() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        Activity p2p = toP2p(launch.main);
        RecyclerView ads = p2p.findViewById(R.id.rv_advertise);
        ads.getChildAt(0).findViewById(R.id.container).performClick();
        FragmentActivity create = openStarted(P2pOrderCreateActivity.class);
        settle();
        create.findViewById(R.id.layout_payment_method).findViewById(R.id.cl_content).performClick();
        settle();
        ((RecyclerView) dialogView(create).findViewById(R.id.rv_data)).getChildAt(0).performClick();
        settle();
        ((EditText) create.findViewById(R.id.layout_input).findViewById(R.id.et_input)).setText("100");
        create.findViewById(R.id.btn_create).performClick();
        FragmentActivity detail = openStarted(P2pOrderDetailActivity.class);
        settle();
        // The fill-end button and its confirm dialog mark the order as paid, which makes the
        // appeal action appear.
        detail.findViewById(R.id.btn_fill_end).performClick();
        settle();
        dialogView(detail).findViewById(R.id.btn_confirm).performClick();
        settle();

        // The paid order's appeal opens the complaint form; without a description nothing is filed.
        View page = detail.getWindow().getDecorView();
        showing(page, detail.getString(R.string.order_appeal)).performClick();
        settle();
        // The appeal asks for confirmation before the complaint form opens.
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(CommonStringRes.okText)).performClick();
        P2pComplaintActivity complaint = openStarted(P2pComplaintActivity.class);
        settle();
        complaint.findViewById(R.id.rb_buyer_reason_paid_not_released).performClick();
        complaint.findViewById(R.id.btn_submit).performClick();
        settle();
        // The supplement button appears only once a complaint is filed, so its absence shows the
        // empty description was refused.
        assertNull(complaint.findViewById(R.id.btn_supplement));
        ((EditText) complaint.findViewById(R.id.et_input)).setText("Paid 100 USD, coins not released");
        complaint.findViewById(R.id.btn_submit).performClick();
        settle();
        noProgressShowing("complaint submit");
        // The filed description appears among the complaint's records.
        assertTrue(unknown(), recorded(complaint, "Paid 100 USD, coins not released"));

        // Supplemented: the new description joins the complaint's records.
        complaint.findViewById(R.id.btn_supplement).performClick();
        settle();
        View supplement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) supplement.findViewById(R.id.et_input)).setText("Bank receipt in the chat");
        supplement.findViewById(R.id.btn_submit).performClick();
        settle();
        // The records now also hold the supplement, found by scrolling through every row.
        assertTrue(unknown(), recorded(complaint, "Bank receipt in the chat"));
        complaint.finish();
        settle();

        // Cancelled from the order page, which offers the appeal again.
        showing(page, detail.getString(R.string.p2p_cancel_appeal)).performClick();
        settle();
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm_cancel)).performClick();
        settle();
        settle();
        // A cancelled appeal offers the appeal again and no longer offers cancelling it.
        assertTrue(texts(page) + unknown(), shows(page, detail.getString(R.string.order_appeal)) && !shows(page, detail.getString(R.string.p2p_cancel_appeal)));
    }

    /** The ad row, on any page of the pager, that shows the text. */
    private static View adShowing(View pager, String text) {
        // Searches every RecyclerView under the pager, as each page holds its own list; the first
        // list with a matching row wins.
        for (RecyclerView list : lists(pager)) {
            if (rowShowing(list, text) != null) {
                return rowShowing(list, text);
            }
        }
        // Fails when no page's list shows the text.
        throw new AssertionError("no ad shows " + text + unknown());
    }

    private static List<RecyclerView> lists(View view) {
        // Depth first, a view before its children; a RecyclerView's children are searched too, so
        // nested lists are included.
        List<RecyclerView> out = new java.util.ArrayList<>();
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether a row of the complaint's records shows the text, each row scrolled to in turn. */
    private static boolean recorded(Activity complaint, String text) {
        // Only rows on screen can be matched, so each position is scrolled to and the looper idled
        // so that row lays out before it is checked.
        RecyclerView records = complaint.findViewById(R.id.rv_records);
        for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
            records.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            if (rowShowing(records, text) != null) {
                return true;
            }
        }
        // Also false for an empty record list.
        return false;
    }

    /** P2P from the trade tab's buy entry, after the account centre has loaded the user's KYC status. */
    private static Activity toP2p(MainActivity main) throws Exception {
        // The account centre is opened and closed at once only for what it loads.
        main.findViewById(R.id.iv_account).performClick();
        openNextStarted().finish();
        settle();
        main.findViewById(R.id.tab_trade).performClick();
        settle();
        main.findViewById(R.id.tv_buy_coin).performClick();
        // Buy coin on the trade tab opens P2P, returned ready once settled.
        Activity p2p = openStarted(P2pMainActivity.class);
        settle();
        return p2p;
    }

    private static EditText field(Activity form, int row) {
        // Each child of the form container is one row, whose value box is found by id; row is a
        // child index.
        ViewGroup rows = form.findViewById(R.id.ll_form_container);
        return rows.getChildAt(row).findViewById(R.id.et_form_value);
    }

    private static void saveVerified(Activity form, Activity back) throws Exception {
        // Save leads straight to the SMS verification, handled by verify.
        form.findViewById(R.id.btn_save).performClick();
        verify(form, back);
    }

    /** The security verification by the SMS code sent to the user's mobile; its result goes back to the form, the form's to the list. */
    private static void verify(Activity form, Activity back) throws Exception {
        // Fails unless the verification screen is the one started next.
        CommonNoEmailVerifyActivity verify = openStarted(CommonNoEmailVerifyActivity.class);
        View mobile = verify.findViewById(R.id.layout_mobile);
        mobile.findViewById(R.id.tv_fetch_sms_captcha).performClick();
        settle();
        // Takes the newest message the stub server holds for the user's mobile as the code; an
        // empty mailbox throws here.
        List<String> sms = QuareNiaStubServer.get().mailbox(UserSession.getOriginMobile());
        ((EditText) mobile.findViewById(R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        settle();
        // Verification's result goes to the form by hand, which finishes the form once the action
        // succeeds.
        shadowOf(form).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        settle();
        assertTrue(unknown(), form.isFinishing());
        // The form's own result then goes to the list so the list reloads.
        shadowOf(back).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
    }
}
