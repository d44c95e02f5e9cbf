package com.quarenia.trade.model.http;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.RegisterLimitConfig;
import com.quarenia.trade.model.account.SharePopWindowBean;
import com.quarenia.trade.model.account.SmsToken;
import com.quarenia.trade.model.account.UserAccountInfo;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.account.UserStatus;
import com.quarenia.trade.model.account.kyc.KycStatus;
import com.quarenia.trade.model.account.refer.RateConfig;
import com.quarenia.trade.model.account.refer.ReferAssessmentDataItem;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferCopyWriting;
import com.quarenia.trade.model.account.refer.ReferInfo;
import com.quarenia.trade.model.account.refer.ReferRank;
import com.quarenia.trade.model.account.refer.ReferRecord;
import com.quarenia.trade.model.account.refer.ReferShareImageInfo;
import com.quarenia.trade.model.account.refer.ReferSharePoster;
import com.quarenia.trade.model.account.refer.ReferralAmbassadorAgentInfo;
import com.quarenia.trade.model.account.refer.ReferralAmbassadorInfo;
import com.quarenia.trade.model.account.reward.PerpetualTrialReward;
import com.quarenia.trade.model.account.reward.PerpetualTrialSimpleDetail;
import com.quarenia.trade.model.account.reward.RemainCashbackTotal;
import com.quarenia.trade.model.account.reward.RewardCashRewardsData;
import com.quarenia.trade.model.account.reward.RewardCenterBanner;
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem;
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem;
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseReward;
import com.quarenia.trade.model.account.reward.RewardTotal;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccount;
import com.quarenia.trade.model.account.unregister.SignOffApplyBean;
import com.quarenia.trade.model.account.vip.ReferralLevelConfig;
import com.quarenia.trade.model.account.vip.VipInfo;
import com.quarenia.trade.model.account.vip.VipLevel;
import com.quarenia.trade.model.account.webauthn.Authenticators;
import com.quarenia.trade.model.activity.ActivityRankingBean;
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo;
import com.quarenia.trade.model.assets.WalletAssetConfig;
import com.quarenia.trade.model.assets.WalletDepositAddress;
import com.quarenia.trade.model.assets.WalletDepositHistoryAddress;
import com.quarenia.trade.model.assets.asset.SpotCostPriceItems;
import com.quarenia.trade.model.assets.asset.WalletConfig;
import com.quarenia.trade.model.assets.record.TransferRecordItem;
import com.quarenia.trade.model.assets.staking.StakingAccountData;
import com.quarenia.trade.model.assets.staking.StakingIntroduction;
import com.quarenia.trade.model.assets.staking.StakingRecordData;
import com.quarenia.trade.model.common.VideoTutorialInfo;
import com.quarenia.trade.model.discovery.TradeBoard;
import com.quarenia.trade.model.discovery.TradeRankingListResponse;
import com.quarenia.trade.model.education.EducationConfig;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.exchange.SystemTradeInfo;
import com.quarenia.trade.model.invest.RecommendInvestProduct;
import com.quarenia.trade.model.marketinfo.SimpleMarketConfig;
import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord;
import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord;
import com.quarenia.trade.model.notification.TipBar;
import com.quarenia.trade.model.p2p.mine.P2pUserInfo;
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem;
import com.quarenia.trade.model.p2p.orders.UnreadSeq;
import com.quarenia.trade.model.p2p.orders.UnreadSeqBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridReducibleMargin;
import com.quarenia.trade.model.perpetual.strategy.StrategyTerminatePreviewInfo;
import com.quarenia.trade.model.quotation.CoinPositionInfo;
import com.quarenia.trade.model.quotation.QuotationBuySellDistribution;
import com.quarenia.trade.model.search.LimitedTimeActivity;
import com.quarenia.trade.model.search.SearchContentResultList;
import com.quarenia.trade.model.search.SearchFunctionItem;
import com.quarenia.trade.model.search.SearchInvestmentList;
import com.quarenia.trade.model.segment.SegmentSubOrderDetailList;
import com.quarenia.trade.model.strategy.Strategy;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridConfig;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCurrentOrder;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridHistoryOrder;
import com.quarenia.trade.model.support.QuestionCategory;
import com.quarenia.trade.model.support.SelfServiceMethodItem;
import com.quarenia.trade.model.support.WelcomeMessageResponse;
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo;
import com.quarenia.trade.model.useragreement.UserPageAgreement;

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
 * Retrofit service for the app's HTTP endpoints. Each method maps to one request, and the type
 * argument of HttpResult is the type the response payload is parsed into. Primitive int and long
 * arguments are always sent. A null String, Long or Boolean query argument is left out of the URL.
 */
public interface QuareNiaApi {

    @GET("/res/quotes/own/assets")
    n<HttpResult<CoinPositionInfo>> fetchQuotesOwnAssets();

    /**
     * Series values stay as strings inside nested lists. Each map in the list is keyed by string.
     */
    @GET("/res/quotes/circulation/series")
    n<HttpResult<List<Map<String, List<List<String>>>>>> fetchQuotesCirculationSeries(@Query("interval") int interval, @Query("assets") String assets);

    @GET("/res/quotes/deal/series")
    n<HttpResult<List<Map<String, List<List<String>>>>>> fetchQuotesDealSeries(@Query("interval") int interval, @Query("assets") String assets);

    @GET("/res/quotes/buy-sell-distribution")
    n<HttpResult<QuotationBuySellDistribution>> fetchQuotationBuySellDistribution(@Query("interval") int interval);

    @GET("/res/quotes/up-down-distribution")
    n<HttpResult<List<Integer>>> fetchQuotationUpDownDistribution(@Query("interval") int interval);


    @GET("/res/contract/strategy/grid/markets")
    n<HttpResult<List<String>>> fetchStrategyGridMarkets();

    /**
     * market and status are omitted when null. page and limit are always sent.
     */
    @GET("/res/contract/strategy/grid")
    n<HttpResult<Page<StrategyGridOrder>>> fetchStrategyGridOrderList(@Query("market") String market, @Query("status") String status, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/contract/strategy/grid/terminate-preview")
    n<HttpResult<StrategyTerminatePreviewInfo>> fetchStrategyGridTerminatePreview(@Query("grid_id") String gridId);

    @GET("/res/contract/strategy/grid/margin")
    n<HttpResult<StrategyGridReducibleMargin>> fetchStrategyGridMargin(@Query("grid_id") String gridId);

    @GET("/res/strategy/grid/spot/config")
    n<HttpResult<SpotGridConfig>> fetchSpotGridConfig(@Query("market") String market);

    @GET("/res/strategy/grid/spot/recommend")
    n<HttpResult<List<SpotGridCreationRecommendation>>> fetchSpotGridRecommend(@Query("market") String market);

    /**
     * The strategy id is a primitive long placed in the path, so it can never be null.
     */
    @GET("/res/strategy/grid/spot/{strategy_id}")
    n<HttpResult<SpotGridDetail>> fetchSpotGridDetail(@Path("strategy_id") long strategyId);

    @GET("/res/strategy/grid/spot/{strategy_id}/pending-orders")
    n<HttpResult<SpotGridCurrentOrder>> fetchSpotGridCurrentOrder(@Path("strategy_id") long strategyId);

    @GET("/res/strategy/grid/spot/{strategy_id}/finished-orders")
    n<HttpResult<Page<SpotGridHistoryOrder>>> fetchSpotGridHistoryOrder(@Path("strategy_id") long strategyId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Each profit row arrives as a String array with no field names, so callers read values by
     * position.
     */
    @GET("/res/strategy/grid/spot/profit/history")
    n<HttpResult<List<String[]>>> fetchSpotGridProfitList(@Query("strategy_id") long strategyId);

    @GET("/res/strategy/list")
    n<HttpResult<Page<Strategy>>> fetchStrategyList();

    @GET("/res/order/scaled")
    n<HttpResult<SegmentSubOrderDetailList>> fetchSegmentSubOrderList(@Query("min_price") String minPrice,
                                                                  @Query("max_price") String maxPrice,
                                                                  @Query("total_segment") String totalSegment,
                                                                  @Query("total_amount") String totalAmount,
                                                                  @Query("market") String market,
                                                                  @Query("mode") String mode);

    @GET("/res/order/stop-order-summary/{order_id}")
    n<HttpResult<StopOrderSummaryData>> fetchStopOrderSummary(@Path("order_id") String orderId);

    @GET("/res/market/list")
    n<HttpResult<SimpleMarketConfig>> fetchSimpleMarketConfig();

    /**
     * The fixed order=BY_ASSET stays part of the URL. Any query values added from arguments would
     * be appended after it.
     */
    @GET("/res/staking/accounts?order=BY_ASSET")
    n<HttpResult<StakingAccountData>> fetchStakingAccountData();

    @GET("/res/staking/introduction")
    n<HttpResult<StakingIntroduction>> fetchStakingIntroduction();

    /**
     * type and asset are optional filters that are dropped when null. The paging values are always
     * sent.
     */
    @GET("/res/staking/history")
    n<HttpResult<Page<StakingRecordData>>> fetchStakingRecord(@Query("type") String type, @Query("asset") String asset, @Query("page") int page, @Query("limit") int limit);


    @GET("/res/activity/trade-rank/list")
    n<HttpResult<Page<TradeBoard>>> fetchTradeBoardList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Three methods share this path but declare different result types. The body is parsed into
     * the type of the method called, not chosen by the path. The userId argument is sent as the
     * ids query value.
     */
    @GET("/res/activity/trade-rank/list")
    n<HttpResult<Page<TradeBoard>>> fetchTradeBoardListByIds(@Query("ids") String userId);

    @GET("/res/activity/trade/rank/{id}")
    n<HttpResult<ActivityRankingBean>> fetchTradeRankingInfo(@Path("id") String activityId);

    /**
     * This method shares its path with the two trade-board calls above but parses the body as
     * TradeRankingListResponse.
     */
    @GET("/res/activity/trade-rank/list")
    n<HttpResult<TradeRankingListResponse>> fetchTradeRankingList(@Query("category") String category, @Query("status") String status);

    /**
     * This is the only POST here. The body object is serialized by the configured converter, and
     * the app type is sent in the X-APP-TYPE header.
     */
    @POST("/res/im/get_user_has_unread_seqs")
    n<HttpResult<List<UnreadSeq>>> fetchUnreadSeq(@Header("X-APP-TYPE") String appType, @Body UnreadSeqBody unreadSeqBody);

    /**
     * The path value is URL-encoded as one segment. A slash inside it is sent as %2F and does not
     * add a level to the URL.
     */
    @GET("/res/user-education/{path}")
    n<HttpResult<EducationConfig>> fetchUserEducation(@Path("path") String path);

    @GET("/res/reward-center/banner")
    n<HttpResult<List<RewardCenterBanner>>> fetchRewardCenterBanner(@Query("channel") String channel, @Query("refer_code") String referCode, @Query("device_id") String deviceId);

    @GET("/res/reward-center/tasks")
    n<HttpResult<Page<RewardCenterTaskItem>>> fetchRewardCenterTasks(@Query("channel") String channel, @Query("refer_code") String referCode, @Query("device_id") String deviceId, @Query("status")  String status, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/reward-center/rewards")
    n<HttpResult<Page<RewardCenterRewardItem>>> fetchRewardCenterRewards(@Query("reward_type") String rewardType, @Query("status")  String status, @Query("page") int page, @Query("limit") int limit);

    /**
     * The id fills a path segment. Retrofit throws when a path value is null, so the caller must
     * pass a non-null id here. The reward-detail call below sends its id as a query value instead,
     * so a null id is simply omitted there.
     */
    @GET("/res/reward-center/tasks/{id}")
    n<HttpResult<RewardCenterTaskItem>> fetchRewardCenterTaskDetail(@Path("id") Long taskId);


    @GET("/res/reward-center/reward-detail")
    n<HttpResult<RewardCenterRewardItem>> fetchRewardCenterRewardsDetail(@Query("reward_id") Long rewardId);

    @GET("/res/reward-center/total-reward")
    n<HttpResult<RewardTotal>> fetchRewardCenterTotalRewards();

    @GET("/res/reward-center/remain-cashback")
    n<HttpResult<RemainCashbackTotal>> fetchRewardCenterRemainCashback(@Query("cashback_scope") String cashbackScope);

    @GET("/res/reward-center/perpetual-trial-rewards")
    n<HttpResult<PerpetualTrialReward>> fetchRewardCenterPerpetualTrialRewards(@Query("market") String market);

    /**
     * This overload builds the same request as the market overload called with null, because the
     * market parameter is left out.
     */
    @GET("/res/reward-center/perpetual-trial-rewards")
    n<HttpResult<PerpetualTrialReward>> fetchRewardCenterPerpetualTrialRewards();


    @GET("/res/account/balance/cost")
    n<HttpResult<SpotCostPriceItems>> fetchSpotCostPriceList();

    @GET("/res/system/market")
    n<HttpResult<List<String>>> fetchRecommendMarket();

    @GET("/res/wallet/broadcast")
    n<HttpResult<List<RecentDepositWithdrawInfo>>> fetchRecentDepositWithdrawInfoList();

    @GET("/res/account/transfer/history")
    n<HttpResult<Page<TransferRecordItem>>> fetchTransferRecords(@Query("asset") String asset,
                                                                 @Query("account_type") String accountType,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    @GET("/res/wallet/assets/restricted")
    n<HttpResult<List<String>>> fetchRestrictedAssets();

    @GET("/res/p2p/user/pay-channel")
    n<HttpResult<List<UserPayChannelItem>>> fetchReceivableAccounts();

    @GET("/res/referral/basic")
    n<HttpResult<ReferCode>> fetchReferCode();

    @GET("/res/referral/codes")
    n<HttpResult<ReferCodes>> fetchReferCodes();

    /**
     * The argument named code is sent as the type query value.
     */
    @GET("/res/referral/info")
    n<HttpResult<ReferInfo>> fetchReferInfo(@Query("type") String code);

    /**
     * Only page and limit are always sent. The boxed Long and Boolean filters are dropped from the
     * query when null, so null means no filter rather than false or zero. The argument ifValid is
     * sent as is_valid, and the two times are sent as start_date and end_date.
     */
    @GET("/res/referral/history")
    n<HttpResult<Page<ReferRecord>>> fetchReferRecords(@Query("search_keyword") String searchKeyword, @Query("code") String code, @Query("start_date") Long startTime, @Query("end_date") Long endTime, @Query("has_trade") Boolean hasTrade, @Query("is_valid") Boolean ifValid, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/referral/copywritings")
    n<HttpResult<List<ReferCopyWriting>>> fetchReferCopyWritings();

    /**
     * This overload sends no type parameter. It builds the same request as the overload above
     * called with null.
     */
    @GET("/res/referral/info")
    n<HttpResult<ReferInfo>> fetchReferInfo();

    @GET("/res/operation/tip-bars")
    n<HttpResult<List<TipBar>>> fetchTipBarList();

    @GET("/res/referral/config")
    n<HttpResult<ReferralLevelConfig>> fetchReferralLevelConfig();

    @GET("/res/user/")
    n<HttpResult<UserInfo>> fetchUserInfo();

    @GET("/res/user/third-party/account")
    n<HttpResult<ThirdPartyAccount>> fetchThirdPartyAccount();


    @GET("/res/p2p/user/{user_id}")
    n<HttpResult<P2pUserInfo>> fetchUserInfoById(@Path("user_id") String userId);

    /**
     * This path is also declared above as ReferralLevelConfig. The same endpoint is parsed here
     * into RateConfig.
     */
    @GET("/res/referral/config")
    n<HttpResult<RateConfig>> fetchReferRateConfig();

    /**
     * The two tokens are sent as headers and the rest as query values. fullNumber is sent as
     * mobile, and the last two arguments go out as token and sig. Any of them that is null is
     * omitted.
     */
    @GET("/res/auth/mobile/code")
    n<HttpResult<SmsData>> fetchSmsCaptcha(@Header("Operate-Token") String token, @Header("geetest") String geetest,
                                           @Query("code_type") String codeType, @Query("mobile") String fullNumber, @Query("country_code") String countryCode,
                                           @Query("token") String tencentToken, @Query("sig") String tencentSig);

    @GET("/res/auth/mobile/token")
    n<HttpResult<SmsToken>> fetchSmsToken();

    @GET("/res/user/profile")
    n<HttpResult<UserProfile>> fetchUserProfile();

    @GET("/res/system/app/version")
    n<HttpResult<QuareNiaAppUpdateInfo>> fetchUpdateInfo();

    /**
     * The JSON object is parsed into a map, so its keys become the map's String keys.
     */
    @GET("/res/tutorial/video-with-subtitle")
    n<HttpResult<HashMap<String, VideoTutorialInfo>>> fetchVideoTutorialUrlMap();

    @GET("/res/vip/info")
    n<HttpResult<VipInfo>> fetchVipInfo();

    @GET("/res/vip/level")
    n<HttpResult<List<VipLevel>>> fetchVipLevel();

    @GET("/res/auth/webauthn/list")
    n<HttpResult<List<Authenticators>>> fetchWebauthnList();

    @GET("/res/wallet/assets")
    n<HttpResult<WalletConfig>> fetchWalletConfig();

    /**
     * Both keys and values of this map are kept as strings.
     */
    @GET("/res/account/asset/conversion")
    n<HttpResult<HashMap<String, String>>> fetchSmallAssetConfig();

    @GET("/res/user/sign/up/ip")
    n<HttpResult<RegisterLimitConfig>> fetchRegisterLimitConfig();

    @GET("/res/user/sign/off")
    n<HttpResult<SignOffApplyBean>> fetchUnregisterData();

    @GET("/res/wallet/asset/configs")
    n<HttpResult<List<WalletAssetConfig>>> fetchWalletAssetConfigList(@Query("asset") String assetList);

    @GET("/res/wallet/deposit/address")
    n<HttpResult<WalletDepositAddress>> fetchWalletDepositAddress(@Query("asset") String currency, @Query("chain") String chain);

    @GET("/res/wallet/deposit/addresses")
    n<HttpResult<List<WalletDepositHistoryAddress>>> fetchWalletDepositHistoryAddressList(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * raw=true is fixed in the URL. Both tokens travel as headers, not query values, and a null
     * header value is left out of the request.
     */
    @GET("/res/kyc/status?raw=true")
    n<HttpResult<KycStatus>> fetchRawKycStatus(@Header("Operate-Token") String token, @Header("Email-Code-Token") String smsCode);

    @GET("/res/user/status")
    n<HttpResult<UserStatus>> fetchUserStatus(@Query("account") String account);

    @GET("/res/user/account-info")
    n<HttpResult<UserAccountInfo>> fetchUserAccountInfo();

    @GET("/res/user/user-agreement")
    n<HttpResult<UserPageAgreement>> fetchUserAgreement();

    @GET("/res/account/share-pop-window")
    n<HttpResult<SharePopWindowBean>> fetchSharePopWindow();

    @GET("/res/support/self_service/category")
    n<HttpResult<List<QuestionCategory>>> fetchSelfServiceCategory();

    @GET("/res/support/self_service/method")
    n<HttpResult<List<SelfServiceMethodItem>>> fetchSelfServiceMethod();

    @GET("/res/support/welcome-message")
    n<HttpResult<WelcomeMessageResponse>> fetchWelcomeMessage();


    /**
     * This call returns Page1 rather than Page, so callers read its paging through that type.
     */
    @GET("res/amm/liquidity/slice/total")
    n<HttpResult<Page1<TotalMarketMakingProfitRecord>>> fetchTotalMarketMakingProfitRecordList(@Query("page") int page, @Query("limit") int limit);


    /**
     * This also returns Page1, matching the total-records call above.
     */
    @GET("/res/amm/liquidity/slice")
    n<HttpResult<Page1<SingleMarketMakingProfitRecord>>> fetchSingleMarketMakingProfitRecordList(@Query("market") String market, @Query("scope") String scope, @Query("page") int page, @Query("limit") int limit);

    @GET("/res/global-search/related-functions")
    n<HttpResult<List<SearchFunctionItem>>> fetchSearchFunctions();

    @GET("/res/global-search/investment")
    n<HttpResult<SearchInvestmentList>> fetchSearchInvestment(@Query("q") String q);

    @GET("/res/global-search/limited-time-activity")
    n<HttpResult<LimitedTimeActivity>> fetchSearchLimitedTimeActivity();

    /**
     * This call pages by last_id and limit instead of a page number. The limit is an int and is
     * always sent.
     */
    @GET("/res/global-search/content")
    n<HttpResult<SearchContentResultList>> fetchSearchContentResultList(@Query("q") String q, @Query("code") String code, @Query("last_id") String lastId, @Query("limit") int limit);

    @GET("/res/invest/products/recommend")
    n<HttpResult<List<RecommendInvestProduct>>> fetchRecommendInvestProducts();

    @GET("/res/system/trade/info")
    n<HttpResult<SystemTradeInfo>> fetchSystemTradeInfo();

    @GET("/res/reward-center/invest-increase-rewards")
    n<HttpResult<RewardInvestIncreaseReward>> fetchRewardCenterInvestIncreaseReward();

    @GET("/res/referral/ambassador/info")
    n<HttpResult<ReferralAmbassadorInfo>> fetchReferralAmbassadorInfo();

    @GET("/res/referral/rank")
    n<HttpResult<List<ReferRank>>> fetchReferRank();

    @GET("/res/reward-center/cashback-rewards")
    n<HttpResult<RewardCashRewardsData>> fetchRewardCenterCashbackRewards(@Query("cashback_scope") String cashbackScope);

    @GET("/res/referral/new-pictures")
    n<HttpResult<ReferSharePoster>> fetchReferSharePosters();

    /**
     * version is an int and is always part of the query.
     */
    @GET("/res/referral/pictures")
    n<HttpResult<ReferShareImageInfo>> fetchReferShareImageInfo(@Query("version") int version);

    @GET("/res/referral/ambassador/agent/info")
    n<HttpResult<ReferralAmbassadorAgentInfo>> fetchReferAssessmentAgentInfo();

    @GET("/res/referral/ambassador/asset/history")
    n<HttpResult<Page<ReferAssessmentDataItem>>> fetchReferAssessmentData(@Query("page") int page, @Query("limit") int limit);

    @GET("/res/reward-center/perpetual-trial/simple-detail")
    n<HttpResult<PerpetualTrialSimpleDetail>> fetchRewardCenterPerpetualTrialSimpleDetail(@Query("reward_id") Long reward_id);


}
