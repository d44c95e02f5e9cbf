package com.quarenia.trade.jobs;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.modules.appwidget.HotAppWidgetReceiver;
import com.quarenia.trade.start.AppLaunch;
import com.quarenia.trade.start.StartApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.quarenia.trade.start.AppLaunch.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher finds the hot-market widget in the manifest (an APPWIDGET_UPDATE receiver
 * with its provider info) and places one; on the update that follows, the widget shows the
 * stand-in server's top markets and their prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MarketWidgetTest {

    @BeforeClass
    public static void servers() throws Exception {
        StartApp.startServers();
    }

    @Test
    public void placedHotMarketWidgetShowsServerPrices() throws Exception {
        AppLaunch.toMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // The market data service that the app started on coming to the foreground loads the
        // market config, which names each widget row's coin.
        AppLaunch.runStartedService(ExchangeDataService.class);
        // What a launcher does: list the app's widget providers from the manifest.
        ComponentName hot = new ComponentName(app, HotAppWidgetReceiver.class);
        ActivityInfo receiver = null;
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        for (ResolveInfo info : providers) {
            if (info.activityInfo.name.equals(hot.getClassName())) {
                receiver = info.activityInfo;
            }
        }
        assertEquals(4, providers.size());
        assertNotNull(receiver);
        assertNotNull(receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = hot;
        widgets.addInstalledProvider(info);
        widgets.bindAppWidgetId(7, hot);
        // Robolectric hands an explicit APPWIDGET_UPDATE to every receiver with that action (all
        // four would draw into widget 7); on the locale-change broadcast, which the receivers also
        // take, each Glance receiver updates only the widgets placed for it.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 30 && !shown.contains("ETH"); i++) {
            AppLaunch.settle();
            View view = widgets.getViewFor(7);
            shown = view == null ? new ArrayList<>() : texts(view);
        }
        // The stand-in's three top markets by volume, each with its price (the stand-in's ETH
        // starts at 2300 USDT and moves a little with every tick). BTC and ETH are among them; their
        // order and the third market follow the ticks' random volumes.
        assertTrue(shown.toString(), shown.indexOf("BTC") > 0 && shown.contains("ETH"));
        assertEquals(shown.toString(), 3, Collections.frequency(shown, "/USDT"));
        assertEquals(shown.toString(), "/USDT", shown.get(shown.indexOf("ETH") + 1));
        double eth = Double.parseDouble(shown.get(shown.indexOf("ETH") + 2).replace(",", ""));
        assertTrue(shown.toString(), eth > 2000 && eth < 2600);
    }

}
