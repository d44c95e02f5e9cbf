package com.quarenia.trade.model.http;

import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.base.model.WaterfallPage;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.CountryCodeItem;
import com.quarenia.trade.model.account.kyc.CountryWithIdTypes;
import com.quarenia.trade.model.account.message.InteractivePager;
import com.quarenia.trade.model.account.refer.CommissionRecord;
import com.quarenia.trade.model.account.vip.CetTotal;
import com.quarenia.trade.model.account.webauthn.CredentialCreationOption;
import com.quarenia.trade.model.account.webauthn.CredentialVerificationOption;
import com.quarenia.trade.model.assets.ChainAddressConfig;
import com.quarenia.trade.model.assets.asset.CoinRealTimeData;
import com.quarenia.trade.model.cbox.CBoxRecordReceiveBean;
import com.quarenia.trade.model.cbox.CBoxRecordSendBean;
import com.quarenia.trade.model.cbox.CBoxThemeBean;
import com.quarenia.trade.model.coin.CoinIncomeRate;
import com.quarenia.trade.model.coin.CoinOffline;
import com.quarenia.trade.model.coin.CoinPeriodKLineData;
import com.quarenia.trade.model.coin.CoinPeriodQuoteChangeData;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.coin.CoinTagQuotationData;
import com.quarenia.trade.model.comment.CommentActivityList;
import com.quarenia.trade.model.comment.CommentNewCount;
import com.quarenia.trade.model.comment.CommentReportType;
import com.quarenia.trade.model.comment.CommentRootInfo;
import com.quarenia.trade.model.comment.CommentTipConfig;
import com.quarenia.trade.model.comment.CommentTipLimit;
import com.quarenia.trade.model.comment.CommentTipRecordList;
import com.quarenia.trade.model.comment.CommentTipUsers;
import com.quarenia.trade.model.comment.CommentUnreadCount;
import com.quarenia.trade.model.comment.CommentUser;
import com.quarenia.trade.model.comment.CommentUserInfo;
import com.quarenia.trade.model.comment.CommentUserStatus;
import com.quarenia.trade.model.comment.CommentUserVoteCountData;
import com.quarenia.trade.model.comment.RemoteComment;
import com.quarenia.trade.model.comment.RemoteCommentReplyList;
import com.quarenia.trade.model.common.QuareNiaThemeBean;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.quarenia.trade.model.content.CoinFeed;
import com.quarenia.trade.model.content.NewsLatestCount;
import com.quarenia.trade.model.convert.ConvertHotPair;
import com.quarenia.trade.model.convert.ConvertOrderRecord;
import com.quarenia.trade.model.convert.ConvertOrderRecordDetails;
import com.quarenia.trade.model.convert.ConvertTargetAssetInfo;
import com.quarenia.trade.model.exchange.DealRecordItem;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.maintenance.CurrentMaintenanceInfoBean;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.onchain.OnChainTradedToken;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse;
import com.quarenia.trade.model.perpetual.PerpetualFundingFee;
import com.quarenia.trade.model.perpetual.PerpetualFundingFeeDetail;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualLiquidationHistory;
import com.quarenia.trade.model.perpetual.PerpetualMarketConfig;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualPositionDetail;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.google.gson.JsonArray;

import io.reactivex.n;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

// Retrofit endpoint declarations that fetch CBox, coin quotation, comment, referral,
// convert, KYC, WebAuthn, order and demo-trading perpetual data from the server.
public interface QuareNiaApi {
    /**
     * start_time and end_time are boxed Longs, so passing null omits them from the query. page and
     * limit are primitives and are always sent. The send-history method below takes exactly the
     * same parameters.
     */
    @GET("/res/c-box/user/receive_history")
    n<HttpResult<CBoxRecordReceiveBean>> fetchCBoxReceiveHistory(
            @Query("coin_type") String coinType,
            @Query("start_time") Long startTime,
            @Query("end_time") Long endTime,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * This mirrors fetchCBoxReceiveHistory parameter for parameter. Only the path differs, so the
     * two calls are easy to swap by mistake.
     */
    @GET("/res/c-box/user/send_history")
    n<HttpResult<CBoxRecordSendBean>> fetchCBoxSendHistory(
            @Query("coin_type") String coinType,
            @Query("start_time") Long startTime,
            @Query("end_time") Long endTime,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * version is a primitive int and is always included in the request.
     */
    @GET("/res/c-box/themes")
    n<HttpResult<List<CBoxThemeBean>>> fetchCBoxThemes(@Query("version") int version);

    @GET("/res/vip/cet-position")
    n<HttpResult<CetTotal>> fetchCetTotal();

    @GET("/res/wallet/address/config")
    n<HttpResult<ChainAddressConfig>> fetchChainAddressConfig(@Query("chain") String chain);

    /**
     * The result is a map of String to String. Any numeric reading of the values is up to the
     * caller.
     */
    @GET("/res/system/asset/circulation")
    n<HttpResult<Map<String, String>>> fetchCoinCirculation();

    @GET("/res/quotes/favorite/assets")
    n<HttpResult<CoinCollectionInfo>> fetchCoinCollection();

    /**
     * Unlike most paths here, this one has no leading slash. Retrofit resolves it relative to the
     * base URL's path, while "/res/..." paths replace the base URL's path entirely. The two only
     * give the same URL when the base URL has no path, so keep each form as it is unless the base
     * URL is checked too.
     */
    @GET("res/operation/theme")
    n<HttpResult<QuareNiaThemeBean>> fetchQuareNiaTheme();

    @GET("/res/information/coin/{COIN}/latest")
    n<HttpResult<NewsLatestCount>> fetchCoinFeedLatestCount(@Path("COIN") String coin, @Query("latest_id") String latestId);

    /**
     * This is cursor paging. last_id is the position to continue from, and the result is a
     * WaterfallPage rather than a numbered page. A null lastId is omitted from the query.
     */
    @GET("/res/information/coin/{COIN}")
    n<HttpResult<WaterfallPage<CoinFeed>>> fetchCoinFeedList(@Path("COIN") String coin, @Query("last_id") String lastId, @Query("limit") int limit);

    @GET("/res/vote2/project/{coin_str}/income-rate")
    n<HttpResult<List<CoinIncomeRate>>> fetchCoinIncomeRateList(@Path("coin_str") String coinStr);

    @GET("/res/maintain/popup-windows/offline")
    n<HttpResult<List<CoinOffline>>> fetchCoinOfflineList();

    /**
     * start, end and period are primitive longs and are always sent. No default is applied here
     * when a caller has nothing to filter on.
     */
    @GET("/res/quotes/asset/{asset}")
    n<HttpResult<CoinPeriodKLineData>> fetchCoinPeriodKLineData(@Path("asset") String asset, @Query("start") long start,
                                                                @Query("end") long end, @Query("period") long period);

    /**
     * The result is keyed by String, one CoinPeriodQuoteChangeData per key. Which keys appear
     * depends entirely on the server response.
     */
    @GET("/res/quotes/asset/volatility/{asset}")
    n<HttpResult<Map<String, CoinPeriodQuoteChangeData>>> fetchCoinPeriodQuoteChangeDataMap(@Path("asset") String asset);

    @GET("/res/information/news/latest")
    n<HttpResult<NewsLatestCount>> fetchCoinQuickNewsLatestCount(@Query("latest_id") String latestId, @Query("coin") String coin);

    /**
     * This endpoint pages by offset and limit, not page and limit, and returns Page3. With limit
     * 20, the third batch is offset 40. tag_id and query_type are left out when null.
     */
    @GET("/res/quotes/assets")
    n<HttpResult<Page3<CoinQuotationInfo>>> fetchCoinQuotationInfoList(@Query("sort_type") String sortType,
                                                                       @Query("offset") int offset, @Query("limit") int limit,
                                                                       @Query("tag_id") String tagId, @Query("query_type") String queryType);

    /**
     * All asset names go in one query value. This method does not join or split them, so a list of
     * names must be turned into one string before the call.
     */
    @GET("/res/quotes/real-time/assets")
    n<HttpResult<Map<String, CoinRealTimeData>>> fetchCoinRealTimeDataList(@Query("assets") String assets);

    @GET("/res/quotes/tags/info")
    n<HttpResult<List<CoinTagInfo>>> fetchCoinTagInfoList();

    @GET("/res/quotes/tags/data")
    n<HttpResult<List<CoinTagQuotationData>>> fetchCoinTagQuotationDataList();

    @GET("/res/market/follow")
    n<HttpResult<List<CollectMarketInfoItem>>> fetchCollection(@Query("trade_type") String tradeType);

    @GET("/res/comment/activity/list")
    n<HttpResult<CommentActivityList>> fetchCommentActivityList(@Query("lang") String lang);

    @GET("/res/comment/comment/at-user-list")
    n<HttpResult<List<CommentUser>>> fetchCommentAtUserList();

    /**
     * last_id, start_time and end_time are boxed. Retrofit leaves a query parameter out when its
     * value is null, so passing null for last_id requests results without a cursor. limit is a
     * primitive and is always sent.
     */
    @GET("/res/comment/comment-message/message-list")
    n<HttpResult<InteractivePager>> fetchCommentMessageList(@Query("read_status") String readStatus,
                                                            @Query("message_type") String messageType,
                                                            @Query("message_source") String messageSource,
                                                            @Query("start_time") Long startTime,
                                                            @Query("end_time") Long endTime,
                                                            @Query("limit") int limit,
                                                            @Query("last_id") Long lastId);

    /**
     * last_score is sent as a String even where other cursors here are numeric. Whatever text the
     * caller passes is sent unchanged.
     */
    @GET("/res/comment/comment/new-comments")
    n<HttpResult<CommentNewCount>> fetchCommentNewCount(@Query("business") String business, @Query("lang") String lang,
                                                        @Query("last_score") String lastScore);

    /**
     * This is the first page of replies: it sends only limit, with no last_id or last_score
     * cursor.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    n<HttpResult<RemoteCommentReplyList>> fetchCommentReplyFirstPageList(@Path("comment_id") long commentId,
                                                                         @Query("limit") int limit);

    /**
     * This overload calls the same endpoint as the one above but always sends highlight_comment.
     * The value is a primitive long, so it cannot be left out by passing null. Callers without a
     * comment to highlight should use the two-argument form.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    n<HttpResult<RemoteCommentReplyList>> fetchCommentReplyFirstPageList(@Path("comment_id") long commentId,
                                                                    @Query("limit") int limit,
                                                                    @Query("highlight_comment") long highlightComment);

    /**
     * This is the cursor page of replies after the first one. last_id and limit are primitives and
     * are always sent, so there is no way to request the first page through this overload.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    n<HttpResult<RemoteCommentReplyList>> fetchCommentReplyList(@Path("comment_id") long commentId,
                                                                @Query("last_id") long lastId,
                                                                @Query("last_score") String lastScore,
                                                                @Query("limit") int limit);

    /**
     * This is the same as the overload above, plus highlight_comment. Java picks the overload by
     * argument count, so the extra long must be passed explicitly.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    n<HttpResult<RemoteCommentReplyList>> fetchCommentReplyList(@Path("comment_id") long commentId,
                                                                @Query("last_id") long lastId,
                                                                @Query("last_score") String lastScore,
                                                                @Query("limit") int limit,
                                                                @Query("highlight_comment") long highlightComment);

    @GET("/res/comment/comment/report-types")
    n<HttpResult<List<CommentReportType>>> fetchCommentReportTypes();

    @GET("/res/comment/comment/root")
    n<HttpResult<RemoteComment>> fetchCommentRoot(@Query("comment_id") long commentId);

    @GET("/res/comment/comment/comment-info")
    n<HttpResult<CommentRootInfo>> fetchCommentRootInfo(@Query("business") String business,
                                                        @Query("business_code") String businessCode,
                                                        @Query("lang") String lang);

    @GET("/res/comment/comment-tip/config")
    n<HttpResult<CommentTipConfig>> fetchCommentTipConfig();

    @GET("/res/comment/comment-tip/tip-limit")
    n<HttpResult<CommentTipLimit>> fetchCommentTipLimit(@Query("asset") String asset);

    @GET("/res/comment/comment/{comment_id}/tips")
    n<HttpResult<CommentTipRecordList>> fetchCommentTipRecordList(@Path("comment_id") long commentId,
                                                                  @Query("last_id") long lastId,
                                                                  @Query("limit") int limit);

    @GET("/res/comment/comment/{comment_id}/tip-users")
    n<HttpResult<CommentTipUsers>> fetchCommentTipUsers(@Path("comment_id") long commentId,
                                                        @Query("limit") int limit);

    /**
     * sendUserId, amount and asset are Strings, so any of them passed as null is left out of the
     * query. Only commentId and limit are always present.
     */
    @GET("/res/comment/comment/{comment_id}/tip-users")
    n<HttpResult<CommentTipUsers>> fetchCommentTipUsers(@Path("comment_id") long commentId,
                                                        @Query("limit") int limit,
                                                        @Query("send_user_id") String sendUserId,
                                                        @Query("amount") String amount,
                                                        @Query("asset") String asset);

    @GET("/res/comment/comment-message/unread-count")
    n<HttpResult<CommentUnreadCount>> fetchCommentUnreadCount();

    @GET("/res/comment/user/info")
    n<HttpResult<CommentUserInfo>> fetchCommentUserInfo();

    @GET("/res/comment/user/status")
    n<HttpResult<CommentUserStatus>> fetchCommentUserStatus();

    @GET("/res/comment/comment/user/vote-count")
    n<HttpResult<CommentUserVoteCountData>> fetchCommentUserVoteCount(@Query("user_id") String userId);

    @GET("/res/referral/asset/history")
    n<HttpResult<Page<CommissionRecord>>> fetchCommissionRecord(@Query("code") String code, @Query("report_type") String reportType,
                                                                @Query("page") int page, @Query("limit") int limit);

    /**
     * The result is a plain String-to-String map with no model type. The meaning of each key and
     * value comes only from the server.
     */
    @GET("/res/account/asset/conversion")
    n<HttpResult<Map<String, String>>> fetchConversionLeastMap();

    @GET("/res/exchange/rank")
    n<HttpResult<List<ConvertHotPair>>> fetchConvertHotPairList();

    @GET("/res/exchange/rank/assets/source")
    n<HttpResult<List<String>>> fetchConvertHotSourceAssetList();

    @GET("/res/exchange/rank/assets/target")
    n<HttpResult<List<String>>> fetchConvertHotTargetAssetList();

    @GET("/res/exchange/orders/{order_id}")
    n<HttpResult<ConvertOrderRecordDetails>> fetchConvertOrderRecordDetails(@Path("order_id") long id);

    @GET("/res/exchange/orders")
    n<HttpResult<Page<ConvertOrderRecord>>> fetchConvertOrderRecordList(@Query("source_asset") String sourceAsset,
                                                                        @Query("target_asset") String targetAsset,
                                                                        @Query("status") String status,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit);

    /**
     * restricted is a primitive int and is always sent, even when the caller has no preference.
     */
    @GET("/res/exchange/path")
    n<HttpResult<List<String>>> fetchConvertPathList(@Query("source_asset") String sourceAsset,
                                                     @Query("target_asset") String targetAsset,
                                                     @Query("restricted") int restricted);

    @GET("/res/exchange/target-assets")
    n<HttpResult<List<ConvertTargetAssetInfo>>> fetchConvertTargetAssetInfoList(@Query("source_asset") String sourceAsset);

    @GET("/res/system/ip/country")
    n<HttpResult<CountryCodeBean>> fetchCountryCode();

    @GET("/res/user/sign/country")
    n<HttpResult<List<CountryCodeItem>>> fetchCountryCodeList();

    @GET("/res/kyc/accepted_id_types?platform=app")
    n<HttpResult<List<CountryWithIdTypes>>> fetchCountryWithIdTypesList();

    @GET("/res/auth/webauthn/registration")
    n<HttpResult<CredentialCreationOption>> fetchCredentialCreationOption(@Query("authenticator_attachment") String authenticatorAttachment);

    @GET("/res/auth/webauthn/authentication")
    n<HttpResult<CredentialVerificationOption>> fetchCredentialVerificationOption(@Header("Operate-Token") String operateToken,
                                                                                  @Query("email_code_token") String emailCodeToken,
                                                                                  @Query("key") String key);

    @GET("/res/market/currency")
    n<HttpResult<List<String>>> fetchCurrencyList();

    @GET("/res/maintain/temp")
    n<HttpResult<List<CurrentMaintenanceInfoBean>>> fetchCurrentMaintenanceInfo();

    @GET("/res/onchain/order/pending/traded-tokens")
    n<HttpResult<List<OnChainTradedToken>>> fetchCurrentMarketTradedTokens();

    /**
     * account_id is a primitive int and is always sent, so every call names an account.
     */
    @GET("/res/order/pending")
    n<HttpResult<ExchangeOrderData>> fetchCurrentNormalOrderList(@Query("market") String market,
                                                                 @Query("type") String type,
                                                                 @Query("account_id") int accountId,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    @GET("/res/onchain/order/stop/pending/traded-tokens")
    n<HttpResult<List<OnChainTradedToken>>> fetchCurrentPlanMarketTradedTokens();

    /**
     * The time bounds here are Strings, whereas most demo-trading history calls use long. Values
     * are sent exactly as the caller formats them, and a null bound is omitted.
     */
    @GET("/res/order/stop/pending")
    n<HttpResult<ExchangeOrderData>> fetchCurrentPlanOrderList(@Query("start_time") String startTime,
                                                               @Query("end_time") String endTime,
                                                               @Query("market") String market,
                                                               @Query("type") String type,
                                                               @Query("account_id") int accountId,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, unlike the
     * "/res/..." paths in this interface.
     */
    @GET("res/order/deals")
    n<HttpResult<Page2<DealRecordItem>>> fetchDealRecordList(@Query("start_time") String startTime,
                                                             @Query("end_time") String endTime,
                                                             @Query("market") String market,
                                                             @Query("type") String type,
                                                             @Query("account_id") int accountId,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * The methods from here on target /res/demo_trading endpoints. Several of them return the same
     * model types as the live perpetual data.
     */
    @GET("/res/demo_trading/market/assets")
    n<HttpResult<PerpetualAssetsConfig>> fetchDemoTradingAssetsConfig();

    @GET("/res/demo_trading/order/liqing")
    n<HttpResult<Page2<PerpetualBurstOrder>>> fetchDemoTradingBurstingOrder(@Query("market") String market,
                                                                            @Query("page") int page,
                                                                            @Query("limit") int limit);

    /**
     * This path has no leading slash, so it resolves relative to the base URL, while the non-demo
     * fetchCollection uses an absolute "/res/market/follow".
     */
    @GET("res/demo_trading/market/follow")
    n<HttpResult<List<CollectMarketInfoItem>>> fetchDemoTradingCollection(@Query("trade_type") String tradeType);

    @GET("/res/demo_trading/order/finished/liquidation")
    n<HttpResult<Page2<PerpetualBurstOrder>>> fetchDemoTradingFinishedBurstOrder(@Query("market") String market,
                                                                                 @Query("page") int page,
                                                                                 @Query("limit") int limit,
                                                                                 @Query("start_time") long startTime,
                                                                                 @Query("end_time") long endTime);

    @GET("/res/demo_trading/market/funding")
    n<HttpResult<PerpetualFundingDataResponse>> fetchDemoTradingFundingData();

    /**
     * start_time and end_time are boxed here, so null leaves them out. In the finished-liquidation
     * and history calls they are primitive longs and must always be supplied.
     */
    @GET("/res/demo_trading/market/funding/history")
    n<HttpResult<Page2<PerpetualFundingRate>>> fetchDemoTradingFundingRate(@Query("market") String market,
                                                                           @Query("page") int page,
                                                                           @Query("limit") int limit,
                                                                           @Query("start_time") Long startTime,
                                                                           @Query("end_time") Long endTime);

    @GET("/res/demo_trading/market/insurance/history")
    n<HttpResult<Page2<PerpetualInsuranceFund>>> fetchDemoTradingInsuranceFund(@Query("asset") String asset,
                                                                               @Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * This returns a raw JsonArray that is not mapped to a model, so the caller interprets each
     * element. All four parameters are primitives and are always sent.
     */
    @GET("/res/demo_trading/market/kline")
    n<HttpResult<JsonArray>> fetchDemoTradingKLineData(@Query("market") String market, @Query("start_time") long startTime,
                                                       @Query("end_time") long endTime, @Query("interval") int interval);

    @GET("/res/demo_trading/market/liquidation/history")
    n<HttpResult<List<PerpetualLiquidationHistory>>> fetchDemoTradingLiquidationHistory(@Query("market") String market,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. Most other
     * demo-trading paths start with "/" and do not.
     */
    @GET("res/demo_trading/market/list")
    n<HttpResult<PerpetualMarketConfig>> fetchDemoTradingMarketConfig();

    @GET("/res/demo_trading/position/margin/detail")
    n<HttpResult<Page2<PerpetualPositionDetail>>> fetchDemoTradingPerpetualAddSubMargin(@Query("position_id") String positionId,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    @GET("/res/demo_trading/position/deal/detail")
    n<HttpResult<Page2<PerpetualPositionDetail>>> fetchDemoTradingPerpetualAddSubPosition(@Query("position_id") String positionId,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    /**
     * Current orders come back as Page, while the finished-order calls below return Page2. Code
     * that reads pages must not assume the two wrappers have the same shape.
     */
    @GET("/res/demo_trading/order/limit")
    n<HttpResult<Page<PerpetualOrder>>> fetchDemoTradingPerpetualCurrentNormalOrderList(@Query("market") String market,
                                                                                        @Query("position_side") String positionSide,
                                                                                        @Query("side") String side,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    @GET("/res/demo_trading/order/stop")
    n<HttpResult<Page<PerpetualPlanOrder>>> fetchDemoTradingPerpetualCurrentPlanOrderList(@Query("market") String market,
                                                                                          @Query("position_side") String positionSide,
                                                                                          @Query("side") String side,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    @GET("/res/demo_trading/position/funding/detail")
    n<HttpResult<Page2<PerpetualFundingFee>>> fetchDemoTradingPerpetualFundingFee(@Query("position_id") String positionId,
                                                                                  @Query("page") int page,
                                                                                  @Query("limit") int limit);

    /**
     * Here page and limit come first and market comes after them. This differs from most
     * neighbouring methods, and the arguments are passed by position.
     */
    @GET("/res/demo_trading/position/funding")
    n<HttpResult<Page2<PerpetualFundingFeeDetail>>> fetchDemoTradingPerpetualFundingFeeList(@Query("page") int page,
                                                                                            @Query("limit") int limit,
                                                                                            @Query("market") String market,
                                                                                            @Query("market_type") String marketType,
                                                                                            @Query("side") String side,
                                                                                            @Query("start_time") long startTime,
                                                                                            @Query("end_time") long endTime);

    /**
     * market_type is the last parameter here. In fetchDemoTradingPerpetualHistoryPositionList it
     * is the second, and both are Strings, so swapped arguments still compile.
     */
    @GET("/res/demo_trading/order/finished")
    n<HttpResult<Page2<PerpetualHistoryOrder>>> fetchDemoTradingPerpetualHistoryNormalOrderList(@Query("market") String market,
                                                                                                 @Query("position_side") String positionSide,
                                                                                                 @Query("side") String side,
                                                                                                 @Query("page") int page,
                                                                                                 @Query("limit") int limit,
                                                                                                 @Query("start_time") long startTime,
                                                                                                 @Query("end_time") long endTime,
                                                                                                 @Query("market_type") String marketType);

    @GET("/res/demo_trading/order/finished/stop")
    n<HttpResult<Page2<PerpetualHistoryPlanOrder>>> fetchDemoTradingPerpetualHistoryPlanOrderList(@Query("market") String market,
                                                                                                   @Query("position_side") String positionSide,
                                                                                                   @Query("side") String side,
                                                                                                   @Query("page") int page,
                                                                                                   @Query("limit") int limit,
                                                                                                   @Query("start_time") long startTime,
                                                                                                   @Query("end_time") long endTime,
                                                                                                   @Query("market_type") String marketType);

    /**
     * market_type comes second and side comes last, unlike the order-history methods above. Check
     * the argument order at every call site when copying code between them.
     */
    @GET("/res/demo_trading/position/finished")
    n<HttpResult<Page2<PerpetualHistoryPosition>>> fetchDemoTradingPerpetualHistoryPositionList(@Query("market") String market,
                                                                                                @Query("market_type") String marketType,
                                                                                                @Query("page") int page,
                                                                                                @Query("limit") int limit,
                                                                                                @Query("start_time") long startTime,
                                                                                                @Query("end_time") long endTime,
                                                                                                @Query("side") String side);

    /**
     * orderId is a String even though the convert-order lookup uses a long id. Whatever text the
     * caller passes is sent as-is.
     */
    @GET("/res/demo_trading/order/deals")
    n<HttpResult<Page2<PerpetualOrderDetailItem>>> fetchDemoTradingPerpetualOrderDetail(@Query("order_id") String orderId,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);
}
