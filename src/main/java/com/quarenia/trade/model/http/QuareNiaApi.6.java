package com.quarenia.trade.model.http;

import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.model.WaterfallPage;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.message.MessageBean;
import com.quarenia.trade.model.activity.PerpetualProfitRankingAnonymous;
import com.quarenia.trade.model.activity.PerpetualProfitRankingBean;
import com.quarenia.trade.model.assets.perpetual.PerpetualTransferAmountBean;
import com.quarenia.trade.model.comment.RemoteComment;
import com.quarenia.trade.model.common.OfflineInfoData;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.model.common.TradingTokenDetailData;
import com.quarenia.trade.model.content.NewsItem;
import com.quarenia.trade.model.content.NewsLatestCount;
import com.quarenia.trade.model.content.NewsSearchPager;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.model.marketinfo.ProjectItem;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.model.perpetual.PerpetualFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualFundingFee;
import com.quarenia.trade.model.perpetual.PerpetualFundingFeeDetail;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualLiquidationHistory;
import com.quarenia.trade.model.perpetual.PerpetualMarketConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderMergedConfig;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.model.perpetual.PerpetualPositionFlatAllInfo;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.quarenia.trade.model.perpetual.PerpetualSettleRecord;
import com.quarenia.trade.model.perpetual.position.PositionSummary;
import com.quarenia.trade.model.perpetualstrategy.ArbitrageOrderItem;
import com.quarenia.trade.model.perpetualstrategy.PerpetualGridPendingOrders;
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail;
import com.quarenia.trade.model.perpetualstrategy.StrategyFundingFee;
import com.quarenia.trade.model.pledge.PledgeAccount;
import com.quarenia.trade.model.pledge.PledgeAdjustRecord;
import com.quarenia.trade.model.pledge.PledgeCollateralAsset;
import com.quarenia.trade.model.pledge.PledgeInterestRecord;
import com.quarenia.trade.model.pledge.PledgeLoanableAmount;
import com.quarenia.trade.model.pledge.PledgeLoanableAmountBody;
import com.quarenia.trade.model.pledge.PledgeLoanableAsset;
import com.quarenia.trade.model.pledge.PledgeOrderRecord;
import com.quarenia.trade.model.pledge.PledgeRenewRecord;
import com.quarenia.trade.model.pledge.PledgeRepayRecord;
import com.quarenia.trade.model.quickbuy.trading.PartnerListResponse;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuoteBody;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyValidation;
import com.quarenia.trade.model.quotation.PerpetualIndividualPositionDataItem;
import com.quarenia.trade.model.quotation.PerpetualLiquidationDataItem;
import com.quarenia.trade.model.quotation.PerpetualOverviewData;
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem;
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem;
import com.quarenia.trade.model.segment.SegmentSubOrderDetailList;
import com.quarenia.trade.model.support.QuestionDetail;
import com.google.gson.JsonArray;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuareNiaApi {

    @GET("/res/contract/order/liqing")
    n<HttpResult<Page2<PerpetualBurstOrder>>> fetchPerpetualBurstingOrder(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/order/limit")
    n<HttpResult<Page<PerpetualOrder>>> fetchPerpetualCurrentNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/order/stop")
    n<HttpResult<Page<PerpetualPlanOrder>>> fetchPerpetualCurrentPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    /**
     * The demo-trading calls take the same parameters as their contract counterparts and differ
     * only in the path prefix. Keep the pairs in step when one changes.
     */
    @GET("/res/demo_trading/order/limit")
    n<HttpResult<Page<PerpetualOrder>>> fetchPerpetualDemoTradingCurrentNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/demo_trading/order/stop")
    n<HttpResult<Page<PerpetualPlanOrder>>> fetchPerpetualDemoTradingCurrentPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/demo_trading/market/fee/rate")
    n<HttpResult<PerpetualFeeRate>> fetchPerpetualDemoTradingFeeRate(@Query("market") String market);

    @GET("/res/demo_trading/market/fee/rates")
    n<HttpResult<List<PerpetualMarketFeeRate>>> fetchPerpetualDemoTradingMarketFeeRates(@Query("markets") String markets);

    /**
     * Every parameter, including the numeric ones, is passed as a String, so the caller sets the
     * number format that goes on the wire.
     */
    @GET("/res/demo_trading/order/scaled")
    n<HttpResult<SegmentSubOrderDetailList>> fetchPerpetualDemoTradingSegmentSubOrderList(
            @Query("min_price") String minPrice, @Query("max_price") String maxPrice, @Query("total_segment") String totalSegment,
            @Query("total_amount") String totalAmount, @Query("market") String market, @Query("mode") String mode);

    @GET("/res/contract/order/finished/liquidation")
    n<HttpResult<Page2<PerpetualBurstOrder>>> fetchPerpetualFinishedBurstOrder(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET("/res/contract/position/funding/detail")
    n<HttpResult<Page2<PerpetualFundingFee>>> fetchPerpetualFundingFee(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/position/funding")
    n<HttpResult<Page2<PerpetualFundingFeeDetail>>> fetchPerpetualFundingFeeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("market_type") String marketType, @Query("side") String side,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET("/res/contract/market/funding/history")
    n<HttpResult<Page2<PerpetualFundingRate>>> fetchPerpetualFundingRate(
            @Query("market") String market, @Query("page") int page,
            @Query("limit") int limit, @Query("start_time") Long startTime, @Query("end_time") Long endTime);

    @GET("/res/contract/strategy/grid/arbitrage-orders")
    n<HttpResult<Page<ArbitrageOrderItem>>> fetchPerpetualGridArbitrageOrders(
            @Query("grid_id") int gridId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/strategy/grid/funding-history")
    n<HttpResult<Page2<StrategyFundingFee>>> fetchPerpetualGridFundingHistory(
            @Query("grid_id") int gridId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/strategy/grid/markets")
    n<HttpResult<List<String>>> fetchPerpetualGridMarkets();

    @GET("/res/contract/strategy/grid/pending-orders")
    n<HttpResult<PerpetualGridPendingOrders>> fetchPerpetualGridPendingOrders(@Query("grid_id") int gridId);

    @GET("/res/contract/strategy/grid/{grid_id}")
    n<HttpResult<PerpetualStrategyDetail>> fetchPerpetualGridStrategyDetail(@Path("grid_id") int gridId);

    /**
     * This returns raw JSON rather than a model, so the caller parses each element itself.
     * fetchPerpetualKLineData does the same.
     */
    @GET("/res/contract/strategy/grid/profit-series")
    n<HttpResult<JsonArray>> fetchPerpetualGridStrategyProfitSeries(@Query("grid_id") int gridId);

    /**
     * The parameters are not in the same order as fetchPerpetualHistoryPositionList or
     * fetchPerpetualTradeList, which have the same types. Callers match by position, so swapping
     * two String arguments such as side and market_type still compiles but sends the wrong filter.
     */
    @GET("/res/contract/order/finished")
    n<HttpResult<Page2<PerpetualHistoryOrder>>> fetchPerpetualHistoryNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("market_type") String marketType);

    @GET("/res/contract/order/finished/stop")
    n<HttpResult<Page2<PerpetualHistoryPlanOrder>>> fetchPerpetualHistoryPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("market_type") String marketType);

    @GET("/res/contract/position/finished")
    n<HttpResult<Page2<PerpetualHistoryPosition>>> fetchPerpetualHistoryPositionList(
            @Query("market") String market, @Query("market_type") String marketType, @Query("page") int page,
            @Query("limit") int limit, @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("side") String side);

    @GET("/res/contract/market/big-customer-position/history")
    n<HttpResult<List<PerpetualIndividualPositionDataItem>>> fetchPerpetualIndividualPositionData(
            @Query("market") String market, @Query("interval") String interval);

    @GET("/res/contract/market/insurance/history")
    n<HttpResult<Page2<PerpetualInsuranceFund>>> fetchPerpetualInsuranceFund(
            @Query("asset") String asset, @Query("page") int page, @Query("limit") int limit);

    /**
     * interval is an int here. The other interval parameters in this interface are Strings.
     */
    @GET("/res/contract/market/kline")
    n<HttpResult<JsonArray>> fetchPerpetualKLineData(@Query("market") String market,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("interval") int interval);

    @GET("/res/contract/market/weighted-liquidation/history")
    n<HttpResult<List<PerpetualLiquidationDataItem>>> fetchPerpetualLiquidationData(
            @Query("interval") String interval);

    @GET("/res/contract/market/liquidation/history")
    n<HttpResult<List<PerpetualLiquidationHistory>>> fetchPerpetualLiquidationHistory(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/market/list")
    n<HttpResult<PerpetualMarketConfig>> fetchPerpetualMarketConfig();

    @GET("/res/contract/market/fee/rates")
    n<HttpResult<List<PerpetualMarketFeeRate>>> fetchPerpetualMarketFeeRates(@Query("markets") String markets);

    @GET("/res/contract/market/index-detail")
    n<HttpResult<PerpetualIndexBean>> fetchPerpetualMarketIndexDetail(@Query("market") String market);

    @GET("/res/contract/market/index")
    n<HttpResult<HashMap<String, PerpetualIndexBean>>> fetchPerpetualMarketIndexMap();

    @GET("/res/contract/market/change-rate")
    n<HttpResult<Map<String, String>>> fetchPerpetualMarketMonthlyChange();

    @GET("/res/contract/order/motd")
    n<HttpResult<PerpetualMarketOrderMergedConfig>> fetchPerpetualMarketOrderMergedConfig(
            @Query("market") String market);

    @GET("/res/contract/market/offline-info")
    n<HttpResult<OfflineInfoData>> fetchPerpetualOfflineInfo(@Query("market") String market);

    @GET("/res/contract/order/deals")
    n<HttpResult<Page2<PerpetualOrderDetailItem>>> fetchPerpetualOrderDetail(
            @Query("order_id") String orderId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/activity/perpetual-special/index")
    n<HttpResult<PerpetualOverviewData>> fetchPerpetualOverviewData();

    /**
     * This shares its path with fetchPerpetualHistoryNormalOrderList but sends stop_order_id and
     * reads the items as PerpetualOrderPlanDetailItem. It has no time range or market_type. A null
     * stopOrderId drops the parameter, and the request then has the same shape as a plain
     * finished-order query.
     */
    @GET("/res/contract/order/finished")
    n<HttpResult<Page2<PerpetualOrderPlanDetailItem>>> fetchPerpetualPlanOrderDetail(
            @Query("stop_order_id") String stopOrderId, @Query("market") String market,
            @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/market/position/history")
    n<HttpResult<List<PerpetualPositionAmount>>> fetchPerpetualPositionAmount(
            @Query("market") String market);

    @GET("/res/contract/market/position-interval/history")
    n<HttpResult<List<PerpetualPositionDataItem>>> fetchPerpetualPositionData(
            @Query("market") String market, @Query("interval") String interval);

    @GET("/res/contract/position/auction-pending")
    n<HttpResult<PerpetualPositionFlatAllInfo>> fetchPerpetualPositionFlatAllInfo(
            @Query("market") String market);

    /**
     * The nested lists hold strings, so any numeric value inside them is parsed by the caller.
     */
    @GET("/res/contract/position/limit/config")
    n<HttpResult<Map<String, List<List<String>>>>> fetchPerpetualPositionLevel();

    @GET("/res/contract/market/premium")
    n<HttpResult<Page2<PerpetualPremium>>> fetchPerpetualPremiumIndex(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    @GET("/res/activity/perpetual-profit-real/rank")
    n<HttpResult<List<PerpetualProfitRankingBean>>> fetchPerpetualProfitRealRank(
            @Query("cycle_type") String cycleType);

    /**
     * This path has no leading slash, unlike every other path here. Retrofit resolves it against
     * the base URL's path, while a path starting with "/" replaces that path and keeps only the
     * host. If the base URL ever carries a path segment, this call goes to a different place from
     * its neighbours.
     */
    @GET("res/activity/perpetual-profit-real/anonymous")
    n<HttpResult<PerpetualProfitRankingAnonymous>> fetchPerpetualProfitRealRankAnonymous();

    /**
     * The fixed business_type pair is part of the path string. Retrofit adds market_type after it
     * with "&", so every call sends both parameters. A null marketType sends only the fixed one.
     */
    @GET("/res/system/market?business_type=PERPETUAL")
    n<HttpResult<List<String>>> fetchPerpetualRecommendMarket(@Query("market_type") String marketType);

    @GET("/res/contract/order/scaled")
    n<HttpResult<SegmentSubOrderDetailList>> fetchPerpetualSegmentSubOrderList(
            @Query("min_price") String minPrice, @Query("max_price") String maxPrice, @Query("total_segment") String totalSegment,
            @Query("total_amount") String totalAmount, @Query("market") String market, @Query("mode") String mode);

    @GET("/res/contract/position/settle/detail")
    n<HttpResult<Page2<PerpetualSettleRecord>>> fetchPerpetualSettleRecordList(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/market/trade/history")
    n<HttpResult<List<PerpetualTradeAmountDataItem>>> fetchPerpetualTradeAmountData(
            @Query("market") String market, @Query("interval") String interval);

    @GET("/res/contract/market/user/deals")
    n<HttpResult<Page2<PerpetualOrderDealItem>>> fetchPerpetualTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("market_type") String marketType);

    @GET("/res/contract/balance/transfer/balance")
    n<HttpResult<PerpetualTransferAmountBean>> fetchPerpetualTransferAmount(
            @Query("coin_type") String coinType);

    @GET("/res/contract/order/stop-order-summary/{order_id}")
    n<HttpResult<StopOrderSummaryData>> fetchPlanStopOrderSummary(@Path("order_id") String orderId);

    @GET("/res/pledge/accounts")
    n<HttpResult<List<PledgeAccount>>> fetchPledgeAccountList();

    /**
     * The pledge history calls take long ids, while the contract position calls take String ids.
     */
    @GET("/res/pledge/position/collateral/history")
    n<HttpResult<Page<PledgeAdjustRecord>>> fetchPledgeAdjustRecordList(
            @Query("position_id") long positionId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/pledge/collateral-assets")
    n<HttpResult<List<PledgeCollateralAsset>>> fetchPledgeCollateralAssetList();

    /**
     * The body is serialized as JSON, so this POST carries no query parameters.
     */
    @POST("/res/pledge/loan/amount")
    n<HttpResult<PledgeLoanableAmount>> fetchPledgeLoanableAmount(@Body PledgeLoanableAmountBody pledgeLoanableAmountBody);

    @GET("/res/pledge/loanable-assets")
    n<HttpResult<List<PledgeLoanableAsset>>> fetchPledgeLoanableAssetList();

    @GET("/res/pledge/order/interest/history")
    n<HttpResult<Page<PledgeInterestRecord>>> fetchPledgeOrderInterestRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/pledge/order/history")
    n<HttpResult<Page<PledgeOrderRecord>>> fetchPledgeOrderRecordList(@Query("loan_asset") String loanAsset,
            @Query("status") String status, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/pledge/order/renew/history")
    n<HttpResult<Page<PledgeRenewRecord>>> fetchPledgeOrderRenewRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/pledge/order/repay/history")
    n<HttpResult<Page<PledgeRepayRecord>>> fetchPledgeOrderRepayRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Both filters are fixed in the path string, so this method only ever asks for unviewed
     * popup-window messages. It takes no page or limit, so the server's defaults decide how many
     * come back in the Page.
     */
    @GET("/res/message/?display_type=POPUP_WINDOW&status=not_view")
    n<HttpResult<Page<MessageBean>>> fetchPopupUnreadMessage();

    @GET("/res/activity/popup-windows")
    n<HttpResult<List<PopupWindowMessageBean>>> fetchPopupWindowMessageList();

    @GET("/res/contract/position/summary")
    n<HttpResult<PositionSummary>> fetchPositionSummary(@Query("position_id") String id);

    @GET("/res/pre-trading/token-detail")
    n<HttpResult<TradingTokenDetailData>> fetchPreTradingTokenDetail(@Query("market") String market,
            @Query("asset") String asset);

    /**
     * This is the first batch of comments, with no cursor. Later batches go through
     * fetchPrimaryCommentList with the position of the last comment already shown.
     */
    @GET("/res/comment/comment/comment-list")
    n<HttpResult<List<RemoteComment>>> fetchPrimaryCommentFirstPageList(
            @Query("business") String business, @Query("business_code") String businessCode,
            @Query("lang") String lang, @Query("sort_type") String sortType, @Query("limit") int limit);

    /**
     * This uses the same endpoint as the first-page call above, with a cursor added. Pass the
     * last_score and last_id of the final item from the previous batch. A null lastScore or lastId
     * leaves that parameter off, which turns this into the first-page request.
     */
    @GET("/res/comment/comment/comment-list")
    n<HttpResult<List<RemoteComment>>> fetchPrimaryCommentList(
            @Query("business") String business, @Query("business_code") String businessCode,
            @Query("lang") String lang, @Query("sort_type") String sortType,
            @Query("last_score") String lastScore, @Query("last_id") Long lastId, @Query("limit") int limit);

    @GET("/res/vote2/project/{coin_type}")
    n<HttpResult<ProjectInfoItem>> fetchProjectInfo(@Path("coin_type") String coinType);

    @GET("/res/vote2/project")
    n<HttpResult<List<ProjectItem>>> fetchProjectList();

    @GET("/res/support/self_service/question/{id}")
    n<HttpResult<QuestionDetail>> fetchQuestionDetail(@Path("id") int id);

    @GET("/res/direct-fiat/partners")
    n<HttpResult<PartnerListResponse>> fetchQuickBuyPartners(@Query("type") String actionType);

    /**
     * The partner value becomes a path segment in both this call and the validation call, so both
     * must use the same partner identifier.
     */
    @POST("/res/direct-fiat/{partner}/quotes")
    n<HttpResult<QuickBuyQuote>> fetchQuickBuyQuote(@Path("partner") String partner,
            @Body QuickBuyQuoteBody body);

    @GET("/res/direct-fiat/{partner}/validation")
    n<HttpResult<QuickBuyValidation>> fetchQuickBuyValidation(@Path("partner") String partner);

    /**
     * latestId is the newest news id the caller already has. A null drops the parameter.
     */
    @GET("/res/information/news/latest")
    n<HttpResult<NewsLatestCount>> fetchQuickNewsLatestCount(@Query("latest_id") String latestId);

    /**
     * The news feed pages by cursor, not page number. Pass the last_id of the last item already
     * loaded. A null lastId leaves it off the request, which asks for the newest items.
     */
    @GET("/res/information/news")
    n<HttpResult<WaterfallPage<NewsItem>>> fetchQuickNewsList(@Query("last_id") String lastId,
            @Query("limit") int limit);

    @GET("/res/information/news/coin/{coin}")
    n<HttpResult<WaterfallPage<NewsItem>>> fetchQuickNewsList(@Path("coin") String coinType,
            @Query("last_id") String lastId, @Query("limit") int limit);

    @GET("/res/information/news/search")
    n<HttpResult<NewsSearchPager<NewsItem>>> fetchQuickNewsListForSearch(@Query("search_key") String searchKey,
            @Query("search_type") String searchType, @Query("last_id") String lastId, @Query("limit") int limit);
}
