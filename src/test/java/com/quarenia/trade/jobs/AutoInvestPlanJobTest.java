package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity;
import com.quarenia.trade.modules.strategy.autoinvest.AutoInvestCreationActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14, auto-invest: a logged-in user opens strategy trading from the trade tab, picks
 * auto-invest in the strategy pool, creates a plan buying BTC with 50 USDT a run and finds it
 * under "my strategies", waiting for its first run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AutoInvestPlanJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void createdPlanIsListedUnderMyStrategies() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_strategy_transaction).performClick();
        Activity strategies = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(strategies) + unknown(), strategies instanceof StrategyTransactionActivity);

        strategies.findViewById(R.id.cl_auto_invest).performClick();
        Activity creation = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(creation) + unknown(), creation instanceof AutoInvestCreationActivity);
        AppLaunch.settle();
        // A user without strategies is shown the risk protocol first, and agrees to it.
        dialogView((FragmentActivity) creation).findViewById(R.id.tv_confirm).performClick();
        AppLaunch.settle();

        ((EditText) creation.findViewById(R.id.et_volume)).setText("50");
        creation.findViewById(R.id.tv_create).performClick();
        AppLaunch.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(confirm) + " " + text(creation, R.id.tv_volume_error) + unknown(), confirm instanceof CommonCenterDialog);
        confirm.findViewById(R.id.positiveButton).performClick();
        Activity mine = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(mine) + unknown(), mine instanceof StrategyTransactionActivity);
        AppLaunch.settle();

        RecyclerView list = mine.findViewById(R.id.rv_data);
        assertEquals(unknown(), 1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(mine.getString(R.string.trade_pair_with_placeholders, "BTC", "USDT"), text(row, R.id.tv_market));
        assertEquals(mine.getString(R.string.auto_invest), text(row, R.id.tv_type));
        assertEquals(mine.getString(R.string.pend_running), text(row, R.id.tv_status));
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

    private static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog open" + unknown());
    }

    private static String unknown() {
        return " (calls the stand-in does not serve: " + QuareNiaStubServer.get().unknownCalls() + ")";
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editTextIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
