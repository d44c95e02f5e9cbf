package com.quarenia.trade.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.quarenia.trade.modules.p2p.P2pMainActivity;
import com.quarenia.trade.modules.p2p.orders.P2pOrderCreateActivity;
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;
import com.quarenia.trade.utils.DecimalUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A logged-in user opens P2P from the trade tab's buy entry, sees the stand-in merchant's
 * sell ad, opens it, picks the ad's payment channel, enters an amount and places the order, which
 * opens with the amounts the server computed; the user marks it paid, the stand-in's merchant
 * releases it, and the completed order is in the order list. An amount outside the ad's limits is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class P2pTradingTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void anOrderFromTheMerchantAdIsPaidCompletedAndListed() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        logIn(launch.main);
        // Back on the account centre, which loads the logged-in user's KYC status (passed).
        launch.main.findViewById(R.id.iv_account).performClick();
        AppLaunch.openNextStarted().finish();
        AppLaunch.settle();

        launch.main.findViewById(R.id.tab_trade).performClick();
        AppLaunch.settle();
        launch.main.findViewById(R.id.tv_buy_coin).performClick();
        Activity p2p = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(p2p) + unknown(), p2p instanceof P2pMainActivity);
        AppLaunch.settle();

        RecyclerView ads = p2p.findViewById(R.id.rv_advertise);
        assertNotNull(unknown(), ads);
        assertTrue("ads: " + ads.getAdapter().getItemCount() + unknown(), ads.getAdapter().getItemCount() > 0);
        View row = ads.getChildAt(0);
        assertEquals("StubMerchant", text(row, R.id.tv_merchant_name));
        assertEquals("1.002", text(row, R.id.tv_price));

        row.findViewById(R.id.container).performClick();
        Activity create = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(create) + unknown(), create instanceof P2pOrderCreateActivity);
        AppLaunch.settle();
        create.findViewById(R.id.layout_payment_method).findViewById(R.id.cl_content).performClick();
        AppLaunch.settle();
        RecyclerView channels = dialogView((FragmentActivity) create).findViewById(R.id.rv_data);
        assertTrue(unknown(), channels.getAdapter().getItemCount() > 0);
        channels.getChildAt(0).performClick();
        AppLaunch.settle();

        // The ad takes 20 to 2000 USD: 5 is refused, the limit line turns red and no order is placed.
        View input = create.findViewById(R.id.layout_input);
        EditText amount = input.findViewById(R.id.et_input);
        amount.setText("5");
        create.findViewById(R.id.btn_create).performClick();
        AppLaunch.settle();
        TextView limit = input.findViewById(R.id.tv_limit);
        assertEquals(create.getColor(R.color.color_error), limit.getCurrentTextColor());
        assertEquals(create.getString(R.string.p2p_order_limit, DecimalUtils.formatToKiloNumber("20"),
                DecimalUtils.formatToKiloNumber("2000"), "USD"), limit.getText().toString());
        assertFalse(create.isFinishing());

        amount.setText("100");
        create.findViewById(R.id.btn_create).performClick();
        Activity detail = AppLaunch.openNextStarted();
        assertTrue(String.valueOf(detail) + unknown(), detail instanceof P2pOrderDetailActivity);
        assertTrue(create.isFinishing());
        AppLaunch.settle();
        // 100 USD at the ad's price of 1.002 buys 99.80039920 USDT, as the server computed it, paid
        // into the merchant's account in the channel picked.
        String obtained = text(detail.getWindow().getDecorView(), R.id.tv_obtain_value);
        assertTrue(obtained + unknown(), obtained.startsWith("99.8") && obtained.endsWith("USDT"));
        assertTrue(unknown(), screenText(detail.getWindow().getDecorView()).contains("Bank transfer"));

        // The merchant took the order; the buyer pays and marks it paid, confirming in the dialog.
        TextView primary = detail.findViewById(R.id.btn_fill_end);
        assertEquals(detail.getString(R.string.already_paid), primary.getText().toString());
        primary.performClick();
        AppLaunch.settle();
        dialogView((FragmentActivity) detail).findViewById(R.id.btn_confirm).performClick();
        AppLaunch.settle();
        View status = detail.findViewById(R.id.layout_status);
        assertEquals(detail.getString(R.string.already_paid) + unknown(), detail.getString(R.string.already_paid), text(status, R.id.tv_status));

        // The merchant releases; the order page's poll (every 5 s) shows the order completed.
        for (int i = 0; i < 20 && status.findViewById(R.id.layout_complete).getVisibility() != View.VISIBLE; i++) {
            AppLaunch.settle();
        }
        assertEquals(detail.getString(R.string.p2p_info_transferred_spot_account), text(status, R.id.tv_content));
        assertEquals(detail.getString(R.string.view_assets), primary.getText().toString());

        detail.finish();
        AppLaunch.settle();
        p2p.findViewById(R.id.tab_orders).performClick();
        AppLaunch.settle();
        ((TabLayout) p2p.findViewById(R.id.tab_orders_type)).getTabAt(1).select();
        AppLaunch.settle();
        // The "all" page lists the order as finished, with the merchant, the USDT bought and the USD paid.
        String list = screenText(p2p.getWindow().getDecorView());
        assertTrue(list + unknown(), list.contains("FINISHED") && list.contains("StubMerchant")
                && list.contains("99.8003992 USDT") && list.contains("100 USD"));
    }

    private static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(screenText(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

}
