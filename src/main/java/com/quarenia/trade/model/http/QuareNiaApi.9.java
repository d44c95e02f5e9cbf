package com.quarenia.trade.model.http;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.CoinAutoLoan;
import com.quarenia.trade.model.account.CoinAutoRepayment;
import com.quarenia.trade.model.account.PerpetualAutoSettle;
import com.quarenia.trade.model.account.UserAccountSettingBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.model.account.email.RegisterByEmailBody;
import com.quarenia.trade.model.account.kyc.KycBasicInfoRequest;
import com.quarenia.trade.model.account.message.InteractiveMarkReadBody;
import com.quarenia.trade.model.account.message.PopupReadBody;
import com.quarenia.trade.model.account.pwd.ResetLoginPasswordBody;
import com.quarenia.trade.model.account.refer.ReferActivities;
import com.quarenia.trade.model.account.resetloginpwd.ResetLoginPwd2faVerifyBody;
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseBody;
import com.quarenia.trade.model.account.safety.SmsSettingBody;
import com.quarenia.trade.model.account.safety.TradePasswordAddBody;
import com.quarenia.trade.model.account.safety.TradePasswordEditBody;
import com.quarenia.trade.model.account.safety.TradePasswordOpeningBody;
import com.quarenia.trade.model.account.safety.TradePasswordValidateBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccountBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyBindBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignInBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignUpBody;
import com.quarenia.trade.model.account.webauthn.WebauthnRenameBody;
import com.quarenia.trade.model.account.webauthn.WebauthnUnbindBody;
import com.quarenia.trade.model.appsflyer.AppsFlyerUIDBody;
import com.quarenia.trade.model.assets.staking.StakingBody;
import com.quarenia.trade.model.assets.staking.StakingCreateStatus;
import com.quarenia.trade.model.assets.withdraw.WithdrawAddressBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordAddBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordSecurityResetBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalPreScreeningBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalPreScreeningData;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.model.cbox.CBoxCodeBean;
import com.quarenia.trade.model.cbox.CBoxCodeSendBody;
import com.quarenia.trade.model.cbox.CBoxNormalSendBody;
import com.quarenia.trade.model.cbox.CBoxSendResultBean;
import com.quarenia.trade.model.coin.AssetBrowsingBehaviorBody;
import com.quarenia.trade.model.comment.CommentBody;
import com.quarenia.trade.model.comment.CommentInteractiveAllNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveAtNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveReplyNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveTipNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveUpNoticeBody;
import com.quarenia.trade.model.comment.CommentReplyBody;
import com.quarenia.trade.model.comment.CommentReportBody;
import com.quarenia.trade.model.comment.RemoteComment;
import com.quarenia.trade.model.comment.RemoteCommentReply;
import com.quarenia.trade.model.common.QuickEntranceBody;
import com.quarenia.trade.model.common.ServerTime;
import com.quarenia.trade.model.convert.ConvertBody;
import com.quarenia.trade.model.demotrading.DemoTradingLimitOrderNoticeBody;
import com.quarenia.trade.model.exchange.PlaceStopMarketOrderBody;
import com.quarenia.trade.model.invest.fixed.FixedInvestRedeemBody;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean;
import com.quarenia.trade.model.metrics.MetricsReportBody;
import com.quarenia.trade.model.metrics.StatusMetricsReportBody;
import com.quarenia.trade.model.p2p.P2pComplaintSupplementBody;
import com.quarenia.trade.model.p2p.mine.P2pPermissionInfo;
import com.quarenia.trade.model.p2p.mine.P2pTPlusNData;
import com.quarenia.trade.model.p2p.order.P2pOrderCancelBody;
import com.quarenia.trade.model.p2p.order.P2pOrderConversation;
import com.quarenia.trade.model.p2p.order.P2pOrderConversationBody;
import com.quarenia.trade.model.p2p.order.P2pOrderCreateBody;
import com.quarenia.trade.model.p2p.order.P2pOrderFinishBody;
import com.quarenia.trade.model.p2p.order.P2pOrderPayBody;
import com.quarenia.trade.model.p2p.order.P2pOrderStatus;
import com.quarenia.trade.model.p2p.order.P2pOrderStatusBody;
import com.quarenia.trade.model.p2p.order.P2pOrderVerifyResubmitBody;
import com.quarenia.trade.model.payment.bean.PaymentPayData;
import com.quarenia.trade.model.payment.bean.PaymentPayQuoteData;
import com.quarenia.trade.model.payment.body.PaymentEnableStatusBody;
import com.quarenia.trade.model.payment.body.PaymentPayBody;
import com.quarenia.trade.model.payment.body.PaymentPayQuoteBody;
import com.quarenia.trade.model.pledge.PledgeReduceCollateralAssetsBody;
import com.quarenia.trade.model.pledge.PledgeRepayBody;
import com.quarenia.trade.model.pledge.PledgeRepayByCollateralAssetsBody;
import com.quarenia.trade.model.push.PushMessageClickedBody;
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventRequest;
import com.quarenia.trade.model.quotation.CoinPositionBody;
import com.quarenia.trade.model.quotation.HotSearchReportBody;
import com.quarenia.trade.model.quotation.PriceRemindCreateBody;
import com.quarenia.trade.model.quotation.PriceRemindDeleteBody;
import com.quarenia.trade.model.quotation.PriceRemindStateBody;
import com.quarenia.trade.model.report.MarketingStatisticsReportBody;
import com.quarenia.trade.model.report.ReportBody;
import com.quarenia.trade.modules.setting.model.FeeSwitchBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

// Retrofit interface declaring the app's HTTP endpoints: stop orders, trade passwords, comments,
// P2P orders, payments, staking, third-party sign-in, withdrawals, notices and analytics reporting.
public interface QuareNiaApi {

    /**
     * Retrofit builds a cold Observable, so nothing is sent until subscription and each new
     * subscription sends the request again. For order-placing POSTs like this one, a second
     * subscribe or a retry operator places a second order.
     */
    @POST("/res/order/stop/market")
    Observable<HttpResult<Void>> placeStopMarketOrder(@Body PlaceStopMarketOrderBody body);

    @POST("/res/user/trade-password")
    Observable<HttpResult<Void>> postAddTradePassword(@Body TradePasswordAddBody body);

    @POST("/res/c-box/by_code")
    Observable<HttpResult<CBoxSendResultBean>> postCBoxByCode(@Body CBoxCodeSendBody body);

    @POST("/res/c-box/by_email")
    Observable<HttpResult<CBoxSendResultBean>> postCBoxByEmail(@Body CBoxNormalSendBody body);

    @POST("/res/c-box/code")
    Observable<HttpResult<CBoxCodeBean>> postCBoxCode();

    @POST("/res/comment/comment-message/mark-all-read")
    Observable<HttpResult<Void>> postCommentMessageMarkAllRead();

    @POST("/res/comment/comment-message/mark-read")
    Observable<HttpResult<Void>> postCommentMessageMarkRead(@Body InteractiveMarkReadBody body);

    @POST("/res/user/edit-account-name/callback")
    Observable<HttpResult<Void>> postEditAccountNameCallBack();

    /**
     * A null market or tradeType is dropped from the query string by Retrofit rather than sent as
     * an empty value, while the body still goes out.
     */
    @POST("/res/market/price/notice")
    Observable<HttpResult<Void>> postMarketPriceNotice(@Query("market") String market, @Query("trade_type") String tradeType,
                                                       @Body PriceRemindCreateBody body);

    @POST("/res/app/setting/new-entrances/sort")
    Observable<HttpResult<Void>> postNewEntrancesSort(@Body QuickEntranceBody body);

    @POST("/res/im/list_conversation")
    Observable<HttpResult<P2pOrderConversation>> postP2pImListConversation(@Body P2pOrderConversationBody body);

    /**
     * The response data is a bare string, not an object, so the converter must accept a JSON
     * string here. Re-subscribing creates another order.
     */
    @POST("/res/p2p/order")
    Observable<HttpResult<String>> postP2pOrder(@Body P2pOrderCreateBody body);

    @POST("/res/p2p/order/status")
    Observable<HttpResult<List<P2pOrderStatus>>> postP2pOrderStatus(@Body P2pOrderStatusBody body);

    @POST("/res/p2p/user/t-plus-n/notify")
    Observable<HttpResult<P2pTPlusNData>> postP2pTPlusNotify();

    /**
     * The body is a raw Gson JsonObject, so its field names are not checked at compile time and
     * must match what the server reads.
     */
    @POST("/res/p2p/user")
    Observable<HttpResult<P2pPermissionInfo>> postP2pUserOpen(@Body JsonObject body);

    @POST("/res/payment/pay")
    Observable<HttpResult<PaymentPayData>> postPaymentPay(@Body PaymentPayBody body);

    @POST("/res/payment/pay/quote")
    Observable<HttpResult<PaymentPayQuoteData>> postPaymentPayQuote(@Body PaymentPayQuoteBody body);

    @POST("/res/reward-center/invest-increase-asset")
    Observable<HttpResult<Void>> postRewardCenterInvestIncreaseAsset(@Body RewardInvestIncreaseBody body);

    @POST("/res/user/sign/reset/2fa")
    Observable<HttpResult<VerifyCaptchaData>> postSignRest2Fa(@Body ResetLoginPwd2faVerifyBody body);

    @POST("/res/staking")
    Observable<HttpResult<StakingCreateStatus>> postStaking(@Body StakingBody body);

    @POST("/res/user/third-party/account")
    Observable<HttpResult<Void>> postThirdPartyAccount(@Body ThirdPartyAccountBody body);

    /**
     * Retrofit omits a header whose value is null, so a null geeTest sends the request with no
     * geetest header at all.
     */
    @POST("/res/user/third-party/bind")
    Observable<HttpResult<UserInfo>> postThirdPartyBind(@Body ThirdPartyBindBody body, @Header("geetest") String geeTest);

    @POST("/res/user/third-party/sign/in")
    Observable<HttpResult<UserInfo>> postThirdPartySignIn(@Body ThirdPartySignInBody body, @Header("geetest") String geeTest);

    @POST("/res/user/third-party/sign/up")
    Observable<HttpResult<UserInfo>> postThirdPartySignUp(@Body ThirdPartySignUpBody body, @Header("geetest") String geeTest);

    @POST("/res/user/trade-password/validate")
    Observable<HttpResult<Void>> postValidateTradePassword(@Body TradePasswordValidateBody body);

    @POST("/res/auth/webauthn/rename")
    Observable<HttpResult<Void>> postWebauthnRename(@Body WebauthnRenameBody body);

    @POST("/res/auth/webauthn/unbind")
    Observable<HttpResult<Void>> postWebauthnUnbind(@Body WebauthnUnbindBody body);

    @POST("/res/user/withdraw-password")
    Observable<HttpResult<Void>> postWithdrawPassword(@Body WithdrawPasswordAddBody body);

    @POST("/res/user/security/reset/withdraw-password")
    Observable<HttpResult<Void>> postWithdrawPasswordSecurityReset(@Body WithdrawPasswordSecurityResetBody body);

    @POST("/res/wallet/withdrawals/pre-screening")
    Observable<HttpResult<WithdrawalPreScreeningData>> postWithdrawalsPreScreening(@Body WithdrawalPreScreeningBody body);

    @POST("/res/exchange/preview")
    Observable<HttpResult<Map<String, List<String>>>> previewConvert(@Body ConvertBody body);

    @POST("/res/comment/comment")
    Observable<HttpResult<RemoteComment>> publishComment(@Body CommentBody body);

    /**
     * Several methods PUT to this same settings path with different body types. Only the
     * serialized body fields decide which setting changes, so a body must not carry fields meant
     * for another setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentAtNotice(@Body CommentInteractiveAtNoticeBody body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentNoticeAll(@Body CommentInteractiveAllNoticeBody body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentReplyNotice(@Body CommentInteractiveReplyNoticeBody body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentTipNotice(@Body CommentInteractiveTipNoticeBody body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentUpNotice(@Body CommentInteractiveUpNoticeBody body);

    @PUT("/res/user/trade-password")
    Observable<HttpResult<Void>> putEditTradePassword(@Body TradePasswordEditBody body);

    /**
     * A null id makes Retrofit throw IllegalArgumentException while building the request, before
     * anything is sent.
     */
    @PUT("/res/market/price/notice/{id}")
    Observable<HttpResult<Void>> putMarketPriceNotice(@Path("id") Long id, @Body PriceRemindStateBody body);

    /**
     * This removes reminders with PUT and a body, not DELETE. The body holds what to remove
     * because this path carries no id.
     */
    @PUT("/res/market/price/notice")
    Observable<HttpResult<Void>> putMarketPriceNoticeDelete(@Body PriceRemindDeleteBody body);

    /**
     * Same shared settings path as the comment notice methods above; SmsSettingBody alone selects
     * this setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putOnlyAllowSmsVerification(@Body SmsSettingBody body);

    @PUT("res/p2p/order/{order_id}/complaint/cancel")
    Observable<HttpResult<Void>> putP2pComplaintCancel(@Path("order_id") String orderId);

    @PUT("/res/p2p/order/{order_id}/cancel")
    Observable<HttpResult<Void>> putP2pOrderCancel(@Path("order_id") String orderId, @Body P2pOrderCancelBody body);

    @PUT("/res/p2p/order/{order_id}/confirm")
    Observable<HttpResult<Void>> putP2pOrderConfirm(@Path("order_id") String orderId);

    /**
     * All three captcha headers are optional on the wire. Null values are left out by Retrofit, so
     * callers pass only the captcha they actually collected and leave the others null.
     */
    @PUT("/res/p2p/order/{order_id}/finish")
    Observable<HttpResult<Void>> putP2pOrderFinish(@Path("order_id") String orderId, @Body P2pOrderFinishBody body,
                                                   @Header("Totp-Captcha") String totpCaptcha,
                                                   @Header("Sms-Captcha") String smsCaptcha,
                                                   @Header("Webauthn-Captcha") String webauthnCaptcha);

    @PUT("/res/p2p/order/{order_id}/pay")
    Observable<HttpResult<Void>> putP2pOrderPay(@Path("order_id") String orderId, @Body P2pOrderPayBody body);

    @PUT("/res/payment/enable-status")
    Observable<HttpResult<Void>> putPaymentEnableStatus(@Body PaymentEnableStatusBody body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putTradePasswordOpen(@Body TradePasswordOpeningBody body);

    /**
     * The trailing slash is part of the path and is sent exactly as written.
     */
    @PUT("/res/user/")
    Observable<HttpResult<Void>> putUserInfoSetting(@Body UserAccountSettingBody body);

    @PUT("/res/wallet/withdrawal/{id}")
    Observable<HttpResult<Void>> putWithdrawResendEmail(@Path("id") Long id);

    /**
     * Targets one message by id. The POST to "/res/message/" further down with a PopupReadBody is
     * a different request with no id in the path.
     */
    @POST("/res/message/{message_id}")
    Observable<HttpResult<Void>> readMessage(@Path("message_id") String messageId);

    /**
     * Retrofit binds parameters by annotation, not position, so having the body before the path
     * value is fine.
     */
    @POST("/res/p2p/order/{order_id}/complaint")
    Observable<HttpResult<Void>> recreateP2pComplaint(@Body P2pComplaintSupplementBody body, @Path("order_id") String orderId);

    @POST("/res/fixed-invest/redeem")
    Observable<HttpResult<Void>> redeemFixedInvest(@Body FixedInvestRedeemBody body);

    @POST("/res/pledge/position/collateral/remove")
    Observable<HttpResult<Void>> reducePledgeCollateralAssets(@Body PledgeReduceCollateralAssetsBody body);

    @GET("/res/referral/activity/banners")
    Observable<HttpResult<List<ReferActivities>>> referActivities();

    @POST("/res/user/sign/up/email")
    Observable<HttpResult<UserInfo>> registerByEmail(@Body RegisterByEmailBody body);

    /**
     * A null follow_market_id makes Retrofit throw, while a null trade_type is just left out of
     * the query. Path values are URL-encoded, so a "/" inside them does not add a path segment.
     */
    @DELETE("/res/market/follow/{follow_market_id}")
    Observable<HttpResult<Void>> removeCollection(@Path("follow_market_id") String follow_market_id, @Query("trade_type") String trade_type);

    @DELETE("/res/demo_trading/market/follow/{follow_market_id}")
    Observable<HttpResult<Void>> removeDemoTradingCollection(@Path("follow_market_id") String follow_market_id, @Query("trade_type") String trade_type);

    /**
     * DELETE with only a query parameter and no body. A null market sends a bare DELETE to this
     * path.
     */
    @DELETE("/res/amm/liquidity")
    Observable<HttpResult<MarketMakingLiquidityBean>> removeLiquidity(@Query("market") String market);

    @POST("/res/pledge/position/repay")
    Observable<HttpResult<Void>> repayPledgePosition(@Body PledgeRepayBody body);

    @POST("/res/pledge/position/close")
    Observable<HttpResult<Void>> repayPledgePositionByCollateralAssets(@Body PledgeRepayByCollateralAssetsBody body);

    /**
     * Primitive long, so the path segment can never be null, and a value of 0 is sent as "0".
     */
    @POST("/res/comment/comment/{comment_id}/reply")
    Observable<HttpResult<RemoteCommentReply>> replyComment(@Path("comment_id") long commentId, @Body CommentReplyBody body);

    @POST("/res/wallet/withdrawal/address/quickly")
    Observable<HttpResult<Void>> reportAddressQuickly(@Body WithdrawAddressBody body);

    @POST("/res/app/appsflyer")
    Observable<HttpResult<Void>> reportAppsFlyerInfo(@Body AppsFlyerUIDBody body);

    /**
     * The map is serialized as one flat JSON object of string pairs. An empty map sends "{}"
     * rather than skipping the request.
     */
    @POST("/res/information/article/view")
    Observable<HttpResult<Map<String, List<String>>>> reportArticleViews(@Body Map<String, String> ids);

    @POST("/res/analytics/asset")
    Observable<HttpResult<Void>> reportAssetBrowsingBehavior(@Body AssetBrowsingBehaviorBody body);

    @GET("/res/information/coin/{COIN}/{id}")
    Observable<HttpResult<Void>> reportCoinFeedOpenByExternalBrowser(@Path("COIN") String coin, @Path("id") String articleId);

    @POST("/res/information/coin/{coin}/view")
    Observable<HttpResult<Map<String, List<String>>>> reportCoinFeedViews(@Path("coin") String coinType, @Body Map<String, String> ids);

    @POST("/res/comment/comment/{comment_id}/report")
    Observable<HttpResult<Void>> reportComment(@Path("comment_id") long commentId, @Body CommentReportBody body);

    @POST("/res/direct-fiat/{partner}/widget-event")
    Observable<HttpResult<Void>> reportDirectFiatWidgetEvent(@Path("partner") String partner, @Body DirectFiatWidgetEventRequest body);

    /**
     * The raw HttpResult type leaves the data field untyped, so callers must not cast it to a
     * specific model.
     */
    @POST("/res/quotes/search/click")
    Observable<HttpResult> reportHotSearchInfo(@Body HotSearchReportBody body);

    @POST("/res/app/push/report")
    Observable<HttpResult> reportInfo(@Body ReportBody body);

    @POST("/res/app/push/report/logout")
    Observable<HttpResult> reportLogout(@Body ReportBody body);

    @POST("/res/analytics/push-statistic")
    Observable<HttpResult<Void>> reportMarketingStatistics(@Body MarketingStatisticsReportBody body);

    /**
     * The signature is computed by the caller and passed through unchanged. A null value drops the
     * header, and the body is still sent unsigned.
     */
    @POST("/res/analytics/metrics")
    Observable<HttpResult<Void>> reportMetrics(@Header("X-DATA-SIGN") String dataSign, @Body MetricsReportBody body);

    @GET("/res/information/{type}/{id}")
    Observable<HttpResult<Void>> reportNewsDetailRead(@Path("type") String type, @Path("id") String id);

    /**
     * Raw HttpResult, as with the other push report calls; the payload is not parsed into a model.
     */
    @POST("/res/app/push/submit/{push_message_id}")
    Observable<HttpResult> reportPushMessageClicked(@Path("push_message_id") String pushMessageId, @Body PushMessageClickedBody body);

    @POST("/res/information/news/view")
    Observable<HttpResult<Map<String, List<String>>>> reportQuickNewsViews(@Body Map<String, String> ids);

    @POST("/res/quotes/own/assets")
    Observable<HttpResult<Void>> reportQuotesOwnAssets(@Body CoinPositionBody body);

    /**
     * The trailing slash with no id distinguishes this from readMessage; the body decides which
     * messages are marked.
     */
    @POST("/res/message/")
    Observable<HttpResult<Void>> reportReadAllMessage(@Body PopupReadBody body);

    /**
     * Uses PUT, not POST like reportMetrics, but takes the same caller-computed X-DATA-SIGN
     * header.
     */
    @PUT("/res/app/event/report")
    Observable<HttpResult<Void>> reportStatusMetrics(@Header("X-DATA-SIGN") String dataSign, @Body StatusMetricsReportBody body);

    @POST("/res/wallet/address/validation")
    Observable<HttpResult<WithdrawValidationBean>> reportWithdrawalValidation(@Body WithdrawValidationBody body);

    /**
     * Submits a withdrawal. As with every call here, each subscription sends a new request.
     */
    @POST("/res/wallet/withdrawals")
    Observable<HttpResult<WithdrawalsDetailBean>> reportWithdrawals(@Body WithdrawalsBody body);

    @POST("/res/kyc/basic-info")
    Observable<HttpResult<Void>> requestKycBasicInfo(@Body KycBasicInfoRequest body);

    @PUT
    Observable<HttpResult> resetLoginPassword(@Url String url, @Body ResetLoginPasswordBody resetPwdBody);

    @POST
    Observable<HttpResult<VerifyCaptchaData>> resetLoginPwd2faVerify(@Url String url, @Body JsonObject body);

    /**
     * Response data is Object, so Gson yields maps, lists or primitives, never a specific model
     * class.
     */
    @PUT("/res/p2p/order/{order_id}/verify/items")
    Observable<HttpResult<Object>> resubmitP2pOrderVerify(@Path("order_id") String orderId, @Body P2pOrderVerifyResubmitBody body);

    @GET("/res/system/time")
    Observable<HttpResult<ServerTime>> serverTime();

    /**
     * PUT of the whole PerpetualAutoSettle object; only its serialized fields reach the server.
     */
    @PUT("/res/contract/position/settle/setting")
    Observable<HttpResult<Void>> setAutoSettle(@Body PerpetualAutoSettle body);

    @PUT("/res/account/user/fee")
    Observable<HttpResult<Void>> setCetAsFee(@Body FeeSwitchBean bean);

    /**
     * Shared settings path again; CoinAutoLoan and CoinAutoRepayment differ only in the body they
     * send.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setCoinAutoLoan(@Body CoinAutoLoan body);

    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setCoinAutoRepayment(@Body CoinAutoRepayment body);

    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingLimitOrderNotice(@Body DemoTradingLimitOrderNoticeBody body);

}
