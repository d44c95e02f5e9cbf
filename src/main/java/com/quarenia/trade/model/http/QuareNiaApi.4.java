package com.quarenia.trade.model.http;

import com.quarenia.trade.base.model.ItemsWrapper;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.base.model.WaterfallPage;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.FeeDiscountBean;
import com.quarenia.trade.model.account.kyc.KycAdvancedCategory;
import com.quarenia.trade.model.account.kyc.KycOpportunity;
import com.quarenia.trade.model.account.kyc.KycProStatus;
import com.quarenia.trade.model.account.kyc.KycStatus;
import com.quarenia.trade.model.account.kyc.KycSupportedCountry;
import com.quarenia.trade.model.activity.ActivityRankingBean;
import com.quarenia.trade.model.activity.DepositBonusListData;
import com.quarenia.trade.model.assets.DepositMaintainInfo;
import com.quarenia.trade.model.assets.DepositMaintainSubscription;
import com.quarenia.trade.model.assets.DepositRecord;
import com.quarenia.trade.model.assets.deposit.DepositPushNotification;
import com.quarenia.trade.model.assets.invest.InvestAccountData;
import com.quarenia.trade.model.assets.invest.InvestInterestPreview;
import com.quarenia.trade.model.assets.invest.InvestRecord;
import com.quarenia.trade.model.assets.invest.InvestRecordPager;
import com.quarenia.trade.model.assets.invest.InvestSummaryData;
import com.quarenia.trade.model.assets.invest.InvestTransferData;
import com.quarenia.trade.model.assets.margin.IndexPriceConfigBean;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.common.HomeAnimation;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.model.content.Insight;
import com.quarenia.trade.model.demotrading.DemoTradingUserProfile;
import com.quarenia.trade.model.discovery.LaunchPoolProject;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPrice;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyRecords;
import com.quarenia.trade.model.floatingwindow.FloatingWindowData;
import com.quarenia.trade.model.im.ImConversationItem;
import com.quarenia.trade.model.im.ImUserInfoResponse;
import com.quarenia.trade.model.insurancefund.InsuranceFundChart;
import com.quarenia.trade.model.insurancefund.InsuranceFundResponse;
import com.quarenia.trade.model.invest.InvestSummary;
import com.quarenia.trade.model.invest.dual.DualInvestAsset;
import com.quarenia.trade.model.invest.dual.DualInvestBase;
import com.quarenia.trade.model.invest.dual.DualInvestHistoryRecord;
import com.quarenia.trade.model.invest.dual.DualInvestOrder;
import com.quarenia.trade.model.invest.dual.DualInvestProduct;
import com.quarenia.trade.model.invest.dual.DualInvestProductDetail;
import com.quarenia.trade.model.invest.dual.DualInvestQuote;
import com.quarenia.trade.model.invest.dual.DualInvestQuoteBody;
import com.quarenia.trade.model.invest.dual.DualInvestSupport;
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts;
import com.quarenia.trade.model.invest.fixed.FixedInvestProfitSummary;
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord;
import com.quarenia.trade.model.invest.fixed.FixedInvestRemainingSubscriptionAmount;
import com.quarenia.trade.model.keyaccount.KaDetailInfo;
import com.quarenia.trade.model.keyaccount.KaGreetingResponse;
import com.quarenia.trade.model.keyaccount.KaImGroupInfo;
import com.quarenia.trade.model.keyaccount.KaImGroupTopResponse;
import com.quarenia.trade.model.keyaccount.KaImMessageResponse;
import com.quarenia.trade.model.keyaccount.KaUserInfo;
import com.quarenia.trade.model.marketinfo.HomePageMarket;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityPoolBean;
import com.quarenia.trade.model.onchain.OnChainTradedToken;
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse;
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualPositionFlatAllInfo;
import com.quarenia.trade.model.perpetual.PerpetualSettleRecord;
import com.quarenia.trade.model.perpetual.position.PositionSummary;
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderDetail;
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderListResponse;
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventData;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.google.gson.JsonArray;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <pre>
 *     QuareNia HTTP API interface.
 * </pre>
 *
 */
public interface QuareNiaApi {

    // Demo trading

    @GET("/res/demo_trading/user/profile")
    n<HttpResult<DemoTradingUserProfile>> fetchDemoTradingUserProfile();

    /**
     * This and the next method call the same config URL with the same result type, so any change
     * to the path or parsing must be made in both.
     */
    @GET("/res/demo_trading/position/limit/config")
    n<HttpResult<Map<String, List<List<String>>>>> fetchDemoTradingPositionLevel();

    @GET("/res/demo_trading/position/limit/config")
    n<HttpResult<Map<String, List<List<String>>>>> fetchDemoTradingPerpetualPositionLevel();

    /**
     * A null positionId leaves position_id out of the query and is not rejected.
     */
    @GET("/res/demo_trading/position/summary")
    n<HttpResult<PositionSummary>> fetchDemoTradingPositionSummary(@Query("position_id") String positionId);

    @GET("/res/demo_trading/position/auction-pending")
    n<HttpResult<PerpetualPositionFlatAllInfo>> fetchDemoTradingPerpetualPositionFlatAllInfo(
            @Query("market") String market, @Query("position_side") String positionSide);

    @GET("/res/demo_trading/order/stop-order-summary/{order_id}")
    n<HttpResult<StopOrderSummaryData>> fetchDemoTradingPlanStopOrderSummary(@Path("order_id") String orderId);

    @GET("/res/demo_trading/order/finished")
    n<HttpResult<Page2<PerpetualOrderPlanDetailItem>>> fetchDemoTradingPerpetualPlanOrderDetail(
            @Query("stop_order_id") String stopOrderId, @Query("market") String market,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Same path, parameters and result type as the next method. Edits to one must be copied to the
     * other, or the two callers will drift apart.
     */
    @GET("/res/demo_trading/market/user/deals")
    n<HttpResult<Page2<PerpetualOrderDealItem>>> fetchDemoTradingTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime,
            @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * This matches the method above. Filtering between the two depends only on the marketType
     * value the caller passes.
     */
    @GET("/res/demo_trading/market/user/deals")
    n<HttpResult<Page2<PerpetualOrderDealItem>>> fetchDemoTradingPerpetualTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime,
            @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * Page2 paging here uses primitive ints, so page and limit are always present.
     */
    @GET("/res/demo_trading/position/settle/detail")
    n<HttpResult<Page2<PerpetualSettleRecord>>> fetchDemoTradingPerpetualSettleRecordList(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    // Deposit bonus

    @GET("/res/activity/deposit-bonus")
    n<HttpResult<DepositBonusListData>> fetchDepositBonusList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as fetchDepositBonusList, but page and limit are swapped for ids. Which form the
     * server uses depends only on which parameters are present.
     */
    @GET("/res/activity/deposit-bonus")
    n<HttpResult<DepositBonusListData>> fetchDepositBonusListByIds(@Query("ids") String ids);

    @GET("/res/activity/deposit/rank/{id}")
    n<HttpResult<ActivityRankingBean>> fetchDepositRankingInfo(@Path("id") String id);

    // Deposit

    @GET("/res/wallet/deposits")
    n<HttpResult<Page<DepositRecord>>> fetchDepositRecordList(@Query("asset") String asset, @Query("type") String type,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("page") int page, @Query("limit") int limit);

    /**
     * The deposit id is part of the path, not a query parameter.
     */
    @GET("/res/wallet/deposit/{id}")
    n<HttpResult<DepositRecord>> fetchDepositRecord(@Path("id") long id);

    /**
     * asset and chain both go into the query. A null chain is left out.
     */
    @GET("/res/maintain/deposit")
    n<HttpResult<DepositMaintainInfo>> fetchDepositMaintainInfo(@Query("asset") String asset,
            @Query("chain") String chain);

    @GET("/res/maintain/deposit/subscription")
    n<HttpResult<DepositMaintainSubscription>> fetchDepositMaintainSubscription(@Query("asset") String asset,
            @Query("chain") String chain);

    @GET("/res/maintain/deposit/popup-windows")
    n<HttpResult<List<DepositPushNotification>>> fetchDepositPushNotificationList(@Query("asset") String asset,
            @Query("chain") String chain);

    /**
     * The same trending endpoint serves more than one list. type chooses which one is returned.
     */
    @GET("/res/quotes/deposit/withdrawal/trending")
    n<HttpResult<List<String>>> fetchDepositWithdrawPopularCoin(@Query("type") String type);

    // Direct fiat

    @GET("/res/direct-fiat/orders/{order_id}")
    n<HttpResult<DirectFiatOrderDetail>> fetchDirectFiatOrderDetail(@Path("order_id") String orderId);

    /**
     * Retrofit writes a List query as one repeated "statuses" parameter per element. An empty list
     * adds none. page and limit are boxed, so null leaves them out and lets the server choose.
     */
    @GET("/res/direct-fiat/order-list")
    n<HttpResult<DirectFiatOrderListResponse>> fetchDirectFiatOrderList(
            @Query("order_type") String orderType, @Query("statuses") List<String> statuses,
            @Query("asset") String asset, @Query("fiat") String fiat,
            @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * The partner name goes into the URL path, so a null value fails before sending. A null
     * order_id or type is simply left out.
     */
    @GET("/res/direct-fiat/{partner}/widget-event")
    n<HttpResult<DirectFiatWidgetEventData>> fetchDirectFiatWidgetEvent(@Path("partner") String partner,
            @Query("order_id") String partnerOrderId, @Query("type") String type);

    // Dual invest

    @GET("/res/dual_investment/history")
    n<HttpResult<Page<DualInvestHistoryRecord>>> fetchDualInvestHistory(@Query("asset") String asset,
            @Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    /**
     * A primitive long in the path is always filled in. The same is true of fetchDepositRecord.
     */
    @GET("/res/dual_investment/order/{order_id}")
    n<HttpResult<DualInvestOrder>> fetchDualInvestOrder(@Path("order_id") long orderId);

    @GET("/res/dual_investment/order")
    n<HttpResult<Page<DualInvestOrder>>> fetchDualInvestOrders(@Query("page") int page, @Query("limit") int limit);

    @GET("/res/dual_investment/balance")
    n<HttpResult<DualInvestAsset>> fetchDualInvestAsset();

    @GET("/res/dual_investment/base")
    n<HttpResult<List<DualInvestBase>>> fetchDualInvestBaseList();

    @GET("/res/dual_investment/support")
    n<HttpResult<DualInvestSupport>> fetchDualInvestSupport();

    @GET("/res/dual_investment/product")
    n<HttpResult<List<DualInvestProduct>>> fetchDualInvestProducts(@Query("base") String base,
            @Query("quote") String quote, @Query("di_type") String diType);

    @GET("/res/dual_investment/product/{product_id}")
    n<HttpResult<DualInvestProductDetail>> fetchDualInvestProductDetail(@Path("product_id") Long productId);

    /**
     * This is a POST even though it is named fetch. The quote request is sent as a serialized
     * body, not as query parameters.
     */
    @POST("/res/dual_investment/quote")
    n<HttpResult<DualInvestQuote>> fetchDualInvestQuote(@Body DualInvestQuoteBody body);

    // Exchange

    @GET("/res/market/kline")
    n<HttpResult<JsonArray>> fetchExchangeKLineData(@Query("market") String market,
            @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("interval") int interval);

    @GET("/res/market/change-rate")
    n<HttpResult<Map<String, String>>> fetchExchangeMarketMonthlyChange();

    // Exchange orders

    @GET("/res/order/finished")
    n<HttpResult<ExchangeOrderData>> fetchHistoryNormalOrderList(
            @Query("start_time") String startTime, @Query("end_time") String endTime,
            @Query("market") String market, @Query("type") String type,
            @Query("account_id") int accountId, @Query("page") int page, @Query("limit") int limit);

    /**
     * start_time and end_time are Strings here, so null leaves them out of the query. account_id
     * is a primitive int and is always sent.
     */
    @GET("/res/order/stop/finished")
    n<HttpResult<ExchangeOrderData>> fetchHistoryPlanOrderList(
            @Query("start_time") String startTime, @Query("end_time") String endTime,
            @Query("market") String market, @Query("type") String type,
            @Query("account_id") int accountId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/onchain/order/finished/traded-tokens")
    n<HttpResult<List<OnChainTradedToken>>> fetchHistoryMarketTradedTokens();

    @GET("/res/onchain/order/stop/finished/traded-tokens")
    n<HttpResult<List<OnChainTradedToken>>> fetchHistoryPlanMarketTradedTokens();

    // Fee discount information

    @GET("/res/account/fee")
    n<HttpResult<FeeDiscountBean>> fetchFeeDiscount();

    // Fiat Currency

    @GET("/res/fiat/partners")
    n<HttpResult<FiatCurrencyPartners>> fetchFiatCurrencyPartners(@Query("type") String type);

    /**
     * The prices come back as a map keyed by strings from the server. A null asset, fiat or type
     * is left out of the query.
     */
    @GET("/res/fiat/prices")
    n<HttpResult<Map<String, FiatCurrencyPrice>>> fetchFiatCurrencyPriceMap(@Query("asset") String asset,
            @Query("fiat") String fiat, @Query("type") String type);

    @GET("/res/fiat/order-list")
    n<HttpResult<FiatCurrencyRecords>> fetchFiatCurrencyRecords(@Query("order_type") String orderType,
            @Query("status") String status, @Query("asset") String asset, @Query("page") int page);

    /**
     * The result is declared as a HashMap, not a Map. Changing it would affect every caller that
     * relies on the concrete type.
     */
    @GET("/res/market/fiat/prices")
    n<HttpResult<HashMap<String, String>>> fetchFiatExchangeRate();

    // Fixed invest

    @GET("/res/fixed-invest/assets")
    n<HttpResult<List<String>>> fetchFixedInvestAssets();

    @GET("/res/fixed-invest/records")
    n<HttpResult<Page<FixedInvestRecord>>> fetchFixedInvestRecords(
            @Query("asset") String asset, @Query("status") String status, @Query("page") int page,
            @Query("limit") int limit);

    /**
     * page and limit are boxed, so null leaves them out. The primitive int paging used elsewhere
     * is always sent, even when it is 0.
     */
    @GET("/res/fixed-invest/products")
    n<HttpResult<Page<FixedInvestProducts>>> fetchFixedInvestProducts(@Query("page") Integer page,
            @Query("limit") Integer limit, @Query("asset") String asset);

    @GET("/res/fixed-invest/profit-summary")
    n<HttpResult<FixedInvestProfitSummary>> fetchFixedInvestProfitSummary();

    /**
     * The result is a GET on the subscribe path. productId is a primitive long and is always sent.
     */
    @GET("/res/fixed-invest/subscribe")
    n<HttpResult<FixedInvestRemainingSubscriptionAmount>> fetchFixedInvestRemainingSubscriptionAmount(
            @Query("product_id") long productId);

    // Floating window

    @GET("/res/market/float-windows")
    n<HttpResult<FloatingWindowData>> fetchFloatingWindowData();

    // Funding data

    @GET("/res/contract/market/funding")
    n<HttpResult<PerpetualFundingDataResponse>> fetchFundingData();

    // Grid spot

    @GET("/res/strategy/grid/spot/markets")
    n<HttpResult<List<String>>> fetchGridSpotMarketList();

    // Home page

    @GET("/res/app/setting/start-page")
    n<HttpResult<LaunchAdvertisement>> fetchLaunchAdvertisement();

    @GET("/res/app/homepage/market")
    n<HttpResult<HomePageMarket>> fetchHomePageMarket();

    /**
     * This list is offset-based and returns a Page3, unlike the page-numbered Page and Page2
     * results used elsewhere. Callers move offset forward by the number of items already loaded.
     */
    @GET("/res/quotes/rank/assets")
    n<HttpResult<Page3<CoinQuotationInfo>>> fetchHomeCoinQuotationInfoList(
            @Query("sort_type") String sortType, @Query("offset") int offset,
            @Query("limit") int limit, @Query("tag_id") String tag_id, @Query("query_type") String queryType);

    @GET("/res/operation/dynamic-falling")
    n<HttpResult<HomeAnimation>> fetchHomeAnimation();

    // Insurance fund

    @GET("/res/margin/fund/history")
    n<HttpResult<InsuranceFundResponse>> fetchInsuranceFundList(@Query("coin_type") String coinType,
            @Query("page") int page, @Query("limit") int limit);

    @GET("/res/margin/fund/chart")
    n<HttpResult<InsuranceFundChart>> fetchInsuranceFundChart(@Query("coin_type") String coinType);

    // Insight

    @GET("/res/insight/{article_type}")
    n<HttpResult<WaterfallPage<Insight>>> fetchInsightList(@Path("article_type") String articleType,
            @Query("last_id") String lastId);

    /**
     * Same path as fetchInsightList, plus report_type. lastId is a cursor: pass null for the first
     * page, and Retrofit then leaves last_id out of the URL.
     */
    @GET("/res/insight/{article_type}")
    n<HttpResult<WaterfallPage<Insight>>> fetchInsightReportList(@Path("article_type") String articleType,
            @Query("last_id") String lastId, @Query("report_type") String reportType);

    // Invest

    @GET("/res/invest/accounts")
    n<HttpResult<List<InvestAccountData>>> fetchInvestAccountList();

    /**
     * Each inner list is returned as raw strings. Any conversion to numbers or times is left to
     * the caller.
     */
    @GET("/res/invest/day_rate/history")
    n<HttpResult<List<List<String>>>> fetchInvestDayRateHistory(
            @Query("asset") String asset, @Query("time_type") String timeType);

    @GET("/res/invest/interest/preview")
    n<HttpResult<InvestInterestPreview>> fetchInvestInterestPreview(@Query("asset") String asset,
            @Query("exist_amount") String existAmount, @Query("add_amount") String addAmount);

    /**
     * This summary comes from a different path than the two "summary/new" methods below, and its
     * result type is unrelated to theirs.
     */
    @GET("/res/app/invest/summary")
    n<HttpResult<InvestSummaryData>> fetchInvestSummary();

    /**
     * Retrofit leaves out a null query value, so passing a null asset sends the same request as
     * fetchInvestSummaryList.
     */
    @GET("/res/invest/summary/new")
    n<HttpResult<List<InvestSummary>>> fetchInvestSummary(@Query("asset") String asset);

    @GET("/res/invest/summary/new")
    n<HttpResult<List<InvestSummary>>> fetchInvestSummaryList();

    @GET("/res/invest/transfer")
    n<HttpResult<InvestTransferData>> fetchInvestTransferData(@Query("coin_type") String coinType);

    /**
     * This endpoint is cursor-paged. nextKey is null for the first request and after that comes
     * from the previous result. A null limit is left out of the URL.
     */
    @GET("/res/invest/history")
    n<HttpResult<InvestRecordPager<InvestRecord>>> fetchInvestmentHistory(
            @Query("next_key") String nextKey,
            @Query("asset") String asset,
            @Query("type") String type,
            @Query("bus_type") String busType,
            @Query("limit") Integer limit
    );

    // Key account

    @GET("/res/ka/domain-whitelist")
    n<HttpResult<List<String>>> fetchKaDomainWhitelist();

    @GET("/res/ka/manager/key-accounts/{user_id}")
    n<HttpResult<KaDetailInfo>> fetchKaDetail(@Path("user_id") String userId);

    @GET("/res/ka/manager/greeting-setting")
    n<HttpResult<KaGreetingResponse>> fetchKaGreeting();

    @GET("/res/ka/im-group-top")
    n<HttpResult<KaImGroupTopResponse>> fetchKaImGroupTop(@Query("im_group_id") String imGroupId);

    /**
     * The parameter names are passed through as written. params is sent as one string value, so
     * any structure inside it must be encoded by the caller.
     */
    @GET("/res/ka/im-message")
    n<HttpResult<KaImMessageResponse>> fetchKaImMessage(@Query("message_enum") String message_enum,
                                                        @Query("params") String params);

    // KYC

    @GET("/res/kyc/status")
    n<HttpResult<KycStatus>> fetchKycStatus();

    @GET("/res/user/kyc-pro/category")
    n<HttpResult<KycAdvancedCategory>> fetchKycAdvancedCategory();

    @GET("/res/kyc/opportunity")
    n<HttpResult<KycOpportunity>> fetchKycOpportunity();

    @GET("/res/user/kyc-pro")
    n<HttpResult<KycProStatus>> fetchKycProStatus();

    @GET("/res/kyc/supported")
    n<HttpResult<List<KycSupportedCountry>>> fetchKycSupportedCountries();

    // Launch pool

    @GET("/res/launchpool/projects")
    n<HttpResult<Page<LaunchPoolProject>>> fetchLaunchPoolProjects(@Query("scope") String scope,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as fetchLaunchPoolProjects, with ids in place of page and limit. scope is still
     * sent with every request.
     */
    @GET("/res/launchpool/projects")
    n<HttpResult<Page<LaunchPoolProject>>> fetchLaunchPoolProjectsByIds(
            @Query("scope") String scope, @Query("ids") String ids);

    // Liquidity pool

    @GET("/res/amm/liquidity/pool")
    n<HttpResult<MarketMakingLiquidityPoolBean>> fetchLiquidityPoolInfo(@Query("market") String market);

    /**
     * This reads the pool price for one market. A null market leaves the parameter out.
     */
    @GET("/res/amm/liquidity/pool/price")
    n<HttpResult<MarketMakingLiquidityBean>> fetchLiquidityPoolPrice(@Query("market") String market);

    // Quotation

    @GET("/res/quotes/asset/trending")
    n<HttpResult<List<HotSearchCoinItem>>> fetchHotSearchCoin();

    @GET("/res/quotes/market/trending")
    n<HttpResult<List<String>>> fetchHotSearchMarket(@Query("trade_type") String tradeType);

    // User (verification code)

    @GET("/res/auth/email/code")
    n<HttpResult<Void>> fetchEmailCaptcha(@Query("email") String email,
                                          @Query("code_type") String codeType,
                                          @Query("device_id") String deviceId,
                                          @Header("geetest") String geetest);

    // User (IM)

    @GET("/res/user/im-user-info")
    n<HttpResult<ImUserInfoResponse>> fetchImUserInfo(@Header("Authorization") String token,
                                                      @Header("X-APP-TYPE") String appType);

    /**
     * A null app type leaves the X-APP-TYPE header out, and Retrofit does not reject the call.
     */
    @GET("/res/im/list_conversation")
    n<HttpResult<ItemsWrapper<ImConversationItem>>> fetchImConversationList(@Header("X-APP-TYPE") String appType);

    /**
     * The group id goes out as im_group_id. The Java name id is not part of the request.
     */
    @GET("/res/ka/im-group-info")
    n<HttpResult<KaImGroupInfo>> fetchKeyAccountImGroupInfo(@Query("im_group_id") String id,
                                                            @Query("role_type") String roleType);

    @GET("/res/ka/user-info")
    n<HttpResult<KaUserInfo>> fetchKeyAccountUserInfo();

    // Index price

    @GET("/res/market/index/list")
    n<HttpResult<List<String>>> fetchIndexMarketList();

    /**
     * market_type chooses which index config is returned. A null value is left out.
     */
    @GET("/res/margin/index")
    n<HttpResult<IndexPriceConfigBean>> fetchIndexPriceConfig(@Query("market_type") String marketType);

}
