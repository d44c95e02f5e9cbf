package com.quarenia.trade.start;

import android.widget.Checkable;

import androidx.fragment.app.Fragment;

import com.quarenia.stubs.server.QuareNiaStubServer;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.GlobalMaintenanceActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.TimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the manifest's launcher activity the app goes through the splash screen to the main
 * screen, which shows its tab bar and the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void launcherLeadsThroughSplashToMainScreenWithHomeTab() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        assertEquals(Arrays.asList("LaunchRouteActivity", "SplashActivity", "MainActivity"), launch.opened);
        assertNotNull(launch.main.findViewById(R.id.main_tab_layout));
        assertTrue("the home tab is lit", ((Checkable) launch.main.findViewById(R.id.tab_home)).isChecked());
        Fragment home = launch.main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        assertTrue(home.isAdded());
    }

    @Test
    public void wholeServiceMaintenanceShowsItsEndAndClosesAfterIt() throws Exception {
        AppLaunch launch = AppLaunch.toMainScreen();
        long end = System.currentTimeMillis() / 1000 + 10;
        QuareNiaStubServer.get().maintainAll(end);
        // The markets tab's calls are answered with the maintenance, which opens the maintenance page.
        launch.main.findViewById(R.id.tab_quotation).performClick();
        GlobalMaintenanceActivity page = AppLaunch.openStarted(GlobalMaintenanceActivity.class);
        assertEquals(TimeUtils.formatWithUtcOffset(end, "yyyy-MM-dd HH:mm"), AppLaunch.text(page, R.id.tv_recovery_time));
        // After the end the rates are fetched again, which closes the page.
        Thread.sleep(Math.max(0, end * 1000 - System.currentTimeMillis() + 1000));
        AppLaunch.runStartedService(ExchangeDataService.class);
        // The service sends its first calls all at once, the rates last: their answer can come after one settle.
        for (int i = 0; i < 10 && !page.isFinishing(); i++) {
            AppLaunch.settle();
        }
        assertTrue(page.isFinishing());
    }
}
