package com.quarenia.trade.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity;
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity;
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity;
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.WithdrawRecordFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.edittext.AccountEditLayout;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;

import static com.quarenia.trade.start.AppLaunch.*;
import static androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Assets, withdrawal: from the assets tab the user picks USDT and its chain; with an
 * amount but no address the withdrawal button stays disabled (refused); with an address the
 * withdrawal is confirmed, passes the security verification with the SMS code the stand-in sent to
 * the user's mobile, and is listed in the withdrawal records; cancelled from its detail, it gives back
 * the amount and the fee. The deposit page of USDT shows the
 * address the stand-in keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AssetsWithdrawJobTest {
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void withdrawalToAnAddressIsListedInTheRecordsAndAnEmptyAddressIsRefused() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        String before = usdtAvailable(null);
        tabView(main, "AssetsFragment", R.id.btn_withdraw).performClick();
        Activity coins = openStarted(CoinSelectionActivity.class);
        setText(fields(coins).get(0), "USDT");
        AppLaunch.settle();
        click(coins, n -> "USDT".equals(textOf(n)));
        Activity withdraw = openStarted(WithdrawActivity.class);
        String selectChain = withdraw.getString(R.string.select_smart_chain);
        click(withdraw, n -> selectChain.equals(textOf(n)));
        AppLaunch.settle();
        click(withdraw, n -> "Ethereum (ERC20)".equals(textOf(n)));
        AppLaunch.settle();

        // With an amount but no address the withdrawal is refused: its button stays disabled.
        setText(fields(withdraw).get(1), "20");
        AppLaunch.settle();
        String withdrawNow = withdraw.getString(R.string.withdraw_now);
        assertTrue("withdraw button enabled without an address", disabled(find(withdraw, n -> withdrawNow.equals(textOf(n)))));

        setText(fields(withdraw).get(0), ADDRESS);
        AppLaunch.settle();
        assertTrue("withdraw button still disabled with an address; fields " + fields(withdraw).size(), !disabled(find(withdraw, n -> withdrawNow.equals(textOf(n)))));
        click(withdraw, n -> withdrawNow.equals(textOf(n)));
        AppLaunch.settle();
        String confirm = withdraw.getString(R.string.withdraw_confirm_submit);
        click(withdraw, n -> confirm.equals(textOf(n)));

        // The security verification sends a code by SMS to the user's mobile; the user reads it.
        CommonNoEmailVerifyActivity verify = openStarted(CommonNoEmailVerifyActivity.class);
        View mobile = verify.findViewById(R.id.layout_mobile);
        mobile.findViewById(R.id.tv_fetch_sms_captcha).performClick();
        AppLaunch.settle();
        List<String> sms = QuareNiaStubServer.get().mailbox(UserSession.getOriginMobile());
        assertTrue("no SMS" + unknown(), !sms.isEmpty());
        ((EditText) mobile.findViewById(R.id.captcha_input_view)).setText(sms.get(sms.size() - 1));
        AppLaunch.settle();
        assertTrue("verification still open" + unknown(), verify.isFinishing());
        shadowOf(withdraw).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        AppLaunch.settle();

        // The records: the last icon of the top bar (the row of the topmost tappable items).
        List<SemanticsNode> tappable = new ArrayList<>();
        float top = Float.MAX_VALUE;
        for (SemanticsNode n : nodes(withdraw, false)) {
            if (getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                tappable.add(n);
                top = Math.min(top, n.getBoundsInRoot().getTop());
            }
        }
        SemanticsNode records = null;
        for (SemanticsNode n : tappable) {
            if (n.getBoundsInRoot().getTop() < top + 56 && (records == null || n.getBoundsInRoot().getLeft() > records.getBoundsInRoot().getLeft())) {
                records = n;
            }
        }
        invoke(records);
        FragmentActivity list = openStarted(DepositWithdrawRecordActivity.class);
        RecyclerView rows = null;
        for (int i = 0; i < 30 && rows == null; i++) {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof WithdrawRecordFragment && f.getView() != null) {
                    rows = f.getView().findViewById(R.id.rv_record);
                }
            }
            AppLaunch.settle();
        }
        // A moment passes first, as the app ignores taps that follow each other too fast; the rows are laid out after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1440);
        List<String> shown = texts(rows);
        // 20 USDT arrive; the 1 USDT chain fee is taken on top.
        assertTrue(shown + unknown(), shown.contains("USDT") && shown.contains(list.getString(R.string.withdraw_record_type_chain))
                && shown.stream().anyMatch(t -> t.startsWith("-20")));
        AppLaunch.noProgressShowing("records load");

        // The pending withdrawal is cancelled from its detail: the 20 USDT and the 1 USDT fee come back.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = openStarted(WithdrawDetailActivity.class);
        String cancel = detail.getString(R.string.cancel);
        click(detail, n -> cancel.equals(textOf(n)));
        AppLaunch.settle();
        find(detail, n -> "CANCELLED".equals(textOf(n)));
        String after = usdtAvailable(before);
        assertTrue("USDT available " + before + " before, " + after + " after the cancel" + unknown(), new BigDecimal(before).compareTo(new BigDecimal(after)) == 0);

        // Deposit: the overview's deposit button opens the coin picker; USDT opens its deposit page,
        // which shows the address the stand-in keeps for the user, USDT and its one chain.
        // A moment passes first, as the app ignores taps that follow each other too fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabView(main, "AssetsFragment", R.id.btn_deposit).performClick();
        Activity pick = openStarted(CoinSelectionActivity.class);
        setText(fields(pick).get(0), "USDT");
        AppLaunch.settle();
        click(pick, n -> "USDT".equals(textOf(n)));
        Activity deposit = openStarted(DepositActivity.class);
        String expected = QuareNiaStubServer.get().depositAddress(QuareNiaStubServer.DEMO_EMAIL, "USDT", "ERC20");
        TextView address = deposit.findViewById(R.id.tv_address);
        for (int i = 0; i < 30 && !expected.contentEquals(address.getText()); i++) {
            AppLaunch.settle();
        }
        assertEquals("deposit address" + unknown(), expected, address.getText().toString());
        AppLaunch.noProgressShowing("deposit address load");
    }

    /** The spot USDT available that the app holds, once it is known (and, with was given, once it is that again). */
    private static String usdtAvailable(String was) throws Exception {
        String now = null;
        for (int i = 0; i < 30 && (now == null || was != null && new BigDecimal(was).compareTo(new BigDecimal(now)) != 0); i++) {
            AppLaunch.settle();
            java.util.Map<String, Asset> spot = TradeDataCache.getInstance().getAssets("0");
            now = spot == null || spot.get("USDT") == null ? null : spot.get("USDT").getAvailable();
        }
        return now;
    }

    private static boolean disabled(SemanticsNode node) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            if (getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getDisabled()) != null) {
                return true;
            }
        }
        return false;
    }

    /** The text fields on screen, in order. */
    private static List<SemanticsNode> fields(Activity activity) throws Exception {
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode n : nodes(activity, true)) {
            if (getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) {
                fields.add(n);
            }
        }
        return fields;
    }

    /** The Compose nodes of the activity's window and, with otherWindows, of its dialogs and sheets. */
    private static List<SemanticsNode> nodes(Activity activity, boolean otherWindows) {
        List<SemanticsNode> nodes = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        walk(decor, nodes);
        if (otherWindows) {
            for (View v : AppLaunch.windowRoots()) {
                if (v != decor && opensOver(v, activity)) {
                    walk(v, nodes);
                }
            }
        }
        return nodes;
    }

    /** Whether the window's root view belongs to a dialog or sheet of the activity (not another activity). */
    private static boolean opensOver(View root, Activity activity) {
        for (Context c = root.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c == activity) {
                return true;
            }
        }
        return false;
    }

    private static SemanticsNode find(Activity activity, Predicate<SemanticsNode> match) throws Exception {
        for (int i = 0; i < 10; i++) {
            for (SemanticsNode n : nodes(activity, true)) {
                if (match.test(n)) {
                    return n;
                }
            }
            AppLaunch.settle();
        }
        List<String> texts = new ArrayList<>();
        for (SemanticsNode n : nodes(activity, true)) {
            if (textOf(n) != null) {
                texts.add(textOf(n));
            }
        }
        throw new AssertionError("not on screen; texts: " + texts + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + unknown());
    }

    /** Taps the nearest clickable node at or above the first node that matches, as a finger would. */
    private static void click(Activity activity, Predicate<SemanticsNode> match) throws Exception {
        invoke(find(activity, match));
    }

    private static void invoke(SemanticsNode node) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null && click.getAction() != null) {
                click.getAction().invoke();
                return;
            }
        }
        throw new AssertionError("not clickable");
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

}
