package com.quarenia.trade.start;

import androidx.fragment.app.Fragment;

import com.quarenia.trade.play.R;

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
 * Job 1: from the manifest's launcher activity the app goes through the splash screen to the main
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
        Fragment home = launch.main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        assertTrue(home.isAdded());
    }
}
