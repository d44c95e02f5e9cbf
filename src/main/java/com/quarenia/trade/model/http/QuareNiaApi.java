/*
 * Declares the Retrofit interface the app uses to reach its server, which Retrofit implements at
 * runtime. Each abstract method ties one HTTP verb and path to a typed response wrapped in
 * HttpResult. Arguments reach the request only through @Query, @Path, @Header, @Body, @Part and
 * @Url annotations. Almost every method returns an RxJava Observable, so the request is made when
 * a caller subscribes; getKycNonDocAccessToken alone returns a Call that the caller runs itself.
 * Many settings toggles share PUT /res/safety/setting and differ only in their body class, and
 * demo-trading calls repeat the /res/contract shapes under /res/demo_trading.
 */
package com.quarenia.trade.model.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarenia.trade.base.model.ItemsWrapper;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.model.copytrading.CopyTradingDetail;
import com.quarenia.trade.model.copytrading.CopyTradingFavoriteTraderBody;
import com.quarenia.trade.model.copytrading.CopyTradingFollowBody;
import com.quarenia.trade.model.copytrading.CopyTradingFollowData;
import com.quarenia.trade.model.copytrading.CopyTradingHistoryFollow;
import com.quarenia.trade.model.copytrading.CopyTradingTraderApplication;
import com.quarenia.trade.model.copytrading.CopyTradingTraderApplicationBody;
import com.quarenia.trade.model.copytrading.CopyTradingTraderDetail;
import com.quarenia.trade.model.copytrading.CopyTradingTraderListItem;
import com.quarenia.trade.model.copytrading.CopyTradingTraderSettingBody;
import com.quarenia.trade.model.copytrading.CopyTradingTraderShareProfitRecord;
import com.quarenia.trade.model.copytrading.CopyTradingUserInfo;
import com.quarenia.trade.model.coupon.ActivatedCoupon;
import com.quarenia.trade.model.coupon.ReceiveAllCouponBody;
import com.quarenia.trade.model.coupon.ReceiveCouponBody;
import com.quarenia.trade.model.coupon.ReceiveCouponResult;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.model.coupon.ReportPopupCouponBody;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.WaterfallPage;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.AppSetting;
import com.quarenia.trade.model.academy.AcademyArticleItem;
import com.quarenia.trade.model.academy.AcademyHomepage;
import com.quarenia.trade.model.account.AssetLevelBreakConfirmation;
import com.quarenia.trade.model.account.BigCustomerReceiveManagerMessageNoticeConfirmation;
import com.quarenia.trade.model.account.CoinAutoLoan;
import com.quarenia.trade.model.account.CoinAutoRepayment;
import com.quarenia.trade.model.account.CountryCodeItem;
import com.quarenia.trade.model.account.DepositNoticeConfirmation;
import com.quarenia.trade.model.account.EmailActivityConfirmation;
import com.quarenia.trade.model.account.EmailAnnouncementConfirmation;
import com.quarenia.trade.model.account.EmailBlogConfirmation;
import com.quarenia.trade.model.account.ExchangeOrderConfirmation;
import com.quarenia.trade.model.account.FavoriteAssetNoticeConfirmation;
import com.quarenia.trade.model.account.FeeDiscountBean;
import com.quarenia.trade.model.account.FundsNoticeAllConfirmation;
import com.quarenia.trade.model.account.HoldAssetNoticeConfirmation;
import com.quarenia.trade.model.account.InvestProfitArriveConfirmation;
import com.quarenia.trade.model.account.LoginBody;
import com.quarenia.trade.model.account.LoginVerifyBody;
import com.quarenia.trade.model.account.ManagerReceiveBigCustomerMessageNoticeConfirmation;
import com.quarenia.trade.model.account.MarketQuotationAllConfirmation;
import com.quarenia.trade.model.account.NewAssetRiseConfirmation;
import com.quarenia.trade.model.account.NewsNoticeAllConfirmation;
import com.quarenia.trade.model.account.NewsNoticeConfirmation;
import com.quarenia.trade.model.account.OnChainTradeFunction;
import com.quarenia.trade.model.account.OperationNoticeAllConfirmation;
import com.quarenia.trade.model.account.PasswordVerifyBody;
import com.quarenia.trade.model.account.PaymentReceivedNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualAutoSettle;
import com.quarenia.trade.model.account.PerpetualLimitOrderNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualNewAssetNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualOrderConfirmation;
import com.quarenia.trade.model.account.PerpetualPlanOrderNoticeConfirmation;
import com.quarenia.trade.model.account.PerpetualPricingBasis;
import com.quarenia.trade.model.account.PerpetualProfitLossNoticeConfirmation;
import com.quarenia.trade.model.account.ProductNewNoticeConfirmation;
import com.quarenia.trade.model.account.PushActivityConfirmation;
import com.quarenia.trade.model.account.PushBlogConfirmation;
import com.quarenia.trade.model.account.RegisterLimitConfig;
import com.quarenia.trade.model.account.RewardCenterNoticeConfirmation;
import com.quarenia.trade.model.account.SharePopWindowBean;
import com.quarenia.trade.model.account.SharePopWindowUpdateBody;
import com.quarenia.trade.model.account.SmsToken;
import com.quarenia.trade.model.account.SpotGridExceedPriceConfirmation;
import com.quarenia.trade.model.account.SpotGridStopLossConfirmation;
import com.quarenia.trade.model.account.SpotGridStopProfitConfirmation;
import com.quarenia.trade.model.account.SpotLimitOrderNoticeConfirmation;
import com.quarenia.trade.model.account.SpotMarginPredictionNewAssetNoticeConfirmation;
import com.quarenia.trade.model.account.SpotPlanOrderNoticeConfirmation;
import com.quarenia.trade.model.account.TransactionOrderNoticeAllConfirmation;
import com.quarenia.trade.model.account.UpdateNickNameData;
import com.quarenia.trade.model.account.UserAccountInfo;
import com.quarenia.trade.model.account.UserAccountSettingBody;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.UserPortraitType;
import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.account.UserStatus;
import com.quarenia.trade.model.account.VerifyCaptchaData;
import com.quarenia.trade.model.account.VerifySmsCodeBody;
import com.quarenia.trade.model.account.VerifyTotpCodeBody;
import com.quarenia.trade.model.account.ViewQuareNiaProtocolConfirmation;
import com.quarenia.trade.model.account.WithdrawalFeeAsset;
import com.quarenia.trade.model.account.WithdrawalNoticeConfirmation;
import com.quarenia.trade.model.account.announcement.AnnouncementCategoryItem;
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem;
import com.quarenia.trade.model.account.device.LoginDeviceInfo;
import com.quarenia.trade.model.account.email.RegisterByEmailBody;
import com.quarenia.trade.model.account.email.UpdateEmailBody;
import com.quarenia.trade.model.account.email.UpdateEmailData;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaBody;
import com.quarenia.trade.model.account.email.VerifyEmailCaptchaData;
import com.quarenia.trade.model.account.google.GetGoogleKeyData;
import com.quarenia.trade.model.account.google.UpdateGoogleAuthBody;
import com.quarenia.trade.model.account.kyc.CountryWithIdTypes;
import com.quarenia.trade.model.account.kyc.KycAdvancedBody;
import com.quarenia.trade.model.account.kyc.KycAdvancedCategory;
import com.quarenia.trade.model.account.kyc.KycBasicInfoRequest;
import com.quarenia.trade.model.account.kyc.KycBody;
import com.quarenia.trade.model.account.kyc.KycBodyIDCard;
import com.quarenia.trade.model.account.kyc.KycExtendNonDocVerificationBody;
import com.quarenia.trade.model.account.kyc.KycMixinVerificationBody;
import com.quarenia.trade.model.account.kyc.KycNonDocAccessToken;
import com.quarenia.trade.model.account.kyc.KycNonDocVerificationBody;
import com.quarenia.trade.model.account.kyc.KycOpportunity;
import com.quarenia.trade.model.account.kyc.KycProStatus;
import com.quarenia.trade.model.account.kyc.KycStatus;
import com.quarenia.trade.model.account.kyc.KycSupportedCountry;
import com.quarenia.trade.model.account.kyc.KycUploadResp;
import com.quarenia.trade.model.account.kyc.KycVerificationBody;
import com.quarenia.trade.model.account.message.InteractiveMarkReadBody;
import com.quarenia.trade.model.account.message.InteractivePager;
import com.quarenia.trade.model.account.message.MessageBean;
import com.quarenia.trade.model.account.message.MessageChannelBean;
import com.quarenia.trade.model.account.message.MessageCountData;
import com.quarenia.trade.model.account.message.MessageData;
import com.quarenia.trade.model.account.message.PopupReadBody;
import com.quarenia.trade.model.account.phishing.AntiPhishingCodeBody;
import com.quarenia.trade.model.account.pwd.ResetLoginPasswordBody;
import com.quarenia.trade.model.account.refer.BindInviterBody;
import com.quarenia.trade.model.account.refer.CommissionRecord;
import com.quarenia.trade.model.account.refer.RateConfig;
import com.quarenia.trade.model.account.refer.ReferActivities;
import com.quarenia.trade.model.account.refer.ReferAssessmentDataItem;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferCopyWriting;
import com.quarenia.trade.model.account.refer.ReferGenerateCodeBean;
import com.quarenia.trade.model.account.refer.ReferInfo;
import com.quarenia.trade.model.account.refer.ReferRank;
import com.quarenia.trade.model.account.refer.ReferRecord;
import com.quarenia.trade.model.account.refer.ReferShareImageInfo;
import com.quarenia.trade.model.account.refer.ReferSharePoster;
import com.quarenia.trade.model.account.refer.ReferUpdateCodeBean;
import com.quarenia.trade.model.account.refer.ReferralAmbassadorAgentInfo;
import com.quarenia.trade.model.account.refer.ReferralAmbassadorInfo;
import com.quarenia.trade.model.account.relations.BlockReasonList;
import com.quarenia.trade.model.account.relations.BlockUserList;
import com.quarenia.trade.model.account.relations.FollowUserList;
import com.quarenia.trade.model.account.relations.P2pBlockUserBody;
import com.quarenia.trade.model.account.relations.P2pFollowUserBody;
import com.quarenia.trade.model.account.relations.P2pUserRelationStatus;
import com.quarenia.trade.model.account.resetloginpwd.NonLoginUserInfo;
import com.quarenia.trade.model.account.resetloginpwd.ResetLoginPwd2faVerifyBody;
import com.quarenia.trade.model.account.reward.NewbieHubTasks;
import com.quarenia.trade.model.account.reward.OperationAuthPageConfig;
import com.quarenia.trade.model.account.reward.PerpetualTrialReward;
import com.quarenia.trade.model.account.reward.PerpetualTrialSimpleDetail;
import com.quarenia.trade.model.account.reward.RemainCashbackTotal;
import com.quarenia.trade.model.account.reward.RewardCashRewardsData;
import com.quarenia.trade.model.account.reward.RewardCenterBanner;
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem;
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem;
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseBody;
import com.quarenia.trade.model.account.reward.RewardInvestIncreaseReward;
import com.quarenia.trade.model.account.reward.RewardTotal;
import com.quarenia.trade.model.account.safety.AccountSafetyData;
import com.quarenia.trade.model.account.safety.EditMobileBody;
import com.quarenia.trade.model.account.safety.SafetyUnbindBody;
import com.quarenia.trade.model.account.safety.SmsData;
import com.quarenia.trade.model.account.safety.SmsSettingBody;
import com.quarenia.trade.model.account.safety.TradePasswordAddBody;
import com.quarenia.trade.model.account.safety.TradePasswordEditBody;
import com.quarenia.trade.model.account.safety.TradePasswordOpeningBody;
import com.quarenia.trade.model.account.safety.TradePasswordValidateBody;
import com.quarenia.trade.model.account.safety.VerifyLoginPwdBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccount;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyAccountBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartyBindBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignInBody;
import com.quarenia.trade.model.account.thirdparty.ThirdPartySignUpBody;
import com.quarenia.trade.model.account.unregister.SignOffApplyBean;
import com.quarenia.trade.model.account.unregister.SignOffBody;
import com.quarenia.trade.model.account.vip.CetTotal;
import com.quarenia.trade.model.account.vip.ReferralLevelConfig;
import com.quarenia.trade.model.account.vip.VipInfo;
import com.quarenia.trade.model.account.vip.VipLevel;
import com.quarenia.trade.model.account.webauthn.Authenticators;
import com.quarenia.trade.model.account.webauthn.CredentialCreationBody;
import com.quarenia.trade.model.account.webauthn.CredentialCreationOption;
import com.quarenia.trade.model.account.webauthn.CredentialVerificationBody;
import com.quarenia.trade.model.account.webauthn.CredentialVerificationOption;
import com.quarenia.trade.model.account.webauthn.WebauthnRenameBody;
import com.quarenia.trade.model.account.webauthn.WebauthnUnbindBody;
import com.quarenia.trade.model.account.zendesk.ZendeskUserToken;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.activity.ActivityRankingBean;
import com.quarenia.trade.model.activity.ActivityTabAvailableIds;
import com.quarenia.trade.model.activity.AppActivateBean;
import com.quarenia.trade.model.activity.AppActivateIntroduction;
import com.quarenia.trade.model.activity.AppActivatePublicity;
import com.quarenia.trade.model.activity.DepositBonusListData;
import com.quarenia.trade.model.activity.PerpetualProfitRankingAnonymous;
import com.quarenia.trade.model.activity.PerpetualProfitRankingBean;
import com.quarenia.trade.model.aianalysis.AiAnalysisData;
import com.quarenia.trade.model.aianalysis.AiAnalysisSummary;
import com.quarenia.trade.model.aianalysis.AiAnalysisVoteBody;
import com.quarenia.trade.model.aianalysis.AiReferenceResponse;
import com.quarenia.trade.model.appsflyer.AppsFlyerUIDBody;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.AssetChainBody;
import com.quarenia.trade.model.assets.AssetFeeRateInfo;
import com.quarenia.trade.model.assets.BusinessTypeConfig;
import com.quarenia.trade.model.assets.ChainAddressConfig;
import com.quarenia.trade.model.assets.DepositMaintainInfo;
import com.quarenia.trade.model.assets.DepositMaintainSubscription;
import com.quarenia.trade.model.assets.DepositRecord;
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo;
import com.quarenia.trade.model.assets.SmallExchangeBody;
import com.quarenia.trade.model.assets.WalletAssetConfig;
import com.quarenia.trade.model.assets.WalletDepositAddress;
import com.quarenia.trade.model.assets.WalletDepositHistoryAddress;
import com.quarenia.trade.model.assets.WithdrawAddressEditBody;
import com.quarenia.trade.model.assets.WithdrawChainAddressAddBody;
import com.quarenia.trade.model.assets.WithdrawLocalAddressAddBody;
import com.quarenia.trade.model.assets.WithdrawRecord;
import com.quarenia.trade.model.assets.asset.AccountProfitAndLossBean;
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem;
import com.quarenia.trade.model.assets.asset.CoinRealTimeData;
import com.quarenia.trade.model.assets.asset.LockAsset;
import com.quarenia.trade.model.assets.asset.SpotCostPriceItem;
import com.quarenia.trade.model.assets.asset.SpotCostPriceItems;
import com.quarenia.trade.model.assets.asset.WalletConfig;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPriceBean;
import com.quarenia.trade.model.assets.deposit.DepositPushNotification;
import com.quarenia.trade.model.assets.invest.InvestAccountData;
import com.quarenia.trade.model.assets.invest.InvestInterestPreview;
import com.quarenia.trade.model.assets.invest.InvestRecord;
import com.quarenia.trade.model.assets.invest.InvestRecordPager;
import com.quarenia.trade.model.assets.invest.InvestSummaryData;
import com.quarenia.trade.model.assets.invest.InvestTransferBody;
import com.quarenia.trade.model.assets.invest.InvestTransferData;
import com.quarenia.trade.model.assets.margin.IndexPriceConfigBean;
import com.quarenia.trade.model.assets.margin.MarginLoanBody;
import com.quarenia.trade.model.assets.margin.MarginRepayBody;
import com.quarenia.trade.model.assets.margin.MarginTransferBody;
import com.quarenia.trade.model.assets.margin.ReNew;
import com.quarenia.trade.model.assets.perpetual.PerpetualAssetHistoryBean;
import com.quarenia.trade.model.assets.perpetual.PerpetualTransferAmountBean;
import com.quarenia.trade.model.assets.record.TransferRecordItem;
import com.quarenia.trade.model.assets.staking.StakingAccountData;
import com.quarenia.trade.model.assets.staking.StakingBody;
import com.quarenia.trade.model.assets.staking.StakingCreateStatus;
import com.quarenia.trade.model.assets.staking.StakingIntroduction;
import com.quarenia.trade.model.assets.staking.StakingRecordData;
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress;
import com.quarenia.trade.model.assets.withdraw.WithdrawAddressBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawLocalAddress;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordAddBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordEditBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordForPaymentBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordResetToken;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordSecurityResetBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordStatus;
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordUploadResp;
import com.quarenia.trade.model.assets.withdraw.WithdrawPushNotification;
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalFeeAmount;
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalMaintainBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalPreScreeningBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalPreScreeningData;
import com.quarenia.trade.model.assets.withdraw.WithdrawalRiskAgreementBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.model.bean.AssetHistoryBean;
import com.quarenia.trade.model.cbox.CBoxCodeAvailableBean;
import com.quarenia.trade.model.cbox.CBoxCodeBean;
import com.quarenia.trade.model.cbox.CBoxCodeSendBody;
import com.quarenia.trade.model.cbox.CBoxCodeStatusBean;
import com.quarenia.trade.model.cbox.CBoxConfBean;
import com.quarenia.trade.model.cbox.CBoxDetailBean;
import com.quarenia.trade.model.cbox.CBoxNormalSendBody;
import com.quarenia.trade.model.cbox.CBoxRateBean;
import com.quarenia.trade.model.cbox.CBoxReceiveBean;
import com.quarenia.trade.model.cbox.CBoxReceiveBody;
import com.quarenia.trade.model.cbox.CBoxRecordReceiveBean;
import com.quarenia.trade.model.cbox.CBoxRecordSendBean;
import com.quarenia.trade.model.cbox.CBoxSendResultBean;
import com.quarenia.trade.model.cbox.CBoxThemeBean;
import com.quarenia.trade.model.cert.CertCheckBody;
import com.quarenia.trade.model.cert.CertCheckResult;
import com.quarenia.trade.model.coin.AssetBrowsingBehaviorBody;
import com.quarenia.trade.model.coin.CoinIncomeRate;
import com.quarenia.trade.model.coin.CoinOffline;
import com.quarenia.trade.model.coin.CoinPeriodKLineData;
import com.quarenia.trade.model.coin.CoinPeriodQuoteChangeData;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.coin.CoinTagQuotationData;
import com.quarenia.trade.model.coin.asset.BiddingCountDownAssetBean;
import com.quarenia.trade.model.coin.asset.NewRecentAssetsBean;
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean;
import com.quarenia.trade.model.comment.CommentActivityList;
import com.quarenia.trade.model.comment.CommentBody;
import com.quarenia.trade.model.comment.CommentInteractiveAllNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveAtNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveReplyNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveTipNoticeBody;
import com.quarenia.trade.model.comment.CommentInteractiveUpNoticeBody;
import com.quarenia.trade.model.comment.CommentNewCount;
import com.quarenia.trade.model.comment.CommentReplyBody;
import com.quarenia.trade.model.comment.CommentReportBody;
import com.quarenia.trade.model.comment.CommentReportType;
import com.quarenia.trade.model.comment.CommentRootInfo;
import com.quarenia.trade.model.comment.CommentTipBody;
import com.quarenia.trade.model.comment.CommentTipConfig;
import com.quarenia.trade.model.comment.CommentTipLimit;
import com.quarenia.trade.model.comment.CommentTipRecordList;
import com.quarenia.trade.model.comment.CommentTipUsers;
import com.quarenia.trade.model.comment.CommentTranslationBody;
import com.quarenia.trade.model.comment.CommentTranslationTarget;
import com.quarenia.trade.model.comment.CommentUnreadCount;
import com.quarenia.trade.model.comment.CommentUser;
import com.quarenia.trade.model.comment.CommentUserInfo;
import com.quarenia.trade.model.comment.CommentUserInfoBody;
import com.quarenia.trade.model.comment.CommentUserInfoConfirmBody;
import com.quarenia.trade.model.comment.CommentUserStatus;
import com.quarenia.trade.model.comment.CommentUserTosBody;
import com.quarenia.trade.model.comment.CommentUserVoteCountData;
import com.quarenia.trade.model.comment.CommentViewUserAgreementBody;
import com.quarenia.trade.model.comment.CommentVoteBody;
import com.quarenia.trade.model.comment.RemoteComment;
import com.quarenia.trade.model.comment.RemoteCommentReply;
import com.quarenia.trade.model.comment.RemoteCommentReplyList;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.quarenia.trade.model.common.FileUploadResponse;
import com.quarenia.trade.model.common.FileUploadWithThumbnailResponse;
import com.quarenia.trade.model.common.HomeAnimation;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.model.common.OfflineInfoData;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.model.common.QuareNiaThemeBean;
import com.quarenia.trade.model.common.QuickEntranceBody;
import com.quarenia.trade.model.common.QuickEntranceItem;
import com.quarenia.trade.model.common.ServerTime;
import com.quarenia.trade.model.common.TradingTokenDetailData;
import com.quarenia.trade.model.common.VideoTutorialInfo;
import com.quarenia.trade.model.content.BlogCategoryList;
import com.quarenia.trade.model.content.BlogPager;
import com.quarenia.trade.model.content.CoinFeed;
import com.quarenia.trade.model.content.Insight;
import com.quarenia.trade.model.content.NewsItem;
import com.quarenia.trade.model.content.NewsLatestCount;
import com.quarenia.trade.model.content.NewsSearchPager;
import com.quarenia.trade.model.content.NewsSupportLanguage;
import com.quarenia.trade.model.convert.ConvertBody;
import com.quarenia.trade.model.convert.ConvertHotPair;
import com.quarenia.trade.model.convert.ConvertId;
import com.quarenia.trade.model.convert.ConvertOrderRecord;
import com.quarenia.trade.model.convert.ConvertOrderRecordDetails;
import com.quarenia.trade.model.convert.ConvertTargetAssetInfo;
import com.quarenia.trade.model.demotrading.DemoTradingFlatAllPositionBody;
import com.quarenia.trade.model.demotrading.DemoTradingLimitOrderNoticeBody;
import com.quarenia.trade.model.demotrading.DemoTradingOrderConfirmationBody;
import com.quarenia.trade.model.demotrading.DemoTradingPricingBasicBody;
import com.quarenia.trade.model.demotrading.DemoTradingProfitLossNoticeBody;
import com.quarenia.trade.model.demotrading.DemoTradingReceiveAssetBody;
import com.quarenia.trade.model.demotrading.DemoTradingStopOrderNoticeBody;
import com.quarenia.trade.model.demotrading.DemoTradingUserProfile;
import com.quarenia.trade.model.discovery.Airdrop;
import com.quarenia.trade.model.discovery.AirdropRecord;
import com.quarenia.trade.model.discovery.LaunchPoolProject;
import com.quarenia.trade.model.discovery.TradeBoard;
import com.quarenia.trade.model.discovery.TradeBoardRecord;
import com.quarenia.trade.model.discovery.TradeRankingListResponse;
import com.quarenia.trade.model.education.CheckUserEducationResponse;
import com.quarenia.trade.model.education.EducationConfig;
import com.quarenia.trade.model.exchange.DealRecordItem;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.exchange.MaintainMarketData;
import com.quarenia.trade.model.exchange.OrderDetailData;
import com.quarenia.trade.model.exchange.OrderPlanListData;
import com.quarenia.trade.model.exchange.PlaceLimitOrderBody;
import com.quarenia.trade.model.exchange.PlaceMarketOrderBody;
import com.quarenia.trade.model.exchange.PlaceStopLimitOrderBody;
import com.quarenia.trade.model.exchange.PlaceStopMarketOrderBody;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.exchange.SystemTradeInfo;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPrice;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyRecords;
import com.quarenia.trade.model.floatingwindow.FloatingWindowData;
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody;
import com.quarenia.trade.model.im.ImConversationItem;
import com.quarenia.trade.model.im.ImUserInfoResponse;
import com.quarenia.trade.model.im.PinConversationBody;
import com.quarenia.trade.model.im.UnpinConversationBody;
import com.quarenia.trade.model.insurancefund.InsuranceFundChart;
import com.quarenia.trade.model.insurancefund.InsuranceFundResponse;
import com.quarenia.trade.model.invest.InvestSummary;
import com.quarenia.trade.model.invest.RecommendInvestProduct;
import com.quarenia.trade.model.invest.dual.DualInvestAsset;
import com.quarenia.trade.model.invest.dual.DualInvestBase;
import com.quarenia.trade.model.invest.dual.DualInvestHistoryRecord;
import com.quarenia.trade.model.invest.dual.DualInvestOrder;
import com.quarenia.trade.model.invest.dual.DualInvestOrderBody;
import com.quarenia.trade.model.invest.dual.DualInvestProduct;
import com.quarenia.trade.model.invest.dual.DualInvestProductDetail;
import com.quarenia.trade.model.invest.dual.DualInvestQuote;
import com.quarenia.trade.model.invest.dual.DualInvestQuoteBody;
import com.quarenia.trade.model.invest.dual.DualInvestSupport;
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts;
import com.quarenia.trade.model.invest.fixed.FixedInvestProfitSummary;
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord;
import com.quarenia.trade.model.invest.fixed.FixedInvestRedeemBody;
import com.quarenia.trade.model.invest.fixed.FixedInvestRemainingSubscriptionAmount;
import com.quarenia.trade.model.invest.fixed.FixedInvestSubscriptionBody;
import com.quarenia.trade.model.keyaccount.EditKaGreetingBody;
import com.quarenia.trade.model.keyaccount.EditKaNicknameRemarkBody;
import com.quarenia.trade.model.keyaccount.KaDetailInfo;
import com.quarenia.trade.model.keyaccount.KaGreetingResponse;
import com.quarenia.trade.model.keyaccount.KaImGroupInfo;
import com.quarenia.trade.model.keyaccount.KaImGroupTopResponse;
import com.quarenia.trade.model.keyaccount.KaImMessageResponse;
import com.quarenia.trade.model.keyaccount.KaSetImGroupTopBody;
import com.quarenia.trade.model.keyaccount.KaTagOption;
import com.quarenia.trade.model.keyaccount.KaUserInfo;
import com.quarenia.trade.model.keyaccount.ManagerKaInfo;
import com.quarenia.trade.model.maintenance.CurrentMaintenanceInfoBean;
import com.quarenia.trade.model.maintenance.MaintenanceInfoDetailBean;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.EditCollectionBody;
import com.quarenia.trade.model.marketinfo.HomePageMarket;
import com.quarenia.trade.model.marketinfo.MarketConfig;
import com.quarenia.trade.model.marketinfo.ProjectInfoItem;
import com.quarenia.trade.model.marketinfo.ProjectItem;
import com.quarenia.trade.model.marketinfo.SimpleMarketConfig;
import com.quarenia.trade.model.marketmaking.AMMMarketInfoBean;
import com.quarenia.trade.model.marketmaking.AmmAggregateStatsBean;
import com.quarenia.trade.model.marketmaking.AmmIncomeSummary;
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem;
import com.quarenia.trade.model.marketmaking.MarketMakingAddLiquidityBody;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityPoolBean;
import com.quarenia.trade.model.marketmaking.MarketMakingRankingBean;
import com.quarenia.trade.model.marketmaking.MarketMakingRecord;
import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord;
import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord;
import com.quarenia.trade.model.metrics.MetricsReportBody;
import com.quarenia.trade.model.metrics.StatusMetricsReportBody;
import com.quarenia.trade.model.modifyorder.NormalOrderModifyBody;
import com.quarenia.trade.model.modifyorder.PlanOrderModifyBody;
import com.quarenia.trade.model.notification.AdminNotification;
import com.quarenia.trade.model.notification.TipBar;
import com.quarenia.trade.model.onchain.OnChainCancelOrderBody;
import com.quarenia.trade.model.onchain.OnChainCoinConfigData;
import com.quarenia.trade.model.onchain.OnChainConfig;
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainDetailToken;
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainMarketOrderBody;
import com.quarenia.trade.model.onchain.OnChainModifyDailyLimitBody;
import com.quarenia.trade.model.onchain.OnChainOrderCountData;
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData;
import com.quarenia.trade.model.onchain.OnChainPlanMarketOrderBody;
import com.quarenia.trade.model.onchain.OnChainSearchToken;
import com.quarenia.trade.model.onchain.OnChainToken;
import com.quarenia.trade.model.onchain.OnChainTokenBalance;
import com.quarenia.trade.model.onchain.OnChainTokenFavoriteBody;
import com.quarenia.trade.model.onchain.OnChainTokenId;
import com.quarenia.trade.model.onchain.OnChainTokenQuoteData;
import com.quarenia.trade.model.onchain.OnChainTradedToken;
import com.quarenia.trade.model.p2p.P2pChatTextInfoText;
import com.quarenia.trade.model.p2p.P2pComplaintCreateBody;
import com.quarenia.trade.model.p2p.P2pComplaintDetailWrapper;
import com.quarenia.trade.model.p2p.P2pComplaintSupplementBody;
import com.quarenia.trade.model.p2p.activity.P2pOperationItem;
import com.quarenia.trade.model.p2p.ad.AdStatusBody;
import com.quarenia.trade.model.p2p.ad.P2pAdCheckBody;
import com.quarenia.trade.model.p2p.ad.P2pAdDetail;
import com.quarenia.trade.model.p2p.ad.P2pAdEditBody;
import com.quarenia.trade.model.p2p.ad.P2pAdLimit;
import com.quarenia.trade.model.p2p.ad.P2pAds;
import com.quarenia.trade.model.p2p.home.P2pAdvertise;
import com.quarenia.trade.model.p2p.home.P2pAdvertiseBody;
import com.quarenia.trade.model.p2p.home.P2pAdvertiseFiatConfig;
import com.quarenia.trade.model.p2p.home.P2pAssetFiatConfig;
import com.quarenia.trade.model.p2p.home.P2pConfig;
import com.quarenia.trade.model.p2p.home.P2pFiatListData;
import com.quarenia.trade.model.p2p.home.UpdateAdvertiseTradeFiatBody;
import com.quarenia.trade.model.p2p.home.UpdateUserAssetFiatBody;
import com.quarenia.trade.model.p2p.home.UserAssetFiat;
import com.quarenia.trade.model.p2p.merchant.P2pActivateMerchantPermissionBody;
import com.quarenia.trade.model.p2p.merchant.P2pCancelMerchantCheckResult;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantDetail;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantPaymentMarginBody;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantShopStatusBody;
import com.quarenia.trade.model.p2p.mine.P2pPermissionInfo;
import com.quarenia.trade.model.p2p.mine.P2pTPlusNData;
import com.quarenia.trade.model.p2p.mine.P2pUserActiveBody;
import com.quarenia.trade.model.p2p.mine.P2pUserActiveStatus;
import com.quarenia.trade.model.p2p.mine.P2pUserInfo;
import com.quarenia.trade.model.p2p.mine.paychannel.AddPayChannelBody;
import com.quarenia.trade.model.p2p.mine.paychannel.EditPayChannelBody;
import com.quarenia.trade.model.p2p.mine.paychannel.FeedbackPayChannelBody;
import com.quarenia.trade.model.p2p.mine.paychannel.UserPayChannelItem;
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail;
import com.quarenia.trade.model.p2p.order.P2pOrderCancelBody;
import com.quarenia.trade.model.p2p.order.P2pOrderConversation;
import com.quarenia.trade.model.p2p.order.P2pOrderConversationBody;
import com.quarenia.trade.model.p2p.order.P2pOrderCreateBody;
import com.quarenia.trade.model.p2p.order.P2pOrderDetail;
import com.quarenia.trade.model.p2p.order.P2pOrderFinishBody;
import com.quarenia.trade.model.p2p.order.P2pOrderPayBody;
import com.quarenia.trade.model.p2p.order.P2pOrderStatus;
import com.quarenia.trade.model.p2p.order.P2pOrderStatusBody;
import com.quarenia.trade.model.p2p.order.P2pOrderVerifyResubmitBody;
import com.quarenia.trade.model.p2p.orders.ActiveOrderDetail;
import com.quarenia.trade.model.p2p.orders.P2pOrders;
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody;
import com.quarenia.trade.model.p2p.orders.UnreadSeq;
import com.quarenia.trade.model.p2p.orders.UnreadSeqBody;
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory;
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItems;
import com.quarenia.trade.model.p2p.verify.VerifyItem;
import com.quarenia.trade.model.p2p.verify.VerifyItemCreateBody;
import com.quarenia.trade.model.p2p.verify.VerifyItemList;
import com.quarenia.trade.model.p2p.verify.VerifyItemUpdateBody;
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem;
import com.quarenia.trade.model.payment.bean.PaymentLimitData;
import com.quarenia.trade.model.payment.bean.PaymentPayData;
import com.quarenia.trade.model.payment.bean.PaymentPayQuoteData;
import com.quarenia.trade.model.payment.bean.PaymentPayQuotePayableAssetData;
import com.quarenia.trade.model.payment.bean.PaymentReceiveQrCodeData;
import com.quarenia.trade.model.payment.bean.PaymentReceiverQrcodeInfo;
import com.quarenia.trade.model.payment.bean.RecentHistoryItem;
import com.quarenia.trade.model.payment.body.CreateReceivePaymentBody;
import com.quarenia.trade.model.payment.body.PayLimitBody;
import com.quarenia.trade.model.payment.body.PaymentEnableStatusBody;
import com.quarenia.trade.model.payment.body.PaymentPayBody;
import com.quarenia.trade.model.payment.body.PaymentPayQuoteBody;
import com.quarenia.trade.model.payment.body.PaymentWithdrawPasswordBody;
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverage;
import com.quarenia.trade.model.perpetual.PerpetualAdjustLeverageV2;
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarginBody;
import com.quarenia.trade.model.perpetual.PerpetualAdjustMarketPositionType;
import com.quarenia.trade.model.perpetual.PerpetualAdjustPositionModeBody;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.model.perpetual.PerpetualDormantDaysBody;
import com.quarenia.trade.model.perpetual.PerpetualFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse;
import com.quarenia.trade.model.perpetual.PerpetualFundingFee;
import com.quarenia.trade.model.perpetual.PerpetualFundingFeeDetail;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualLimitOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualLiquidationHistory;
import com.quarenia.trade.model.perpetual.PerpetualMarketConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketFeeRate;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderMergedConfig;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualOrderDealItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanLimitOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBody;
import com.quarenia.trade.model.perpetual.PerpetualPlanMarketOrderBodyV2;
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.model.perpetual.PerpetualPositionDetail;
import com.quarenia.trade.model.perpetual.PerpetualPositionFlatAllInfo;
import com.quarenia.trade.model.perpetual.PerpetualPositionMode;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.quarenia.trade.model.perpetual.PerpetualSettleRecord;
import com.quarenia.trade.model.perpetual.PerpetualTransferBody;
import com.quarenia.trade.model.perpetual.StopLossEditBody;
import com.quarenia.trade.model.perpetual.StopLossSetBody;
import com.quarenia.trade.model.perpetual.StopLossUndoBody;
import com.quarenia.trade.model.perpetual.TakeProfitEditBody;
import com.quarenia.trade.model.perpetual.TakeProfitSetBody;
import com.quarenia.trade.model.perpetual.TakeProfitUndoBody;
import com.quarenia.trade.model.perpetual.position.PositionSummary;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridAdjustMarginBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridCreateBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrderPatchBody;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridReducibleMargin;
import com.quarenia.trade.model.perpetual.strategy.StrategyTerminatePreviewInfo;
import com.quarenia.trade.model.perpetualstrategy.ArbitrageOrderItem;
import com.quarenia.trade.model.perpetualstrategy.PerpetualGridPendingOrders;
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail;
import com.quarenia.trade.model.perpetualstrategy.StrategyFundingFee;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialAdjustLeverageBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCommitOrderBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCurrentPosition;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialDetail;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialFlatPositionBody;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialHistoryPositionItem;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialMarketConfig;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialPositionDetailPager;
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialRealizedPnl;
import com.quarenia.trade.model.pledge.PledgeAccount;
import com.quarenia.trade.model.pledge.PledgeAddCollateralAssetsBody;
import com.quarenia.trade.model.pledge.PledgeAdjustRecord;
import com.quarenia.trade.model.pledge.PledgeCollateralAsset;
import com.quarenia.trade.model.pledge.PledgeInterestRecord;
import com.quarenia.trade.model.pledge.PledgeLoanBody;
import com.quarenia.trade.model.pledge.PledgeLoanableAmount;
import com.quarenia.trade.model.pledge.PledgeLoanableAmountBody;
import com.quarenia.trade.model.pledge.PledgeLoanableAsset;
import com.quarenia.trade.model.pledge.PledgeOrderRecord;
import com.quarenia.trade.model.pledge.PledgeReduceCollateralAssetsBody;
import com.quarenia.trade.model.pledge.PledgeRenewBody;
import com.quarenia.trade.model.pledge.PledgeRenewRecord;
import com.quarenia.trade.model.pledge.PledgeRepayBody;
import com.quarenia.trade.model.pledge.PledgeRepayByCollateralAssetsBody;
import com.quarenia.trade.model.pledge.PledgeRepayRecord;
import com.quarenia.trade.model.push.PushMessageClickedBody;
import com.quarenia.trade.model.quickbuy.order.BuyOrderRequest;
import com.quarenia.trade.model.quickbuy.order.BuyOrderResponse;
import com.quarenia.trade.model.quickbuy.order.CancelOrderBody;
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderDetail;
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderListResponse;
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventData;
import com.quarenia.trade.model.quickbuy.order.DirectFiatWidgetEventRequest;
import com.quarenia.trade.model.quickbuy.order.SellOrderRequest;
import com.quarenia.trade.model.quickbuy.order.SellOrderResponse;
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalRequest;
import com.quarenia.trade.model.quickbuy.order.SellOrderWithdrawalResponse;
import com.quarenia.trade.model.quickbuy.trading.PartnerListResponse;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyOpeningAgreementBody;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuoteBody;
import com.quarenia.trade.model.quickbuy.trading.QuickBuyValidation;
import com.quarenia.trade.model.quickbuy.verify.OfframpValidationRequest;
import com.quarenia.trade.model.quotation.CoinCollectionBody;
import com.quarenia.trade.model.quotation.CoinCollectionInfo;
import com.quarenia.trade.model.quotation.CoinPositionBody;
import com.quarenia.trade.model.quotation.CoinPositionInfo;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.quarenia.trade.model.quotation.HotSearchReportBody;
import com.quarenia.trade.model.quotation.PerpetualActivity;
import com.quarenia.trade.model.quotation.PerpetualAvgFundingRateDataItem;
import com.quarenia.trade.model.quotation.PerpetualBasisRateData;
import com.quarenia.trade.model.quotation.PerpetualIndividualPositionDataItem;
import com.quarenia.trade.model.quotation.PerpetualLiquidationDataItem;
import com.quarenia.trade.model.quotation.PerpetualOverviewData;
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem;
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.model.quotation.PriceRemindCreateBody;
import com.quarenia.trade.model.quotation.PriceRemindDeleteBody;
import com.quarenia.trade.model.quotation.PriceRemindStateBody;
import com.quarenia.trade.model.quotation.QuotationBuySellDistribution;
import com.quarenia.trade.model.report.MarketingStatisticsReportBody;
import com.quarenia.trade.model.report.ReportBody;
import com.quarenia.trade.model.search.LimitedTimeActivity;
import com.quarenia.trade.model.search.SearchContentResultList;
import com.quarenia.trade.model.search.SearchFunctionItem;
import com.quarenia.trade.model.search.SearchInvestmentList;
import com.quarenia.trade.model.segment.SegmentOrderBody;
import com.quarenia.trade.model.segment.SegmentOrderBodyV2;
import com.quarenia.trade.model.segment.SegmentSubOrderDetailList;
import com.quarenia.trade.model.strategy.Strategy;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestCreationBody;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestEditBody;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestMarketList;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanDetail;
import com.quarenia.trade.model.strategy.autoinvest.AutoInvestPlanOrder;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridConfig;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationBody;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCurrentOrder;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridEditBody;
import com.quarenia.trade.model.strategy.spotgrid.SpotGridHistoryOrder;
import com.quarenia.trade.model.support.QuestionCategory;
import com.quarenia.trade.model.support.QuestionDetail;
import com.quarenia.trade.model.support.SelfServiceMethodItem;
import com.quarenia.trade.model.support.WelcomeMessageResponse;
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo;
import com.quarenia.trade.model.useragreement.UpdateUserGuideBody;
import com.quarenia.trade.model.useragreement.UserPageAgreement;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.model.websocket.trade.MarginLoanData;
import com.quarenia.trade.modules.appwidget.model.WidgetAssetData;
import com.quarenia.trade.modules.appwidget.model.WidgetMarketData;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExResultBean;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean;
import com.quarenia.trade.modules.exchange.model.FlatRecord;
import com.quarenia.trade.modules.exchange.model.LoanRecord;
import com.quarenia.trade.modules.exchange.model.RepayBean;
import com.quarenia.trade.modules.setting.model.FeeSwitchBean;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;


// Retrofit endpoint declarations that fetch CBox, coin quotation, comment, referral,
// convert, KYC, WebAuthn, order and demo-trading perpetual data from the server.

/**
 * <pre>
 *     QuareNia HTTP API interface.
 * </pre>
 *
 */



// Retrofit interface declaring the app's HTTP endpoints: stop orders, trade passwords, comments,
// P2P orders, payments, staking, third-party sign-in, withdrawals, notices and analytics reporting.
public interface QuareNiaApi {

    /**
     * 激活商户权限
     */
    @POST("/res/p2p/user/merchant")
    Observable<HttpResult<Void>> activateMerchantPermission(@Body P2pActivateMerchantPermissionBody body);

    /**
     * 添加防钓鱼码
     */
    @POST("/res/user/anti-phishing-code")
    Observable<HttpResult<Void>> addAntiPhishingCode(@Body AntiPhishingCodeBody body);

    /**
     * 新增绑定邮箱
     */
    @POST("/res/user/email")
    Observable<HttpResult<UpdateEmailData>> addBindEmail(@Body UpdateEmailBody body);

    /**
     * 添加币种收藏
     */
    @PUT("/res/quotes/favorite/assets")
    Observable<HttpResult<Void>> addCoinCollection(@Body CoinCollectionBody body);

    /**
     * 添加收藏
     */
    @POST("/res/market/follow")
    Observable<HttpResult<CollectMarketInfoItem>> addCollection(@Body CollectMarketInfoBody body);

    /**
     * 添加收藏（模拟交易）
     */
    @POST("/res/demo_trading/market/follow")
    Observable<HttpResult<CollectMarketInfoItem>> addDemoTradingCollection(@Body CollectMarketInfoBody body);

    /**
     * 添加流动性
     */
    @POST("/res/amm/liquidity")
    Observable<HttpResult<MarketMakingLiquidityBean>> addLiquidity(@Body MarketMakingAddLiquidityBody body);

    /**
     * 新增绑定手机
     */
    @POST("/res/user/mobile")
    Observable<HttpResult<Void>> addMobile(@Body EditMobileBody body);

    /**
     * 添加收款方式
     */
    @POST("/res/p2p/user/pay-channel")
    Observable<HttpResult<Object>> addPayChannel(@Header("Sms-Captcha") String smsCaptcha, @Header("Totp-Captcha") String totpCaptcha, @Header("Webauthn-Captcha") String webAuthnCaptcha, @Body AddPayChannelBody body);

    /**
     * 追加质押资产
     */
    @POST("/res/pledge/position/collateral/add")
    Observable<HttpResult<Void>> addPledgeCollateralAssets(@Body PledgeAddCollateralAssetsBody body);

    /**
     * 添加链上提现地址
     */
    @POST("/res/wallet/withdrawal/addresses")
    Observable<HttpResult<Void>> addWithdrawChainAddress(@Body WithdrawChainAddressAddBody body, @Header("Totp-Captcha") String totpCaptcha, @Header("Sms-Captcha") String phoneCaptcha, @Header("Webauthn-Captcha") String webauthnCaptcha);

    /**
     * 添加本地提现地址
     */
    @POST("/res/wallet/local/withdrawal/addresses")
    Observable<HttpResult<Void>> addWithdrawLocalAddress(@Body WithdrawLocalAddressAddBody body, @Header("Totp-Captcha") String totpCaptcha, @Header("Sms-Captcha") String phoneCaptcha, @Header("Webauthn-Captcha") String webauthnCaptcha);

    /**
     * 调整市场仓位类型(模拟交易)
     */
    @POST("/res/demo_trading/market/position-type/adjust")
    Observable<HttpResult<Void>> adjustDemoTradingMarketPositionType(@Body PerpetualAdjustMarketPositionType adjustMarketPositionTypeBody);

    /**
     * 调整仓位保证金(模拟交易)
     */
    @POST("/res/demo_trading/position/margin/adjust")
    Observable<HttpResult<Void>> adjustDemoTradingPerpetualMargin(@Query("position_id") String positionId, @Body PerpetualAdjustMarginBody adjustMarginBody);

    /**
     * 调整持仓模式(模拟交易)
     */
    @POST("/res/demo_trading/market/position-mode/adjust")
    Observable<HttpResult<Void>> adjustDemoTradingPositionMode(@Body PerpetualAdjustPositionModeBody adjustPositionModeBody);

    /**
     * 调整仓位杠杆(模拟交易)
     */
    @POST("/res/demo_trading/market/leverage/adjust")
    Observable<HttpResult<Void>> adjustPerpetualDemoTradingLeverage(@Body PerpetualAdjustLeverageV2 adjustLeverageV2Body);

    /**
     * 调整仓位杠杆(体验金)
     */
    @POST("/res/simulation/position/adjust-leverage")
    Observable<HttpResult<Void>> adjustPerpetualExperienceLeverage(@Body PerpetualTrialAdjustLeverageBody adjustLeverageBody);

    /**
     * 调整仓位杠杆
     */
    @POST("/res/contract/market/leverage/adjust")
    Observable<HttpResult<Void>> adjustPerpetualLeverage(@Body PerpetualAdjustLeverage adjustLeverageBody);

    /**
     * 调整仓位保证金
     */
    @POST("/res/contract/position/margin/adjust")
    Observable<HttpResult<Void>> adjustPerpetualMargin(@Body PerpetualAdjustMarginBody adjustMarginBody);

    /**
     * 调整网格保证金
     */
    @POST("/res/contract/strategy/grid/margin")
    Observable<HttpResult<Void>> adjustStrategyGridOrder(@Body StrategyGridAdjustMarginBody body);

    /**
     * 批量添加收藏
     */
    @POST("/res/market/batch-follow")
    Observable<HttpResult<List<CollectMarketInfoItem>>> batchAddCollection(@Body BatchCollectMarketInfoBody body);

    /**
     * 绑定谷歌验证码
     */
    @POST("/res/user/totp")
    Observable<HttpResult<Void>> bindGoogle(@Body UpdateGoogleAuthBody body);

    /**
     * 绑定邀请人
     */
    @POST("/res/referral/history")
    Observable<HttpResult<Void>> bindInviter(@Body BindInviterBody body);

    /**
     * 全部撤单
     */
    @DELETE("/res/order/pending")
    Observable<HttpResult<Void>> cancelAllNormalOrder(@Query("market") String market, @Query("account_id") String accountId, @Query("type") String type);

    /**
     * 全部撤销计划委托单
     */
    @DELETE("/res/order/stop/pending")
    Observable<HttpResult<Void>> cancelAllPlanOrder(@Query("market") String market, @Query("account_id") String accountId,@Query("type") String type);

    /**
     * 撤销模拟交易永续合约单
     */
    @DELETE("/res/demo_trading/order/limit")
    Observable<HttpResult<Void>> cancelDemoTradingPerpetualNormalOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String side);

    /**
     * 撤销模拟交易永续合约计划委托单
     */
    @DELETE("/res/demo_trading/order/stop")
    Observable<HttpResult<Void>> cancelDemoTradingPerpetualPlanOrder(@Query("order_id") String orderId, @Query("market") String marketName,@Query("type") String positionSide);

    /**
     * 撤销法币直购订单
     */
    @PATCH("/res/direct-fiat/orders/{order_id}")
    Observable<HttpResult<Void>> cancelDirectFiatOrder(@Path("order_id") String orderId, @Body CancelOrderBody cancelOrderBody);

    /**
     * 撤销全部链上计划市价单
     */
    @POST("/res/onchain/order/stop/cancel")
    Observable<HttpResult<Void>> cancelOnChainAllPlanMarketOrder(@Body OnChainCancelOrderBody onChainCancelOrderBody);

    /**
     * 撤销链上计划市价单
     */
    @DELETE("/res/onchain/order/stop")
    Observable<HttpResult<Void>> cancelOnChainPlanMarketOrder(@Query("order_id") long orderId);

    /**
     * 取消商户资格
     */
    @POST("/res/p2p/user/merchant/cancel")
    Observable<HttpResult<Void>> cancelP2pMerchant();

    /**
     * 取消商户资格前检查
     */
    @GET("/res/p2p/user/merchant/cancel")
    Observable<HttpResult<P2pCancelMerchantCheckResult>> cancelP2pMerchantCheck();

    /**
     * 现货限价单撤单
     */
    @DELETE("/res/order/pending/{order_id}")
    Observable<HttpResult<Void>> cancelPendingOrder(@Path("order_id") String orderId, @Query("market") String marketName);

    /**
     * 撤销永续合约单
     */
    @DELETE("/res/contract/order/limit")
    Observable<HttpResult<Void>> cancelPerpetualNormalOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String side);

    /**
     * 撤销永续合约计划委托单
     */
    @DELETE("/res/contract/order/stop")
    Observable<HttpResult<Void>> cancelPerpetualPlanOrder(@Query("order_id") String orderId, @Query("market") String marketName, @Query("type") String positionSide);

    /**
     * 现货止盈止损撤单
     */
    @DELETE("/res/order/stop/pending/{order_id}")
    Observable<HttpResult<Void>> cancelStopLimitOrder(@Path("order_id") String orderId, @Query("market") String marketName);

    /**
     * 取消 AI 分析投票
     */
    @DELETE("/res/ai-analysis/{asset}/vote")
    Observable<HttpResult<Object>> cancelVoteAiAnalysis(@Path("asset") String asset);

    /**
     * 取消评论投票
     */
    @DELETE("/res/comment/comment/{comment_id}/vote")
    Observable<HttpResult<Void>> cancelVoteComment(@Path("comment_id") long commentId, @Query("vote") int vote);

    /**
     * 修改定投计划状态
     */
    @PUT("/res/auto_invest/plans/status/{id}")
    Observable<HttpResult<Void>> changeAutoInvestPlanStatus(@Path("id") long id, @Body Map<String, String> body);

    /**
     * 修改借币订单续借设置
     */
    @POST("/res/pledge/order/renew")
    Observable<HttpResult<Void>> changePledgeOrderRenew(@Body PledgeRenewBody body);

    /**
     * 检查币种 ST 状态
     */
    @GET("/res/quotes/st-check/{coin}")
    Observable<HttpResult<Object>> checkAssetST(@Path("coin") String coin);

    /**
     * 校验证书
     */
    @POST("/res/app/cert")
    Observable<HttpResult<CertCheckResult>> checkCert(@Body CertCheckBody checkCertBody);

    /**
     * 检查被 @ 的用户
     */
    @GET("/res/comment/comment/at-user/check")
    Observable<HttpResult<CommentUser>> checkCommentUser(@Query("account_name") String accountName);

    /**
     * 检查商家广告
     */
    @POST("/res/p2p/advertising/merchant/check")
    Observable<HttpResult<Boolean>> checkP2pMerchantAd(@Body P2pAdCheckBody body);

    /**
     * 检查用户教育
     */
    @GET("/res/user-education/check")
    Observable<HttpResult<CheckUserEducationResponse>> checkUserEducation(@Query("paths") String paths);

    /**
     * 提交体验金仓位订单
     */
    @POST("/res/simulation/position/order")
    Observable<HttpResult<Void>> commitPerpetualExperienceOrder(@Body PerpetualTrialCommitOrderBody body);

    /**
     * 提交借币
     */
    @POST("/res/pledge/loan")
    Observable<HttpResult<Void>> commitPledgeLoan(@Body PledgeLoanBody body);

    /**
     * 修改资产水平破位通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmAssetLevelBreakNotice(@Body AssetLevelBreakConfirmation confirmation);

    /**
     * 修改大客户接收客户经理消息通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmBigCustomerReceiveManagerMessageNotice(@Body BigCustomerReceiveManagerMessageNoticeConfirmation confirmation);

    /**
     * 确认评论用户信息
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmCommentUserInfo(@Body CommentUserInfoConfirmBody body);

    /**
     * 修改充值通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmDepositNotice(@Body DepositNoticeConfirmation confirmation);

    /**
     * 修改邮箱活动推送
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmEmailActivity(@Body EmailActivityConfirmation confirmation);

    /**
     * 修改邮箱公告推送
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmEmailAnnouncement(@Body EmailAnnouncementConfirmation confirmation);

    /**
     * 修改邮箱博客推送
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmEmailBlog(@Body EmailBlogConfirmation confirmation);

    /**
     * 修改现货网格超出价格区间通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmExceedPriceNotice(@Body SpotGridExceedPriceConfirmation confirmation);

    /**
     * 修改自选资产通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmFavoriteAssetNotice(@Body FavoriteAssetNoticeConfirmation confirmation);

    /**
     * 修改资金变动所有通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmFundsNoticeAll(@Body FundsNoticeAllConfirmation confirmation);

    /**
     * 修改持有资产通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmHoldingAssetNotice(@Body HoldAssetNoticeConfirmation confirmation);

    /**
     * 修改投资收益到账通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmInvestProfitArrive(@Body InvestProfitArriveConfirmation confirmation);

    /**
     * 修改客户经理接收大客户消息通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmManagerReceiveBigCustomerMessageNotice(@Body ManagerReceiveBigCustomerMessageNoticeConfirmation confirmation);

    /**
     * 修改行情所有通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmMarketQuotationAll(@Body MarketQuotationAllConfirmation confirmation);

    /**
     * 修改新资产上涨通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmNewAssetRiseNotice(@Body NewAssetRiseConfirmation confirmation);

    /**
     * 修改新闻通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmNewsNotice(@Body NewsNoticeConfirmation confirmation);

    /**
     * 修改新闻所有通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmNewsNoticeAll(@Body NewsNoticeAllConfirmation confirmation);

    /**
     * 修改运营所有通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmOperationNoticeAll(@Body OperationNoticeAllConfirmation confirmation);

    /**
     * 修改收款通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPaymentReceivedNotice(@Body PaymentReceivedNoticeConfirmation confirmation);

    /**
     * 修改永续合约限价单通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPerpetualLimitOrderNotice(@Body PerpetualLimitOrderNoticeConfirmation confirmation);

    /**
     * 修改永续合约新资产通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPerpetualNewAssetNotice(@Body PerpetualNewAssetNoticeConfirmation confirmation);

    /**
     * 修改永续合约计划委托通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPerpetualPlanOrderNotice(@Body PerpetualPlanOrderNoticeConfirmation confirmation);

    /**
     * 修改永续合约盈亏通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPerpetualProfitLossNotice(@Body PerpetualProfitLossNoticeConfirmation confirmation);

    /**
     * 修改新产品上线通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmProductNewNotice(@Body ProductNewNoticeConfirmation confirmation);

    /**
     * 修改活动信息推送
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPushActivity(@Body PushActivityConfirmation confirmation);

    /**
     * 修改app中的博客推送
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmPushBlog(@Body PushBlogConfirmation confirmation);

    /**
     * 修改奖励中心通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmRewardCenterNotice(@Body RewardCenterNoticeConfirmation confirmation);

    /**
     * 修改现货网格止损通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmSpotGridStopLossNotice(@Body SpotGridStopLossConfirmation confirmation);

    /**
     * 修改现货网格止盈通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmSpotGridStopProfitNotice(@Body SpotGridStopProfitConfirmation confirmation);

    /**
     * 修改现货限价通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmSpotLimitOrderNotice(@Body SpotLimitOrderNoticeConfirmation confirmation);

    /**
     * 修改现货和杠杆新币预测通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmSpotMarginPredictionNewAssetNotice(@Body SpotMarginPredictionNewAssetNoticeConfirmation confirmation);

    /**
     * 修改现货计划委托通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmSpotPlanOrderNotice(@Body SpotPlanOrderNoticeConfirmation confirmation);

    /**
     * 修改订单所有通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmTransactionOrderNoticeAll(@Body TransactionOrderNoticeAllConfirmation confirmation);

    /**
     * 修改提现通知
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> confirmWithdrawalNotice(@Body WithdrawalNoticeConfirmation confirmation);

    /**
     * 兑换下单
     */
    @POST("/res/exchange/orders")
    Observable<HttpResult<ConvertId>> convert(@Body ConvertBody convertBody);

    /**
     * 跟单交易员平仓（全部）
     */
    @DELETE("/res/contract/position")
    @Headers("IS-COPY-TRADER-SUB: 1")
    Observable<HttpResult<Void>> copyTradingFlatPerpetualPositionAll(@Query("market") String marketName, @Query("position_id") String id);

    /**
     * 跟单交易员限价平仓
     */
    @DELETE("/res/contract/position/limit")
    @Headers("IS-COPY-TRADER-SUB: 1")
    Observable<HttpResult<Void>> copyTradingFlatPerpetualPositionByLimit(@Query("market") String marketName, @Query("position_id") String id, @Query("amount") String amount, @Query("price") String price, @Query("effect_type") String effectType);

    /**
     * 跟单交易员市价平仓
     */
    @DELETE("/res/contract/position/market")
    @Headers("IS-COPY-TRADER-SUB: 1")
    Observable<HttpResult<Void>> copyTradingFlatPerpetualPositionByMarket(@Query("market") String marketName, @Query("position_id") String id, @Query("amount") String amount, @Query("type") String type);

    /**
     * 创建定投计划
     */
    @POST("/res/auto_invest/plans")
    Observable<HttpResult<HashMap<String, Integer>>> createAutoInvestPlan(@Body AutoInvestCreationBody body);

    /**
     * 创建商家验证订单项
     */
    @POST("/res/p2p/advertising/merchant/verify-order-items")
    Observable<HttpResult<VerifyItem>> createMerchantVerifyOrderItem(@Body VerifyItemCreateBody body);

    /**
     * 链上市价下单
     */
    @POST("/res/onchain/order")
    Observable<HttpResult<Void>> createOnChainMarketOrder(@Body OnChainMarketOrderBody onChainMarketOrderBody);

    /**
     * 链上计划市价下单
     */
    @POST("/res/onchain/order/stop")
    Observable<HttpResult<Void>> createOnChainPlanMarketOrder(@Body OnChainPlanMarketOrderBody onChainPlanMarketOrderBody);

    /**
     * POSTs a free-form Gson JsonObject, so the caller builds every field by hand. It creates a
     * liveness record on the path that fetchOrderVerifyLiveness and submitOrderVerifyLiveness
     * later address by history_id.
     */
    @POST("/res/p2p/order/verify/liveness")
    Observable<HttpResult<LivenessCheckHistory>> createOrderVerifyLiveness(@Body JsonObject body);

    /**
     * The body comes first in the signature and the order id fills {order_id}.
     * recreateP2pComplaint POSTs a supplement body to this same path, and
     * supplementP2pComplaintMaterials PUTs one there.
     */
    @POST("/res/p2p/order/{order_id}/complaint")
    Observable<HttpResult<Void>> createP2pComplaint(@Body P2pComplaintCreateBody body, @Path("order_id") String orderId);

    /**
     * Creates a merchant ad and returns a plain String payload. updateP2pMerchantAd sends the same
     * P2pAdEditBody with PUT to /res/p2p/advertising/{advertising_id} to change an existing ad.
     */
    @POST("/res/p2p/advertising/merchant")
    Observable<HttpResult<String>> createP2pMerchantAd(@Body P2pAdEditBody body);

    /**
     * Turns a CreateReceivePaymentBody into a receive QR code. fetchPaymentReceiveQrcodeInfo reads
     * such a code back through its qrcode_key query.
     */
    @POST("/res/payment/receive/qrcode")
    Observable<HttpResult<PaymentReceiveQrCodeData>> createReceivePaymentQrCode(@Body CreateReceivePaymentBody body);

    /**
     * Starts a spot grid strategy. The reply is Void, so nothing in it identifies the new
     * strategy; fetchSpotGridDetail needs a strategy id obtained elsewhere.
     */
    @POST("/res/strategy/grid/spot")
    Observable<HttpResult<Void>> createSpotGrid(@Body SpotGridCreationBody body);

    /**
     * Removes one favourite asset by DELETE on the path that addCoinCollection PUTs to and
     * editCoinCollection POSTs to. The asset travels as a query value, and Retrofit leaves it out
     * of the URL when it is null.
     */
    @DELETE("/res/quotes/favorite/assets")
    Observable<HttpResult<Void>> deleteCoinCollection(@Query("asset") String asset);

    /**
     * Deletes a comment whose long id fills the path. A primitive long cannot be null, so the path
     * is always complete.
     */
    @DELETE("/res/comment/comment/{comment_id}")
    Observable<HttpResult<Void>> deleteComment(@Path("comment_id") long commentId);

    /**
     * Demo-trading twin of deleteStopLoss. id and sl_id are boxed Longs, and Retrofit leaves a
     * null query value out of the URL, so either key can be absent from the request.
     */
    @DELETE("/res/demo_trading/position/stop-loss")
    Observable<HttpResult<Void>> deleteDemoTradingStopLoss(@Query("market") String market,
                                                  @Query("position_id") String positionId,
                                                  @Query("id") Long id,
                                                  @Query("sl_id") Long stopLossId);

    /**
     * Same shape as deleteDemoTradingStopLoss, but for take-profit and with tp_id in place of
     * sl_id. Null Long values are dropped from the query the same way.
     */
    @DELETE("/res/demo_trading/position/take-profit")
    Observable<HttpResult<Void>> deleteDemoTradingTakeProfit(@Query("market") String market,
                                                    @Query("position_id") String positionId,
                                                    @Query("id") Long id,
                                                    @Query("tp_id") Long takeProfitId);

    /**
     * Unpins a group chat from the manager's top list. setKaImGroupTop PUTs to this same path with
     * the same im_group_id query to pin it.
     */
    @DELETE("/res/ka/manager/im-group-top")
    Observable<HttpResult<Void>> deleteKaImGroupTop(@Query("im_group_id") String imGroupId);

    /**
     * Removes one login session by the numeric id placed in the path. The ids come from the
     * LoginDeviceInfo entries that fetchLoginDeviceList pages through.
     */
    @DELETE("/res/user/login-states/{id}")
    Observable<HttpResult<Void>> deleteLoginDevice(@Path("id") long id);

    /**
     * Deletes a merchant verification item. createMerchantVerifyOrderItem (POST) and
     * updateMerchantVerifyOrderItem (PUT with the item id) act on the same base path.
     */
    @DELETE("/res/p2p/advertising/merchant/verify-order-items/{item_id}")
    Observable<HttpResult<Void>> deleteMerchantVerifyOrderItem(@Path("item_id") String itemId);

    /**
     * Removes a payment channel named by user_channel_id. Retrofit skips any header whose value is
     * null, so only the captcha headers the caller fills in are sent.
     */
    @DELETE("/res/p2p/user/pay-channel")
    Observable<HttpResult<Object>> deletePayChannel(@Header("Sms-Captcha") String smsCaptcha,
                                           @Header("Totp-Captcha") String totpCaptcha,
                                           @Header("Webauthn-Captcha") String webAuthnCaptcha,
                                           @Query("user_channel_id") String userChannelId);

    /**
     * Unstakes an amount of an asset, both passed as query strings, so the amount keeps its
     * decimal text exactly. It returns the StakingCreateStatus type that postStaking also returns.
     */
    @DELETE("/res/staking")
    Observable<HttpResult<StakingCreateStatus>> deleteStaking(@Query("amount") String amount,
                                                     @Query("asset") String asset);

    /**
     * Cancels a stop-loss on a live contract position; deleteDemoTradingStopLoss is the same
     * request under /res/demo_trading. A null id or sl_id is omitted from the query.
     */
    @DELETE("/res/contract/position/stop-loss")
    Observable<HttpResult<Void>> deleteStopLoss(@Query("market") String market,
                                       @Query("position_id") String positionId,
                                       @Query("id") Long id,
                                       @Query("sl_id") Long stopLossId);

    /**
     * Deletes a contract grid strategy whose id goes in the path as a String.
     * fetchPerpetualGridStrategyDetail takes the same grid_id as an int, and both produce the same
     * text in the URL.
     */
    @DELETE("/res/contract/strategy/grid/{grid_id}")
    Observable<HttpResult<Void>> deleteStrategyGridOrder(@Path("grid_id") String gridId);

    /**
     * Cancels a take-profit on a live contract position. The Long id and tp_id are omitted when
     * null, as in deleteStopLoss.
     */
    @DELETE("/res/contract/position/take-profit")
    Observable<HttpResult<Void>> deleteTakeProfit(@Query("market") String market,
                                         @Query("position_id") String positionId,
                                         @Query("id") Long id,
                                         @Query("tp_id") Long takeProfitId);

    /**
     * Unlinks the third-party account named by source. It returns a ThirdPartyAccount, the same
     * type fetchThirdPartyAccount reads from this path with GET.
     */
    @DELETE("/res/user/third-party/account")
    Observable<HttpResult<ThirdPartyAccount>> deleteThirdPartyAccount(@Query("source") String source);

    /**
     * DELETE on one withdrawal whose boxed Long id fills the path. Retrofit rejects a null path
     * value when it builds the request, so the id must be set. The same path serves
     * fetchWithdrawDetail (GET) and putWithdrawResendEmail (PUT).
     */
    @DELETE("/res/wallet/withdrawal/{id}")
    Observable<HttpResult<Void>> deleteWithdraw(@Path("id") Long id);

    /**
     * Deletes chain withdrawal addresses in one request. ids is a single String, so the caller
     * must join several ids into it before calling.
     */
    @DELETE("/res/wallet/withdrawal/addresses")
    Observable<HttpResult<Void>> deleteWithdrawChainAddresses(@Query("ids") String addressIds);

    /**
     * Same request shape as deleteWithdrawChainAddresses, for the local addresses that
     * addWithdrawLocalAddress creates under /res/wallet/local.
     */
    @DELETE("/res/wallet/local/withdrawal/addresses")
    Observable<HttpResult<Void>> deleteWithdrawLocalAddresses(@Query("ids") String addressIds);

    /**
     * Closes demo positions as described by the body. It is a POST to order/market/close, whereas
     * flatPerpetualPositionAll closes live positions with DELETE /res/contract/position.
     */
    @POST("/res/demo_trading/order/market/close")
    Observable<HttpResult<Void>> demoTradingFlatPerpetualPositionAll(@Body DemoTradingFlatAllPositionBody body);

    /**
     * Credits demo-trading balance as the DemoTradingReceiveAssetBody specifies. Only the
     * HttpResult envelope comes back.
     */
    @POST("/res/demo_trading/balance/add")
    Observable<HttpResult<Void>> demoTradingReceiveAsset(@Body DemoTradingReceiveAssetBody body);

    /**
     * Bodyless POST that resets the demo-trading account. Success or failure shows only in the
     * HttpResult status.
     */
    @POST("/res/demo_trading/account/reset")
    Observable<HttpResult<Void>> demoTradingResetAccount();

    /**
     * Adds a stop-loss to a demo position, using the StopLossSetBody that setStopLoss sends to the
     * live contract path.
     */
    @POST("/res/demo_trading/position/stop-loss")
    Observable<HttpResult<Void>> demoTradingSetStopLoss(@Body StopLossSetBody body);

    /**
     * Adds a take-profit to a demo position, using the TakeProfitSetBody that setTakeProfit also
     * sends.
     */
    @POST("/res/demo_trading/position/take-profit")
    Observable<HttpResult<Void>> demoTradingSetTakeProfit(@Body TakeProfitSetBody body);

    /**
     * Replaces an auto-invest plan by the long id in the path. The reply is a String-to-Integer
     * map, the shape createAutoInvestPlan also returns.
     */
    @PUT("/res/auto_invest/plans/{id}")
    Observable<HttpResult<HashMap<String, Integer>>> editAutoInvestPlan(@Path("id") long id, @Body AutoInvestEditBody body);

    /**
     * POSTs a CoinCollectionBody to the favourite-assets path. addCoinCollection PUTs the same
     * body type there, so only the HTTP verb tells the two operations apart.
     */
    @POST("/res/quotes/favorite/assets")
    Observable<HttpResult<Void>> editCoinCollection(@Body CoinCollectionBody body);

    /**
     * Reorders followed markets. The return is a raw HttpResult with no type argument, unlike
     * editDemoTradingCollection, which declares Void.
     */
    @POST("/res/market/follow/reorder")
    Observable<HttpResult> editCollection(@Body EditCollectionBody body);

    /**
     * Demo-trading reorder of followed markets, with the EditCollectionBody that editCollection
     * uses.
     */
    @POST("/res/demo_trading/market/follow/reorder")
    Observable<HttpResult<Void>> editDemoTradingCollection(@Body EditCollectionBody body);

    /**
     * PATCH edits an existing demo stop-loss. demoTradingSetStopLoss creates one with POST on this
     * path, and DELETE here cancels it.
     */
    @PATCH("/res/demo_trading/position/stop-loss")
    Observable<HttpResult<Void>> editDemoTradingStopLoss(@Body StopLossEditBody body);

    /**
     * PATCH edits a demo take-profit, mirroring editTakeProfit under /res/contract.
     */
    @PATCH("/res/demo_trading/position/take-profit")
    Observable<HttpResult<Void>> editDemoTradingTakeProfit(@Body TakeProfitEditBody body);

    /**
     * Partially updates the manager greeting, which fetchKaGreeting reads with GET from the same
     * path.
     */
    @PATCH("/res/ka/manager/greeting-setting")
    Observable<HttpResult<Void>> editKaGreeting(@Body EditKaGreetingBody body);

    /**
     * Patches the nickname and remark of the key account named by user_id. fetchKaDetail reads
     * that same resource.
     */
    @PATCH("/res/ka/manager/key-accounts/{user_id}")
    Observable<HttpResult<Void>> editKaNicknameRemark(@Path("user_id") String userId, @Body EditKaNicknameRemarkBody body);

    /**
     * PUT changes the bound mobile, sending the EditMobileBody that addMobile POSTs to the same
     * path.
     */
    @PUT("/res/user/mobile")
    Observable<HttpResult<Void>> editMobile(@Body EditMobileBody body);

    /**
     * Edits a spot grid strategy by its long id. fetchSpotGridDetail and terminateSpotGrid address
     * the same {strategy_id} resource with GET and DELETE.
     */
    @PUT("/res/strategy/grid/spot/{strategy_id}")
    Observable<HttpResult<Void>> editSpotGrid(@Path("strategy_id") long id, @Body SpotGridEditBody body);

    /**
     * PATCH updates an existing live stop-loss. undoStopLoss uses PUT on this path, so the verb
     * alone separates editing from cancelling.
     */
    @PATCH("/res/contract/position/stop-loss")
    Observable<HttpResult<Void>> editStopLoss(@Body StopLossEditBody body);

    /**
     * PATCH updates a live take-profit. undoTakeProfit PUTs to the same path to cancel it.
     */
    @PATCH("/res/contract/position/take-profit")
    Observable<HttpResult<Void>> editTakeProfit(@Body TakeProfitEditBody body);

    /**
     * Edits one chain withdrawal address whose id goes in the singular address segment. The list
     * call uses the plural addresses path.
     */
    @PUT("/res/wallet/withdrawal/address/{id}")
    Observable<HttpResult<Void>> editWithdrawAddress(@Path("id") long id, @Body WithdrawAddressEditBody body);

    /**
     * Local-address twin of editWithdrawAddress, sending the same WithdrawAddressEditBody.
     */
    @PUT("/res/wallet/local/withdrawal/address/{id}")
    Observable<HttpResult<Void>> editWithdrawLocalAddress(@Path("id") long id, @Body WithdrawAddressEditBody body);

    /**
     * Changes an existing withdraw password. postWithdrawPassword POSTs to this path to create
     * one.
     */
    @PUT("/res/user/withdraw-password")
    Observable<HttpResult<Void>> editWithdrawPassword(@Body WithdrawPasswordEditBody body);

    /**
     * Adds an on-chain token to favourites. unFavoriteOnChainToken removes it with DELETE and a
     * token_id query, and fetchOnChainFavoriteTokens lists them.
     */
    @POST("/res/onchain/token/favorite")
    Observable<HttpResult<Void>> favoriteOnChainToken(@Body OnChainTokenFavoriteBody body);

    /**
     * Sends payment-channel feedback. The payload is typed as Object, so the response declares no
     * data structure.
     */
    @POST("/res/p2p/user/feedback-channel")
    Observable<HttpResult<Object>> feedbackPayChannel(@Body FeedbackPayChannelBody body);

    /**
     * Loads AMM market info in one call with no parameters.
     */
    @GET("/res/amm/markets")
    Observable<HttpResult<AMMMarketInfoBean>> fetchAMMMarketInfo();

    /**
     * Loads the academy homepage content. Article lists are then paged through the last and pid
     * endpoints below.
     */
    @GET("/res/academy/homepage")
    Observable<HttpResult<AcademyHomepage>> fetchAcademyHomepage();

    /**
     * Latest academy articles, paged by page number and limit. Both are primitive ints, so both
     * are always in the query.
     */
    @GET("/res/academy/last")
    Observable<HttpResult<Page<AcademyArticleItem>>> fetchAcademyLatestArticleList(@Query("page") int page,
                                                                           @Query("limit") int limit);

    /**
     * Articles of one primary category whose long id fills the path; page and limit are query
     * values.
     */
    @GET("/res/academy/pid/{primary_category_id}")
    Observable<HttpResult<Page<AcademyArticleItem>>> fetchAcademyPrimaryCategoryArticleList(@Path("primary_category_id") long primaryCategoryId,
                                                                                    @Query("page") int pageNumber,
                                                                                    @Query("limit") int pageSize);

    /**
     * Same path as fetchAcademyPrimaryCategoryArticleList but with no page or limit, so the
     * server's defaults decide how much comes back.
     */
    @GET("/res/academy/pid/{primary_category_id}")
    Observable<HttpResult<Page<AcademyArticleItem>>> fetchAcademyTermArticleList(@Path("primary_category_id") long primaryCategoryId);

    /**
     * Real-time balances as a String-to-String map. The values stay strings, so decimal amounts
     * keep their exact text.
     */
    @GET("/res/account/realtime-account-balance")
    Observable<HttpResult<Map<String, String>>> fetchAccountBalance();

    /**
     * Real-time profit and loss for one account type given as a query string.
     */
    @GET("/res/profit-loss/account/realtime")
    Observable<HttpResult<AccountProfitAndLossBean>> fetchAccountProfitAndLoss(@Query("account_type") String accountType);

    /**
     * Active P2P order detail; no parameters.
     */
    @GET("/res/p2p/order/active_count")
    Observable<HttpResult<ActiveOrderDetail>> fetchActiveOrderDetail();

    /**
     * Ids of the activities available on the app tab.
     */
    @GET("/res/activity/app-tab/available-ids")
    Observable<HttpResult<ActivityTabAvailableIds>> fetchActivityTabAvailableIds();

    /**
     * Admin notification bars as a plain list with no paging.
     */
    @GET("/res/operation/notification-bars")
    Observable<HttpResult<List<AdminNotification>>> fetchAdminNotifications();

    /**
     * Full AI analysis for the asset in the path. voteAiAnalysis and cancelVoteAiAnalysis act on
     * the /vote sub-path of the same asset.
     */
    @GET("/res/ai-analysis/{asset}")
    Observable<HttpResult<AiAnalysisData>> fetchAiAnalysis(@Path("asset") String asset);

    /**
     * Short summary form of the AI analysis for the same asset path.
     */
    @GET("/res/ai-analysis/{asset}/summary")
    Observable<HttpResult<AiAnalysisSummary>> fetchAiAnalysisSummary(@Path("asset") String asset);

    /**
     * References behind an analysis. refer_ids is one String, so the caller joins several ids
     * itself.
     */
    @GET("/res/ai-analysis/reference")
    Observable<HttpResult<AiReferenceResponse>> fetchAiReference(@Query("refer_ids") String referIds);

    /**
     * Airdrop activities, paged by page number and size.
     */
    @GET("/res/activity/airdrop")
    Observable<HttpResult<Page<Airdrop>>> fetchAirdropList(@Query("page") int pageNumber,
                                                   @Query("limit") int pageSize);

    /**
     * Same path as fetchAirdropList but filtered by an ids string, with the page and limit keys
     * left out of the request.
     */
    @GET("/res/activity/airdrop")
    Observable<HttpResult<Page<Airdrop>>> fetchAirdropListByIds(@Query("ids") String ids);

    /** The user's own airdrop records, a page at a time (the airdrop record list). */
    @GET("/res/activity/airdrop/records")
    Observable<HttpResult<Page<AirdropRecord>>> fetchAirdropRecordList(@Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * AMM aggregate series. Each point is a list of strings, so columns are identified by
     * position, not by name.
     */
    @GET("/res/amm/series")
    Observable<HttpResult<List<List<String>>>> fetchAmmAggregateSeries(@Query("series_type") String seriesType);

    /**
     * Aggregate AMM statistics; no parameters.
     */
    @GET("/res/amm/info")
    Observable<HttpResult<AmmAggregateStatsBean>> fetchAmmAggregateStats();

    /**
     * The user's AMM income summary.
     */
    @GET("/res/amm/income/summary")
    Observable<HttpResult<AmmIncomeSummary>> fetchAmmIncomeSummary();

    /**
     * Profit-rate history for one market and time window, returned as rows of strings like the
     * aggregate series.
     */
    @GET("/res/amm/profit_rate/history")
    Observable<HttpResult<List<List<String>>>> fetchAmmProfitRateHistory(
            @Query("market") String market,
            @Query("time_type") String timeType);

    /**
     * Announcement categories from the support section.
     */
    @GET("/res/support/zendesk/categories")
    Observable<HttpResult<List<AnnouncementCategoryItem>>> fetchAnnouncementCategories();

    /**
     * Articles of one announcement category. categoryId is a boxed Long placed in the path, so a
     * null value fails when the request is built.
     */
    @GET("/res/support/zendesk/category/{category_id}/articles")
    Observable<HttpResult<Page<QuareNiaAnnouncementItem>>> fetchAnnouncementCategoryList(@Path("category_id") Long categoryId,
                                                                               @Query("page") int pageNumber,
                                                                               @Query("limit") int pageSize);

    /**
     * Announcement articles typed as a plain List, not a Page, so the response carries no paging
     * wrapper even though page and limit are sent.
     */
    @GET("/res/support/zendesk/articles")
    Observable<HttpResult<List<QuareNiaAnnouncementItem>>> fetchAnnouncementList(@Query("page") int pageNumber,
                                                                       @Query("limit") int pageSize);

    /**
     * Articles of one support section, paged and wrapped in Page like the category call.
     */
    @GET("/res/support/zendesk/sections/{section_id}/articles")
    Observable<HttpResult<Page<QuareNiaAnnouncementItem>>> fetchAnnouncementSectionList(@Path("section_id") Long sectionId,
                                                                              @Query("page") int pageNumber,
                                                                              @Query("limit") int pageSize);

    /**
     * App-activate entries as a list.
     */
    @GET("/res/app/setting/app-activate")
    Observable<HttpResult<List<AppActivateBean>>> fetchAppActivate();

    /**
     * Introductions for the app-activate entries.
     */
    @GET("/res/app/setting/app-activate-introduction")
    Observable<HttpResult<List<AppActivateIntroduction>>> fetchAppActivateIntroduction();

    /**
     * Publicity entries. version=3 is written into the path, so every call asks for that version.
     */
    @GET("/res/app/setting/app-activate-publicity?version=3")
    Observable<HttpResult<List<AppActivatePublicity>>> fetchAppActivatePublicity();

    /**
     * Global app settings. The path ends in a slash, which stays part of the request URL.
     */
    @GET("/res/app/setting/")
    Observable<HttpResult<AppSetting>> fetchAppSetting();

    /**
     * Counts articles newer than the given latest_id.
     */
    @GET("/res/information/article/latest")
    Observable<HttpResult<NewsLatestCount>> fetchArticleLatestCount(@Query("latest_id") String latestId);

    /**
     * Article feed for a category, cursored by last_id: passing the previous page's last id
     * fetches the following slice.
     */
    @GET("/res/information/article")
    Observable<HttpResult<WaterfallPage<NewsItem>>> fetchArticleList(@Query("last_id") String lastId,
                                                             @Query("limit") int limit,
                                                             @Query("article_category") long articleCategory);

    /**
     * Overload that scopes the article feed to the coin in the path, with the same last_id cursor
     * and limit.
     */
    @GET("/res/information/article/coin/{coin}")
    Observable<HttpResult<WaterfallPage<NewsItem>>> fetchArticleList(@Path("coin") String coin,
                                                             @Query("last_id") String lastId,
                                                             @Query("limit") int limit);

    /**
     * Article search results in a NewsSearchPager, still cursored by last_id.
     */
    @GET("/res/information/article/search")
    Observable<HttpResult<NewsSearchPager<NewsItem>>> fetchArticleListForSearch(@Query("search_key") String searchKey,
                                                                        @Query("search_type") String searchType,
                                                                        @Query("last_id") String lastId,
                                                                        @Query("limit") int limit);

    /**
     * Asset prices as a map from asset to price string.
     */
    @GET("/res/market/asset/prices")
    Observable<HttpResult<HashMap<String, String>>> fetchAssetExchangeRate();

    /**
     * Wallet fee rates, one AssetFeeRateInfo per entry.
     */
    @GET("/res/wallet/fee")
    Observable<HttpResult<List<AssetFeeRateInfo>>> fetchAssetFeeRateList();

    /**
     * Current asset maintenance state.
     */
    @GET("/res/operation/asset-maintain")
    Observable<HttpResult<AssetMaintenance>> fetchAssetMaintenance();

    /**
     * Profit and loss of one asset between two timestamps. The primitive long bounds are always in
     * the query; a null series_type is dropped.
     */
    @GET("/res/profit-loss/asset")
    Observable<HttpResult<AssetProfitAndLossItem>> fetchAssetProfitAndLoss(@Query("asset") String asset,
                                                                   @Query("start_time") long startTime,
                                                                   @Query("end_time") long endTime,
                                                                   @Query("series_type") String seriesType);

    /**
     * Widget data for the assets string. with_kline is a primitive boolean, so either true or
     * false is always sent.
     */
    @GET("/res/quotes/asset/widget")
    Observable<HttpResult<List<WidgetAssetData>>> fetchAssetWidget(@Query("assets") String assets,
                                                          @Query("with_kline") boolean withKline);

    /**
     * Balance history series. days is a primitive int and always present, while each null String
     * filter is left out of the query.
     */
    @GET("/res/account/balance/series")
    Observable<HttpResult<List<List<String>>>> fetchAssetsHistorySeries(@Query("account_type") String accountType,
                                                                @Query("asset") String asset,
                                                                @Query("account_id") String accountId,
                                                                @Query("days") int days,
                                                                @Query("market") String market);

    /**
     * Recent change rates keyed by asset.
     */
    @GET("/res/market/asset/recent-change-rates")
    Observable<HttpResult<Map<String, String>>> fetchAssetsRecentChangeRates();

    /**
     * Markets offered for auto-invest.
     */
    @GET("/res/auto_invest/markets/config")
    Observable<HttpResult<AutoInvestMarketList>> fetchAutoInvestMarketList();

    /**
     * Detail of one auto-invest plan, its long id in the path.
     */
    @GET("/res/auto_invest/plans/{id}")
    Observable<HttpResult<AutoInvestPlanDetail>> fetchAutoInvestPlanDetail(@Path("id") long planId);

    /**
     * Orders of one plan, paged by number and size.
     */
    @GET("/res/auto_invest/plans/orders/{id}")
    Observable<HttpResult<Page<AutoInvestPlanOrder>>> fetchAutoInvestPlanOrderList(@Path("id") long planId,
                                                                           @Query("page") int pageNumber,
                                                                           @Query("limit") int pageSize);

    /**
     * Order slices of a plan as String arrays, one array per row.
     */
    @GET("/res/auto_invest/plans/slice/orders/{id}")
    Observable<HttpResult<List<String[]>>> fetchAutoInvestPlanOrdersSlice(@Path("id") long planId);

    /**
     * Profit slices of the plan in the same row-of-strings form.
     */
    @GET("/res/auto_invest/plans/slice/{id}")
    Observable<HttpResult<List<String[]>>> fetchAutoInvestPlanProfitSlice(@Path("id") long planId);

    /**
     * Assets counting down to listing, from the to-online path.
     */
    @GET("/res/quotes/to-online/assets")
    Observable<HttpResult<List<BiddingCountDownAssetBean>>> fetchBiddingCountDownAssets();

    /**
     * Reasons that can be given for blocking a P2P user.
     */
    @GET("/res/p2p/relation/block/reason")
    Observable<HttpResult<BlockReasonList>> fetchBlockReasonList();

    /**
     * Blog categories.
     */
    @GET("/res/blog/category-list")
    Observable<HttpResult<BlogCategoryList>> fetchBlogCategories();

    /**
     * Blog list for one category, paged; category_id is an int.
     */
    @GET("/res/blog/list")
    Observable<HttpResult<BlogPager>> fetchBlogList(@Query("category_id") int categoryId,
                                            @Query("page") int pageNumber,
                                            @Query("limit") int pageSize);

    /**
     * Configuration of business types for account balances.
     */
    @GET("/res/account/balance/business-types")
    Observable<HttpResult<BusinessTypeConfig>> fetchBusinessTypeConfig();

    /**
     * Buy-crypto prices keyed by string. fetchFiatCurrencyPriceMap hits the same path with an
     * extra type query and a different value class.
     */
    @GET("/res/fiat/prices")
    Observable<HttpResult<HashMap<String, BuyCryptoPriceBean>>> fetchBuyCryptoPriceList(
        @Query("asset") String asset,
        @Query("fiat") String fiat);

    /**
     * Looks up a CBox by its code. patchCBoxByCode and postCBoxByCode use this same path with
     * PATCH and POST.
     */
    @GET("/res/c-box/by_code")
    Observable<HttpResult<CBoxCodeStatusBean>> fetchCBoxByCode(@Query("code") String code);

    /**
     * Availability of a CBox code.
     */
    @GET("/res/c-box/code/available")
    Observable<HttpResult<CBoxCodeAvailableBean>> fetchCBoxCodeAvailable(@Query("code") String code);

    /**
     * CBox configuration.
     */
    @GET("/res/c-box/conf")
    Observable<HttpResult<CBoxConfBean>> fetchCBoxConf();

    /**
     * Detail of one CBox by id, with paging values for its entries.
     */
    @GET("/res/c-box/info/{c_box_id}")
    Observable<HttpResult<CBoxDetailBean>> fetchCBoxInfo(@Path("c_box_id") String cBoxId,
                                                                        @Query("page") int pageNumber,
                                                                        @Query("limit") int pageSize);

    /**
     * CBox rate data.
     */
    @GET("/res/c-box/rate")
    Observable<HttpResult<CBoxRateBean>> fetchCBoxRate();
    /**
     * Received CBox history. start_time and end_time are boxed Longs, so passing null removes that
     * time bound from the query.
     */
    @GET("/res/c-box/user/receive_history")
    Observable<HttpResult<CBoxRecordReceiveBean>> fetchCBoxReceiveHistory(
            @Query("coin_type") String coinType,
            @Query("start_time") Long startTime,
            @Query("end_time") Long endTime,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Sent CBox history, with the same filters and the same null handling as the receive history.
     */
    @GET("/res/c-box/user/send_history")
    Observable<HttpResult<CBoxRecordSendBean>> fetchCBoxSendHistory(
            @Query("coin_type") String coinType,
            @Query("start_time") Long startTime,
            @Query("end_time") Long endTime,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * CBox themes for the given version number.
     */
    @GET("/res/c-box/themes")
    Observable<HttpResult<List<CBoxThemeBean>>> fetchCBoxThemes(@Query("version") int version);

    /**
     * CetTotal for the VIP section; no parameters.
     */
    @GET("/res/vip/cet-position")
    Observable<HttpResult<CetTotal>> fetchCetTotal();

    /**
     * Address configuration for one chain.
     */
    @GET("/res/wallet/address/config")
    Observable<HttpResult<ChainAddressConfig>> fetchChainAddressConfig(@Query("chain") String chain);

    /**
     * Circulation figures per asset as strings.
     */
    @GET("/res/system/asset/circulation")
    Observable<HttpResult<Map<String, String>>> fetchCoinCirculation();

    /**
     * The user's favourite assets. The same path also takes PUT, POST and DELETE for adding,
     * editing and removing them.
     */
    @GET("/res/quotes/favorite/assets")
    Observable<HttpResult<CoinCollectionInfo>> fetchCoinCollection();

    /**
     * Theme config. The path has no leading slash, so Retrofit resolves it against the base URL's
     * own path instead of the host root.
     */
    @GET("res/operation/theme")
    Observable<HttpResult<QuareNiaThemeBean>> fetchQuareNiaTheme();

    @GET("/res/information/coin/{COIN}/latest")
    Observable<HttpResult<NewsLatestCount>> fetchCoinFeedLatestCount(@Path("COIN") String coin, @Query("latest_id") String latestId);

    /**
     * Coin feed for the coin in the path, cursored by last_id.
     */
    @GET("/res/information/coin/{COIN}")
    Observable<HttpResult<WaterfallPage<CoinFeed>>> fetchCoinFeedList(@Path("COIN") String coin, @Query("last_id") String lastId, @Query("limit") int limit);

    /**
     * Income-rate list for the coin string in the path.
     */
    @GET("/res/vote2/project/{coin_str}/income-rate")
    Observable<HttpResult<List<CoinIncomeRate>>> fetchCoinIncomeRateList(@Path("coin_str") String coinStr);

    /**
     * Coin offline notices from the maintenance popup path.
     */
    @GET("/res/maintain/popup-windows/offline")
    Observable<HttpResult<List<CoinOffline>>> fetchCoinOfflineList();

    /**
     * Period K-line of an asset between start and end at the given period. All three are primitive
     * longs, so all are always sent.
     */
    @GET("/res/quotes/asset/{asset}")
    Observable<HttpResult<CoinPeriodKLineData>> fetchCoinPeriodKLineData(@Path("asset") String asset, @Query("start") long start,
                                                                @Query("end") long end, @Query("period") long period);

    /**
     * Period quote changes of an asset as a map keyed by String.
     */
    @GET("/res/quotes/asset/volatility/{asset}")
    Observable<HttpResult<Map<String, CoinPeriodQuoteChangeData>>> fetchCoinPeriodQuoteChangeDataMap(@Path("asset") String asset);

    /**
     * Quick-news count newer than latest_id for one coin. fetchQuickNewsLatestCount hits the same
     * path without the coin.
     */
    @GET("/res/information/news/latest")
    Observable<HttpResult<NewsLatestCount>> fetchCoinQuickNewsLatestCount(@Query("latest_id") String latestId, @Query("coin") String coin);

    /**
     * Quotation list paged by offset and limit, not by page number. tag_id and query_type narrow
     * it and drop out when null.
     */
    @GET("/res/quotes/assets")
    Observable<HttpResult<Page3<CoinQuotationInfo>>> fetchCoinQuotationInfoList(@Query("sort_type") String sortType,
                                                                       @Query("offset") int offset, @Query("limit") int limit,
                                                                       @Query("tag_id") String tagId, @Query("query_type") String queryType);

    /**
     * Real-time data for several assets joined in one string, returned keyed by asset.
     */
    @GET("/res/quotes/real-time/assets")
    Observable<HttpResult<Map<String, CoinRealTimeData>>> fetchCoinRealTimeDataList(@Query("assets") String assets);

    /**
     * Tag definitions for coins.
     */
    @GET("/res/quotes/tags/info")
    Observable<HttpResult<List<CoinTagInfo>>> fetchCoinTagInfoList();

    /**
     * Quotation data grouped by tag.
     */
    @GET("/res/quotes/tags/data")
    Observable<HttpResult<List<CoinTagQuotationData>>> fetchCoinTagQuotationDataList();

    /**
     * Followed markets of one trade type; addCollection and batchAddCollection write to this path.
     */
    @GET("/res/market/follow")
    Observable<HttpResult<List<CollectMarketInfoItem>>> fetchCollection(@Query("trade_type") String tradeType);

    /**
     * Comment activities for the given language.
     */
    @GET("/res/comment/activity/list")
    Observable<HttpResult<CommentActivityList>> fetchCommentActivityList(@Query("lang") String lang);

    /**
     * Users the current user can @-mention.
     */
    @GET("/res/comment/comment/at-user-list")
    Observable<HttpResult<List<CommentUser>>> fetchCommentAtUserList();

    /**
     * Interaction messages with optional filters. The boxed Long times and last_id vanish from the
     * query when null, so a first page is requested with last_id null.
     */
    @GET("/res/comment/comment-message/message-list")
    Observable<HttpResult<InteractivePager>> fetchCommentMessageList(@Query("read_status") String readStatus,
                                                            @Query("message_type") String messageType,
                                                            @Query("message_source") String messageSource,
                                                            @Query("start_time") Long startTime,
                                                            @Query("end_time") Long endTime,
                                                            @Query("limit") int limit,
                                                            @Query("last_id") Long lastId);

    /**
     * Count of new comments after last_score for a business and language.
     */
    @GET("/res/comment/comment/new-comments")
    Observable<HttpResult<CommentNewCount>> fetchCommentNewCount(@Query("business") String business, @Query("lang") String lang,
                                                        @Query("last_score") String lastScore);

    /**
     * First page of replies to a comment; no cursor is sent.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    Observable<HttpResult<RemoteCommentReplyList>> fetchCommentReplyFirstPageList(@Path("comment_id") long commentId,
                                                                         @Query("limit") int limit);

    /**
     * First page with a highlighted reply. highlight_comment is a primitive long and is always
     * sent, so callers that highlight nothing use the two-argument overload.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    Observable<HttpResult<RemoteCommentReplyList>> fetchCommentReplyFirstPageList(@Path("comment_id") long commentId,
                                                                    @Query("limit") int limit,
                                                                    @Query("highlight_comment") long highlightComment);

    /**
     * Next page of replies. last_id and last_score from the previous page together form the
     * cursor.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    Observable<HttpResult<RemoteCommentReplyList>> fetchCommentReplyList(@Path("comment_id") long commentId,
                                                                @Query("last_id") long lastId,
                                                                @Query("last_score") String lastScore,
                                                                @Query("limit") int limit);

    /**
     * Cursored reply page plus a highlighted reply. As in the first-page overload,
     * highlight_comment is always present.
     */
    @GET("/res/comment/comment/{comment_id}/reply-list")
    Observable<HttpResult<RemoteCommentReplyList>> fetchCommentReplyList(@Path("comment_id") long commentId,
                                                                @Query("last_id") long lastId,
                                                                @Query("last_score") String lastScore,
                                                                @Query("limit") int limit,
                                                                @Query("highlight_comment") long highlightComment);

    /**
     * Report types a comment can be reported under.
     */
    @GET("/res/comment/comment/report-types")
    Observable<HttpResult<List<CommentReportType>>> fetchCommentReportTypes();

    /**
     * Root comment for the given comment id.
     */
    @GET("/res/comment/comment/root")
    Observable<HttpResult<RemoteComment>> fetchCommentRoot(@Query("comment_id") long commentId);

    /**
     * Root comment info for one business item and language.
     */
    @GET("/res/comment/comment/comment-info")
    Observable<HttpResult<CommentRootInfo>> fetchCommentRootInfo(@Query("business") String business,
                                                        @Query("business_code") String businessCode,
                                                        @Query("lang") String lang);

    /**
     * Comment tipping configuration.
     */
    @GET("/res/comment/comment-tip/config")
    Observable<HttpResult<CommentTipConfig>> fetchCommentTipConfig();

    /**
     * Tip limit for one asset.
     */
    @GET("/res/comment/comment-tip/tip-limit")
    Observable<HttpResult<CommentTipLimit>> fetchCommentTipLimit(@Query("asset") String asset);

    /**
     * Tip records of a comment, cursored by last_id.
     */
    @GET("/res/comment/comment/{comment_id}/tips")
    Observable<HttpResult<CommentTipRecordList>> fetchCommentTipRecordList(@Path("comment_id") long commentId,
                                                                  @Query("last_id") long lastId,
                                                                  @Query("limit") int limit);

    /**
     * Users who tipped a comment, capped by limit.
     */
    @GET("/res/comment/comment/{comment_id}/tip-users")
    Observable<HttpResult<CommentTipUsers>> fetchCommentTipUsers(@Path("comment_id") long commentId,
                                                        @Query("limit") int limit);

    /**
     * Overload that adds send_user_id, amount and asset filters. Null strings among them are left
     * out of the query.
     */
    @GET("/res/comment/comment/{comment_id}/tip-users")
    Observable<HttpResult<CommentTipUsers>> fetchCommentTipUsers(@Path("comment_id") long commentId,
                                                        @Query("limit") int limit,
                                                        @Query("send_user_id") String sendUserId,
                                                        @Query("amount") String amount,
                                                        @Query("asset") String asset);

    /**
     * Unread interaction-message count.
     */
    @GET("/res/comment/comment-message/unread-count")
    Observable<HttpResult<CommentUnreadCount>> fetchCommentUnreadCount();

    /**
     * The user's comment profile. modifierCommentUserInfo POSTs changes to this same path.
     */
    @GET("/res/comment/user/info")
    Observable<HttpResult<CommentUserInfo>> fetchCommentUserInfo();

    /**
     * The user's comment status.
     */
    @GET("/res/comment/user/status")
    Observable<HttpResult<CommentUserStatus>> fetchCommentUserStatus();

    /**
     * Vote count of the user named in the query.
     */
    @GET("/res/comment/comment/user/vote-count")
    Observable<HttpResult<CommentUserVoteCountData>> fetchCommentUserVoteCount(@Query("user_id") String userId);

    /**
     * Commission records for a referral code and report type, paged.
     */
    @GET("/res/referral/asset/history")
    Observable<HttpResult<Page<CommissionRecord>>> fetchCommissionRecord(@Query("code") String code, @Query("report_type") String reportType,
                                                                @Query("page") int page, @Query("limit") int limit);

    /**
     * Conversion values per asset as strings. fetchSmallAssetConfig GETs the same path typed as
     * HashMap, and smallExchange POSTs to it.
     */
    @GET("/res/account/asset/conversion")
    Observable<HttpResult<Map<String, String>>> fetchConversionLeastMap();

    /**
     * Hot convert pairs.
     */
    @GET("/res/exchange/rank")
    Observable<HttpResult<List<ConvertHotPair>>> fetchConvertHotPairList();

    /**
     * Hot source assets for convert.
     */
    @GET("/res/exchange/rank/assets/source")
    Observable<HttpResult<List<String>>> fetchConvertHotSourceAssetList();

    /**
     * Hot target assets for convert.
     */
    @GET("/res/exchange/rank/assets/target")
    Observable<HttpResult<List<String>>> fetchConvertHotTargetAssetList();

    /**
     * One convert order, its long id in the path.
     */
    @GET("/res/exchange/orders/{order_id}")
    Observable<HttpResult<ConvertOrderRecordDetails>> fetchConvertOrderRecordDetails(@Path("order_id") long id);

    /**
     * Convert orders filtered by source, target and status, paged; null filters are dropped.
     */
    @GET("/res/exchange/orders")
    Observable<HttpResult<Page<ConvertOrderRecord>>> fetchConvertOrderRecordList(@Query("source_asset") String sourceAsset,
                                                                        @Query("target_asset") String targetAsset,
                                                                        @Query("status") String status,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit);

    /**
     * Route of assets from source to target. restricted is a primitive int flag and is always
     * sent.
     */
    @GET("/res/exchange/path")
    Observable<HttpResult<List<String>>> fetchConvertPathList(@Query("source_asset") String sourceAsset,
                                                     @Query("target_asset") String targetAsset,
                                                     @Query("restricted") int restricted);

    /**
     * Target assets offered for a source asset.
     */
    @GET("/res/exchange/target-assets")
    Observable<HttpResult<List<ConvertTargetAssetInfo>>> fetchConvertTargetAssetInfoList(@Query("source_asset") String sourceAsset);

    /**
     * Country resolved from the caller's IP.
     */
    @GET("/res/system/ip/country")
    Observable<HttpResult<CountryCodeBean>> fetchCountryCode();

    /**
     * Country list for sign-up.
     */
    @GET("/res/user/sign/country")
    Observable<HttpResult<List<CountryCodeItem>>> fetchCountryCodeList();

    /**
     * Countries with their accepted ID types. platform=app is fixed in the path.
     */
    @GET("/res/kyc/accepted_id_types?platform=app")
    Observable<HttpResult<List<CountryWithIdTypes>>> fetchCountryWithIdTypesList();

    /**
     * Fetches WebAuthn creation options for the given attachment. submitCredentialCreation POSTs
     * the created credential to the same path.
     */
    @GET("/res/auth/webauthn/registration")
    Observable<HttpResult<CredentialCreationOption>> fetchCredentialCreationOption(@Query("authenticator_attachment") String authenticatorAttachment);

    /**
     * Fetches WebAuthn assertion options. Operate-Token goes in a header and is skipped when null,
     * while email_code_token and key go in the query. submitCredentialVerification POSTs the
     * answer to the same path.
     */
    @GET("/res/auth/webauthn/authentication")
    Observable<HttpResult<CredentialVerificationOption>> fetchCredentialVerificationOption(@Header("Operate-Token") String operateToken,
                                                                                  @Query("email_code_token") String emailCodeToken,
                                                                                  @Query("key") String key);

    /**
     * Supported currencies as strings.
     */
    @GET("/res/market/currency")
    Observable<HttpResult<List<String>>> fetchCurrencyList();

    /**
     * Current temporary maintenances. fetchMaintenanceInfoDetail reads one of them by id.
     */
    @GET("/res/maintain/temp")
    Observable<HttpResult<List<CurrentMaintenanceInfoBean>>> fetchCurrentMaintenanceInfo();

    /**
     * Tokens that have pending on-chain market orders.
     */
    @GET("/res/onchain/order/pending/traded-tokens")
    Observable<HttpResult<List<OnChainTradedToken>>> fetchCurrentMarketTradedTokens();

    /**
     * Current spot orders. account_id is an int here but a String in cancelAllNormalOrder; both
     * write the same text into the query.
     */
    @GET("/res/order/pending")
    Observable<HttpResult<ExchangeOrderData>> fetchCurrentNormalOrderList(@Query("market") String market,
                                                                 @Query("type") String type,
                                                                 @Query("account_id") int accountId,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    /**
     * Tokens that have pending on-chain plan orders.
     */
    @GET("/res/onchain/order/stop/pending/traded-tokens")
    Observable<HttpResult<List<OnChainTradedToken>>> fetchCurrentPlanMarketTradedTokens();

    /**
     * Pending spot plan orders. The times are Strings, so the caller decides their format, and
     * null bounds are dropped.
     */
    @GET("/res/order/stop/pending")
    Observable<HttpResult<ExchangeOrderData>> fetchCurrentPlanOrderList(@Query("start_time") String startTime,
                                                               @Query("end_time") String endTime,
                                                               @Query("market") String market,
                                                               @Query("type") String type,
                                                               @Query("account_id") int accountId,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * Spot deal records. The path has no leading slash, so it resolves relative to the base URL's
     * path.
     */
    @GET("res/order/deals")
    Observable<HttpResult<Page2<DealRecordItem>>> fetchDealRecordList(@Query("start_time") String startTime,
                                                             @Query("end_time") String endTime,
                                                             @Query("market") String market,
                                                             @Query("type") String type,
                                                             @Query("account_id") int accountId,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * Demo-trading asset configuration.
     */
    @GET("/res/demo_trading/market/assets")
    Observable<HttpResult<PerpetualAssetsConfig>> fetchDemoTradingAssetsConfig();

    /**
     * Demo liquidating orders, paged.
     */
    @GET("/res/demo_trading/order/liqing")
    Observable<HttpResult<Page2<PerpetualBurstOrder>>> fetchDemoTradingBurstingOrder(@Query("market") String market,
                                                                            @Query("page") int page,
                                                                            @Query("limit") int limit);

    /**
     * Demo followed markets. Like fetchDealRecordList, the path has no leading slash.
     */
    @GET("res/demo_trading/market/follow")
    Observable<HttpResult<List<CollectMarketInfoItem>>> fetchDemoTradingCollection(@Query("trade_type") String tradeType);

    /**
     * Finished demo liquidations inside a time range given as primitive longs.
     */
    @GET("/res/demo_trading/order/finished/liquidation")
    Observable<HttpResult<Page2<PerpetualBurstOrder>>> fetchDemoTradingFinishedBurstOrder(@Query("market") String market,
                                                                                 @Query("page") int page,
                                                                                 @Query("limit") int limit,
                                                                                 @Query("start_time") long startTime,
                                                                                 @Query("end_time") long endTime);

    /**
     * Demo funding data.
     */
    @GET("/res/demo_trading/market/funding")
    Observable<HttpResult<PerpetualFundingDataResponse>> fetchDemoTradingFundingData();

    /**
     * Demo funding-rate history. Its boxed time bounds drop out of the query when null.
     */
    @GET("/res/demo_trading/market/funding/history")
    Observable<HttpResult<Page2<PerpetualFundingRate>>> fetchDemoTradingFundingRate(@Query("market") String market,
                                                                           @Query("page") int page,
                                                                           @Query("limit") int limit,
                                                                           @Query("start_time") Long startTime,
                                                                           @Query("end_time") Long endTime);

    /**
     * Demo insurance-fund history for one asset.
     */
    @GET("/res/demo_trading/market/insurance/history")
    Observable<HttpResult<Page2<PerpetualInsuranceFund>>> fetchDemoTradingInsuranceFund(@Query("asset") String asset,
                                                                               @Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * Demo K-line as a raw Gson JsonArray, so the caller parses the rows itself; interval is an
     * int.
     */
    @GET("/res/demo_trading/market/kline")
    Observable<HttpResult<JsonArray>> fetchDemoTradingKLineData(@Query("market") String market, @Query("start_time") long startTime,
                                                       @Query("end_time") long endTime, @Query("interval") int interval);

    /**
     * Demo liquidation history as a plain list.
     */
    @GET("/res/demo_trading/market/liquidation/history")
    Observable<HttpResult<List<PerpetualLiquidationHistory>>> fetchDemoTradingLiquidationHistory(@Query("market") String market,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    /**
     * Demo market configuration, requested through a path with no leading slash.
     */
    @GET("res/demo_trading/market/list")
    Observable<HttpResult<PerpetualMarketConfig>> fetchDemoTradingMarketConfig();

    /**
     * Margin added to or taken from one demo position, paged.
     */
    @GET("/res/demo_trading/position/margin/detail")
    Observable<HttpResult<Page2<PerpetualPositionDetail>>> fetchDemoTradingPerpetualAddSubMargin(@Query("position_id") String positionId,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    /**
     * Deals that changed one demo position, paged.
     */
    @GET("/res/demo_trading/position/deal/detail")
    Observable<HttpResult<Page2<PerpetualPositionDetail>>> fetchDemoTradingPerpetualAddSubPosition(@Query("position_id") String positionId,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    /**
     * Current demo limit orders filtered by position_side and side.
     */
    @GET("/res/demo_trading/order/limit")
    Observable<HttpResult<Page<PerpetualOrder>>> fetchDemoTradingPerpetualCurrentNormalOrderList(@Query("market") String market,
                                                                                        @Query("position_side") String positionSide,
                                                                                        @Query("side") String side,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    /**
     * Current demo plan orders with the same filters.
     */
    @GET("/res/demo_trading/order/stop")
    Observable<HttpResult<Page<PerpetualPlanOrder>>> fetchDemoTradingPerpetualCurrentPlanOrderList(@Query("market") String market,
                                                                                          @Query("position_side") String positionSide,
                                                                                          @Query("side") String side,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    /**
     * Funding fees of one demo position.
     */
    @GET("/res/demo_trading/position/funding/detail")
    Observable<HttpResult<Page2<PerpetualFundingFee>>> fetchDemoTradingPerpetualFundingFee(@Query("position_id") String positionId,
                                                                                  @Query("page") int page,
                                                                                  @Query("limit") int limit);

    /**
     * Funding fees across demo positions, filtered by market, market type, side and time range.
     */
    @GET("/res/demo_trading/position/funding")
    Observable<HttpResult<Page2<PerpetualFundingFeeDetail>>> fetchDemoTradingPerpetualFundingFeeList(@Query("page") int page,
                                                                                            @Query("limit") int limit,
                                                                                            @Query("market") String market,
                                                                                            @Query("market_type") String marketType,
                                                                                            @Query("side") String side,
                                                                                            @Query("start_time") long startTime,
                                                                                            @Query("end_time") long endTime);

    /**
     * Finished demo orders. start_time and end_time are primitive longs and are always sent.
     */
    @GET("/res/demo_trading/order/finished")
    Observable<HttpResult<Page2<PerpetualHistoryOrder>>> fetchDemoTradingPerpetualHistoryNormalOrderList(@Query("market") String market,
                                                                                                 @Query("position_side") String positionSide,
                                                                                                 @Query("side") String side,
                                                                                                 @Query("page") int page,
                                                                                                 @Query("limit") int limit,
                                                                                                 @Query("start_time") long startTime,
                                                                                                 @Query("end_time") long endTime,
                                                                                                 @Query("market_type") String marketType);

    /**
     * Finished demo plan orders with the same filters.
     */
    @GET("/res/demo_trading/order/finished/stop")
    Observable<HttpResult<Page2<PerpetualHistoryPlanOrder>>> fetchDemoTradingPerpetualHistoryPlanOrderList(@Query("market") String market,
                                                                                                   @Query("position_side") String positionSide,
                                                                                                   @Query("side") String side,
                                                                                                   @Query("page") int page,
                                                                                                   @Query("limit") int limit,
                                                                                                   @Query("start_time") long startTime,
                                                                                                   @Query("end_time") long endTime,
                                                                                                   @Query("market_type") String marketType);

    /**
     * Closed demo positions.
     */
    @GET("/res/demo_trading/position/finished")
    Observable<HttpResult<Page2<PerpetualHistoryPosition>>> fetchDemoTradingPerpetualHistoryPositionList(@Query("market") String market,
                                                                                                @Query("market_type") String marketType,
                                                                                                @Query("page") int page,
                                                                                                @Query("limit") int limit,
                                                                                                @Query("start_time") long startTime,
                                                                                                @Query("end_time") long endTime,
                                                                                                @Query("side") String side);

    /**
     * Deals of one demo order.
     */
    @GET("/res/demo_trading/order/deals")
    Observable<HttpResult<Page2<PerpetualOrderDetailItem>>> fetchDemoTradingPerpetualOrderDetail(@Query("order_id") String orderId,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    // Demo trading

    @GET("/res/demo_trading/user/profile")
    Observable<HttpResult<DemoTradingUserProfile>> fetchDemoTradingUserProfile();

    /**
     * Demo position tier config as a map of string-row lists.
     */
    @GET("/res/demo_trading/position/limit/config")
    Observable<HttpResult<Map<String, List<List<String>>>>> fetchDemoTradingPositionLevel();

    /**
     * The same request as fetchDemoTradingPositionLevel under another name.
     */
    @GET("/res/demo_trading/position/limit/config")
    Observable<HttpResult<Map<String, List<List<String>>>>> fetchDemoTradingPerpetualPositionLevel();

    /**
     * Summary of one demo position.
     */
    @GET("/res/demo_trading/position/summary")
    Observable<HttpResult<PositionSummary>> fetchDemoTradingPositionSummary(@Query("position_id") String positionId);

    /**
     * Auction-pending info for a demo market and position side. The live
     * fetchPerpetualPositionFlatAllInfo takes no position_side.
     */
    @GET("/res/demo_trading/position/auction-pending")
    Observable<HttpResult<PerpetualPositionFlatAllInfo>> fetchDemoTradingPerpetualPositionFlatAllInfo(
            @Query("market") String market, @Query("position_side") String positionSide);

    /**
     * Stop-order summary for a demo order id in the path.
     */
    @GET("/res/demo_trading/order/stop-order-summary/{order_id}")
    Observable<HttpResult<StopOrderSummaryData>> fetchDemoTradingPlanStopOrderSummary(@Path("order_id") String orderId);

    /**
     * Orders spawned by one demo plan order, read from the finished-orders path filtered by
     * stop_order_id.
     */
    @GET("/res/demo_trading/order/finished")
    Observable<HttpResult<Page2<PerpetualOrderPlanDetailItem>>> fetchDemoTradingPerpetualPlanOrderDetail(
            @Query("stop_order_id") String stopOrderId, @Query("market") String market,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Demo user deals, paged and filtered.
     */
    @GET("/res/demo_trading/market/user/deals")
    Observable<HttpResult<Page2<PerpetualOrderDealItem>>> fetchDemoTradingTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime,
            @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * The same request as fetchDemoTradingTradeList under another name.
     */
    @GET("/res/demo_trading/market/user/deals")
    Observable<HttpResult<Page2<PerpetualOrderDealItem>>> fetchDemoTradingPerpetualTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime,
            @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * Settlement records of one demo position.
     */
    @GET("/res/demo_trading/position/settle/detail")
    Observable<HttpResult<Page2<PerpetualSettleRecord>>> fetchDemoTradingPerpetualSettleRecordList(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    // Deposit bonus

    @GET("/res/activity/deposit-bonus")
    Observable<HttpResult<DepositBonusListData>> fetchDepositBonusList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Deposit bonuses by ids, with no paging keys sent.
     */
    @GET("/res/activity/deposit-bonus")
    Observable<HttpResult<DepositBonusListData>> fetchDepositBonusListByIds(@Query("ids") String ids);

    /**
     * Deposit ranking of the activity in the path.
     */
    @GET("/res/activity/deposit/rank/{id}")
    Observable<HttpResult<ActivityRankingBean>> fetchDepositRankingInfo(@Path("id") String id);

    // Deposit

    @GET("/res/wallet/deposits")
    Observable<HttpResult<Page<DepositRecord>>> fetchDepositRecordList(@Query("asset") String asset, @Query("type") String type,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("page") int page, @Query("limit") int limit);

    /**
     * One deposit record by long id.
     */
    @GET("/res/wallet/deposit/{id}")
    Observable<HttpResult<DepositRecord>> fetchDepositRecord(@Path("id") long id);

    /**
     * Deposit maintenance state for an asset and chain.
     */
    @GET("/res/maintain/deposit")
    Observable<HttpResult<DepositMaintainInfo>> fetchDepositMaintainInfo(@Query("asset") String asset,
            @Query("chain") String chain);

    /**
     * Deposit-maintenance subscription state. subscribeDepositMaintain POSTs and
     * unsubscribeDepositMaintain DELETEs on this same path.
     */
    @GET("/res/maintain/deposit/subscription")
    Observable<HttpResult<DepositMaintainSubscription>> fetchDepositMaintainSubscription(@Query("asset") String asset,
            @Query("chain") String chain);

    /**
     * Deposit popup notices for an asset and chain.
     */
    @GET("/res/maintain/deposit/popup-windows")
    Observable<HttpResult<List<DepositPushNotification>>> fetchDepositPushNotificationList(@Query("asset") String asset,
            @Query("chain") String chain);

    /**
     * Trending coins for deposit or withdrawal, chosen by type.
     */
    @GET("/res/quotes/deposit/withdrawal/trending")
    Observable<HttpResult<List<String>>> fetchDepositWithdrawPopularCoin(@Query("type") String type);

    // Direct fiat

    @GET("/res/direct-fiat/orders/{order_id}")
    Observable<HttpResult<DirectFiatOrderDetail>> fetchDirectFiatOrderDetail(@Path("order_id") String orderId);

    /**
     * Direct-fiat orders. Retrofit repeats the statuses key once per list element, and a null page
     * or limit is left out.
     */
    @GET("/res/direct-fiat/order-list")
    Observable<HttpResult<DirectFiatOrderListResponse>> fetchDirectFiatOrderList(
            @Query("order_type") String orderType, @Query("statuses") List<String> statuses,
            @Query("asset") String asset, @Query("fiat") String fiat,
            @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * Widget event for a partner order. reportDirectFiatWidgetEvent POSTs to this same path.
     */
    @GET("/res/direct-fiat/{partner}/widget-event")
    Observable<HttpResult<DirectFiatWidgetEventData>> fetchDirectFiatWidgetEvent(@Path("partner") String partner,
            @Query("order_id") String partnerOrderId, @Query("type") String type);

    // Dual invest

    @GET("/res/dual_investment/history")
    Observable<HttpResult<Page<DualInvestHistoryRecord>>> fetchDualInvestHistory(@Query("asset") String asset,
            @Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    /**
     * One dual-invest order by long id.
     */
    @GET("/res/dual_investment/order/{order_id}")
    Observable<HttpResult<DualInvestOrder>> fetchDualInvestOrder(@Path("order_id") long orderId);

    /**
     * Dual-invest orders, paged.
     */
    @GET("/res/dual_investment/order")
    Observable<HttpResult<Page<DualInvestOrder>>> fetchDualInvestOrders(@Query("page") int page, @Query("limit") int limit);

    /**
     * Dual-invest balance.
     */
    @GET("/res/dual_investment/balance")
    Observable<HttpResult<DualInvestAsset>> fetchDualInvestAsset();

    /**
     * Dual-invest base assets.
     */
    @GET("/res/dual_investment/base")
    Observable<HttpResult<List<DualInvestBase>>> fetchDualInvestBaseList();

    /**
     * Dual-invest support configuration.
     */
    @GET("/res/dual_investment/support")
    Observable<HttpResult<DualInvestSupport>> fetchDualInvestSupport();

    /**
     * Dual-invest products for a base, quote and di_type.
     */
    @GET("/res/dual_investment/product")
    Observable<HttpResult<List<DualInvestProduct>>> fetchDualInvestProducts(@Query("base") String base,
            @Query("quote") String quote, @Query("di_type") String diType);

    /**
     * Product detail. The boxed Long id fills the path and must not be null.
     */
    @GET("/res/dual_investment/product/{product_id}")
    Observable<HttpResult<DualInvestProductDetail>> fetchDualInvestProductDetail(@Path("product_id") Long productId);

    /**
     * Uses POST despite its fetch name, because the quote parameters travel in a
     * DualInvestQuoteBody.
     */
    @POST("/res/dual_investment/quote")
    Observable<HttpResult<DualInvestQuote>> fetchDualInvestQuote(@Body DualInvestQuoteBody body);

    // Exchange

    @GET("/res/market/kline")
    Observable<HttpResult<JsonArray>> fetchExchangeKLineData(@Query("market") String market,
            @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("interval") int interval);

    /**
     * Spot market change rates keyed by market.
     */
    @GET("/res/market/change-rate")
    Observable<HttpResult<Map<String, String>>> fetchExchangeMarketMonthlyChange();

    // Exchange orders

    @GET("/res/order/finished")
    Observable<HttpResult<ExchangeOrderData>> fetchHistoryNormalOrderList(
            @Query("start_time") String startTime, @Query("end_time") String endTime,
            @Query("market") String market, @Query("type") String type,
            @Query("account_id") int accountId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Finished spot plan orders with String time bounds.
     */
    @GET("/res/order/stop/finished")
    Observable<HttpResult<ExchangeOrderData>> fetchHistoryPlanOrderList(
            @Query("start_time") String startTime, @Query("end_time") String endTime,
            @Query("market") String market, @Query("type") String type,
            @Query("account_id") int accountId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Tokens that appear in finished on-chain market orders.
     */
    @GET("/res/onchain/order/finished/traded-tokens")
    Observable<HttpResult<List<OnChainTradedToken>>> fetchHistoryMarketTradedTokens();

    /**
     * Tokens that appear in finished on-chain plan orders.
     */
    @GET("/res/onchain/order/stop/finished/traded-tokens")
    Observable<HttpResult<List<OnChainTradedToken>>> fetchHistoryPlanMarketTradedTokens();

    // Fee discount information

    @GET("/res/account/fee")
    Observable<HttpResult<FeeDiscountBean>> fetchFeeDiscount();

    // Fiat Currency

    @GET("/res/fiat/partners")
    Observable<HttpResult<FiatCurrencyPartners>> fetchFiatCurrencyPartners(@Query("type") String type);

    /**
     * Fiat prices; same path as fetchBuyCryptoPriceList, plus a type query.
     */
    @GET("/res/fiat/prices")
    Observable<HttpResult<Map<String, FiatCurrencyPrice>>> fetchFiatCurrencyPriceMap(@Query("asset") String asset,
            @Query("fiat") String fiat, @Query("type") String type);

    /**
     * Fiat orders, paged by page number only, with no limit.
     */
    @GET("/res/fiat/order-list")
    Observable<HttpResult<FiatCurrencyRecords>> fetchFiatCurrencyRecords(@Query("order_type") String orderType,
            @Query("status") String status, @Query("asset") String asset, @Query("page") int page);

    /**
     * Fiat exchange rates.
     */
    @GET("/res/market/fiat/prices")
    Observable<HttpResult<HashMap<String, String>>> fetchFiatExchangeRate();

    // Fixed invest

    @GET("/res/fixed-invest/assets")
    Observable<HttpResult<List<String>>> fetchFixedInvestAssets();

    /**
     * Fixed-invest records for an asset and status, paged.
     */
    @GET("/res/fixed-invest/records")
    Observable<HttpResult<Page<FixedInvestRecord>>> fetchFixedInvestRecords(
            @Query("asset") String asset, @Query("status") String status, @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Fixed-invest products. A null boxed page or limit is left out of the query.
     */
    @GET("/res/fixed-invest/products")
    Observable<HttpResult<Page<FixedInvestProducts>>> fetchFixedInvestProducts(@Query("page") Integer page,
            @Query("limit") Integer limit, @Query("asset") String asset);

    /**
     * Fixed-invest profit summary.
     */
    @GET("/res/fixed-invest/profit-summary")
    Observable<HttpResult<FixedInvestProfitSummary>> fetchFixedInvestProfitSummary();

    /**
     * Remaining subscription amount for one product. subscribeFixedInvest POSTs to this same path.
     */
    @GET("/res/fixed-invest/subscribe")
    Observable<HttpResult<FixedInvestRemainingSubscriptionAmount>> fetchFixedInvestRemainingSubscriptionAmount(
            @Query("product_id") long productId);

    // Floating window

    @GET("/res/market/float-windows")
    Observable<HttpResult<FloatingWindowData>> fetchFloatingWindowData();

    // Funding data

    @GET("/res/contract/market/funding")
    Observable<HttpResult<PerpetualFundingDataResponse>> fetchFundingData();

    // Grid spot

    @GET("/res/strategy/grid/spot/markets")
    Observable<HttpResult<List<String>>> fetchGridSpotMarketList();

    // Home page

    @GET("/res/app/setting/start-page")
    Observable<HttpResult<LaunchAdvertisement>> fetchLaunchAdvertisement();

    /**
     * Homepage market block.
     */
    @GET("/res/app/homepage/market")
    Observable<HttpResult<HomePageMarket>> fetchHomePageMarket();

    /**
     * Ranked quotation list, paged by offset like fetchCoinQuotationInfoList and returning the
     * same Page3 type.
     */
    @GET("/res/quotes/rank/assets")
    Observable<HttpResult<Page3<CoinQuotationInfo>>> fetchHomeCoinQuotationInfoList(
            @Query("sort_type") String sortType, @Query("offset") int offset,
            @Query("limit") int limit, @Query("tag_id") String tag_id, @Query("query_type") String queryType);

    /**
     * Homepage falling-animation config.
     */
    @GET("/res/operation/dynamic-falling")
    Observable<HttpResult<HomeAnimation>> fetchHomeAnimation();

    // Insurance fund

    @GET("/res/margin/fund/history")
    Observable<HttpResult<InsuranceFundResponse>> fetchInsuranceFundList(@Query("coin_type") String coinType,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Insurance-fund chart for one coin type.
     */
    @GET("/res/margin/fund/chart")
    Observable<HttpResult<InsuranceFundChart>> fetchInsuranceFundChart(@Query("coin_type") String coinType);

    // Insight

    @GET("/res/insight/{article_type}")
    Observable<HttpResult<WaterfallPage<Insight>>> fetchInsightList(@Path("article_type") String articleType,
            @Query("last_id") String lastId);

    /**
     * Insight list for an article type, with a report_type filter added to the last_id cursor.
     */
    @GET("/res/insight/{article_type}")
    Observable<HttpResult<WaterfallPage<Insight>>> fetchInsightReportList(@Path("article_type") String articleType,
            @Query("last_id") String lastId, @Query("report_type") String reportType);

    // Invest

    @GET("/res/invest/accounts")
    Observable<HttpResult<List<InvestAccountData>>> fetchInvestAccountList();

    /**
     * Day-rate history of an asset as rows of strings.
     */
    @GET("/res/invest/day_rate/history")
    Observable<HttpResult<List<List<String>>>> fetchInvestDayRateHistory(
            @Query("asset") String asset, @Query("time_type") String timeType);

    /**
     * Interest preview for adding add_amount on top of exist_amount, both sent as strings.
     */
    @GET("/res/invest/interest/preview")
    Observable<HttpResult<InvestInterestPreview>> fetchInvestInterestPreview(@Query("asset") String asset,
            @Query("exist_amount") String existAmount, @Query("add_amount") String addAmount);

    /**
     * Invest summary from the /res/app path.
     */
    @GET("/res/app/invest/summary")
    Observable<HttpResult<InvestSummaryData>> fetchInvestSummary();

    /**
     * Invest summaries for one asset from /res/invest/summary/new.
     */
    @GET("/res/invest/summary/new")
    Observable<HttpResult<List<InvestSummary>>> fetchInvestSummary(@Query("asset") String asset);

    /**
     * Same path without the asset filter.
     */
    @GET("/res/invest/summary/new")
    Observable<HttpResult<List<InvestSummary>>> fetchInvestSummaryList();

    /**
     * Invest transfer data for one coin type.
     */
    @GET("/res/invest/transfer")
    Observable<HttpResult<InvestTransferData>> fetchInvestTransferData(@Query("coin_type") String coinType);

    /**
     * Investment history cursored by next_key. A null limit is dropped from the query.
     */
    @GET("/res/invest/history")
    Observable<HttpResult<InvestRecordPager<InvestRecord>>> fetchInvestmentHistory(
            @Query("next_key") String nextKey,
            @Query("asset") String asset,
            @Query("type") String type,
            @Query("bus_type") String busType,
            @Query("limit") Integer limit
    );

    // Key account

    @GET("/res/ka/domain-whitelist")
    Observable<HttpResult<List<String>>> fetchKaDomainWhitelist();

    /**
     * Detail of one key account by user id.
     */
    @GET("/res/ka/manager/key-accounts/{user_id}")
    Observable<HttpResult<KaDetailInfo>> fetchKaDetail(@Path("user_id") String userId);

    /**
     * Manager greeting setting; editKaGreeting PATCHes it.
     */
    @GET("/res/ka/manager/greeting-setting")
    Observable<HttpResult<KaGreetingResponse>> fetchKaGreeting();

    /**
     * Whether a group is pinned, for the im_group_id given.
     */
    @GET("/res/ka/im-group-top")
    Observable<HttpResult<KaImGroupTopResponse>> fetchKaImGroupTop(@Query("im_group_id") String imGroupId);

    /**
     * IM message text chosen by message_enum and params.
     */
    @GET("/res/ka/im-message")
    Observable<HttpResult<KaImMessageResponse>> fetchKaImMessage(@Query("message_enum") String message_enum,
                                                        @Query("params") String params);

    // KYC

    @GET("/res/kyc/status")
    Observable<HttpResult<KycStatus>> fetchKycStatus();

    /**
     * Advanced KYC category.
     */
    @GET("/res/user/kyc-pro/category")
    Observable<HttpResult<KycAdvancedCategory>> fetchKycAdvancedCategory();

    /**
     * KYC opportunity.
     */
    @GET("/res/kyc/opportunity")
    Observable<HttpResult<KycOpportunity>> fetchKycOpportunity();

    /**
     * Advanced KYC status. verifyAdvancedKyc POSTs to this same path.
     */
    @GET("/res/user/kyc-pro")
    Observable<HttpResult<KycProStatus>> fetchKycProStatus();

    /**
     * Countries supported for KYC.
     */
    @GET("/res/kyc/supported")
    Observable<HttpResult<List<KycSupportedCountry>>> fetchKycSupportedCountries();

    // Launch pool

    @GET("/res/launchpool/projects")
    Observable<HttpResult<Page<LaunchPoolProject>>> fetchLaunchPoolProjects(@Query("scope") String scope,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Launch-pool projects by ids, with no paging keys.
     */
    @GET("/res/launchpool/projects")
    Observable<HttpResult<Page<LaunchPoolProject>>> fetchLaunchPoolProjectsByIds(
            @Query("scope") String scope, @Query("ids") String ids);

    // Liquidity pool

    @GET("/res/amm/liquidity/pool")
    Observable<HttpResult<MarketMakingLiquidityPoolBean>> fetchLiquidityPoolInfo(@Query("market") String market);

    /**
     * Pool price for one market.
     */
    @GET("/res/amm/liquidity/pool/price")
    Observable<HttpResult<MarketMakingLiquidityBean>> fetchLiquidityPoolPrice(@Query("market") String market);

    // Quotation

    @GET("/res/quotes/asset/trending")
    Observable<HttpResult<List<HotSearchCoinItem>>> fetchHotSearchCoin();

    /**
     * Trending markets for a trade type.
     */
    @GET("/res/quotes/market/trending")
    Observable<HttpResult<List<String>>> fetchHotSearchMarket(@Query("trade_type") String tradeType);

    // User (verification code)

    @GET("/res/auth/email/code")
    Observable<HttpResult<Void>> fetchEmailCaptcha(@Query("email") String email,
                                          @Query("code_type") String codeType,
                                          @Query("device_id") String deviceId,
                                          @Header("geetest") String geetest);

    // User (IM)

    @GET("/res/user/im-user-info")
    Observable<HttpResult<ImUserInfoResponse>> fetchImUserInfo(@Header("Authorization") String token,
                                                      @Header("X-APP-TYPE") String appType);

    /**
     * IM conversations, with the app type passed in the X-APP-TYPE header.
     */
    @GET("/res/im/list_conversation")
    Observable<HttpResult<ItemsWrapper<ImConversationItem>>> fetchImConversationList(@Header("X-APP-TYPE") String appType);

    /**
     * Group info for a key-account chat, by group id and role type.
     */
    @GET("/res/ka/im-group-info")
    Observable<HttpResult<KaImGroupInfo>> fetchKeyAccountImGroupInfo(@Query("im_group_id") String id,
                                                            @Query("role_type") String roleType);

    /**
     * Key-account user info. setKeyAccountUserInfo PATCHes this same path.
     */
    @GET("/res/ka/user-info")
    Observable<HttpResult<KaUserInfo>> fetchKeyAccountUserInfo();

    // Index price

    @GET("/res/market/index/list")
    Observable<HttpResult<List<String>>> fetchIndexMarketList();

    /**
     * Index price configuration for a market type.
     */
    @GET("/res/margin/index")
    Observable<HttpResult<IndexPriceConfigBean>> fetchIndexPriceConfig(@Query("market_type") String marketType);

    /**
     * 获取市场下架信息
     */
    @GET("/res/market/offline-info")
    Observable<HttpResult<OfflineInfoData>> fetchOfflineInfo(@Query("market") String market);

    /**
     * 获取账户锁仓资产
     */
    @GET("/res/account/balance/lock")
    Observable<HttpResult<Map<String, LockAsset>>> fetchLockAssets();

    /**
     * 获取市场维护数据
     *
     * @return 市场维护数据
     */
    @GET("/res/maintain/market")
    Observable<HttpResult<List<MaintainMarketData>>> fetchMaintainMarket();

    /**
     * Operating activity configuration.
     */
    @GET("/res/activity/list")
    Observable<HttpResult<ActivityBean>> fetchOperatingActivityConfig();

    /**
     * Detail of one finished spot order; account_id is passed as a String here.
     */
    @GET("/res/order/finished/{order_id}")
    Observable<HttpResult<OrderDetailData>> fetchOrderDetailData(
            @Path("order_id") String orderId,
            @Query("account_id") String accountId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Orders of one spot plan order. It uses the /res/order/finished path of
     * fetchHistoryNormalOrderList with different parameters and a different result type.
     */
    @GET("/res/order/finished")
    Observable<HttpResult<OrderPlanListData>> fetchOrderPlanListData(
            @Query("market") String market,
            @Query("stop_order_id") String stopOrderId,
            @Query("account_id") String accountId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取市场配置
     */
    @GET("/res/market/")
    Observable<HttpResult<MarketConfig>> fetchMarketData();

    /**
     * 获取即将上线的币种
     */
    @GET("/res/quotes/new/soon/assets")
    Observable<HttpResult<Page3<NewSoonAssetsBean>>> fetchNewSoonAssets();

    /**
     * 获取最近上线的币种
     */
    @GET("/res/quotes/new/recent/assets")
    Observable<HttpResult<Page3<NewRecentAssetsBean>>> fetchNewRecentAssets();

    /**
     * 获取币种的可配置链上交易对
     */
    @GET("/res/onchain/config/chain")
    Observable<HttpResult<HashMap<String, OnChainCoinConfigData>>> fetchOnChainConfigChain();

    /**
     * 获取支持的链和链上交易对
     *
     * @return 支持的链和链上交易对
     */
    @GET("res/onchain/config")
    Observable<HttpResult<OnChainConfig>> fetchOnChainConfig();

    /**
     * 查询代币的买卖报价
     *
     * @param side          交易方向
     * @param chain         链
     * @param tokenId       查询买入报价的代币或卖出要吃掉的代币
     * @param moneyAsset    计价代币
     * @param fromAmount    交易数量
     * @param slippageLimit 滑点限制
     * @return 交易代币的报价信息
     */
    @GET("/res/onchain/order/quote")
    Observable<HttpResult<OnChainOrderQuoteData>> fetchOnChainOrderQuote(@Query("side") String side,
                                                                @Query("chain") String chain,
                                                                @Query("token_id") String tokenId,
                                                                @Query("money_asset") String moneyAsset,
                                                                @Query("from_amount") String fromAmount,
                                                                @Query("slippage_limit") String slippageLimit);

    /**
     * 获取链上交易订单数量数据
     *
     * @param tokenId 代币 id
     * @return 订单数量数据
     */
    @GET("/res/onchain/order/stats")
    Observable<HttpResult<OnChainOrderCountData>> fetchOnChainOrderCount(@Query("token_id") String tokenId);

    /**
     * 获取链上代币 id
     *
     * @param chain    链
     * @param contract 代币合约
     * @return 代币 id
     */
    @GET("/res/onchain/token/id")
    Observable<HttpResult<OnChainTokenId>> fetchOnChainTokenId(@Query("chain") String chain,
                                                      @Query("contract") String contract);

    /**
     * 搜索代币
     *
     * @param contract 要搜索的合约
     * @return 代币列表
     */
    @GET("/res/onchain/token/search")
    Observable<HttpResult<List<OnChainSearchToken>>> fetchOnChainSearchTokens(@Query("contract") String contract);

    /**
     * 获取链上热门代币列表
     *
     * @return 热门代币列表
     */
    @GET("/res/onchain/token/hot")
    Observable<HttpResult<List<OnChainToken>>> fetchOnChainHotTokens();

    /**
     * 获取链上 rwa 代币列表
     *
     * @return rwa 代币列表
     */
    @GET("/res/onchain/token/rwa")
    Observable<HttpResult<List<OnChainToken>>> fetchOnChainRwaTokens();

    /**
     * 查看链上代币详情
     *
     * @param tokenId 代币 id
     * @return 代币的详情
     */
    @GET("/res/onchain/token/{token_id}")
    Observable<HttpResult<OnChainDetailToken>> fetchOnChainDetailToken(@Path("token_id") long tokenId);

    /**
     * 获取用户的链上收藏
     *
     * @return 收藏代币列表
     */
    @GET("/res/onchain/token/favorite")
    Observable<HttpResult<List<OnChainToken>>> fetchOnChainFavoriteTokens();

    /**
     * 查看代币的kline
     *
     * @param tokenId    代币 id
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param interval   间隔
     * @param moneyAsset 计价币种
     * @return kline 数据
     */
    @GET("/res/onchain/token/{token_id}/kline")
    Observable<HttpResult<List<List<String>>>> fetchOnChainTokenKLine(@Path("token_id") long tokenId,
                                                             @Query("start_time") long startTime,
                                                             @Query("end_time") long endTime,
                                                             @Query("interval") int interval,
                                                             @Query("currency") String moneyAsset);

    /**
     * 查看用户持有的代币余额
     *
     * @return 代币余额
     */
    @GET("/res/onchain/token/balance")
    Observable<HttpResult<List<OnChainTokenBalance>>> fetchOnChainTokenBalances();

    /**
     * 查询代币报价
     *
     * @param tokenIds 代币 id 列表
     * @return 代币报价列表
     */
    @GET("/res/onchain/token/quote/batch")
    Observable<HttpResult<List<OnChainTokenQuoteData>>> fetchOnChainTokenQuote(@Query("token_ids") String tokenIds);

    /**
     * 分页查询当前市价单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     */
    @GET("/res/onchain/order/pending")
    Observable<HttpResult<Page<OnChainCurrentMarketOrderData>>> fetchOnChainCurrentMarketOrder(@Query("page") int page,
                                                                                      @Query("limit") int limit,
                                                                                      @Query("token_id") Long tokenId,
                                                                                      @Query("side") String side);

    /**
     * 分页查询当前的止盈止损单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     */
    @GET("/res/onchain/order/stop/pending")
    Observable<HttpResult<Page<OnChainCurrentPlanMarketOrderData>>> fetchOnChainCurrentPlanMarketOrder(@Query("page") int page,
                                                                                               @Query("limit") int limit,
                                                                                               @Query("token_id") Long tokenId,
                                                                                               @Query("side") String side);

    /**
     * 获取用户的历史市价单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     * @param status  状态筛选
     */
    @GET("/res/onchain/order/finished")
    Observable<HttpResult<Page<OnChainHistoryMarketOrderData>>> fetchOnChainHistoryMarketOrder(@Query("page") int page,
                                                                                      @Query("limit") int limit,
                                                                                      @Query("token_id") Long tokenId,
                                                                                      @Query("side") String side,
                                                                                      @Query("status") String status);

    /**
     * 获取用户的历史止盈止损单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     * @param status  状态筛选
     */
    @GET("/res/onchain/order/stop/finished")
    Observable<HttpResult<Page<OnChainHistoryPlanMarketOrderData>>> fetchOnChainHistoryPlanMarketOrder(@Query("page") int page,
                                                                                               @Query("limit") int limit,
                                                                                               @Query("token_id") Long tokenId,
                                                                                               @Query("side") String side,
                                                                                               @Query("status") String status);

    /**
     * 获取消息通道列表
     *
     * @return 消息的通道列表
     */
    @GET("/res/message/channels")
    Observable<HttpResult<List<MessageChannelBean>>> fetchMessageChannels();

    /**
     * 查询用户的消息中心
     *
     * @param status    消息状态类别
     * @param channel   消息渠道
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param page      页码
     * @param limit     每页大小
     */
    @GET("/res/message/")
    Observable<HttpResult<Page<MessageBean>>> fetchMessage(@Query("status") String status,
                                                  @Query("channel") String channel,
                                                  @Query("start_time") Long startTime,
                                                  @Query("end_time") Long endTime,
                                                  @Query("page") Integer page,
                                                  @Query("limit") Integer limit);

    /**
     * 分页查询用户的消息数据
     */
    @GET("/res/message/")
    Observable<HttpResult<MessageData>> fetchMessageData(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取小组件行情数据
     */
    @GET("/res/market/widget")
    Observable<HttpResult<List<WidgetMarketData>>> fetchMarketWidget(@Query("markets") String markets, @Query("with_kline") boolean withKline);

    /**
     * 获取市场价格提醒信息
     */
    @GET("/res/market/price/notice")
    Observable<HttpResult<List<PriceRemindBean>>> fetchMarketPriceNotice(@Query("market") String market, @Query("trade_type") String tradeType);

    /**
     * 获取做市排行榜
     */
    @GET("/res/amm/liquidity/rank")
    Observable<HttpResult<List<MarketMakingRankingBean>>> fetchMarketMakingRankingList(@Query("market") String market);

    /**
     * 获取做市中的市场
     */
    @GET("/res/amm/accounts")
    Observable<HttpResult<List<MarketMakingAccountItem>>> fetchMarketMakingAccountList();

    /**
     * 获取做市交易记录
     */
    @GET("/res/amm/liquidity/history")
    Observable<HttpResult<Page1<MarketMakingRecord>>> fetchMarketMakingRecordList(@Query("market") String market,
                                                                         @Query("scope") String scope,
                                                                         @Query("business") String business,
                                                                         @Query("page") int page,
                                                                         @Query("limit") int limit
    );

    /**
     * 获取我的做市流动性
     */
    @GET("/res/amm/liquidity")
    Observable<HttpResult<MarketMakingLiquidityBean>> fetchMyLiquidity(@Query("market") String market);

    /**
     * 获取合约支持的资产
     */
    @GET("/res/contract/market/assets")
    Observable<HttpResult<PerpetualAssetsConfig>> fetchPerpetualAssetsConfig();

    /**
     * 获取平均基差率数据
     */
    @GET("/res/contract/market/basis-history")
    Observable<HttpResult<PerpetualBasisRateData>> fetchPerpetualAvgBasisRateData(@Query("market") String market, @Query("interval") String interval);

    /**
     * 获取平均资金费率数据
     */
    @GET("/res/contract/market/weighted-funding-rate/history")
    Observable<HttpResult<List<PerpetualAvgFundingRateDataItem>>> fetchPerpetualAvgFundingRateData(@Query("interval") String interval);

    /**
     * 获取仓位的加仓详情
     *
     * @param positionId 仓位 id
     * @param page       页码
     * @param limit      每页大小
     */
    @GET("/res/contract/position/deal/detail")
    Observable<HttpResult<Page2<PerpetualPositionDetail>>> fetchPerpetualAddSubPosition(@Query("position_id") String positionId,
                                                                               @Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * 获取仓位的加减保证金的详情
     *
     * @param positionId 仓位 id
     * @param page       页码
     * @param limit      每页大小
     */
    @GET("/res/contract/position/margin/detail")
    Observable<HttpResult<Page2<PerpetualPositionDetail>>> fetchPerpetualAddSubMargin(@Query("position_id") String positionId,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit);

    /**
     * 获取合约资产流水
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param coinType  资产类型
     * @param business  业务类型
     */
    @GET("/res/contract/balance/history")
    Observable<HttpResult<Page2<PerpetualAssetHistoryBean>>> fetchPerpetualAssetHistory(
            @Query("start_time") String startTime,
            @Query("end_time") String endTime,
            @Query("coin_type") String coinType,
            @Query("business") String business,
            @Query("limit") int limit,
            @Query("page") int page);

    /**
     * 获取合约限时活动
     */
    @GET("/res/activity/perpetual-special/activities")
    Observable<HttpResult<List<PerpetualActivity>>> fetchPerpetualActivity();

    /**
     * 获取登录设备列表
     */
    @GET("/res/user/login-states")
    Observable<HttpResult<Page2<LoginDeviceInfo>>> fetchLoginDeviceList(@Query("page") int page, @Query("limit") int limit);


    /**
     * 获取 p2p 配置
     */
    @GET("/res/p2p/config")
    Observable<HttpResult<P2pConfig>> fetchP2pConfig();

    /**
     * 获取发布广告可用的法币配置
     */
    @GET("/res/p2p/config/adv/fiats")
    Observable<HttpResult<P2pAdvertiseFiatConfig>> fetchP2pAdvertiseFiatConfig(
            @Query("asset") String asset
    );

    /**
     * 获取 p2p 广告限额
     */
    @GET("/res/p2p/config/advertising-limit")
    Observable<HttpResult<P2pAdLimit>> fetchP2pAdvertisingLimit(
            @Query("asset") String asset,
            @Query("fiat") String fiat,
            @Query("limit_unit") String limitUnit
    );

    /**
     * 获取商家信息
     */
    @GET("/res/p2p/user/merchant")
    Observable<HttpResult<P2pMerchantDetail>> fetchP2pMerchantInfo();


    /**
     * 获取订单详情
     */
    @GET("/res/p2p/order/{order_id}")
    Observable<HttpResult<P2pOrderDetail>> fetchP2pOrderDetail(@Path("order_id") String orderId);

    /**
     * 获取广告详情
     */
    @GET("/res/p2p/advertising/{advertising_id}")
    Observable<HttpResult<P2pAdDetail>> fetchP2pMerchantAdDetail(@Path("advertising_id") String advertisingId);

    /**
     * 获取商家广告
     *
     * @param page  页码
     * @param limit 一页展示几条
     */
    @GET("/res/p2p/user/{user_id}/advertising")
    Observable<HttpResult<P2pAdvertise>> fetchP2pAdvertiseByUserId(
            @Path("user_id") String userId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取 p2p 广告
     */
    @POST("/res/p2p/advertising")
    Observable<HttpResult<P2pAdvertise>> fetchP2pAdvertise(
            @Body P2pAdvertiseBody body
    );

    /**
     * 获取币种对应的法币市场配置
     */
    @GET("/res/p2p/config/fiat-market")
    Observable<HttpResult<P2pAssetFiatConfig>> fetchP2pFiatConfigByAsset(
            @Query("asset") String asset
    );

    /**
     * 获取广告的下单详情
     */
    @GET("/res/p2p/advertising/{advertising_id}/order")
    Observable<HttpResult<P2pAdvertisingOrderDetail>> fetchP2pAdvertisingOrderDetail(
            @Path("advertising_id") String advertisingId
    );

    /**
     * 获取 p2p 法币列表 (所有支持的)
     */
    @GET("/res/p2p/config/fiats")
    Observable<HttpResult<P2pFiatListData>> fetchP2pFiatList();

    /**
     * 判断用户间关系
     */
    @GET("/res/p2p/relation/{im_user_id}")
    Observable<HttpResult<P2pUserRelationStatus>> fetchP2pUserRelationStatus(
            @Path("im_user_id") String imUserId
    );

    /**
     * 获取商家的广告
     */
    @GET("/res/p2p/advertising/merchant")
    Observable<HttpResult<P2pAds>> fetchMerchantAds();

    /**
     * 获取下单验证的广告项目
     */
    @GET("/res/p2p/order/verify/adv-items")
    Observable<HttpResult<OrderVerifyAdvItems>> fetchOrderVerifyAdvItems(@Query("adv_id") String advId,
                                                                @Query("base_amount") String baseAmount);

    /**
     * 获取活体验证记录
     */
    @GET("/res/p2p/order/verify/liveness/{history_id}")
    Observable<HttpResult<LivenessCheckHistory>> fetchOrderVerifyLiveness(@Path("history_id") String historyId);

    /**
     * 获取发布广告时用户的可用余额及信息
     */
    @GET("/res/p2p/config/user/asset")
    Observable<HttpResult<UserAssetFiat>> fetchP2pUserAssetFiat();

    /**
     * 获取商家的验证项目信息
     */
    @GET("/res/p2p/advertising/merchant/verify-order-items")
    Observable<HttpResult<VerifyItemList>> fetchMerchantVerifyOrderItems();

    /**
     * 获取临时维护详情
     */
    @GET("/res/maintain/temp/{maintenance_id}")
    Observable<HttpResult<MaintenanceInfoDetailBean>> fetchMaintenanceInfoDetail(@Path("maintenance_id") String maintenanceId);

    /**
     * Languages the news section supports.
     */
    @GET("/res/information/support")
    Observable<HttpResult<List<NewsSupportLanguage>>> fetchNewsSupportLanguages();

    @POST
    Observable<HttpResult<P2pOrders>> fetchP2pOrderList(
            @Url String path,
            @Body P2pOrdersBody body
    );

    /**
     * 获取 p2p 用户信息
     */
    @GET("/res/p2p/user")
    Observable<HttpResult<P2pUserInfo>> fetchP2pUserInfo();

    /**
     * Active status of P2P users, queried by POST with the users in the body.
     */
    @POST("/res/p2p/user/active")
    Observable<HttpResult<List<P2pUserActiveStatus>>> fetchP2pUserActiveStatus(
            @Body P2pUserActiveBody body
    );

    /**
     * 获取投诉详情
     */
    @GET("/res/p2p/order/{order_id}/complaint")
    Observable<HttpResult<P2pComplaintDetailWrapper>> fetchP2pComplaintDetail(
            @Path("order_id") String orderId
    );

    /**
     * 获取 p2p IM 消息配置文本
     */
    @GET("/res/p2p/config/im-message")
    Observable<HttpResult<Map<String, Map<String, P2pChatTextInfoText>>>> fetchP2pChatTextInfoTextMap();

    /**
     * 获取拉黑的用户
     */
    @GET("/res/p2p/relation/block")
    Observable<HttpResult<BlockUserList>> fetchP2pBlockUserList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取关注的用户
     */
    @GET("/res/p2p/relation/follow")
    Observable<HttpResult<FollowUserList>> fetchP2pFollowUserList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Quick entrances; version=3 is fixed in the path.
     */
    @GET("/res/app/setting/new-entrances?version=3")
    Observable<HttpResult<List<QuickEntranceItem>>> fetchNewEntrances();

    /**
     * Saved order of the entrances as Long ids. postNewEntrancesSort writes a new order to this
     * same path.
     */
    @GET("/res/app/setting/new-entrances/sort?version=3")
    Observable<HttpResult<List<Long>>> fetchNewEntrancesSort();

    /**
     * P2P operation items for a show type and fiat.
     */
    @GET("/res/operation/p2p/activity")
    Observable<HttpResult<List<P2pOperationItem>>> fetchP2pOperations(
            @Query("show_type") String showType,
            @Query("fiat") String fiat
    );

    /**
     * 获取杠杆交易账户
     */
    @GET("/res/margin/account/list")
    Observable<HttpResult<HashMap<String, MarginAccount>>> fetchMarginAccountMap();

    /**
     * 获取杠杆市场列表
     */
    @GET("/res/margin/market/leverage")
    Observable<HttpResult<List<MarginMarket>>> fetchMarginMarketList();

    /**
     * 获取杠杆借贷信息
     */
    @GET("/res/margin/loan")
    Observable<HttpResult<MarginLoanData>> fetchMarginLoanInfo(@Query("account_id") int accountId);

    /**
     * 获取杠杆借贷的还款记录
     */
    @GET("/res/margin/flat/history/{loan_id}")
    Observable<HttpResult<List<RepayBean>>> fetchMarginRepayInfo(@Path("loan_id") String loanId);


    /**
     * 获取聚合深度接口
     */
    @GET("/res/market/depth")
    Observable<HttpResult<DepthData>> fetchMarketDepthData(@Query("market") String market, @Query("interval") String interval);

    /**
     * 获取可用于付款的资产
     */
    @GET("/res/payment/pay/quote/payable-assets")
    Observable<HttpResult<List<PaymentPayQuotePayableAssetData>>> fetchPaymentPayQuotePayableAsset(@Query("asset") String asset);

    /**
     * 获取付款金额限制
     */
    @GET("/res/payment/pay/limit")
    Observable<HttpResult<PaymentLimitData>> fetchPaymentLimit();

    /**
     * 获取收款二维码信息
     */
    @GET("/res/payment/receive/qrcode-info")
    Observable<HttpResult<PaymentReceiverQrcodeInfo>> fetchPaymentReceiveQrcodeInfo(@Query("qrcode_key") String qrcodeKey);

    /**
     * 无登陆接口获取用户信息
     *
     * @param emailCodeToken 邮箱验证码 token
     * @return 用户信息
     */
    @GET("/res/user/info")
    Observable<HttpResult<NonLoginUserInfo>> fetchNonLoginUserInfo(@Query("email") String email, @Query("email_code_token") String emailCodeToken);

    /**
     * Tag options for managed key accounts.
     */
    @GET("/res/ka/manager/key-accounts/tags")
    Observable<HttpResult<List<KaTagOption>>> fetchManagerKeyAccountTags();

    /**
     * 获取专客账户列表
     */
    @GET("/res/ka/manager/key-accounts")
    Observable<HttpResult<List<ManagerKaInfo>>> fetchManagerKeyAccounts();

    /**
     * 获取新用户任务中心任务
     */
    @GET("/res/reward-center/newbie-hub/tasks")
    Observable<HttpResult<NewbieHubTasks>> fetchNewbieHubTasks(@Query("refer_code") String referCode,
                                                      @Query("activity_id") String activityId,
                                                      @Query("channel") String channel,
                                                      @Query("device_id") String deviceId);

    // 运营活动相关的配置
    @GET("/res/operation/auth/page-config")
    Observable<HttpResult<OperationAuthPageConfig>> fetchOperationAuthPageConfig(
            @Query("channel") String channel,
            @Query("refer_code") String referCode,
            @Query("device_id") String deviceId,
            @Query("page") String page
    );

    /**
     * Liquidating live contract orders, paged.
     */
    @GET("/res/contract/order/liqing")
    Observable<HttpResult<Page2<PerpetualBurstOrder>>> fetchPerpetualBurstingOrder(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit);

    /**
     * Current live limit orders. Unlike the demo list, there is no position_side filter.
     */
    @GET("/res/contract/order/limit")
    Observable<HttpResult<Page<PerpetualOrder>>> fetchPerpetualCurrentNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    /**
     * Current live plan orders, with the same filters.
     */
    @GET("/res/contract/order/stop")
    Observable<HttpResult<Page<PerpetualPlanOrder>>> fetchPerpetualCurrentPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as fetchDemoTradingPerpetualCurrentNormalOrderList, without position_side.
     */
    @GET("/res/demo_trading/order/limit")
    Observable<HttpResult<Page<PerpetualOrder>>> fetchPerpetualDemoTradingCurrentNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as fetchDemoTradingPerpetualCurrentPlanOrderList, without position_side.
     */
    @GET("/res/demo_trading/order/stop")
    Observable<HttpResult<Page<PerpetualPlanOrder>>> fetchPerpetualDemoTradingCurrentPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit);

    /**
     * Demo fee rate for one market; perpetualFeeRate is the live version.
     */
    @GET("/res/demo_trading/market/fee/rate")
    Observable<HttpResult<PerpetualFeeRate>> fetchPerpetualDemoTradingFeeRate(@Query("market") String market);

    /**
     * Demo fee rates for several markets joined into one string.
     */
    @GET("/res/demo_trading/market/fee/rates")
    Observable<HttpResult<List<PerpetualMarketFeeRate>>> fetchPerpetualDemoTradingMarketFeeRates(@Query("markets") String markets);

    /**
     * Previews the sub-orders of a demo scaled order. submitPerpetualDemoTradingSegmentOrder POSTs
     * the order to this path, and every number stays a string.
     */
    @GET("/res/demo_trading/order/scaled")
    Observable<HttpResult<SegmentSubOrderDetailList>> fetchPerpetualDemoTradingSegmentSubOrderList(
            @Query("min_price") String minPrice, @Query("max_price") String maxPrice, @Query("total_segment") String totalSegment,
            @Query("total_amount") String totalAmount, @Query("market") String market, @Query("mode") String mode);

    /**
     * Finished live liquidations within a time range.
     */
    @GET("/res/contract/order/finished/liquidation")
    Observable<HttpResult<Page2<PerpetualBurstOrder>>> fetchPerpetualFinishedBurstOrder(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    /**
     * Funding fees of one live position.
     */
    @GET("/res/contract/position/funding/detail")
    Observable<HttpResult<Page2<PerpetualFundingFee>>> fetchPerpetualFundingFee(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Funding fees across live positions, with the filters of the demo version.
     */
    @GET("/res/contract/position/funding")
    Observable<HttpResult<Page2<PerpetualFundingFeeDetail>>> fetchPerpetualFundingFeeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("market_type") String marketType, @Query("side") String side,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    /**
     * Live funding-rate history. Its boxed bounds drop out of the query when null.
     */
    @GET("/res/contract/market/funding/history")
    Observable<HttpResult<Page2<PerpetualFundingRate>>> fetchPerpetualFundingRate(
            @Query("market") String market, @Query("page") int page,
            @Query("limit") int limit, @Query("start_time") Long startTime, @Query("end_time") Long endTime);

    /**
     * Arbitrage orders of a grid. grid_id is an int here but a String in the delete and patch
     * calls.
     */
    @GET("/res/contract/strategy/grid/arbitrage-orders")
    Observable<HttpResult<Page<ArbitrageOrderItem>>> fetchPerpetualGridArbitrageOrders(
            @Query("grid_id") int gridId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Funding history of a grid, paged.
     */
    @GET("/res/contract/strategy/grid/funding-history")
    Observable<HttpResult<Page2<StrategyFundingFee>>> fetchPerpetualGridFundingHistory(
            @Query("grid_id") int gridId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Grid markets; fetchStrategyGridMarkets issues the identical request.
     */
    @GET("/res/contract/strategy/grid/markets")
    Observable<HttpResult<List<String>>> fetchPerpetualGridMarkets();

    /**
     * Pending orders of a grid.
     */
    @GET("/res/contract/strategy/grid/pending-orders")
    Observable<HttpResult<PerpetualGridPendingOrders>> fetchPerpetualGridPendingOrders(@Query("grid_id") int gridId);

    /**
     * Grid detail, with grid_id as an int placed in the path.
     */
    @GET("/res/contract/strategy/grid/{grid_id}")
    Observable<HttpResult<PerpetualStrategyDetail>> fetchPerpetualGridStrategyDetail(@Path("grid_id") int gridId);

    /**
     * Grid profit series as a raw JsonArray for the caller to parse.
     */
    @GET("/res/contract/strategy/grid/profit-series")
    Observable<HttpResult<JsonArray>> fetchPerpetualGridStrategyProfitSeries(@Query("grid_id") int gridId);

    /**
     * Finished live orders. The time bounds are primitive longs and are always sent.
     */
    @GET("/res/contract/order/finished")
    Observable<HttpResult<Page2<PerpetualHistoryOrder>>> fetchPerpetualHistoryNormalOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * Finished live plan orders.
     */
    @GET("/res/contract/order/finished/stop")
    Observable<HttpResult<Page2<PerpetualHistoryPlanOrder>>> fetchPerpetualHistoryPlanOrderList(
            @Query("market") String market, @Query("side") String side, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("market_type") String marketType);

    /**
     * Closed live positions.
     */
    @GET("/res/contract/position/finished")
    Observable<HttpResult<Page2<PerpetualHistoryPosition>>> fetchPerpetualHistoryPositionList(
            @Query("market") String market, @Query("market_type") String marketType, @Query("page") int page,
            @Query("limit") int limit, @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("side") String side);

    /**
     * Big-customer position history for a market and interval.
     */
    @GET("/res/contract/market/big-customer-position/history")
    Observable<HttpResult<List<PerpetualIndividualPositionDataItem>>> fetchPerpetualIndividualPositionData(
            @Query("market") String market, @Query("interval") String interval);

    /**
     * Live insurance-fund history.
     */
    @GET("/res/contract/market/insurance/history")
    Observable<HttpResult<Page2<PerpetualInsuranceFund>>> fetchPerpetualInsuranceFund(
            @Query("asset") String asset, @Query("page") int page, @Query("limit") int limit);

    /**
     * Live K-line as a raw JsonArray, with the same parameters as the demo call.
     */
    @GET("/res/contract/market/kline")
    Observable<HttpResult<JsonArray>> fetchPerpetualKLineData(@Query("market") String market,
            @Query("start_time") long startTime, @Query("end_time") long endTime, @Query("interval") int interval);

    /**
     * Weighted liquidation history for an interval.
     */
    @GET("/res/contract/market/weighted-liquidation/history")
    Observable<HttpResult<List<PerpetualLiquidationDataItem>>> fetchPerpetualLiquidationData(
            @Query("interval") String interval);

    /**
     * Liquidation history of a market, returned as a list.
     */
    @GET("/res/contract/market/liquidation/history")
    Observable<HttpResult<List<PerpetualLiquidationHistory>>> fetchPerpetualLiquidationHistory(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit);

    /**
     * Live market configuration.
     */
    @GET("/res/contract/market/list")
    Observable<HttpResult<PerpetualMarketConfig>> fetchPerpetualMarketConfig();

    /**
     * Fee rates for several markets joined into one string.
     */
    @GET("/res/contract/market/fee/rates")
    Observable<HttpResult<List<PerpetualMarketFeeRate>>> fetchPerpetualMarketFeeRates(@Query("markets") String markets);

    /**
     * Index detail of a market.
     */
    @GET("/res/contract/market/index-detail")
    Observable<HttpResult<PerpetualIndexBean>> fetchPerpetualMarketIndexDetail(@Query("market") String market);

    /**
     * Index data keyed by market.
     */
    @GET("/res/contract/market/index")
    Observable<HttpResult<HashMap<String, PerpetualIndexBean>>> fetchPerpetualMarketIndexMap();

    /**
     * Contract market change rates.
     */
    @GET("/res/contract/market/change-rate")
    Observable<HttpResult<Map<String, String>>> fetchPerpetualMarketMonthlyChange();

    /**
     * Merged market-order config for a market, from the order/motd path.
     */
    @GET("/res/contract/order/motd")
    Observable<HttpResult<PerpetualMarketOrderMergedConfig>> fetchPerpetualMarketOrderMergedConfig(
            @Query("market") String market);

    /**
     * Offline info for a contract market.
     */
    @GET("/res/contract/market/offline-info")
    Observable<HttpResult<OfflineInfoData>> fetchPerpetualOfflineInfo(@Query("market") String market);

    /**
     * Deals of one live order, paged.
     */
    @GET("/res/contract/order/deals")
    Observable<HttpResult<Page2<PerpetualOrderDetailItem>>> fetchPerpetualOrderDetail(
            @Query("order_id") String orderId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Overview data from the perpetual-special activity path.
     */
    @GET("/res/activity/perpetual-special/index")
    Observable<HttpResult<PerpetualOverviewData>> fetchPerpetualOverviewData();

    /**
     * Orders spawned by a live plan order, read from the finished path filtered by stop_order_id.
     */
    @GET("/res/contract/order/finished")
    Observable<HttpResult<Page2<PerpetualOrderPlanDetailItem>>> fetchPerpetualPlanOrderDetail(
            @Query("stop_order_id") String stopOrderId, @Query("market") String market,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * Position amount history of a market.
     */
    @GET("/res/contract/market/position/history")
    Observable<HttpResult<List<PerpetualPositionAmount>>> fetchPerpetualPositionAmount(
            @Query("market") String market);

    /**
     * Position data for a market and interval.
     */
    @GET("/res/contract/market/position-interval/history")
    Observable<HttpResult<List<PerpetualPositionDataItem>>> fetchPerpetualPositionData(
            @Query("market") String market, @Query("interval") String interval);

    /**
     * Auction-pending info for a live market; there is no position_side parameter.
     */
    @GET("/res/contract/position/auction-pending")
    Observable<HttpResult<PerpetualPositionFlatAllInfo>> fetchPerpetualPositionFlatAllInfo(
            @Query("market") String market);

    /**
     * Live position tier config in the same map shape as the demo call.
     */
    @GET("/res/contract/position/limit/config")
    Observable<HttpResult<Map<String, List<List<String>>>>> fetchPerpetualPositionLevel();

    /**
     * Premium index history within a time range.
     */
    @GET("/res/contract/market/premium")
    Observable<HttpResult<Page2<PerpetualPremium>>> fetchPerpetualPremiumIndex(
            @Query("market") String market, @Query("page") int page, @Query("limit") int limit,
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    /**
     * Realised-profit ranking for a cycle type.
     */
    @GET("/res/activity/perpetual-profit-real/rank")
    Observable<HttpResult<List<PerpetualProfitRankingBean>>> fetchPerpetualProfitRealRank(
            @Query("cycle_type") String cycleType);

    /**
     * Anonymous-ranking state. Like its POST twin setPerpetualProfitRealRankAnonymous, the path
     * has no leading slash.
     */
    @GET("res/activity/perpetual-profit-real/anonymous")
    Observable<HttpResult<PerpetualProfitRankingAnonymous>> fetchPerpetualProfitRealRankAnonymous();

    /**
     * business_type=PERPETUAL is fixed in the path, and market_type is appended as a query value.
     * fetchRecommendMarket GETs the same path without either.
     */
    @GET("/res/system/market?business_type=PERPETUAL")
    Observable<HttpResult<List<String>>> fetchPerpetualRecommendMarket(@Query("market_type") String marketType);

    /**
     * Previews live scaled sub-orders. submitPerpetualSegmentOrder POSTs the order to this path.
     */
    @GET("/res/contract/order/scaled")
    Observable<HttpResult<SegmentSubOrderDetailList>> fetchPerpetualSegmentSubOrderList(
            @Query("min_price") String minPrice, @Query("max_price") String maxPrice, @Query("total_segment") String totalSegment,
            @Query("total_amount") String totalAmount, @Query("market") String market, @Query("mode") String mode);

    /**
     * Settlement records of one live position.
     */
    @GET("/res/contract/position/settle/detail")
    Observable<HttpResult<Page2<PerpetualSettleRecord>>> fetchPerpetualSettleRecordList(
            @Query("position_id") String positionId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Trade amount history for a market and interval.
     */
    @GET("/res/contract/market/trade/history")
    Observable<HttpResult<List<PerpetualTradeAmountDataItem>>> fetchPerpetualTradeAmountData(
            @Query("market") String market, @Query("interval") String interval);

    /**
     * Live user deals, paged and filtered.
     */
    @GET("/res/contract/market/user/deals")
    Observable<HttpResult<Page2<PerpetualOrderDealItem>>> fetchPerpetualTradeList(
            @Query("page") int page, @Query("limit") int limit, @Query("market") String market,
            @Query("side") String side, @Query("start_time") long startTime, @Query("end_time") long endTime,
            @Query("market_type") String marketType);

    /**
     * Transferable contract amount for a coin type; perpetualTransfer performs the transfer.
     */
    @GET("/res/contract/balance/transfer/balance")
    Observable<HttpResult<PerpetualTransferAmountBean>> fetchPerpetualTransferAmount(
            @Query("coin_type") String coinType);

    /**
     * Stop-order summary of a live order by id.
     */
    @GET("/res/contract/order/stop-order-summary/{order_id}")
    Observable<HttpResult<StopOrderSummaryData>> fetchPlanStopOrderSummary(@Path("order_id") String orderId);

    /**
     * Pledge accounts.
     */
    @GET("/res/pledge/accounts")
    Observable<HttpResult<List<PledgeAccount>>> fetchPledgeAccountList();

    /**
     * Collateral adjustments of one pledge position, paged by its long id.
     */
    @GET("/res/pledge/position/collateral/history")
    Observable<HttpResult<Page<PledgeAdjustRecord>>> fetchPledgeAdjustRecordList(
            @Query("position_id") long positionId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Assets accepted as collateral.
     */
    @GET("/res/pledge/collateral-assets")
    Observable<HttpResult<List<PledgeCollateralAsset>>> fetchPledgeCollateralAssetList();

    /**
     * Uses POST because the loanable-amount query travels in a body.
     */
    @POST("/res/pledge/loan/amount")
    Observable<HttpResult<PledgeLoanableAmount>> fetchPledgeLoanableAmount(@Body PledgeLoanableAmountBody pledgeLoanableAmountBody);

    /**
     * Assets that can be borrowed.
     */
    @GET("/res/pledge/loanable-assets")
    Observable<HttpResult<List<PledgeLoanableAsset>>> fetchPledgeLoanableAssetList();

    /**
     * Interest records of one loan order.
     */
    @GET("/res/pledge/order/interest/history")
    Observable<HttpResult<Page<PledgeInterestRecord>>> fetchPledgeOrderInterestRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Loan orders filtered by loan asset and status.
     */
    @GET("/res/pledge/order/history")
    Observable<HttpResult<Page<PledgeOrderRecord>>> fetchPledgeOrderRecordList(@Query("loan_asset") String loanAsset,
            @Query("status") String status, @Query("page") int page, @Query("limit") int limit);

    /**
     * Renewal records of one loan order.
     */
    @GET("/res/pledge/order/renew/history")
    Observable<HttpResult<Page<PledgeRenewRecord>>> fetchPledgeOrderRenewRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Repayment records of one loan order.
     */
    @GET("/res/pledge/order/repay/history")
    Observable<HttpResult<Page<PledgeRepayRecord>>> fetchPledgeOrderRepayRecordList(
            @Query("loan_order_id") long loanOrderId, @Query("page") int page, @Query("limit") int limit);

    /**
     * display_type=POPUP_WINDOW and status=not_view are fixed in the path, so this is the message
     * list restricted to unviewed popups.
     */
    @GET("/res/message/?display_type=POPUP_WINDOW&status=not_view")
    Observable<HttpResult<Page<MessageBean>>> fetchPopupUnreadMessage();

    /**
     * Popup window messages for activities.
     */
    @GET("/res/activity/popup-windows")
    Observable<HttpResult<List<PopupWindowMessageBean>>> fetchPopupWindowMessageList();

    /**
     * Summary of one live position; the id goes in the position_id query.
     */
    @GET("/res/contract/position/summary")
    Observable<HttpResult<PositionSummary>> fetchPositionSummary(@Query("position_id") String id);

    /**
     * Pre-trading token detail for a market and asset.
     */
    @GET("/res/pre-trading/token-detail")
    Observable<HttpResult<TradingTokenDetailData>> fetchPreTradingTokenDetail(@Query("market") String market,
            @Query("asset") String asset);

    /**
     * First page of top-level comments; there is no cursor.
     */
    @GET("/res/comment/comment/comment-list")
    Observable<HttpResult<List<RemoteComment>>> fetchPrimaryCommentFirstPageList(
            @Query("business") String business, @Query("business_code") String businessCode,
            @Query("lang") String lang, @Query("sort_type") String sortType, @Query("limit") int limit);

    /**
     * Next page of top-level comments. last_score and the boxed last_id form the cursor, and a
     * null last_id is dropped.
     */
    @GET("/res/comment/comment/comment-list")
    Observable<HttpResult<List<RemoteComment>>> fetchPrimaryCommentList(
            @Query("business") String business, @Query("business_code") String businessCode,
            @Query("lang") String lang, @Query("sort_type") String sortType,
            @Query("last_score") String lastScore, @Query("last_id") Long lastId, @Query("limit") int limit);

    /**
     * Project info for a coin type.
     */
    @GET("/res/vote2/project/{coin_type}")
    Observable<HttpResult<ProjectInfoItem>> fetchProjectInfo(@Path("coin_type") String coinType);

    /**
     * Project list.
     */
    @GET("/res/vote2/project")
    Observable<HttpResult<List<ProjectItem>>> fetchProjectList();

    /**
     * One self-service question by int id.
     */
    @GET("/res/support/self_service/question/{id}")
    Observable<HttpResult<QuestionDetail>> fetchQuestionDetail(@Path("id") int id);

    /**
     * Direct-fiat partners for an action type.
     */
    @GET("/res/direct-fiat/partners")
    Observable<HttpResult<PartnerListResponse>> fetchQuickBuyPartners(@Query("type") String actionType);

    /**
     * POSTs the quote body to the partner in the path.
     */
    @POST("/res/direct-fiat/{partner}/quotes")
    Observable<HttpResult<QuickBuyQuote>> fetchQuickBuyQuote(@Path("partner") String partner,
            @Body QuickBuyQuoteBody body);

    /**
     * Validation state for a partner.
     */
    @GET("/res/direct-fiat/{partner}/validation")
    Observable<HttpResult<QuickBuyValidation>> fetchQuickBuyValidation(@Path("partner") String partner);

    /**
     * Count of quick news newer than latest_id.
     */
    @GET("/res/information/news/latest")
    Observable<HttpResult<NewsLatestCount>> fetchQuickNewsLatestCount(@Query("latest_id") String latestId);

    /**
     * Quick news cursored by last_id.
     */
    @GET("/res/information/news")
    Observable<HttpResult<WaterfallPage<NewsItem>>> fetchQuickNewsList(@Query("last_id") String lastId,
            @Query("limit") int limit);

    /**
     * Overload that scopes quick news to the coin in the path.
     */
    @GET("/res/information/news/coin/{coin}")
    Observable<HttpResult<WaterfallPage<NewsItem>>> fetchQuickNewsList(@Path("coin") String coinType,
            @Query("last_id") String lastId, @Query("limit") int limit);

    /**
     * Quick-news search, cursored by last_id.
     */
    @GET("/res/information/news/search")
    Observable<HttpResult<NewsSearchPager<NewsItem>>> fetchQuickNewsListForSearch(@Query("search_key") String searchKey,
            @Query("search_type") String searchType, @Query("last_id") String lastId, @Query("limit") int limit);

    /**
     * The user's owned assets for quotation. reportQuotesOwnAssets POSTs to this same path.
     */
    @GET("/res/quotes/own/assets")
    Observable<HttpResult<CoinPositionInfo>> fetchQuotesOwnAssets();

    /**
     * Circulation series per asset for an interval, as maps of string rows.
     */
    @GET("/res/quotes/circulation/series")
    Observable<HttpResult<List<Map<String, List<List<String>>>>>> fetchQuotesCirculationSeries(@Query("interval") int interval, @Query("assets") String assets);

    /**
     * Deal series in the same shape.
     */
    @GET("/res/quotes/deal/series")
    Observable<HttpResult<List<Map<String, List<List<String>>>>>> fetchQuotesDealSeries(@Query("interval") int interval, @Query("assets") String assets);

    /**
     * Buy and sell distribution for an interval.
     */
    @GET("/res/quotes/buy-sell-distribution")
    Observable<HttpResult<QuotationBuySellDistribution>> fetchQuotationBuySellDistribution(@Query("interval") int interval);

    /**
     * Up/down distribution as a list of Integers.
     */
    @GET("/res/quotes/up-down-distribution")
    Observable<HttpResult<List<Integer>>> fetchQuotationUpDownDistribution(@Query("interval") int interval);


    /**
     * The same request as fetchPerpetualGridMarkets.
     */
    @GET("/res/contract/strategy/grid/markets")
    Observable<HttpResult<List<String>>> fetchStrategyGridMarkets();

    /**
     * Grid orders filtered by market and status, paged.
     */
    @GET("/res/contract/strategy/grid")
    Observable<HttpResult<Page<StrategyGridOrder>>> fetchStrategyGridOrderList(@Query("market") String market, @Query("status") String status, @Query("page") int page, @Query("limit") int limit);

    /**
     * Termination preview; here grid_id is a String query value.
     */
    @GET("/res/contract/strategy/grid/terminate-preview")
    Observable<HttpResult<StrategyTerminatePreviewInfo>> fetchStrategyGridTerminatePreview(@Query("grid_id") String gridId);

    /**
     * Reducible margin of a grid. adjustStrategyGridOrder POSTs to this same path.
     */
    @GET("/res/contract/strategy/grid/margin")
    Observable<HttpResult<StrategyGridReducibleMargin>> fetchStrategyGridMargin(@Query("grid_id") String gridId);

    /**
     * Spot grid configuration for a market.
     */
    @GET("/res/strategy/grid/spot/config")
    Observable<HttpResult<SpotGridConfig>> fetchSpotGridConfig(@Query("market") String market);

    /**
     * Recommended spot grid settings.
     */
    @GET("/res/strategy/grid/spot/recommend")
    Observable<HttpResult<List<SpotGridCreationRecommendation>>> fetchSpotGridRecommend(@Query("market") String market);

    /**
     * Spot grid detail by long id.
     */
    @GET("/res/strategy/grid/spot/{strategy_id}")
    Observable<HttpResult<SpotGridDetail>> fetchSpotGridDetail(@Path("strategy_id") long strategyId);

    /**
     * Pending orders of a spot grid.
     */
    @GET("/res/strategy/grid/spot/{strategy_id}/pending-orders")
    Observable<HttpResult<SpotGridCurrentOrder>> fetchSpotGridCurrentOrder(@Path("strategy_id") long strategyId);

    /**
     * Finished orders of a spot grid, paged.
     */
    @GET("/res/strategy/grid/spot/{strategy_id}/finished-orders")
    Observable<HttpResult<Page<SpotGridHistoryOrder>>> fetchSpotGridHistoryOrder(@Path("strategy_id") long strategyId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Profit history of a spot grid as String arrays.
     */
    @GET("/res/strategy/grid/spot/profit/history")
    Observable<HttpResult<List<String[]>>> fetchSpotGridProfitList(@Query("strategy_id") long strategyId);

    /**
     * Strategy list; no parameters are sent, so the server's defaults set the page.
     */
    @GET("/res/strategy/list")
    Observable<HttpResult<Page<Strategy>>> fetchStrategyList();

    /**
     * Previews spot scaled sub-orders. submitSegmentOrder POSTs the order to this path.
     */
    @GET("/res/order/scaled")
    Observable<HttpResult<SegmentSubOrderDetailList>> fetchSegmentSubOrderList(@Query("min_price") String minPrice,
                                                                  @Query("max_price") String maxPrice,
                                                                  @Query("total_segment") String totalSegment,
                                                                  @Query("total_amount") String totalAmount,
                                                                  @Query("market") String market,
                                                                  @Query("mode") String mode);

    /**
     * Stop-order summary of a spot order by id.
     */
    @GET("/res/order/stop-order-summary/{order_id}")
    Observable<HttpResult<StopOrderSummaryData>> fetchStopOrderSummary(@Path("order_id") String orderId);

    /**
     * Simple market configuration.
     */
    @GET("/res/market/list")
    Observable<HttpResult<SimpleMarketConfig>> fetchSimpleMarketConfig();

    /**
     * order=BY_ASSET is fixed in the path, so the staking accounts come back in that order.
     */
    @GET("/res/staking/accounts?order=BY_ASSET")
    Observable<HttpResult<StakingAccountData>> fetchStakingAccountData();

    /**
     * Staking introduction.
     */
    @GET("/res/staking/introduction")
    Observable<HttpResult<StakingIntroduction>> fetchStakingIntroduction();

    /**
     * Staking history for a type and asset, paged.
     */
    @GET("/res/staking/history")
    Observable<HttpResult<Page<StakingRecordData>>> fetchStakingRecord(@Query("type") String type, @Query("asset") String asset, @Query("page") int page, @Query("limit") int limit);


    /**
     * Trade boards, paged.
     */
    @GET("/res/activity/trade-rank/list")
    Observable<HttpResult<Page<TradeBoard>>> fetchTradeBoardList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same path filtered by ids. The Java parameter is named userId, but it fills the ids key.
     */
    @GET("/res/activity/trade-rank/list")
    Observable<HttpResult<Page<TradeBoard>>> fetchTradeBoardListByIds(@Query("ids") String userId);

    /** The trade boards the user took part in, with the user's gift, a page at a time. */
    @GET("/res/activity/trade-rank/records")
    Observable<HttpResult<Page<TradeBoardRecord>>> fetchTradeBoardRecordList(@Query("page") int page,
                                                                     @Query("limit") int limit);

    /**
     * Trade ranking of the activity in the path.
     */
    @GET("/res/activity/trade/rank/{id}")
    Observable<HttpResult<ActivityRankingBean>> fetchTradeRankingInfo(@Path("id") String activityId);

    /**
     * Same list path as fetchTradeBoardList, filtered by category and status and returning a
     * TradeRankingListResponse.
     */
    @GET("/res/activity/trade-rank/list")
    Observable<HttpResult<TradeRankingListResponse>> fetchTradeRankingList(@Query("category") String category, @Query("status") String status);

    /**
     * POSTs sequence data to find unread ones, with the app type in the X-APP-TYPE header.
     */
    @POST("/res/im/get_user_has_unread_seqs")
    Observable<HttpResult<List<UnreadSeq>>> fetchUnreadSeq(@Header("X-APP-TYPE") String appType, @Body UnreadSeqBody unreadSeqBody);

    /**
     * User-education config for the path segment given.
     */
    @GET("/res/user-education/{path}")
    Observable<HttpResult<EducationConfig>> fetchUserEducation(@Path("path") String path);

    /**
     * Reward-centre banners for a channel, referral code and device.
     */
    @GET("/res/reward-center/banner")
    Observable<HttpResult<List<RewardCenterBanner>>> fetchRewardCenterBanner(@Query("channel") String channel, @Query("refer_code") String referCode, @Query("device_id") String deviceId);

    /**
     * Reward-centre tasks with the same context values plus status, paged.
     */
    @GET("/res/reward-center/tasks")
    Observable<HttpResult<Page<RewardCenterTaskItem>>> fetchRewardCenterTasks(@Query("channel") String channel, @Query("refer_code") String referCode, @Query("device_id") String deviceId, @Query("status")  String status, @Query("page") int page, @Query("limit") int limit);

    /**
     * Rewards filtered by type and status, paged.
     */
    @GET("/res/reward-center/rewards")
    Observable<HttpResult<Page<RewardCenterRewardItem>>> fetchRewardCenterRewards(@Query("reward_type") String rewardType, @Query("status")  String status, @Query("page") int page, @Query("limit") int limit);

    /**
     * One task; the boxed Long id in the path must not be null.
     */
    @GET("/res/reward-center/tasks/{id}")
    Observable<HttpResult<RewardCenterTaskItem>> fetchRewardCenterTaskDetail(@Path("id") Long taskId);


    /**
     * One reward by reward_id. getPerpetualTrialDetail GETs the same path typed as
     * PerpetualTrialDetail.
     */
    @GET("/res/reward-center/reward-detail")
    Observable<HttpResult<RewardCenterRewardItem>> fetchRewardCenterRewardsDetail(@Query("reward_id") Long rewardId);

    /**
     * Total rewards.
     */
    @GET("/res/reward-center/total-reward")
    Observable<HttpResult<RewardTotal>> fetchRewardCenterTotalRewards();

    /**
     * Remaining cashback for a scope.
     */
    @GET("/res/reward-center/remain-cashback")
    Observable<HttpResult<RemainCashbackTotal>> fetchRewardCenterRemainCashback(@Query("cashback_scope") String cashbackScope);

    /**
     * Trial rewards for a market. Because a null market is omitted from the query, passing null
     * sends the same request as the no-argument overload.
     */
    @GET("/res/reward-center/perpetual-trial-rewards")
    Observable<HttpResult<PerpetualTrialReward>> fetchRewardCenterPerpetualTrialRewards(@Query("market") String market);

    /**
     * No-argument form of the trial-rewards request.
     */
    @GET("/res/reward-center/perpetual-trial-rewards")
    Observable<HttpResult<PerpetualTrialReward>> fetchRewardCenterPerpetualTrialRewards();

    /**
     * The coupon calls of the popup and newbie-benefit dialogs, under /res/coupon (the API prefix
     * and the name of the coupon page, ServerUrls.COUPON_URL). The receive calls take the popup
     * item's id; activation takes the user's coupon id.
     */
    @POST("/res/coupon/{id}/receive")
    Observable<HttpResult<ReceivedCoupon>> receiveCoupon(@Path("id") String couponId, @Body ReceiveCouponBody body);

    /**
     * Receives several coupons in one POST and returns one result per coupon.
     */
    @POST("/res/coupon/receive-all")
    Observable<HttpResult<List<ReceiveCouponResult>>> receiveAllCoupon(@Body ReceiveAllCouponBody body);

    /**
     * Activates the user coupon whose id fills the path; there is no body.
     */
    @POST("/res/coupon/user-coupon/{id}/activate")
    Observable<HttpResult<ActivatedCoupon>> activateCoupon(@Path("id") String userCouponId);

    /**
     * Reports a popup coupon event.
     */
    @POST("/res/coupon/popup/report")
    Observable<HttpResult<Void>> reportPopupCoupon(@Body ReportPopupCouponBody body);


    /**
     * Spot cost prices. modifySpotCostPrice POSTs a single item to this same path.
     */
    @GET("/res/account/balance/cost")
    Observable<HttpResult<SpotCostPriceItems>> fetchSpotCostPriceList();

    /**
     * Recommended markets; same path as fetchPerpetualRecommendMarket, without its fixed
     * business_type.
     */
    @GET("/res/system/market")
    Observable<HttpResult<List<String>>> fetchRecommendMarket();

    /**
     * Recent deposit and withdrawal broadcasts.
     */
    @GET("/res/wallet/broadcast")
    Observable<HttpResult<List<RecentDepositWithdrawInfo>>> fetchRecentDepositWithdrawInfoList();

    /**
     * Transfer records for an asset and account type, paged.
     */
    @GET("/res/account/transfer/history")
    Observable<HttpResult<Page<TransferRecordItem>>> fetchTransferRecords(@Query("asset") String asset,
                                                                 @Query("account_type") String accountType,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    /**
     * Restricted assets.
     */
    @GET("/res/wallet/assets/restricted")
    Observable<HttpResult<List<String>>> fetchRestrictedAssets();

    /**
     * The user's payment channels. The same path takes POST (add), PUT (update) and DELETE
     * (remove).
     */
    @GET("/res/p2p/user/pay-channel")
    Observable<HttpResult<List<UserPayChannelItem>>> fetchReceivableAccounts();

    /**
     * Basic referral code.
     */
    @GET("/res/referral/basic")
    Observable<HttpResult<ReferCode>> fetchReferCode();

    /**
     * The user's referral codes. generateReferCode POSTs and updateReferCode PUTs to this same
     * path.
     */
    @GET("/res/referral/codes")
    Observable<HttpResult<ReferCodes>> fetchReferCodes();

    /**
     * Referral info filtered by type. The Java parameter is named code, but it fills the type key.
     */
    @GET("/res/referral/info")
    Observable<HttpResult<ReferInfo>> fetchReferInfo(@Query("type") String code);

    /**
     * Referral history with boxed filters; any null one is left out of the query. bindInviter
     * POSTs to this same path.
     */
    @GET("/res/referral/history")
    Observable<HttpResult<Page<ReferRecord>>> fetchReferRecords(@Query("search_keyword") String searchKeyword, @Query("code") String code, @Query("start_date") Long startTime, @Query("end_date") Long endTime, @Query("has_trade") Boolean hasTrade, @Query("is_valid") Boolean ifValid, @Query("page") int page, @Query("limit") int limit);

    /**
     * Referral copywriting entries.
     */
    @GET("/res/referral/copywritings")
    Observable<HttpResult<List<ReferCopyWriting>>> fetchReferCopyWritings();

    /**
     * Referral info without the type filter.
     */
    @GET("/res/referral/info")
    Observable<HttpResult<ReferInfo>> fetchReferInfo();

    /**
     * Tip bars.
     */
    @GET("/res/operation/tip-bars")
    Observable<HttpResult<List<TipBar>>> fetchTipBarList();

    /**
     * Referral level config. fetchReferRateConfig GETs the same path typed as RateConfig.
     */
    @GET("/res/referral/config")
    Observable<HttpResult<ReferralLevelConfig>> fetchReferralLevelConfig();

    /**
     * The current user's info from /res/user/, the path several PUT methods write to.
     */
    @GET("/res/user/")
    Observable<HttpResult<UserInfo>> fetchUserInfo();

    /**
     * The linked third-party account.
     */
    @GET("/res/user/third-party/account")
    Observable<HttpResult<ThirdPartyAccount>> fetchThirdPartyAccount();


    /**
     * A P2P user by the id in the path.
     */
    @GET("/res/p2p/user/{user_id}")
    Observable<HttpResult<P2pUserInfo>> fetchUserInfoById(@Path("user_id") String userId);

    /**
     * Same path as fetchReferralLevelConfig, parsed as RateConfig.
     */
    @GET("/res/referral/config")
    Observable<HttpResult<RateConfig>> fetchReferRateConfig();

    /**
     * Requests an SMS code. Null headers are skipped and null query values dropped, so only the
     * checks the caller fills in are sent.
     */
    @GET("/res/auth/mobile/code")
    Observable<HttpResult<SmsData>> fetchSmsCaptcha(@Header("Operate-Token") String token, @Header("geetest") String geetest,
                                           @Query("code_type") String codeType, @Query("mobile") String fullNumber, @Query("country_code") String countryCode,
                                           @Query("token") String tencentToken, @Query("sig") String tencentSig);

    /**
     * SMS token.
     */
    @GET("/res/auth/mobile/token")
    Observable<HttpResult<SmsToken>> fetchSmsToken();

    /**
     * User profile.
     */
    @GET("/res/user/profile")
    Observable<HttpResult<UserProfile>> fetchUserProfile();

    /**
     * App update info.
     */
    @GET("/res/system/app/version")
    Observable<HttpResult<QuareNiaAppUpdateInfo>> fetchUpdateInfo();

    /**
     * Video tutorials keyed by string.
     */
    @GET("/res/tutorial/video-with-subtitle")
    Observable<HttpResult<HashMap<String, VideoTutorialInfo>>> fetchVideoTutorialUrlMap();

    /**
     * VIP info.
     */
    @GET("/res/vip/info")
    Observable<HttpResult<VipInfo>> fetchVipInfo();

    /**
     * VIP levels.
     */
    @GET("/res/vip/level")
    Observable<HttpResult<List<VipLevel>>> fetchVipLevel();

    /**
     * Registered WebAuthn authenticators; postWebauthnRename and postWebauthnUnbind act on them.
     */
    @GET("/res/auth/webauthn/list")
    Observable<HttpResult<List<Authenticators>>> fetchWebauthnList();

    /**
     * Wallet configuration.
     */
    @GET("/res/wallet/assets")
    Observable<HttpResult<WalletConfig>> fetchWalletConfig();

    /**
     * Same request as fetchConversionLeastMap, typed as HashMap.
     */
    @GET("/res/account/asset/conversion")
    Observable<HttpResult<HashMap<String, String>>> fetchSmallAssetConfig();

    /**
     * Sign-up limit configuration by IP.
     */
    @GET("/res/user/sign/up/ip")
    Observable<HttpResult<RegisterLimitConfig>> fetchRegisterLimitConfig();

    /**
     * Account-closing data. signOff POSTs to this same path.
     */
    @GET("/res/user/sign/off")
    Observable<HttpResult<SignOffApplyBean>> fetchUnregisterData();

    /**
     * Asset configs; the asset parameter takes a joined list string.
     */
    @GET("/res/wallet/asset/configs")
    Observable<HttpResult<List<WalletAssetConfig>>> fetchWalletAssetConfigList(@Query("asset") String assetList);

    /**
     * Deposit address for an asset and chain. updateWalletDepositAddress PUTs to this same path.
     */
    @GET("/res/wallet/deposit/address")
    Observable<HttpResult<WalletDepositAddress>> fetchWalletDepositAddress(@Query("asset") String currency, @Query("chain") String chain);

    /**
     * Past deposit addresses for an asset and chain.
     */
    @GET("/res/wallet/deposit/addresses")
    Observable<HttpResult<List<WalletDepositHistoryAddress>>> fetchWalletDepositHistoryAddressList(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * raw=true is fixed in the path. The Email-Code-Token header is filled from a parameter named
     * smsCode, and null headers are skipped.
     */
    @GET("/res/kyc/status?raw=true")
    Observable<HttpResult<KycStatus>> fetchRawKycStatus(@Header("Operate-Token") String token, @Header("Email-Code-Token") String smsCode);

    /**
     * Status of the account string given.
     */
    @GET("/res/user/status")
    Observable<HttpResult<UserStatus>> fetchUserStatus(@Query("account") String account);

    /**
     * Account info.
     */
    @GET("/res/user/account-info")
    Observable<HttpResult<UserAccountInfo>> fetchUserAccountInfo();

    /**
     * User agreement.
     */
    @GET("/res/user/user-agreement")
    Observable<HttpResult<UserPageAgreement>> fetchUserAgreement();

    /**
     * Share popup state. updateSharePopWindow PATCHes this same path.
     */
    @GET("/res/account/share-pop-window")
    Observable<HttpResult<SharePopWindowBean>> fetchSharePopWindow();

    /**
     * Self-service categories.
     */
    @GET("/res/support/self_service/category")
    Observable<HttpResult<List<QuestionCategory>>> fetchSelfServiceCategory();

    /**
     * Self-service methods.
     */
    @GET("/res/support/self_service/method")
    Observable<HttpResult<List<SelfServiceMethodItem>>> fetchSelfServiceMethod();

    /**
     * Support welcome message.
     */
    @GET("/res/support/welcome-message")
    Observable<HttpResult<WelcomeMessageResponse>> fetchWelcomeMessage();


    /**
     * Total market-making profit records. The path has no leading slash, so it resolves against
     * the base URL path.
     */
    @GET("res/amm/liquidity/slice/total")
    Observable<HttpResult<Page1<TotalMarketMakingProfitRecord>>> fetchTotalMarketMakingProfitRecordList(@Query("page") int page, @Query("limit") int limit);


    /**
     * Profit records of one market and scope, paged.
     */
    @GET("/res/amm/liquidity/slice")
    Observable<HttpResult<Page1<SingleMarketMakingProfitRecord>>> fetchSingleMarketMakingProfitRecordList(@Query("market") String market, @Query("scope") String scope, @Query("page") int page, @Query("limit") int limit);

    /**
     * Related functions for global search.
     */
    @GET("/res/global-search/related-functions")
    Observable<HttpResult<List<SearchFunctionItem>>> fetchSearchFunctions();

    /**
     * Investment search for the query q.
     */
    @GET("/res/global-search/investment")
    Observable<HttpResult<SearchInvestmentList>> fetchSearchInvestment(@Query("q") String q);

    /**
     * Limited-time activity for search.
     */
    @GET("/res/global-search/limited-time-activity")
    Observable<HttpResult<LimitedTimeActivity>> fetchSearchLimitedTimeActivity();

    /**
     * Content search results, cursored by last_id.
     */
    @GET("/res/global-search/content")
    Observable<HttpResult<SearchContentResultList>> fetchSearchContentResultList(@Query("q") String q, @Query("code") String code, @Query("last_id") String lastId, @Query("limit") int limit);

    /**
     * Recommended invest products.
     */
    @GET("/res/invest/products/recommend")
    Observable<HttpResult<List<RecommendInvestProduct>>> fetchRecommendInvestProducts();

    /**
     * System trade info.
     */
    @GET("/res/system/trade/info")
    Observable<HttpResult<SystemTradeInfo>> fetchSystemTradeInfo();

    /**
     * Invest-increase reward. postRewardCenterInvestIncreaseAsset POSTs the asset choice.
     */
    @GET("/res/reward-center/invest-increase-rewards")
    Observable<HttpResult<RewardInvestIncreaseReward>> fetchRewardCenterInvestIncreaseReward();

    /**
     * Ambassador info.
     */
    @GET("/res/referral/ambassador/info")
    Observable<HttpResult<ReferralAmbassadorInfo>> fetchReferralAmbassadorInfo();

    /**
     * Referral ranking.
     */
    @GET("/res/referral/rank")
    Observable<HttpResult<List<ReferRank>>> fetchReferRank();

    /**
     * Cashback rewards for a scope.
     */
    @GET("/res/reward-center/cashback-rewards")
    Observable<HttpResult<RewardCashRewardsData>> fetchRewardCenterCashbackRewards(@Query("cashback_scope") String cashbackScope);

    /**
     * Share posters.
     */
    @GET("/res/referral/new-pictures")
    Observable<HttpResult<ReferSharePoster>> fetchReferSharePosters();

    /**
     * Share images for a version number.
     */
    @GET("/res/referral/pictures")
    Observable<HttpResult<ReferShareImageInfo>> fetchReferShareImageInfo(@Query("version") int version);

    /**
     * Ambassador agent info.
     */
    @GET("/res/referral/ambassador/agent/info")
    Observable<HttpResult<ReferralAmbassadorAgentInfo>> fetchReferAssessmentAgentInfo();

    /**
     * Ambassador asset history, paged.
     */
    @GET("/res/referral/ambassador/asset/history")
    Observable<HttpResult<Page<ReferAssessmentDataItem>>> fetchReferAssessmentData(@Query("page") int page, @Query("limit") int limit);

    /**
     * Simple detail of a trial reward; a null reward_id is omitted.
     */
    @GET("/res/reward-center/perpetual-trial/simple-detail")
    Observable<HttpResult<PerpetualTrialSimpleDetail>> fetchRewardCenterPerpetualTrialSimpleDetail(@Query("reward_id") Long reward_id);

    /**
     * Reset token for the withdraw password, with both tokens passed as headers.
     */
    @GET("/res/user/withdraw-password/reset/token")
    Observable<HttpResult<WithdrawPasswordResetToken>> fetchWithdrawPasswordResetToken(@Header("Operate-Token") String operateToken,
                                                                              @Header("Email-Code-Token") String emailCodeToken);

    /**
     * Submits a mixin KYC verification.
     */
    @POST("/res/kyc/verification/mixin")
    Observable<HttpResult<Void>> kycMixinVerification(@Body KycMixinVerificationBody body);

    /**
     * Withdrawal limit.
     */
    @GET("/res/wallet/withdrawal/limit")
    Observable<HttpResult<WithdrawalLimitBean>> fetchWithdrawalLimit();

    /**
     * Withdrawal records with primitive time bounds, so the bounds are always sent.
     */
    @GET("/res/wallet/withdrawals")
    Observable<HttpResult<Page<WithdrawRecord>>> fetchWithdrawRecordList(@Query("asset") String coinName,
                                                                @Query("type") String withdrawPayType,
                                                                @Query("start_time") long startTime,
                                                                @Query("end_time") long endTime,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit);

    /**
     * Chain withdrawal addresses, paged, with optional asset, chain and type filters.
     */
    @GET("/res/wallet/withdrawal/addresses")
    Observable<HttpResult<Page<WithdrawAddress>>> fetchWithdrawalAddressList(@Query("asset") String coinName,
                                                                    @Query("chain") String chain,
                                                                    @Query("type") String withdrawPayType,
                                                                    @Query("page") int page,
                                                                    @Query("limit") int limit);

    /**
     * Local withdrawal addresses as a list.
     */
    @GET("/res/wallet/local/withdrawal/addresses")
    Observable<HttpResult<List<WithdrawLocalAddress>>> fetchWithdrawalLocalAddress();

    /**
     * Assets that can pay a custom withdrawal fee.
     */
    @GET("/res/wallet/withdrawal/fee/custom-assets")
    Observable<HttpResult<List<String>>> fetchWithdrawalFeeCustomAssets();

    /**
     * Fee amounts when the fee is paid in fee_asset.
     */
    @GET("/res/wallet/withdrawal/fee/custom-amounts")
    Observable<HttpResult<List<WithdrawalFeeAmount>>> fetchWithdrawalFeeCustomAmount(@Query("asset") String coinName,
                                                                            @Query("fee_asset") String customFeeAssetName);

    /**
     * Withdrawal detail; the boxed id in the path must not be null.
     */
    @GET("/res/wallet/withdrawal/{id}")
    Observable<HttpResult<WithdrawalsDetailBean>> fetchWithdrawDetail(@Path("id") Long id);

    /**
     * Withdrawable amount for an asset.
     */
    @GET("/res/wallet/withdrawal/amount")
    Observable<HttpResult<WithdrawalAmountBean>> fetchWithdrawalAmount(@Query("asset") String coinName);

    /**
     * Address book for an asset and chain.
     */
    @GET("/res/wallet/withdrawal/address/book")
    Observable<HttpResult<List<WithdrawAddress>>> fetchWithdrawalAddressBook(@Query("asset") String coinName,
                                                                     @Query("chain") String chain);

    /**
     * PATCH records the risk agreement on the pre-screening path that postWithdrawalsPreScreening
     * POSTs to.
     */
    @PATCH("/res/wallet/withdrawals/pre-screening")
    Observable<HttpResult<Void>> patchWithdrawalsPreScreening(@Body WithdrawalRiskAgreementBody body);

    /**
     * Withdrawal popup notices.
     */
    @GET("/res/maintain/withdrawal/popup-windows")
    Observable<HttpResult<List<WithdrawPushNotification>>> fetchWithdrawalPushNotification(@Query("asset") String coinName,
                                                                                  @Query("chain") String chain);

    /**
     * Withdrawal maintenance state.
     */
    @GET("/res/maintain/withdrawal")
    Observable<HttpResult<WithdrawalMaintainBean>> fetchWithdrawalMaintain(@Query("asset") String coinName,
                                                                  @Query("chain") String chain);

    /**
     * Withdrawal-maintenance subscription state, typed with the deposit class
     * DepositMaintainSubscription.
     */
    @GET("/res/maintain/withdrawal/subscription")
    Observable<HttpResult<DepositMaintainSubscription>> fetchWithdrawalMaintainSubscription(@Query("asset") String coinName,
                                                                                   @Query("chain") String chain);

    /**
     * Zendesk user token.
     */
    @GET("/res/support/zendesk/user-token")
    Observable<HttpResult<ZendeskUserToken>> fetchZendeskUserToken();

    /**
     * Margin loan; it returns a raw HttpResult with no type argument.
     */
    @POST("/res/margin/loan")
    Observable<HttpResult> marginLoan(@Body MarginLoanBody marginLoanBody);

    /**
     * Margin loan renewal, raw HttpResult.
     */
    @POST("/res/margin/loan/renew")
    Observable<HttpResult> marginReNew(@Body ReNew reNew);

    /**
     * Margin repayment, raw HttpResult.
     */
    @POST("/res/margin/flat")
    Observable<HttpResult> marginRepay(@Body MarginRepayBody marginRepayBody);

    /**
     * Margin transfer, raw HttpResult.
     */
    @POST("/res/margin/transfer")
    Observable<HttpResult> marginTransfer(@Body MarginTransferBody marginTransferBody);

    /**
     * Margin loan history for an int account id, paged.
     */
    @GET("/res/margin/loan/history")
    Observable<HttpResult<Page1<LoanRecord>>> loanRecord(@Query("account_id") int account_id,
                                                @Query("status") String status,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

    /**
     * Margin flat history for a market and flat type, paged.
     */
    @GET("/res/margin/flat/history")
    Observable<HttpResult<Page2<FlatRecord>>> flatRecord(@Query("market") String market,
                                                @Query("flat_type") String flatType,
                                                @Query("page") int page,
                                                @Query("limit") int limit);

    // 获取资产列表
    @GET("/res/account/asset/conversion_list")
    Observable<HttpResult<SmallExchangeBean>> getSmallExchange();

    // 获取兑换历史
    @GET("/res/account/asset/conversion_history")
    Observable<HttpResult<SmallExHistoryBean>> getSmallExchangeHistory(@Query("page") int page,
                                                              @Query("limit") int limit);

    // 获取资产历史
    @GET("/res/account/balance/history")
    Observable<HttpResult<Page2<AssetHistoryBean>>> getAssetHistory(@Query("start_time") String startTime,
                                                           @Query("end_time") String endTime,
                                                           @Query("asset") String asset,
                                                           @Query("account_type") String accountType,
                                                           @Query("business") String businessType,
                                                           @Query("limit") int limit,
                                                           @Query("page") int page,
                                                           @Query("account_id") String accountId);

    /**
     * The TOTP key. bindGoogle POSTs, updateGoogle PUTs and unbindGoogle PATCHes this same path.
     */
    @GET("/res/user/totp")
    Observable<HttpResult<GetGoogleKeyData>> getGoogleKey();

    /**
     * Submits KYC with a KycBody; the body class passed picks the overload and so the JSON fields
     * sent.
     */
    @POST("/res/kyc/netverify")
    Observable<HttpResult<Void>> kycVerify(@Body KycBody body);

    /**
     * Same path and verb as the KycBody overload, sending a KycBodyIDCard.
     */
    @POST("/res/kyc/netverify")
    Observable<HttpResult<Void>> kycVerify(@Body KycBodyIDCard body);

    /**
     * Bodyless PATCH that completes a non-doc verification started with POST on this same path.
     */
    @PATCH("/res/kyc/verification/non-doc")
    Observable<HttpResult<Void>> finishKycNonDocVerification();

    /**
     * Returns a Call instead of an Observable, so the caller must execute or enqueue it; nothing
     * happens through a subscription.
     */
    @GET("/res/kyc/sumsub/token")
    Call<HttpResult<KycNonDocAccessToken>> getKycNonDocAccessToken();

    /**
     * Starts an extended non-doc verification and returns an access token.
     */
    @POST("/res/kyc/verification/extend/non-doc")
    Observable<HttpResult<KycNonDocAccessToken>> kycExtendNonDocVerification(@Body KycExtendNonDocVerificationBody body);

    /**
     * PATCHes the same body to the same path to finish the extended verification.
     */
    @PATCH("/res/kyc/verification/extend/non-doc")
    Observable<HttpResult<Void>> finishKycExtendNonDocVerification(@Body KycExtendNonDocVerificationBody body);

    /**
     * Starts a non-doc verification and returns an access token.
     */
    @POST("/res/kyc/verification/non-doc")
    Observable<HttpResult<KycNonDocAccessToken>> kycVerificationNonDoc(@Body KycNonDocVerificationBody body);

    /**
     * Submits a KYC verification.
     */
    @POST("/res/kyc/verification")
    Observable<HttpResult<Void>> kycVerification(@Body KycVerificationBody body);

    /**
     * Account safety data.
     */
    @GET("/res/user/safety/user")
    Observable<HttpResult<AccountSafetyData>> getSafetyData();

    /**
     * Unread message count.
     */
    @GET("/res/message/count")
    Observable<HttpResult<MessageCountData>> getUnreadMessageCount();

    /**
     * PUT /res/user/ with a raw okhttp RequestBody, so the caller supplies both the bytes and the
     * content type.
     */
    @PUT("/res/user/")
    Observable<HttpResult> modifyCurrency(@Body RequestBody requestBody);
    /**
     * Invest transfer; it returns a raw HttpResult.
     */
    @POST("/res/invest/transfer")
    Observable<HttpResult> investTransfer(@Body InvestTransferBody investTransferBody);

    /**
     * Manual auto-invest run, with a String map body sent as given.
     */
    @POST("/res/auto_invest/plans/manual/{id}")
    Observable<HttpResult<Void>> manuAutoInvest(@Path("id") long id,@Body Map<String,String> map);

    /**
     * Same PUT and raw-body form as modifyCurrency.
     */
    @PUT("/res/user/")
    Observable<HttpResult> modifyLanguage(@Body RequestBody requestBody);

    /**
     * Same PUT and raw-body form as modifyCurrency.
     */
    @PUT("/res/user/")
    Observable<HttpResult> modifyOrderConfirm(@Body RequestBody requestBody);

    /**
     * The transfer direction fills the {side} path segment.
     */
    @POST("/res/contract/balance/transfer/{side}")
    Observable<HttpResult> perpetualTransfer(@Path("side") String side,
                                    @Body PerpetualTransferBody body);

    /**
     * Live fee rate for a market.
     */
    @GET("/res/contract/market/fee/rate")
    Observable<HttpResult<PerpetualFeeRate>> perpetualFeeRate(@Query("market") String market);

    // 创建普通委托单
    @PUT("/res/contract/order/limit")
    Observable<HttpResult<Void>> placePerpetualLimitOrder(@Body PerpetualLimitOrderBody body);

    /**
     * PUT places a live market order.
     */
    @PUT("/res/contract/order/market")
    Observable<HttpResult<Void>> placePerpetualMarketOrder(@Body PerpetualMarketOrderBody body);

    /**
     * DELETE closes the whole position named by position_id.
     */
    @DELETE("/res/contract/position")
    Observable<HttpResult<Void>> flatPerpetualPositionAll(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * Closes part of a position at market price; the amount stays a decimal string.
     */
    @DELETE("/res/contract/position/market")
    Observable<HttpResult<Void>> flatPerpetualPositionByMarket(@Query("market") String market,
                                                      @Query("position_id") String positionId,
                                                      @Query("amount") String amount,
                                                      @Query("type") String type);

    /**
     * Closes part of a position at the given limit price.
     */
    @DELETE("/res/contract/position/limit")
    Observable<HttpResult<Void>> flatPerpetualPositionByLimit(@Query("market") String market,
                                                     @Query("position_id") String positionId,
                                                     @Query("amount") String amount,
                                                     @Query("price") String price,
                                                     @Query("effect_type") String effectType);

    // 修改现货计划委托单
    @POST("/res/order/stop/modify")
    Observable<HttpResult<Void>> modifyExchangePlanOrder(@Body PlanOrderModifyBody body);

    // 修改现货普通委托单
    @POST("/res/order/modify")
    Observable<HttpResult<Void>> modifyExchangeNormalOrder(@Body NormalOrderModifyBody body);

    // 修改合约计划委托单
    @POST("/res/contract/order/stop/modify")
    Observable<HttpResult<Void>> modifyPerpetualPlanOrder(@Body PlanOrderModifyBody body);

    // 修改合约普通委托单
    @POST("/res/contract/order/modify")
    Observable<HttpResult<Void>> modifyPerpetualNormalOrder(@Body NormalOrderModifyBody body);

    // 创建止损限价单
    @PUT("/res/contract/order/stop")
    Observable<HttpResult<Void>> placePerpetualPlanLimitOrder(@Body PerpetualPlanLimitOrderBody body);

    // 创建止损市价单
    @POST("/res/contract/order/stop")
    Observable<HttpResult<Void>> placePerpetualPlanMarketOrder(@Body PerpetualPlanMarketOrderBody body);

    /**
     * Demo position mode. adjustDemoTradingPositionMode POSTs changes to the position-mode/adjust
     * sub-path.
     */
    @GET("/res/demo_trading/market/position-mode")
    Observable<HttpResult<PerpetualPositionMode>> getDemoTradingPositionMode();

    // 修改模拟合约计划委托单
    @POST("/res/demo_trading/order/stop/modify")
    Observable<HttpResult<Void>> modifyDemoTradingPerpetualPlanOrder(@Body PlanOrderModifyBody body);

    // 修改模拟合约普通委托单
    @POST("/res/demo_trading/order/modify")
    Observable<HttpResult<Void>> modifyDemoTradingPerpetualNormalOrder(@Body NormalOrderModifyBody body);

    // 创建模拟合约普通限价单
    @PUT("/res/demo_trading/order/limit")
    Observable<HttpResult<Void>> placePerpetualDemoTradingLimitOrder(@Body PerpetualLimitOrderBodyV2 body);

    // 创建模拟合约普通市价单
    @PUT("/res/demo_trading/order/market")
    Observable<HttpResult<Void>> placePerpetualDemoTradingMarketOrder(@Body PerpetualMarketOrderBodyV2 body);

    // 创建模拟合约止损限价单
    @PUT("/res/demo_trading/order/stop")
    Observable<HttpResult<Void>> placePerpetualDemoTradingPlanLimitOrder(@Body PerpetualPlanLimitOrderBodyV2 body);

    // 创建模拟合约止损市价单
    @POST("/res/demo_trading/order/stop")
    Observable<HttpResult<Void>> placePerpetualDemoTradingPlanMarketOrder(@Body PerpetualPlanMarketOrderBodyV2 body);

    // 模拟合约市价平仓
    @DELETE("/res/demo_trading/position/market")
    Observable<HttpResult<Void>> flatDemoTradingPositionByMarket(@Query("market") String market,
                                                        @Query("position_id") String positionId,
                                                        @Query("amount") String amount,
                                                        @Query("type") String type,
                                                        @Query("position_side") String positionSide);

    // 模拟合约限价平仓
    @DELETE("/res/demo_trading/position/limit")
    Observable<HttpResult<Void>> flatDemoTradingPositionByLimit(@Query("market") String market,
                                                       @Query("position_id") String positionId,
                                                       @Query("amount") String amount,
                                                       @Query("price") String price,
                                                       @Query("effect_type") String effectType,
                                                       @Query("type") String type,
                                                       @Query("position_side") String positionSide);

    /**
     * Current trial positions. A null businessRefId is omitted, so no filter is sent.
     */
    @GET("/res/simulation/position/current")
    Observable<HttpResult<List<PerpetualTrialCurrentPosition>>> getPerpetualExperiencePositionList(@Query("business_ref_id") Long businessRefId);

    /**
     * Trial position history. The path has no leading slash.
     */
    @GET("res/simulation/position/history")
    Observable<HttpResult<Page<PerpetualTrialHistoryPositionItem>>> getPerpetualExperienceHistoryPosition(@Query("business_ref_id") Long businessRefId,
                                                                                                 @Query("page") int page,
                                                                                                 @Query("limit") int limit);

    /**
     * Deal detail of one trial position; positionId is an int.
     */
    @GET("/res/simulation/position/deal-history")
    Observable<HttpResult<PerpetualTrialPositionDetailPager>> getPerpetualExperiencePositionDetail(@Query("position_id") int positionId,
                                                                                          @Query("page") int page,
                                                                                          @Query("limit") int limit);

    /**
     * PATCH updates a grid by its String id.
     */
    @PATCH("/res/contract/strategy/grid/{grid_id}")
    Observable<HttpResult<Void>> patchStrategyGridOrder(@Path("grid_id") String gridId, @Body StrategyGridOrderPatchBody body);

    /**
     * Places a spot limit order.
     */
    @POST("/res/order/limit")
    Observable<HttpResult<Void>> placeLimitOrder(@Body PlaceLimitOrderBody body);

    /**
     * Places a spot market order.
     */
    @POST("/res/order/market")
    Observable<HttpResult<Void>> placeMarketOrder(@Body PlaceMarketOrderBody body);

    /**
     * Places a spot stop-limit order.
     */
    @POST("/res/order/stop/limit")
    Observable<HttpResult<Void>> placeStopLimitOrder(@Body PlaceStopLimitOrderBody body);

    /**
     * Same path as fetchRewardCenterRewardsDetail, parsed as PerpetualTrialDetail.
     */
    @GET("/res/reward-center/reward-detail")
    Observable<HttpResult<PerpetualTrialDetail>> getPerpetualTrialDetail(@Query("reward_id") Long rewardId);

    /**
     * Current trial balance, typed as PerpetualTrialRealizedPnl.
     */
    @GET("/res/reward-center/perpetual-trial/current-balance")
    Observable<HttpResult<PerpetualTrialRealizedPnl>> getTrialTotalRealizedPnl(@Query("reward_id") Long rewardId);

    /**
     * Closes a trial position.
     */
    @POST("/res/simulation/position/close")
    Observable<HttpResult<Void>> flatPerpetualExperiencePosition(@Body PerpetualTrialFlatPositionBody body);

    /**
     * Trial market leverage settings for a business reference.
     */
    @GET("/res/simulation/position/settings/market-leverage")
    Observable<HttpResult<PerpetualTrialMarketConfig>> getPerpetualMarketLeverage(@Query("business_ref_id") Long businessRefId);

    /**
     * Signs in. The geetest result goes in a header and is skipped when null.
     */
    @POST("/res/user/sign/in")
    Observable<HttpResult<UserInfo>> login(@Body LoginBody body, @Header("geetest") String result);

    /**
     * Second-step sign-in verification returning UserInfo.
     */
    @POST("/res/user/sign/in/verify")
    Observable<HttpResult<UserInfo>> loginVerify(@Body LoginVerifyBody body);

    /**
     * Pins a conversation, with the app type in the X-APP-TYPE header.
     */
    @POST("/res/im/pin_conversation")
    Observable<HttpResult<Void>> pinConversation(@Header("X-APP-TYPE") String appType, @Body PinConversationBody body);

    /**
     * Bodyless sign-out; it returns a raw HttpResult.
     */
    @POST("/res/user/sign/out")
    Observable<HttpResult> logout();
    /**
     * POSTs comment profile changes to the path fetchCommentUserInfo reads.
     */
    @POST("/res/comment/user/info")
    Observable<HttpResult<Void>> modifierCommentUserInfo(@Body CommentUserInfoBody body);

    /**
     * Creates a referral code; updateReferCode PUTs changes to this same path.
     */
    @POST("/res/referral/codes")
    Observable<HttpResult<Void>> generateReferCode(@Body ReferGenerateCodeBean body);

    /**
     * Saves one spot cost price item.
     */
    @POST("/res/account/balance/cost")
    Observable<HttpResult<Void>> modifySpotCostPrice(@Body SpotCostPriceItem body);

    /**
     * Saves the quick-buy agreement through the shared safety-setting PUT.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> openingAgreement(@Body QuickBuyOpeningAgreementBody body);

    /**
     * Pays the merchant margin.
     */
    @POST("/res/p2p/user/merchant/margin/payment")
    Observable<HttpResult<Void>> paymentP2pMerchantMargin(@Body P2pMerchantPaymentMarginBody body);

    /**
     * Received payments. Null boxed time bounds are dropped from the query.
     */
    @GET("/res/payment/receive-history")
    Observable<HttpResult<Page<PaymentHistoryItem>>> getReceivePaymentHistory(@Query("asset") String asset,
                                                                     @Query("start_time") Long startTime,
                                                                     @Query("end_time") Long endTime,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    /**
     * Recent payment history, limited by count only.
     */
    @GET("/res/payment/recent-history")
    Observable<HttpResult<Page<RecentHistoryItem>>> getRecentPaymentHistory(@Query("limit") int limit);

    /**
     * Sent payments, with the same filters as the received history.
     */
    @GET("/res/payment/pay-history")
    Observable<HttpResult<Page<PaymentHistoryItem>>> getSendPaymentHistory(@Query("asset") String asset,
                                                                  @Query("start_time") Long startTime,
                                                                  @Query("end_time") Long endTime,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit);

    /**
     * POSTs a new payment limit to the path fetchPaymentLimit reads, and returns the updated
     * PaymentLimitData.
     */
    @POST("/res/payment/pay/limit")
    Observable<HttpResult<PaymentLimitData>> modifyPaymentLimit(@Body PayLimitBody body);

    /**
     * Sets the on-chain daily buy limit.
     */
    @POST("/res/onchain/config/daily/buy/limit")
    Observable<HttpResult<Void>> modifyOnChainDailyBuyLimit(@Body OnChainModifyDailyLimitBody body);

    /**
     * PATCH receives a CBox by code on the lookup path.
     */
    @PATCH("/res/c-box/by_code")
    Observable<HttpResult<CBoxReceiveBean>> patchCBoxByCode(@Body CBoxReceiveBody body);

    /**
     * Places a spot stop-market order.
     */
    @POST("/res/order/stop/market")
    Observable<HttpResult<Void>> placeStopMarketOrder(@Body PlaceStopMarketOrderBody body);

    /**
     * Creates a trade password; putEditTradePassword PUTs to this same path.
     */
    @POST("/res/user/trade-password")
    Observable<HttpResult<Void>> postAddTradePassword(@Body TradePasswordAddBody body);

    /**
     * Sends a CBox by code.
     */
    @POST("/res/c-box/by_code")
    Observable<HttpResult<CBoxSendResultBean>> postCBoxByCode(@Body CBoxCodeSendBody body);

    /**
     * Sends a CBox by email.
     */
    @POST("/res/c-box/by_email")
    Observable<HttpResult<CBoxSendResultBean>> postCBoxByEmail(@Body CBoxNormalSendBody body);

    /**
     * Bodyless POST that creates a CBox code.
     */
    @POST("/res/c-box/code")
    Observable<HttpResult<CBoxCodeBean>> postCBoxCode();

    /**
     * Bodyless POST that marks all interaction messages read.
     */
    @POST("/res/comment/comment-message/mark-all-read")
    Observable<HttpResult<Void>> postCommentMessageMarkAllRead();

    /**
     * Marks the messages in the body read.
     */
    @POST("/res/comment/comment-message/mark-read")
    Observable<HttpResult<Void>> postCommentMessageMarkRead(@Body InteractiveMarkReadBody body);

    /**
     * Bodyless callback after an account-name edit.
     */
    @POST("/res/user/edit-account-name/callback")
    Observable<HttpResult<Void>> postEditAccountNameCallBack();

    /**
     * Creates a price notice, with market and trade type in the query and the notice in the body.
     */
    @POST("/res/market/price/notice")
    Observable<HttpResult<Void>> postMarketPriceNotice(@Query("market") String market, @Query("trade_type") String tradeType,
                                                       @Body PriceRemindCreateBody body);

    /**
     * Saves the entrance order read by fetchNewEntrancesSort.
     */
    @POST("/res/app/setting/new-entrances/sort")
    Observable<HttpResult<Void>> postNewEntrancesSort(@Body QuickEntranceBody body);

    /**
     * POST to the conversation-list path that fetchImConversationList GETs, here with a body
     * instead of a header.
     */
    @POST("/res/im/list_conversation")
    Observable<HttpResult<P2pOrderConversation>> postP2pImListConversation(@Body P2pOrderConversationBody body);

    /**
     * Creates a P2P order and returns its String payload.
     */
    @POST("/res/p2p/order")
    Observable<HttpResult<String>> postP2pOrder(@Body P2pOrderCreateBody body);

    /**
     * Statuses of the orders in the body.
     */
    @POST("/res/p2p/order/status")
    Observable<HttpResult<List<P2pOrderStatus>>> postP2pOrderStatus(@Body P2pOrderStatusBody body);

    /**
     * Bodyless T+N notification.
     */
    @POST("/res/p2p/user/t-plus-n/notify")
    Observable<HttpResult<P2pTPlusNData>> postP2pTPlusNotify();

    /**
     * Opens P2P with a hand-built JsonObject body.
     */
    @POST("/res/p2p/user")
    Observable<HttpResult<P2pPermissionInfo>> postP2pUserOpen(@Body JsonObject body);

    /**
     * Pays with the body's details.
     */
    @POST("/res/payment/pay")
    Observable<HttpResult<PaymentPayData>> postPaymentPay(@Body PaymentPayBody body);

    /**
     * Quotes a payment before paying.
     */
    @POST("/res/payment/pay/quote")
    Observable<HttpResult<PaymentPayQuoteData>> postPaymentPayQuote(@Body PaymentPayQuoteBody body);

    /**
     * Chooses the asset for the invest-increase reward.
     */
    @POST("/res/reward-center/invest-increase-asset")
    Observable<HttpResult<Void>> postRewardCenterInvestIncreaseAsset(@Body RewardInvestIncreaseBody body);

    /**
     * Resets login 2FA.
     */
    @POST("/res/user/sign/reset/2fa")
    Observable<HttpResult<VerifyCaptchaData>> postSignRest2Fa(@Body ResetLoginPwd2faVerifyBody body);

    /**
     * Stakes an asset; deleteStaking unstakes from this same path.
     */
    @POST("/res/staking")
    Observable<HttpResult<StakingCreateStatus>> postStaking(@Body StakingBody body);

    /**
     * Links a third-party account.
     */
    @POST("/res/user/third-party/account")
    Observable<HttpResult<Void>> postThirdPartyAccount(@Body ThirdPartyAccountBody body);

    /**
     * Binds a third-party login. geetest goes in a header.
     */
    @POST("/res/user/third-party/bind")
    Observable<HttpResult<UserInfo>> postThirdPartyBind(@Body ThirdPartyBindBody body, @Header("geetest") String geeTest);

    /**
     * Third-party sign-in, with the geetest header.
     */
    @POST("/res/user/third-party/sign/in")
    Observable<HttpResult<UserInfo>> postThirdPartySignIn(@Body ThirdPartySignInBody body, @Header("geetest") String geeTest);

    /**
     * Third-party sign-up, with the geetest header.
     */
    @POST("/res/user/third-party/sign/up")
    Observable<HttpResult<UserInfo>> postThirdPartySignUp(@Body ThirdPartySignUpBody body, @Header("geetest") String geeTest);

    /**
     * Validates the trade password.
     */
    @POST("/res/user/trade-password/validate")
    Observable<HttpResult<Void>> postValidateTradePassword(@Body TradePasswordValidateBody body);

    /**
     * Renames an authenticator.
     */
    @POST("/res/auth/webauthn/rename")
    Observable<HttpResult<Void>> postWebauthnRename(@Body WebauthnRenameBody body);

    /**
     * Unbinds an authenticator.
     */
    @POST("/res/auth/webauthn/unbind")
    Observable<HttpResult<Void>> postWebauthnUnbind(@Body WebauthnUnbindBody body);

    /**
     * Creates the withdraw password.
     */
    @POST("/res/user/withdraw-password")
    Observable<HttpResult<Void>> postWithdrawPassword(@Body WithdrawPasswordAddBody body);

    /**
     * Security reset of the withdraw password.
     */
    @POST("/res/user/security/reset/withdraw-password")
    Observable<HttpResult<Void>> postWithdrawPasswordSecurityReset(@Body WithdrawPasswordSecurityResetBody body);

    /**
     * Pre-screens a withdrawal; the same path takes the PATCH risk agreement.
     */
    @POST("/res/wallet/withdrawals/pre-screening")
    Observable<HttpResult<WithdrawalPreScreeningData>> postWithdrawalsPreScreening(@Body WithdrawalPreScreeningBody body);

    /**
     * Sends the same ConvertBody as convert to /preview, returning string lists keyed by name.
     */
    @POST("/res/exchange/preview")
    Observable<HttpResult<Map<String, List<String>>>> previewConvert(@Body ConvertBody body);

    /**
     * Publishes a comment and returns it.
     */
    @POST("/res/comment/comment")
    Observable<HttpResult<RemoteComment>> publishComment(@Body CommentBody body);

    /**
     * Comment @-notice setting through the shared safety-setting PUT.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentAtNotice(@Body CommentInteractiveAtNoticeBody body);

    /**
     * Setting for all comment notices.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentNoticeAll(@Body CommentInteractiveAllNoticeBody body);

    /**
     * Comment reply-notice setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentReplyNotice(@Body CommentInteractiveReplyNoticeBody body);

    /**
     * Comment tip-notice setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentTipNotice(@Body CommentInteractiveTipNoticeBody body);

    /**
     * Comment upvote-notice setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putCommentUpNotice(@Body CommentInteractiveUpNoticeBody body);

    /**
     * Edits the trade password.
     */
    @PUT("/res/user/trade-password")
    Observable<HttpResult<Void>> putEditTradePassword(@Body TradePasswordEditBody body);

    /**
     * Changes the state of one price notice, its boxed id in the path.
     */
    @PUT("/res/market/price/notice/{id}")
    Observable<HttpResult<Void>> putMarketPriceNotice(@Path("id") Long id, @Body PriceRemindStateBody body);

    /**
     * Deletes price notices with PUT on the base path, since the deletion goes in the body.
     */
    @PUT("/res/market/price/notice")
    Observable<HttpResult<Void>> putMarketPriceNoticeDelete(@Body PriceRemindDeleteBody body);

    /**
     * SMS-only verification setting.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putOnlyAllowSmsVerification(@Body SmsSettingBody body);

    /**
     * Cancels a complaint. The path has no leading slash.
     */
    @PUT("res/p2p/order/{order_id}/complaint/cancel")
    Observable<HttpResult<Void>> putP2pComplaintCancel(@Path("order_id") String orderId);

    /**
     * Cancels a P2P order with a reason body.
     */
    @PUT("/res/p2p/order/{order_id}/cancel")
    Observable<HttpResult<Void>> putP2pOrderCancel(@Path("order_id") String orderId, @Body P2pOrderCancelBody body);

    /**
     * Bodyless PUT that confirms a P2P order.
     */
    @PUT("/res/p2p/order/{order_id}/confirm")
    Observable<HttpResult<Void>> putP2pOrderConfirm(@Path("order_id") String orderId);

    /**
     * Finishes a P2P order; the captcha headers that are null are skipped.
     */
    @PUT("/res/p2p/order/{order_id}/finish")
    Observable<HttpResult<Void>> putP2pOrderFinish(@Path("order_id") String orderId, @Body P2pOrderFinishBody body,
                                                   @Header("Totp-Captcha") String totpCaptcha,
                                                   @Header("Sms-Captcha") String smsCaptcha,
                                                   @Header("Webauthn-Captcha") String webauthnCaptcha);

    /**
     * Marks a P2P order paid.
     */
    @PUT("/res/p2p/order/{order_id}/pay")
    Observable<HttpResult<Void>> putP2pOrderPay(@Path("order_id") String orderId, @Body P2pOrderPayBody body);

    /**
     * Payment enable status.
     */
    @PUT("/res/payment/enable-status")
    Observable<HttpResult<Void>> putPaymentEnableStatus(@Body PaymentEnableStatusBody body);

    /**
     * Trade-password opening through the shared safety-setting PUT.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> putTradePasswordOpen(@Body TradePasswordOpeningBody body);

    /**
     * Typed PUT to /res/user/, the path the raw RequestBody setters also use.
     */
    @PUT("/res/user/")
    Observable<HttpResult<Void>> putUserInfoSetting(@Body UserAccountSettingBody body);

    /**
     * Bodyless PUT on one withdrawal, the same path used by the detail GET and the DELETE.
     */
    @PUT("/res/wallet/withdrawal/{id}")
    Observable<HttpResult<Void>> putWithdrawResendEmail(@Path("id") Long id);

    /**
     * Bodyless POST that marks one message read.
     */
    @POST("/res/message/{message_id}")
    Observable<HttpResult<Void>> readMessage(@Path("message_id") String messageId);

    /**
     * Posts a supplement to the complaint path that createP2pComplaint uses.
     */
    @POST("/res/p2p/order/{order_id}/complaint")
    Observable<HttpResult<Void>> recreateP2pComplaint(@Body P2pComplaintSupplementBody body, @Path("order_id") String orderId);

    /**
     * Redeems fixed invest.
     */
    @POST("/res/fixed-invest/redeem")
    Observable<HttpResult<Void>> redeemFixedInvest(@Body FixedInvestRedeemBody body);

    /**
     * Removes collateral from a pledge position.
     */
    @POST("/res/pledge/position/collateral/remove")
    Observable<HttpResult<Void>> reducePledgeCollateralAssets(@Body PledgeReduceCollateralAssetsBody body);

    /**
     * Referral activity banners.
     */
    @GET("/res/referral/activity/banners")
    Observable<HttpResult<List<ReferActivities>>> referActivities();

    /**
     * Email sign-up returning UserInfo.
     */
    @POST("/res/user/sign/up/email")
    Observable<HttpResult<UserInfo>> registerByEmail(@Body RegisterByEmailBody body);

    /**
     * Unfollows the market id in the path for a trade type.
     */
    @DELETE("/res/market/follow/{follow_market_id}")
    Observable<HttpResult<Void>> removeCollection(@Path("follow_market_id") String follow_market_id, @Query("trade_type") String trade_type);

    /**
     * Demo-trading unfollow.
     */
    @DELETE("/res/demo_trading/market/follow/{follow_market_id}")
    Observable<HttpResult<Void>> removeDemoTradingCollection(@Path("follow_market_id") String follow_market_id, @Query("trade_type") String trade_type);

    /**
     * Removes liquidity from the path addLiquidity POSTs and fetchMyLiquidity GETs.
     */
    @DELETE("/res/amm/liquidity")
    Observable<HttpResult<MarketMakingLiquidityBean>> removeLiquidity(@Query("market") String market);

    /**
     * Repays a pledge position.
     */
    @POST("/res/pledge/position/repay")
    Observable<HttpResult<Void>> repayPledgePosition(@Body PledgeRepayBody body);

    /**
     * Closes a pledge position using its collateral.
     */
    @POST("/res/pledge/position/close")
    Observable<HttpResult<Void>> repayPledgePositionByCollateralAssets(@Body PledgeRepayByCollateralAssetsBody body);

    /**
     * Replies to a comment and returns the reply.
     */
    @POST("/res/comment/comment/{comment_id}/reply")
    Observable<HttpResult<RemoteCommentReply>> replyComment(@Path("comment_id") long commentId, @Body CommentReplyBody body);

    /**
     * Adds an address quickly.
     */
    @POST("/res/wallet/withdrawal/address/quickly")
    Observable<HttpResult<Void>> reportAddressQuickly(@Body WithdrawAddressBody body);

    /**
     * Reports AppsFlyer ids.
     */
    @POST("/res/app/appsflyer")
    Observable<HttpResult<Void>> reportAppsFlyerInfo(@Body AppsFlyerUIDBody body);

    /**
     * Reports article views as an id map and returns string lists keyed by name.
     */
    @POST("/res/information/article/view")
    Observable<HttpResult<Map<String, List<String>>>> reportArticleViews(@Body Map<String, String> ids);

    /**
     * Reports asset browsing.
     */
    @POST("/res/analytics/asset")
    Observable<HttpResult<Void>> reportAssetBrowsingBehavior(@Body AssetBrowsingBehaviorBody body);

    /**
     * Reports with a GET that an article was opened in an external browser.
     */
    @GET("/res/information/coin/{COIN}/{id}")
    Observable<HttpResult<Void>> reportCoinFeedOpenByExternalBrowser(@Path("COIN") String coin, @Path("id") String articleId);

    /**
     * Reports coin feed views for the coin in the path.
     */
    @POST("/res/information/coin/{coin}/view")
    Observable<HttpResult<Map<String, List<String>>>> reportCoinFeedViews(@Path("coin") String coinType, @Body Map<String, String> ids);

    /**
     * Reports a comment.
     */
    @POST("/res/comment/comment/{comment_id}/report")
    Observable<HttpResult<Void>> reportComment(@Path("comment_id") long commentId, @Body CommentReportBody body);

    /**
     * Posts a widget event to the path fetchDirectFiatWidgetEvent reads.
     */
    @POST("/res/direct-fiat/{partner}/widget-event")
    Observable<HttpResult<Void>> reportDirectFiatWidgetEvent(@Path("partner") String partner, @Body DirectFiatWidgetEventRequest body);

    /**
     * Reports a hot-search click; raw HttpResult.
     */
    @POST("/res/quotes/search/click")
    Observable<HttpResult> reportHotSearchInfo(@Body HotSearchReportBody body);

    /**
     * Reports push info; raw HttpResult.
     */
    @POST("/res/app/push/report")
    Observable<HttpResult> reportInfo(@Body ReportBody body);

    /**
     * Reports a push logout; raw HttpResult.
     */
    @POST("/res/app/push/report/logout")
    Observable<HttpResult> reportLogout(@Body ReportBody body);

    /**
     * Reports push marketing statistics.
     */
    @POST("/res/analytics/push-statistic")
    Observable<HttpResult<Void>> reportMarketingStatistics(@Body MarketingStatisticsReportBody body);

    /**
     * Reports metrics, with the signature in the X-DATA-SIGN header.
     */
    @POST("/res/analytics/metrics")
    Observable<HttpResult<Void>> reportMetrics(@Header("X-DATA-SIGN") String dataSign, @Body MetricsReportBody body);

    /**
     * GET that reports a news detail read, with type and id in the path.
     */
    @GET("/res/information/{type}/{id}")
    Observable<HttpResult<Void>> reportNewsDetailRead(@Path("type") String type, @Path("id") String id);

    /**
     * Reports a push click; raw HttpResult.
     */
    @POST("/res/app/push/submit/{push_message_id}")
    Observable<HttpResult> reportPushMessageClicked(@Path("push_message_id") String pushMessageId, @Body PushMessageClickedBody body);

    /**
     * Reports quick-news views.
     */
    @POST("/res/information/news/view")
    Observable<HttpResult<Map<String, List<String>>>> reportQuickNewsViews(@Body Map<String, String> ids);

    /**
     * Posts owned assets to the path fetchQuotesOwnAssets reads.
     */
    @POST("/res/quotes/own/assets")
    Observable<HttpResult<Void>> reportQuotesOwnAssets(@Body CoinPositionBody body);

    /**
     * Marks messages read with a POST to the base message path; readMessage marks one.
     */
    @POST("/res/message/")
    Observable<HttpResult<Void>> reportReadAllMessage(@Body PopupReadBody body);

    /**
     * PUT event report with the X-DATA-SIGN header.
     */
    @PUT("/res/app/event/report")
    Observable<HttpResult<Void>> reportStatusMetrics(@Header("X-DATA-SIGN") String dataSign, @Body StatusMetricsReportBody body);

    /**
     * Validates a withdrawal address.
     */
    @POST("/res/wallet/address/validation")
    Observable<HttpResult<WithdrawValidationBean>> reportWithdrawalValidation(@Body WithdrawValidationBody body);

    /**
     * Submits a withdrawal and returns its detail.
     */
    @POST("/res/wallet/withdrawals")
    Observable<HttpResult<WithdrawalsDetailBean>> reportWithdrawals(@Body WithdrawalsBody body);

    /**
     * Basic KYC info.
     */
    @POST("/res/kyc/basic-info")
    Observable<HttpResult<Void>> requestKycBasicInfo(@Body KycBasicInfoRequest body);

    @PUT
    Observable<HttpResult> resetLoginPassword(@Url String url, @Body ResetLoginPasswordBody resetPwdBody);

    @POST
    Observable<HttpResult<VerifyCaptchaData>> resetLoginPwd2faVerify(@Url String url, @Body JsonObject body);

    /**
     * Resubmits verification items; the reply is typed as Object.
     */
    @PUT("/res/p2p/order/{order_id}/verify/items")
    Observable<HttpResult<Object>> resubmitP2pOrderVerify(@Path("order_id") String orderId, @Body P2pOrderVerifyResubmitBody body);

    /**
     * Server time.
     */
    @GET("/res/system/time")
    Observable<HttpResult<ServerTime>> serverTime();

    /**
     * Live auto-settle setting; setDemoTradingSettleSetting sends the same body to the demo path.
     */
    @PUT("/res/contract/position/settle/setting")
    Observable<HttpResult<Void>> setAutoSettle(@Body PerpetualAutoSettle body);

    /**
     * CET fee switch.
     */
    @PUT("/res/account/user/fee")
    Observable<HttpResult<Void>> setCetAsFee(@Body FeeSwitchBean bean);

    /**
     * Auto-loan setting through the shared safety-setting PUT.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setCoinAutoLoan(@Body CoinAutoLoan body);

    /**
     * Auto-repayment setting through the same PUT.
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setCoinAutoRepayment(@Body CoinAutoRepayment body);

    /**
     * Demo limit-order notice. Demo settings share PUT /res/demo_trading/user/profile, which
     * fetchDemoTradingUserProfile reads.
     */
    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingLimitOrderNotice(@Body DemoTradingLimitOrderNoticeBody body);

    ////////////////////////////////////////////////////////////// 模拟交易
    /**
     * 模拟合约设置限价委托确认提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingOrderConfirmation(@Body DemoTradingOrderConfirmationBody body);

    /**
     * 模拟合约设置标记价申报设置
     */
    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingPricingBasic(@Body DemoTradingPricingBasicBody body);

    /**
     * 模拟合约仓位浮动盈亏变动提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingProfitLossNotice(@Body DemoTradingProfitLossNoticeBody body);

    /**
     * 模拟合约仓位自动结算设置
     */
    @PUT("/res/demo_trading/position/settle/setting")
    Observable<HttpResult<Void>> setDemoTradingSettleSetting(@Body PerpetualAutoSettle body);

    /**
     * 模拟合约设置止盈止损委托确认提醒设置
     */
    @PUT("/res/demo_trading/user/profile")
    Observable<HttpResult<Void>> setDemoTradingStopOrderNotice(@Body DemoTradingStopOrderNoticeBody body);

    ////////////////////////////////////////////////////////////// KA
    /**
     * 设置置顶群聊
     */
    @PUT("/res/ka/manager/im-group-top")
    Observable<HttpResult<Void>> setKaImGroupTop(@Query("im_group_id") String groupId, @Body KaSetImGroupTopBody body);

    /**
     * 设置ka信息
     */
    @PATCH("/res/ka/user-info")
    Observable<HttpResult<Void>> setKeyAccountUserInfo();

    /**
     * 设置链上交易功能
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setOnChainTradeFunction(@Body OnChainTradeFunction model);

    ////////////////////////////////////////////////////////////// P2P
    /**
     * 拉黑用户
     */
    @POST("/res/p2p/relation/block/{biz_user_id}")
    Observable<HttpResult<Void>> setP2pBlockUser(@Path("biz_user_id") String bizId, @Body P2pBlockUserBody body);

    /**
     * 关注用户
     */
    @POST("/res/p2p/relation/follow/{biz_user_id}")
    Observable<HttpResult<Void>> setP2pFollowUser(@Path("biz_user_id") String bizId, @Body P2pFollowUserBody body);

    ////////////////////////////////////////////////////////////// 永续合约
    /**
     * 用户设置
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setPerpetualDormantDays(@Body PerpetualDormantDaysBody model);

    /**
     * 设置限价委托确认提醒设置
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setPerpetualOrderConfirmation(@Body PerpetualOrderConfirmation model);

    /**
     * 设置标记价申报设置
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setPerpetualPricingBasis(@Body PerpetualPricingBasis model);

    /**
     * perpetual-profit-real
     */
    @POST("res/activity/perpetual-profit-real/anonymous")
    Observable<HttpResult<PerpetualProfitRankingAnonymous>> setPerpetualProfitRealRankAnonymous();

    /**
     * 设置止损
     */
    @POST("/res/contract/position/stop-loss")
    Observable<HttpResult<Void>> setStopLoss(@Body StopLossSetBody body);

    /**
     * 设置止盈
     */
    @POST("/res/contract/position/take-profit")
    Observable<HttpResult<Void>> setTakeProfit(@Body TakeProfitSetBody body);

    /**
     * 设置交易委托确认提醒设置
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setTradeOrderConfirmation(@Body ExchangeOrderConfirmation model);

    /**
     * 设置用户头像显示
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setUserPortrait(@Body UserPortraitType userPortraitType);

    /**
     * 设置支付提现密码状态
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setWithdrawPasswordForPaymentStatus(@Body WithdrawPasswordForPaymentBody body);

    /**
     * 设置提现密码状态
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setWithdrawPasswordStatus(@Body WithdrawPasswordStatus model);

    /**
     * 设置抵扣币种
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> setWithdrawalFeeAsset(@Body WithdrawalFeeAsset model);

    /**
     * 用户签署评论用户协议
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> signCommentUserAgreement(@Body CommentViewUserAgreementBody body);

    /**
     * 用户签署评论服务条款
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> signCommentUserTos(@Body CommentUserTosBody body);

    /**
     * 注销账户
     */
    @POST("/res/user/sign/off")
    Observable<HttpResult<Void>> signOff(@Body SignOffBody body);

    /**
     * 小额兑换
     */
    @POST("/res/account/asset/conversion")
    Observable<HttpResult<SmallExResultBean>> smallExchange(@Body SmallExchangeBody body);

    /**
     * 法币购买 -> 提交订单
     */
    @POST("/res/direct-fiat/{partner}/buy-orders")
    Observable<HttpResult<BuyOrderResponse>> submitBuyOrder(@Path("partner") String partner, @Body BuyOrderRequest body);

    /**
     * 提交生物认证信息
     */
    @POST("/res/auth/webauthn/registration")
    Observable<HttpResult<Void>> submitCredentialCreation(@Body CredentialCreationBody body);

    /**
     * 提交生物认证信息
     */
    @POST("/res/auth/webauthn/authentication")
    Observable<HttpResult<VerifyCaptchaData>> submitCredentialVerification(@Body CredentialVerificationBody body);

    /**
     * P2P 活体检测
     */
    @PATCH("/res/p2p/order/verify/liveness/{history_id}")
    Observable<HttpResult<LivenessCheckHistory>> submitOrderVerifyLiveness(@Path("history_id") String historyId);

    /**
     * 永续合约 委托分段下单 Demo Trading
     */
    @POST("/res/demo_trading/order/scaled")
    Observable<HttpResult<Void>> submitPerpetualDemoTradingSegmentOrder(@Body SegmentOrderBodyV2 body);

    /**
     * 永续合约 委托分段下单
     */
    @POST("/res/contract/order/scaled")
    Observable<HttpResult<Void>> submitPerpetualSegmentOrder(@Body SegmentOrderBody body);

    /**
     * 委托分段下单
     */
    @POST("/res/order/scaled")
    Observable<HttpResult<Void>> submitSegmentOrder(@Body SegmentOrderBody body);

    /**
     * 法币出售 -> 卖币额 -> 提交订单获取转账信息
     */
    @POST("/res/direct-fiat/{partner}/sell-orders")
    Observable<HttpResult<SellOrderResponse>> submitSellOrder(@Path("partner") String partner, @Body SellOrderRequest body);

    /**
     * 提交卖币订单 仅限withdrawal模式
     */
    @POST("/res/direct-fiat/{partner}/sell-orders/withdrawal")
    Observable<HttpResult<SellOrderWithdrawalResponse>> submitSellOrderWithdrawal(@Path("partner") String partner, @Body SellOrderWithdrawalRequest body);

    /**
     * 永续合约 仓位网格创建订单
     */
    @POST("/res/contract/strategy/grid")
    Observable<HttpResult<StrategyGridOrder>> submitStrategyGridOrder(@Body StrategyGridCreateBody body);

    /**
     * 订阅充值维护
     */
    @POST("/res/maintain/deposit/subscription")
    Observable<HttpResult<Void>> subscribeDepositMaintain(@Body AssetChainBody body);

    /**
     * Dual Investment 申请订单
     */
    @POST("/res/dual_investment/order")
    Observable<HttpResult<Void>> subscribeDualInvest(@Body DualInvestOrderBody body);

    /**
     * 认购定期理财
     */
    @POST("/res/fixed-invest/subscribe")
    Observable<HttpResult<Void>> subscribeFixedInvest(@Body FixedInvestSubscriptionBody body);

    /**
     * 订阅提现维护
     */
    @POST("/res/maintain/withdrawal/subscription")
    Observable<HttpResult<Void>> subscribeWithdrawalMaintain(@Body AssetChainBody body);

    /**
     * P2P 交易投诉材料提交
     */
    @PUT("/res/p2p/order/{order_id}/complaint")
    Observable<HttpResult<Void>> supplementP2pComplaintMaterials(@Body P2pComplaintSupplementBody body, @Path("order_id") String orderId);

    /**
     * 终止现货网格策略
     */
    @DELETE("/res/strategy/grid/spot/{strategy_id}")
    Observable<HttpResult<Void>> terminateSpotGrid(@Path("strategy_id") long strategyId, @Query("hold_asset") String holdAsset);

    /**
     * 评论打赏
     */
    @POST("/res/comment/comment-tip/{comment_id}/tip")
    Observable<HttpResult<Void>> tipComment(@Path("comment_id") long commentId, @Body CommentTipBody body);

    /**
     * 评论翻译
     */
    @POST("/res/comment/comment/{comment_id}/translate")
    Observable<HttpResult<CommentTranslationTarget>> translateComment(@Path("comment_id") long commentId,
                                                             @Body CommentTranslationBody body);

    /**
     * 取消收藏链上代币
     */
    @DELETE("/res/onchain/token/favorite")
    Observable<HttpResult<Void>> unFavoriteOnChainToken(@Query("token_id") long tokenId);

    /**
     * 解绑Google认证
     */
    @PATCH("/res/user/totp")
    Observable<HttpResult<Void>> unbindGoogle(@Body SafetyUnbindBody body);

    /**
     * 解绑手机
     */
    @PATCH("/res/user/mobile")
    Observable<HttpResult<Void>> unbindMobile(@Body SafetyUnbindBody body);

    /**
     * 模拟合约 取消止损
     */
    @DELETE("/res/demo_trading/position/stop-loss")
    Observable<HttpResult<Void>> undoDemoTradingStopLoss(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * 模拟合约 取消止盈
     */
    @DELETE("/res/demo_trading/position/take-profit")
    Observable<HttpResult<Void>> undoDemoTradingTakeProfit(@Query("market") String market, @Query("position_id") String positionId);

    /**
     * 止损设置 - 取消止损
     */
    @PUT("/res/contract/position/stop-loss")
    Observable<HttpResult<Void>> undoStopLoss(@Body StopLossUndoBody body);

    /**
     * 取消止盈设置
     */
    @PUT("/res/contract/position/take-profit")
    Observable<HttpResult<Void>> undoTakeProfit(@Body TakeProfitUndoBody body);

    /**
     * 取消会话置顶
     */
    @POST("/res/im/unpin_conversation")
    Observable<HttpResult<Void>> unpinConversation(@Header("X-APP-TYPE") String appType, @Body UnpinConversationBody body);

    /**
     * 退订充值维护
     */
    @DELETE("/res/maintain/deposit/subscription")
    Observable<HttpResult<Void>> unsubscribeDepositMaintain(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * 退订提现维护
     */
    @DELETE("/res/maintain/withdrawal/subscription")
    Observable<HttpResult<Void>> unsubscribeWithdrawalMaintain(@Query("asset") String asset, @Query("chain") String chain);

    /**
     * 广告操作
     */
    @PUT("/res/p2p/advertising/{advertising_id}/status")
    Observable<HttpResult<Void>> updateAdStatus(@Path("advertising_id") String advertisingId, @Body AdStatusBody body);

    /**
     * 修改广告交易法币
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> updateAdvertiseFiat(@Body UpdateAdvertiseTradeFiatBody body);

    /**
     * 修改用户信息(防钓鱼码)
     */
    @PUT("/res/user/anti-phishing-code")
    Observable<HttpResult<Void>> updateAntiPhishingCode(@Body AntiPhishingCodeBody body);

    /**
     * 更新用户邮箱地址
     */
    @PUT("/res/user/email")
    Observable<HttpResult<UpdateEmailData>> updateEmail(@Body UpdateEmailBody body);

    /**
     * 保存用户当前的悬浮窗设置
     */
    @POST("/res/market/float-windows")
    Observable<HttpResult<Void>> updateFloatingWindowSetting(@Body FloatingWindowSettingBody body);

    /**
     * 绑定Google认证
     */
    @PUT("/res/user/totp")
    Observable<HttpResult<Void>> updateGoogle(@Body UpdateGoogleAuthBody body);

    /**
     * 更新商户店铺状态
     */
    @PUT("/res/p2p/user/merchant/spot")
    Observable<HttpResult<String>> updateMerchantShopStatus(@Body P2pMerchantShopStatusBody body);

    /**
     * 商户认证任务更新
     */
    @PUT("/res/p2p/advertising/merchant/verify-order-items/{item_id}")
    Observable<HttpResult<VerifyItem>> updateMerchantVerifyOrderItem(@Path("item_id") String itemId, @Body VerifyItemUpdateBody body);

    /**
     * 更新昵称
     */
    @PUT("/res/user/")
    Observable<HttpResult<UpdateNickNameData>> updateNickName(@Body RequestBody body);

    /**
     * P2P 交易 -> 提交广告信息
     */
    @PUT("/res/p2p/advertising/{advertising_id}")
    Observable<HttpResult<String>> updateP2pMerchantAd(@Path("advertising_id") String adId, @Body P2pAdEditBody body);

    /**
     * p2p - 用户配置 - 修改法币资产
     */
    @PATCH("/res/p2p/config/user/asset")
    Observable<HttpResult<Void>> updateP2pUserAssetFiat(@Body UpdateUserAssetFiatBody body);

    /**
     * P2P - 我的 - 信息更新
     */
    @PUT("/res/p2p/user")
    Observable<HttpResult<Object>> updateP2pUserInfo(@Body JsonObject jsonObject);

    /**
     * P2P - 我的 - 支付方式 - 编辑
     */
    @PUT("/res/p2p/user/pay-channel")
    Observable<HttpResult<Object>> updatePayChannel(@Header("Sms-Captcha") String smsVerify,
                                           @Header("Totp-Captcha") String googleVerify,
                                           @Header("Webauthn-Captcha") String fidoVerify,
                                           @Body EditPayChannelBody body);

    /**
     * 更新推荐码
     */
    @PUT("/res/referral/codes")
    Observable<HttpResult<Void>> updateReferCode(@Body ReferUpdateCodeBean body);

    /**
     * 更新是否打开分享海报弹窗
     */
    @PATCH("/res/account/share-pop-window")
    Observable<HttpResult<Void>> updateSharePopWindow(@Body SharePopWindowUpdateBody body);

    /**
     * 更新用户指南是否已经查看过
     */
    @POST("/res/user/guide")
    Observable<HttpResult<Void>> updateUserGuide(@Body UpdateUserGuideBody body);

    /**
     * 更新查看CoinEx协议状态
     */
    @PUT("/res/safety/setting")
    Observable<HttpResult<Void>> updateViewQuareNiaProtocolStatus(@Body ViewQuareNiaProtocolConfirmation model);

    /**
     * 更新用户充值地址
     */
    @PUT("/res/wallet/deposit/address")
    Observable<HttpResult<WalletDepositAddress>> updateWalletDepositAddress(@Body AssetChainBody body);

    /**
     * 通用文件上传
     */
    @Multipart
    @POST("/res/upload")
    Observable<HttpResult<FileUploadResponse>> uploadFile(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 通用图片上传
     */
    @Multipart
    @POST("/res/upload/file-with-thumbnail")
    Observable<HttpResult<FileUploadWithThumbnailResponse>> uploadFileWithThumbnail(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 通用图片上传（公开）
     */
    @Multipart
    @POST("/res/upload/file-with-thumbnail/public")
    Observable<HttpResult<FileUploadWithThumbnailResponse>> uploadFileWithThumbnailPublic(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * Kyc文件上传
     */
    @Multipart
    @POST("/res/kyc/image/upload")
    Observable<HttpResult<KycUploadResp>> uploadKycFile(@Part MultipartBody.Part imgFile);

    /**
     * P2P 证件上传
     */
    @Multipart
    @POST("/res/upload/file-with-watermark-thumbnail")
    Observable<HttpResult<FileUploadWithThumbnailResponse>> uploadP2pVerifyDoc(@Part MultipartBody.Part imgFile, @Part("type") RequestBody type);

    /**
     * 图片上传 - 水印 - 缩略图
     */
    @Multipart
    @POST("/res/upload/file-with-watermark-thumbnail")
    Observable<HttpResult<FileUploadWithThumbnailResponse>> uploadP2pVerifyImage(@Part MultipartBody.Part imgFile);

    /**
     * 安全重置 -> 上传文件
     */
    @Multipart
    @POST("/res/user/security/reset/upload")
    Observable<HttpResult<WithdrawPasswordUploadResp>> uploadSecurityResetFile(@Part MultipartBody.Part imgFile, @Part("withdraw_password_token") RequestBody withdrawPasswordToken);

    /**
     * 法币出售 -> 验证业务类型
     */
    @POST("/res/direct-fiat/{partner}/offramp/validation")
    Observable<HttpResult<Void>> validateOfframpBusiness(@Path("partner") String partner, @Body OfframpValidationRequest body);

    /**
     * 验证推荐码是否可用
     */
    @GET("/res/referral/code")
    Observable<HttpResult<Void>> validateReferralCode(@Query("referral_code") String referralCode);

    /**
     * 提交高级KYC认证
     */
    @POST("/res/user/kyc-pro")
    Observable<HttpResult<Integer>> verifyAdvancedKyc(@Body KycAdvancedBody body);

    /**
     * 验证邮箱验证码
     */
    @POST("/res/auth/email/code")
    Observable<HttpResult<VerifyEmailCaptchaData>> verifyEmailCaptcha(@Body VerifyEmailCaptchaBody body);

    /**
     * 验证登录密码
     */
    @POST("/res/user/safety/login")
    Observable<HttpResult> verifyLoginPwd(@Body VerifyLoginPwdBody body);

    /**
     * 验证密码
     */
    @POST("/res/user/safety/login")
    Observable<HttpResult<Void>> verifyPassword(@Body PasswordVerifyBody body);

    /**
     * 验证短信
     */
    @POST("/res/auth/mobile/code")
    Observable<HttpResult<VerifyCaptchaData>> verifySmsCode(@Body VerifySmsCodeBody body);

    /**
     * 验证谷歌
     */
    @POST("/res/user/validate/totp")
    Observable<HttpResult<VerifyCaptchaData>> verifyTotpCode(@Body VerifyTotpCodeBody body);

    /**
     * 提现密码验证
     */
    @POST("/res/user/withdraw-password/validate")
    Observable<HttpResult<Void>> verifyWithdrawPassword(@Body PaymentWithdrawPasswordBody body);

    /**
     * 投票AI
     */
    @PUT("/res/ai-analysis/{asset}/vote")
    Observable<HttpResult<Object>> voteAiAnalysis(@Path("asset") String asset, @Body AiAnalysisVoteBody body);

    /**
     * 评论投票
     */
    @POST("/res/comment/comment/{comment_id}/vote")
    Observable<HttpResult<Void>> voteComment(@Path("comment_id") long commentId, @Body CommentVoteBody body);

    /**
     * 跟单: 带单员申请条件与上次申请
     */
    @GET("/res/copy-trading/trader/application")
    Observable<HttpResult<CopyTradingTraderApplication>> fetchCopyTradingTraderApplication();

    /**
     * 跟单: 提交带单员申请
     */
    @POST("/res/copy-trading/trader/application")
    Observable<HttpResult<Void>> postCopyTraderApplication(@Body CopyTradingTraderApplicationBody body);

    /**
     * 跟单: 带单员停止带单
     */
    @POST("/res/copy-trading/trader/stop")
    Observable<HttpResult<Void>> postCopyTradingTraderStop();

    /**
     * 跟单: 带单员详情
     */
    @GET("/res/copy-trading/trader/{trader_id}")
    Observable<HttpResult<CopyTradingTraderDetail>> fetchCopyTradingTraderDetail(@Path("trader_id") String traderId);

    /**
     * 跟单: 带单员列表 (排序字段, 统计周期, 是否只看收藏, 分页, 搜索关键字)
     */
    @GET("/res/copy-trading/traders")
    Observable<HttpResult<Page<CopyTradingTraderListItem>>> fetchCopyTradingTraderList(@Query("sort_by") String sortBy,
                                                                                    @Query("period") String period,
                                                                                    @Query("only_favorite") int onlyFavorite,
                                                                                    @Query("page") int page,
                                                                                    @Query("limit") int limit,
                                                                                    @Query("keyword") String keyword);

    /**
     * 跟单: 收藏带单员
     */
    @POST("/res/copy-trading/favorite")
    Observable<HttpResult<Void>> favoriteCopyTradingTrader(@Body CopyTradingFavoriteTraderBody body);

    /**
     * 跟单: 取消收藏带单员
     */
    @DELETE("/res/copy-trading/favorite/{trader_id}")
    Observable<HttpResult<Void>> unfavoriteCopyTradingTrader(@Path("trader_id") String traderId);

    /**
     * 跟单: 支持跟单的市场
     */
    @GET("/res/copy-trading/markets")
    Observable<HttpResult<List<String>>> fetchCopyTradingMarkets();

    /**
     * 跟单: 我的跟单汇总
     */
    @GET("/res/copy-trading/follow")
    Observable<HttpResult<CopyTradingFollowData>> fetchCopyTradingFollowData();

    /**
     * 跟单: 开始跟单
     */
    @POST("/res/copy-trading/follow")
    Observable<HttpResult<Void>> startCopyTradingFollow(@Body CopyTradingFollowBody body);

    /**
     * 跟单: 修改跟单设置
     */
    @PUT("/res/copy-trading/follow")
    Observable<HttpResult<Void>> modifyCopyTradingFollow(@Body CopyTradingFollowBody body);

    /**
     * 跟单: 按跟单记录 id 查跟单详情
     */
    @GET("/res/copy-trading/follow/history/{id}")
    Observable<HttpResult<CopyTradingDetail>> fetchCopyTradingDetailById(@Path("id") long followHistoryId);

    /**
     * 跟单: 按带单员 id 查当前跟单详情
     */
    @GET("/res/copy-trading/follow/trader/{trader_id}")
    Observable<HttpResult<CopyTradingDetail>> fetchCopyTradingDetailByTraderId(@Path("trader_id") String traderId);

    /**
     * 跟单: 带单员分润记录
     */
    @GET("/res/copy-trading/trader/profit-share/history")
    Observable<HttpResult<Page<CopyTradingTraderShareProfitRecord>>> fetchCopyTradingTraderProfitShareHistory(@Query("page") int page,
                                                                                                           @Query("limit") int limit);

    /**
     * 跟单: 修改带单设置 (分润比例, 跟单金额范围); 空字段不修改
     */
    @PUT("/res/copy-trading/trader/setting")
    Observable<HttpResult<Void>> updateCopyTradingTraderSetting(@Body CopyTradingTraderSettingBody body);

    /**
     * 跟单: 历史跟单列表
     */
    @GET("/res/copy-trading/follow/history")
    Observable<HttpResult<Page<CopyTradingHistoryFollow>>> fetchCopyTradingHistoryFollowList(@Query("page") int page,
                                                                                           @Query("limit") int limit);

    /**
     * 跟单: 当前用户的跟单角色 (带单员状态, 是否在跟单)
     */
    @GET("/res/copy-trading/user")
    Observable<HttpResult<CopyTradingUserInfo>> fetchCopyTradingUserInfo();
}
