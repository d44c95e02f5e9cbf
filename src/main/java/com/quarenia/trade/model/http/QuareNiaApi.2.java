package com.quarenia.trade.model.http;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.WaterfallPage;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.AppSetting;
import com.quarenia.trade.model.academy.AcademyArticleItem;
import com.quarenia.trade.model.academy.AcademyHomepage;
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem;
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem;
import com.quarenia.trade.model.account.relations.BlockReasonList;
import com.quarenia.trade.model.account.safety.EditMobileBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccount;
import com.quarenia.trade.model.activity.ActivityTabAvailableIds;
import com.quarenia.trade.model.activity.AppActivateBean;
import com.quarenia.trade.model.activity.AppActivateIntroduction;
import com.quarenia.trade.model.activity.AppActivatePublicity;
import com.quarenia.trade.model.aianalysis.AiAnalysisData;
import com.quarenia.trade.model.aianalysis.AiAnalysisSummary;
import com.quarenia.trade.model.aianalysis.AiReferenceResponse;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.AssetFeeRateInfo;
import com.quarenia.trade.model.assets.BusinessTypeConfig;
import com.quarenia.trade.model.assets.WithdrawAddressEditBody;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPriceBean;
import com.quarenia.trade.model.assets.staking.StakingCreateStatus;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordEditBody;
import com.quarenia.trade.model.cbox.CBoxCodeAvailableBean;
import com.quarenia.trade.model.cbox.CBoxCodeStatusBean;
import com.quarenia.trade.model.cbox.CBoxConfBean;
import com.quarenia.trade.model.cbox.CBoxDetailBean;
import com.quarenia.trade.model.cbox.CBoxRateBean;
import com.quarenia.trade.model.coin.asset.BiddingCountDownAssetBean;
import com.quarenia.trade.model.content.BlogCategoryList;
import com.quarenia.trade.model.content.BlogPager;
import com.quarenia.trade.model.content.NewsItem;
import com.quarenia.trade.model.content.NewsLatestCount;
import com.quarenia.trade.model.content.NewsSearchPager;
import com.quarenia.trade.model.demotrading.DemoTradingFlatAllPositionBody;
import com.quarenia.trade.model.demotrading.DemoTradingReceiveAssetBody;
import com.quarenia.trade.model.discovery.Airdrop;
import com.quarenia.trade.model.keyaccount.EditKaGreetingBody;
import com.quarenia.trade.model.keyaccount.EditKaNicknameRemarkBody;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.model.marketmaking.AMMMarketInfoBean;
import com.quarenia.trade.model.marketmaking.AmmAggregateStatsBean;
import com.quarenia.trade.model.marketmaking.AmmIncomeSummary;
import com.quarenia.trade.model.notification.AdminNotification;
import com.quarenia.trade.model.onchain.OnChainTokenFavoriteBody;
import com.quarenia.trade.model.p2p.P2pComplaintCreateBody;
import com.quarenia.trade.model.p2p.ad.P2pAdEditBody;
import com.quarenia.trade.model.p2p.mine.paychannel.FeedbackPayChannelBody;
import com.quarenia.trade.model.p2p.orders.ActiveOrderDetail;
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory;
import com.quarenia.trade.model.payment.bean.PaymentReceiveQrCodeData;
import com.quarenia.trade.model.payment.body.CreateReceivePaymentBody;
import com.quarenia.trade.model.perpetual.StopLossEditBody;
import com.quarenia.trade.model.perpetual.StopLossSetBody;
import com.quarenia.trade.model.perpetual.TakeProfitEditBody;
import com.quarenia.trade.model.perpetual.TakeProfitSetBody;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestEditBody;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestMarketList;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanOrder;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationBody;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridEditBody;
import com.quarenia.trade.modules.appwidget.model.WidgetAssetData;
import com.google.gson.JsonObject;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every endpoint path starts with "/", so Retrofit resolves it against the host of the base URL
 * and drops any path segment the base URL carries. Each call wraps its payload in HttpResult, and
 * nothing is sent until the returned value is subscribed to.
 */
public interface QuareNiaApi {

    /**
     * The body is an untyped Gson JsonObject, so its field names are not checked at compile time.
     */
    @POST("/res/p2p/order/verify/liveness")
    n<HttpResult<LivenessCheckHistory>> createOrderVerifyLiveness(@Body JsonObject body);

    @POST("/res/p2p/order/{order_id}/complaint")
    n<HttpResult<Void>> createP2pComplaint(@Body P2pComplaintCreateBody body, @Path("order_id") String orderId);

    @POST("/res/p2p/advertising/merchant")
    n<HttpResult<String>> createP2pMerchantAd(@Body P2pAdEditBody body);

    @POST("/res/payment/receive/qrcode")
    n<HttpResult<PaymentReceiveQrCodeData>> createReceivePaymentQrCode(@Body CreateReceivePaymentBody body);

    @POST("/res/strategy/grid/spot")
    n<HttpResult<Void>> createSpotGrid(@Body SpotGridCreationBody body);

    /**
     * This removes what editCoinCollection adds. Removal takes the asset as a query value, while
     * adding sends a body.
     */
    @DELETE("/res/quotes/favorite/assets")
    n<HttpResult<Void>> deleteCoinCollection(@Query("asset") String asset);

    @DELETE("/res/comment/comment/{comment_id}")
    n<HttpResult<Void>> deleteComment(@Path("comment_id") long commentId);

    /**
     * id and sl_id are boxed Longs, so either may be null; Retrofit then leaves that parameter out
     * of the query string. The primitive ids elsewhere in this interface are always sent, even
     * when zero.
     */
    @DELETE("/res/demo_trading/position/stop-loss")
    n<HttpResult<Void>> deleteDemoTradingStopLoss(@Query("market") String market,
                                                  @Query("position_id") String positionId,
                                                  @Query("id") Long id,
                                                  @Query("sl_id") Long stopLossId);

    /**
     * Same shape as the stop-loss delete: a null id or tp_id is left out of the query rather than
     * sent as an empty value.
     */
    @DELETE("/res/demo_trading/position/take-profit")
    n<HttpResult<Void>> deleteDemoTradingTakeProfit(@Query("market") String market,
                                                    @Query("position_id") String positionId,
                                                    @Query("id") Long id,
                                                    @Query("tp_id") Long takeProfitId);

    @DELETE("/res/ka/manager/im-group-top")
    n<HttpResult<Void>> deleteKaImGroupTop(@Query("im_group_id") String imGroupId);

    @DELETE("/res/user/login-states/{id}")
    n<HttpResult<Void>> deleteLoginDevice(@Path("id") long id);

    @DELETE("/res/p2p/advertising/merchant/verify-order-items/{item_id}")
    n<HttpResult<Void>> deleteMerchantVerifyOrderItem(@Path("item_id") String itemId);

    /**
     * Retrofit omits a header whose value is null, so only the verification channels the caller
     * fills in are sent. The channel id travels as a query parameter, because this DELETE carries
     * no body.
     */
    @DELETE("/res/p2p/user/pay-channel")
    n<HttpResult<Object>> deletePayChannel(@Header("Sms-Captcha") String smsCaptcha,
                                           @Header("Totp-Captcha") String totpCaptcha,
                                           @Header("Webauthn-Captcha") String webAuthnCaptcha,
                                           @Query("user_channel_id") String userChannelId);

    /**
     * The amount is a String, so the decimal goes out exactly as written, with no floating-point
     * rounding.
     */
    @DELETE("/res/staking")
    n<HttpResult<StakingCreateStatus>> deleteStaking(@Query("amount") String amount,
                                                     @Query("asset") String asset);

    /**
     * Live-contract counterpart of deleteDemoTradingStopLoss with identical parameters; only the
     * path prefix differs. A null id or sl_id is omitted from the query.
     */
    @DELETE("/res/contract/position/stop-loss")
    n<HttpResult<Void>> deleteStopLoss(@Query("market") String market,
                                       @Query("position_id") String positionId,
                                       @Query("id") Long id,
                                       @Query("sl_id") Long stopLossId);

    @DELETE("/res/contract/strategy/grid/{grid_id}")
    n<HttpResult<Void>> deleteStrategyGridOrder(@Path("grid_id") String gridId);

    /**
     * A null id or tp_id is omitted from the query, as in the other position take-profit and
     * stop-loss deletes.
     */
    @DELETE("/res/contract/position/take-profit")
    n<HttpResult<Void>> deleteTakeProfit(@Query("market") String market,
                                         @Query("position_id") String positionId,
                                         @Query("id") Long id,
                                         @Query("tp_id") Long takeProfitId);

    @DELETE("/res/user/third-party/account")
    n<HttpResult<ThirdPartyAccount>> deleteThirdPartyAccount(@Query("source") String source);

    /**
     * A null id throws before the request is built, because path values may not be null.
     */
    @DELETE("/res/wallet/withdrawal/{id}")
    n<HttpResult<Void>> deleteWithdraw(@Path("id") Long id);

    /**
     * All address ids go in a single query value, so a list must be joined into one string before
     * the call.
     */
    @DELETE("/res/wallet/withdrawal/addresses")
    n<HttpResult<Void>> deleteWithdrawChainAddresses(@Query("ids") String addressIds);

    /**
     * This is the local-address counterpart of deleteWithdrawChainAddresses and uses the same
     * single-string ids parameter.
     */
    @DELETE("/res/wallet/local/withdrawal/addresses")
    n<HttpResult<Void>> deleteWithdrawLocalAddresses(@Query("ids") String addressIds);

    @POST("/res/demo_trading/order/market/close")
    n<HttpResult<Void>> demoTradingFlatPerpetualPositionAll(@Body DemoTradingFlatAllPositionBody body);

    @POST("/res/demo_trading/balance/add")
    n<HttpResult<Void>> demoTradingReceiveAsset(@Body DemoTradingReceiveAssetBody body);

    @POST("/res/demo_trading/account/reset")
    n<HttpResult<Void>> demoTradingResetAccount();

    /**
     * The demo endpoints reuse the live-contract body types. Changing StopLossSetBody or
     * TakeProfitSetBody alters both the demo and live requests.
     */
    @POST("/res/demo_trading/position/stop-loss")
    n<HttpResult<Void>> demoTradingSetStopLoss(@Body StopLossSetBody body);

    @POST("/res/demo_trading/position/take-profit")
    n<HttpResult<Void>> demoTradingSetTakeProfit(@Body TakeProfitSetBody body);

    /**
     * On success, the payload is a map of string keys to integers.
     */
    @PUT("/res/auto_invest/plans/{id}")
    n<HttpResult<HashMap<String, Integer>>> editAutoInvestPlan(@Path("id") long id, @Body AutoInvestEditBody body);

    @POST("/res/quotes/favorite/assets")
    n<HttpResult<Void>> editCoinCollection(@Body CoinCollectionBody body);

    /**
     * The return type is the raw HttpResult, so its payload is untyped here, unlike the Void used
     * by the demo-trading reorder.
     */
    @POST("/res/market/follow/reorder")
    n<HttpResult> editCollection(@Body EditCollectionBody body);

    /**
     * EditCollectionBody is shared with editCollection.
     */
    @POST("/res/demo_trading/market/follow/reorder")
    n<HttpResult<Void>> editDemoTradingCollection(@Body EditCollectionBody body);

    /**
     * StopLossEditBody is shared with editStopLoss, so both PATCH calls change together.
     */
    @PATCH("/res/demo_trading/position/stop-loss")
    n<HttpResult<Void>> editDemoTradingStopLoss(@Body StopLossEditBody body);

    @PATCH("/res/demo_trading/position/take-profit")
    n<HttpResult<Void>> editDemoTradingTakeProfit(@Body TakeProfitEditBody body);

    @PATCH("/res/ka/manager/greeting-setting")
    n<HttpResult<Void>> editKaGreeting(@Body EditKaGreetingBody body);

    @PATCH("/res/ka/manager/key-accounts/{user_id}")
    n<HttpResult<Void>> editKaNicknameRemark(@Path("user_id") String userId, @Body EditKaNicknameRemarkBody body);

    @PUT("/res/user/mobile")
    n<HttpResult<Void>> editMobile(@Body EditMobileBody body);

    @PUT("/res/strategy/grid/spot/{strategy_id}")
    n<HttpResult<Void>> editSpotGrid(@Path("strategy_id") long id, @Body SpotGridEditBody body);

    @PATCH("/res/contract/position/stop-loss")
    n<HttpResult<Void>> editStopLoss(@Body StopLossEditBody body);

    @PATCH("/res/contract/position/take-profit")
    n<HttpResult<Void>> editTakeProfit(@Body TakeProfitEditBody body);

    /**
     * WithdrawAddressEditBody is shared with editWithdrawLocalAddress; only the path prefix
     * differs.
     */
    @PUT("/res/wallet/withdrawal/address/{id}")
    n<HttpResult<Void>> editWithdrawAddress(@Path("id") long id, @Body WithdrawAddressEditBody body);

    @PUT("/res/wallet/local/withdrawal/address/{id}")
    n<HttpResult<Void>> editWithdrawLocalAddress(@Path("id") long id, @Body WithdrawAddressEditBody body);

    @PUT("/res/user/withdraw-password")
    n<HttpResult<Void>> editWithdrawPassword(@Body WithdrawPasswordEditBody body);

    @POST("/res/onchain/token/favorite")
    n<HttpResult<Void>> favoriteOnChainToken(@Body OnChainTokenFavoriteBody body);

    @POST("/res/p2p/user/feedback-channel")
    n<HttpResult<Object>> feedbackPayChannel(@Body FeedbackPayChannelBody body);

    @GET("/res/amm/markets")
    n<HttpResult<AMMMarketInfoBean>> fetchAMMMarketInfo();

    @GET("/res/academy/homepage")
    n<HttpResult<AcademyHomepage>> fetchAcademyHomepage();

    @GET("/res/academy/last")
    n<HttpResult<Page<AcademyArticleItem>>> fetchAcademyLatestArticleList(@Query("page") int page,
                                                                           @Query("limit") int limit);

    @GET("/res/academy/pid/{primary_category_id}")
    n<HttpResult<Page<AcademyArticleItem>>> fetchAcademyPrimaryCategoryArticleList(@Path("primary_category_id") long primaryCategoryId,
                                                                                    @Query("page") int pageNumber,
                                                                                    @Query("limit") int pageSize);

    /**
     * This hits the same endpoint as fetchAcademyPrimaryCategoryArticleList, but it sends no page
     * or limit parameters.
     */
    @GET("/res/academy/pid/{primary_category_id}")
    n<HttpResult<Page<AcademyArticleItem>>> fetchAcademyTermArticleList(@Path("primary_category_id") long primaryCategoryId);

    @GET("/res/account/realtime-account-balance")
    n<HttpResult<Map<String, String>>> fetchAccountBalance();

    @GET("/res/profit-loss/account/realtime")
    n<HttpResult<AccountProfitAndLossBean>> fetchAccountProfitAndLoss(@Query("account_type") String accountType);

    @GET("/res/p2p/order/active_count")
    n<HttpResult<ActiveOrderDetail>> fetchActiveOrderDetail();

    @GET("/res/activity/app-tab/available-ids")
    n<HttpResult<ActivityTabAvailableIds>> fetchActivityTabAvailableIds();

    @GET("/res/operation/notification-bars")
    n<HttpResult<List<AdminNotification>>> fetchAdminNotifications();

    @GET("/res/ai-analysis/{asset}")
    n<HttpResult<AiAnalysisData>> fetchAiAnalysis(@Path("asset") String asset);

    @GET("/res/ai-analysis/{asset}/summary")
    n<HttpResult<AiAnalysisSummary>> fetchAiAnalysisSummary(@Path("asset") String asset);

    /**
     * All reference ids are passed as one pre-joined string.
     */
    @GET("/res/ai-analysis/reference")
    n<HttpResult<AiReferenceResponse>> fetchAiReference(@Query("refer_ids") String referIds);

    @GET("/res/activity/airdrop")
    n<HttpResult<Page<Airdrop>>> fetchAirdropList(@Query("page") int pageNumber,
                                                   @Query("limit") int pageSize);

    /**
     * This is the same endpoint as fetchAirdropList, filtered by ids instead of paged. All ids
     * travel in one query value, so the caller formats the list into a single string.
     */
    @GET("/res/activity/airdrop")
    n<HttpResult<Page<Airdrop>>> fetchAirdropListByIds(@Query("ids") String ids);

    /**
     * Each inner list is one row of string values; the caller parses the numbers from them.
     */
    @GET("/res/amm/series")
    n<HttpResult<List<List<String>>>> fetchAmmAggregateSeries(@Query("series_type") String seriesType);

    @GET("/res/amm/info")
    n<HttpResult<AmmAggregateStatsBean>> fetchAmmAggregateStats();

    @GET("/res/amm/income/summary")
    n<HttpResult<AmmIncomeSummary>> fetchAmmIncomeSummary();

    /**
     * The rows are strings like the aggregate series, and market and time_type choose which
     * history is returned.
     */
    @GET("/res/amm/profit_rate/history")
    n<HttpResult<List<List<String>>>> fetchAmmProfitRateHistory(
            @Query("market") String market,
            @Query("time_type") String timeType);

    @GET("/res/support/zendesk/categories")
    n<HttpResult<List<AnnouncementCategoryItem>>> fetchAnnouncementCategories();

    /**
     * categoryId is a boxed Long used as a path segment. Retrofit rejects a null path value with
     * an exception before any request is made, so callers must resolve the id first.
     */
    @GET("/res/support/zendesk/category/{category_id}/articles")
    n<HttpResult<Page<QuareNiaAnnouncementItem>>> fetchAnnouncementCategoryList(@Path("category_id") Long categoryId,
                                                                               @Query("page") int pageNumber,
                                                                               @Query("limit") int pageSize);

    /**
     * This returns a plain List instead of a Page, so the page and limit requests come back
     * without paging metadata.
     */
    @GET("/res/support/zendesk/articles")
    n<HttpResult<List<QuareNiaAnnouncementItem>>> fetchAnnouncementList(@Query("page") int pageNumber,
                                                                       @Query("limit") int pageSize);

    /**
     * The same rule applies here: a null sectionId throws instead of producing a request.
     */
    @GET("/res/support/zendesk/sections/{section_id}/articles")
    n<HttpResult<Page<QuareNiaAnnouncementItem>>> fetchAnnouncementSectionList(@Path("section_id") Long sectionId,
                                                                              @Query("page") int pageNumber,
                                                                              @Query("limit") int pageSize);

    @GET("/res/app/setting/app-activate")
    n<HttpResult<List<AppActivateBean>>> fetchAppActivate();

    @GET("/res/app/setting/app-activate-introduction")
    n<HttpResult<List<AppActivateIntroduction>>> fetchAppActivateIntroduction();

    @GET("/res/app/setting/app-activate-publicity?version=3")
    n<HttpResult<List<AppActivatePublicity>>> fetchAppActivatePublicity();

    /**
     * The trailing slash is part of the requested path. Removing it changes the URL that is
     * actually sent.
     */
    @GET("/res/app/setting/")
    n<HttpResult<AppSetting>> fetchAppSetting();

    @GET("/res/information/article/latest")
    n<HttpResult<NewsLatestCount>> fetchArticleLatestCount(@Query("latest_id") String latestId);

    /**
     * Overloaded with the coin variant below, and Java picks between them by parameter types. Here
     * it is (String, int, long), so an int category also widens to this one. Paging is
     * cursor-based: last_id carries the id of the last item already shown. A null lastId is
     * omitted, which sends the first request with no cursor.
     */
    @GET("/res/information/article")
    n<HttpResult<WaterfallPage<NewsItem>>> fetchArticleList(@Query("last_id") String lastId,
                                                             @Query("limit") int limit,
                                                             @Query("article_category") long articleCategory);

    /**
     * This is the (String, String, int) overload. Passing the coin and lastId in the wrong order
     * still compiles and puts the coin into last_id.
     */
    @GET("/res/information/article/coin/{coin}")
    n<HttpResult<WaterfallPage<NewsItem>>> fetchArticleList(@Path("coin") String coin,
                                                             @Query("last_id") String lastId,
                                                             @Query("limit") int limit);

    @GET("/res/information/article/search")
    n<HttpResult<NewsSearchPager<NewsItem>>> fetchArticleListForSearch(@Query("search_key") String searchKey,
                                                                        @Query("search_type") String searchType,
                                                                        @Query("last_id") String lastId,
                                                                        @Query("limit") int limit);

    @GET("/res/market/asset/prices")
    n<HttpResult<HashMap<String, String>>> fetchAssetExchangeRate();

    @GET("/res/wallet/fee")
    n<HttpResult<List<AssetFeeRateInfo>>> fetchAssetFeeRateList();

    @GET("/res/operation/asset-maintain")
    n<HttpResult<AssetMaintenance>> fetchAssetMaintenance();

    /**
     * startTime and endTime are primitives, so both are always sent, even when zero.
     */
    @GET("/res/profit-loss/asset")
    n<HttpResult<AssetProfitAndLossItem>> fetchAssetProfitAndLoss(@Query("asset") String asset,
                                                                   @Query("start_time") long startTime,
                                                                   @Query("end_time") long endTime,
                                                                   @Query("series_type") String seriesType);

    /**
     * The assets are passed as one pre-joined string. with_kline is always sent, because it is a
     * primitive.
     */
    @GET("/res/quotes/asset/widget")
    n<HttpResult<List<WidgetAssetData>>> fetchAssetWidget(@Query("assets") String assets,
                                                          @Query("with_kline") boolean withKline);

    /**
     * days is always sent because it is a primitive; the string parameters are dropped when null.
     */
    @GET("/res/account/balance/series")
    n<HttpResult<List<List<String>>>> fetchAssetsHistorySeries(@Query("account_type") String accountType,
                                                                @Query("asset") String asset,
                                                                @Query("account_id") String accountId,
                                                                @Query("days") int days,
                                                                @Query("market") String market);

    @GET("/res/market/asset/recent-change-rates")
    n<HttpResult<Map<String, String>>> fetchAssetsRecentChangeRates();

    @GET("/res/auto_invest/markets/config")
    n<HttpResult<AutoInvestMarketList>> fetchAutoInvestMarketList();

    @GET("/res/auto_invest/plans/{id}")
    n<HttpResult<AutoInvestPlanDetail>> fetchAutoInvestPlanDetail(@Path("id") long planId);

    @GET("/res/auto_invest/plans/orders/{id}")
    n<HttpResult<Page<AutoInvestPlanOrder>>> fetchAutoInvestPlanOrderList(@Path("id") long planId,
                                                                           @Query("page") int pageNumber,
                                                                           @Query("limit") int pageSize);

    /**
     * Each element is a String array row; the caller parses the numbers from it.
     */
    @GET("/res/auto_invest/plans/slice/orders/{id}")
    n<HttpResult<List<String[]>>> fetchAutoInvestPlanOrdersSlice(@Path("id") long planId);

    @GET("/res/auto_invest/plans/slice/{id}")
    n<HttpResult<List<String[]>>> fetchAutoInvestPlanProfitSlice(@Path("id") long planId);

    @GET("/res/quotes/to-online/assets")
    n<HttpResult<List<BiddingCountDownAssetBean>>> fetchBiddingCountDownAssets();

    @GET("/res/p2p/relation/block/reason")
    n<HttpResult<BlockReasonList>> fetchBlockReasonList();

    @GET("/res/blog/category-list")
    n<HttpResult<BlogCategoryList>> fetchBlogCategories();

    @GET("/res/blog/list")
    n<HttpResult<BlogPager>> fetchBlogList(@Query("category_id") int categoryId,
                                            @Query("page") int pageNumber,
                                            @Query("limit") int pageSize);

    @GET("/res/account/balance/business-types")
    n<HttpResult<BusinessTypeConfig>> fetchBusinessTypeConfig();

    @GET("/res/fiat/prices")
    n<HttpResult<HashMap<String, BuyCryptoPriceBean>>> fetchBuyCryptoPriceList(
        @Query("asset") String asset,
        @Query("fiat") String fiat);

    @GET("/res/c-box/by_code")
    n<HttpResult<CBoxCodeStatusBean>> fetchCBoxByCode(@Query("code") String code);

    @GET("/res/c-box/code/available")
    n<HttpResult<CBoxCodeAvailableBean>> fetchCBoxCodeAvailable(@Query("code") String code);

    @GET("/res/c-box/conf")
    n<HttpResult<CBoxConfBean>> fetchCBoxConf();

    /**
     * The detail call also takes page and limit, so the caller sets the size of the list that
     * comes back inside CBoxDetailBean.
     */
    @GET("/res/c-box/info/{c_box_id}")
    n<HttpResult<CBoxDetailBean>> fetchCBoxInfo(@Path("c_box_id") String cBoxId,
                                                                        @Query("page") int pageNumber,
                                                                        @Query("limit") int pageSize);

    @GET("/res/c-box/rate")
    n<HttpResult<CBoxRateBean>> fetchCBoxRate();

}
