package com.valnetia.mobilewidget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.api.ValnetiaEnvironment;
import com.valnetia.mobilewidget.api.ValnetiaThemes;
import com.valnetia.mobilewidget.model.request.QuoteData;
import com.valnetia.mobilewidget.model.request.QuoteDirection;
import com.valnetia.mobilewidget.model.response.Quote;
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod;
import com.valnetia.mobilewidget.widget.ValnetiaWidgetImpl;
import com.valnetia.stubs.LocalRoutingInterceptor;
import com.valnetia.stubs.ValnetiaStandInServer;

import kotlin.Unit;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The widget's API client (MobileApi) against the widget's stand-in server, started as StartApp
 * starts it: a quote comes back computed from the amount, and an order is created for the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetApiStandInTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new ValnetiaStandInServer());
        server.start();
        System.setProperty(LocalRoutingInterceptor.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        System.clearProperty(LocalRoutingInterceptor.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Test
    public void quoteIsComputedFromTheAmountAndAnOrderIsCreated() {
        // The widget registers itself as the one WidgetAccess hands out; its client routes to the
        // stand-in.
        new ValnetiaWidgetImpl(RuntimeEnvironment.getApplication(), ValnetiaEnvironment.SANDBOX,
                ValnetiaThemes.SYSTEM, false, () -> Unit.INSTANCE);

        Quote quote = MobileApi.INSTANCE.fetchQuote("req-1",
                new QuoteData("USD", "100", "BTC", QuoteDirection.FROM, false, null, null, null, null), null);

        // 100 USD: service fee 1.5 % = 1.50, plus network fee 1.00 = 2.50; (100 - 2.50) * 0.0000155
        // = 0.00151125 BTC.
        QuotePaymentMethod card = quote.getPaymentMethods().get(0);
        assertEquals("1.5", card.getFees().getServiceFee().getAmount());
        assertEquals("2.5", card.getFees().getTotalFee().getAmount());
        assertEquals("0.00151125", card.getAmountTo().getAmount());
        assertEquals(QuoteDirection.FROM, quote.getDirection());

        // The order made for the request is the stand-in's first; its id is what the widget keeps.
        String invoice = MobileApi.INSTANCE.createInvoice("jwt", "req-1", card.getPaymentMethod(), false);
        assertEquals("INV-1", invoice);
    }
}
