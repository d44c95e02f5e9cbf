/*
 * Pulls configuration, market, user and content data from the backend into local caches and
 * stores, and sends usage and tracking reports back. Nearly every public method follows one
 * pattern: build a request from ApiClient (or from HostApi for the host config), subscribe on the
 * io scheduler, then inside a CommonObserver write the response into a static cache, UserSession
 * or KvStore and often post an EventBus event so interested screens reload. Most results are
 * observed either on the Android main thread or on an io thread, and that choice decides which
 * thread the cache writes and event posts run on. State shared between calls lives outside this
 * class, in those caches, in MetricsUtil's in-flight flags and in DepthRunnable's companion. A few
 * methods chain into others: a changed simple market list triggers syncMarketData, and a shown
 * order-merge config triggers syncPerpetualOrders.
 */
package com.quarenia.trade.datamanager;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.wsmanager.service.DepthRunnable;
import com.quarenia.trade.event.AdminNotificationUpdateEvent;
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent;
import com.quarenia.trade.event.QuareNiaThemeUpdateEvent;
import com.quarenia.trade.event.TipBarListUpdateEvent;
import com.quarenia.trade.event.UpdateCurrentMaintenanceInfoEvent;
import com.quarenia.trade.event.UpdateUserInfoEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.UserProfileUpdateEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.assets.UpdateRecentDepositWithdrawInfoEvent;
import com.quarenia.trade.event.quotation.MarketConfigUpdateEvent;
import com.quarenia.trade.event.quotation.PerpetualMarketConfigUpdateEvent;
import com.quarenia.trade.event.quotation.RecommendMarketUpdateEvent;
import com.quarenia.trade.model.ExchangeRateUnionData;
import com.quarenia.trade.model.HostConfig;
import com.quarenia.trade.model.account.FeeDiscountBean;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.model.account.zendesk.ZendeskUserToken;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.appsflyer.AppsFlyerUIDBody;
import com.quarenia.trade.model.assetmaintain.AssetMaintenance;
import com.quarenia.trade.model.assets.BusinessTypeConfig;
import com.quarenia.trade.model.assets.RecentDepositWithdrawInfo;
import com.quarenia.trade.model.assets.asset.WalletConfig;
import com.quarenia.trade.model.coin.AssetBrowsingBehaviorBody;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.model.coin.CoinTagQuotationData;
import com.quarenia.trade.model.comment.CommentReportType;
import com.quarenia.trade.model.common.QuareNiaThemeBean;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.model.common.ServerTime;
import com.quarenia.trade.model.common.VideoTutorialInfo;
import com.quarenia.trade.model.content.NewsSupportLanguage;
import com.quarenia.trade.model.demotrading.DemoTradingUserProfile;
import com.quarenia.trade.model.exchange.MaintainMarketData;
import com.quarenia.trade.model.maintenance.CurrentMaintenanceInfoBean;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketConfig;
import com.quarenia.trade.model.marketinfo.ProjectItem;
import com.quarenia.trade.model.marketinfo.SimpleMarketConfig;
import com.quarenia.trade.model.marketmaking.AMMMarketInfoBean;
import com.quarenia.trade.model.metrics.MetricsItem;
import com.quarenia.trade.model.metrics.MetricsReportBody;
import com.quarenia.trade.model.metrics.StatusMetricsItem;
import com.quarenia.trade.model.metrics.StatusMetricsReportBody;
import com.quarenia.trade.model.notification.AdminNotification;
import com.quarenia.trade.model.notification.TipBar;
import com.quarenia.trade.model.p2p.home.UserAssetFiat;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketOrderMergedConfig;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.pledge.PledgeCollateralAsset;
import com.quarenia.trade.model.pledge.PledgeLoanableAsset;
import com.quarenia.trade.model.quotation.HotSearchReportBody;
import com.quarenia.trade.model.report.MarketingStatisticsReportBody;
import com.quarenia.trade.model.useragreement.UserPageAgreement;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.modules.comment.utils.CommentUtils;
import com.quarenia.trade.modules.exchange.model.MarginAccountEvent;
import com.quarenia.trade.modules.host.HostApi;
import com.quarenia.trade.modules.host.HostApiProvider;
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil;
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager;
import com.quarenia.trade.modules.useragreement.UserAgreementStore;
import com.quarenia.trade.utils.AdminNotificationManager;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.AssetMaintenanceCache;
import com.quarenia.trade.utils.AvatarUtils;
import com.quarenia.trade.utils.BusinessTypeHelper;
import com.quarenia.trade.utils.CoinMapCache;
import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.HostUtil;
import com.quarenia.trade.utils.HotSearchCache;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LaunchAdvertisementUtil;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MaintainMarketCache;
import com.quarenia.trade.utils.MaintenanceUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.NewsReadStore;
import com.quarenia.trade.utils.OperatingActivityUtil;
import com.quarenia.trade.utils.PerpetualAssetsManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.PerpetualRecommendUtils;
import com.quarenia.trade.utils.PledgeAssetUtil;
import com.quarenia.trade.utils.PopupWindowMessageManager;
import com.quarenia.trade.utils.PositionLevelUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.QuickEntranceCache;
import com.quarenia.trade.utils.RecommendMarketCache;
import com.quarenia.trade.utils.SmallAssetConfigCache;
import com.quarenia.trade.utils.TipBarManager;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.VideoUtils;
import com.quarenia.trade.utils.WalletConfigManager;
import com.quarenia.trade.utils.WhitelistCache;
import com.quarenia.trade.utils.ZendeskHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All members are static and the class holds no fields. Nothing here caches, merges or cancels
 * requests, so calling a sync method twice sends it twice; only the two metrics reporters refuse
 * to send while their previous report is still pending.
 */
public class RemoteDataSyncer {

    /**
     * 同步手续费折扣
     */
    public static void syncFeeDiscount() {
        // Both subscribing and observing use the io scheduler, so the KvStore writes happen off
        // the main thread.
        ApiClient.getInstance().getApi().fetchFeeDiscount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<FeeDiscountBean>>() {
                    // A failure is ignored, and the discounts stored by an earlier successful sync
                    // stay in place.
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<FeeDiscountBean> response) {
                        FeeDiscountBean data = response.getData();
                        // A null body leaves both stored values untouched; a present body writes
                        // both fields as returned, so the spot and perpetual discounts are always
                        // replaced together.
                        if (data != null) {
                            String spotFeeDiscount = data.getFeeDiscount();
                            String perpetualFeeDiscount = data.getContractFeeDiscount();
                            KvStore.putString2("cet_spot_discount", spotFeeDiscount);
                            KvStore.putString2("cet_perpetual_discount", perpetualFeeDiscount);
                        }
                    }
                });
    }

    /**
     * 同步币币行情市场的参数
     */
    public static void syncMarketData() {
        // Observed on an io thread, so MarketConfigUpdateEvent is posted from a background thread;
        // EventBus subscribers in the default posting mode run on that thread, while main-thread
        // subscribers are handed over by EventBus.
        ApiClient.getInstance().getApi().fetchMarketData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<MarketConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<MarketConfig> response) {
                        MarketConfig marketConfig = response.getData();
                        // The event is posted only after setMarketConfig has run, so a listener
                        // reading MarketConfigUtils when notified finds the new config already
                        // stored; a null body posts nothing.
                        if (marketConfig != null) {
                            MarketConfigUtils.setMarketConfig(marketConfig);
                            EventBus.getDefault().post(new MarketConfigUpdateEvent());
                        }
                    }
                });
    }

    /**
     * 同步精简市场配置，与本地市场列表不一致时重新同步币币行情市场的参数
     */
    public static void syncSimpleMarketConfig() {
        // Observed on the main thread; this only compares market names, and the full market config
        // is fetched through syncMarketData only when the lists differ or no local list exists.
        ApiClient.getInstance().getApi().fetchSimpleMarketConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<SimpleMarketConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<SimpleMarketConfig> response) {
                        SimpleMarketConfig config = response.getData();
                        // No body or no server market list means there is nothing to compare
                        // against, so no resync happens.
                        if (config == null) {
                            return;
                        }
                        List<String> serverMarketList = config.getMarkets();
                        if (serverMarketList == null) {
                            return;
                        }
                        List<String> localMarketList = MarketConfigUtils.getMarketNameList();
                        // With no local list yet the full config is fetched at once, with no
                        // comparison.
                        if (localMarketList == null) {
                            syncMarketData();
                            return;
                        }
                        // Both lists are sorted in place so that only membership counts, not
                        // order: server [BTCUSDT, ETHUSDT] and local [ETHUSDT, BTCUSDT] both print
                        // as "[BTCUSDT, ETHUSDT]" and match. A missing, extra or duplicated name,
                        // such as [A, A, B] against [A, B], changes the printed text and triggers
                        // syncMarketData.
                        Collections.sort(serverMarketList);
                        Collections.sort(localMarketList);
                        if (!serverMarketList.toString().equals(localMarketList.toString())) {
                            syncMarketData();
                        }
                    }
                });
    }

    /**
     * 同步推介码
     */
    public static void syncReferCode() {
        ApiClient.getInstance().getApi().fetchReferCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<ReferCode>>() {
                    // On failure the stored referral code is overwritten with an empty string
                    // rather than keeping an older one, so a failed fetch clears it; a success
                    // with a null body writes nothing at all.
                    @Override
                    public void onFailure(ResponseError error) {
                        UserSession.saveReferCode("");
                    }

                    @Override
                    public void onSuccess(HttpResult<ReferCode> response) {
                        ReferCode referCode = response.getData();
                        if (referCode != null) {
                            UserSession.saveReferCode(referCode.getReferralCode());
                        }
                    }
                });
    }

    /**
     * 同步受限资产列表
     */
    public static void syncRestrictedAssets() {
        ApiClient.getInstance().getApi().fetchRestrictedAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // The list is passed on as returned, null included, so the whitelist cache
                    // receives exactly what the server sent; failures keep the previous list.
                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        WhitelistCache.setWhitelist(response.getData());
                    }
                });
    }

    /**
     * 同步永续合约行情市场的参数
     */
    public static void syncPerpetualMarketConfig() {
        ApiClient.getInstance().getApi().fetchPerpetualMarketConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<PerpetualMarketConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // Unlike syncMarketData there is no null check: saveMarketConfig receives the
                    // data as is, and PerpetualMarketConfigUpdateEvent is posted on every success,
                    // from an io thread.
                    @Override
                    public void onSuccess(HttpResult<PerpetualMarketConfig> response) {
                        PerpetualMarketUtils.saveMarketConfig(response.getData());

                        EventBus.getDefault().post(new PerpetualMarketConfigUpdateEvent());
                    }
                });
    }

    /**
     * 同步永续合约行情市场的月涨跌幅
     */
    public static void syncPerpetualMonthlyChange() {
        ApiClient.getInstance().getApi().fetchPerpetualMarketMonthlyChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // The map is handed to CoinMapCache as returned, null included; errors keep
                    // the previous map.
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> response) {
                        CoinMapCache.setPerpetualMarketMonthlyChangeMap(response.getData());
                    }
                });
    }

    /**
     * 同步项目列表
     */
    public static void syncProjectList() {
        ApiClient.getInstance().getApi().fetchProjectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<ProjectItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // Items are saved as returned, with no null or empty check here.
                    @Override
                    public void onSuccess(HttpResult<List<ProjectItem>> response) {
                        ProjectItemUtils.saveItems(response.getData());
                    }
                });
    }

    /**
     * 同步钱包配置
     */
    public static void syncWalletConfig() {
        ApiClient.getInstance().getApi().fetchWalletConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<WalletConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // The wallet config is saved as returned; a failure leaves the earlier config.
                    @Override
                    public void onSuccess(HttpResult<WalletConfig> response) {
                        WalletConfigManager.saveWalletConfig(response.getData());
                    }
                });
    }

    /**
     * 同步视频教程地址
     */
    public static void syncVideoTutorialUrlMap() {
        ApiClient.getInstance().getApi().fetchVideoTutorialUrlMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<HashMap<String, VideoTutorialInfo>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // The video tutorial map is stored as returned, null included.
                    @Override
                    public void onSuccess(HttpResult<HashMap<String, VideoTutorialInfo>> response) {
                        VideoUtils.setVideoTutorialMap(response.getData());
                    }
                });
    }

    /**
     * 同步币币AMM市场的参数
     */
    public static void syncAmmMarketInfo() {
        ApiClient.getInstance().getApi().fetchAMMMarketInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<AMMMarketInfoBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // A null body returns early and leaves the AMM list alone; otherwise the
                    // result of getMarkets is handed to MarketConfigUtils as returned, even when
                    // that list itself is null.
                    @Override
                    public void onSuccess(HttpResult<AMMMarketInfoBean> response) {
                        AMMMarketInfoBean info = response.getData();
                        if (info == null) {
                            return;
                        }
                        MarketConfigUtils.setAmmMarketList(info.getMarkets());
                    }
                });
    }

    /**
     * 同步推荐币种行情市场
     */
    public static void syncRecommendMarket() {
        ApiClient.getInstance().getApi().fetchRecommendMarket()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // Runs on an io thread. Only a non-null list is stored and announced, so
                    // listeners of RecommendMarketUpdateEvent never hear about a null list.
                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        List<String> recommendMarketNames = response.getData();
                        if (recommendMarketNames != null) {
                            // The debug log records the list size, for example "http listSize: 12"
                            // for twelve markets, or "http listSize: null" when the body is
                            // missing.
                            Logger.logDebug("Recommend", "http listSize: " + recommendMarketNames.size());
                            RecommendMarketCache.setRecommendMarketNames(recommendMarketNames);

                            EventBus.getDefault().post(new RecommendMarketUpdateEvent());
                        } else {
                            Logger.logDebug("Recommend", "http listSize: null");
                        }
                    }
                });
    }

    /**
     * 同步永续合约推荐币种行情市场
     */
    public static void syncPerpetualRecommendMarkets() {
        // Two independent requests run side by side with no ordering between them: the "DIRECT"
        // result goes to the forward list and the "INVERSE" result to the inverse list. Each
        // success writes only its own list, so a failure of one still lets the other update.
        ApiClient.getInstance().getApi().fetchPerpetualRecommendMarket("DIRECT")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        PerpetualRecommendUtils.setForwardMarketList(response.getData());
                    }
                });


        ApiClient.getInstance().getApi().fetchPerpetualRecommendMarket("INVERSE")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        PerpetualRecommendUtils.setInverseMarketList(response.getData());
                    }
                });
    }

    /**
     * 同步提示栏列表
     */
    public static void syncTipBarList() {
        ApiClient.getInstance().getApi().fetchTipBarList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<TipBar>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // Tip bars are saved first and the event follows on the main thread, so
                    // listeners read the saved list; the event fires even when the body was null.
                    @Override
                    public void onSuccess(HttpResult<List<TipBar>> response) {
                        TipBarManager.saveTipBars(response.getData());

                        EventBus.getDefault().post(new TipBarListUpdateEvent());
                    }
                });
    }

    /**
     * 同步资产维护信息
     */
    public static void syncAssetMaintenance() {
        ApiClient.getInstance().getApi().fetchAssetMaintenance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<AssetMaintenance>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<AssetMaintenance> response) {
                        // The outer object is checked for null, but the inner list from
                        // getData().getData() is passed on as returned; the event is posted only
                        // when the outer object exists.
                        if (response.getData() != null) {
                            AssetMaintenanceCache.setMaintainList(response.getData().getData());

                            EventBus.getDefault().post(new AssetMaintenanceUpdateEvent());
                        }
                    }
                });
    }

    /**
     * 同步弹窗消息
     */
    public static void syncPopupWindowMessages() {
        ApiClient.getInstance().getApi().fetchPopupWindowMessageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<PopupWindowMessageBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // Popup messages are saved as returned, null included, on the main thread.
                    @Override
                    public void onSuccess(HttpResult<List<PopupWindowMessageBean>> response) {
                        PopupWindowMessageManager.savePopupMessages(response.getData());
                    }
                });
    }

    /**
     * 获取App启动广告
     */
    public static void syncLaunchAdvertisement() {
        ApiClient.getInstance().getApi().fetchLaunchAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<LaunchAdvertisement>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<LaunchAdvertisement> response) {
                        LaunchAdvertisement advertisement = response.getData();
                        // Only a present advertisement is saved, so a null body keeps whatever
                        // advertisement was stored before.
                        if (advertisement != null) {
                            LaunchAdvertisementUtil.saveLaunchAdvertisement(advertisement);
                        }
                    }
                });
    }

    /**
     * 同步维护中的市场
     */
    public static void syncMaintainMarket() {
        ApiClient.getInstance().getApi().fetchMaintainMarket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<MaintainMarketData>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // The maintenance market list is stored as returned; failures leave the old
                    // list.
                    @Override
                    public void onSuccess(HttpResult<List<MaintainMarketData>> response) {
                        MaintainMarketCache.setMaintainMarkets(response.getData());
                    }
                });
    }

    /**
     * 同步用户信息
     */
    public static void syncUserInfo() {
        ApiClient.getInstance().getApi().fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<UserInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // The user info is saved even if null, and UpdateUserInfoEvent is posted after
                    // the save so listeners read the stored value.
                    @Override
                    public void onSuccess(HttpResult<UserInfo> response) {
                        UserSession.saveUserInfo(response.getData());
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                    }

                    // Runs when CommonObserver reports the session as unauthorized; the base
                    // handling runs first, then the local session is torn down.
                    @Override
                    protected void onUnAuthorized() {
                        super.onUnAuthorized();
                        // The LogoutEvent is built before UserSession.logout() so it carries the
                        // user id read while the session is still intact. It is posted last, after
                        // AppsFlyer is told, the session is cleared and the stored agreement is
                        // removed, so listeners find everything already logged out.
                        LogoutEvent event = new LogoutEvent(UserSession.getUserId());
                        AppsFlyerManager.instance.notifyLogout();
                        UserSession.logout();
                        UserAgreementStore.clearAgreement();
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 同步用户配置
     */
    public static void syncUserProfile() {
        // Without a stored token no request is sent and nothing is cleared; the cached profile
        // stays as it was.
        boolean hasToken = UserSession.hasToken(AppContext.getContext());
        if (!hasToken) {
            return;
        }

        ApiClient.getInstance().getApi().fetchUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<UserProfile>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<UserProfile> response) {
                        // The profile is saved and passed to MetricsUtil even when null; the event
                        // comes after both, so listeners read the saved profile.
                        UserProfile userProfile = response.getData();
                        UserSession.saveUserProfile(userProfile);
                        MetricsUtil.recordUserPreferenceMetrics(userProfile);
                        EventBus.getDefault().post(new UserProfileUpdateEvent());
                    }
                });
    }

    /**
     * After the user's balances change (a websocket asset update or query): a change may be a
     * deposit or withdrawal arriving, so the recent deposit/withdraw info is fetched again.
     */
    public static void refreshUserAssets() {
        // The login check lives in syncRecentDepositWithdrawInfo, so calling this while logged out
        // does nothing.
        syncRecentDepositWithdrawInfo();
    }

    /**
     * 同步最近充值提现信息
     */
    public static void syncRecentDepositWithdrawInfo() {
        // Logged-out users have no deposit or withdraw records to fetch, so the request is skipped
        // entirely.
        boolean hasToken = UserSession.hasToken(AppContext.getContext());
        if (!hasToken) {
            return;
        }

        ApiClient.getInstance().getApi().fetchRecentDepositWithdrawInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<RecentDepositWithdrawInfo>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<RecentDepositWithdrawInfo>> response) {
                        // Nothing is cached here: the list travels only inside the event, so only
                        // subscribers registered when it is posted receive it.
                        EventBus.getDefault().post(new UpdateRecentDepositWithdrawInfoEvent(response.getData()));
                    }
                });
    }

    /**
     * 上报用户浏览的币种信息
     * @param assetList 浏览的资产列表
     */
    public static void reportAssetBrowsingBehavior(List<String> assetList, String viewSource) {
        // Browsing while logged out is not reported; viewSource is sent alongside the asset list
        // in the request body.
        boolean hasToken = UserSession.hasToken(AppContext.getContext());
        if (!hasToken) {
            return;
        }

        ApiClient.getInstance().getApi().reportAssetBrowsingBehavior(new AssetBrowsingBehaviorBody(assetList, viewSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    // Both outcomes are ignored; the report is fire and forget.
                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                    }
                });
    }

    /**
     * 上报币种搜索数据
     * @param searchKey 搜索关键字
     */
    public static void reportHotSearchInfo(String searchKey, String marketType) {
        // Searches while logged out are not reported. The body takes the market type first even
        // though this method takes the search key first.
        boolean hasToken = UserSession.hasToken(AppContext.getContext());
        if (!hasToken) {
            return;
        }

        ApiClient.getInstance().getApi().reportHotSearchInfo(new HotSearchReportBody(marketType, searchKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                    }
                });
    }

    /**
     * reportHotSearchInfo with the market type first, the order the search screens and drawers
     * pass them in: "spot", "perpetual" or "asset", then the market or asset searched.
     */
    public static void reportHotSearchInfo2(String marketType, String searchKey) {
        // Only swaps the arguments back into reportHotSearchInfo's order, so the same token check
        // applies.
        reportHotSearchInfo(searchKey, marketType);
    }

    /** reportMarketingStatistics with the data given as an id of any type (sent as its text). */
    public static void reportMarketingStatistics2(String type, Object data) {
        // String.valueOf turns a number like 42 into "42" and a null data into the text "null",
        // which is what gets sent.
        reportMarketingStatistics(type, String.valueOf(data));
    }

    /** A drawer's market pick, reported as reportHotSearchInfo2 reports a search hit. */
    public static void addSearchHistory(String marketType, String searchKey) {
        // Nothing is stored locally by this method; it is a report only, with the same token check
        // as reportHotSearchInfo.
        reportHotSearchInfo2(marketType, searchKey);
    }

    /**
     * Plain pass-through with identical arguments, so the token check in
     * reportAssetBrowsingBehavior still applies.
     */
    public static void reportAssetBrowsingBehavior2(List<String> assetList, String viewSource) {
        reportAssetBrowsingBehavior(assetList, viewSource);
    }

    /** The demo-trading preferences, as syncDemoTradingUserProfile. */
    public static void syncDemoProfile() {
        // Plain pass-through; unlike the user profile sync, the demo profile request has no token
        // check.
        syncDemoTradingUserProfile();
    }

    public static void clearLocalCache() {
        // Only calls QuickEntranceCache.fetchEntrances with a null argument; no other cache is
        // touched here.
        QuickEntranceCache.fetchEntrances(null);
    }

    /**
     * 同步币种流通量
     */
    public static void syncCoinCirculation() {
        ApiClient.getInstance().getApi().fetchCoinCirculation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> response) {
                        // The circulation map is stored as returned, null included.
                        Map<String, String> map = response.getData();
                        CoinMapCache.setCoinCirculationMap(map);
                    }
                });
    }

    /**
     * 同步币币行情市场的月涨跌幅
     */
    public static void syncExchangeMarketMonthlyChange() {
        ApiClient.getInstance().getApi().fetchExchangeMarketMonthlyChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    // The spot monthly change map is stored as returned, mirroring
                    // syncPerpetualMonthlyChange.
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> response) {
                        CoinMapCache.setExchangeMarketMonthlyChangeMap(response.getData());
                    }
                });

    }

    /**
     * 同步用户协议
     */
    public static void syncUserAgreement() {
        ApiClient.getInstance().getApi().fetchUserAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<UserPageAgreement>>() {
                    // On failure the stored agreement is cleared rather than kept, so a failed
                    // request leaves no agreement; on success the body is saved as returned.
                    @Override
                    public void onFailure(ResponseError error) {
                        UserAgreementStore.clearAgreement();
                    }

                    @Override
                    public void onSuccess(HttpResult<UserPageAgreement> response) {
                        UserAgreementStore.saveAgreement(response.getData());
                    }
                });
    }

    /**
     * 上报营销统计数据
     * @param type 营销统计数据类型
     * @param data 营销统计数据
     */
    public static void reportMarketingStatistics(String type, String data) {
        // Unlike the other reporters, this sends with no token check, so logged-out users are
        // reported too; both outcomes are ignored.
        ApiClient.getInstance().getApi().reportMarketingStatistics(new MarketingStatisticsReportBody(type, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Void> response) {

                    }
                });
    }

    /**
     * 上报 App Metrics
     */
    public static void reportMetrics() {
        // Two guards: nothing is recorded, or a previous report is still pending because
        // metricsLoaded has not been lowered yet.
        if (MetricsUtil.metricsRecords.isEmpty()) {
            return;
        }

        if (MetricsUtil.metricsLoaded) {
            return;
        }

        // The pending items are snapshotted into the body before the flag is raised and the
        // request goes out; the signature is computed from that same body, so the body must be
        // complete before buildMetricsSignature runs.
        List<MetricsItem> metricsList = MetricsUtil.getPendingMetrics();
        MetricsReportBody reportBody = new MetricsReportBody(metricsList);
        MetricsUtil.metricsLoaded = true;
        ApiClient.getInstance().getApi().reportMetrics(MetricsUtil.buildMetricsSignature(reportBody), reportBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    // On failure clearPendingMetrics runs, on success flushPendingMetrics.
                    @Override
                    public void onFailure(ResponseError error) {
                        MetricsUtil.clearPendingMetrics();
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                        MetricsUtil.flushPendingMetrics();
                    }

                    // onFinish lowers metricsLoaded; until it runs, every further call returns at
                    // the second guard without sending.
                    @Override
                    public void onFinish() {
                        MetricsUtil.metricsLoaded = false;
                    }
                });
    }

    /**
     * 上报 App Status Metrics
     */
    public static void reportStatusMetrics() {
        // Same two guards as reportMetrics, using the status records and the statusMetricsLoaded
        // flag instead.
        if (MetricsUtil.statusMetricsRecords.isEmpty()) {
            return;
        }

        if (MetricsUtil.statusMetricsLoaded) {
            return;
        }

        List<StatusMetricsItem> metricsList = MetricsUtil.getPendingStatusMetrics();
        // Login state is read when the report is built, not when the items were recorded, and is
        // sent with them.
        boolean isLogin = UserSession.hasToken(AppContext.getContext());
        StatusMetricsReportBody reportBody = new StatusMetricsReportBody(metricsList, isLogin);
        MetricsUtil.statusMetricsLoaded = true;
        ApiClient.getInstance().getApi().reportStatusMetrics(MetricsUtil.buildStatusMetricsSignature(reportBody), reportBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    // clearPendingStatusMetrics runs on every failure; only for error code 2 a
                    // Firebase event is also logged with the user id and the device id prefixed by
                    // "reportStatus-".
                    @Override
                    public void onFailure(ResponseError error) {
                        MetricsUtil.clearPendingStatusMetrics();
                        if (error.getCode() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserSession.getUserId());
                            bundle.putString("content", "reportStatus-" + DeviceUtils.getDeviceId(AppContext.getContext()));
                            FirebaseEventLogger.logEventWithParams("check_device_id_failed", bundle);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                        MetricsUtil.flushPendingStatusMetrics();
                    }

                    // Lowering the flag here lets the next reportStatusMetrics call send again.
                    @Override
                    public void onFinish() {
                        MetricsUtil.statusMetricsLoaded = false;
                    }
                });
    }

    /**
     * 获取资产币种标签信息列表
     */
    public static void syncCoinTagInfoList() {
        ApiClient.getInstance().getApi().fetchCoinTagInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<CoinTagInfo>>>() {
                    @Override
                    public void onFailure(ResponseError e) {
                    }

                    // Tag info is saved as returned; errors keep the previous list.
                    @Override
                    public void onSuccess(HttpResult<List<CoinTagInfo>> response) {
                        CoinTagUtil.saveCoinTagInfoList(response.getData());
                    }
                });
    }

    /**
     * 获取资产币种标签行情信息列表
     */
    public static void syncCoinTagQuotationData() {
        ApiClient.getInstance().getApi().fetchCoinTagQuotationDataList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<CoinTagQuotationData>>>() {
                    @Override
                    public void onFailure(ResponseError e) {
                    }

                    // Tag quotation data is saved as returned, kept apart from the tag info list.
                    @Override
                    public void onSuccess(HttpResult<List<CoinTagQuotationData>> response) {
                        CoinTagUtil.saveCoinTagQuotationList(response.getData());
                    }
                });
    }

    /**
     * 同步评论举报类型
     */
    public static void syncCommentReportTypes() {
        ApiClient.getInstance().getApi().fetchCommentReportTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<CommentReportType>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<CommentReportType>> response) {
                        // Report types are saved through the INSTANCE of CommentUtils, as
                        // returned.
                        CommentUtils.INSTANCE.saveReportTypes(response.getData());
                    }
                });
    }

    /**
     * 同步配置：获取服务器和本机的时间差（校准本地时间）
     */
    public static void syncServerTimeDiff() {
        // Taken before the request so the round trip can be measured; the observer captures it, so
        // it must stay effectively final.
        long localTimeBeforeRequest = System.currentTimeMillis();
        ApiClient.getInstance().getApi().serverTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<ServerTime>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<ServerTime> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        // The code treats the server timestamp as seconds, so local time is
                        // divided by 1000 and half the round trip in whole seconds is added as the
                        // one-way delay. Example: before 1,000,000 ms and after 1,003,000 ms give
                        // 3 s, and 3 / 2 = 1; a server time of 1,010 gives diff 1010 − 1003 + 1 =
                        // 8. Integer division drops fractions, so a round trip under 2 s adds
                        // nothing.
                        long localTimeAfterRequest = System.currentTimeMillis();
                        long requestTimeInSecond = (localTimeAfterRequest - localTimeBeforeRequest) / 1000;
                        long diff = response.getData().getCurrentTimestamp() - localTimeAfterRequest / 1000 +
                                requestTimeInSecond / 2;
                        // A positive diff means the server clock is ahead of the device; the value
                        // replaces any earlier "diff_time".
                        KvStore.putLong2("diff_time", diff);
                    }
                });
    }

    /**
     * 获取当前维护信息
     */
    public static void syncCurrentMaintenanceInfo() {
        ApiClient.getInstance().getApi().fetchCurrentMaintenanceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<CurrentMaintenanceInfoBean>>>() {
                    @Override
                    public void onFailure(ResponseError e) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CurrentMaintenanceInfoBean>> response) {
                        // The static field is assigned directly, null included, and the event
                        // follows on the main thread so listeners read the new list.
                        MaintenanceUtils.maintenanceInfos = response.getData();
                        EventBus.getDefault().post(new UpdateCurrentMaintenanceInfoEvent());
                    }
                });
    }

    /**
     * 同步模拟交易用户配置
     */
    public static void syncDemoTradingUserProfile() {
        ApiClient.getInstance().getApi().fetchDemoTradingUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<DemoTradingUserProfile>>() {
                    // On failure the demo profile is cleared, while a success with a null body
                    // keeps the old one, so only an error removes it.
                    @Override
                    public void onFailure(ResponseError error) {
                        UserSession.clearDemoTradingUserProfile();
                    }

                    @Override
                    public void onSuccess(HttpResult<DemoTradingUserProfile> response) {
                        DemoTradingUserProfile userProfile = response.getData();
                        if (userProfile != null) {
                            UserSession.saveDemoTradingUserProfile(userProfile);
                        }
                    }
                });
    }

    /**
     * 同步币币热搜资产
     */
    public static void syncSpotHotSearch() {
        // "spot" selects the spot hot list; syncPerpetualHotSearch asks for "perpetual" with the
        // same request.
        ApiClient.getInstance().getApi().fetchHotSearchMarket("spot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        HotSearchCache.setHotSearchExchangeMarkets(response.getData());
                    }
                });
    }

    /**
     * 同步新闻支持的语言
     */
    public static void syncNewsSupportLanguages() {
        ApiClient.getInstance().getApi().fetchNewsSupportLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<NewsSupportLanguage>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<NewsSupportLanguage>> response) {
                        // Supported languages are stored as returned.
                        NewsReadStore.setSupportLanguages(response.getData());
                    }
                });
    }

    /**
     * 同步主题样式
     */
    public static void syncQuareNiaTheme() {
        ApiClient.getInstance().getApi().fetchQuareNiaTheme()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<QuareNiaThemeBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<QuareNiaThemeBean> response) {
                        // The theme is saved through AvatarUtils before the event, so listeners
                        // read the new theme; a null body is saved and announced too.
                        AvatarUtils.saveThemeConfig(response.getData());
                        EventBus.getDefault().post(new QuareNiaThemeUpdateEvent());
                    }
                });
    }

    /**
     * 同步小额资产的配置数据
     */
    public static void syncSmallAssetConfig() {
        ApiClient.getInstance().getApi().fetchSmallAssetConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<HashMap<String, String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, String>> response) {
                        HashMap<String, String> configMap = response.getData();
                        // Only a non-null map is stored, so a missing body keeps the earlier
                        // small-asset config.
                        if (configMap != null) {
                            SmallAssetConfigCache.setSmallAssetConfig(configMap);
                        }
                    }
                });
    }

    /**
     * 同步 P2p 交易：用户资产法币配置
     */
    public static void syncP2pUserAssetFiat() {
        ApiClient.getInstance().getApi().fetchP2pUserAssetFiat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<UserAssetFiat>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<UserAssetFiat> response) {
                        // Only the getUserAssetFiats part of the body is stored, and only when the
                        // body exists.
                        UserAssetFiat userAssetFiat = response.getData();
                        if (userAssetFiat != null) {
                            P2pConfigUtil.setConfigMap(userAssetFiat.getUserAssetFiats());
                        }
                    }
                });
    }

    /**
     * 获取 P2p 用户信息
     */
    public static void initP2pConfig() {
        // Passes null for all three arguments of fetchUserInfo.
        P2pUserInfoManager.fetchUserInfo(null, null, null);
    }

    /**
     * 获取 P2p 配置信息
     */
    public static void resetP2pConfig() {
        // Passes null for both arguments of fetchConfig.
        P2pConfigUtil.fetchConfig(null, null);
    }

    /**
     * 同步服务器配置
     */
    public static void syncHostConfigByIp() {
        // In the test environment the host config is never fetched.
        if (DeviceUtils.testEnvironment) {
            return;
        }

        // The flag defaults to true, so host switching stays on until something stores false under
        // "change_host_by_ip".
        boolean change = KvStore.getBoolean2("change_host_by_ip", true);
        if (!change) {
            return;
        }

        // The start time is taken before the host API lookup, so the whole call counts towards the
        // logged duration.
        long startTime = System.currentTimeMillis();
        HostApi hostApi = HostApiProvider.getInstance().getHostApi();
        // A missing HostApi ends the call quietly, and no timing event is logged.
        if (hostApi == null) {
            return;
        }
        // Uses HostApi rather than ApiClient, so this request is independent of the host ApiClient
        // is set up for.
        hostApi.fetchHostConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<HostConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<HostConfig> response) {
                        // The host config is saved as returned.
                        HostUtil.saveHostConfig(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Seconds are truncated and one is added, so the logged value is at least
                        // 1 for any non-negative elapsed time: 0 ms gives 1 and 2,500 ms gives 3.
                        // It is logged from onFinish, not tied to a successful response.
                        long useTime = (int) ((System.currentTimeMillis() - startTime) / 1000) + 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("content", String.valueOf(useTime));
                        FirebaseEventLogger.logEventWithParams("fetch_config_fetch_use_time_v2", bundle);
                    }
                });
    }

    /**
     * 同步模拟交易：行情市场的配置数据
     */
    public static void syncDemoTradingMarketConfig() {
        ApiClient.getInstance().getApi().fetchDemoTradingMarketConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<PerpetualMarketConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<PerpetualMarketConfig> response) {
                        // Only a non-null config is saved into the demo slot, which is separate
                        // from the live perpetual market config.
                        PerpetualMarketConfig marketConfig = response.getData();
                        if (marketConfig != null) {
                            PerpetualMarketUtils.saveDemoMarketConfig(response.getData());
                        }
                    }
                });
    }

    /**
     * 同步永续合约热搜资产
     */
    public static void syncPerpetualHotSearch() {
        ApiClient.getInstance().getApi().fetchHotSearchMarket("perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    // Errors keep the previous perpetual hot list.
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> response) {
                        HotSearchCache.setHotSearchPerpetualMarkets(response.getData());
                    }
                });
    }

    /**
     * 同步杠杆市场列表
     */
    public static void syncMarginMarketList() {
        // Observed on an io thread, so the margin markets are saved off the main thread.
        ApiClient.getInstance().getApi().fetchMarginMarketList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<MarginMarket>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<MarginMarket>> response) {
                        MarginUtils.saveMarginMarkets(response.getData());
                    }
                });
    }

    /**
     * 同步保证金账户各个币种的配置信息
     */
    public static void syncMarginAccountMap() {
        ApiClient.getInstance().getApi().fetchMarginAccountMap()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<HashMap<String, MarginAccount>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, MarginAccount>> response) {
                        HashMap<String, MarginAccount> marginAccountMap = response.getData();
                        // Null or empty maps return before any write, so TradeDataCache only
                        // receives non-empty maps and MarginAccountEvent fires only after a write,
                        // from an io thread.
                        if (!CollectionUtils.isNotEmptyMap(marginAccountMap)) {
                            return;
                        }

                        TradeDataCache.getInstance().putMarginAccounts(marginAccountMap);
                        EventBus.getDefault().post(new MarginAccountEvent());
                    }
                });
    }

    /**
     * 合约市场档位信息
     */
    public static void syncPerpetualPositionLevel() {
        ApiClient.getInstance().getApi().fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Map<String, List<List<String>>>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> response) {
                        // Each key maps to a list of string rows; the map is passed on as
                        // returned.
                        Map<String, List<List<String>>> map = response.getData();
                        PositionLevelUtils.setPositionLevels(map);
                    }
                });
    }

    /**
     * 获取合约市场委托合并配置
     */
    public static void syncPerpetualMarketOrderMergedConfig(String market) {
        // When isDemoTradingEnabled() is false, DepthRunnable's merge config is reset to null and
        // no request is made, so DepthRunnable holds no merge config.
        if (!UserSession.isDemoTradingEnabled()) {
            DepthRunnable.Companion.setMergeConfig(null);
            return;
        }

        ApiClient.getInstance().getApi().fetchPerpetualMarketOrderMergedConfig(market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<PerpetualMarketOrderMergedConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<PerpetualMarketOrderMergedConfig> response) {
                        PerpetualMarketOrderMergedConfig config = response.getData();
                        // A null body returns without touching DepthRunnable, so whatever config
                        // it held stays.
                        if (config == null) {
                            return;
                        }
                        // The requested market is set on the config before DepthRunnable receives
                        // it, tying the config to the market it was fetched for.
                        config.setMarket(market);
                        DepthRunnable.Companion.setMergeConfig(config);
                        // Only a config whose getShow() is true leads on to fetching the current
                        // orders for that market.
                        if (config.getShow()) {
                            syncPerpetualOrders(market);
                        }
                    }
                });
    }

    /**
     * 获取合约当前委托列表信息
     */
    public static void syncPerpetualOrders(String market) {
        // Same demo trading check as the merge config, but nothing is reset here when it fails.
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        // Fetches page 1 with 20 orders and an empty string as the second argument; orders beyond
        // the first 20 are not loaded.
        ApiClient.getInstance().getApi().fetchPerpetualCurrentNormalOrderList(market, "", 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<Page<PerpetualOrder>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualOrder>> response) {
                        Page<PerpetualOrder> page = response.getData();
                        if (page == null) {
                            return;
                        }
                        // The orders are copied into a CopyOnWriteArrayList, whose iterators do
                        // not throw if the list changes during iteration, and refreshDepth runs
                        // for the same market only after they are in place.
                        DepthRunnable.Companion.setPendingOrders(new CopyOnWriteArrayList<>(page.getData()));
                        DepthRunnable.Companion.refreshDepth(market);
                    }
                });
    }

    /**
     * 获取合约支持的资产列表
     */
    public static void syncPerpetualAssetsConfig() {
        ApiClient.getInstance().getApi().fetchPerpetualAssetsConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<PerpetualAssetsConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<PerpetualAssetsConfig> response) {
                        PerpetualAssetsConfig configInfo = response.getData();
                        // A null body skips the save, so the earlier asset list stays.
                        if (configInfo == null) {
                            return;
                        }
                        PerpetualAssetsManager.savePerpetualAssets(configInfo.getAssets());
                    }
                });
    }

    /**
     * 同步 Zendesk 用户令牌
     */
    public static void syncZendeskUserToken() {
        ApiClient.getInstance().getApi().fetchZendeskUserToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<ZendeskUserToken>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<ZendeskUserToken> response) {
                        ZendeskUserToken token = response.getData();
                        // A null body skips both steps; otherwise the token is stored before
                        // loginZendesk runs, so the login step comes after the new token is in
                        // place.
                        if (token == null) {
                            return;
                        }
                        ZendeskHelper.setUserToken(token.getToken());
                        ZendeskHelper.loginZendesk();
                    }
                });
    }

    /**
     * 同步管理员通知信息
     */
    public static void syncAdminNotifications() {
        ApiClient.getInstance().getApi().fetchAdminNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<List<AdminNotification>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<AdminNotification>> response) {
                        // Notifications are saved before AdminNotificationUpdateEvent is posted,
                        // so listeners read the new list.
                        AdminNotificationManager.saveNotifications(response.getData());
                        EventBus.getDefault().post(new AdminNotificationUpdateEvent());
                    }
                });
    }

    /**
     * 上报 AppsFlyer UID
     */
    public static void reportAppsFlyerUid(boolean isLogin) {
        // The AppsFlyer UID is read from the SDK on every call. Logged in, the UID fills both
        // constructor arguments of the body; logged out, the second one is null.
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.getContext());
        AppsFlyerUIDBody reportBody;
        if (isLogin) {
            reportBody = new AppsFlyerUIDBody(uid, uid);
        } else {
            reportBody = new AppsFlyerUIDBody(uid, null);
        }
        // There is no observeOn, so the callbacks run on the thread that delivers the response;
        // both are empty, so the outcome is ignored.
        ApiClient.getInstance().getApi().reportAppsFlyerInfo(reportBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                    }
                });
    }

    /**
     * Used as zip's combiner, so it runs once both rate responses have arrived. Both codes must be
     * 0 for the result to get code 0 and the two maps; with fiat code 0 and asset code 1, for
     * example, the result is returned as freshly constructed and neither map is copied.
     */
    private static ExchangeRateUnionData combineExchangeRates(HttpResult<HashMap<String, String>> fiatRateResult, HttpResult<HashMap<String, String>> assetRateResult) throws Exception {
        ExchangeRateUnionData result = new ExchangeRateUnionData();
        if (fiatRateResult.getCode() == 0 && assetRateResult.getCode() == 0) {
            result.code = 0;
            result.fiatExchangeMap = fiatRateResult.getData();
            result.assetExchangeMap = assetRateResult.getData();
        }
        return result;
    }

    /**
     * 同步法币与资产汇率
     */
    public static void syncExchangeRates() {
        // zip pairs the first emission of each request and passes them to combineExchangeRates. An
        // error from either request ends the zipped stream with that error, so onSuccess is not
        // reached and neither rate map changes.
        Observable.zip(ApiClient.getInstance().getApi().fetchFiatExchangeRate(),
                ApiClient.getInstance().getApi().fetchAssetExchangeRate(),
                (fiatRateResult, assetRateResult) -> combineExchangeRates(fiatRateResult, assetRateResult))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonObserver<ExchangeRateUnionData>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(ExchangeRateUnionData data) {
                        // Both maps are set from the combined data as is, then
                        // ExchangeRateUpdateEvent is posted from an io thread; when
                        // combineExchangeRates left them unset, these are whatever
                        // ExchangeRateUnionData holds by default.
                        ExchangeRateUtils.setFiatRateMap(data.fiatExchangeMap);
                        ExchangeRateUtils.setAssetRateMap(data.assetExchangeMap);
                        EventBus.getDefault().post(new ExchangeRateUpdateEvent());
                    }
                });
    }

    /**
     * 同步业务类型配置
     */
    public static void syncBusinessTypeConfig() {
        ApiClient.getInstance().getApi().fetchBusinessTypeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<BusinessTypeConfig>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<BusinessTypeConfig> response) {
                        // The business type config is saved as returned, null included.
                        BusinessTypeConfig config = response.getData();
                        BusinessTypeHelper.saveConfig(config);
                    }
                });
    }

    /**
     * Stores the operating activity bean in a public static field of OperatingActivityUtil, null
     * included, with the result observed on the main thread.
     */
    public static void syncOperatingActivityConfig() {
        ApiClient.getInstance().getApi().fetchOperatingActivityConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<ActivityBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<ActivityBean> response) {
                        OperatingActivityUtil.activityBean = response.getData();
                    }
                });
    }

    /**
     * Loanable pledge assets; with no observeOn the save runs on the thread that delivers the
     * response, not on the main thread.
     */
    public static void syncPledgeLoanableAssets() {
        ApiClient.getInstance().getApi().fetchPledgeLoanableAssetList()
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<PledgeLoanableAsset>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PledgeLoanableAsset>> response) {
                        PledgeAssetUtil.saveLoanableAssets(response.getData());
                    }
                });
    }

    /**
     * Collateral pledge assets, saved the same way as the loanable list and likewise with no
     * observeOn, so saveCollateralAssets runs on the delivering thread.
     */
    public static void syncPledgeCollateralAssets() {
        ApiClient.getInstance().getApi().fetchPledgeCollateralAssetList()
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<HttpResult<List<PledgeCollateralAsset>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PledgeCollateralAsset>> response) {
                        PledgeAssetUtil.saveCollateralAssets(response.getData());
                    }
                });
    }
}
