package com.quarenia.trade.model.http;

import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.LoginBody;
import com.quarenia.trade.model.account.LoginVerifyBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.google.GetGoogleKeyData;
import com.quarenia.trade.model.account.kyc.KycBody;
import com.quarenia.trade.model.account.kyc.KycBodyIDCard;
import com.quarenia.trade.model.account.kyc.KycExtendNonDocVerificationBody;
import com.quarenia.trade.model.account.kyc.KycMixinVerificationBody;
import com.quarenia.trade.model.account.kyc.KycNonDocAccessToken;
import com.quarenia.trade.model.account.kyc.KycNonDocVerificationBody;
import com.quarenia.trade.model.account.kyc.KycVerificationBody;
import com.quarenia.trade.model.account.message.MessageCountData;
import com.quarenia.trade.model.account.refer.ReferGenerateCodeBean;
import com.quarenia.trade.model.account.safety.AccountSafetyData;
import com.quarenia.trade.model.account.zendesk.ZendeskUserToken;
import com.quarenia.trade.model.assets.DepositMaintainSubscription;
import com.quarenia.trade.model.assets.WithdrawRecord;
import com.quarenia.trade.model.assets.asset.SpotCostPriceItem;
import com.quarenia.trade.model.assets.invest.InvestTransferBody;
import com.quarenia.trade.model.assets.margin.MarginLoanBody;
import com.quarenia.trade.model.assets.margin.MarginRepayBody;
import com.quarenia.trade.model.assets.margin.MarginTransferBody;
import com.quarenia.trade.model.assets.margin.ReNew;
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress;
import com.quarenia.trade.model.assets.withdraw.WithdrawLocalAddress;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordResetToken;
import com.quarenia.trade.model.assets.withdraw.WithdrawPushNotification;
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalFeeAmount;
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalMaintainBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalRiskAgreementBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.model.bean.AssetHistoryBean;
import com.quarenia.trade.model.cbox.CBoxReceiveBean;
import com.quarenia.trade.model.cbox.CBoxReceiveBody;
import com.quarenia.trade.model.comment.CommentUserInfoBody;
import com.quarenia.trade.model.exchange.PlaceLimitOrderBody;
import com.quarenia.trade.model.exchange.PlaceMarketOrderBody;
import com.quarenia.trade.model.exchange.PlaceStopLimitOrderBody;
import com.quarenia.trade.model.im.PinConversationBody;
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody;
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody;
import com.quarenia.trade.model.onchain.OnChainModifyDailyLimitBody;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantPaymentMarginBody;
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem;
import com.quarenia.trade.model.payment.bean.PaymentLimitData;
import com.quarenia.trade.model.payment.bean.RecentHistoryItem;
import com.quarenia.trade.model.payment.body.PayLimitBody;
import com.quarenia.trade.model.perpetual.PerpetualFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualPositionMode;
import com.quarenia.trade.model.perpetual.PerpetualTransferBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrderPatchBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCurrentPosition;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialDetail;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialFlatPositionBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialHistoryPositionItem;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialMarketConfig;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialPositionDetailPager;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialRealizedPnl;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyOpeningAgreementBody;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean;
import com.quarenia.trade.modules.exchange.model.FlatRecord;
import com.quarenia.trade.modules.exchange.model.LoanRecord;

import io.reactivex.n;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

import retrofit2.Call;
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
 * Retrofit service for the REST endpoints. Every path but one starts with "/", so it resolves from
 * the host root of the base URL. Most methods return n<HttpResult<...>>, while
 * getKycNonDocAccessToken returns a Call. HttpResult<Void> means only the result status is read
 * and any data field is dropped.
 */
public interface QuareNiaApi {

    /**
     * Both tokens go in headers. Retrofit leaves out a header whose value is null instead of
     * sending it empty.
     */
    @GET("/res/user/withdraw-password/reset/token")
    n<HttpResult<WithdrawPasswordResetToken>> fetchWithdrawPasswordResetToken(@Header("Operate-Token") String operateToken,
                                                                              @Header("Email-Code-Token") String emailCodeToken);

    @POST("/res/kyc/verification/mixin")
    n<HttpResult<Void>> kycMixinVerification(@Body KycMixinVerificationBody body);

    @GET("/res/wallet/withdrawal/limit")
    n<HttpResult<WithdrawalLimitBean>> fetchWithdrawalLimit();

    /**
     * start_time and end_time are primitive long, so they are always sent, and 0 goes out as a
     * real value rather than being left off.
     */
    @GET("/res/wallet/withdrawals")
    n<HttpResult<Page<WithdrawRecord>>> fetchWithdrawRecordList(@Query("asset") String coinName,
                                                                @Query("type") String withdrawPayType,
                                                                @Query("start_time") long startTime,
                                                                @Query("end_time") long endTime,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit);

    @GET("/res/wallet/withdrawal/addresses")
    n<HttpResult<Page<WithdrawAddress>>> fetchWithdrawalAddressList(@Query("asset") String coinName,
                                                                    @Query("chain") String chain,
                                                                    @Query("type") String withdrawPayType,
                                                                    @Query("page") int page,
                                                                    @Query("limit") int limit);

    @GET("/res/wallet/local/withdrawal/addresses")
    n<HttpResult<List<WithdrawLocalAddress>>> fetchWithdrawalLocalAddress();

    @GET("/res/wallet/withdrawal/fee/custom-assets")
    n<HttpResult<List<String>>> fetchWithdrawalFeeCustomAssets();

    @GET("/res/wallet/withdrawal/fee/custom-amounts")
    n<HttpResult<List<WithdrawalFeeAmount>>> fetchWithdrawalFeeCustomAmount(@Query("asset") String coinName,
                                                                            @Query("fee_asset") String customFeeAssetName);

    @GET("/res/wallet/withdrawal/{id}")
    n<HttpResult<WithdrawalsDetailBean>> fetchWithdrawDetail(@Path("id") Long id);

    @GET("/res/wallet/withdrawal/amount")
    n<HttpResult<WithdrawalAmountBean>> fetchWithdrawalAmount(@Query("asset") String coinName);

    @GET("/res/wallet/withdrawal/address/book")
    n<HttpResult<List<WithdrawAddress>>> fetchWithdrawalAddressBook(@Query("asset") String coinName,
                                                                     @Query("chain") String chain);

    /**
     * PATCH, not POST. The body carries the user's agreement to the pre-screening step.
     */
    @PATCH("/res/wallet/withdrawals/pre-screening")
    n<HttpResult<Void>> patchWithdrawalsPreScreening(@Body WithdrawalRiskAgreementBody body);

    @GET("/res/maintain/withdrawal/popup-windows")
    n<HttpResult<List<WithdrawPushNotification>>> fetchWithdrawalPushNotification(@Query("asset") String coinName,
                                                                                  @Query("chain") String chain);

    @GET("/res/maintain/withdrawal")
    n<HttpResult<WithdrawalMaintainBean>> fetchWithdrawalMaintain(@Query("asset") String coinName,
                                                                  @Query("chain") String chain);

    @GET("/res/maintain/withdrawal/subscription")
    n<HttpResult<DepositMaintainSubscription>> fetchWithdrawalMaintainSubscription(@Query("asset") String coinName,
                                                                                   @Query("chain") String chain);

    @GET("/res/support/zendesk/user-token")
    n<HttpResult<ZendeskUserToken>> fetchZendeskUserToken();

    /**
     * Raw HttpResult with no type argument, so any data in the reply is not bound to a model. This
     * goes for the margin calls here and for investTransfer, perpetualTransfer and logout.
     */
    @POST("/res/margin/loan")
    n<HttpResult> marginLoan(@Body MarginLoanBody marginLoanBody);

    @POST("/res/margin/loan/renew")
    n<HttpResult> marginReNew(@Body ReNew reNew);

    @POST("/res/margin/flat")
    n<HttpResult> marginRepay(@Body MarginRepayBody marginRepayBody);

    @POST("/res/margin/transfer")
    n<HttpResult> marginTransfer(@Body MarginTransferBody marginTransferBody);

    /**
     * Each history endpoint uses its own paging wrapper (Page, Page1 or Page2). Swapping the
     * generic type changes how the reply is parsed. The account_id, page and limit ints are
     * primitive, so they are always sent, even as 0.
     */
    @GET("/res/margin/loan/history")
    n<HttpResult<Page1<LoanRecord>>> loanRecord(@Query("account_id") int account_id,
                                                @Query("status") String status,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

    @GET("/res/margin/flat/history")
    n<HttpResult<Page2<FlatRecord>>> flatRecord(@Query("market") String market,
                                                @Query("flat_type") String flatType,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

    // 获取资产列表
    @GET("/res/account/asset/conversion_list")
    n<HttpResult<SmallExchangeBean>> getSmallExchange();

    // 获取兑换历史
    @GET("/res/account/asset/conversion_history")
    n<HttpResult<SmallExHistoryBean>> getSmallExchangeHistory(@Query("page") int page,
                                                              @Query("limit") int limit);

    // 获取资产历史
    @GET("/res/account/balance/history")
    n<HttpResult<Page2<AssetHistoryBean>>> getAssetHistory(@Query("start_time") String startTime,
                                                           @Query("end_time") String endTime,
                                                           @Query("asset") String asset,
                                                           @Query("account_type") String accountType,
                                                           @Query("business") String businessType,
                                                           @Query("limit") int limit,
                                                           @Query("page") int page,
                                                           @Query("account_id") String accountId);

    @GET("/res/user/totp")
    n<HttpResult<GetGoogleKeyData>> getGoogleKey();

    /**
     * Two kycVerify overloads post to the same path. Java picks one by the static type of the body
     * at compile time, and the converter serializes whichever object is passed.
     */
    @POST("/res/kyc/netverify")
    n<HttpResult<Void>> kycVerify(@Body KycBody body);

    /**
     * Overload of kycVerify above with the ID-card body. The endpoint and response type are
     * identical.
     */
    @POST("/res/kyc/netverify")
    n<HttpResult<Void>> kycVerify(@Body KycBodyIDCard body);

    @PATCH("/res/kyc/verification/non-doc")
    n<HttpResult<Void>> finishKycNonDocVerification();

    /**
     * This returns a Call, not n. Nothing is sent until the caller runs execute() or enqueue(),
     * and a Call runs only once, so it must be cloned to retry.
     */
    @GET("/res/kyc/sumsub/token")
    Call<HttpResult<KycNonDocAccessToken>> getKycNonDocAccessToken();

    /**
     * POST starts the extended non-document check and returns a token. The PATCH below on the same
     * path ends it with the same body type.
     */
    @POST("/res/kyc/verification/extend/non-doc")
    n<HttpResult<KycNonDocAccessToken>> kycExtendNonDocVerification(@Body KycExtendNonDocVerificationBody body);

    @PATCH("/res/kyc/verification/extend/non-doc")
    n<HttpResult<Void>> finishKycExtendNonDocVerification(@Body KycExtendNonDocVerificationBody body);

    /**
     * POST starts non-document KYC and returns the access token. The bodiless PATCH on the same
     * path, finishKycNonDocVerification, ends it.
     */
    @POST("/res/kyc/verification/non-doc")
    n<HttpResult<KycNonDocAccessToken>> kycVerificationNonDoc(@Body KycNonDocVerificationBody body);

    @POST("/res/kyc/verification")
    n<HttpResult<Void>> kycVerification(@Body KycVerificationBody body);

    @GET("/res/user/safety/user")
    n<HttpResult<AccountSafetyData>> getSafetyData();

    @GET("/res/message/count")
    n<HttpResult<MessageCountData>> getUnreadMessageCount();

    /**
     * The same PUT "/res/user/" sits behind modifyCurrency, modifyLanguage and modifyOrderConfirm,
     * so the body alone decides which user setting changes. A raw RequestBody skips the converter
     * and is sent as built, so the caller must set its content and media type.
     */
    @PUT("/res/user/")
    n<HttpResult> modifyCurrency(@Body RequestBody requestBody);
    @POST("/res/invest/transfer")
    n<HttpResult> investTransfer(@Body InvestTransferBody investTransferBody);

    /**
     * The id goes into the path and the map is serialized by the converter as the request body. An
     * empty map still sends an empty body object.
     */
    @POST("/res/auto_invest/plans/manual/{id}")
    n<HttpResult<Void>> manuAutoInvest(@Path("id") long id,@Body Map<String,String> map);

    /**
     * Same endpoint as modifyCurrency. Only the caller-built body tells the two apart.
     */
    @PUT("/res/user/")
    n<HttpResult> modifyLanguage(@Body RequestBody requestBody);

    /**
     * Same endpoint as modifyCurrency and modifyLanguage. The body must carry just the
     * order-confirm setting the caller means to change.
     */
    @PUT("/res/user/")
    n<HttpResult> modifyOrderConfirm(@Body RequestBody requestBody);

    /**
     * side becomes part of the URL path. A null value throws, and the value is URL-encoded as a
     * path segment.
     */
    @POST("/res/contract/balance/transfer/{side}")
    n<HttpResult> perpetualTransfer(@Path("side") String side,
                                    @Body PerpetualTransferBody body);

    @GET("/res/contract/market/fee/rate")
    n<HttpResult<PerpetualFeeRate>> perpetualFeeRate(@Query("market") String market);

    // 创建普通委托单
    @PUT("/res/contract/order/limit")
    n<HttpResult<Void>> placePerpetualLimitOrder(@Body PerpetualLimitOrderBody body);

    /**
     * Market order uses PUT, like the limit order above. The stop orders below share one path and
     * differ only by method: PUT for limit, POST for market.
     */
    @PUT("/res/contract/order/market")
    n<HttpResult<Void>> placePerpetualMarketOrder(@Body PerpetualMarketOrderBody body);

    /**
     * Positions are closed with DELETE and query parameters, with no body. This closes by market
     * and position id without amount or price.
     */
    @DELETE("/res/contract/position")
    n<HttpResult<Void>> flatPerpetualPositionAll(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * Market close of part of a position. amount and type are Strings and are sent as given, and a
     * null one is omitted.
     */
    @DELETE("/res/contract/position/market")
    n<HttpResult<Void>> flatPerpetualPositionByMarket(@Query("market") String market,
                                                      @Query("position_id") String positionId,
                                                      @Query("amount") String amount,
                                                      @Query("type") String type);

    /**
     * Limit close. price and effect_type go as query strings, and a null one is left off the
     * request.
     */
    @DELETE("/res/contract/position/limit")
    n<HttpResult<Void>> flatPerpetualPositionByLimit(@Query("market") String market,
                                                     @Query("position_id") String positionId,
                                                     @Query("amount") String amount,
                                                     @Query("price") String price,
                                                     @Query("effect_type") String effectType);

    // 修改现货计划委托单
    @POST("/res/order/stop/modify")
    n<HttpResult<Void>> modifyExchangePlanOrder(@Body PlanOrderModifyBody body);

    // 修改现货普通委托单
    @POST("/res/order/modify")
    n<HttpResult<Void>> modifyExchangeNormalOrder(@Body NormalOrderModifyBody body);

    // 修改合约计划委托单
    @POST("/res/contract/order/stop/modify")
    n<HttpResult<Void>> modifyPerpetualPlanOrder(@Body PlanOrderModifyBody body);

    // 修改合约普通委托单
    @POST("/res/contract/order/modify")
    n<HttpResult<Void>> modifyPerpetualNormalOrder(@Body NormalOrderModifyBody body);

    // 创建止损限价单
    @PUT("/res/contract/order/stop")
    n<HttpResult<Void>> placePerpetualPlanLimitOrder(@Body PerpetualPlanLimitOrderBody body);

    // 创建止损市价单
    @POST("/res/contract/order/stop")
    n<HttpResult<Void>> placePerpetualPlanMarketOrder(@Body PerpetualPlanMarketOrderBody body);

    /**
     * Demo-trading calls use the /res/demo_trading prefix and the V2 order bodies. Their close
     * calls also take type and position_side.
     */
    @GET("/res/demo_trading/market/position-mode")
    n<HttpResult<PerpetualPositionMode>> getDemoTradingPositionMode();

    // 修改模拟合约计划委托单
    @POST("/res/demo_trading/order/stop/modify")
    n<HttpResult<Void>> modifyDemoTradingPerpetualPlanOrder(@Body PlanOrderModifyBody body);

    // 修改模拟合约普通委托单
    @POST("/res/demo_trading/order/modify")
    n<HttpResult<Void>> modifyDemoTradingPerpetualNormalOrder(@Body NormalOrderModifyBody body);

    // 创建模拟合约普通限价单
    @PUT("/res/demo_trading/order/limit")
    n<HttpResult<Void>> placePerpetualDemoTradingLimitOrder(@Body PerpetualLimitOrderBodyV2 body);

    // 创建模拟合约普通市价单
    @PUT("/res/demo_trading/order/market")
    n<HttpResult<Void>> placePerpetualDemoTradingMarketOrder(@Body PerpetualMarketOrderBodyV2 body);

    // 创建模拟合约止损限价单
    @PUT("/res/demo_trading/order/stop")
    n<HttpResult<Void>> placePerpetualDemoTradingPlanLimitOrder(@Body PerpetualPlanLimitOrderBodyV2 body);

    // 创建模拟合约止损市价单
    @POST("/res/demo_trading/order/stop")
    n<HttpResult<Void>> placePerpetualDemoTradingPlanMarketOrder(@Body PerpetualPlanMarketOrderBodyV2 body);

    // 模拟合约市价平仓
    @DELETE("/res/demo_trading/position/market")
    n<HttpResult<Void>> flatDemoTradingPositionByMarket(@Query("market") String market,
                                                        @Query("position_id") String positionId,
                                                        @Query("amount") String amount,
                                                        @Query("type") String type,
                                                        @Query("position_side") String positionSide);

    // 模拟合约限价平仓
    @DELETE("/res/demo_trading/position/limit")
    n<HttpResult<Void>> flatDemoTradingPositionByLimit(@Query("market") String market,
                                                       @Query("position_id") String positionId,
                                                       @Query("amount") String amount,
                                                       @Query("price") String price,
                                                       @Query("effect_type") String effectType,
                                                       @Query("type") String type,
                                                       @Query("position_side") String positionSide);

    /**
     * business_ref_id is a boxed Long, so a null one is omitted rather than sent.
     */
    @GET("/res/simulation/position/current")
    n<HttpResult<List<PerpetualTrialCurrentPosition>>> getPerpetualExperiencePositionList(@Query("business_ref_id") Long businessRefId);

    @GET("res/simulation/position/history")
    n<HttpResult<Page<PerpetualTrialHistoryPositionItem>>> getPerpetualExperienceHistoryPosition(@Query("business_ref_id") Long businessRefId,
                                                                                                 @Query("page") int page,
                                                                                                 @Query("limit") int limit);

    /**
     * position_id is a primitive int here, unlike the Long ids on the other simulation calls, so
     * it is always sent.
     */
    @GET("/res/simulation/position/deal-history")
    n<HttpResult<PerpetualTrialPositionDetailPager>> getPerpetualExperiencePositionDetail(@Query("position_id") int positionId,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    @PATCH("/res/contract/strategy/grid/{grid_id}")
    n<HttpResult<Void>> patchStrategyGridOrder(@Path("grid_id") String gridId, @Body StrategyGridOrderPatchBody body);

    @POST("/res/order/limit")
    n<HttpResult<Void>> placeLimitOrder(@Body PlaceLimitOrderBody body);

    @POST("/res/order/market")
    n<HttpResult<Void>> placeMarketOrder(@Body PlaceMarketOrderBody body);

    @POST("/res/order/stop/limit")
    n<HttpResult<Void>> placeStopLimitOrder(@Body PlaceStopLimitOrderBody body);

    /**
     * rewardId is a boxed Long. A null one means the reward_id query is not sent.
     */
    @GET("/res/reward-center/reward-detail")
    n<HttpResult<PerpetualTrialDetail>> getPerpetualTrialDetail(@Query("reward_id") Long rewardId);

    @GET("/res/reward-center/perpetual-trial/current-balance")
    n<HttpResult<PerpetualTrialRealizedPnl>> getTrialTotalRealizedPnl(@Query("reward_id") Long rewardId);

    @POST("/res/simulation/position/close")
    n<HttpResult<Void>> flatPerpetualExperiencePosition(@Body PerpetualTrialFlatPositionBody body);

    /**
     * The boxed businessRefId is dropped from the query when null.
     */
    @GET("/res/simulation/position/settings/market-leverage")
    n<HttpResult<PerpetualTrialMarketConfig>> getPerpetualMarketLeverage(@Query("business_ref_id") Long businessRefId);

    /**
     * The geetest header is omitted when result is null. LoginVerify below takes no such header.
     */
    @POST("/res/user/sign/in")
    n<HttpResult<UserInfo>> login(@Body LoginBody body, @Header("geetest") String result);

    @POST("/res/user/sign/in/verify")
    n<HttpResult<UserInfo>> loginVerify(@Body LoginVerifyBody body);

    /**
     * The app type is sent as a per-call header, so each caller must pass it.
     */
    @POST("/res/im/pin_conversation")
    n<HttpResult<Void>> pinConversation(@Header("X-APP-TYPE") String appType, @Body PinConversationBody body);

    @POST("/res/user/sign/out")
    n<HttpResult> logout();
    @POST("/res/comment/user/info")
    n<HttpResult<Void>> modifierCommentUserInfo(@Body CommentUserInfoBody body);

    @POST("/res/referral/codes")
    n<HttpResult<Void>> generateReferCode(@Body ReferGenerateCodeBean body);

    @POST("/res/account/balance/cost")
    n<HttpResult<Void>> modifySpotCostPrice(@Body SpotCostPriceItem body);

    /**
     * PUT on the safety settings with the opening-agreement body. The reply has no data.
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> openingAgreement(@Body QuickBuyOpeningAgreementBody body);

    @POST("/res/p2p/user/merchant/margin/payment")
    n<HttpResult<Void>> paymentP2pMerchantMargin(@Body P2pMerchantPaymentMarginBody body);

    @GET("/res/payment/receive-history")
    n<HttpResult<Page<PaymentHistoryItem>>> getReceivePaymentHistory(@Query("asset") String asset,
                                                                     @Query("start_time") Long startTime,
                                                                     @Query("end_time") Long endTime,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    @GET("/res/payment/recent-history")
    n<HttpResult<Page<RecentHistoryItem>>> getRecentPaymentHistory(@Query("limit") int limit);

    /**
     * Same null rule as the receive history: a null Long time bound is simply not sent.
     */
    @GET("/res/payment/pay-history")
    n<HttpResult<Page<PaymentHistoryItem>>> getSendPaymentHistory(@Query("asset") String asset,
                                                                  @Query("start_time") Long startTime,
                                                                  @Query("end_time") Long endTime,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit);

    /**
     * Unlike most modify calls, this returns the resulting PaymentLimitData and not Void.
     */
    @POST("/res/payment/pay/limit")
    n<HttpResult<PaymentLimitData>> modifyPaymentLimit(@Body PayLimitBody body);

    @POST("/res/onchain/config/daily/buy/limit")
    n<HttpResult<Void>> modifyOnChainDailyBuyLimit(@Body OnChainModifyDailyLimitBody body);

    /**
     * PATCH with a code body that returns the received CBoxReceiveBean on success.
     */
    @PATCH("/res/c-box/by_code")
    n<HttpResult<CBoxReceiveBean>> patchCBoxByCode(@Body CBoxReceiveBody body);
}
