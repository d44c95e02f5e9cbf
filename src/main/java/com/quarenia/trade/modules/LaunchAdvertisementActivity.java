/*
 * Shows a launch advertisement image with a countdown skip label, then opens MainActivity. start3
 * writes the advertisement into the intent as a serializable extra, and onIntentReceived reads it
 * back. initViews loads the image and copies the advertisement's display time into showTime, which
 * applyTitleAndIcons then uses to build the countdown. MainActivity is opened when the countdown
 * finishes, when the skip label is tapped, or when an image with a return URL is tapped. The tap
 * and the skip cancel the timer first, so a later onFinish cannot open MainActivity a second time.
 */
package com.quarenia.trade.modules;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LaunchAdvertisementUtil;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UnlockPwdUtil;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;

/**
 * 启动广告页
 */
public class LaunchAdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_launch_ad)
    ImageView mIvLaunchAd;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Null when the intent had no "launch_ad" extra; initViews then loads nothing and leaves
     * showTime at its default.
     */
    private LaunchAdvertisement advertisement;
    /**
     * Countdown length in seconds; 5 unless initViews has replaced it with the advertisement's
     * value by the time applyTitleAndIcons reads it.
     */
    private int showTime = 5;
    /**
     * Created only in applyTitleAndIcons, so it can still be null before that runs, which is why
     * onDestroy checks for null.
     */
    private CountDownTimer countDownTimer;

    /**
     * 启动启动页广告
     *
     * @param context 上下文
     * @param launchAdvertisement 广告信息
     */
    public static void start3(Context context, LaunchAdvertisement launchAdvertisement) {
        Intent intent = new Intent(context, LaunchAdvertisementActivity.class);
        // The key "launch_ad" must match the one read in onIntentReceived, or the advertisement
        // arrives as null.
        intent.putExtra("launch_ad", launchAdvertisement);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        this.advertisement = (LaunchAdvertisement) intent.getSerializableExtra("launch_ad");
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Without an advertisement no image is loaded and showTime stays 5, so the screen still
        // counts down and then opens MainActivity.
        if (this.advertisement == null) {
            return;
        }

        GlideWith.with(this)
                .loadString(advertisement.getImgSrc())
                .withIntOption(6000)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                @NonNull Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; nothing is recorded or
                        // reported, so an image that never loaded does not count as a shown
                        // advertisement.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource,
                                                   @NonNull Object model,
                                                   Target<Drawable> target,
                                                   @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Showings are recorded only once the image is ready: "ONCE" records just
                        // the id, "EVERY_DAY" also records the current time, and any other
                        // frequency records nothing.
                        String frequency = advertisement.getFrequency();
                        if ("ONCE".equalsIgnoreCase(frequency)) {
                            LaunchAdvertisementUtil.recordOnceShow(advertisement.getId());
                        } else if ("EVERY_DAY".equalsIgnoreCase(frequency)) {
                            LaunchAdvertisementUtil.recordDailyShow(advertisement.getId(), System.currentTimeMillis());
                        }

                        RemoteDataSyncer.reportMarketingStatistics("start_page_view", advertisement.getId());
                        // Returning false lets Glide place the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(mIvLaunchAd);

        // Runs as soon as the load is requested, not when it completes, so the countdown length
        // never waits on the image.
        showTime = advertisement.getShowTime();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @OnClick(R.id.iv_launch_ad)
    @FilterFastClick
    public void onLaunchAdClick() {
        // With no advertisement or return URL, a tap does nothing and the countdown keeps running.
        if (advertisement == null || StringMaskUtils.isNullOrEmpty(advertisement.getReturnUrl())) {
            return;
        }

        // Cancelling first keeps onFinish from calling jumpToMain after this tap has already
        // opened MainActivity.
        countDownTimer.cancel();
        // The return URL reaches MainActivity through KvStore under this key rather than as an
        // intent extra.
        KvStore.putString2("launch_advertisement_url", advertisement.getReturnUrl());

        RemoteDataSyncer.reportMarketingStatistics("start_page_click_count", advertisement.getId());

        Intent intent = new Intent(LaunchAdvertisementActivity.this, MainActivity.class);
        intent.putExtra("from", "LaunchAdvertisementActivity");
        startActivity(intent);
        // The same steps as jumpToMain, including resetting the saved background time to 0 after
        // MainActivity is started.
        UnlockPwdUtil.saveBackgroundTime(0);

        finish();
    }

    @OnClick(R.id.tv_skip)
    @FilterFastClick
    public void onSkipClick() {
        countDownTimer.cancel();

        jumpToMain();
    }


    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        // Shows the full count before the first tick arrives.
        mTvSkip.setText(getString(R.string.launch_ad_skip, showTime));
        // 广告展示倒计时
        countDownTimer = new CountDownTimer(showTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding 1 keeps the label from showing 0 before
                // onFinish; with 5 seconds, 4999 ms left shows 5 and 999 ms left shows 1.
                mTvSkip.setText(getString(R.string.launch_ad_skip, millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                jumpToMain();
            }
        };
        countDownTimer.start();

    }

    private void jumpToMain() {
        Intent intent = new Intent(LaunchAdvertisementActivity.this, MainActivity.class);
        intent.putExtra("from", "LaunchAdvertisementActivity");
        startActivity(intent);
        UnlockPwdUtil.saveBackgroundTime(0);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from starting MainActivity after this activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .setFullScreen(true)
                .apply();
    }
}
