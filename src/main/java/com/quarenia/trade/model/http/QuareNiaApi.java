package com.quarenia.trade.model.http;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.AssetLevelBreakConfirmation;
import com.quarenia.trade.model.account.BigCustomerReceiveManagerMessageNoticeConfirmation;
import com.quarenia.trade.model.account.DepositNoticeConfirmation;
import com.quarenia.trade.model.account.EmailActivityConfirmation;
import com.quarenia.trade.model.account.EmailAnnouncementConfirmation;
import com.quarenia.trade.model.account.EmailBlogConfirmation;
import com.quarenia.trade.model.account.FavoriteAssetNoticeConfirmation;
import com.quarenia.trade.model.account.FundsNoticeAllConfirmation;
import com.quarenia.trade.model.account.HoldAssetNoticeConfirmation;
import com.quarenia.trade.model.account.InvestProfitArriveConfirmation;
import com.quarenia.trade.model.account.ManagerReceiveBigCustomerMessageNoticeConfirmation;
import com.quarenia.trade.model.account.MarketQuotationAllConfirmation;
import com.quarenia.trade.model.account.NewAssetRiseConfirmation;
import com.quarenia.trade.model.account.NewsNoticeAllConfirmation;
import com.quarenia.trade.model.account.NewsNoticeConfirmation;
import com.quarenia.trade.model.account.OperationNoticeAllConfirmation;
import com.quarenia.trade.model.account.PaymentReceivedNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualLimitOrderNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualNewAssetNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualPlanOrderNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualProfitLossNoticeConfirmation;
import com.quarenia.trade.model.account.ProductNewNoticeConfirmation;
import com.quarenia.trade.model.account.PushActivityConfirmation;
import com.quarenia.trade.model.account.PushBlogConfirmation;
import com.quarenia.trade.model.account.RewardCenterNoticeConfirmation;
import com.quarenia.trade.model.account.SpotGridExceedPriceConfirmation;
import com.quarenia.trade.model.account.SpotGridStopLossConfirmation;
import com.quarenia.trade.model.account.SpotGridStopProfitConfirmation;
import com.quarenia.trade.model.account.SpotLimitOrderNoticeConfirmation;
import com.quarenia.trade.model.account.SpotMarginPredictionNewAssetNoticeConfirmation;
import com.quarenia.trade.model.account.SpotPlanOrderNoticeConfirmation;
import com.quarenia.trade.model.account.TransactionOrderNoticeAllConfirmation;
import com.quarenia.trade.model.account.WithdrawalNoticeConfirmation;
import com.quarenia.trade.model.account.email.UpdateEmailBody;
import com.quarenia.trade.model.account.email.UpdateEmailData;
import com.quarenia.trade.model.account.google.UpdateGoogleAuthBody;
import com.quarenia.trade.model.account.phishing.AntiPhishingCodeBody;
import com.quarenia.trade.model.account.refer.BindInviterBody;
import com.quarenia.trade.model.account.safety.EditMobileBody;
import com.quarenia.trade.model.assets.WithdrawChainAddressAddBody;
import com.quarenia.trade.model.assets.WithdrawLocalAddressAddBody;
import com.quarenia.trade.model.cert.CertCheckBody;
import com.quarenia.trade.model.cert.CertCheckResult;
import com.quarenia.trade.model.comment.CommentUser;
import com.quarenia.trade.model.comment.CommentUserInfoConfirmBody;
import com.quarenia.trade.model.convert.ConvertBody;
import com.quarenia.trade.model.convert.ConvertId;
import com.quarenia.trade.model.education.CheckUserEducationResponse;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketmaking.MarketMakingAddLiquidityBody;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean;
import com.quarenia.trade.model.onchain.OnChainCancelOrderBody;
import com.quarenia.trade.model.onchain.OnChainMarketOrderBody;
import com.quarenia.trade.model.onchain.OnChainPlanMarketOrderBody;
import com.quarenia.trade.model.p2p.ad.P2pAdCheckBody;
import com.quarenia.trade.model.p2p.merchant.P2pActivateMerchantPermissionBody;
import com.quarenia.trade.model.p2p.merchant.P2pCancelMerchantCheckResult;
import com.quarenia.trade.model.p2p.mine.paychannel.AddPayChannelBody;
import com.quarenia.trade.model.p2p.verify.VerifyItem;
import com.quarenia.trade.model.p2p.verify.VerifyItemCreateBody;
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverage;
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverageV2;
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarginBody;
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarketPositionType;
import com.quarenia.trade.model.perpetual.PerpetualAdjustPositionModeBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridAdjustMarginBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialAdjustLeverageBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCommitOrderBody;
import com.quarenia.trade.model.pledge.PledgeAddCollateralAssetsBody;
import com.quarenia.trade.model.pledge.PledgeLoanBody;
import com.quarenia.trade.model.pledge.PledgeRenewBody;
import com.quarenia.trade.model.quickbuy.order.CancelOrderBody;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestCreationBody;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuareNiaApi {

    /**
     * 激活商户权限
     */
    @POST("/res/p2p/user/merchant")
    n<HttpResult<Void>> activateMerchantPermission(@Body P2pActivateMerchantPermissionBody body);

    /**
     * 添加防钓鱼码
     */
    @POST("/res/user/anti-phishing-code")
    n<HttpResult<Void>> addAntiPhishingCode(@Body AntiPhishingCodeBody body);

    /**
     * 新增绑定邮箱
     */
    @POST("/res/user/email")
    n<HttpResult<UpdateEmailData>> addBindEmail(@Body UpdateEmailBody body);

    /**
     * 添加币种收藏
     */
    @PUT("/res/quotes/favorite/assets")
    n<HttpResult<Void>> addCoinCollection(@Body CoinCollectionBody body);

    /**
     * 添加收藏
     */
    @POST("/res/market/follow")
    n<HttpResult<CollectMarketInfoItem>> addCollection(@Body CollectMarketInfoBody body);

    /**
     * 添加收藏（模拟交易）
     */
    @POST("/res/demo_trading/market/follow")
    n<HttpResult<CollectMarketInfoItem>> addDemoTradingCollection(@Body CollectMarketInfoBody body);

    /**
     * 添加流动性
     */
    @POST("/res/amm/liquidity")
    n<HttpResult<MarketMakingLiquidityBean>> addLiquidity(@Body MarketMakingAddLiquidityBody body);

    /**
     * 新增绑定手机
     */
    @POST("/res/user/mobile")
    n<HttpResult<Void>> addMobile(@Body EditMobileBody body);

    /**
     * 添加收款方式
     */
    @POST("/res/p2p/user/pay-channel")
    n<HttpResult<Object>> addPayChannel(@Header("Sms-Captcha") String smsCaptcha, @Header("Totp-Captcha") String totpCaptcha, @Header("Webauthn-Captcha") String webAuthnCaptcha, @Body AddPayChannelBody body);

    /**
     * 追加质押资产
     */
    @POST("/res/pledge/position/collateral/add")
    n<HttpResult<Void>> addPledgeCollateralAssets(@Body PledgeAddCollateralAssetsBody body);

    /**
     * 添加链上提现地址
     */
    @POST("/res/wallet/withdrawal/addresses")
    n<HttpResult<Void>> addWithdrawChainAddress(@Body WithdrawChainAddressAddBody body, @Header("Totp-Captcha") String totpCaptcha, @Header("Sms-Captcha") String phoneCaptcha, @Header("Webauthn-Captcha") String webauthnCaptcha);

    /**
     * 添加本地提现地址
     */
    @POST("/res/wallet/local/withdrawal/addresses")
    n<HttpResult<Void>> addWithdrawLocalAddress(@Body WithdrawLocalAddressAddBody body, @Header("Totp-Captcha") String totpCaptcha, @Header("Sms-Captcha") String phoneCaptcha, @Header("Webauthn-Captcha") String webauthnCaptcha);

    /**
     * 调整市场仓位类型(模拟交易)
     */
    @POST("/res/demo_trading/market/position-type/adjust")
    n<HttpResult<Void>> adjustDemoTradingMarketPositionType(@Body PerpetualAdjustMarketPositionType adjustMarketPositionTypeBody);

    /**
     * 调整仓位保证金(模拟交易)
     */
    @POST("/res/demo_trading/position/margin/adjust")
    n<HttpResult<Void>> adjustDemoTradingPerpetualMargin(@Query("position_id") String positionId, @Body PerpetualAdjustMarginBody adjustMarginBody);

    /**
     * 调整持仓模式(模拟交易)
     */
    @POST("/res/demo_trading/market/position-mode/adjust")
    n<HttpResult<Void>> adjustDemoTradingPositionMode(@Body PerpetualAdjustPositionModeBody adjustPositionModeBody);

    /**
     * 调整仓位杠杆(模拟交易)
     */
    @POST("/res/demo_trading/market/leverage/adjust")
    n<HttpResult<Void>> adjustPerpetualDemoTradingLeverage(@Body PerpetualAdjustLeverageV2 adjustLeverageV2Body);

    /**
     * 调整仓位杠杆(体验金)
     */
    @POST("/res/simulation/position/adjust-leverage")
    n<HttpResult<Void>> adjustPerpetualExperienceLeverage(@Body PerpetualTrialAdjustLeverageBody adjustLeverageBody);

    /**
     * 调整仓位杠杆
     */
    @POST("/res/contract/market/leverage/adjust")
    n<HttpResult<Void>> adjustPerpetualLeverage(@Body PerpetualAdjustLeverage adjustLeverageBody);

    /**
     * 调整仓位保证金
     */
    @POST("/res/contract/position/margin/adjust")
    n<HttpResult<Void>> adjustPerpetualMargin(@Body PerpetualAdjustMarginBody adjustMarginBody);

    /**
     * 调整网格保证金
     */
    @POST("/res/contract/strategy/grid/margin")
    n<HttpResult<Void>> adjustStrategyGridOrder(@Body StrategyGridAdjustMarginBody body);

    /**
     * 批量添加收藏
     */
    @POST("/res/market/batch-follow")
    n<HttpResult<List<CollectMarketInfoItem>>> batchAddCollection(@Body BatchCollectMarketInfoBody body);

    /**
     * 绑定谷歌验证码
     */
    @POST("/res/user/totp")
    n<HttpResult<Void>> bindGoogle(@Body UpdateGoogleAuthBody body);

    /**
     * 绑定邀请人
     */
    @POST("/res/referral/history")
    n<HttpResult<Void>> bindInviter(@Body BindInviterBody body);

    /**
     * 全部撤单
     */
    @DELETE("/res/order/pending")
    n<HttpResult<Void>> cancelAllNormalOrder(@Query("market") String market, @Query("account_id") String accountId, @Query("type") String type);

    /**
     * 全部撤销计划委托单
     */
    @DELETE("/res/order/stop/pending")
    n<HttpResult<Void>> cancelAllPlanOrder(@Query("market") String market, @Query("account_id") String accountId,@Query("type") String type);

    /**
     * 撤销模拟交易永续合约单
     */
    @DELETE("/res/demo_trading/order/limit")
    n<HttpResult<Void>> cancelDemoTradingPerpetualNormalOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String side);

    /**
     * 撤销模拟交易永续合约计划委托单
     */
    @DELETE("/res/demo_trading/order/stop")
    n<HttpResult<Void>> cancelDemoTradingPerpetualPlanOrder(@Query("order_id") String orderId, @Query("market") String marketName,@Query("type") String positionSide);

    /**
     * 撤销法币直购订单
     */
    @PATCH("/res/direct-fiat/orders/{order_id}")
    n<HttpResult<Void>> cancelDirectFiatOrder(@Path("order_id") String orderId, @Body CancelOrderBody cancelOrderBody);

    /**
     * 撤销全部链上计划市价单
     */
    @POST("/res/onchain/order/stop/cancel")
    n<HttpResult<Void>> cancelOnChainAllPlanMarketOrder(@Body OnChainCancelOrderBody onChainCancelOrderBody);

    /**
     * 撤销链上计划市价单
     */
    @DELETE("/res/onchain/order/stop")
    n<HttpResult<Void>> cancelOnChainPlanMarketOrder(@Query("order_id") long orderId);

    /**
     * 取消商户资格
     */
    @POST("/res/p2p/user/merchant/cancel")
    n<HttpResult<Void>> cancelP2pMerchant();

    /**
     * 取消商户资格前检查
     */
    @GET("/res/p2p/user/merchant/cancel")
    n<HttpResult<P2pCancelMerchantCheckResult>> cancelP2pMerchantCheck();

    /**
     * 现货限价单撤单
     */
    @DELETE("/res/order/pending/{order_id}")
    n<HttpResult<Void>> cancelPendingOrder(@Path("order_id") String orderId, @Query("market") String marketName);

    /**
     * 撤销永续合约单
     */
    @DELETE("/res/contract/order/limit")
    n<HttpResult<Void>> cancelPerpetualNormalOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String side);

    /**
     * 撤销永续合约计划委托单
     */
    @DELETE("/res/contract/order/stop")
    n<HttpResult<Void>> cancelPerpetualPlanOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String positionSide);

    /**
     * 现货止盈止损撤单
     */
    @DELETE("/res/order/stop/pending/{order_id}")
    n<HttpResult<Void>> cancelStopLimitOrder(@Path("order_id") String orderId, @Query("market") String marketName);

    /**
     * 取消 AI 分析投票
     */
    @DELETE("/res/ai-analysis/{asset}/vote")
    n<HttpResult<Object>> cancelVoteAiAnalysis(@Path("asset") String asset);

    /**
     * 取消评论投票
     */
    @DELETE("/res/comment/comment/{comment_id}/vote")
    n<HttpResult<Void>> cancelVoteComment(@Path("comment_id") long commentId, @Query("vote") int vote);

    /**
     * 修改定投计划状态
     */
    @PUT("/res/auto_invest/plans/status/{id}")
    n<HttpResult<Void>> changeAutoInvestPlanStatus(@Path("id") long id, @Body Map<String, String> body);

    /**
     * 修改借币订单续借设置
     */
    @POST("/res/pledge/order/renew")
    n<HttpResult<Void>> changePledgeOrderRenew(@Body PledgeRenewBody body);

    /**
     * 检查币种 ST 状态
     */
    @GET("/res/quotes/st-check/{coin}")
    n<HttpResult<Object>> checkAssetST(@Path("coin") String coin);

    /**
     * 校验证书
     */
    @POST("/res/app/cert")
    n<HttpResult<CertCheckResult>> checkCert(@Body CertCheckBody checkCertBody);

    /**
     * 检查被 @ 的用户
     */
    @GET("/res/comment/comment/at-user/check")
    n<HttpResult<CommentUser>> checkCommentUser(@Query("account_name") String accountName);

    /**
     * 检查商家广告
     */
    @POST("/res/p2p/advertising/merchant/check")
    n<HttpResult<Boolean>> checkP2pMerchantAd(@Body P2pAdCheckBody body);

    /**
     * 检查用户教育
     */
    @GET("/res/user-education/check")
    n<HttpResult<CheckUserEducationResponse>> checkUserEducation(@Query("paths") String paths);

    /**
     * 提交体验金仓位订单
     */
    @POST("/res/simulation/position/order")
    n<HttpResult<Void>> commitPerpetualExperienceOrder(@Body PerpetualTrialCommitOrderBody body);

    /**
     * 提交借币
     */
    @POST("/res/pledge/loan")
    n<HttpResult<Void>> commitPledgeLoan(@Body PledgeLoanBody body);

    /**
     * 修改资产水平破位通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmAssetLevelBreakNotice(@Body AssetLevelBreakConfirmation confirmation);

    /**
     * 修改大客户接收客户经理消息通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmBigCustomerReceiveManagerMessageNotice(@Body BigCustomerReceiveManagerMessageNoticeConfirmation confirmation);

    /**
     * 确认评论用户信息
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmCommentUserInfo(@Body CommentUserInfoConfirmBody body);

    /**
     * 修改充值通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmDepositNotice(@Body DepositNoticeConfirmation confirmation);

    /**
     * 修改邮箱活动推送
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmEmailActivity(@Body EmailActivityConfirmation confirmation);

    /**
     * 修改邮箱公告推送
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmEmailAnnouncement(@Body EmailAnnouncementConfirmation confirmation);

    /**
     * 修改邮箱博客推送
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmEmailBlog(@Body EmailBlogConfirmation confirmation);

    /**
     * 修改现货网格超出价格区间通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmExceedPriceNotice(@Body SpotGridExceedPriceConfirmation confirmation);

    /**
     * 修改自选资产通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmFavoriteAssetNotice(@Body FavoriteAssetNoticeConfirmation confirmation);

    /**
     * 修改资金变动所有通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmFundsNoticeAll(@Body FundsNoticeAllConfirmation confirmation);

    /**
     * 修改持有资产通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmHoldingAssetNotice(@Body HoldAssetNoticeConfirmation confirmation);

    /**
     * 修改投资收益到账通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmInvestProfitArrive(@Body InvestProfitArriveConfirmation confirmation);

    /**
     * 修改客户经理接收大客户消息通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmManagerReceiveBigCustomerMessageNotice(@Body ManagerReceiveBigCustomerMessageNoticeConfirmation confirmation);

    /**
     * 修改行情所有通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmMarketQuotationAll(@Body MarketQuotationAllConfirmation confirmation);

    /**
     * 修改新资产上涨通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmNewAssetRiseNotice(@Body NewAssetRiseConfirmation confirmation);

    /**
     * 修改新闻通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmNewsNotice(@Body NewsNoticeConfirmation confirmation);

    /**
     * 修改新闻所有通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmNewsNoticeAll(@Body NewsNoticeAllConfirmation confirmation);

    /**
     * 修改运营所有通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmOperationNoticeAll(@Body OperationNoticeAllConfirmation confirmation);

    /**
     * 修改收款通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPaymentReceivedNotice(@Body PaymentReceivedNoticeConfirmation confirmation);

    /**
     * 修改永续合约限价单通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPerpetualLimitOrderNotice(@Body PerpetualLimitOrderNoticeConfirmation confirmation);

    /**
     * 修改永续合约新资产通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPerpetualNewAssetNotice(@Body PerpetualNewAssetNoticeConfirmation confirmation);

    /**
     * 修改永续合约计划委托通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPerpetualPlanOrderNotice(@Body PerpetualPlanOrderNoticeConfirmation confirmation);

    /**
     * 修改永续合约盈亏通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPerpetualProfitLossNotice(@Body PerpetualProfitLossNoticeConfirmation confirmation);

    /**
     * 修改新产品上线通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmProductNewNotice(@Body ProductNewNoticeConfirmation confirmation);

    /**
     * 修改活动信息推送
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPushActivity(@Body PushActivityConfirmation confirmation);

    /**
     * 修改app中的博客推送
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmPushBlog(@Body PushBlogConfirmation confirmation);

    /**
     * 修改奖励中心通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmRewardCenterNotice(@Body RewardCenterNoticeConfirmation confirmation);

    /**
     * 修改现货网格止损通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmSpotGridStopLossNotice(@Body SpotGridStopLossConfirmation confirmation);

    /**
     * 修改现货网格止盈通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmSpotGridStopProfitNotice(@Body SpotGridStopProfitConfirmation confirmation);

    /**
     * 修改现货限价通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmSpotLimitOrderNotice(@Body SpotLimitOrderNoticeConfirmation confirmation);

    /**
     * 修改现货和杠杆新币预测通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmSpotMarginPredictionNewAssetNotice(@Body SpotMarginPredictionNewAssetNoticeConfirmation confirmation);

    /**
     * 修改现货计划委托通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmSpotPlanOrderNotice(@Body SpotPlanOrderNoticeConfirmation confirmation);

    /**
     * 修改订单所有通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmTransactionOrderNoticeAll(@Body TransactionOrderNoticeAllConfirmation confirmation);

    /**
     * 修改提现通知
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> confirmWithdrawalNotice(@Body WithdrawalNoticeConfirmation confirmation);

    /**
     * 兑换下单
     */
    @POST("/res/exchange/orders")
    n<HttpResult<ConvertId>> convert(@Body ConvertBody convertBody);

    /**
     * 跟单交易员平仓（全部）
     */
    @DELETE("/res/contract/position")
    @Headers("IS-COPY-TRADER-SUB: 1")
    n<HttpResult<Void>> copyTradingFlatPerpetualPositionAll(@Query("market") String marketName, @Query("position_id") String id);

    /**
     * 跟单交易员限价平仓
     */
    @DELETE("/res/contract/position/limit")
    @Headers("IS-COPY-TRADER-SUB: 1")
    n<HttpResult<Void>> copyTradingFlatPerpetualPositionByLimit(@Query("market") String marketName, @Query("position_id") String id, @Query("amount") String amount, @Query("price") String price, @Query("effect_type") String effectType);

    /**
     * 跟单交易员市价平仓
     */
    @DELETE("/res/contract/position/market")
    @Headers("IS-COPY-TRADER-SUB: 1")
    n<HttpResult<Void>> copyTradingFlatPerpetualPositionByMarket(@Query("market") String marketName, @Query("position_id") String id, @Query("amount") String amount, @Query("type") String type);

    /**
     * 创建定投计划
     */
    @POST("/res/auto_invest/plans")
    n<HttpResult<HashMap<String, Integer>>> createAutoInvestPlan(@Body AutoInvestCreationBody body);

    /**
     * 创建商家验证订单项
     */
    @POST("/res/p2p/advertising/merchant/verify-order-items")
    n<HttpResult<VerifyItem>> createMerchantVerifyOrderItem(@Body VerifyItemCreateBody body);

    /**
     * 链上市价下单
     */
    @POST("/res/onchain/order")
    n<HttpResult<Void>> createOnChainMarketOrder(@Body OnChainMarketOrderBody onChainMarketOrderBody);

    /**
     * 链上计划市价下单
     */
    @POST("/res/onchain/order/stop")
    n<HttpResult<Void>> createOnChainPlanMarketOrder(@Body OnChainPlanMarketOrderBody onChainPlanMarketOrderBody);

}
