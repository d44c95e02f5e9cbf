package com.quarenia.trade.model.http;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.ExchangeOrderConfirmation;
import com.quarenia.trade.model.account.OnChainTradeFunction;
import com.quarenia.trade.model.account.PasswordVerifyBody;
import com.quarenia.trade.model.account.PerpetualAutoSettle;
import com.quarenia.trade.model.account.PerpetualOrderConfirmation;
import com.quarenia.trade.model.account.PerpetualPricingBasis;
import com.quarenia.trade.model.account.SharePopWindowUpdateBody;
import com.quarenia.trade.model.account.UpdateNickNameData;
import com.quarenia.trade.model.account.UserPortraitType;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.model.account.VerifySmsCodeBody;
import com.quarenia.trade.model.account.VerifyTotpCodeBody;
import com.quarenia.trade.model.account.ViewQuareNiaProtocolConfirmation;
import com.quarenia.trade.model.account.WithdrawalFeeAsset;
import com.quarenia.trade.model.account.email.UpdateEmailBody;
import com.quarenia.trade.model.account.email.UpdateEmailData;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaBody;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaData;
import com.quarenia.trade.model.account.google.UpdateGoogleAuthBody;
import com.quarenia.trade.model.account.kyc.KycAdvancedBody;
import com.quarenia.trade.model.account.kyc.KycUploadResp;
import com.quarenia.trade.model.account.phishing.AntiPhishingCodeBody;
import com.quarenia.trade.model.account.refer.ReferUpdateCodeBean;
import com.quarenia.trade.model.account.relations.P2pBlockUserBody;
import com.quarenia.trade.model.account.relations.P2pFollowUserBody;
import com.quarenia.trade.model.account.safety.SafetyUnbindBody;
import com.quarenia.trade.model.account.safety.VerifyLoginPwdBody;
import com.quarenia.trade.model.account.unregister.SignOffBody;
import com.quarenia.trade.model.account.webauthn.CredentialCreationBody;
import com.quarenia.trade.model.account.webauthn.CredentialVerificationBody;
import com.quarenia.trade.model.activity.PerpetualProfitRankingAnonymous;
import com.quarenia.trade.model.aianalysis.AiAnalysisVoteBody;
import com.quarenia.trade.model.assets.AssetChainBody;
import com.quarenia.trade.model.assets.SmallExchangeBody;
import com.quarenia.trade.model.assets.WalletDepositAddress;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordForPaymentBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordStatus;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordUploadResp;
import com.quarenia.trade.model.comment.CommentTipBody;
import com.quarenia.trade.model.comment.CommentTranslationBody;
import com.quarenia.trade.model.comment.CommentTranslationTarget;
import com.quarenia.trade.model.comment.CommentUserTosBody;
import com.quarenia.trade.model.comment.CommentViewUserAgreementBody;
import com.quarenia.trade.model.comment.CommentVoteBody;
import com.quarenia.trade.model.common.FileUploadResponse;
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse;
import com.quarenia.trade.model.demotrading.DemoTradingOrderConfirmationBody;
import com.quarenia.trade.model.demotrading.DemoTradingPricingBasicBody;
import com.quarenia.trade.model.demotrading.DemoTradingProfitLossNoticeBody;
import com.quarenia.trade.model.demotrading.DemoTradingStopOrderNoticeBody;
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody;
import com.quarenia.trade.model.im.UnpinConversationBody;
import com.quarenia.trade.model.invest.dual.DualInvestOrderBody;
import com.quarenia.trade.model.invest.fixed.FixedInvestSubscriptionBody;
import com.quarenia.trade.model.keyaccount.KaSetImGroupTopBody;
import com.quarenia.trade.model.p2p.P2pComplaintSupplementBody;
import com.quarenia.trade.model.p2p.ad.AdStatusBody;
import com.quarenia.trade.model.p2p.ad.P2pAdEditBody;
import com.quarenia.trade.model.p2p.home.UpdateAdvertiseTradeFiatBody;
import com.quarenia.trade.model.p2p.home.UpdateUserAssetFiatBody;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantShopStatusBody;
import com.quarenia.trade.model.p2p.mine.paychannel.EditPayChannelBody;
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory;
import com.quarenia.trade.model.p2p.verify.VerifyItem;
import com.quarenia.trade.model.p2p.verify.VerifyItemUpdateBody;
import com.quarenia.trade.model.payment.body.PaymentWithdrawPasswordBody;
import com.quarenia.trade.model.perpetual.PerpetualDormantDaysBody;
import com.quarenia.trade.model.perpetual.StopLossSetBody;
import com.quarenia.trade.model.perpetual.StopLossUndoBody;
import com.quarenia.trade.model.perpetual.TakeProfitSetBody;
import com.quarenia.trade.model.perpetual.TakeProfitUndoBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridCreateBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder;
import com.quarenia.trade.model.quickbuy.order.BuyOrderRequest;
import com.quarenia.trade.model.quickbuy.order.BuyOrderResponse;
import com.quarenia.trade.model.quickbuy.order.SellOrderRequest;
import com.quarenia.trade.model.quickbuy.order.SellOrderResponse;
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalRequest;
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalResponse;
import com.quarenia.trade.model.quickbuy.verify.OfframpValidationRequest;
import com.quarenia.trade.model.segment.SegmentOrderBody;
import com.quarenia.trade.model.segment.SegmentOrderBodyV2;
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExResultBean;
import com.google.gson.JsonObject;

import io.reactivex.n;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuareNiaApi {

    ////////////////////////////////////////////////////////////// 模拟交易
    /**
     * 模拟合约设置限价委托确认提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    n<HttpResult<Void>> setDemoTradingOrderConfirmation(@Body DemoTradingOrderConfirmationBody body);

    /**
     * 模拟合约设置标记价申报设置
     */
    @PUT("/res/demo_trading/user/profile")
    n<HttpResult<Void>> setDemoTradingPricingBasic(@Body DemoTradingPricingBasicBody body);

    /**
     * 模拟合约仓位浮动盈亏变动提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    n<HttpResult<Void>> setDemoTradingProfitLossNotice(@Body DemoTradingProfitLossNoticeBody body);

    /**
     * 模拟合约仓位自动结算设置
     */
    @PUT("/res/demo_trading/position/settle/setting")
    n<HttpResult<Void>> setDemoTradingSettleSetting(@Body PerpetualAutoSettle body);

    /**
     * 模拟合约设置止盈止损委托确认提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    n<HttpResult<Void>> setDemoTradingStopOrderNotice(@Body DemoTradingStopOrderNoticeBody body);

    ////////////////////////////////////////////////////////////// KA
    /**
     * 设置置顶群聊
     */
    @PUT("/res/ka/manager/im-group-top")
    n<HttpResult<Void>> setKaImGroupTop(@Query("im_group_id") String groupId, @Body KaSetImGroupTopBody body);

    /**
     * 设置ka信息
     */
    @PATCH("/res/ka/user-info")
    n<HttpResult<Void>> setKeyAccountUserInfo();

    /**
     * 设置链上交易功能
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setOnChainTradeFunction(@Body OnChainTradeFunction model);

    ////////////////////////////////////////////////////////////// P2P
    /**
     * 拉黑用户
     */
    @POST("/res/p2p/relation/block/{biz_user_id}")
    n<HttpResult<Void>> setP2pBlockUser(@Path("biz_user_id") String bizId, @Body P2pBlockUserBody body);

    /**
     * 关注用户
     */
    @POST("/res/p2p/relation/follow/{biz_user_id}")
    n<HttpResult<Void>> setP2pFollowUser(@Path("biz_user_id") String bizId, @Body P2pFollowUserBody body);

    ////////////////////////////////////////////////////////////// 永续合约
    /**
     * 用户设置
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setPerpetualDormantDays(@Body PerpetualDormantDaysBody model);

    /**
     * 设置限价委托确认提醒设置
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setPerpetualOrderConfirmation(@Body PerpetualOrderConfirmation model);

    /**
     * 设置标记价申报设置
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setPerpetualPricingBasis(@Body PerpetualPricingBasis model);

    /**
     * perpetual-profit-real
     */
    @POST("res/activity/perpetual-profit-real/anonymous")
    n<HttpResult<PerpetualProfitRankingAnonymous>> setPerpetualProfitRealRankAnonymous();

    /**
     * 设置止损
     */
    @POST("/res/contract/position/stop-loss")
    n<HttpResult<Void>> setStopLoss(@Body StopLossSetBody body);

    /**
     * 设置止盈
     */
    @POST("/res/contract/position/take-profit")
    n<HttpResult<Void>> setTakeProfit(@Body TakeProfitSetBody body);

    /**
     * 设置交易委托确认提醒设置
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setTradeOrderConfirmation(@Body ExchangeOrderConfirmation model);

    /**
     * 设置用户头像显示
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setUserPortrait(@Body UserPortraitType userPortraitType);

    /**
     * 设置支付提现密码状态
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setWithdrawPasswordForPaymentStatus(@Body WithdrawPasswordForPaymentBody body);

    /**
     * 设置提现密码状态
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setWithdrawPasswordStatus(@Body WithdrawPasswordStatus model);

    /**
     * 设置抵扣币种
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> setWithdrawalFeeAsset(@Body WithdrawalFeeAsset model);

    /**
     * 用户签署评论用户协议
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> signCommentUserAgreement(@Body CommentViewUserAgreementBody body);

    /**
     * 用户签署评论服务条款
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> signCommentUserTos(@Body CommentUserTosBody body);

    /**
     * 注销账户
     */
    @POST("/res/user/sign/off")
    n<HttpResult<Void>> signOff(@Body SignOffBody body);

    /**
     * 小额兑换
     */
    @POST("/res/account/asset/conversion")
    n<HttpResult<SmallExResultBean>> smallExchange(@Body SmallExchangeBody body);

    /**
     * 法币购买 -> 提交订单
     */
    @POST("/res/direct-fiat/{partner}/buy-orders")
    n<HttpResult<BuyOrderResponse>> submitBuyOrder(@Path("partner") String partner, @Body BuyOrderRequest body);

    /**
     * 提交生物认证信息
     */
    @POST("/res/auth/webauthn/registration")
    n<HttpResult<Void>> submitCredentialCreation(@Body CredentialCreationBody body);

    /**
     * 提交生物认证信息
     */
    @POST("/res/auth/webauthn/authentication")
    n<HttpResult<VerifyCaptchaData>> submitCredentialVerification(@Body CredentialVerificationBody body);

    /**
     * P2P 活体检测
     */
    @PATCH("/res/p2p/order/verify/liveness/{history_id}")
    n<HttpResult<LivenessCheckHistory>> submitOrderVerifyLiveness(@Path("history_id") String historyId);

    /**
     * 永续合约 委托分段下单 Demo Trading
     */
    @POST("/res/demo_trading/order/scaled")
    n<HttpResult<Void>> submitPerpetualDemoTradingSegmentOrder(@Body SegmentOrderBodyV2 body);

    /**
     * 永续合约 委托分段下单
     */
    @POST("/res/contract/order/scaled")
    n<HttpResult<Void>> submitPerpetualSegmentOrder(@Body SegmentOrderBody body);

    /**
     * 委托分段下单
     */
    @POST("/res/order/scaled")
    n<HttpResult<Void>> submitSegmentOrder(@Body SegmentOrderBody body);

    /**
     * 法币出售 -> 卖币额 -> 提交订单获取转账信息
     */
    @POST("/res/direct-fiat/{partner}/sell-orders")
    n<HttpResult<SellOrderResponse>> submitSellOrder(@Path("partner") String partner, @Body SellOrderRequest body);

    /**
     * 提交卖币订单 仅限withdrawal模式
     */
    @POST("/res/direct-fiat/{partner}/sell-orders/withdrawal")
    n<HttpResult<SellOrderWithdrawalResponse>> submitSellOrderWithdrawal(@Path("partner") String partner, @Body SellOrderWithdrawalRequest body);

    /**
     * 永续合约 仓位网格创建订单
     */
    @POST("/res/contract/strategy/grid")
    n<HttpResult<StrategyGridOrder>> submitStrategyGridOrder(@Body StrategyGridCreateBody body);

    /**
     * 订阅充值维护
     */
    @POST("/res/maintain/deposit/subscription")
    n<HttpResult<Void>> subscribeDepositMaintain(@Body AssetChainBody body);

    /**
     * Dual Investment 申请订单
     */
    @POST("/res/dual_investment/order")
    n<HttpResult<Void>> subscribeDualInvest(@Body DualInvestOrderBody body);

    /**
     * 认购定期理财
     */
    @POST("/res/fixed-invest/subscribe")
    n<HttpResult<Void>> subscribeFixedInvest(@Body FixedInvestSubscriptionBody body);

    /**
     * 订阅提现维护
     */
    @POST("/res/maintain/withdrawal/subscription")
    n<HttpResult<Void>> subscribeWithdrawalMaintain(@Body AssetChainBody body);

    /**
     * P2P 交易投诉材料提交
     */
    @PUT("/res/p2p/order/{order_id}/complaint")
    n<HttpResult<Void>> supplementP2pComplaintMaterials(@Body P2pComplaintSupplementBody body, @Path("order_id") String orderId);

    /**
     * 终止现货网格策略
     */
    @DELETE("/res/strategy/grid/spot/{strategy_id}")
    n<HttpResult<Void>> terminateSpotGrid(@Path("strategy_id") long strategyId, @Query("hold_asset") String holdAsset);

    /**
     * 评论打赏
     */
    @POST("/res/comment/comment-tip/{comment_id}/tip")
    n<HttpResult<Void>> tipComment(@Path("comment_id") long commentId, @Body CommentTipBody body);

    /**
     * 评论翻译
     */
    @POST("/res/comment/comment/{comment_id}/translate")
    n<HttpResult<CommentTranslationTarget>> translateComment(@Path("comment_id") long commentId,
                                                             @Body CommentTranslationBody body);

    /**
     * 取消收藏链上代币
     */
    @DELETE("/res/onchain/token/favorite")
    n<HttpResult<Void>> unFavoriteOnChainToken(@Query("token_id") long tokenId);

    /**
     * 解绑Google认证
     */
    @PATCH("/res/user/totp")
    n<HttpResult<Void>> unbindGoogle(@Body SafetyUnbindBody body);

    /**
     * 解绑手机
     */
    @PATCH("/res/user/mobile")
    n<HttpResult<Void>> unbindMobile(@Body SafetyUnbindBody body);

    /**
     * 模拟合约 取消止损
     */
    @DELETE("/res/demo_trading/position/stop-loss")
    n<HttpResult<Void>> undoDemoTradingStopLoss(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * 模拟合约 取消止盈
     */
    @DELETE("/res/demo_trading/position/take-profit")
    n<HttpResult<Void>> undoDemoTradingTakeProfit(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * 止损设置 - 取消止损
     */
    @PUT("/res/contract/position/stop-loss")
    n<HttpResult<Void>> undoStopLoss(@Body StopLossUndoBody body);

    /**
     * 取消止盈设置
     */
    @PUT("/res/contract/position/take-profit")
    n<HttpResult<Void>> undoTakeProfit(@Body TakeProfitUndoBody body);

    /**
     * 取消会话置顶
     */
    @POST("/res/im/unpin_conversation")
    n<HttpResult<Void>> unpinConversation(@Header("X-APP-TYPE") String appType, @Body UnpinConversationBody body);

    /**
     * 退订充值维护
     */
    @DELETE("/res/maintain/deposit/subscription")
    n<HttpResult<Void>> unsubscribeDepositMaintain(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * 退订提现维护
     */
    @DELETE("/res/maintain/withdrawal/subscription")
    n<HttpResult<Void>> unsubscribeWithdrawalMaintain(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * 广告操作
     */
    @PUT("/res/p2p/advertising/{advertising_id}/status")
    n<HttpResult<Void>> updateAdStatus(@Path("advertising_id") String advertisingId, @Body AdStatusBody body);

    /**
     * 修改广告交易法币
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> updateAdvertiseFiat(@Body UpdateAdvertiseTradeFiatBody body);

    /**
     * 修改用户信息(防钓鱼码)
     */
    @PUT("/res/user/anti-phishing-code")
    n<HttpResult<Void>> updateAntiPhishingCode(@Body AntiPhishingCodeBody body);

    /**
     * 更新用户邮箱地址
     */
    @PUT("/res/user/email")
    n<HttpResult<UpdateEmailData>> updateEmail(@Body UpdateEmailBody body);

    /**
     * 保存用户当前的悬浮窗设置
     */
    @POST("/res/market/float-windows")
    n<HttpResult<Void>> updateFloatingWindowSetting(@Body FloatingWindowSettingBody body);

    /**
     * 绑定Google认证
     */
    @PUT("/res/user/totp")
    n<HttpResult<Void>> updateGoogle(@Body UpdateGoogleAuthBody body);

    /**
     * 更新商户店铺状态
     */
    @PUT("/res/p2p/user/merchant/spot")
    n<HttpResult<String>> updateMerchantShopStatus(@Body P2pMerchantShopStatusBody body);

    /**
     * 商户认证任务更新
     */
    @PUT("/res/p2p/advertising/merchant/verify-order-items/{item_id}")
    n<HttpResult<VerifyItem>> updateMerchantVerifyOrderItem(@Path("item_id") String itemId, @Body VerifyItemUpdateBody body);

    /**
     * 更新昵称
     */
    @PUT("/res/user/")
    n<HttpResult<UpdateNickNameData>> updateNickName(@Body RequestBody body);

    /**
     * P2P 交易 -> 提交广告信息
     */
    @PUT("/res/p2p/advertising/{advertising_id}")
    n<HttpResult<String>> updateP2pMerchantAd(@Path("advertising_id") String adId, @Body P2pAdEditBody body);

    /**
     * p2p - 用户配置 - 修改法币资产
     */
    @PATCH("/res/p2p/config/user/asset")
    n<HttpResult<Void>> updateP2pUserAssetFiat(@Body UpdateUserAssetFiatBody body);

    /**
     * P2P - 我的 - 信息更新
     */
    @PUT("/res/p2p/user")
    n<HttpResult<Object>> updateP2pUserInfo(@Body JsonObject jsonObject);

    /**
     * P2P - 我的 - 支付方式 - 编辑
     */
    @PUT("/res/p2p/user/pay-channel")
    n<HttpResult<Object>> updatePayChannel(@Header("Sms-Captcha") String smsVerify,
                                           @Header("Totp-Captcha") String googleVerify,
                                           @Header("Webauthn-Captcha") String fidoVerify,
                                           @Body EditPayChannelBody body);

    /**
     * 更新推荐码
     */
    @PUT("/res/referral/codes")
    n<HttpResult<Void>> updateReferCode(@Body ReferUpdateCodeBean body);

    /**
     * 更新是否打开分享海报弹窗
     */
    @PATCH("/res/account/share-pop-window")
    n<HttpResult<Void>> updateSharePopWindow(@Body SharePopWindowUpdateBody body);

    /**
     * 更新用户指南是否已经查看过
     */
    @POST("/res/user/guide")
    n<HttpResult<Void>> updateUserGuide(@Body UpdateUserGuideBody body);

    /**
     * 更新查看CoinEx协议状态
     */
    @PUT("/res/safety/setting")
    n<HttpResult<Void>> updateViewQuareNiaProtocolStatus(@Body ViewQuareNiaProtocolConfirmation model);

    /**
     * 更新用户充值地址
     */
    @PUT("/res/wallet/deposit/address")
    n<HttpResult<WalletDepositAddress>> updateWalletDepositAddress(@Body AssetChainBody body);

    /**
     * 通用文件上传
     */
    @Multipart
    @POST("/res/upload")
    n<HttpResult<FileUploadResponse>> uploadFile(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 通用图片上传
     */
    @Multipart
    @POST("/res/upload/file-with-thumbnail")
    n<HttpResult<FileUploadWithThumbnailResponse>> uploadFileWithThumbnail(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 通用图片上传（公开）
     */
    @Multipart
    @POST("/res/upload/file-with-thumbnail/public")
    n<HttpResult<FileUploadWithThumbnailResponse>> uploadFileWithThumbnailPublic(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * Kyc文件上传
     */
    @Multipart
    @POST("/res/kyc/image/upload")
    n<HttpResult<KycUploadResp>> uploadKycFile(@Part MultipartBody.Part imgFile);

    /**
     * P2P 证件上传
     */
    @Multipart
    @POST("/res/upload/file-with-watermark-thumbnail")
    n<HttpResult<FileUploadWithThumbnailResponse>> uploadP2pVerifyDoc(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 图片上传 - 水印 - 缩略图
     */
    @Multipart
    @POST("/res/upload/file-with-watermark-thumbnail")
    n<HttpResult<FileUploadWithThumbnailResponse>> uploadP2pVerifyImage(@Part MultipartBody.Part imgFile);

    /**
     * 安全重置 -> 上传文件
     */
    @Multipart
    @POST("/res/user/security/reset/upload")
    n<HttpResult<WithdrawPasswordUploadResp>> uploadSecurityResetFile(@Part MultipartBody.Part imgFile, @Part("withdraw_password_token") RequestBody withdrawPasswordToken);

    /**
     * 法币出售 -> 验证业务类型
     */
    @POST("/res/direct-fiat/{partner}/offramp/validation")
    n<HttpResult<Void>> validateOfframpBusiness(@Path("partner") String partner, @Body OfframpValidationRequest body);

    /**
     * 验证推荐码是否可用
     */
    @GET("/res/referral/code")
    n<HttpResult<Void>> validateReferralCode(@Query("referral_code") String referralCode);

    /**
     * 提交高级KYC认证
     */
    @POST("/res/user/kyc-pro")
    n<HttpResult<Integer>> verifyAdvancedKyc(@Body KycAdvancedBody body);

    /**
     * 验证邮箱验证码
     */
    @POST("/res/auth/email/code")
    n<HttpResult<VerifyEmailCaptchaData>> verifyEmailCaptcha(@Body VerifyEmailCaptchaBody body);

    /**
     * 验证登录密码
     */
    @POST("/res/user/safety/login")
    n<HttpResult> verifyLoginPwd(@Body VerifyLoginPwdBody body);

    /**
     * 验证密码
     */
    @POST("/res/user/safety/login")
    n<HttpResult<Void>> verifyPassword(@Body PasswordVerifyBody body);

    /**
     * 验证短信
     */
    @POST("/res/auth/mobile/code")
    n<HttpResult<VerifyCaptchaData>> verifySmsCode(@Body VerifySmsCodeBody body);

    /**
     * 验证谷歌
     */
    @POST("/res/user/validate/totp")
    n<HttpResult<VerifyCaptchaData>> verifyTotpCode(@Body VerifyTotpCodeBody body);

    /**
     * 提现密码验证
     */
    @POST("/res/user/withdraw-password/validate")
    n<HttpResult<Void>> verifyWithdrawPassword(@Body PaymentWithdrawPasswordBody body);

    /**
     * 投票AI
     */
    @PUT("/res/ai-analysis/{asset}/vote")
    n<HttpResult<Object>> voteAiAnalysis(@Path("asset") String asset, @Body AiAnalysisVoteBody body);

    /**
     * 评论投票
     */
    @POST("/res/comment/comment/{comment_id}/vote")
    n<HttpResult<Void>> voteComment(@Path("comment_id") long commentId, @Body CommentVoteBody body);
}
