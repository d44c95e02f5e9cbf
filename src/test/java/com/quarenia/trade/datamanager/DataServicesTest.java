/*
 * Servers start once for the class, then the test opens the main screen and picks
 * ExchangeDataService's intent out of the application's started-service queue. That intent drives
 * a real create and startCommand, so the service runs as the app launched it. The test then polls
 * TradeDataCache and the socket client with bounded AppLaunch.settle loops: first until a BTCUSDT
 * state arrives, then after destroy until the socket closes. Last, it clears the states and
 * settles three more times to show that nothing refills them.
 */
package com.quarenia.trade.datamanager;

import android.app.Application;
import android.content.Intent;

import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market-data service, started as the app starts it, fills the market states the screens read
 * from the stand-in's socket; destroyed, it closes the socket and the states are no longer updated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DataServicesTest {

    /**
     * Runs once before every test in the class, not before each one.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void marketDataServiceFillsStatesWhileRunningAndStopsOnDestroy() throws Exception {
        AppLaunch.toMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // getNextStartedService removes each intent it returns, so other services' intents are
        // used up while searching; the loop stops at the first match or an empty queue.
        for (Intent i; started == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (ExchangeDataService.class.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull("the app started ExchangeDataService", started);
        // Flags 0 and start id 1, as a first start.
        ServiceController<ExchangeDataService> service =
                Robolectric.buildService(ExchangeDataService.class, started).create().startCommand(0, 1);

        TradeDataCache cache = TradeDataCache.getInstance();
        // At most 20 settle rounds; the assert below reports the whole state map if BTCUSDT is
        // still missing.
        for (int i = 0; i < 20 && cache.getState("BTCUSDT") == null; i++) {
            AppLaunch.settle();
        }
        StateData btc = cache.getState("BTCUSDT");
        assertNotNull("no BTCUSDT state from the stand-in's socket: " + cache.getStates(), btc);
        // The close string is parsed as a BigDecimal, so a non-numeric value throws rather than
        // failing the assert.
        assertTrue(btc.getClose(), new BigDecimal(btc.getClose()).signum() > 0);
        assertTrue(ExchangeWsClient.getInstance().isControllerOpen());

        service.destroy();
        // Closing may take several rounds, so up to 30 are allowed before the assert.
        for (int i = 0; i < 30 && ExchangeWsClient.getInstance().isControllerOpen(); i++) {
            AppLaunch.settle();
        }
        assertFalse("the socket is closed", ExchangeWsClient.getInstance().isControllerOpen());
        // The stand-in pushes the states every second to a subscribed socket: none arrive now.
        cache.getStates().clear();
        for (int i = 0; i < 3; i++) {
            AppLaunch.settle();
        }
        assertTrue("states arrived after destroy: " + cache.getStates().keySet(), cache.getStates().isEmpty());
    }
}
