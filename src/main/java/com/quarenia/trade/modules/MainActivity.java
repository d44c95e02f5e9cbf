/*
 * Hosts the five bottom tabs (home, quotation, exchange, perpetual, assets) in one container. Each
 * tab's fragment is created the first time its tab is shown and is afterwards only hidden and
 * shown. The static jump helpers write intent extras, and onNewIntent decodes those extras, or a
 * deep-link URI, into a tab selection plus EventBus events that tell the target fragment which
 * sub-page, market or account to open; the keys and position values on both sides must therefore
 * match. At startup requestData runs a series of one-off checks: Play in-app update, the server
 * update notice, device and push reporting, IP region, signing certificate, popup messages and
 * system language. EventBus handlers registered in initListener then react to login, logout, token
 * expiry, maintenance, network and unread-count events while the activity lives.
 */
package com.quarenia.trade.modules;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.util.UriParamUtils;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.AuthTokenExpiresEvent;
import com.quarenia.trade.event.MaintainModeEvent;
import com.quarenia.trade.event.NavigateHomeNewsFeedEvent;
import com.quarenia.trade.event.NetworkChangeEvent;
import com.quarenia.trade.event.OpenPushMessageURLEvent;
import com.quarenia.trade.event.PushMessageClickedEvent;
import com.quarenia.trade.event.ReportInfoEvent;
import com.quarenia.trade.event.UnreadMessageEvent;
import com.quarenia.trade.event.UpdateServerNoticeEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.UserProfileUpdateEvent;
import com.quarenia.trade.event.assets.JumpAssetPageEvent;
import com.quarenia.trade.event.assets.JumpAssetPageTabEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualPageEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualStrategyPageEvent;
import com.quarenia.trade.event.perpetual.JumpPerpetualTransactionPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationCoinPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationCoinTagPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageSortEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.event.trade.JumpExchangeOnChainPageEvent;
import com.quarenia.trade.event.trade.JumpExchangePageEvent;
import com.quarenia.trade.model.account.ViewQuareNiaProtocolConfirmation;
import com.quarenia.trade.model.account.kyc.KycProStatus;
import com.quarenia.trade.model.account.kyc.KycStatus;
import com.quarenia.trade.model.account.message.MessageBean;
import com.quarenia.trade.model.cert.CertCheckBody;
import com.quarenia.trade.model.cert.CertCheckResult;
import com.quarenia.trade.model.comment.CommentUnreadCount;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.quarenia.trade.model.common.ServerNoticeBean;
import com.quarenia.trade.model.dialog.MultiAlertDialogData;
import com.quarenia.trade.model.maintenance.MaintenanceInfoDetailBean;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.strategy.StrategyGridCopyParamsData;
import com.quarenia.trade.model.push.PushMessageClickedBody;
import com.quarenia.trade.model.report.DeviceInfo;
import com.quarenia.trade.model.report.ReportBody;
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.modules.assets.wallet.AssetsFragment;
import com.quarenia.trade.modules.exchange.main.ExchangeMainFragment;
import com.quarenia.trade.modules.home.HomeFragment;
import com.quarenia.trade.modules.home.kyc.KycFloatPanelController;
import com.quarenia.trade.modules.perpetual.main.PerpetualMainFragment;
import com.quarenia.trade.modules.qrcode.ScanQrCodeLauncher;
import com.quarenia.trade.modules.quotation.QuotationFragment;
import com.quarenia.trade.modules.setting.about.AboutActivity;
import com.quarenia.trade.modules.setting.language.ChangeLanguageActivity;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.modules.setting.preference.floatingwindow.FloatingWindowService;
import com.quarenia.trade.modules.update.AppUpdateDialog;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.CertUtils;
import com.quarenia.trade.utils.CountryCodeManager;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.EventBusUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KycStatusManager;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MaintenanceUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.NotificationHelper;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.ZendeskHelper;
import com.quarenia.trade.widget.MainTabLayout;
import com.quarenia.trade.widget.dialog.BackKeyBlockingDialog;
import com.quarenia.trade.widget.dialog.MessageDialog;
import com.quarenia.trade.widget.dialog.RemindChangeLanguageDialog;
import com.quarenia.trade.widget.dialog.ServerMaintenanceDialog;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 主页面框架
 *
 * 选中首页时创建首页，切换页签时才创建其它页面，创建后不销毁
 */
public class MainActivity extends BaseActivity implements MainTabLayout.OnTabClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Request code for the Play update flow. onActivityResult logs the user's choice for this code
     * and refetches update info; the QR launcher is also handed every result, including this one.
     */
    private static final int UPDATE_REQUEST_CODE = 9001;

    private MainTabLayout mainTabLayout;
    /**
     * Each fragment field stays null until switchTab first shows its tab. After a state restore,
     * switchTab recovers the fragment by its tag from the FragmentManager instead of creating a
     * second one.
     */
    private HomeFragment homeFragment;
    private QuotationFragment quotationFragment;
    private ExchangeMainFragment exchangeFragment;
    private PerpetualMainFragment perpetualFragment;
    private AssetsFragment assetsFragment;
    /**
     * Both fields are reassigned at the start of hideAllFragments, hideCurrentFragment and
     * switchTab before any use, so each of those helpers commits its own fresh transaction.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    //当前点击的tab
    private int checkedPosition = 0;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; onKeyDown finishes
     * only if the next press comes within 2000 ms of it.
     */
    private long lastBackPressTime;
    //onStart 时是否需要刷新消息
    private boolean needRefreshOnResume;
    /**
     * Set after the IP region reminder is shown, so showIpRegionDialog shows it at most once per
     * activity instance even though checkIpRegion runs again on every login.
     */
    private boolean ipLimitDialogShown;
    /**
     * Guards onUserProfileUpdateEvent, so the agreement notice is shown and the viewed status is
     * sent at most once per activity instance.
     */
    private boolean userAgreementShown;
    /**
     * Created at the end of requestData. Until then startQrCodeScan, onActivityResult and
     * onRequestPermissionsResult skip the scanner.
     */
    private ScanQrCodeLauncher qrCodeScanHelper;
    /**
     * Loaded lazily by getOrLoadDeviceId; null means it has not been read yet.
     */
    private String deviceId;
    /**
     * Last total of unread messages plus unread comments. It is set to 0 when the user is logged
     * out or either fetch fails.
     */
    private int unreadMessageCount;
    /**
     * Created in initViews. setKycFloatVisible shows its panel only while the home tab is shown,
     * and onDestroy unregisters it.
     */
    private KycFloatPanelController kycFloatController;
    /**
     * Starts as true, so only a change from offline to online refetches popup messages. A first
     * event that already reports a connection does nothing.
     */
    private boolean networkAvailable = true;
    /**
     * Kept so that a later popup fetch replaces the messages in an open dialog instead of opening
     * a second one on top.
     */
    private MessageDialog messageDialog;

    /**
     * initListener observes its visible flag into updateHomeTabIcon. onTabClick asks it to show
     * loading on a home re-tap and to set the badge for the newly selected tab.
     */
    private MaintenanceViewModel mainViewModel;
    /**
     * Non-null while the update dialog exists. Its dismiss listener clears it, so a later check
     * can build and show the dialog again.
     */
    private AppUpdateDialog updateDialog;

    /**
     * Created by registerPlayUpdateListener in requestData. Every Play update call, and the
     * listener removal in onDestroy, expects it to be set by then.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Latest successful result of Play's getAppUpdateInfo. While it is null, confirming the update
     * dialog opens the Play Store listing instead of the in-app flow.
     */
    private AppUpdateInfo playUpdateInfo;
    /**
     * Server update notice from fetchQuareNiaUpdateInfo. onResume re-checks it for forced updates,
     * and the install listener uses it to decide whether to prompt installing a downloaded update.
     */
    private QuareNiaAppUpdateInfo quareNiaUpdateInfo = null;

    /**
     * Carries no extras. If this intent reaches onNewIntent, it has neither a URI nor a position
     * extra, so that path selects the home tab.
     */
    public static void jump(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Position 4 is the assets tab; onNewIntent posts asset_account_type as a JumpAssetPageEvent.
     * No sub-tab extra is written, so onNewIntent reads -1 and posts no JumpAssetPageTabEvent.
     */
    public static void jumpToAssetAccount(Context context, String assetAccountType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkedPosition", 4);
        intent.putExtra("asset_account_type", assetAccountType);
        context.startActivity(intent);
    }

    /**
     * A null tab leaves the sub-tab extra out. onNewIntent then reads -1 and behaves exactly as
     * for jumpToAssetAccount; any other value is posted as a JumpAssetPageTabEvent before the
     * account event.
     */
    public static void jumpToAssetAccountTab(Context context, String assetAccountType, Integer tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkedPosition", 4);
        intent.putExtra("asset_account_type", assetAccountType);
        if (tab != null) {
            intent.putExtra("asset_account_page_tab", tab);
        }
        context.startActivity(intent);
    }

    /**
     * Position 2 with accountType -6 sends onNewIntent into its on-chain branch, which posts a
     * JumpExchangeOnChainPageEvent built from whichever of token id and trade type are present. A
     * null tokenId leaves the extra out, so it reads back as -1. When started from the
     * floating-window service, FLAG_ACTIVITY_NEW_TASK is added because a service has no task of
     * its own to start an activity into.
     */
    public static void jumpToOnChainTrade(Context context, Long tokenId, String tradeType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkedPosition", 2);
        if (tokenId != null) {
            intent.putExtra("exchange_onchain_token_id", tokenId);
        }
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("accountType", -6);
        if (context instanceof FloatingWindowService) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the spot trade tab on marketInfo, buy side (the "participate" action of a market in
     * bidding or pre-open state).
     */
    public static void openMarket(Context context, MarketInfoItem marketInfo) {
        jumpToTradeBuy(context, marketInfo);
    }

    public static void jumpToTradeBuy(Context context, MarketInfoItem marketInfo) {
        jumpToTrade(context, marketInfo, "buy", 0);
    }

    /**
     * The market travels as a Serializable extra under "market". onNewIntent reads it back with
     * getSerializableExtra only when no market was resolved from a deep link. tradeType and
     * accountType go unchanged into the JumpExchangePageEvent.
     */
    public static void jumpToTrade(Context context, MarketInfoItem marketInfo,
                                   String tradeType, int accountType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkedPosition", 2);
        intent.putExtra("market", marketInfo);
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("accountType", accountType);
        if (context instanceof FloatingWindowService) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * onNewIntent turns the perpetual_strategy_page marker into a JumpPerpetualPageEvent for the
     * strategy page. Only when gridCopyParams is given does it also post a
     * JumpPerpetualStrategyPageEvent carrying those parameters, read back as a Parcelable.
     */
    public static void jumpToPerpetualStrategy(Context context, StrategyGridCopyParamsData gridCopyParams) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_PERPETUAL);
        intent.putExtra(PERPETUAL_PAGE, "perpetual_strategy_page");
        if (gridCopyParams != null) {
            intent.putExtra(PERPETUAL_STRATEGY_PARAMETERS, gridCopyParams);
        }
        if (context instanceof FloatingWindowService) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The perpetual market is stored under PERPETUAL_MARKET_INFO, which is the same "market" key
     * the spot helpers use. onNewIntent tells the two apart by the checked position, not by the
     * key.
     */
    public static void jumpToPerpetualTrade(Context context, PerpetualMarketInfo marketInfo,
                                            String tradeType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_PERPETUAL);
        intent.putExtra(PERPETUAL_MARKET_INFO, marketInfo);
        intent.putExtra("tradeType", tradeType);
        intent.putExtra(PERPETUAL_PAGE, "perpetual_trade_page");
        if (context instanceof FloatingWindowService) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The name is looked up among online perpetual markets. An unknown or offline name shows a
     * toast and starts nothing; a match opens the buy side. Unlike the deep-link path in
     * onNewIntent, the name is passed to the lookup without upper-casing.
     */
    public static void jumpToPerpetualMarket(Context context, String marketName) {
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        if (marketInfo == null) {
            ToastUtils2.showDefault(context.getString(R.string.market_offline_tips));
            return;
        }
        jumpToPerpetualTrade(context, marketInfo, "buy");
    }

    /**
     * currentPosition becomes the quotation sub-page index of the JumpQuotationPageEvent. No tag,
     * coin-page or sort event follows, because those extras are absent and read back as -1 or
     * null.
     */
    public static void jumpToQuotationPage(Context context, int currentPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_QUOTATION);
        intent.putExtra(QUOTATION_PAGE, currentPosition);
        context.startActivity(intent);
    }

    /**
     * The quotation page is forced to 0 because onNewIntent posts a JumpQuotationCoinTagPageEvent
     * only when the page is 0 and the tag position is not -1.
     */
    public static void jumpToCoinTagQuotation(Context context, int tagPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_QUOTATION);
        intent.putExtra(QUOTATION_PAGE, 0);
        intent.putExtra(QUOTATION_PAGE_COIN_TAG_POSITION, tagPosition);
        context.startActivity(intent);
    }

    /**
     * Coin page 3 is the same value that onNewIntent assigns to the deep-link quotation page name
     * "new_coins".
     */
    public static void jumpToNewCoinsQuotation(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_QUOTATION);
        intent.putExtra(QUOTATION_PAGE, 0);
        intent.putExtra(QUOTATION_PAGE_COIN_PAGE, 3);
        context.startActivity(intent);
    }

    /**
     * Selects coin page 2 and a sort field. onNewIntent posts a JumpQuotationPageSortEvent,
     * carrying sortHighlight, only when sortField is non-empty.
     */
    public static void jumpToQuotationSort(Context context, String sortField, boolean sortHighlight) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_QUOTATION);
        intent.putExtra(QUOTATION_PAGE, 0);
        intent.putExtra(QUOTATION_PAGE_COIN_PAGE, 2);
        intent.putExtra(QUOTATION_PAGE_SORT_MODE, sortField);
        intent.putExtra(QUOTATION_PAGE_HIGHLIGHT, sortHighlight);
        context.startActivity(intent);
    }

    // The same jumps under the names other screens call them by.

    /** The assets tab on one account ("spot", "invest", "pledge", ...). */
    public static void jumpTo(Context context, String assetAccountType) {
        jumpToAssetAccount(context, assetAccountType);
    }

    public static void jumpToTab(Context context, String assetAccountType) {
        jumpToAssetAccount(context, assetAccountType);
    }

    public static void startWithTab(Context context, String assetAccountType) {
        jumpToAssetAccount(context, assetAccountType);
    }

    /** The assets tab on one account and one of its sub-tabs (null for the default). */
    public static void openPage(Context context, String assetAccountType, Integer tab) {
        jumpToAssetAccountTab(context, assetAccountType, tab);
    }

    public static void showTab(Context context, String assetAccountType, Integer tab) {
        jumpToAssetAccountTab(context, assetAccountType, tab);
    }

    public static void jumpToPage(Context context, String assetAccountType, Integer tab) {
        jumpToAssetAccountTab(context, assetAccountType, tab);
    }

    public static void openPerpetualMarket(Context context, String marketName) {
        jumpToPerpetualMarket(context, marketName);
    }

    /** The coin quotation list sorted by sortField (e.g. "volume_usd"), with the sort shown. */
    public static void openQuotationRanking(Context context, String sortField) {
        jumpToQuotationSort(context, sortField, true);
    }

    public static void startWithSortType(Context context, String sortField) {
        jumpToQuotationSort(context, sortField, true);
    }

    public static void startWithMarketSort(Context context, String sortField) {
        jumpToQuotationSort(context, sortField, true);
    }

    public static void startWithTagPosition(Context context, int tagPosition) {
        jumpToCoinTagQuotation(context, tagPosition);
    }

    public static void startWithMarketTag(Context context, int tagPosition) {
        jumpToCoinTagQuotation(context, tagPosition);
    }

    public static void openNewListings(Context context) {
        jumpToNewCoinsQuotation(context);
    }

    /** The perpetual trade tab on marketName (buy side); an offline market only shows a toast. */
    public static void startPerpetualTrade(Context context, String marketName) {
        jumpToPerpetualMarket(context, marketName);
    }

    public static void launch(Context context, String perpetualMarketName) {
        jumpToPerpetualMarket(context, perpetualMarketName);
    }

    /** The spot trade tab on marketInfo, buy side. */
    public static void jumpToSpotTrade(Context context, MarketInfoItem marketInfo) {
        jumpToTradeBuy(context, marketInfo);
    }

    public static void startExchangeTrade(Context context, MarketInfoItem marketInfo) {
        jumpToTradeBuy(context, marketInfo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getBackVisibility() {
        return View.GONE;
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * A second tap on home while the home tab icon is active asks the view model to show loading
     * instead of switching. Any other tap on the already selected tab is ignored. Otherwise the
     * old fragment is hidden before checkedPosition changes, because hideCurrentFragment chooses
     * the fragment from checkedPosition.
     */
    @Override
    public void onTabClick(int currentCheckedPos) {
        if (checkedPosition == POSITION_HOME &&
                currentCheckedPos == POSITION_HOME) {
            if (mainTabLayout.isHomeTabIconActive()) {
                mainViewModel.showLoading();
                return;
            }

        }
        if (checkedPosition == currentCheckedPos) {
            //点击的是当前
            return;
        }
        //隐藏上次tab Fragment
        hideCurrentFragment();
        Logger.logError(TAG, "onTabClick>>>hideFragment" + checkedPosition);
        // Recorded only for logged-in users switching to the quotation tab.
        if (UserSession.hasToken(MainActivity.this)) {
            if (currentCheckedPos == POSITION_QUOTATION) {
                MetricsUtil.recordUniqueCounter(135);
            }
        }
        // The field is updated before switchTab so that the next hideCurrentFragment, and the
        // position written in onSaveInstanceState, both refer to the tab now shown.
        checkedPosition = currentCheckedPos;
        mainViewModel.setBadgeCount(currentCheckedPos);
        //显示当前tab Fragment
        switchTab(checkedPosition);
        Logger.logError(TAG, "onTabClick>>>showFragment" + checkedPosition);
    }

    /**
     * Handles one-off follow-ups keyed by the "from" extra. A stored launch-advertisement URL is
     * routed once. A return from the language screen or the language reminder sends the new
     * language to the server, reports device info again and resyncs several remote configs. The
     * welcome guide is started on the first intent processed.
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        String from = intent.getStringExtra("from");
        if ("LaunchAdvertisementActivity".equals(from)) {
            // The stored URL is cleared after routing, so a later intent with the same "from"
            // value routes nothing.
            String url = KvStore.getString2("launch_advertisement_url", "");
            if (!StringMaskUtils.isNullOrEmpty(url)) {
                DeepLinkRouter.route(this, url);
                KvStore.putString2("launch_advertisement_url", "");
            }
        }
        if ("ChangeLanguageActivity".equals(from)
                || "ChangeLanguageRemindDialog".equals(from)) {
            modifyServerLanguage();
            reportDeviceInfoIfNeeded();
            RemoteDataSyncer.syncBusinessTypeConfig();
            RemoteDataSyncer.syncAdminNotifications();
            RemoteDataSyncer.syncPopupWindowMessages();
            RemoteDataSyncer.syncTipBarList();
            RemoteDataSyncer.syncAssetMaintenance();
            RemoteDataSyncer.syncVideoTutorialUrlMap();
            // The static flag is reset after use, so the preference screen opens only once until
            // ChangeLanguageActivity.isLanguageChanged is set again.
            if ("ChangeLanguageActivity".equals(from) && ChangeLanguageActivity.isLanguageChanged) {
                startActivity(new Intent(this, PreferenceSettingsActivity.class));
                ChangeLanguageActivity.isLanguageChanged = false;
            }
        }
        // The flag is stored right after starting WelcomeActivity, so later intents skip the guide
        // for as long as the flag stays stored.
        if (!KvStore.getBoolean2("guide_page_showed", false)) {
            WelcomeActivity.jump(this);
            KvStore.putBoolean2("guide_page_showed", true);
        }
    }

    /**
     * Does nothing before requestData has created the launcher.
     */
    public void startQrCodeScan() {
        if (qrCodeScanHelper != null) {
            qrCodeScanHelper.launch();
        }
    }

    /**
     * The fragment fields are still null here, so hideAllFragments hides nothing. switchTab then
     * either recovers a fragment by its tag and shows it, or adds a new one for checkedPosition,
     * which is the home tab unless something changed it first.
     */
    @Override
    protected void initViews() {
        super.initViews();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        mainTabLayout = findViewById(R.id.main_tab_layout);
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        mainViewModel = new ViewModelProvider(this).get(MaintenanceViewModel.class);

        kycFloatController = new KycFloatPanelController(
                findViewById(R.id.compose_kyc_float),
                findViewById(R.id.kyc_mask),
                findViewById(R.id.iv_shadow),
                this);

        hideAllFragments();
        switchTab(checkedPosition);
    }

    /**
     * Returns the tab last selected through onTabClick or restored from saved state: one of the
     * POSITION_ values 0 to 4, with 0 (home) before any selection.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Hides, in one transaction, every fragment that exists and is added; fragments not yet
     * created are skipped. It runs before switchTab during setup and restore, so that the chosen
     * tab ends up the only visible fragment among those referenced by the fields.
     */
    private void hideAllFragments() {
        fragmentManager = getSupportFragmentManager();
        //开始事务处理
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏掉所有的fragment
        if (homeFragment != null && homeFragment.isAdded()) {
            fragmentTransaction.hide(homeFragment);
        }
        if (quotationFragment != null && quotationFragment.isAdded()) {
            fragmentTransaction.hide(quotationFragment);
        }
        if (exchangeFragment != null && exchangeFragment.isAdded()) {
            fragmentTransaction.hide(exchangeFragment);

        }
        if (perpetualFragment != null && perpetualFragment.isAdded()) {
            fragmentTransaction.hide(perpetualFragment);
        }
        if (assetsFragment != null && assetsFragment.isAdded()) {
            fragmentTransaction.hide(assetsFragment);
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState; in that
        // case the hide may be missing from the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏当前fragment,一定要跟添加的时候事务一致
     */
    private void hideCurrentFragment() {
        fragmentManager = getSupportFragmentManager();
        //开始事务处理
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏掉当前的fragment
        switch (checkedPosition) {
            case POSITION_HOME:
                if (homeFragment != null && homeFragment.isAdded()) {
                    fragmentTransaction.hide(homeFragment);
                }
                break;
            case POSITION_QUOTATION:
                if (quotationFragment != null && quotationFragment.isAdded()) {
                    fragmentTransaction.hide(quotationFragment);
                }
                break;
            case POSITION_EXCHANGE:
                if (exchangeFragment != null && exchangeFragment.isAdded()) {
                    fragmentTransaction.hide(exchangeFragment);
                }
                break;
            case POSITION_PERPETUAL:
                if (perpetualFragment != null && perpetualFragment.isAdded()) {
                    fragmentTransaction.hide(perpetualFragment);
                }
                break;
            case POSITION_ASSETS:
                if (assetsFragment != null && assetsFragment.isAdded()) {
                    fragmentTransaction.hide(assetsFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /*
     *对应若实例化fragment=null,若tag找fragment不空，则事务重新add进去
     */
    private void switchTab(int checkedPosition) {
        hideSoftKeyboard();
        fragmentManager = getSupportFragmentManager();
        //开始事务处理
        fragmentTransaction = fragmentManager.beginTransaction();
        //显示其中一个
        switch (checkedPosition) {
            case POSITION_HOME:
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HomeFragment");
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        fragmentTransaction.add(R.id.fl_main_content, homeFragment, "HomeFragment");
                    } else {
                        fragmentTransaction.show(homeFragment);
                    }
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;

            case POSITION_QUOTATION:
                if (quotationFragment == null) {
                    quotationFragment = (QuotationFragment) fragmentManager.findFragmentByTag("QuotationFragment");
                    if (quotationFragment == null) {
                        quotationFragment = new QuotationFragment();
                        fragmentTransaction.add(R.id.fl_main_content, quotationFragment, "QuotationFragment");
                    } else {
                        fragmentTransaction.show(quotationFragment);
                    }
                } else {
                    fragmentTransaction.show(quotationFragment);
                }
                break;

            case POSITION_EXCHANGE:
                if (exchangeFragment == null) {
                    exchangeFragment = (ExchangeMainFragment) fragmentManager.findFragmentByTag("ExchangeMainFragment");
                    if (exchangeFragment == null) {
                        exchangeFragment = new ExchangeMainFragment();
                        fragmentTransaction.add(R.id.fl_main_content, exchangeFragment, "ExchangeMainFragment");
                    } else {
                        fragmentTransaction.show(exchangeFragment);
                    }
                } else {
                    fragmentTransaction.show(exchangeFragment);
                }
                break;

            case POSITION_PERPETUAL:
                if (perpetualFragment == null) {
                    // The perpetual fragment is stored under the tag
                    // "PerpetualTransactionFragment"; the lookup and the add must keep using the
                    // same string.
                    perpetualFragment = (PerpetualMainFragment) fragmentManager.findFragmentByTag("PerpetualTransactionFragment");
                    if (perpetualFragment == null) {
                        perpetualFragment = new PerpetualMainFragment();
                        fragmentTransaction.add(R.id.fl_main_content, perpetualFragment, "PerpetualTransactionFragment");
                    } else {
                        fragmentTransaction.show(perpetualFragment);
                    }
                } else {
                    fragmentTransaction.show(perpetualFragment);
                }
                // Both counters are recorded each time this method shows the perpetual tab,
                // including during initViews and restore, not only on taps.
                MetricsUtil.recordCounter(731);
                MetricsUtil.recordUniqueCounter(732);
                break;

            case POSITION_ASSETS:
                if (assetsFragment == null) {
                    assetsFragment = (AssetsFragment) fragmentManager.findFragmentByTag("AssetsFragment");
                    if (assetsFragment == null) {
                        assetsFragment = new AssetsFragment();
                        fragmentTransaction.add(R.id.fl_main_content, assetsFragment, "AssetsFragment");
                    } else {
                        fragmentTransaction.show(assetsFragment);
                    }
                } else {
                    fragmentTransaction.show(assetsFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        // The KYC float panel is visible only while the home tab is the one shown.
        setKycFloatVisible(checkedPosition == POSITION_HOME);
    }

    /**
     * Does nothing until initViews has created the controller.
     */
    private void setKycFloatVisible(boolean visible) {
        if (kycFloatController != null) {
            kycFloatController.setHostVisible(visible);
        }
    }

    /**
     * Only results for UPDATE_REQUEST_CODE are logged. Whatever the user chose, Play update info
     * is fetched again, so playUpdateInfo reflects the new state if the dialog is confirmed again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Logger.logDebug(TAG, "onActivityResult: user accepted");
                FirebaseEventLogger.logUserEvent("app_update_user_accepted");
            } else if (resultCode == RESULT_CANCELED) {
                Logger.logDebug(TAG, "onActivityResult: user denied_or_canceled");
                FirebaseEventLogger.logUserEvent("app_update_user_denied_or_canceled");
            } else {
                Logger.logDebug(TAG, "onActivityResult: user other error");
                FirebaseEventLogger.logUserEvent("app_update_user_other_error");
            }

            fetchPlayUpdateInfo();
        }

        // The QR launcher gets every result, including update results, after the update handling
        // above.
        if (qrCodeScanHelper != null) {
            qrCodeScanHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each event shows the sign-in toast and opens login again; repeated events are not merged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthTokenExpiresEvent(AuthTokenExpiresEvent event) {
        ToastUtils2.showDefault(getString(R.string.please_sign_in_again));
        LoginActivity.jump(this);
    }

    /**
     * Receives Play install state for the in-app update. While the About screen is the current
     * activity, every update is ignored and lastInstallStatus is not advanced either. A downloaded
     * update leads to the install prompt only when the server update info is known and not forced.
     */
    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {

        // Remembered across callbacks so that repeated PENDING updates give a single toast. It
        // starts at UNKNOWN, so the first PENDING always shows the toast.
        int lastInstallStatus = InstallStatus.UNKNOWN;

        @Override
        public void onStateUpdate(@NonNull InstallState state) {
            if (QuareNiaApplication.getCurrentActivity() instanceof AboutActivity) {
                Logger.logDebug(TAG, "AboutActivity is running, return");
                return;
            }

            int installStatus = state.installStatus();
            Logger.logDebug(TAG, "state = " + installStatus);
            if (installStatus == InstallStatus.PENDING) {
                if (lastInstallStatus != installStatus) {
                    ToastUtils2.showDefault(getString(R.string.app_update_pending));
                }
            } else if (installStatus == InstallStatus.DOWNLOADING) {
                Logger.logDebug(TAG, "downloading: " + state.bytesDownloaded() + "/" + state.totalBytesToDownload());
            } else if (installStatus == InstallStatus.DOWNLOADED) {
                FirebaseEventLogger.logUserEvent("app_update_downloaded");
                // Forced updates start as IMMEDIATE in startPlayUpdateFlow, so the prompt here
                // covers only non-forced ones. With no server info yet, no prompt is shown.
                if (quareNiaUpdateInfo != null && !quareNiaUpdateInfo.isForceUpdate()) {
                    showInstallPrompt();
                }
            } else if (installStatus == InstallStatus.INSTALLING) {
                FirebaseEventLogger.logUserEvent("app_update_installing");
            } else if (installStatus == InstallStatus.FAILED) {
                Logger.logDebug(TAG, "install failed. error code = " + state.installErrorCode());
                ToastUtils2.showDefault(getString(R.string.app_update_failed, String.valueOf(state.installErrorCode())));
                // Failures are also sent to analytics with the user id and Play's install error
                // code as the content.
                Bundle bundle = new Bundle();
                bundle.putString("user_id", UserSession.getUserId());
                bundle.putString("content", String.valueOf(state.installErrorCode()));
                FirebaseEventLogger.logEventWithParams("app_update_install_failed", bundle);
            } else if (installStatus == InstallStatus.CANCELED) {
                FirebaseEventLogger.logUserEvent("app_update_install_canceled");
            }

            lastInstallStatus = installStatus;
        }
    };

    /**
     * On failure playUpdateInfo keeps its previous value, which is still null if no fetch has
     * succeeded yet.
     */
    private void onPlayUpdateInfoFetched(Task<AppUpdateInfo> task) {
        if (task.isSuccessful()) {
            this.playUpdateInfo = task.getResult();

            FirebaseEventLogger.logUserEvent("app_update_fetch_info_success");
            Logger.logDebug(TAG, "fetch play app update info success. " + playUpdateInfo.updateAvailability() + "--" + playUpdateInfo.installStatus());
        } else {
            FirebaseEventLogger.logUserEvent("app_update_fetch_info_failed");
            Logger.logDebug(TAG, "fetch play app update info failed.");
        }
    }

    /**
     * The Play install listener is removed before the base class tears down. TradeDataCache is
     * cleared only when AppContext counts no activities, so the cached data survives while that
     * count is above zero.
     */
    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
        if (AppContext.getInstance().getActivityCount() == 0) {
            TradeDataCache.getInstance().clearAll();
        }
        if (kycFloatController != null) {
            kycFloatController.unregister();
        }
        KycStatusManager.instance.unregister(this);
        CountryCodeManager.instance.unregister(this);
        // Cancels the arrow animators through the static helper so none keep running after this
        // activity is destroyed.
        ArrowRotateAnimator.cancelAnimators();

    }

    /**
     * Back must be pressed twice within 2000 ms to finish; the first press records the time and
     * shows the exit toast. Every back key-down returns true, so the default back handling never
     * runs here. Example: presses at 0 and 1500 ms finish the activity; at 0 and 2500 ms the
     * second press only shows the toast again and becomes the new reference time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //监控到用户再次按下back键，判断时间间隔
                long thisPressTime = System.currentTimeMillis();
                if (thisPressTime - lastBackPressTime < 2000) {
                    finish();
                } else {
                    lastBackPressTime = thisPressTime;
                    ToastUtils2.showDefault(getString(R.string.exit_app));
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * needRefreshOnResume defers the popup and unread fetch to the next onStart instead of
     * fetching now. When the event asks for it, the cached profile is cleared before the profile
     * resync starts. After that it reports device info, sets the new user id on Firebase Analytics
     * and Crashlytics, resyncs the support user token and runs the IP region check again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        needRefreshOnResume = true;
        if (event.needReFetchUserInfo) {
            UserSession.clearUserProfile();
            RemoteDataSyncer.syncUserProfile();
        }
        reportDeviceInfoIfNeeded();
        FirebaseAnalytics.getInstance(this).setUserId(UserSession.getUserId());
        FirebaseCrashlytics.getInstance().setUserId(UserSession.getUserId());
        RemoteDataSyncer.syncZendeskUserToken();
        checkIpRegion();
    }

    /**
     * Empty strings replace the user id in Firebase Analytics and Crashlytics. reportLogout2 uses
     * the id carried by the event and sends the report only when that id and a stored push id both
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        ZendeskHelper.logout();
        FirebaseAnalytics.getInstance(this).setUserId("");
        FirebaseCrashlytics.getInstance().setUserId("");
        reportLogout2(event.getUserId());
        if (checkedPosition == 4) {//退出时切换到首页
            mainTabLayout.selectTab(0);
        }
    }

    /**
     * Skips starting the maintenance screen when it is already the current activity, so repeated
     * events do not stack copies of it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainModeEvent(MaintainModeEvent event) {
        if (QuareNiaApplication.getCurrentActivity() instanceof GlobalMaintenanceActivity) return;

        GlobalMaintenanceActivity.Companion.start(this, event.getEndTime(), event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedLoginEvent(NeedLoginEvent event) {
        LoginActivity.jump(this);
    }

    /**
     * Fetches popup messages and the unread count only on a change from offline to online;
     * repeated online events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        if (!networkAvailable && event.networkAvailable) {
            fetchPopupMessages();
        }

        networkAvailable = event.networkAvailable;
    }

    /**
     * Decodes a jump in two stages. First it picks the tab and basic trade fields, from the URI's
     * last path segment when a URI is present or else from the extras. Then it selects the tab and
     * posts EventBus events for that tab's sub-page. For some fields, such as the markets, the
     * perpetual page and the on-chain token id, the extras are read when the URI gave no value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logInfo(TAG, "onNewIntent: ");

        if (intent == null) return;

        // The news-feed target returns early and ignores any other extras or URI. The sticky post
        // is held by EventBus, so a home fragment that subscribes later still receives it.
        if ("target_home_news_feed".equals(intent.getStringExtra("key_navigate_target"))) {
            if (mainTabLayout != null) {
                mainTabLayout.selectTab(POSITION_HOME);
            }
            EventBus.getDefault().postSticky(new NavigateHomeNewsFeedEvent());
            return;
        }

        // These defaults apply when the URI lacks a value. A value of -1 marks "not given" for the
        // token id and for the coin page and tag positions.
        int currentPosition = CHECK_POSITION_HOME;
        String assetAccountType = null;
        String layoutPosition = null;
        int quotationPage = 0;
        String quotationPageSortMode = null;
        boolean quotationPageHighlight = false;
        long onchainTokenId = -1;
        String tradeType = "buy";
        MarketInfoItem marketInfoItem = null;
        PerpetualMarketInfo perpetualMarketInfo = null;
        int accountType = 0;
        int coinPagePosition = -1;
        int coinTagPosition = -1;
        String page = null;

        Uri uri = intent.getData();
        if (uri != null) {
            // The route is the URI's last path segment; for example, a path ending in /trade
            // selects the trade tab. An empty or unknown segment leaves the home tab.
            String host = uri.getLastPathSegment();
            if (!StringMaskUtils.isNullOrEmpty(host)) {
                switch (host) {
                    case "home":
                        currentPosition = CHECK_POSITION_HOME;
                        break;
                    case "quotation":
                        currentPosition = CHECK_POSITION_QUOTATION;
                        break;
                    case "trade":
                        currentPosition = CHECK_POSITION_TRADE;
                        accountType = UriParamUtils.getIntParam(uri, ACCOUNT_TYPE, 0);
                        tradeType = UriParamUtils.getStringParam(uri, TRADE_TYPE, "buy");
                        String market = UriParamUtils.getStringParam(uri, "market", "");
                        if (!StringMaskUtils.isNullOrEmpty(market)) {
                            // Names are upper-cased with Locale.ROOT before the lookup, so "abc"
                            // in a link matches a config entry "ABC". A name not found leaves
                            // marketInfoItem null, and the trade branch below then falls back to
                            // the "market" extra.
                            market = market.toUpperCase(Locale.ROOT);
                            marketInfoItem = MarketConfigUtils.getMarketInfo(market);
                        }
                        break;
                    case "perpetual":
                        currentPosition = CHECK_POSITION_PERPETUAL;
                        tradeType = UriParamUtils.getStringParam(uri, TRADE_TYPE, "buy");
                        String perpetualMarket = UriParamUtils.getStringParam(uri, MARKET, "");
                        if (!StringMaskUtils.isNullOrEmpty(perpetualMarket)) {
                            perpetualMarket = perpetualMarket.toUpperCase(Locale.ROOT);
                            // Only online markets match. An offline name leaves
                            // perpetualMarketInfo null, and the perpetual branch then reads the
                            // extra, which can still be null when posted.
                            perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(perpetualMarket);
                        }
                        break;
                    case "perpetual_grid":
                        currentPosition = CHECK_POSITION_PERPETUAL;
                        page = "perpetual_strategy_page";
                        break;
                    case "asset":
                        currentPosition = CHECK_POSITION_ASSETS;
                        break;
                    case "onchain_trade":
                        currentPosition = CHECK_POSITION_TRADE;
                        // Sets the same -6 that jumpToOnChainTrade writes and that the trade
                        // branch below tests to choose the on-chain events.
                        accountType = -6;
                        tradeType = UriParamUtils.getStringParam(uri, TRADE_TYPE, "buy");
                        onchainTokenId = UriParamUtils.getLongParam(uri, "token_id", -1);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without a URI, missing extras give the home position, a null trade type and account
            // type -1. A null trade type is skipped by the on-chain branch and passed unchanged to
            // the spot and perpetual events.
            currentPosition = intent.getIntExtra(EXTRA_KEY_CHECKED_POSITION, CHECK_POSITION_HOME);
            tradeType = intent.getStringExtra(TRADE_TYPE);
            accountType = intent.getIntExtra(ACCOUNT_TYPE, -1);
        }
        if (mainTabLayout != null) {
            mainTabLayout.selectTab(currentPosition);
        }
        if (currentPosition == CHECK_POSITION_QUOTATION) {
            //quotation_page
            if (uri != null) {
                // Deep links name the quotation sub-page. "new_coins" sets coin page 3. "on_chain"
                // sets quotation page 1 plus an optional section. Any other name, including the
                // default "coin", keeps page 0.
                String name = UriParamUtils.getStringParam(uri, QUOTATION_PAGE, "coin");
                if (name.equals("new_coins")) {
                    coinPagePosition = 3;
                } else if (name.equals("on_chain")) {
                    quotationPage = 1;
                    layoutPosition = UriParamUtils.getStringParam(uri, "section", null);
                }
                coinTagPosition = UriParamUtils.getIntParam(uri, "tag_position", -1);
            } else {
                quotationPage = intent.getIntExtra(QUOTATION_PAGE, 0);
                coinTagPosition = intent.getIntExtra(QUOTATION_PAGE_COIN_TAG_POSITION, -1);
                if (intent.hasExtra(QUOTATION_PAGE_SORT_MODE)) {
                    quotationPageSortMode = intent.getStringExtra(QUOTATION_PAGE_SORT_MODE);
                }
                if (intent.hasExtra(QUOTATION_PAGE_COIN_PAGE)) {
                    coinPagePosition = intent.getIntExtra(QUOTATION_PAGE_COIN_PAGE, -1);
                }
                quotationPageHighlight = intent.getBooleanExtra(QUOTATION_PAGE_HIGHLIGHT, false);
            }

            // With a section, the section is sent as a second event argument; otherwise only the
            // page index is sent.
            if (!StringMaskUtils.isNullOrEmpty(layoutPosition)) {
                EventBusUtils.postNewEvent(JumpQuotationPageEvent.class, quotationPage, layoutPosition);
            } else {
                EventBusUtils.postNewEvent(JumpQuotationPageEvent.class, quotationPage);
            }
            // The tag event is tied to page 0. For example, tag_position=2 together with the
            // on_chain page (page 1) is dropped.
            if (quotationPage == 0 && coinTagPosition != -1) {
                EventBusUtils.postNewEvent(JumpQuotationCoinTagPageEvent.class, coinTagPosition);
            }
            if (coinPagePosition != -1) {
                EventBusUtils.postNewEvent(JumpQuotationCoinPageEvent.class, coinPagePosition);
            }
            if (!StringMaskUtils.isNullOrEmpty(quotationPageSortMode)) {
                EventBusUtils.postNewEvent(JumpQuotationPageSortEvent.class, quotationPageSortMode, quotationPageHighlight);
            }
        } else if (currentPosition == CHECK_POSITION_TRADE) {
            // A positive token id from the URI is kept; otherwise the extra is read. There are
            // four outcomes: with a token id and a trade type, one event carries both; with only
            // one of them, the event carries just that value; with neither, repostStickyEvent is
            // called for the event class instead of posting a new event.
            if (accountType == -6) {
                onchainTokenId = onchainTokenId <= 0 ?
                        intent.getLongExtra(ONCHAIN_TOKEN_ID, -1) : onchainTokenId;
                if (onchainTokenId > 0 && !TextUtils.isEmpty(tradeType)) {
                    EventBusUtils.postNewEvent(JumpExchangeOnChainPageEvent.class, onchainTokenId, tradeType);
                } else if (onchainTokenId > 0) {
                    EventBusUtils.postNewEvent(JumpExchangeOnChainPageEvent.class, onchainTokenId);
                } else if (!TextUtils.isEmpty(tradeType)) {
                    EventBusUtils.postNewEvent(JumpExchangeOnChainPageEvent.class, tradeType);
                } else {
                    EventBusUtils.repostStickyEvent(JumpExchangeOnChainPageEvent.class);
                }
            } else {
                if (marketInfoItem == null) {
                    // Spot and perpetual intents share the "market" key; this branch casts the
                    // extra to MarketInfoItem.
                    marketInfoItem = (MarketInfoItem) intent.getSerializableExtra("market");
                }
                EventBusUtils.postNewEvent(JumpExchangePageEvent.class, marketInfoItem, tradeType, accountType);
            }
        } else if (currentPosition == CHECK_POSITION_PERPETUAL) {
            //perpetual
            if (page == null && intent.hasExtra(PERPETUAL_PAGE)) {
                page = intent.getStringExtra(PERPETUAL_PAGE);
            }
            int pageJumpPosition = JumpPerpetualPageEvent.PERPETUAL_TRANSACTION_PAGE;
            if (page != null && page.equals("perpetual_strategy_page")) {
                pageJumpPosition = JumpPerpetualPageEvent.PERPETUAL_STRATEGY_PAGE;
                // Strategy parameters come only from extras, so a perpetual_grid deep link opens
                // the strategy page with no parameters event.
                StrategyGridCopyParamsData params = intent.getParcelableExtra(PERPETUAL_STRATEGY_PARAMETERS);
                if (params != null) {
                    EventBusUtils.postNewEvent(JumpPerpetualStrategyPageEvent.class, params);
                }
            } else {
                if (perpetualMarketInfo == null) {
                    perpetualMarketInfo = (PerpetualMarketInfo) intent.getSerializableExtra(PERPETUAL_MARKET_INFO);
                }
                EventBusUtils.postNewEvent(JumpPerpetualTransactionPageEvent.class, perpetualMarketInfo, tradeType);
            }
            // The page-position event is posted last, after the strategy or transaction details
            // event.
            EventBusUtils.postNewEvent(JumpPerpetualPageEvent.class, pageJumpPosition);
        } else if (currentPosition == CHECK_POSITION_ASSETS) {
            //asset_account_type
            if (uri != null) {
                // Deep links name the asset sub-page with "tab" (default "overview"), which is
                // converted to an account type name. The extras path can also carry a numeric
                // sub-tab, which is posted before the account event.
                page = UriParamUtils.getStringParam(uri, "tab", "overview");
                assetAccountType = JumpAssetPageEvent.convertPagePositionToName(page);
            } else {
                assetAccountType = intent.getStringExtra(ASSET_ACCOUNT_TYPE);
                int targetTab = intent.getIntExtra(ASSET_ACCOUNT_PAGE_TAB, -1);
                if (targetTab != -1) {
                    EventBusUtils.postNewEvent(JumpAssetPageTabEvent.class, targetTab);
                }
            }
            EventBusUtils.postNewEvent(JumpAssetPageEvent.class, assetAccountType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenPushMessageURLEvent(OpenPushMessageURLEvent event) {
        // Routes and clears the stored push URL, the same step requestData runs at startup, so
        // each stored URL opens at most once.
        openPushMessageLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sticky, so a click posted before this activity registered is still delivered. The event is
     * removed first, so a later registration does not report the same click again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushMessageClickedEvent(PushMessageClickedEvent event) {
        EventBusUtils.removeStickyEvent(PushMessageClickedEvent.class);
        reportPushMessageClicked2(event.getPushMessageId(),event.getPushType());
    }

    /**
     * Sticky and removed on receipt, so each posted request leads to one device report even if it
     * was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReportInfoEvent(ReportInfoEvent event) {
        EventBusUtils.removeStickyEvent(ReportInfoEvent.class);
        reportDeviceInfoIfNeeded();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results reach the QR launcher only after requestData has created it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (qrCodeScanHelper != null) {
            qrCodeScanHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Rebuilds the visible tab from the saved position: hide whatever is added, show or recover
     * the saved tab's fragment by tag, then sync the tab layout. The framework calls this only
     * with a non-null bundle, and a missing key reads back as 0, the home tab.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        checkedPosition = savedInstanceState.getInt(SAVED_CHECKED_POSITION);
        hideAllFragments();
        switchTab(checkedPosition);
        if (mainTabLayout != null) {
            mainTabLayout.selectTab(checkedPosition);
        }
    }

    /**
     * Runs on every resume. A forced update dialog is shown again while it is still due. For
     * logged-in users, the unlock check starts when UnlockPwdUtil reports that no background time
     * is set. The country code is refreshed once its deadline has passed.
     */
    @Override
    protected void onResume() {
        Logger.logDebug(TAG, "MainActivity onResume--");
        super.onResume();
        showForcedUpdateIfNeeded();
        if (UserSession.hasToken(MainActivity.this)
                && UnlockPwdUtil.isBackgroundTimeUnset()) {
            UnlockPwdUtil.startUnlockVerify(this);
        }
        CountryCodeManager.instance.refreshIfDeadlinePassed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key by onRestoreInstanceState.
        outState.putInt(SAVED_CHECKED_POSITION, checkedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerNoticeUpdateEvent(UpdateServerNoticeEvent event) {
        ServerNoticeBean bean = event.getServerNoticeBean();
        if (!"maintain".equals(bean.getMsgType())) {
            return;
        }
        if (MaintenanceUtils.hasReadMaintenanceId(bean.getId())) return;

        fetchMaintenanceInfo(bean.getId());
    }

    /**
     * Each start routes a pending external link once. Popup messages and the unread count are
     * fetched here only when a login, a websocket connection or onStop set needRefreshOnResume,
     * and the flag is cleared so that one flag-set is consumed by one start.
     */
    @Override
    protected void onStart() {
        Logger.logDebug(TAG, "onStart");
        super.onStart();
        openExternalLink();
        if (needRefreshOnResume) {
            fetchPopupMessages();
            needRefreshOnResume = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logDebug(TAG, "onStop");
        // The count is read after super.onStop. A count of zero is taken as the whole app leaving
        // the foreground, so the next onStart fetches messages again.
        if (AppContext.getInstance().getActivityCount() == 0) {
            //需要刷新数据
            needRefreshOnResume = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessageEvent(UnreadMessageEvent event) {
        // Only events with isSet false call fetchUnreadCount. fetchUnreadCount itself posts
        // UnreadMessageEvent results, and this handler receives those too.
        if (!event.isSet) {
            fetchUnreadCount();
        }
    }

    /**
     * Shows the agreement update notice when the profile says the agreement has not been viewed
     * and the notice has not been shown here yet. The highlighted part of the text opens the
     * agreement page. The dialog is built on the current foreground activity, where requireNonNull
     * throws if there is none. The viewed status is sent right after the dialog is shown, not when
     * the user confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdateEvent(UserProfileUpdateEvent event) {
        if (UserSession.isViewQuareNiaProtocol2() || userAgreementShown) {
            return;
        }

        String message = getString(R.string.service_update_description_line_1) +
                "\n" + getString(R.string.service_update_description_line_2);
        new CommonCenterDialog.SimpleDialogBuilder(
                Objects.requireNonNull(QuareNiaApplication.getCurrentActivity()))
                .setTitleRes(R.string.dialog_base_title)
                .setAlert(true)
                .setContentWithHighlight(message, true, this::openUserAgreement)
                .setAutoFormatContent(false)
                .setTouchOutsideCancellable(false)
                .setHideAllCloseIcons(true)
                .setPositiveButtonResWithListener(R.string.i_know, (dialog, which) -> dialog.dismiss())
                .show6();
        userAgreementShown = true;

        updateProtocolStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        // Does not fetch now; the refresh waits for the next onStart.
        needRefreshOnResume = true;
    }

    @Override
    protected void setupImmersionBar() {
        // On API 35 and up, the tab bar, shadow, KYC mask and KYC float views get navigation-bar
        // margins and dark navigation icons. Older versions apply the default bar settings only.
        if (Build.VERSION.SDK_INT > 34) {
            ImmersionBar.with(this)
                    .setNavigationBarMarginViews(findViewById(R.id.ll_main_tab),
                            findViewById(R.id.iv_shadow),
                            findViewById(R.id.kyc_mask),
                            findViewById(R.id.compose_kyc_float))
                    .setNavigationBarDarkFont(true)
                    .apply();
        } else {
            ImmersionBar.with(this).apply();
        }
    }

    /**
     * Extra keys shared by the static jump helpers and onNewIntent. Some helpers use the literals
     * "checkedPosition", "tradeType", "accountType", "asset_account_type" and
     * "asset_account_page_tab", which must stay equal to these constants.
     */
    private static final String EXTRA_KEY_CHECKED_POSITION = "checkedPosition";
    private static final String ASSET_ACCOUNT_TYPE = "asset_account_type";
    private static final String ASSET_ACCOUNT_PAGE_TAB = "asset_account_page_tab";
    private static final String QUOTATION_PAGE = "quotation_page";
    private static final String QUOTATION_PAGE_COIN_PAGE = "quotation_page_coin_page";
    private static final String QUOTATION_PAGE_COIN_TAG_POSITION = "quotation_page_coin_tag_position";
    private static final String QUOTATION_PAGE_SORT_MODE = "quotation_page_sort_mode";
    private static final String QUOTATION_PAGE_HIGHLIGHT = "quotation_page_highlight";

    /**
     * Equal to the literal that jumpToOnChainTrade writes.
     */
    private static final String ONCHAIN_TOKEN_ID = "exchange_onchain_token_id";
    private static final String TRADE_TYPE = "tradeType";
    private static final String MARKET = "market";

    /**
     * CHECK_POSITION_ values (used for intents) and POSITION_ values (used for tab handling) are
     * the same 0 to 4, so a position read from an intent can go straight to selectTab.
     */
    private static final int CHECK_POSITION_HOME = 0x00;
    private static final int CHECK_POSITION_QUOTATION = 0x01;
    private static final int CHECK_POSITION_TRADE = 0x02;
    private static final int CHECK_POSITION_PERPETUAL = 0x03;
    private static final int CHECK_POSITION_ASSETS = 0x04;

    private static final String SAVED_CHECKED_POSITION = "savedCheckedPosition";

    private static final int POSITION_HOME = 0x00;
    private static final int POSITION_QUOTATION = 0x01;
    private static final int POSITION_EXCHANGE = 0x02;
    private static final int POSITION_PERPETUAL = 0x03;
    private static final int POSITION_ASSETS = 0x04;

    private static final String ACCOUNT_TYPE = "accountType";

    private static final String PERPETUAL_STRATEGY_PARAMETERS = "perpetual_strategy_parameters";
    private static final String PERPETUAL_PAGE = "perpetual_page";
    /**
     * Same string as MARKET, so the spot and perpetual market extras share one key.
     */
    private static final String PERPETUAL_MARKET_INFO = "market";

    /**
     * Called on the io scheduler through reportDeviceInfoIfNeeded's fromCallable, so an exception
     * thrown while building device info reaches the observer as an error. The user id slot is null
     * here, while reportLogout2 fills the user id and leaves the device info null.
     */
    private ReportBody buildReportBody(String pushId) throws Exception {
        DeviceInfo deviceInfo = DeviceInfo.buildDeviceInfo(this, getOrLoadDeviceId());
        return new ReportBody(pushId, "fcm", null, deviceInfo);
    }

    /**
     * Returns early while a dialog is already showing. For the "only_once" level, a shown flag
     * keyed by upgrade build is checked; for example, build 120 uses key
     * app_update_dialog_showed120, so a newer build is shown once again. The flag is written for
     * every level but checked only for only_once. A forced update makes the dialog non-cancelable.
     * Confirm starts the Play in-app flow when Play info exists and the server allows in-app
     * update; otherwise it opens the store listing.
     */
    private void showQuareNiaUpdateDialog(QuareNiaAppUpdateInfo updateInfo) {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        String key = "app_update_dialog_showed" + updateInfo.getUpgradeBuild();
        if ("only_once".equals(updateInfo.getUpgradeLevel())) {
            if (KvStore.getBoolean2(key, false)) {
                return;
            }
        }

        updateDialog = new AppUpdateDialog(this, updateInfo);
        updateDialog.setCancelable(!updateInfo.isForceUpdate());
        updateDialog.setOnDismissListener(this::onUpdateDialogDismissed);
        updateDialog.setListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog) {
                if (playUpdateInfo != null && updateInfo.getSupportAppUpdate()) {
                    FirebaseEventLogger.logUserEvent("app_update_dialog_confirm_start_update");
                    startPlayUpdateFlow();
                } else {
                    FirebaseEventLogger.logUserEvent("app_update_dialog_confirm_jump_to_play");
                    DeviceUtils.openGooglePlayStore(MainActivity.this, MainActivity.this.getPackageName());
                }
            }

            @Override
            public void onCancel(BaseDialog baseDialog) {

            }
        });
        updateDialog.show();
        KvStore.putBoolean2(key, true);
    }

    private void dismissIpLimitDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onUpdateDialogDismissed(DialogInterface dialog) {
        updateDialog = null;
    }

    /**
     * Sends the app's SHA-1 signature value to the server. Failures are ignored; a response is
     * passed to showCertResult together with the value that was sent.
     */
    private void checkCert2() {
        String certValue = CertUtils.getSha1Signature(this);
        ApiClient.getInstance().getApi().checkCert(new CertCheckBody(certValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CertCheckResult>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<CertCheckResult> response) {
                        showCertResult(response.getData(), certValue);
                    }
                });
    }

    /**
     * Logs valid and invalid results to analytics with the certificate value; an empty value is
     * logged as "empty_value" only in the invalid case. The risk dialog appears only when the
     * check failed and the server reports checking as enabled, and confirming it finishes this
     * activity.
     */
    private void showCertResult(CertCheckResult checkResult, String cert) {
        if (checkResult == null) return;
        Bundle bundle = new Bundle();
        if (checkResult.isResult()) { //验证成功
            bundle.putString("content", cert);
            FirebaseEventLogger.logUserEventWithParams("cert_check_valid", bundle);
        } else {
            bundle.putString("content", StringMaskUtils.isNullOrEmpty(cert) ? "empty_value" : cert);
            FirebaseEventLogger.logUserEventWithParams("cert_check_invalid", bundle);
            if (checkResult.isCertCheckEnabled()) {
                //show dialog
                new CommonCenterDialog.SimpleDialogBuilder(this)
                        .setTitleRes(R.string.risk_reminder)
                        .setContentRes(R.string.cert_invalid)
                        .setTouchOutsideCancellable(false)
                        .setPositiveButtonRes(R.string.i_know)
                        .setHideAllCloseIcons(true)
                        .setAlert(true)
                        .setPositiveListener(this::onCertInvalidConfirmed)
                        .show6();
            }
        }
    }

    private void onCertInvalidConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * An index of 0 from getSystemLanguageIndex returns with no reminder. Otherwise, if the system
     * and app language indexes differ, the reminder shows unless it was turned off for that system
     * index; for example, index 3 checks not_remind_change_language_again3.
     */
    private void checkLanguageChange() {
        int oLanguageIndex = LanguageUtils.getSystemLanguageIndex();
        if (oLanguageIndex == 0) return;

        int curLanguageIndex = LanguageUtils.getLanguageIndex();
        if (oLanguageIndex != curLanguageIndex) {
            boolean notRemindAgain = KvStore.getBoolean2("not_remind_change_language_again" + oLanguageIndex, false);
            if (!notRemindAgain) {
                String systemLanguageName = LanguageUtils.getSystemLanguageName(this);
                RemindChangeLanguageDialog.showDialog(this, systemLanguageName, oLanguageIndex, curLanguageIndex);
            }
        }
    }

    /**
     * Built on the current foreground activity. With no current activity, nothing is shown and the
     * flag stays false, so a later check can still show the reminder.
     */
    private void showIpRegionDialog(String regionName) {
        if (ipLimitDialogShown) {
            return;
        }
        Activity activity = QuareNiaApplication.getCurrentActivity();
        if (activity == null) return;

        new CommonCenterDialog.SimpleDialogBuilder(activity)
                .setAlert(true)
                .setTitle("")
                .setContentText(getString(R.string.user_local_ip_region, regionName) + "\n"
                        + getString(R.string.ip_limit_remind))
                .setHideAllCloseIcons(true)
                .setTouchOutsideCancellable(false)
                .setPositiveButtonResWithListener(R.string.i_know, this::dismissIpLimitDialog)
                .show6();

        ipLimitDialogShown = true;
    }

    /**
     * At startup, an update that Play has already downloaded while a developer-triggered update is
     * in progress is restarted as IMMEDIATE. Exceptions from starting the flow are only printed,
     * and a failed info task has no listener here.
     */
    private void checkDownloadedPlayUpdate() {
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        try {
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED
                                    && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                Logger.logDebug(TAG, "has downloaded update, start install");
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, UPDATE_REQUEST_CODE);
                                FirebaseEventLogger.logUserEvent("app_update_start_uninstalled_update");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Failures are ignored, so no dialog appears and the server update info field stays as it was.
     */
    private void fetchQuareNiaUpdateInfo() {
        ApiClient.getInstance().getApi().fetchUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<QuareNiaAppUpdateInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<QuareNiaAppUpdateInfo> response) {
                        // quareNiaUpdateInfo is stored even when no dialog is shown, so onResume can
                        // re-check it in showForcedUpdateIfNeeded. A dialog is shown only when the
                        // system version is below the upgrade build and the level is not "none".
                        QuareNiaAppUpdateInfo result = response.getData();
                        if (result != null) {
                            quareNiaUpdateInfo = result;
                            if (DeviceUtils.isSystemVersionBelow(quareNiaUpdateInfo.getUpgradeBuild())
                                    && !"none".equals(quareNiaUpdateInfo.getUpgradeLevel())) {
                                showQuareNiaUpdateDialog(quareNiaUpdateInfo);
                            }
                        }
                    }
                });
    }

    /**
     * Receives the view model's visible flag. The resulting icon state is what onTabClick checks
     * to decide whether a home re-tap shows loading.
     */
    private void updateHomeTabIcon(Boolean bool) {
        mainTabLayout.setHomeTabIcon(bool);
    }

    /**
     * Called from onResume and re-shows only the "force" level, so a forced dialog comes back each
     * time the activity resumes while the system version stays below the upgrade build. Optional
     * levels are shown only from the fetch path.
     */
    private void showForcedUpdateIfNeeded() {
        if (quareNiaUpdateInfo != null
                && DeviceUtils.isSystemVersionBelow(quareNiaUpdateInfo.getUpgradeBuild())
                && "force".equals(quareNiaUpdateInfo.getUpgradeLevel())) {
            showQuareNiaUpdateDialog(quareNiaUpdateInfo);
        }
    }

    /**
     * Callers must ensure playUpdateInfo is set; the dialog confirm checks it. quareNiaUpdateInfo is
     * always set before the dialog opens. Forced updates use IMMEDIATE, and the rest use FLEXIBLE
     * when Play allows that type. Every other outcome, including an exception, logs a reason under
     * "app_update_start_in_app_update_error" and falls back to opening the Play Store listing.
     */
    private void startPlayUpdateFlow() {
        Logger.logDebug(TAG, "updateAvailability = " + playUpdateInfo.updateAvailability());
        Logger.logDebug(TAG, "installStatus = " + playUpdateInfo.installStatus());
        Logger.logDebug(TAG, "availableVersionCode = " + playUpdateInfo.availableVersionCode());
        if (playUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                if (quareNiaUpdateInfo.isForceUpdate() && playUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(playUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, UPDATE_REQUEST_CODE);
                    FirebaseEventLogger.logUserEvent("app_update_start_immediate_update");
                } else if (!quareNiaUpdateInfo.isForceUpdate() && playUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.startUpdateFlowForResult(playUpdateInfo, AppUpdateType.FLEXIBLE, MainActivity.this, UPDATE_REQUEST_CODE);
                    FirebaseEventLogger.logUserEvent("app_update_start_flexible_update");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", UserSession.getUserId());
                    bundle.putString("content", "update_type_not_allowed");
                    FirebaseEventLogger.logEventWithParams("app_update_start_in_app_update_error", bundle);
                    DeviceUtils.openGooglePlayStore(this, getPackageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", UserSession.getUserId());
                bundle.putString("content", "update_exception");
                FirebaseEventLogger.logEventWithParams("app_update_start_in_app_update_error", bundle);
                DeviceUtils.openGooglePlayStore(this, getPackageName());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", UserSession.getUserId());
            // The content value names the availability state; for example, an update already
            // running logs "update_in_progress".
            if (playUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                bundle.putString("content", "update_in_progress");
            } else if (playUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                bundle.putString("content", "update_not_available");
            } else {
                bundle.putString("content", "update_unknown_error");
            }
            FirebaseEventLogger.logEventWithParams("app_update_start_in_app_update_error", bundle);
            DeviceUtils.openGooglePlayStore(this, getPackageName());
        }
    }

    /**
     * Static so it can serve as the flatMap function. The raw ObservableSource type lets the
     * response reach the untyped HttpResult observer.
     */
    private static ObservableSource reportDeviceInfo(ReportBody body) throws Exception {
        return ApiClient.getInstance().getApi().reportInfo(body);
    }

    /**
     * No condition skips the request; only the push id varies. When the fallback notification
     * channel is disabled, an empty push id is sent. Otherwise the stored id is sent, which may
     * itself be empty, and each case logs its own analytics event. Only error code 2 is logged,
     * together with the device id.
     */
    private void reportDeviceInfoIfNeeded() {
        String savedPushId = KvStore.getString2("push_id", "");
        String pushId;
        if (!NotificationHelper.isFallbackChannelEnabled(this)) {
            pushId = "";
            FirebaseEventLogger.logUserEvent("report_info_not_allow_notification");
        } else {
            if (StringMaskUtils.isNullOrEmpty(savedPushId)) {
                FirebaseEventLogger.logUserEvent("report_info_with_empty_push_id");
            } else {
                FirebaseEventLogger.logUserEvent("report_info_with_push_id");
            }
            pushId = savedPushId;
        }

        Observable.fromCallable(() -> buildReportBody(pushId))
                .flatMap(MainActivity::reportDeviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {

                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        if (error.getCode() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserSession.getUserId());
                            bundle.putString("content", "report-" + getOrLoadDeviceId());
                            FirebaseEventLogger.logEventWithParams("check_device_id_failed", bundle);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Skipped for logged-out users. Otherwise the body is the JSON object {"lang": key} built from
     * the current locale key, and the outcome is ignored.
     */
    private void modifyServerLanguage() {
        if (!UserSession.hasToken(this)) return;

        JsonObject object = new JsonObject();
        object.addProperty("lang", LanguageUtils.getLocaleKey());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getInstance().getApi().modifyLanguage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {

                    }

                    @Override
                    public void onFailure(ResponseError error) {

                    }
                });
    }

    /**
     * Both the user id and a stored push id are required; if either is empty, the request is
     * skipped without a log. The body carries the user id and no device info.
     */
    private void reportLogout2(String userId) {
        if (StringMaskUtils.isNullOrEmpty(userId)) return;

        String pushId = KvStore.getString2("push_id", "");
        if (StringMaskUtils.isNullOrEmpty(pushId)) return;

        ApiClient.getInstance().getApi()
                .reportLogout(new ReportBody(pushId, "fcm", userId, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {

                    }

                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Each response counts only when its code is 0 and its data is present. Example: a message
     * total of 3 and a comment count of 2 give 5; with a failed comment response the result is 3.
     */
    private static Integer sumUnreadCounts(HttpResult messageResponse, HttpResult commentResponse) throws Exception {
        int messageCount = 0;

        if (messageResponse.getCode() == 0 && messageResponse.getData() != null) {
            Page page = (Page) messageResponse.getData();
            messageCount = page.getTotal();
        }

        if (commentResponse.getCode() == 0 && commentResponse.getData() != null) {
            CommentUnreadCount unreadCount = (CommentUnreadCount) commentResponse.getData();
            messageCount += unreadCount.getUnreadCount();
        }

        return messageCount;
    }

    /**
     * When logged out, 0 is posted without a request. Otherwise zip runs both requests and posts
     * their sum once both finish; the message part is the Page total of the "not_view" query. If
     * either request fails, 0 is posted.
     */
    private void fetchUnreadCount() {
        if (!UserSession.hasToken(this)) {
            unreadMessageCount = 0;
            EventBus.getDefault().post(new UnreadMessageEvent(0));
            return;
        }

        Observable.zip(ApiClient.getInstance().getApi().fetchMessage(
                        "not_view", null, null, null, 1, 1),
                ApiClient.getInstance().getApi().fetchCommentUnreadCount(),
                MainActivity::sumUnreadCounts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<Integer>() {

                    @Override
                    public void onSuccess(Integer response) {
                        unreadMessageCount = response;

                        EventBus.getDefault().post(new UnreadMessageEvent(unreadMessageCount));
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        unreadMessageCount = 0;

                        EventBus.getDefault().post(new UnreadMessageEvent(0));
                    }
                });
    }

    /**
     * The result is ignored. A failed request leaves the server state unchanged, and within this
     * activity only userAgreementShown keeps the notice from repeating.
     */
    private void updateProtocolStatus() {
        HttpRequestUtils.getApiService().updateViewQuareNiaProtocolStatus(
                        new ViewQuareNiaProtocolConfirmation(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    /**
     * Refreshes the unread count, then shows unread popup messages. Each message jumps to its
     * Android link when present, otherwise to the message detail URL built from its id. An open
     * dialog has its messages replaced; otherwise a new dialog is shown. Reading one message marks
     * it read and refreshes the count. Closing marks every message passed to onClose as read, with
     * one count refresh after the last request.
     */
    private void fetchPopupMessages() {
        if (!UserSession.hasToken(this)) {
            unreadMessageCount = 0;
            EventBus.getDefault().post(new UnreadMessageEvent(0));
            return;
        }

        fetchUnreadCount();

        ApiClient.getInstance().getApi().fetchPopupUnreadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<MessageBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page<MessageBean>> result) {
                        if (result.getData() != null && result.getData().getData() != null) {

                            final List<MultiAlertDialogData> dataList = new ArrayList<>();
                            for (MessageBean item : result.getData().getData()) {
                                MultiAlertDialogData data = new MultiAlertDialogData(item.getTitle(), item.getContent());
                                if (StringMaskUtils.isNullOrEmpty(item.getAndroidLink())) {
                                    data.setJumpUrl(String.format(LinkUrls.messageDetail, Long.valueOf(item.getMessageId())));
                                } else {
                                    data.setJumpUrl(item.getAndroidLink());
                                }
                                data.setMessageId(item.getMessageId());

                                dataList.add(data);
                            }
                            if (dataList.size() > 0) {
                                if (messageDialog != null && messageDialog.isShowing()) {
                                    messageDialog.replaceMessages(dataList);
                                } else {
                                    messageDialog = MessageDialog.display(MainActivity.this, dataList,
                                            new MessageDialog.MessageListener() {
                                                @Override
                                                public void onMessageRead(String messageId) {
                                                    readMessage2(messageId, true);
                                                }

                                                @Override
                                                public void onClose(List<MultiAlertDialogData> data) {
                                                    markMessagesRead(data);
                                                }
                                            });
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    /**
     * Only the last call asks for a count refresh. For example, with three messages the first two
     * reads skip it and the third refreshes once it succeeds. The requests run independently, so
     * that refresh can run before the earlier reads finish.
     */
    private void markMessagesRead(List<MultiAlertDialogData> data) {
        if (data == null) return;

        for (int i = 0; i < data.size(); i++) {
            String messageId = String.valueOf(data.get(i).getMessageId());
            readMessage2(messageId, i == data.size() - 1);
        }
    }

    /**
     * The count is refreshed only on success; a failed read leaves it as it was.
     */
    private void readMessage2(String messageId, boolean refreshUnreadCount) {
        ApiClient.getInstance().getApi().readMessage(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onSuccess(HttpResult<Void> response) {
                        if (refreshUnreadCount) {
                            fetchUnreadCount();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    /**
     * The stored link is cleared after routing, so each saved link opens once, on the first
     * onStart after it was stored.
     */
    private void openExternalLink() {
        String link = KvStore.getString2("external_link", "");
        Logger.logDebug(TAG, "open external link = " + link);
        if (!StringMaskUtils.isNullOrEmpty(link)) {
            DeepLinkRouter.route(this, link);
            KvStore.putString2("external_link", "");
        }
    }

    /**
     * Same once-only pattern as openExternalLink, for the stored push message URL; it runs at
     * startup and on each OpenPushMessageURLEvent.
     */
    private void openPushMessageLink() {
        String message = KvStore.getString2("push_message_url", "");
        Logger.logDebug(TAG, "open push message = " + message);
        if (!StringMaskUtils.isNullOrEmpty(message)) {
            DeepLinkRouter.route(this, message);
            KvStore.putString2("push_message_url", "");
        }
    }

    /**
     * The dialog opens on whichever activity is current when the response arrives. Failures are
     * ignored, and nothing is marked read here.
     */
    private void fetchMaintenanceInfo(String infoId) {
        ApiClient.getInstance().getApi().fetchMaintenanceInfoDetail(infoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<MaintenanceInfoDetailBean>>() {
                    @Override
                    public void onSuccess(HttpResult<MaintenanceInfoDetailBean> response) {
                        Activity activity = QuareNiaApplication.getCurrentActivity();
                        ServerMaintenanceDialog.show(activity, response.getData());
                    }

                    @Override
                    public void onFailure(ResponseError error) {

                    }
                });
    }

    /**
     * Has a Kotlin Unit return type so it can be passed as the highlight click callback of
     * setContentWithHighlight.
     */
    private Unit openUserAgreement() {
        CommonHybridActivity.jump(this, LinkUrls.service);
        return null;
    }

    /**
     * The message id goes in the call and the push type in the body; both outcomes are ignored.
     */
    private void reportPushMessageClicked2(String pushMessageId, String pushType) {
        ApiClient.getInstance().getApi().reportPushMessageClicked(pushMessageId, new PushMessageClickedBody(pushType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {

                    }

                    @Override
                    public void onFailure(ResponseError error) {

                    }
                });
    }

    /**
     * Asynchronous. playUpdateInfo changes only when onPlayUpdateInfoFetched runs, so a confirm
     * right after this call can still see the previous value.
     */
    private void fetchPlayUpdateInfo() {
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        FirebaseEventLogger.logUserEvent("app_update_fetch_info");
        Logger.logDebug(TAG, "fetch play app update info");
        appUpdateInfo.addOnCompleteListener(this::onPlayUpdateInfoFetched);
    }

    /**
     * Shown on the current foreground activity, and only when one exists and AppContext counts at
     * least one activity. Confirm calls completeUpdate to install the downloaded update; cancel
     * does nothing further.
     */
    private void showInstallPrompt() {
        if (QuareNiaApplication.getCurrentActivity() == null) {
            return;
        }

        if (AppContext.getInstance().getActivityCount() == 0) {
            Logger.logDebug(TAG, "app not in foreground, return!");
            return;
        }

        BaseAlertDialog dialog = new BaseAlertDialog(QuareNiaApplication.getCurrentActivity());
        dialog.setContentText(getResources().getString(R.string.app_update_install_now));
        dialog.setShowTitle(false);
        dialog.setCancelableOnTouchOutside(true);
        dialog.setListener(new BaseDialog.ButtonClickListener() {
            @Override
            public void onConfirm(BaseDialog baseDialog) {
                appUpdateManager.completeUpdate();
            }

            @Override
            public void onCancel(BaseDialog baseDialog) {

            }
        });
        dialog.show();
    }

    /**
     * Must run before fetchPlayUpdateInfo and checkDownloadedPlayUpdate, which use the manager
     * created here; requestData calls them in that order.
     */
    private void registerPlayUpdateListener() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * Skipped in the test environment or when the skip_ip_limit flag is stored. The dialog shows
     * the server's HTML message with clickable links and neither a confirm nor a cancel button.
     */
    private void showIpForbiddenDialog(CountryCodeBean bean) {
        if (!DeviceUtils.testEnvironment && !KvStore.getBoolean2("skip_ip_limit", false)) {
            BackKeyBlockingDialog dialog = new BackKeyBlockingDialog(this);
            dialog.setTitleText(getString(R.string.dialog_base_title));
            dialog.setContentText(HtmlCompat.fromHtml(bean.getForbiddenMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            dialog.setLinkMovable(true);
            dialog.setShowCancel(false);
            dialog.setShowConfirm(false);
            dialog.setShowLogo(true);
            dialog.show();
        } else {
            Logger.logDebug(TAG, "skip ip limit!");
        }
    }

    private void checkIpRegion() {
        // Runs at startup and on each login; the result goes to handleCountryCode.
        CountryCodeManager.instance.fetchCountryCode2(true, this::handleCountryCode);
    }

    /**
     * A forbidden result takes precedence over reminders. A region reminder shows whenever the
     * bean asks for one. A country-IP reminder shows only while demo trading is off, and then
     * names the country instead of the region.
     */
    private void handleCountryCode(CountryCodeBean bean) {
        if (bean == null) return;

        if (bean.isForbidden()) {
            showIpForbiddenDialog(bean);
        } else if (bean.isRemindedOnly()
                || (bean.isCountryIpRemindedOnly() && !UserSession.isDemoTradingEnabled())) {
            showIpRegionDialog(bean.isCountryIpRemindedOnly() ? bean.getCountryName() : bean.getRegionName());
        }
    }

    private String getOrLoadDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceUtils.getDeviceId(this);
        }
        return deviceId;
    }

    /**
     * EventBus registration happens here, so sticky events posted earlier, such as push clicks and
     * report requests, are delivered to their handlers at this point.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mainTabLayout.setOnTabClick(this);
        EventBus.getDefault().register(this);
        KycStatusManager.instance.register(this, MainActivity::onKycStatusChanged);
        mainViewModel.getVisibleFlag().observe(this, this::updateHomeTabIcon);
    }

    /**
     * Startup steps, run once. The Play manager is created before the two update queries that use
     * it. Server update info is fetched only when this launch came from the splash or
     * launch-advertisement screen and none is cached yet. The QR launcher is created last, so
     * scans requested during the earlier steps are ignored.
     */
    @Override
    protected void requestData() {
        super.requestData();
        Logger.logDebug(TAG, "MainActivity -> requestData");
        registerPlayUpdateListener();
        fetchPlayUpdateInfo();
        checkDownloadedPlayUpdate();
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if (quareNiaUpdateInfo == null && ("SplashActivity".equals(from)
                || "LaunchAdvertisementActivity".equals(from))) {
            fetchQuareNiaUpdateInfo();
        }
        reportDeviceInfoIfNeeded();
        checkIpRegion();
        checkCert2();
        fetchPopupMessages();
        checkLanguageChange();
        openPushMessageLink();
        // Same news-feed handling as onNewIntent, applied to the launch intent.
        if ("target_home_news_feed".equals(intent.getStringExtra("key_navigate_target"))) {
            if (mainTabLayout != null) {
                mainTabLayout.selectTab(POSITION_HOME);
            }
            EventBus.getDefault().postSticky(new NavigateHomeNewsFeedEvent());
        }
        if (UserSession.isDemoTradingEnabled()) {
            AppsFlyerManager.instance.reportUid(false);
        }
        qrCodeScanHelper = new ScanQrCodeLauncher(this);
    }

    private static void onKycStatusChanged(KycStatus kycStatus, KycProStatus proStatus) {
    }
}
