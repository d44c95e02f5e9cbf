package com.quarenia.trade.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.databinding.ActivityPledgeAssetHistoryBinding;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountFragment;
import com.quarenia.trade.modules.pledge.adjust.PledgeAdjustActivity;
import com.quarenia.trade.modules.pledge.adjust.PledgeReduceFragment;
import com.quarenia.trade.modules.pledge.loan.PledgeLoanActivity;
import com.quarenia.trade.modules.pledge.repay.PledgeRepayActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pledge loans: from the assets tab's borrowing page a logged-in user opens the USDT
 * account, borrows against 1 ETH pledged (more than the collateral allows is refused with its
 * message first) and sees the loan with its pledge on the account, whose repay-all fills what is
 * owed; 1 ETH allows about as much in USDC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PledgeLoanJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void loanAgainstPledgedEthShowsOnTheAccount() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        logIn(main);
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        ((TabLayout) assetsView(main, R.id.tab_layout_assets)).getTabAt(4).view.performClick();
        AppLaunch.settle();
        rowOf(pledgePage(main).findViewById(R.id.rv_account), R.id.asset_name_text, "USDT").performClick();
        Activity detail = openStarted(PledgeAccountDetailActivity.class);
        // The pledge asset history's layout binds: its one list is read under two names.
        ActivityPledgeAssetHistoryBinding.inflate(detail.getLayoutInflater());
        detail.findViewById(R.id.btn_loan).performClick();
        Activity loan = openStarted(PledgeLoanActivity.class);
        assertEquals(unknown(), "USDT", text(loan, R.id.tv_loan_asset));

        double max = maxLoanAgainstOneEth(loan, "USDT");
        assertTrue(String.valueOf(max), max > 500 && max < 2000);

        ((EditText) loan.findViewById(R.id.et_loan_asset_amount)).setText("500");
        AppLaunch.settle();
        assertFalse(loan.findViewById(R.id.tv_loan_asset_error).isShown());
        loan.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.cb_protocol)).setChecked(true);
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        assertTrue(unknown(), loan.isFinishing());

        // The account now shows the 500 USDT owed and the ETH pledged for it.
        for (int i = 0; i < 30 && !"500".equals(text(detail, R.id.tv_loan_asset)); i++) {
            AppLaunch.settle();
        }
        assertEquals(unknown(), "500", text(detail, R.id.tv_loan_asset));
        assertEquals("1 ETH", text(detail, R.id.tv_collateral_assets));

        // Removing collateral (adjust, its reduce tab): the most shown leaves the debt at the initial
        // LTV of 70 %, more is cut back to it, and 0.3 ETH is removed from the account.
        detail.findViewById(R.id.btn_adjust).performClick();
        PledgeAdjustActivity adjust = openStarted(PledgeAdjustActivity.class);
        adjust.findViewById(com.quarenia.trade.R.id.tvSecondTab).performClick();
        AppLaunch.settle();
        View tab = find(adjust.getSupportFragmentManager(), PledgeReduceFragment.class, R.id.max_reduce_text).getView();
        String most = text(tab, R.id.max_reduce_text);
        double mostEth = Double.parseDouble(most.replace(" ETH", ""));
        assertTrue(most, mostEth > 0.4 && mostEth < 1);
        tab.findViewById(R.id.tv_all).performClick();
        AppLaunch.settle();
        assertEquals(most, 70, Double.parseDouble(text(tab, R.id.tv_adjusted_ltv).replace("%", "")), 0.1);
        EditText reduce = tab.findViewById(R.id.asset_amount_edit_text);
        reduce.setText("0.99");
        assertEquals(most, mostEth, Double.parseDouble(reduce.getText().toString()), 1e-8);
        reduce.setText("0.3");
        tab.findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        assertTrue(unknown(), adjust.isFinishing());
        for (int i = 0; i < 30 && !"0.7 ETH".equals(text(detail, R.id.tv_collateral_assets)); i++) {
            AppLaunch.settle();
        }
        assertEquals("0.7 ETH", text(detail, R.id.tv_collateral_assets));

        // Repaying all fills the 500 owed (with its interest so far), not the whole USDT balance
        // (the 500 lent and more).
        detail.findViewById(R.id.btn_repay).performClick();
        Activity repay = openStarted(PledgeRepayActivity.class);
        repay.findViewById(R.id.tv_all).performClick();
        AppLaunch.settle();
        assertEquals(500, Double.parseDouble(text(repay, R.id.et_repay_edit_amount)), 0.01);
        repay.finish();

        // A loan in USDC is valued at USDC's index price (about 1 USDT): 1 ETH allows about as much.
        detail.finish();
        rowOf(pledgePage(main).findViewById(R.id.rv_account), R.id.asset_name_text, "USDC").performClick();
        openStarted(PledgeAccountDetailActivity.class).findViewById(R.id.btn_loan).performClick();
        Activity usdc = openStarted(PledgeLoanActivity.class);
        assertEquals("USDC", text(usdc, R.id.tv_loan_asset));
        double maxUsdc = maxLoanAgainstOneEth(usdc, "USDC");
        assertTrue(maxUsdc + " USDC, " + max + " USDT", Math.abs(maxUsdc - max) < max * 0.05);
    }

    /**
     * Pledges 1 ETH on the loan screen and asks for 2000 of the loan's asset, more than 1 ETH covers
     * at the initial LTV: the request is refused with the most that may be borrowed, which is returned.
     */
    private static double maxLoanAgainstOneEth(Activity loan, String asset) throws Exception {
        loan.findViewById(R.id.fl_add_pledge_asset).performClick();
        AppLaunch.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.et_search)).setText("ETH");
        AppLaunch.settle();
        rowOf(picker.findViewById(R.id.rv_assets), R.id.tv_asset, "ETH").performClick();
        AppLaunch.settle();
        ((EditText) loan.findViewById(R.id.edit_amount)).setText("1");
        ((EditText) loan.findViewById(R.id.et_loan_asset_amount)).setText("2000");
        String most = "", max = "";
        // Both lines follow ETH's moving price: read them again until one price stands behind both.
        for (int i = 0; i < 30 && (i == 0 || !text(loan, R.id.tv_loan_asset_error).equals(
                loan.getString(R.string.pledge_current_max_loan_amount, max, asset))); i++) {
            AppLaunch.settle();
            most = text(loan, R.id.tv_loan_most);
            max = most.substring(most.lastIndexOf(' ', most.length() - 6) + 1, most.length() - 5);
        }
        assertEquals(most, loan.getString(R.string.pledge_current_max_loan_amount, max, asset), text(loan, R.id.tv_loan_asset_error));
        return Double.parseDouble(max);
    }

    private static View assetsView(MainActivity main, int id) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            View view = assets == null || assets.getView() == null ? null : assets.getView().findViewById(id);
            if (view != null) {
                return view;
            }
            AppLaunch.settle();
        }
        throw new AssertionError("the assets tab shows no " + id);
    }

    private static View pledgePage(MainActivity main) throws Exception {
        for (int i = 0; i < 10; i++) {
            Fragment assets = main.getSupportFragmentManager().findFragmentByTag("AssetsFragment");
            for (Fragment f : assets.getChildFragmentManager().getFragments()) {
                if (f instanceof PledgeAccountFragment && f.getView() != null) {
                    return f.getView();
                }
            }
            AppLaunch.settle();
        }
        throw new AssertionError("the assets tab shows no borrowing page");
    }

    /** The list's row whose text view shows the text, once the list shows it. */
    private static View rowOf(View list, int id, String text) throws Exception {
        for (int i = 0; i < 5; i++) {
            RecyclerView rows = (RecyclerView) list;
            for (int r = 0; r < rows.getChildCount(); r++) {
                TextView shown = rows.getChildAt(r).findViewById(id);
                if (shown != null && text.contentEquals(shown.getText())) {
                    return rows.getChildAt(r);
                }
            }
            AppLaunch.settle();
        }
        throw new AssertionError("no row shows " + text + " of " + ((RecyclerView) list).getAdapter().getItemCount() + unknown());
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
