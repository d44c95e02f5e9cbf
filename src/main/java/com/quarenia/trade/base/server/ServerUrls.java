package com.quarenia.trade.base.server;

import android.text.TextUtils;

import com.quarenia.trade.utils.KvStore;

/**
 * The hosts the app talks to. initHosts reads them from the keys the developer settings and the
 * server's host config write ("http_host", "websocket_host", "perpetual_websocket_host",
 * "test_web_host"); a key not set leaves the release host. Hosts carry no trailing slash.
 */
public class ServerUrls {

    private static final String DEFAULT_HTTP_HOST = "https://www.exchange.example";
    private static final String DEFAULT_WEBSOCKET_HOST = "wss://socket.exchange.example";
    private static final String DEFAULT_PERPETUAL_WEBSOCKET_HOST = "wss://perpetual.exchange.example";
    private static final String DEFAULT_DEMO_TRADING_WEBSOCKET_HOST = "wss://demo.exchange.example";

    /** Host of the REST API; the API's paths start with "/res/". */
    public static String httpHost = DEFAULT_HTTP_HOST;
    /** Host of the web pages opened in the app (register, help, activities...). */
    public static String webHost = DEFAULT_HTTP_HOST;
    public static String websocketHost = DEFAULT_WEBSOCKET_HOST;
    public static String perpetualWebsocketHost = DEFAULT_PERPETUAL_WEBSOCKET_HOST;
    public static String demoTradingWebsocketHost = DEFAULT_DEMO_TRADING_WEBSOCKET_HOST;

    public static void initHosts() {
        httpHost = KvStore.getString2("http_host", DEFAULT_HTTP_HOST);
        websocketHost = KvStore.getString2("websocket_host", DEFAULT_WEBSOCKET_HOST);
        perpetualWebsocketHost = KvStore.getString2("perpetual_websocket_host", DEFAULT_PERPETUAL_WEBSOCKET_HOST);
        // The test web host is stored only in the test environment; elsewhere the pages live on
        // the http host.
        String testWebHost = KvStore.getString2("test_web_host", "");
        webHost = TextUtils.isEmpty(testWebHost) ? httpHost : testWebHost;
    }
}
