/*
 * Drives the app under Robolectric against servers started once for the class. The test logs in,
 * opens the assets tab's third tab and reaches the loan screen through the margin page's loan
 * button. It reads the available-loan figure as a decimal, funds the account through the transfer
 * screen opened from the loan screen, and reopens the loan screen so the figure is loaded again.
 * openLoan is reused by other tests and waits until that figure is filled in before returning.
 */
package com.quarenia.trade.jobs;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.margin.MarginLoanActivity;
import com.quarenia.trade.modules.assets.wallet.pagemargin.MarginAccountFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Margin: the assets tab's margin page opens the loan screen of the BTC/USDT margin
 * account, which may borrow twice its net value. Nothing is to be borrowed on an empty account;
 * after the loan screen's transfer moves 0.1 BTC from spot into it, 0.2 BTC may be borrowed, and
 * a loan of 0.05 BTC leaves 0.15 BTC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MarginLoanJobTest {

    /**
     * Starting the servers once, before any test of the class, lets every test's app launch reach
     * them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void borrowsOnTheMarginAccountWithinWhatItMayBorrow() throws Exception {
        MainActivity main = AppLaunch.toMainScreen().main;
        SpotTradingJobTest.logIn(main);
        // Runs the data service the app started, so account and market data load before the tabs
        // are used.
        AppLaunch.runStartedService(ExchangeDataService.class);
        main.findViewById(R.id.tab_assets).performClick();
        AppLaunch.settle();
        TabLayout tabs = (TabLayout) tabView(main, "AssetsFragment", R.id.tab_layout_assets);
        // Index 2 is the third tab, the page holding the MarginAccountFragment that openLoan looks
        // up.
        tabs.getTabAt(2).view.performClick();
        AppLaunch.settle();

        MarginLoanActivity loan = openLoan(main);
        // compareTo, not equals, so a shown "0.00000000" still counts as zero whatever its scale.
        assertEquals(0, BigDecimal.ZERO.compareTo(loanable(loan)));
        loan.findViewById(R.id.iv_trade_transfer).performClick();
        Activity transfer = openStarted(AssetsTransferActivity.class);
        ((EditText) transfer.findViewById(R.id.et_transfer_amount)).setText("0.1");
        transfer.findViewById(R.id.btn_transfer).performClick();
        AppLaunch.settle();
        assertTrue("the transfer went through and its screen closed", transfer.isFinishing());
        // The loan screen is closed and a fresh one opened, so the figure is loaded after the
        // transfer rather than kept from before it.
        loan.finish();

        loan = openLoan(main);
        assertEquals(0, new BigDecimal("0.2").compareTo(loanable(loan)));
        ((EditText) loan.findViewById(R.id.et_icon_input)).setText("0.05");
        loan.findViewById(R.id.btn_loan).performClick();
        AppLaunch.settle();
        assertTrue("the loan was granted and its screen closed", loan.isFinishing());
        // The new loan screen's figure must be 0.2 minus the 0.05 just borrowed, which is 0.15.
        assertEquals(0, new BigDecimal("0.15").compareTo(loanable(openLoan(main))));
    }

    /** The margin page's loan button, and the loan screen once it shows what may be borrowed. */
    static MarginLoanActivity openLoan(MainActivity main) throws Exception {
        // The button is taken from the margin page's own view, so the margin tab must already be
        // shown.
        SpotTradingJobTest.find(main.getSupportFragmentManager(), MarginAccountFragment.class).getView()
                .findViewById(R.id.btn_loan).performClick();
        MarginLoanActivity loan = openStarted(MarginLoanActivity.class);
        // Settles up to 30 times while the figure is empty; if it stays empty, loanable later
        // fails parsing "" with a NumberFormatException.
        for (int i = 0; i < 30 && ((TextView) loan.findViewById(R.id.tv_available_loan_amount)).getText().length() == 0; i++) {
            AppLaunch.settle();
        }
        return loan;
    }

    private static BigDecimal loanable(Activity loan) {
        // Grouping commas are removed before parsing, so "1,000.5" becomes 1000.5.
        return new BigDecimal(((TextView) loan.findViewById(R.id.tv_available_loan_amount)).getText().toString().replace(",", ""));
    }
}
