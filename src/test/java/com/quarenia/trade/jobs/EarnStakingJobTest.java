package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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

import kotlin.jvm.functions.Function1;

import static com.quarenia.trade.start.AppLaunch.*;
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
        for (int i = 0; i < 30 && !"1".equals(shown); i++) {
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

}
