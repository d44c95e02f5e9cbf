/*
 * Sets up the app process and tracks whether any of its activities is visible. onCreate runs a few
 * basic setup steps in every process and stops there outside the main process. In the main process
 * it registers the receiver, queues the heavier SDK setup on a background thread for when the main
 * looper first goes idle, and then hooks up the lifecycle callbacks. Those callbacks keep a count
 * of started activities and a weak reference to the latest created or resumed activity. The count
 * reaching 1 calls onAppForeground, and reaching 0 calls onAppBackground and stops the data
 * services. The class also supplies a WorkManager configuration and pins the font scale to 1.
 */
package com.quarenia.trade.modules;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.quarenia.trade.base.crash.CrashConfig;
import com.quarenia.trade.base.receiver.ActionReceiver;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.event.ReportInfoEvent;
import com.quarenia.trade.modules.account.safety.fingerprint.FingerprintPwdUnlockVerifyActivity;
import com.quarenia.trade.modules.account.safety.gesture.GesturePwdUnlockVerifyActivity;
import com.quarenia.trade.modules.appwidget.utils.WidgetUpdater;
import com.quarenia.trade.modules.appwidget.worker.WidgetRefreshWorker;
import com.quarenia.trade.modules.setting.preference.floatingwindow.utils.FloatingWindowUtil;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LubanCacheManager;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.ProcessUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.ZendeskHelper;
import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.uicommon.global.ErrorReporter;
import com.quarenia.uicommon.utils.NightModeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class QuareNiaApplication extends Application implements androidx.work.Configuration.Provider {

    public static final String TAG = "QuareNiaApplication";

    /**
     * Static so getCurrentActivity works without the Application instance. Weak so that holding it
     * does not keep a destroyed activity in memory.
     */
    private static WeakReference<Activity> sCurrentActivityWeakRef;
    /**
     * Counts activities that are started but not yet stopped. 0 means nothing of the app is
     * visible.
     */
    private int mActivityCount = 0;
    private InstallReferrerClient mReferrerClient;

    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on create as well as on resume, so an activity started for the first time is
            // already current when onActivityStarted runs onAppForeground.
            setCurrentActivity(new WeakReference<>(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The increment happens before the SplashActivity check, so the splash screen's later
            // stop balances it.
            mActivityCount++;
            Logger.logDebug(TAG, "onActivityStarted, activityCount = " + mActivityCount + ", activityName = " + activity.getLocalClassName());
            // Hands the started activity's resources to CommonObserver; they are removed again
            // once the count drops to 0.
            CommonObserver.setResources(activity.getResources());
            if (mActivityCount > 0) {
                // 如果是开屏页回来，则放行
                if (activity instanceof SplashActivity) {
                    return;
                }

                // Only the 0 to 1 change counts as coming to the foreground. Moving from activity
                // A to B starts B before A stops, so the count goes 1, 2, 1 and never reaches 0.
                if (mActivityCount == 1) {
                    onAppForeground();
                }

                // 启动数据Service
                ExchangeDataService.startDelayed(AppContext.getContext(), 300);
                // Both services are requested on every non-splash start, with the same delay
                // argument of 300, not only on the change to foreground.
                PerpetualDataService.startPerpetualServiceDelayed(AppContext.getContext(), 300);
                if (FloatingWindowUtil.isDebugMode) {
                    ToastUtils2.showDefault("回到前台");
                }
                FloatingWindowUtil.initFloatingWindow();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrentActivity(new WeakReference<>(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Each stop, splash included, undoes exactly one increment from onActivityStarted.
            mActivityCount--;
            Logger.logDebug(TAG, "onActivityStopped, activityCount = " + mActivityCount + ", activityName = " + activity.getLocalClassName());
            // Reached when the last visible activity stops. The services stay down until the next
            // non-splash start requests them again.
            if (mActivityCount == 0) {
                CommonObserver.removeResources();
                onAppBackground();
                // 关闭数据Service

                ExchangeDataService.shutdown(AppContext.getContext());
                PerpetualDataService.stopPerpetualService(AppContext.getContext());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    public int getActivityCount() {
        return mActivityCount;
    }

    public Application getApplication() {
        return this;
    }

    /**
     * Widgets are updated before the login check, so they refresh even for a logged-out user.
     * Stopping the background refresh undoes the refresh onAppBackground started.
     */
    public void onAppForeground() {
        // 更新小部件
        WidgetUpdater widgetUpdater = WidgetUpdater.INSTANCE;
        widgetUpdater.stopBackgroundRefresh();
        widgetUpdater.requestUpdateNow(this.getApplicationContext());

        // 没有登录，就不显示提示
        if (!UserSession.hasToken(this.getApplicationContext())) {
            return;
        }

        Activity currentActivity = getCurrentActivity();
        // With no known activity, or with a splash, ad or unlock screen on top, no unlock check is
        // made, so an unlock screen is not started over one of these.
        if (currentActivity == null
                || currentActivity instanceof SplashActivity
                || currentActivity instanceof LaunchAdvertisementActivity
                || currentActivity instanceof GesturePwdUnlockVerifyActivity
                || currentActivity instanceof FingerprintPwdUnlockVerifyActivity) {
            return;
        }

        // The timeout decision is made inside UnlockPwdUtil. The background time it relies on is
        // written by onAppBackground and set to 0 in onCreate.
        if (UnlockPwdUtil.isAwakeTimeout()) {
            UnlockPwdUtil.startUnlockVerify(currentActivity);
        }
    }


    public void onAppBackground() {
        // The background time is recorded only when a current activity exists, it is not a splash
        // or ad screen, and a token is present. The widget update and background refresh run in
        // every case.
        Activity currentActivity = getCurrentActivity();
        // 没有解锁，则没有必要记录前后台时间
        if (currentActivity != null
                && !(currentActivity instanceof SplashActivity)
                && !(currentActivity instanceof LaunchAdvertisementActivity)) {
            // 没有登录，就不需要记录时间了
            if (!UserSession.hasToken(this.getApplicationContext())) {
                // do nothing
            } else {
                UnlockPwdUtil.setBackgroundTimeToNow();
            }
        }
        // 更新小部件
        WidgetUpdater widgetUpdater = WidgetUpdater.INSTANCE;
        widgetUpdater.requestUpdateNow(this.getApplicationContext());
        widgetUpdater.startBackgroundRefresh(this.getApplicationContext());
    }

    private void initAppModule() {
        AppContext.init(this);
    }

    private void initMMKV() {
        MMKV.initialize(this);
    }

    private void initLogger() {
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
    }

    private void initEventBus() {
        try {
            // A failure here is only logged, so startup continues past it.
            EventBus.builder().addIndex(new com.quarenia.trade.EventBusSubscriberIndex()).installDefaultEventBus();
        } catch (Exception e) {
            Logger.logDebug(TAG, "install eventbus index error" + e.getMessage());
        }
    }

    private void initStetho() {
    }

    private void initZendesk() {
        ZendeskHelper.init();
    }

    private void setNightMode() {
        // When nothing is stored the value is day_mode, which means light mode. night_mode means
        // dark mode, and any other stored value follows the system setting.
        String mode = KvStore.getString2("theme_mode", "day_mode");
        if ("day_mode".equals(mode)) {
            NightModeUtils.setDarkMode(false);
        } else if ("night_mode".equals(mode)) {
            NightModeUtils.setDarkMode(true);
        } else {
            NightModeUtils.followSystemDarkMode();
        }
    }

    private void initAppsFlyer() {
        AppsFlyerManager.INSTANCE.init2(this);
    }

    private void initFCM() {
        try {
            // This event is logged before the token request, so it is counted even when the
            // request later fails.
            FirebaseEventLogger.logEvent2("fcm_get_token");
            FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // On failure the event carries the user id and the exception message, or
                        // "unknown" when the task has no exception.
                        if (!task.isSuccessful()) {
                            Logger.logWarn(TAG, "Fetching FCM registration token failed " + task.getException());
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserSession.getUserId());
                            bundle.putString("content", task.getException() == null ? "unknown" : task.getException().getMessage());
                            FirebaseEventLogger.logEventWithParams("fcm_get_token_failed", bundle);
                            return;
                        }

                        FirebaseEventLogger.logEvent2("fcm_get_token_success");

                        // Get new FCM registration token
                        String token = task.getResult();
                        String lastToken = KvStore.getString2("push_id", "");
                        // A first run with no stored push_id, or a token that has changed, stores
                        // the new token and posts a ReportInfoEvent. An unchanged token is only
                        // logged.
                        if (StringMaskUtils.isNullOrEmpty(lastToken) || !lastToken.equals(token)) {
                            KvStore.putString2("push_id", token);
                            EventBus.getDefault().post(new ReportInfoEvent());
                            Logger.logDebug(TAG, "different token, need to report. token = " + token);
                        } else {
                            Logger.logDebug(TAG, "same token. token = " + token);
                        }
                    });
        } catch (Exception exception) {
            Logger.logError(TAG, "initFCM failed: " + exception.getMessage());
            FirebaseCrashlytics.getInstance().log("initFCM failed: " + exception.getMessage());
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    private void initInstallReferrer() {
        // Kept in a field because the listener below reads it and closes it.
        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        try {
                            ReferrerDetails response = mReferrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                        break;
                }
                // After the switch, so the connection is ended for every response code, including
                // ones with no case.
                mReferrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    @Override
    public void onCreate() {
        // These five steps run in every process, before the check below. Everything after the
        // check runs only in the main process.
        super.onCreate();
        initAppModule();
        initMMKV();
        initLogger();
        initEventBus();
        initCrashConfig();
        if (!ProcessUtil.isMainProcess(getApplication())) {
            return;
        }

        setNightMode();
        initZendesk();

        registerReceiver();

        // 按需初始化
        Application application = this;
        // Returning false removes the handler after its first run. The work itself goes to a new
        // thread so none of it runs on the main thread.
        Looper.myQueue().addIdleHandler(() -> {
            Logger.logDebug(TAG, "onCreate: idle handler init");
            new Thread(() -> {
                UserSession.getToken(application);
                initAppsFlyer();
                initFCM();
                initInstallReferrer();
                LubanCacheManager.INSTANCE.clearCache(application);
            }).start();
            return false;
        });
        initStetho();
        // Registered at the end of onCreate. Activity counting starts from this point.
        registerLifecycleCallbacks();

        // 请求小部件刷新（若有活跃小部件）
        if (WidgetUpdater.INSTANCE.hasActiveWidgets(this)) {
            WidgetRefreshWorker.Companion.schedulePeriodicRefresh(this);
        }

        // Resets the stored background time on each start of the main process.
        UnlockPwdUtil.saveBackgroundTime(0);

        // Errors reported by the uicommon module are logged and sent to Crashlytics.
        // getActivityContext returns null whenever no live current activity is known.
        AppContextHolder.setReporter(new ErrorReporter() {
            @Override
            public void reportError(@NonNull String tag, @NonNull Exception e) {
                Logger.logErrorWithThrowable("UiCommonException", tag, e);
                FirebaseCrashlytics.getInstance().log(tag);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            @NonNull
            @Override
            public Context getAppContext() {
                return QuareNiaApplication.this.getApplicationContext();
            }

            @Override
            public Context getActivityContext() {
                return getCurrentActivity();
            }
        });
        // The provider returns a method reference, so each link it handles is passed to
        // DeepLinkRouter.route.
        AppContextHolder.setLinkHandlerProvider(() -> DeepLinkRouter::route);
    }

    /**
     * Returns null if no activity has been recorded yet or the last one has been
     * garbage-collected.
     */
    public static Activity getCurrentActivity() {
        if (sCurrentActivityWeakRef != null && sCurrentActivityWeakRef.get() != null) {
            return sCurrentActivityWeakRef.get();
        }
        return null;
    }

    private static void setCurrentActivity(WeakReference weakReference) {
        sCurrentActivityWeakRef = weakReference;
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.logDebug(TAG, "onTrimMemory: " + level);
        super.onTrimMemory(level);
    }

    // 初始化工作管理器
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Supplied through Configuration.Provider. WorkManager logs at INFO level and above with
        // this configuration.
        return new androidx.work.Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }

    // 重写 Resource 方法，使 app 不跟随系统字体缩放
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // With a user font scale of 1.3, this resets it to 1 and rebuilds the resources. If
        // density is 3.0, scaledDensity becomes 3.0 × 1 = 3.0, so 14sp always draws as 42px.
        if (configuration.fontScale != 1) {
            // 非默认值
            configuration.fontScale = 1;
            Context configurationContext = createConfigurationContext(configuration);
            resources = configurationContext.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    private void registerLifecycleCallbacks() {
        // getApplication returns this, so the callbacks are registered on this Application.
        this.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    private void registerReceiver() {
        ActionReceiver.register(this);
    }

    public void initCrashConfig() {
        CrashConfig.init();
    }
}
