/*
 * Splash screen that fades in a logo, sets up server hosts, the API client and two data services,
 * then moves on after 2 s. It opens LaunchAdvertisementActivity when LaunchAdvertisementUtil
 * supplies an advertisement, and MainActivity otherwise. onCreate stamps startTimeMillis, onStart
 * does the setup and posts the delayed jump on mLavSplash, and jumpToMain reports the elapsed
 * seconds to Firebase before finishing. For a signed-in user, the user ids are set on the
 * analytics and crash reporting SDKs just before navigating.
 */
package com.quarenia.trade.modules;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppsFlyerManager;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.FirebaseEventLogger;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LaunchAdvertisementUtil;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.ViewUtils2;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.lav_splash)
    LottieAnimationView mLavSplash;

    /**
     * Set in onCreate and read in jumpToMain to measure how long the splash stayed up.
     */
    private long startTimeMillis;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewUtils2.disableHardwareAcceleration(mLavSplash);

        // The fade starts 1 s after the views are set up and lasts 0.5 s, so it ends near 1.5 s,
        // before the 2 s jump.
        mIvLogo.postDelayed(new Runnable() {

            @Override
            public void run() {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvLogo, "alpha", 0F, 1F);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimeMillis = System.currentTimeMillis();

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward rather than
        // newly launched, so the splash closes at once without a transition animation.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so a restart sets up the services again and posts a second
        // delayed jump.
        initServices();
        // 2s后跳转至主页面
        jumpToMainDelayed(2000);
    }

    private void initServices() {
        ServerUrls.initHosts();

        ApiClient.getInstance().init();

        // Both services are started with the application context rather than with this activity.
        ExchangeDataService.startServiceIfNeeded(AppContext.getContext());
        PerpetualDataService.startPerpetualService(AppContext.getContext());
    }

    private void jumpToMain() {
        // A delayed callback that fires once this check fails returns without navigating or
        // logging the timing event.
        if (!ComponentStateUtils.isActivityAlive(SplashActivity.this)) {
            Logger.logDebug("SplashActivity", "jumpToMain return");
            return;
        }
        Intent intent;

        // Only with a stored token: the guide page is marked as shown, and AppsFlyer, Firebase
        // Analytics and Crashlytics are tagged with the user's ids.
        if (UserSession.hasToken(this)) {
            KvStore.putBoolean2("guide_page_showed", true);
            AppsFlyerManager.instance.setCustomerUserId(UserSession.getMaskIdAndUserId());
            // Firebase Event Logger: 设置用户id
            FirebaseAnalytics.getInstance(this).setUserId(UserSession.getUserId());
            FirebaseCrashlytics.getInstance().setUserId(UserSession.getUserId());
        }

        LaunchAdvertisement launchAdvertisement = LaunchAdvertisementUtil.getLaunchAdvertisement();
        if (launchAdvertisement != null) {
            // 启动启动页广告流程
            LaunchAdvertisementActivity.start3(this, launchAdvertisement);
        } else {
            // 启动主页
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("from", "SplashActivity");

            startActivity(intent);
            // LaunchAdvertisementActivity does the same reset when it opens MainActivity itself,
            // so both routes leave the same saved state.
            UnlockPwdUtil.saveBackgroundTime(0);
        }

        Logger.logDebug("SplashActivity", "SplashActivity use time = "
                + (System.currentTimeMillis() - startTimeMillis));

        // Whole seconds plus 1: 2345 ms gives 3, and exactly 2000 ms also gives 3.
        int useTimeSeconds = (int)
                ((System.currentTimeMillis() - startTimeMillis) / 1000 + 1);
        Bundle bundle = new Bundle();
        bundle.putString("content", String.valueOf(useTimeSeconds));
        FirebaseEventLogger.logEventWithParams("splash_activity_use_time_v2", bundle);

        // Both branches end here, so pressing back on the next screen does not return to the
        // splash.
        finish();
    }

    private void jumpToMainDelayed(long millis) {
        // The delayed jump is posted on mLavSplash, and nothing in this class removes it, which is
        // why jumpToMain checks liveness first.
        mLavSplash.postDelayed(this::onDelayElapsed, millis);
    }

    private void onDelayElapsed() {
        jumpToMain();
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .setFullScreen(true)
                .apply();
    }
}
