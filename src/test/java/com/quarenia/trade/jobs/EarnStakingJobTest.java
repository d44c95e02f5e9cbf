package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14, staking: from the assets tab's invest account a logged-in user opens staking, picks ETH,
 * is refused an amount under the minimum, stakes 1 ETH, sees the spot balance drop from 3 to 2
 * and finds the 1 ETH under the invest account's staking page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EarnStakingJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void stakingMovesSpotBalanceIntoStakingAccount() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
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

        assertEquals(unknown(), "3", availableShown(create));
        typeAmount(create, "0.001");
        String tooLittle = create.getString(R.string.staking_input_less_than_min_amount, "0.01", "ETH");
        assertTrue(texts(create).toString(), texts(create).contains(tooLittle));

        typeAmount(create, "1");
        click(create, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(),
                SemanticsProperties.INSTANCE.getContentDescription())).contains("CommonCheckBox"));
        click(create, n -> create.getString(R.string.staking_now).equals(textOf(n)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm) + unknown(), confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.positiveButton).performClick();
        AppLaunch.settle();
        String done = create.getString(R.string.staking_status_finish_content, "1", "ETH");
        assertTrue(texts(create) + unknown(), texts(create).contains(done));

        // Staking again shows the spot balance less the amount staked.
        click(create, n -> create.getString(R.string.staking_continue).equals(textOf(n)));
        assertEquals(unknown(), "2", availableShown(create));
        create.finish();
        topic.finish();
        AppLaunch.settle();

        // The invest account's staking page lists the ETH staked.
        ((TabLayout) invest(main).findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        String shown = null;
        for (int i = 0; i < 5 && !"1".equals(shown); i++) {
            AppLaunch.settle();
            shown = rowAmount(invest(main), "ETH");
        }
        assertEquals(unknown(), "1", shown);
    }

    private static View assetsTabs(MainActivity main) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            if (assets != null && assets.getView() != null) {
                return assets.getView().findViewById(R.id.tab_layout_assets);
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no assets tab");
    }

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
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), rows);
            }
        }
    }

    /** The amount shown after the "available" label of the staking form. */
    private static String availableShown(Activity create) {
        List<String> texts = texts(create);
        int label = texts.indexOf(create.getString(R.string.margin_asset_available_with_unit, "ETH"));
        assertTrue(texts.toString(), label >= 0 && label + 1 < texts.size());
        return texts.get(label + 1);
    }

    private static void typeAmount(Activity activity, String amount) throws Exception {
        for (SemanticsNode n : nodes(activity)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set =
                    SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null) {
                set.getAction().invoke(new AnnotatedString(amount, new ArrayList<>(), new ArrayList<>()));
                AppLaunch.settle();
                return;
            }
        }
        throw new AssertionError("no field; texts: " + texts(activity));
    }

    private static void logIn(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_account).performClick();
        Activity center = AppLaunch.openNextStarted();
        center.findViewById(R.id.cl_login_info).performClick();
        Activity login = AppLaunch.openNextStarted();
        editTextIn(login.findViewById(R.id.account_edit_layout)).setText(QuareNiaStubServer.DEMO_EMAIL);
        editTextIn(login.findViewById(R.id.password_edit_layout)).setText(QuareNiaStubServer.DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppLaunch.settle();
        assertTrue(unknown(), login.isFinishing());
        center.finish();
        AppLaunch.settle();
    }

    private static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            Activity next = AppLaunch.openNextStarted();
            if (next == null) {
                throw new AssertionError(type.getSimpleName() + " was not started" + unknown());
            }
            if (type.isInstance(next)) {
                AppLaunch.settle();
                return type.cast(next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static String unknown() {
        return " (calls the stand-in does not serve: " + QuareNiaStubServer.get().unknownCalls() + ")";
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<SemanticsNode> out) {
        if (v instanceof ViewRootForTest) {
            // Robolectric draws no frames, and Compose lays out (and composes lazy rows) in its
            // draw pass: run that pass as a frame would.
            ((ViewRootForTest) v).measureAndLayoutForTest();
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) v).getSemanticsOwner(), false, true));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String textOf(SemanticsNode n) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (AnnotatedString t : text) {
            b.append(b.length() == 0 ? "" : " ").append(t.getText());
        }
        return b.toString();
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(activity)) {
            if (textOf(n) != null) {
                out.add(textOf(n));
            }
        }
        return out;
    }

    /** Taps the nearest clickable node at or above the first node that matches, as a finger would. */
    private static void click(Activity activity, Predicate<SemanticsNode> match) throws Exception {
        SemanticsNode node = null;
        for (SemanticsNode n : nodes(activity)) {
            if (match.test(n)) {
                node = n;
                break;
            }
        }
        assertTrue("not on screen: " + texts(activity) + unknown(), node != null);
        while (node != null && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        assertTrue("not clickable", node != null);
        AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        AppLaunch.settle();
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
