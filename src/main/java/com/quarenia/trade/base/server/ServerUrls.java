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
    /** Base URL of the REST API (the http host with a trailing slash). */
    public static String baseUrl;

    // Pages of the web host that screens open; rebuilt by initHosts. "%s" parts are filled by
    // the callers with String.format in the order each comment names.
    public static String COUPON_URL;
    /** language, refer code */
    public static String REFERRAL_URL;
    public static String TRADE_ACTIVITY_URL;
    /** followed by the red packet id and the language query */
    public static String RED_PACKET_LINK_PREFIX;
    /** market */
    public static String MARGIN_TRADE_URL;
    public static String resetByEmailUrl;
    public static String resetByMobileUrl;
    public static String resetByTotpUrl;
    public static String copyTradingHelp;
    public static String VOUCHER_URL;
    /** market */
    public static String TRANSACTION_STATISTICS_URL;
    /** followed by the perpetual market name */
    public static String TRADE_URL_PREFIX;
    public static String TRADER_PROTOCOL_URL;
    /** news id */
    public static String QUICK_NEWS_URL;
    /** market, "spot" or "margin" */
    public static String PROFIT_AND_LOSS_URL;
    /** websocket of the P2P chat */
    public static String P2P_CHAT_WS_URL;
    public static String OVERVIEW_URL;
    public static String NEWBIE_BENEFITS;
    /** followed by the mining activity id */
    public static String MINING_ACTIVITY_URL;
    /** perpetual market */
    public static String MARKET_INFO_URL_FORMAT;
    /** market path */
    public static String MARKET_DETAIL_URL;
    /** language */
    public static String INVEST_INTRODUCTION;
    /** type, SEO keyword, id */
    public static String INSIGHT_URL;
    /** language */
    public static String HELP_CENTER_URL_FORMAT;
    /** perpetual market */
    public static String CONTRACT_INFO_URL_FORMAT;
    /** fiat currency, coin, amount, partner */
    public static String BUY_CRYPTO_URL;
    /** id, SEO keyword, category id */
    public static String BLOG_URL;
    /** id, coin */
    public static String ARTICLE_URL_WITH_COIN;
    /** id, type */
    public static String ARTICLE_URL_NO_COIN;

    static {
        buildPageUrls();
    }

    public static void initHosts() {
        httpHost = KvStore.getString2("http_host", DEFAULT_HTTP_HOST);
        websocketHost = KvStore.getString2("websocket_host", DEFAULT_WEBSOCKET_HOST);
        perpetualWebsocketHost = KvStore.getString2("perpetual_websocket_host", DEFAULT_PERPETUAL_WEBSOCKET_HOST);
        // The test web host is stored only in the test environment; elsewhere the pages live on
        // the http host.
        String testWebHost = KvStore.getString2("test_web_host", "");
        webHost = TextUtils.isEmpty(testWebHost) ? httpHost : testWebHost;
        buildPageUrls();
    }

    private static void buildPageUrls() {
        baseUrl = httpHost + "/";
        COUPON_URL = webHost + "/coupon";
        REFERRAL_URL = webHost + "/%s/referral?refer_code=%s";
        TRADE_ACTIVITY_URL = webHost + "/activity/trade";
        RED_PACKET_LINK_PREFIX = webHost + "/red-packet/";
        MARGIN_TRADE_URL = webHost + "/margin/%s";
        resetByEmailUrl = webHost + "/reset-security/email";
        resetByMobileUrl = webHost + "/reset-security/mobile";
        resetByTotpUrl = webHost + "/reset-security/totp";
        copyTradingHelp = webHost + "/help/copy-trading";
        VOUCHER_URL = webHost + "/perpetual/voucher";
        TRANSACTION_STATISTICS_URL = webHost + "/exchange/statistics/%s";
        TRADE_URL_PREFIX = webHost + "/perpetual/";
        TRADER_PROTOCOL_URL = webHost + "/copy-trading/trader-agreement";
        QUICK_NEWS_URL = webHost + "/news/flash/%s";
        PROFIT_AND_LOSS_URL = webHost + "/exchange/pnl?market=%s&type=%s";
        P2P_CHAT_WS_URL = websocketHost + "/p2p/chat";
        OVERVIEW_URL = webHost + "/perpetual/overview";
        NEWBIE_BENEFITS = webHost + "/activity/newbie";
        MINING_ACTIVITY_URL = webHost + "/mining/activity/";
        MARKET_INFO_URL_FORMAT = webHost + "/perpetual/market-info/%s";
        MARKET_DETAIL_URL = webHost + "/markets/%s";
        INVEST_INTRODUCTION = webHost + "/%s/invest/introduction";
        INSIGHT_URL = webHost + "/insight/%s/%s-%s";
        HELP_CENTER_URL_FORMAT = webHost + "/%s/help";
        CONTRACT_INFO_URL_FORMAT = webHost + "/perpetual/contract-info/%s";
        BUY_CRYPTO_URL = webHost + "/buy-crypto?fiat=%s&coin=%s&amount=%s&partner=%s";
        BLOG_URL = webHost + "/blog/%s/%s?category=%s";
        ARTICLE_URL_WITH_COIN = webHost + "/article/%s?coin=%s";
        ARTICLE_URL_NO_COIN = webHost + "/article/%s?type=%s";
    }
}
