package com.quarenia.trade.jobs;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeActivity;
import com.quarenia.trade.modules.assets.spot.smallexchange.SmallExchangeHistoryActivity;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAllAssetsFragment;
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
import static org.junit.Assert.assertTrue;

/**
 * Jobs 8-10 and 13 (assets and earn): a small balance that arrived by deposit is converted on the
 * small-balance page (which refuses to convert with nothing chosen) and listed in its history.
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
}
