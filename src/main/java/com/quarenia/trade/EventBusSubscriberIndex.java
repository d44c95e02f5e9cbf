/*
 * Builds a lookup table that tells EventBus which methods on each subscriber class handle which
 * event types, so the bus can read them from the table instead of scanning the class by
 * reflection. A static initializer creates one SimpleSubscriberInfo per subscriber class and puts
 * it into a shared map keyed by that class. getSubscriberInfo is the only read path, and the bus
 * calls it while it works out a subscriber's handlers. Each SubscriberMethodInfo gives a method
 * name, the single event parameter type, main-thread delivery and, for some entries, priority 0
 * with sticky delivery. The table takes effect only on a bus built with this index added, and its
 * names must keep matching the real handler methods.
 */
package com.quarenia.trade;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.event.AdminNotificationUpdateEvent;
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent;
import com.quarenia.trade.event.AssetQueryEvent;
import com.quarenia.trade.event.AssetUpdateEvent;
import com.quarenia.trade.event.AuthTokenExpiresEvent;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.QuareNiaThemeUpdateEvent;
import com.quarenia.trade.event.DealUpdateEvent;
import com.quarenia.trade.event.JumpWebauthnInfoEvent;
import com.quarenia.trade.event.MaintainMarketUpdateEvent;
import com.quarenia.trade.event.MaintainModeEvent;
import com.quarenia.trade.event.NavigateHomeNewsFeedEvent;
import com.quarenia.trade.event.NetworkChangeEvent;
import com.quarenia.trade.event.NewFunctionAnimGuidePageChangeEvent;
import com.quarenia.trade.event.OpenPushMessageURLEvent;
import com.quarenia.trade.event.OrderUpdateEvent;
import com.quarenia.trade.event.PerpetualDormantDaysChangedEvent;
import com.quarenia.trade.event.PushMessageClickedEvent;
import com.quarenia.trade.event.ReportInfoEvent;
import com.quarenia.trade.event.SharePopWindowEvent;
import com.quarenia.trade.event.StakingRedemptionEvent;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.StopExchangeDataServiceEvent;
import com.quarenia.trade.event.StopPerpetualDataServiceEvent;
import com.quarenia.trade.event.TipBarListUpdateEvent;
import com.quarenia.trade.event.UnreadMessageEvent;
import com.quarenia.trade.event.UpdateBasicUserInfoEvent;
import com.quarenia.trade.event.UpdateCommentUserInfoEvent;
import com.quarenia.trade.event.UpdateCurrentMaintenanceInfoEvent;
import com.quarenia.trade.event.UpdatePledgeRepaidEvent;
import com.quarenia.trade.event.UpdateServerNoticeEvent;
import com.quarenia.trade.event.UpdateUserInfoEvent;
import com.quarenia.trade.event.UpdateUserProfileEvent;
import com.quarenia.trade.event.WsAuthEvent;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.account.BindInviterEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.QuickEntranceEvent;
import com.quarenia.trade.event.account.UpdateAccountNameEvent;
import com.quarenia.trade.event.account.UpdateAvatarEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.account.UpdateEmailEvent;
import com.quarenia.trade.event.account.UpdateEquityUnitEvent;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.event.account.UpdateUsernameEvent;
import com.quarenia.trade.event.account.UserProfileUpdateEvent;
import com.quarenia.trade.event.assets.AssetsPageChangeEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.assets.JumpAssetPageEvent;
import com.quarenia.trade.event.assets.JumpAssetPageTabEvent;
import com.quarenia.trade.event.assets.OpenProfitAndLossEvent;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.event.assets.SpotCostPriceUpdateEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent;
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent;
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent;
import com.quarenia.trade.event.assets.UpdateLiquidityEvent;
import com.quarenia.trade.event.assets.UpdateProfitAndLossEvent;
import com.quarenia.trade.event.assets.UpdateRecentDepositWithdrawInfoEvent;
import com.quarenia.trade.event.floatwindow.FloatWindowPerpetualStateUpdateEvent;
import com.quarenia.trade.event.floatwindow.FloatWindowStateUpdateEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualPageEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualStrategyPageEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualTransactionPageEvent;
import com.quarenia.trade.event.perpetual.PerpetualAssetUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent;
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerScrollToTopEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerTagFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualFlatAllOrderUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketSelectorSearchEvent;
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionFlatAllResultEvent;
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualRefreshBenefitsStatusEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStopPriceTypeChangeEvent;
import com.quarenia.trade.event.perpetual.PerpetualStrategyMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsAuthEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsErrorEvent;
import com.quarenia.trade.event.perpetual.UpdateDemoTradingCollectionListEvent;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAssetUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingAuthSuccessEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingCrossMarginUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDealUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPositionModeUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingPreferenceUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingReturnRealEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingShowFunctionGuideEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingWsConnectEvent;
import com.quarenia.trade.event.perpetualexperiencefee.PerpetualExperienceDrawerSortEvent;
import com.quarenia.trade.event.quickbuy.QuickBuyOrderChangedEvent;
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent;
import com.quarenia.trade.event.quotation.ExchangeUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.quotation.JumpQuotationCoinPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationCoinTagPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageSortEvent;
import com.quarenia.trade.event.quotation.KLineIndexSettingUpdateEvent;
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent;
import com.quarenia.trade.event.quotation.KLineTimeZoneUpdateEvent;
import com.quarenia.trade.event.quotation.NewCoinExposedAssetsChangeEvent;
import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.event.quotation.PerpetualMarketConfigUpdateEvent;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.event.quotation.UpdateCoinPositionListEvent;
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.event.trade.JumpExchangeOnChainPageEvent;
import com.quarenia.trade.event.trade.JumpExchangePageEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerScrollToTopEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerSortEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.p2p.event.P2pCancelMerchantSuccessEvent;
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail;
import com.quarenia.trade.model.perpetual.PerpetualBBOData;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualFundingSettlementStatus;
import com.quarenia.trade.model.perpetual.PerpetualPreference;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.modules.GlobalMaintenanceActivity;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.account.AccountCenterActivity;
import com.quarenia.trade.modules.account.basicinfo.BasicInfoActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.account.manage.ManageAccountViewModel;
import com.quarenia.trade.modules.account.refer.ReferActivity;
import com.quarenia.trade.modules.account.refer.event.ReferEvents;
import com.quarenia.trade.modules.account.register.GoogleRegisterActivity;
import com.quarenia.trade.modules.account.register.RegisterActivity;
import com.quarenia.trade.modules.account.reward.RewardCenterActivity;
import com.quarenia.trade.modules.account.reward.viewmodel.RewardCenterViewModel;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.modules.account.safety.captcha.BaseCaptchaActivity;
import com.quarenia.trade.modules.account.safety.captcha.BaseEmailCaptchaActivity;
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPasswordActivity;
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPasswordSubmitActivity;
import com.quarenia.trade.modules.account.safety.resetpassword.ResetLoginPwdEmailVerifyActivity;
import com.quarenia.trade.modules.account.thirdparty.ThirdPartyBindingActivity;
import com.quarenia.trade.modules.assets.AssetsTransferActivity;
import com.quarenia.trade.modules.assets.margin.MarginRepayActivity;
import com.quarenia.trade.modules.assets.margin.indexprice.IndexPriceFragment;
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingLiquidityPoolViewModel;
import com.quarenia.trade.modules.assets.marketmaking.add.MarketMakingAddLiquidityViewModel;
import com.quarenia.trade.modules.assets.spot.SpotAccountAssetDetailActivity;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.BaseDepositWithdrawRecordFragment;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.CoinDepositRecordFragment;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.CoinWithdrawRecordFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel;
import com.quarenia.trade.modules.assets.wallet.AssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotMaintenanceAssetsDialog;
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotAccountAllAssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pagecoin.onchain.OnChainAssetsFragment;
import com.quarenia.trade.modules.assets.wallet.pageinvest.FlexibleInvestAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pageinvest.StakingAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordUpdateEvent;
import com.quarenia.trade.modules.assets.wallet.pageinvest.PageInvestViewModel;
import com.quarenia.trade.modules.assets.wallet.pageinvest.FixedInvestViewModel;
import com.quarenia.trade.modules.assets.wallet.pagemargin.MarginAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagemargin.MarginAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagemarketmaking.MarketMakingAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pageoverview.AccountOverviewFragment;
import com.quarenia.trade.modules.assets.wallet.pageperpetual.PerpetualAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pageperpetual.PerpetualAccountFragment;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeCollateralAssetsDetailActivity;
import com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAssetsViewModel;
import com.quarenia.trade.modules.coin.controller.CoinDetailPortraitBinder;
import com.quarenia.trade.modules.coin.fragment.CoinDetailLandFragment;
import com.quarenia.trade.modules.coin.fragment.CoinDetailQuotationFragment;
import com.quarenia.trade.modules.comment.detail.viewmodel.CommentDetailViewModel;
import com.quarenia.trade.modules.comment.dialog.CommentUserInfoViewModel;
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment;
import com.quarenia.trade.modules.comment.primary.viewmodel.CommentViewModel;
import com.quarenia.trade.modules.convert.activity.ConvertActivity;
import com.quarenia.trade.modules.convert.activity.ConvertInfoDetailActivity;
import com.quarenia.trade.modules.convert.fragment.ConvertFragment;
import com.quarenia.trade.modules.convert.fragment.ProcessingConvertRecordFragment;
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel;
import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerDialogFragment;
import com.quarenia.trade.modules.exchange.drawer.ExchangeDrawerQuotationListFragment;
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment;
import com.quarenia.trade.modules.exchange.fragment.ExchangeCurrentOrderFragment;
import com.quarenia.trade.modules.exchange.fragment.ExchangeOrderListFragment;
import com.quarenia.trade.modules.exchange.fragment.MarginPositionListFragment;
import com.quarenia.trade.modules.exchange.main.ExchangeMainViewModel;
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent;
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel;
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderViewModel;
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel;
import com.quarenia.trade.modules.functionguide.anim.GuidePageFragment;
import com.quarenia.trade.modules.home.keyaccount.HomeActionbarKeyAccountController;
import com.quarenia.trade.modules.home.kyc.KycFloatPanelController;
import com.quarenia.trade.modules.home.quickentry.QuickEntranceActivity;
import com.quarenia.trade.modules.home.rank.RankViewModel;
import com.quarenia.trade.modules.home.HomeFragment;
import com.quarenia.trade.modules.invest.amm.topic.AmmTopicViewModel;
import com.quarenia.trade.modules.invest.amm.topic.stats.AmmStatsViewModel;
import com.quarenia.trade.modules.invest.dual.order.detail.DualInvestOrderDetailViewModel;
import com.quarenia.trade.modules.invest.dual.product.list.DualInvestProductListViewModel;
import com.quarenia.trade.modules.invest.dual.product.subscription.DualInvestSubscriptionViewModel;
import com.quarenia.trade.modules.invest.dual.topic.DualInvestTopicViewModel;
import com.quarenia.trade.modules.invest.fixed.event.SubscriptionSuccessEvent;
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionViewModel;
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicViewModel;
import com.quarenia.trade.modules.invest.flexible.redeem.InvestRedeemViewModel;
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionViewModel;
import com.quarenia.trade.modules.invest.flexible.topic.InvestTopicViewModel;
import com.quarenia.trade.modules.onchain.detail.OnChainKLineLandscapeActivity;
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailViewModel;
import com.quarenia.trade.modules.onchain.detail.OnChainTokenDetailKlineFragment;
import com.quarenia.trade.modules.onchain.orderlist.OnChainOrderListViewModel;
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel;
import com.quarenia.trade.modules.p2p.P2pMainActivity;
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdvVerifyTypeSelectDialogFragment;
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDeletedEvent;
import com.quarenia.trade.modules.p2p.home.dialog.SignContractDialogFragment;
import com.quarenia.trade.modules.p2p.home.P2pHomeViewModel;
import com.quarenia.trade.modules.p2p.mine.P2pMineFragment;
import com.quarenia.trade.modules.p2p.mine.UserInfoViewModel;
import com.quarenia.trade.modules.p2p.mine.userinfo.AdvertisingOrderDetailViewModel;
import com.quarenia.trade.modules.p2p.mine.userinfo.OtherUserController;
import com.quarenia.trade.modules.p2p.orders.P2pOrderCreateActivity;
import com.quarenia.trade.modules.p2p.orders.P2pOrdersFilterViewModel;
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents;
import com.quarenia.trade.modules.p2p.relations.P2pUserRelationsViewModel;
import com.quarenia.trade.modules.p2p.relations.event.P2pBlockUserChangedEvent;
import com.quarenia.trade.modules.p2p.relations.event.P2pFollowUserChangedEvent;
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoUpdatedEvent;
import com.quarenia.trade.modules.payment.pay.PaymentPayActivity;
import com.quarenia.trade.modules.payment.pay.event.PayEvent;
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity;
import com.quarenia.trade.modules.payment.receive.edit.PaymentLimitEditEvent;
import com.quarenia.trade.modules.payment.receive.history.PaymentHistoryActivity;
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerDialogFragment;
import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerQuotationListFragment;
import com.quarenia.trade.modules.perpetual.drawer.PerpetualStrategyDrawerQuotationListFragment;
import com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceActivity;
import com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceFragment;
import com.quarenia.trade.modules.perpetual.main.PerpetualMainViewModel;
import com.quarenia.trade.modules.perpetual.orderlist.controller.DormantDaysBanner;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginNewDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatPositionNewDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualCurrentPositionFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMainCurrentPositionFragment;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMarketSelectorListFragment;
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel;
import com.quarenia.trade.modules.perpetual.positiondetail.PerpetualCurrentPositionOverviewActivity;
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity;
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog;
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel;
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyPlaceOrderModel;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PerpetualPositionFlatAllDialogFragment;
import com.quarenia.trade.modules.perpetual.transaction.dialog.PlanOrderEditDialog;
import com.quarenia.trade.modules.perpetual.transaction.dialog.OrderDetailDialog;
import com.quarenia.trade.modules.perpetual.transaction.PerpetualTransactionFragment;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMainActivity;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingMarketInfoActivity;
import com.quarenia.trade.modules.perpetualdemotrading.dialog.BurstRiskCoefficientDialog;
import com.quarenia.trade.modules.perpetualdemotrading.DemoTradingTransactionFragment;
import com.quarenia.trade.modules.perpetualdemotrading.PerpetualDemoAssetFragment;
import com.quarenia.trade.modules.perpetualdemotrading.controller.PerpetualMarketInfoActionBar;
import com.quarenia.trade.modules.perpetualtrial.PerpetualTrialActivity;
import com.quarenia.trade.modules.perpetualtrial.dialog.PerpetualExperienceSelectDrawer;
import com.quarenia.trade.modules.perpetualtrial.PerpetualTrialPositionFragment;
import com.quarenia.trade.modules.perpetualv2.common.widget.LeverageDialogFragment;
import com.quarenia.trade.modules.pledge.adjust.PledgeAddFragment;
import com.quarenia.trade.modules.pledge.loan.widget.PledgeCollateralAssetAddLayout;
import com.quarenia.trade.modules.pledge.repay.PledgeRepayActivity;
import com.quarenia.trade.modules.pledge.repay.PledgeRepayDialog;
import com.quarenia.trade.modules.pledge.topic.PledgeTopicViewModel;
import com.quarenia.trade.modules.quickbuy.order.activity.QuickBuyOrderDetailActivity;
import com.quarenia.trade.modules.quickbuy.order.activity.QuickBuyOrderListActivity;
import com.quarenia.trade.modules.quickbuy.order.viewmodel.OrderListViewModel;
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyViewModel;
import com.quarenia.trade.modules.quickbuy.verify.activity.CpfVerificationStep1Activity;
import com.quarenia.trade.modules.quickbuy.verify.activity.CpfVerificationStep3Activity;
import com.quarenia.trade.modules.quotation.activity.viewmodel.QuotationActivityViewModel;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinAllListFragment;
import com.quarenia.trade.modules.quotation.coin.QuotationCoinPositionFragment;
import com.quarenia.trade.modules.quotation.comment.QuotationCommentViewModel;
import com.quarenia.trade.modules.quotation.exchange.QuotationExchangeViewModel;
import com.quarenia.trade.modules.quotation.invest.QuotationInvestFragment;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoLandscapeActivity;
import com.quarenia.trade.modules.quotation.marketinfo.MoreStallsActivity;
import com.quarenia.trade.modules.quotation.marketinfo.controller.MarketInfoActionBarController;
import com.quarenia.trade.modules.quotation.marketinfo.fragment.MarketInfoFragment;
import com.quarenia.trade.modules.quotation.marketinfo.fragment.DealFragment;
import com.quarenia.trade.modules.quotation.marketinfo.fragment.DepthFragment;
import com.quarenia.trade.modules.quotation.marketinfo.fragment.OrderBookFragment;
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel;
import com.quarenia.trade.modules.quotation.onchain.QuotationOnChainFragment;
import com.quarenia.trade.modules.quotation.perpetual.QuotationPerpetualViewModel;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoLandscapeActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMoreStallsActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.controller.PerpetualActionBarController;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualDepthFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualOrderBookFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualRecentDealFragment;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualMarkController;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualPositionLineMarkProvider;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualPositionMarkProvider;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark.PerpetualOrderMarkProvider;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindAllActivity;
import com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel;
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel;
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel;
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel;
import com.quarenia.trade.modules.quotation.data.spot.QuotationSpotDataFragment;
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingsPopupController;
import com.quarenia.trade.modules.quotation.QuotationFragment;
import com.quarenia.trade.modules.search.SearchViewModel;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService;
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.MarketsWindowView;
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.AssetStateEvent;
import com.quarenia.trade.modules.setting.preference.floatingwindow.window.event.PerpetualStateEvent;
import com.quarenia.trade.modules.setting.transaction.PerpetualTransactionSettingsActivity;
import com.quarenia.trade.modules.setting.withdraw.WithdrawAssetChangedEvent;
import com.quarenia.trade.modules.staking.viewmodel.StakingCreateViewModel;
import com.quarenia.trade.modules.staking.viewmodel.StakingTopicViewModel;
import com.quarenia.trade.modules.strategy.autoinvest.dialog.AutoInvestManualOrderDialog;
import com.quarenia.trade.modules.strategy.autoinvest.dialog.AutoInvestMarketSelectDialog;
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel;
import com.quarenia.trade.modules.strategy.fragment.StrategyListFragment;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel;
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel;
import com.quarenia.trade.modules.support.viewmodel.SelfServiceViewModel;
import com.quarenia.trade.utils.KaUserManager;
import com.quarenia.trade.utils.CountryCodeManager;
import com.quarenia.trade.utils.MessageCountManager;
import com.quarenia.trade.utils.KycStatusManager;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.PerpetualFundingRateBar;
import com.quarenia.trade.widget.popupwindow.ExchangeSwitchMarketPopupWindow;
import com.quarenia.trade.widget.popupwindow.PerpetualSwitchMarketPopupWindow;
import com.quarenia.trade.widget.tipbar.TipBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each subscriber class to its event handler methods.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keys are Class objects compared by identity, so an entry matches only the exact class it
     * names and never a subclass. The map is filled once, while the class initializes, and is only
     * read after that. A second register call for the same class would replace the earlier entry
     * instead of merging the two method lists.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // Lists six handlers on the main thread, for login, logout, mobile, email, TOTP and
        // page-close events. Each name and parameter type pair is resolved with getDeclaredMethod
        // when an instance registers. If a handler is renamed, retyped, only inherited, or renamed
        // by code shrinking, registration throws an EventBusException. BaseCaptchaActivity further
        // down has an identical list under its own key, and the two entries are kept separately.
        register(new SimpleSubscriberInfo(BaseEmailCaptchaActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMobileEvent", UpdateMobileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateEmail", UpdateEmailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTOTPUpdateEvent", UpdateTOTPEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // Takes both PerpetualStateUpdateEvent and DemoTradingStateUpdateEvent, so state posted by
        // either the real or the demo mode reaches this screen. None of the four is sticky, so an
        // update posted before the activity registers is not replayed to it.
        register(new SimpleSubscriberInfo(PerpetualCurrentPositionOverviewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDemoTradingState", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Sixteen handlers. DepthData is a model class posted directly as the event and matched by
        // its own class. Only onUpdateMarketInfoEvent is sticky with priority 0. On registration
        // it at once receives the latest MarketInfoUpdateEvent that postSticky stored, if any. The
        // other fifteen see only events posted while the view model is registered.
        register(new SimpleSubscriberInfo(ExchangeViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMarginAccountUpdate", MarginAccountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsAuthEvent", WsAuthEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserProfileEvent", UpdateUserProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserInfoEvent", UpdateUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOrderUpdate", OrderUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCollectionListEvent", UpdateExchangeMarketCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMarketInfoEvent", MarketInfoUpdateEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onRefreshBenefitsStatusEvent", PerpetualRefreshBenefitsStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepthAccuracyEvent", ExchangeUpdateDepthAccuracyEvent.class, ThreadMode.MAIN),
        }));
        // Two plain handlers for spot StateUpdateEvent and
        // UpdateExchangeMarketCollectionListEvent. ExchangeViewModel and
        // ExchangeDrawerQuotationListFragment also list the collection-list type, so a single post
        // of it calls every one of them that is registered at that moment.
        register(new SimpleSubscriberInfo(QuotationExchangeViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCollectionListEvent", UpdateExchangeMarketCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // These five handlers are a subset of PerpetualDrawerQuotationListFragment's list. That
        // list also has the demo-trading state, both collection-list types and the tag filter,
        // which are absent here. A posted drawer sort, show-type, filter or scroll-to-top event
        // reaches both fragments whenever both are registered.
        register(new SimpleSubscriberInfo(PerpetualStrategyDrawerQuotationListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerSortEvent", PerpetualDrawerSortEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerShowTypeEvent", PerpetualDrawerShowTypeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCoinFilter", PerpetualDrawerMarketFilterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDrawerScrollToTopEvent", PerpetualDrawerScrollToTopEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent. The index describes methods but registers nothing. The controller must
        // still call register on the bus before this handler can run, and it keeps getting calls
        // until it unregisters.
        register(new SimpleSubscriberInfo(HomeActionbarKeyAccountController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // updateUserName and updateEmail lack the usual "on" prefix. That does not matter to the
        // index, because only the exact name and parameter type must match a method declared on
        // BasicInfoActivity.
        register(new SimpleSubscriberInfo(BasicInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updateUserName", UpdateUsernameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateEmail", UpdateEmailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // A single currency handler. EventBus keeps a strong reference to every registered
        // subscriber, so this view model receives UpdateCurrencyEvent, and stays reachable, until
        // it unregisters, however long the screen that made it lives.
        register(new SimpleSubscriberInfo(AmmStatsViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
        }));
        // Both entries use the name onStateUpdate with different parameter types, so the class
        // declares two overloads. The lookup is done by name and type together and picks the right
        // one for each. PriceRemindActivity repeats the same pair.
        register(new SimpleSubscriberInfo(PriceRemindAllActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // OrderUpdateEvent is also listed for ExchangeCurrentOrderFragment and ExchangeViewModel.
        // Each registered subscriber gets its own main-thread call for every post, in subscription
        // order, because all three use priority 0.
        register(new SimpleSubscriberInfo(ExchangeOrderListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderUpdate", OrderUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent. QuickBuyOrderListActivity, PaymentHistoryActivity and both CPF
        // verification steps carry the same single entry. Each needs its own entry, because the
        // bus looks up every class separately.
        register(new SimpleSubscriberInfo(QuickBuyOrderDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualOrderUpdateEvent is also handled by PerpetualDataService, both transaction
        // fragments and PerpetualOrderMarkProvider. One post therefore fans out to every one of
        // them that is registered at that moment.
        register(new SimpleSubscriberInfo(PerpetualOrderListViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderUpdate", PerpetualOrderUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The only entry in this index for UpdatePledgeRepaidEvent. If the dialog is not
        // registered when that event is posted, no listed subscriber handles it, and it is not
        // stored because the entry is not sticky.
        register(new SimpleSubscriberInfo(PledgeRepayDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePledgeRepaidNoticeEvent", UpdatePledgeRepaidEvent.class, ThreadMode.MAIN),
        }));
        // The method is named onAssetsUpdate here, while other classes use onAssetUpdateEvent for
        // the same AssetUpdateEvent type. Names are checked per class, so each entry must match
        // its own class's declaration.
        register(new SimpleSubscriberInfo(FlexibleInvestAccountDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // AssetMaintenanceUpdateEvent is also listed for MarketSelectDialog,
        // AutoInvestMarketSelectDialog, CoinDetailPortraitBinder, SpotAccountFragment and
        // WithdrawViewModel. Every registered one runs on the main thread for each post.
        register(new SimpleSubscriberInfo(SpotMaintenanceAssetsDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateMaintenanceState", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The sole subscriber of NewCoinExposedAssetsChangeEvent in this index. It is not sticky,
        // so a change posted before this view model registers is lost to it.
        register(new SimpleSubscriberInfo(NewCoinViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNewCoinExposedAssetsChangeEvent", NewCoinExposedAssetsChangeEvent.class, ThreadMode.MAIN),
        }));
        // MarginAccountEvent comes from the exchange model package rather than the event packages.
        // Any class instance posted as that type is delivered here and to the other margin
        // subscribers listed below.
        register(new SimpleSubscriberInfo(MarginPositionListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMarginAccountEvent", MarginAccountEvent.class, ThreadMode.MAIN),
        }));
        // Same two handlers as AutoInvestMarketSelectDialog: spot state and asset maintenance.
        // Each dialog must declare both methods itself.
        register(new SimpleSubscriberInfo(MarketSelectDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMaintenanceState", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only ExchangeRateUpdateEvent, which is imported from the wallet event package. A rate
        // update posted while this activity is not registered is not replayed later, because the
        // entry is not sticky.
        register(new SimpleSubscriberInfo(StakingAccountDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. WsConnectedEvent here is the type from the quotation event package, and
        // it is shared by many spot and pledge subscribers in this table.
        register(new SimpleSubscriberInfo(PledgeTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // Same four handlers as QuotationCommentViewModel. CommentViewModel has these four plus a
        // spot StateUpdateEvent handler. Changing the comment events' types means updating all
        // three entries.
        register(new SimpleSubscriberInfo(CommentDetailViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateBasicUserInfoEvent", UpdateBasicUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCommentUserInfoEvent", UpdateCommentUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // NeedLoginEvent is also handled by MainActivity. When both are registered, a single post
        // invokes both handlers on the main thread, one after the other.
        register(new SimpleSubscriberInfo(DemoTradingMainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingReturnRealEvent", DemoTradingReturnRealEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNeedLoginEvent", NeedLoginEvent.class, ThreadMode.MAIN),
        }));
        // P2pAdvertisingOrderDetail is a model class posted directly as the event. onLogin is this
        // class's name for its LoginEvent handler, unlike the onLoginEvent that most entries use.
        register(new SimpleSubscriberInfo(P2pHomeViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdvertiseByIdRefresh", P2pAdvertisingOrderDetail.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
        }));
        // DemoTradingPreferenceUpdateEvent is also listed for PlanOrderEditDialog,
        // PerpetualPositionSetDialogFragment and DemoTradingTransactionFragment.
        register(new SimpleSubscriberInfo(OrderDetailDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDemoTradingUpdatePreference", DemoTradingPreferenceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Both jump entries are sticky and share the name onJumpTradePageEvent, so the class
        // declares two overloads, one per jump type. A JumpExchangePageEvent or
        // JumpExchangeOnChainPageEvent posted with postSticky before this view model registers is
        // still delivered at once when it does.
        register(new SimpleSubscriberInfo(ExchangeMainViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCurrentMaintenanceInfoEvent", UpdateCurrentMaintenanceInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onJumpTradePageEvent", JumpExchangePageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onJumpTradePageEvent", JumpExchangeOnChainPageEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Same handler names and types as ExchangeSwitchMarketPopupWindow. Each popup receives
        // both spot and perpetual state changes whenever it is registered.
        register(new SimpleSubscriberInfo(PerpetualSwitchMarketPopupWindow.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only AssetUpdateEvent, a type that many investment and asset classes in this table also
        // list. Each post calls every registered one.
        register(new SimpleSubscriberInfo(InvestRedeemViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // UpdateServerNoticeEvent is listed for the convert screens and both on-chain order view
        // models under this name. MainActivity and KycStatusManager name their handler
        // onServerNoticeUpdateEvent instead.
        register(new SimpleSubscriberInfo(ConvertInfoDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // Same block and follow handlers as OtherUserController. A single change event posted
        // updates both when both are registered.
        register(new SimpleSubscriberInfo(P2pUserRelationsViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onP2pBlockUserChangedEvent", P2pBlockUserChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onP2pFollowUserChangedEvent", P2pFollowUserChangedEvent.class, ThreadMode.MAIN),
        }));
        // PaymentLimitEditEvent is also handled by PaymentReceiveActivity under the same method
        // name, onPaymentLimitChanged.
        register(new SimpleSubscriberInfo(PaymentPayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPaymentLimitChanged", PaymentLimitEditEvent.class, ThreadMode.MAIN),
        }));
        // A single spot state handler. SpotGridViewModel, SpotGridDetailViewModel and the
        // auto-invest classes also list StateUpdateEvent under the name onUpdateState.
        register(new SimpleSubscriberInfo(StrategyListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // MAIN mode runs these service handlers on the Android main thread. A post made on the
        // main thread calls them directly and waits for them to finish, while a post made on
        // another thread queues them without waiting.
        register(new SimpleSubscriberInfo(PerpetualDataService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOrderUpdate", PerpetualOrderUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent, like the other payment screens. A logout posted while the activity is
        // not registered does not reach it.
        register(new SimpleSubscriberInfo(PaymentHistoryActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Same pair as AutoInvestViewModel and AutoInvestManualOrderDialog. Spot state and asset
        // updates call all three whenever they are registered.
        register(new SimpleSubscriberInfo(SpotGridViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single PerpetualPositionUpdateEvent handler. That type has the widest fan-out among
        // the perpetual events here, so every post also reaches the position fragments, dialogs
        // and mark providers.
        register(new SimpleSubscriberInfo(AdvancedSettingDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The spot types WsConnectedEvent and DealUpdateEvent. PerpetualIndexPriceFragment uses
        // the perpetual types PerpetualWsConnectedEvent and PerpetualDealUpdateEvent instead.
        register(new SimpleSubscriberInfo(IndexPriceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", DealUpdateEvent.class, ThreadMode.MAIN),
        }));
        // UpdateLiquidityEvent is also handled by MarketMakingAccountFragment under the same
        // method name, onUpdateLiquidityEvent.
        register(new SimpleSubscriberInfo(MarketMakingLiquidityPoolViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateLiquidityEvent", UpdateLiquidityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // The same two handlers and names as FlexibleInvestAccountDetailActivity. Each activity
        // must still declare them itself, because getDeclaredMethod does not see inherited
        // methods.
        register(new SimpleSubscriberInfo(PledgeAccountDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // FixedInvestTopicViewModel, AmmTopicViewModel and DualInvestTopicViewModel use the same
        // five names and types. StakingTopicViewModel has these five plus exchange-rate and
        // staking-redemption handlers.
        register(new SimpleSubscriberInfo(InvestTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // Same three types as RegisterActivity, GoogleRegisterActivity and
        // ResetLoginPasswordActivity. A ClosePageEvent therefore reaches every one of those
        // screens that is registered, along with the captcha and binding screens that list it.
        register(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // Thirteen handlers. This is the only class in the index with a handler for
        // AssetQueryEvent. SharePopWindowEvent is shared with HomeFragment, and WsErrorEvent with
        // MarginAccountFragment.
        register(new SimpleSubscriberInfo(SpotAccountFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSharePopWindowEvent", SharePopWindowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAccountAssetUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetQueryEvent", AssetQueryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsError", WsErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecentDepositWithdrawInfoUpdateEvent", UpdateRecentDepositWithdrawInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfitAndLossUpdateEvent", UpdateProfitAndLossEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPageChangeEvent", AssetsPageChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetMaintenanceUpdate", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single AssetUpdateEvent handler, named onAssetsUpdate on this class.
        register(new SimpleSubscriberInfo(StakingCreateViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers. BindInviterEvent appears only here in the index, and
        // QuareNiaThemeUpdateEvent also goes to HomeFragment.
        register(new SimpleSubscriberInfo(AccountCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBindPhoneUpdate", UpdateMobileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserNameUpdate", UpdateUsernameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAvatarUpdate", UpdateAvatarEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onQuareNiaThemeUpdateEvent", QuareNiaThemeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBindInviterEvent", BindInviterEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent. KaUserManager, KycStatusManager and MessageCountManager also list it.
        // Each handler runs only if that manager instance has itself registered with the bus.
        register(new SimpleSubscriberInfo(CountryCodeManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers that cover spot and perpetual state as well as assets, rates and the
        // privacy config. An update of any of those types posted while the activity is registered
        // triggers a call on the main thread.
        register(new SimpleSubscriberInfo(SpotAccountAssetDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout only. A login or logout posted before registration is not replayed, so
        // the view model sees only later changes.
        register(new SimpleSubscriberInfo(QuotationActivityViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Only LoginEvent. MarketInfoViewModel has the identical single entry for its own class.
        register(new SimpleSubscriberInfo(PerpetualMarketInfoViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Eighteen handlers, none sticky. Besides the demo-trading types it lists the shared
        // perpetual types for position, order, basis price and stop-price type. A post of any of
        // those reaches this fragment as well as PerpetualTransactionFragment when both are
        // registered.
        register(new SimpleSubscriberInfo(DemoTradingTransactionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePreference", DemoTradingPreferenceUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePositionList", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", DemoTradingWsConnectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAuthEvent", DemoTradingAuthSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAsset", DemoTradingAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCrossMarginUpdate", DemoTradingCrossMarginUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepth", DemoTradingDepthUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateState", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMarketInfo", DemoTradingMarketInfoUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPositionModeUpdate", DemoTradingPositionModeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOrderUpdate", PerpetualOrderUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserProfileEvent", UpdateUserProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowFunctionGuideEvent", DemoTradingShowFunctionGuideEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStopPriceTypeChangeEvent", PerpetualStopPriceTypeChangeEvent.class, ThreadMode.MAIN),
        }));
        // Same method name and model type as P2pHomeViewModel. A single posted
        // P2pAdvertisingOrderDetail reaches both when both are registered.
        register(new SimpleSubscriberInfo(AdvertisingOrderDetailViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdvertiseByIdRefresh", P2pAdvertisingOrderDetail.class, ThreadMode.MAIN),
        }));
        // PerpetualBBOData is a model class posted directly as the event.
        // PerpetualFlatMarginDialogFragment lists the same three handlers.
        register(new SimpleSubscriberInfo(PerpetualFlatPositionNewDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBBODataUpdate", PerpetualBBOData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
        }));
        // This class names its handler onUpdateBasicUserInfo, without the Event suffix that the
        // comment view models use for the same UpdateBasicUserInfoEvent type.
        register(new SimpleSubscriberInfo(CommentUserInfoViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateBasicUserInfo", UpdateBasicUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // CoinDepositRecordFragment and BaseDepositWithdrawRecordFragment have the same entry.
        // Lookup is per class with getDeclaredMethod, so each class must declare
        // onRefreshDepositWithdrawRecordEvent itself.
        register(new SimpleSubscriberInfo(CoinWithdrawRecordFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshDepositWithdrawRecordEvent", RefreshDepositWithdrawRecordEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers, as perpetual and demo pairs for depth and state. PerpetualDepthData is
        // posted as a plain model object, while demo depth arrives as DemoTradingDepthUpdateEvent.
        register(new SimpleSubscriberInfo(PerpetualMoreStallsActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualDepthUpdate", PerpetualDepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingDepthUpdate", DemoTradingDepthUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // UserProfileUpdateEvent from the account package is a separate imported type from
        // UpdateUserProfileEvent. This banner lists only the former.
        register(new SimpleSubscriberInfo(DormantDaysBanner.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualDormantDaysChanged", PerpetualDormantDaysChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Eleven handlers. PerpetualWsErrorEvent appears only here in the index.
        register(new SimpleSubscriberInfo(PerpetualAccountFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualWsError", PerpetualWsErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualAssetsUpdate", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualPositionUpdate", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfitAndLossUpdateEvent", UpdateProfitAndLossEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPageChangeEvent", AssetsPageChangeEvent.class, ThreadMode.MAIN),
        }));
        // The only subscriber of JumpQuotationPageSortEvent, and it is sticky. A sort request
        // posted with postSticky before the fragment exists is delivered on registration.
        register(new SimpleSubscriberInfo(QuotationCoinAllListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpQuotationPageSortEvent", JumpQuotationPageSortEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Four handlers. Besides spot and perpetual state and currency, it takes
        // AssetMaintenanceUpdateEvent, which CoinDetailLandFragment and
        // CoinDetailQuotationFragment do not list.
        register(new SimpleSubscriberInfo(CoinDetailPortraitBinder.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateMaintenanceState", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
        }));
        // The only entry for AdminNotificationUpdateEvent. It is not sticky, so a bar registered
        // after the post shows nothing from it.
        register(new SimpleSubscriberInfo(AdminNotificationBar.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAdminNotificationsUpdate", AdminNotificationUpdateEvent.class, ThreadMode.MAIN),
        }));
        // KLineSettingUpdateEvent is also listed by PerpetualMarkController and the three
        // perpetual mark providers, so one post reaches every one of them that is registered.
        register(new SimpleSubscriberInfo(KLineSettingsPopupController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onKLineSettingUpdate", KLineSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent, like the other managers under the utils package that list it.
        register(new SimpleSubscriberInfo(KaUserManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Identical to CoinWithdrawRecordFragment's entry. A single
        // RefreshDepositWithdrawRecordEvent posted refreshes every record fragment that is
        // registered.
        register(new SimpleSubscriberInfo(CoinDepositRecordFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshDepositWithdrawRecordEvent", RefreshDepositWithdrawRecordEvent.class, ThreadMode.MAIN),
        }));
        // The spot version of a set of three action-bar controllers. PerpetualActionBarController
        // and PerpetualMarketInfoActionBar use the same method names with perpetual and demo event
        // types.
        register(new SimpleSubscriberInfo(MarketInfoActionBarController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCollectionListUpdate", UpdateExchangeMarketCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // A single UpdateServerNoticeEvent handler, with the same name as on ConvertActivity and
        // ConvertInfoDetailActivity.
        register(new SimpleSubscriberInfo(ConvertFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // Twenty-one handlers. updateMarketInfoItem and onJumpPerpetualPageEvent are sticky, so a
        // stored PerpetualMarketInfoUpdateEvent or JumpPerpetualTransactionPageEvent is delivered
        // as soon as the fragment registers. PerpetualDepthData and PerpetualPreference are model
        // classes posted directly as events.
        register(new SimpleSubscriberInfo(PerpetualTransactionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualStopPriceTypeChangeEvent", PerpetualStopPriceTypeChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecentDealUpdate", PerpetualDealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateMarketInfoItem", PerpetualMarketInfoUpdateEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onJumpPerpetualPageEvent", JumpPerpetualTransactionPageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepth", PerpetualDepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePreference", PerpetualPreference.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOrderUpdate", PerpetualOrderUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualWsAuthEvent", PerpetualWsAuthEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrentMaintenanceInfoEvent", UpdateCurrentMaintenanceInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePerpetualCollectionListEvent", UpdatePerpetualCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserProfileEvent", UpdateUserProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateUserInfoEvent", UpdateUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepthAccuracyEvent", PerpetualUpdateDepthAccuracyEvent.class, ThreadMode.MAIN),
        }));
        // Same single handler as ConvertFragment. Each class keeps its own entry.
        register(new SimpleSubscriberInfo(ProcessingConvertRecordFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // Only UpdateServerNoticeEvent. OnChainOrderListViewModel has the identical single entry.
        register(new SimpleSubscriberInfo(OnChainOrderViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // Same three handlers as PerpetualCurrentPositionOverviewActivity, without the
        // demo-trading state handler, so demo state posts do not reach this fragment.
        register(new SimpleSubscriberInfo(PerpetualCurrentPositionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Eight handlers. It uses spot WsConnectedEvent, and it also takes UpdateLiquidityEvent,
        // which it shares with MarketMakingLiquidityPoolViewModel.
        register(new SimpleSubscriberInfo(MarketMakingAccountFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateLiquidityEvent", UpdateLiquidityEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPageChangeEvent", AssetsPageChangeEvent.class, ThreadMode.MAIN),
        }));
        // The spot version of PerpetualDepthFragment, with depth data, depth accuracy and state.
        // It has no demo-trading handlers.
        register(new SimpleSubscriberInfo(DepthFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepthAccuracyEvent", ExchangeUpdateDepthAccuracyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // updateAssetPage and updateAssetPageTab are sticky. A JumpAssetPageEvent or
        // JumpAssetPageTabEvent posted with postSticky is applied on registration, and the stored
        // event stays until it is removed from the bus.
        register(new SimpleSubscriberInfo(AssetsFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOpenProfitAndLossEvent", OpenProfitAndLossEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserInfoUpdate", UpdateUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateAssetPage", JumpAssetPageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("updateAssetPageTab", JumpAssetPageTabEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // A single MarginAccountEvent handler, named onMarginAccountUpdateEvent on this class.
        register(new SimpleSubscriberInfo(MarginRepayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMarginAccountUpdateEvent", MarginAccountEvent.class, ThreadMode.MAIN),
        }));
        // DemoTradingPositionModeUpdateEvent is otherwise listed only for
        // DemoTradingTransactionFragment. PerpetualDormantDaysChangedEvent is shared with
        // DormantDaysBanner.
        register(new SimpleSubscriberInfo(PerpetualTransactionSettingsActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualDormantDaysChanged", PerpetualDormantDaysChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPositionModeUpdate", DemoTradingPositionModeUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent, the same as CpfVerificationStep1Activity.
        register(new SimpleSubscriberInfo(CpfVerificationStep3Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers. UpdateAssetsTypeDataEvent appears only here in the index.
        register(new SimpleSubscriberInfo(AccountOverviewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsTypeDataUpdate", UpdateAssetsTypeDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecentDepositWithdrawInfoUpdateEvent", UpdateRecentDepositWithdrawInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfitAndLossUpdateEvent", UpdateProfitAndLossEvent.class, ThreadMode.MAIN),
        }));
        // PayEvent appears only here. The activity also shares PaymentLimitEditEvent with
        // PaymentPayActivity.
        register(new SimpleSubscriberInfo(PaymentReceiveActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPaymentPaySuccess", PayEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPaymentLimitChanged", PaymentLimitEditEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Only LoginEvent, the same as PerpetualMarketInfoViewModel.
        register(new SimpleSubscriberInfo(MarketInfoViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout only. OnChainSearchViewModel has the identical pair.
        register(new SimpleSubscriberInfo(OnChainTokenDetailViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualPositionLineMarkProvider lists the identical pair. A position or K-line setting
        // update posted reaches both when both are registered.
        register(new SimpleSubscriberInfo(PerpetualPositionMarkProvider.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualPositionUpdate", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineSettingUpdate", KLineSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Same three names and types as CoinDetailQuotationFragment, listed in a different order.
        // The order of entries in the array does not affect which handler an event reaches.
        register(new SimpleSubscriberInfo(CoinDetailLandFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers that pair the perpetual and demo versions of depth and socket connection,
        // plus login and logout. Depth accuracy is perpetual only.
        register(new SimpleSubscriberInfo(PerpetualOrderBookFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualDepthUpdate", PerpetualDepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDepthAccuracyUpdate", PerpetualUpdateDepthAccuracyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDemoTradingDepthUpdate", DemoTradingDepthUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingWsConnected", DemoTradingWsConnectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Only ClosePageEvent. A ClosePageEvent therefore reaches every registered screen that
        // lists it, not just this one.
        register(new SimpleSubscriberInfo(ThirdPartyBindingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // The spot version of PerpetualMoreStallsActivity, with DepthData and StateUpdateEvent and
        // no demo handlers.
        register(new SimpleSubscriberInfo(MoreStallsActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers, for privacy config, currency, convert coin, asset and exchange rate.
        register(new SimpleSubscriberInfo(PledgeAssetsViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Thirteen handlers. onReportInfoEvent and onPushMessageClickedEvent are sticky, so such
        // events posted with postSticky before this activity registers are delivered when it does.
        // AuthTokenExpiresEvent, OpenPushMessageURLEvent, ReportInfoEvent, PushMessageClickedEvent
        // and NetworkChangeEvent have no other subscriber here.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAuthTokenExpiresEvent", AuthTokenExpiresEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNeedLoginEvent", NeedLoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMaintainModeEvent", MaintainModeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onOpenPushMessageURLEvent", OpenPushMessageURLEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReportInfoEvent", ReportInfoEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPushMessageClickedEvent", PushMessageClickedEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onServerNoticeUpdateEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNetworkChangeEvent", NetworkChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUnreadMessageEvent", UnreadMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdateEvent", UserProfileUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers. MarketInfoFragment uses the same method names with spot types for the
        // socket, state and stop-service events.
        register(new SimpleSubscriberInfo(PerpetualMarketInfoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDealMergeToKLineEvent", DealMergeToKLineEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdateEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineTimeZoneUpdateEvent", KLineTimeZoneUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStopPerpetualDataServiceEvent", StopPerpetualDataServiceEvent.class, ThreadMode.MAIN),
        }));
        // Two overloads named onStateUpdate, one for spot and one for perpetual state, exactly as
        // on PriceRemindAllActivity.
        register(new SimpleSubscriberInfo(PriceRemindActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single PerpetualStateUpdateEvent handler, named onUpdateState on this class.
        register(new SimpleSubscriberInfo(PerpetualTrialPositionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The spot version of PerpetualMarketInfoFragment. StopExchangeDataServiceEvent is shared
        // only with MarketInfoLandscapeActivity.
        register(new SimpleSubscriberInfo(MarketInfoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDealMergeToKLineEvent", DealMergeToKLineEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdateEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineTimeZoneUpdateEvent", KLineTimeZoneUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStopExchangeDataServiceEvent", StopExchangeDataServiceEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers, for position, perpetual state, demo state, basis price and K-line
        // settings. A post of any one type calls only the matching handler.
        register(new SimpleSubscriberInfo(PerpetualMarkController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualPositionUpdate", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineSettingUpdate", KLineSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // ReferEvents is the parameter type of onUpdateDefaultReferCodeEvent. A post of that type
        // calls this handler, and of the listed subscribers only ReferActivity takes it.
        register(new SimpleSubscriberInfo(ReferActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDefaultReferCodeEvent", ReferEvents.class, ThreadMode.MAIN),
        }));
        // Seven handlers. The sort, show-type, market-filter and scroll-to-top drawer events have
        // no other listed subscriber, and tag filter is shared with ExchangeDrawerDialogFragment.
        register(new SimpleSubscriberInfo(ExchangeDrawerQuotationListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerSortEvent", ExchangeDrawerSortEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerShowTypeEvent", ExchangeDrawerShowTypeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMarketFilterUpdate", ExchangeDrawerMarketFilterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateExchangeCollectionListEvent", UpdateExchangeMarketCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeDrawerScrollToTopEvent", ExchangeDrawerScrollToTopEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateTagFilterEvent", ExchangeDrawerTagFilterEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout run on the main thread. A post made on the main thread waits for these
        // service handlers to finish.
        register(new SimpleSubscriberInfo(ExchangeDataService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers. StakingRedemptionEvent also reaches PageInvestViewModel.
        register(new SimpleSubscriberInfo(StakingTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStakingRedemptionEvent", StakingRedemptionEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // A single UpdateUserInfoEvent handler. The dialog sees it only while registered, because
        // the entry is not sticky.
        register(new SimpleSubscriberInfo(SignContractDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUserInfoUpdate", UpdateUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // Same three event types as LoginActivity, with close-page listed first. The order of
        // entries does not affect delivery.
        register(new SimpleSubscriberInfo(RegisterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Both entries are sticky. A stored JumpQuotationCoinTagPageEvent or
        // JumpQuotationCoinPageEvent is delivered as soon as the fragment registers.
        register(new SimpleSubscriberInfo(QuotationCoinFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpQuotationCoinTagPageEvent", JumpQuotationCoinTagPageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onJumpQuotationCoinPageEvent", JumpQuotationCoinPageEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Same sticky entry as QuotationFragment. A stored JumpQuotationPageEvent stays on the bus
        // after delivery, so it reaches each of the two fragments as they register, until the
        // event is removed.
        register(new SimpleSubscriberInfo(QuotationOnChainFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpQuotationPageEvent", JumpQuotationPageEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Spot state, perpetual state and UpdateCoinCollectionListEvent. The collection-list type
        // is shared with QuotationCoinViewModel.
        register(new SimpleSubscriberInfo(SearchViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCoinCollectionListUpdate", UpdateCoinCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // FixedInvestRecordUpdateEvent comes from a modules package rather than the event
        // packages. FixedInvestViewModel also takes it.
        register(new SimpleSubscriberInfo(FixedInvestRecordDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onFixedInvestRecordUpdateEvent", FixedInvestRecordUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The only subscriber of both float-window state events. It does not take the plain
        // StateUpdateEvent or PerpetualStateUpdateEvent types.
        register(new SimpleSubscriberInfo(MarketsWindowView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeStateChanged", FloatWindowStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateChanged", FloatWindowPerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Same handler names and types as PerpetualSwitchMarketPopupWindow.
        register(new SimpleSubscriberInfo(ExchangeSwitchMarketPopupWindow.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Nine entries. Two of them share the name onUpdatePerpetualCollectionListEvent with
        // different parameter types, so the fragment declares two overloads, one for the perpetual
        // list event and one for the demo list event.
        register(new SimpleSubscriberInfo(PerpetualDrawerQuotationListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingStateUpdateEvent", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerSortEvent", PerpetualDrawerSortEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDrawerShowTypeEvent", PerpetualDrawerShowTypeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCoinFilter", PerpetualDrawerMarketFilterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePerpetualCollectionListEvent", UpdatePerpetualCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePerpetualCollectionListEvent", UpdateDemoTradingCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDrawerScrollToTopEvent", PerpetualDrawerScrollToTopEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateTagFilterEvent", PerpetualDrawerTagFilterEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. RankViewModel and PerpetualQuotationViewModel reuse the names
        // onWsConnectedEvent, onUpdateCurrencyEvent and onExchangeRateEvent for the same types.
        register(new SimpleSubscriberInfo(QuotationPrimaryViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent, the same as CpfVerificationStep3Activity.
        register(new SimpleSubscriberInfo(CpfVerificationStep1Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Identical to the BaseEmailCaptchaActivity entry. Both classes must declare all six
        // methods themselves, because getDeclaredMethod does not find inherited ones.
        register(new SimpleSubscriberInfo(BaseCaptchaActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMobileEvent", UpdateMobileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateEmail", UpdateEmailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onTOTPUpdateEvent", UpdateTOTPEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // Thirteen handlers. UpdateEquityUnitEvent appears only here in the index, and
        // WsErrorEvent is shared with SpotAccountFragment.
        register(new SimpleSubscriberInfo(MarginAccountFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMarginAccountUpdate", MarginAccountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsError", WsErrorEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onProfitAndLossUpdateEvent", UpdateProfitAndLossEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPageChangeEvent", AssetsPageChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEquityUnitChangeEvent", UpdateEquityUnitEvent.class, ThreadMode.MAIN),
        }));
        // A single AssetUpdateEvent handler.
        register(new SimpleSubscriberInfo(MarketMakingAddLiquidityViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The flat-all order update and flat-all result events have no other subscriber here. If
        // this dialog is not registered when they are posted, they go unhandled by the listed
        // subscribers.
        register(new SimpleSubscriberInfo(PerpetualPositionFlatAllDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFlatAllOrderUpdate", PerpetualFlatAllOrderUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePositionResult", PerpetualPositionFlatAllResultEvent.class, ThreadMode.MAIN),
        }));
        // Deal updates and spot socket connection. IndexPriceFragment and ExchangeSpotFragment
        // list the same two types.
        register(new SimpleSubscriberInfo(DealFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDealUpdate", DealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
        }));
        // The demo version of PerpetualActionBarController. It keeps the names onStateUpdate and
        // onCollectionListUpdate but takes DemoTradingStateUpdateEvent and
        // UpdateDemoTradingCollectionListEvent.
        register(new SimpleSubscriberInfo(PerpetualMarketInfoActionBar.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCollectionListUpdate", UpdateDemoTradingCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout only. QuickEntranceEvent goes to HomeFragment, not to this activity.
        register(new SimpleSubscriberInfo(QuickEntranceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // P2pUserInfoUpdatedEvent appears only here. The block and follow events are shared with
        // P2pUserRelationsViewModel.
        register(new SimpleSubscriberInfo(OtherUserController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onP2pUserInfoChangedEvent", P2pUserInfoUpdatedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onP2pBlockUserChangedEvent", P2pBlockUserChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onP2pFollowUserChangedEvent", P2pFollowUserChangedEvent.class, ThreadMode.MAIN),
        }));
        // Two overload pairs. onExchangeStateUpdate is declared for StateUpdateEvent and
        // AssetStateEvent, and onPerpetualStateUpdate for PerpetualStateUpdateEvent and
        // PerpetualStateEvent. AssetStateEvent and PerpetualStateEvent have no other subscriber
        // here.
        register(new SimpleSubscriberInfo(FloatingWindowActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeStateUpdate", AssetStateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers for state, assets, rate and margin account. Each runs on the main thread
        // while the activity is registered.
        register(new SimpleSubscriberInfo(MarginAccountDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMarginAccountUpdate", MarginAccountEvent.class, ThreadMode.MAIN),
        }));
        // Identical to the OnChainTokenDetailKlineFragment entry. Spot socket connection and
        // K-line index settings reach both.
        register(new SimpleSubscriberInfo(OnChainKLineLandscapeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single UpdateCoinCollectionListEvent handler, shared with SearchViewModel.
        register(new SimpleSubscriberInfo(QuotationCoinViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCoinCollectionListEvent", UpdateCoinCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // P2pOrderEvents is the parameter type of onRefreshOrders. No other class here lists it.
        register(new SimpleSubscriberInfo(P2pOrdersFilterViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshOrders", P2pOrderEvents.class, ThreadMode.MAIN),
        }));
        // Only AssetUpdateEvent. FixedInvestSubscriptionViewModel has the identical entry.
        register(new SimpleSubscriberInfo(InvestSubscriptionViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // QuickBuyOrderChangedEvent also reaches OrderListViewModel under the same method name,
        // onOrderChanged.
        register(new SimpleSubscriberInfo(QuickBuyViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderChanged", QuickBuyOrderChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Six handlers. It shares DealUpdateEvent, DealMergeToKLineEvent,
        // KLineIndexSettingUpdateEvent and LoginEvent with MarketInfoLandscapeActivity, and
        // differs in the socket and stop-service types.
        register(new SimpleSubscriberInfo(PerpetualMarketInfoLandscapeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealMergeToKLineEvent", DealMergeToKLineEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", DealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStopPerpetualDataServiceEvent", StopPerpetualDataServiceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers for demo assets, cross margin, function guide, login and logout.
        register(new SimpleSubscriberInfo(PerpetualDemoAssetFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAsset", DemoTradingAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCrossMarginUpdate", DemoTradingCrossMarginUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowFunctionGuideEvent", DemoTradingShowFunctionGuideEvent.class, ThreadMode.MAIN),
        }));
        // WithdrawAssetChangedEvent appears only here. The other three are currency, login and
        // logout.
        register(new SimpleSubscriberInfo(PreferenceSettingsActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWithdrawAssetChangedEvent", WithdrawAssetChangedEvent.class, ThreadMode.MAIN),
        }));
        // The same pair as PerpetualPositionMarkProvider, kept as a separate entry for this class.
        register(new SimpleSubscriberInfo(PerpetualPositionLineMarkProvider.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualPositionUpdate", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineSettingUpdate", KLineSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The names onLogin and onLogout must match the declarations on this class.
        // QuotationInvestFragment uses the same short names.
        register(new SimpleSubscriberInfo(P2pMainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout only, the same as OnChainTokenDetailViewModel.
        register(new SimpleSubscriberInfo(OnChainSearchViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Same three event types as LoginActivity and RegisterActivity.
        register(new SimpleSubscriberInfo(GoogleRegisterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualExperienceDrawerSortEvent is its own type, separate from
        // PerpetualDrawerSortEvent. Perpetual drawer sort posts therefore do not reach this
        // drawer's onDrawerSortEvent.
        register(new SimpleSubscriberInfo(PerpetualExperienceSelectDrawer.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDrawerSortEvent", PerpetualExperienceDrawerSortEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same two perpetual handlers as PerpetualIndexPriceActivity.
        register(new SimpleSubscriberInfo(PerpetualIndexPriceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", PerpetualDealUpdateEvent.class, ThreadMode.MAIN),
        }));
        // UpdateAccountNameEvent appears only here. Username and avatar updates are shared with
        // other account classes.
        register(new SimpleSubscriberInfo(UserInfoViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateUsername", UpdateUsernameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAccountNameEvent", UpdateAccountNameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAvatarEvent", UpdateAvatarEvent.class, ThreadMode.MAIN),
        }));
        // Only LoginEvent. RewardCenterViewModel has its own entry for PerpetualStateUpdateEvent.
        register(new SimpleSubscriberInfo(RewardCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // MaintainModeEvent is also handled by MainActivity, so one post calls both when both are
        // registered.
        register(new SimpleSubscriberInfo(GlobalMaintenanceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExchangeRateUpdate", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMaintainModeEvent", MaintainModeEvent.class, ThreadMode.MAIN),
        }));
        // Sticky JumpPerpetualPageEvent. PerpetualTransactionFragment and StrategyPlaceOrderModel
        // use the same method name for other jump types, so each class receives only its own type.
        register(new SimpleSubscriberInfo(PerpetualMainViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpPerpetualPageEvent", JumpPerpetualPageEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // PerpetualFundingSettlementStatus is a model class posted directly as the event.
        // PerpetualWsAuthEvent is shared with PerpetualTransactionFragment.
        register(new SimpleSubscriberInfo(PerpetualFundingRateBar.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePerpetualFundingSettlementStatus", PerpetualFundingSettlementStatus.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualWsAuthEvent", PerpetualWsAuthEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. Besides login, logout, currency and account assets, it takes
        // UpdateServerNoticeEvent, the same as OnChainOrderViewModel.
        register(new SimpleSubscriberInfo(OnChainExchangeViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAccountAssetUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only DemoTradingStateUpdateEvent. Perpetual state posts do not reach this dialog.
        register(new SimpleSubscriberInfo(LeverageDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDemoTradingStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Seven handlers for the perpetual account, including basis price, position and
        // UserProfileUpdateEvent.
        register(new SimpleSubscriberInfo(PerpetualAccountDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualAssetsUpdate", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only LogoutEvent, the same as QuickBuyOrderDetailActivity.
        register(new SimpleSubscriberInfo(QuickBuyOrderListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Same five names and types as InvestTopicViewModel.
        register(new SimpleSubscriberInfo(FixedInvestTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // SpotCostPriceUpdateEvent appears only here. Login and asset updates are shared with
        // SpotAccountFragment.
        register(new SimpleSubscriberInfo(SpotAccountAllAssetsFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAccountAssetUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSpotCostPriceUpdateEvent", SpotCostPriceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. updateMarketInfo and onJumpPerpetualPageEvent are sticky, so a stored
        // PerpetualStrategyMarketInfoUpdateEvent or JumpPerpetualStrategyPageEvent is delivered at
        // once when this model registers.
        register(new SimpleSubscriberInfo(StrategyPlaceOrderModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateMarketInfo", PerpetualStrategyMarketInfoUpdateEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onJumpPerpetualPageEvent", JumpPerpetualStrategyPageEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // A single spot StateUpdateEvent handler, like SpotGridViewModel's.
        register(new SimpleSubscriberInfo(SpotGridDetailViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Six handlers. It is the spot version of PerpetualMarketInfoLandscapeActivity, stopped by
        // StopExchangeDataServiceEvent instead of the perpetual one.
        register(new SimpleSubscriberInfo(MarketInfoLandscapeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealMergeToKLineEvent", DealMergeToKLineEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", DealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStopExchangeDataServiceEvent", StopExchangeDataServiceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Six handlers as perpetual and demo pairs, for state, assets and cross margin, plus
        // position updates. The right handler is chosen by the posted event's type.
        register(new SimpleSubscriberInfo(PerpetualAdjustMarginNewDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualAssetUpdate", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingAssetUpdate", DemoTradingAssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingCrossMarginUpdate", DemoTradingCrossMarginUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only AssetUpdateEvent, the same as InvestSubscriptionViewModel.
        register(new SimpleSubscriberInfo(FixedInvestSubscriptionViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers. It is the spot version of PerpetualOrderBookFragment, without the
        // accuracy or demo handlers.
        register(new SimpleSubscriberInfo(OrderBookFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // A single UpdateServerNoticeEvent handler, the same as on the other convert screens.
        register(new SimpleSubscriberInfo(ConvertActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // Short names onLogin and onLogout, the same as P2pMainActivity.
        register(new SimpleSubscriberInfo(QuotationInvestFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogout", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Three handlers for spot socket connection, currency and rate updates. The names match
        // QuotationPrimaryViewModel's for the same types.
        register(new SimpleSubscriberInfo(RankViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same pair as MarketSelectDialog.
        register(new SimpleSubscriberInfo(AutoInvestMarketSelectDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMaintenanceState", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Nine handlers. StakingRedemptionEvent is named onStakingRedemptionUpdate here, while
        // StakingTopicViewModel uses onStakingRedemptionEvent.
        register(new SimpleSubscriberInfo(PageInvestViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onConvertCoinUpdate", UpdateAssetsConvertCoinEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPrivacyConfigUpdateEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateUpdateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsPageChangeEvent", AssetsPageChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStakingRedemptionUpdate", StakingRedemptionEvent.class, ThreadMode.MAIN),
        }));
        // UpdateCoinPositionListEvent appears only here. It is not sticky, so it is lost if the
        // fragment is not registered when it is posted.
        register(new SimpleSubscriberInfo(QuotationCoinPositionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCoinPositionListEvent", UpdateCoinPositionListEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualRefreshBenefitsStatusEvent is shared with ExchangeViewModel, under the same
        // method name, onRefreshBenefitsStatusEvent.
        register(new SimpleSubscriberInfo(CommonHybridActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshBenefitsStatusEvent", PerpetualRefreshBenefitsStatusEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers that cover spot state and assets, margin accounts and perpetual assets.
        register(new SimpleSubscriberInfo(AssetsTransferActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMarginAccountUpdate", MarginAccountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualAssetUpdate", PerpetualAssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Same three event types as LoginActivity.
        register(new SimpleSubscriberInfo(ResetLoginPasswordActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // Three handlers: position updates plus demo state and cross margin. Perpetual state does
        // not reach this dialog.
        register(new SimpleSubscriberInfo(BurstRiskCoefficientDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPositionUpdate", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCrossMarginUpdate", DemoTradingCrossMarginUpdateEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualMarketSelectorSearchEvent appears only here.
        register(new SimpleSubscriberInfo(PerpetualMarketSelectorListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSearchEvent", PerpetualMarketSelectorSearchEvent.class, ThreadMode.MAIN),
        }));
        // The handler is named onServerNoticeUpdateEvent, the same as MainActivity's. The two
        // classes keep separate entries and both run when both are registered.
        register(new SimpleSubscriberInfo(KycStatusManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onServerNoticeUpdateEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Asset and spot state updates, each run on the main thread while the activity is
        // registered.
        register(new SimpleSubscriberInfo(PledgeCollateralAssetsDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // DemoTradingDealUpdateEvent appears only here. The four handlers pair perpetual and demo
        // versions of deals and socket connection.
        register(new SimpleSubscriberInfo(PerpetualRecentDealFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRecentDealUpdate", PerpetualDealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRecentDemoTradingDealUpdate", DemoTradingDealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDemoTradingWsConnected", DemoTradingWsConnectEvent.class, ThreadMode.MAIN),
        }));
        // The same pair as OnChainKLineLandscapeActivity.
        register(new SimpleSubscriberInfo(OnChainTokenDetailKlineFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Currency and spot socket connection only.
        register(new SimpleSubscriberInfo(QuotationSpotDataFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
        }));
        // The same three handlers as PerpetualFlatPositionNewDialogFragment, including the plain
        // PerpetualBBOData model type.
        register(new SimpleSubscriberInfo(PerpetualFlatMarginDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onBBODataUpdate", PerpetualBBOData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
        }));
        // A single PerpetualPositionUpdateEvent handler.
        register(new SimpleSubscriberInfo(PerpetualPositionTakeProfitStopLossListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePosition", PerpetualPositionUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The class is written with its full package name. The key is that exact class, and
        // getDeclaredMethod resolves the three names on it.
        register(new SimpleSubscriberInfo(com.quarenia.trade.modules.assets.wallet.pagepledge.PledgeAccountFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
        }));
        // A single PerpetualStateUpdateEvent handler, named onStateUpdateEvent on this class.
        register(new SimpleSubscriberInfo(PerpetualTrialActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Only ClosePageEvent, so a close-page post also reaches this submit screen when it is
        // registered.
        register(new SimpleSubscriberInfo(ResetLoginPasswordSubmitActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClosePageEvent", ClosePageEvent.class, ThreadMode.MAIN),
        }));
        // Not sticky, unlike the MarketInfoUpdateEvent entries of ExchangeViewModel and
        // ExchangeSpotFragment. A stored sticky MarketInfoUpdateEvent is replayed to those two on
        // registration but not to this activity.
        register(new SimpleSubscriberInfo(MarketInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMarketInfoUpdate", MarketInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same sticky JumpQuotationPageEvent entry as QuotationOnChainFragment.
        register(new SimpleSubscriberInfo(QuotationFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpQuotationPageEvent", JumpQuotationPageEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Same method name and type as PerpetualPositionSetDialogFragment's demo preference
        // handler.
        register(new SimpleSubscriberInfo(PlanOrderEditDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDemoTradingPreference", DemoTradingPreferenceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Logout and UpdateUserInfoEvent, run on the main thread while the activity is registered.
        register(new SimpleSubscriberInfo(AccountSafetyActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserInfoUpdate", UpdateUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout only.
        register(new SimpleSubscriberInfo(SelfServiceViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers as perpetual and demo pairs for depth and state, plus perpetual depth
        // accuracy.
        register(new SimpleSubscriberInfo(PerpetualDepthFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepthAccuracyEvent", PerpetualUpdateDepthAccuracyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDepthUpdate", PerpetualDepthData.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDemoTradingDepthUpdate", DemoTradingDepthUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualDemoTradingStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same names and types as CoinDetailLandFragment.
        register(new SimpleSubscriberInfo(CoinDetailQuotationFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCurrencyUpdate", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Asset, login and logout handlers.
        register(new SimpleSubscriberInfo(ConvertTradeViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // Only PerpetualStateUpdateEvent. RewardCenterActivity's entry covers login separately.
        register(new SimpleSubscriberInfo(RewardCenterViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // DepthData also reaches the other dual-invest view models, ExchangeViewModel and the spot
        // depth screens. Each post calls every registered one on the main thread.
        register(new SimpleSubscriberInfo(DualInvestOrderDetailViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
        }));
        // Logout, login and UserProfileUpdateEvent. DormantDaysBanner and the perpetual screens
        // share the last of these.
        register(new SimpleSubscriberInfo(KycFloatPanelController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. These are the QuotationCommentViewModel set plus a spot StateUpdateEvent
        // handler.
        register(new SimpleSubscriberInfo(CommentViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateBasicUserInfoEvent", UpdateBasicUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCommentUserInfoEvent", UpdateCommentUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // P2pCancelMerchantSuccessEvent, from the p2p model package, appears only here.
        register(new SimpleSubscriberInfo(P2pMineFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCancelMerchantSuccess", P2pCancelMerchantSuccessEvent.class, ThreadMode.MAIN),
        }));
        // SubscriptionSuccessEvent appears only here. FixedInvestRecordUpdateEvent is shared with
        // FixedInvestRecordDetailActivity.
        register(new SimpleSubscriberInfo(FixedInvestViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onFixedInvestSubscribeSuccessEvent", SubscriptionSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFixedInvestRecordUpdateEvent", FixedInvestRecordUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Same five handlers as InvestTopicViewModel.
        register(new SimpleSubscriberInfo(AmmTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // The same pair as SpotGridViewModel.
        register(new SimpleSubscriberInfo(AutoInvestManualOrderDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Three handlers for spot state, assets and login.
        register(new SimpleSubscriberInfo(CommentTipDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Only LoginEvent. A login posted before registration is not replayed, because the entry
        // is not sticky.
        register(new SimpleSubscriberInfo(OnChainAssetsFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // The same OrderUpdateEvent handler as ExchangeOrderListFragment.
        register(new SimpleSubscriberInfo(ExchangeCurrentOrderFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderUpdate", OrderUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout in a service, delivered on the main thread like every entry here.
        register(new SimpleSubscriberInfo(FloatingWindowService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // AssetUpdateEvent on a layout class. Like any subscriber, it must register itself before
        // the handler runs.
        register(new SimpleSubscriberInfo(PledgeCollateralAssetAddLayout.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Five handlers. Unlike PerpetualCurrentPositionFragment, it has no position-update
        // handler and adds login, profile and demo state.
        register(new SimpleSubscriberInfo(PerpetualMainCurrentPositionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onBasisPriceChanged", PerpetualBasisPriceChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDemoTradingState", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Perpetual order updates and K-line settings. The other mark providers take position
        // updates instead.
        register(new SimpleSubscriberInfo(PerpetualOrderMarkProvider.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualOrderUpdate", PerpetualOrderUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineSettingUpdate", KLineSettingUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Ten handlers. onNavigateHomeNewsFeedEvent is sticky, so a stored
        // NavigateHomeNewsFeedEvent is delivered at once on registration. QuickEntranceEvent
        // appears only here in the index.
        register(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onQuareNiaThemeUpdateEvent", QuareNiaThemeUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAvatarUpdate", UpdateAvatarEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUnreadEvent", UnreadMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserProfileUpdateEvent", UpdateUserProfileEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onQuickEntranceChangeEvent", QuickEntranceEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSharePopWindowEvent", SharePopWindowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNavigateHomeNewsFeedEvent", NavigateHomeNewsFeedEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // Login and logout only.
        register(new SimpleSubscriberInfo(StrategyOrderRecordModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // ExchangeDrawerTagFilterEvent is shared with ExchangeDrawerQuotationListFragment, so one
        // tag-filter post updates both when both are registered.
        register(new SimpleSubscriberInfo(ExchangeDrawerDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateTagFilterEvent", ExchangeDrawerTagFilterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdateEvent", StateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // NewFunctionAnimGuidePageChangeEvent appears only here.
        register(new SimpleSubscriberInfo(GuidePageFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPageChangeEvent", NewFunctionAnimGuidePageChangeEvent.class, ThreadMode.MAIN),
        }));
        // Perpetual collection list and state updates.
        register(new SimpleSubscriberInfo(QuotationPerpetualViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCollectionListEvent", UpdatePerpetualCollectionListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateState", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The handler is named onVerifyItemChanged but takes VerifyItemDeletedEvent. Only that
        // event type triggers it.
        register(new SimpleSubscriberInfo(P2pAdvVerifyTypeSelectDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onVerifyItemChanged", VerifyItemDeletedEvent.class, ThreadMode.MAIN),
        }));
        // Only LoginEvent.
        register(new SimpleSubscriberInfo(ManageAccountViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers. These are the QuotationPrimaryViewModel names minus login and logout,
        // with a perpetual state handler added.
        register(new SimpleSubscriberInfo(PerpetualQuotationViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnectedEvent", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onExchangeRateEvent", ExchangeRateUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Four handlers. onUpdateMarketInfoEvent is sticky, as on ExchangeViewModel.
        // MaintainMarketUpdateEvent appears only here.
        register(new SimpleSubscriberInfo(ExchangeSpotFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnected", WsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", DealUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMaintainMarkerUpdate", MaintainMarketUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateMarketInfoEvent", MarketInfoUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));
        // A single asset handler, named onAssetsUpdate on this class.
        register(new SimpleSubscriberInfo(PledgeAddFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same record-refresh entry as the deposit and withdraw fragments, resolved on this
        // class's own declared method.
        register(new SimpleSubscriberInfo(BaseDepositWithdrawRecordFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshDepositWithdrawRecordEvent", RefreshDepositWithdrawRecordEvent.class, ThreadMode.MAIN),
        }));
        // The same pair as PerpetualIndexPriceFragment.
        register(new SimpleSubscriberInfo(PerpetualIndexPriceActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualWsConnected", PerpetualWsConnectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealUpdate", PerpetualDealUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single AssetUpdateEvent handler.
        register(new SimpleSubscriberInfo(PledgeRepayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single asset handler, named onAssetsUpdate on this class.
        register(new SimpleSubscriberInfo(P2pOrderCreateActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetsUpdate", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The same onOrderChanged entry as QuickBuyViewModel.
        register(new SimpleSubscriberInfo(OrderListViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onOrderChanged", QuickBuyOrderChangedEvent.class, ThreadMode.MAIN),
        }));
        // DemoTradingMarketInfoUpdateEvent also reaches DemoTradingTransactionFragment, as
        // onUpdateMarketInfo there.
        register(new SimpleSubscriberInfo(DemoTradingMarketInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualMarketInfoUpdate", DemoTradingMarketInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // Perpetual state and tag filter. The tag filter is shared with
        // PerpetualDrawerQuotationListFragment.
        register(new SimpleSubscriberInfo(PerpetualDrawerDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualStateUpdateEvent", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateTagFilterEvent", PerpetualDrawerTagFilterEvent.class, ThreadMode.MAIN),
        }));
        // Login and logout for a manager class, which runs only while that instance is registered.
        register(new SimpleSubscriberInfo(MessageCountManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
        // The same four handlers as CommentDetailViewModel.
        register(new SimpleSubscriberInfo(QuotationCommentViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateBasicUserInfoEvent", UpdateBasicUserInfoEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCommentUserInfoEvent", UpdateCommentUserInfoEvent.class, ThreadMode.MAIN),
        }));
        // The same single entry as OnChainOrderViewModel.
        register(new SimpleSubscriberInfo(OnChainOrderListViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateServerNoticeEvent", UpdateServerNoticeEvent.class, ThreadMode.MAIN),
        }));
        // A single DepthData handler, like the other dual-invest view models.
        register(new SimpleSubscriberInfo(DualInvestProductListViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
        }));
        // This is the demo-trading PerpetualMarketInfoFragment, written with its full package
        // name. It is a different class from the imported one of the same simple name, so it has
        // its own key, and its six handlers use demo types for the socket and state.
        register(new SimpleSubscriberInfo(com.quarenia.trade.modules.perpetualdemotrading.fragment.PerpetualMarketInfoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onWsConnected", DemoTradingWsConnectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onDealMergeToKLineEvent", DealMergeToKLineEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStateUpdate", DemoTradingStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCurrencyUpdateEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onIndexSettingUpdateEvent", KLineIndexSettingUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKLineTimeZoneUpdateEvent", KLineTimeZoneUpdateEvent.class, ThreadMode.MAIN),
        }));
        // A single AssetMaintenanceUpdateEvent handler.
        register(new SimpleSubscriberInfo(WithdrawViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetMaintenanceUpdate", AssetMaintenanceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // PerpetualPreference is a model class posted directly as the event. The demo preference
        // update goes to the second handler.
        register(new SimpleSubscriberInfo(PerpetualPositionSetDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdatePreference", PerpetualPreference.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDemoTradingPreference", DemoTradingPreferenceUpdateEvent.class, ThreadMode.MAIN),
        }));
        // JumpWebauthnInfoEvent appears only here.
        register(new SimpleSubscriberInfo(ResetLoginPwdEmailVerifyActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onJumpWebauthnInfoEvent", JumpWebauthnInfoEvent.class, ThreadMode.MAIN),
        }));
        // Not sticky, unlike PerpetualTransactionFragment's updateMarketInfoItem for the same
        // PerpetualMarketInfoUpdateEvent type, so a stored event is not replayed here.
        register(new SimpleSubscriberInfo(PerpetualMarketInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPerpetualMarketInfoUpdate", PerpetualMarketInfoUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The handler onPerpetualMarketInfoUpdate takes PerpetualMarketConfigUpdateEvent here. Two
        // activities use the same method name for other types, and each is resolved on its own
        // class.
        register(new SimpleSubscriberInfo(TipBar.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTipBarListUpdate", TipBarListUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onPerpetualMarketInfoUpdate", PerpetualMarketConfigUpdateEvent.class, ThreadMode.MAIN),
        }));
        // The perpetual version of MarketInfoActionBarController, with the same two method names.
        register(new SimpleSubscriberInfo(PerpetualActionBarController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onStateUpdate", PerpetualStateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCollectionListUpdate", UpdatePerpetualCollectionListEvent.class, ThreadMode.MAIN),
        }));
        // Same five handlers as InvestTopicViewModel.
        register(new SimpleSubscriberInfo(DualInvestTopicViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateCurrencyEvent", UpdateCurrencyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateAssetsPrivacyConfigEvent", UpdateAssetsPrivacyConfigEvent.class, ThreadMode.MAIN),
        }));
        // Asset updates and DepthData, the depth model shared with the other dual-invest view
        // models.
        register(new SimpleSubscriberInfo(DualInvestSubscriptionViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateDepth", DepthData.class, ThreadMode.MAIN),
        }));
        // The same pair as SpotGridViewModel and AutoInvestManualOrderDialog.
        register(new SimpleSubscriberInfo(AutoInvestViewModel.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateState", StateUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAssetUpdateEvent", AssetUpdateEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Stores an entry under the class that the info reports as its subscriber class, so lookups
     * find it by that class. It is private and is called only from the static initializer, so the
     * map is never written after class initialization.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this with each class it walks through in a subscriber's class hierarchy,
     * starting from the runtime class. For example, a subclass of an indexed fragment with no
     * entry of its own gets null here and is scanned by reflection, and then the walk reaches the
     * superclass and finds that superclass's entry.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // A null result tells the bus that the index has nothing for this class, and the bus
            // then falls back to finding handlers by reflection for it.
            return null;
        }
    }
}
