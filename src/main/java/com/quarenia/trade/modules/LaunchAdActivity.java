/*
 * Full-screen launch screen that shows one advertisement image with a countdown, then opens
 * MainActivity. The ad arrives as a serialized intent extra read in handleIntent. initViews then
 * chooses the image URL by dark mode and locale and takes the ad's duration. initData starts a
 * timer that updates the skip label each second and navigates when it runs out. The order
 * handleIntent, initViews, then initData is needed, because initData reads the duration that
 * initViews stores. Tapping skip cancels the timer and navigates at once. Tapping the image may
 * open MainActivity with a URL, and after that, navigation only closes this screen.
 */
package com.quarenia.trade.modules;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.LocaleUtils;

import com.bumptech.glide.Glide;
import com.quarenia.uicommon.utils.ThemeUtils;

public class LaunchAdActivity extends BaseActivity {

    private ImageView adImage;
    private TextView skipText;

    private LaunchAdvertisement advertisement;
    private CountDownTimer countDownTimer;

    /**
     * Falls back to 5 when there is no ad, or when initViews returns before reading the ad's
     * duration.
     */
    private int countdownSeconds = 5;

    /**
     * Once set, the timer's later finish calls goToMain, which only calls finish() instead of
     * starting MainActivity a second time.
     */
    private boolean jumpedToH5;

    public static void start2(Context context, LaunchAdvertisement advert) {
        Intent intent = new Intent(context, LaunchAdActivity.class);
        // Stored under "launch_ad", the key handleIntent reads with getSerializableExtra.
        intent.putExtra("launch_ad", advert);
        context.startActivity(intent);
    }

    private void goToMain() {
        if (jumpedToH5) {
            // 跳转 webView 返回的话直接关闭页面，不再打开主页
            finish();
        } else {

            // finish() follows so that back navigation from MainActivity does not return to this
            // ad.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Returns without action if the ad, its action type or its parameters are missing. Only
     * "go_h5" acts, and any other type falls into the empty default.
     */
    private void handleAdClick() {
        if (advertisement == null) {
            return;
        }
        String actionType = advertisement.getActoin_type();
        if (StringUtils.isEmpty(actionType)) {
            return;
        }
        LaunchAdvertisement.ActoinParamBean actoinParam = advertisement.getActoin_param();
        if (actoinParam == null) {
            return;
        }
        switch (actionType) {
            case "go_h5": {
                // The timer is not cancelled here, so it keeps running; the flag makes its
                // onFinish close this screen instead of opening MainActivity again.
                jumpedToH5 = true;
                String url = actoinParam.getUrl();
                Intent intent = new Intent(this, MainActivity.class);
                // MainActivity receives the source as "from" and the page address as "url".
                intent.putExtra("from", "LaunchAdActivity");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            }
            default:
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The activity itself listens, and onClick dispatches by view id.
        adImage.setOnClickListener(this);
        skipText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the starting count before the first tick arrives.
        skipText.setText(this.getString(R.string.launch_ad_skip, countdownSeconds));
        // The total is in milliseconds, with one tick per second; for example, a duration of 5
        // gives 5000 ms.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds up: with 4300 ms left, 4300/1000 + 1 shows 5,
                // so the label counts down from 5 to 1, not from 4 to 0.
                skipText.setText(getString(R.string.launch_ad_skip, millisUntilFinished/1000+1));
            }

            // Navigation happens once the countdown has run out.
            @Override
            public void onFinish() {
                goToMain();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_skip:
                // Cancelling first stops onFinish from calling goToMain a second time.
                countDownTimer.cancel();
                goToMain();
                break;
            case R.id.iv_launch_ad:
                handleAdClick();
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Null when the extra is missing; initViews and handleAdClick then skip every ad-specific
        // step.
        advertisement = (LaunchAdvertisement) intent.getSerializableExtra("launch_ad");
    }

    @Override
    protected void initViews() {
        super.initViews();

        skipText = findViewById(R.id.tv_skip);
        adImage = findViewById(R.id.iv_launch_ad);
        // With no ad, the image stays empty, the skip label stays visible and the countdown uses
        // the default of 5.
        if (advertisement != null) {
            // Stays "" if the locale matches none of the three checks, and that empty string is
            // handed to Glide.
            String url = "";

            if (ThemeUtils.isDarkMode(this)) {
                // dark theme
                LaunchAdvertisement.ImgDarkBean imgDark = advertisement.getImg_dark();
                // This early return also skips the duration and skip-visibility steps, so the
                // default countdown applies and skip stays shown.
                if (imgDark == null) return;
                if (LocaleUtils.isSimplifiedChinese(this)) {
                    url = imgDark.getZh_Hans_CN();
                } else if (LocaleUtils.isTraditionalChinese(this)) {
                    url = imgDark.getZh_Hant_HK();
                } else if (LocaleUtils.isEnglish(this)) {
                    url = imgDark.getEn_US();
                }
            } else {
                // default light theme
                LaunchAdvertisement.ImgBean img = advertisement.getImg();
                if (img == null) return;
                if (LocaleUtils.isSimplifiedChinese(this)) {
                    url = img.getZh_Hans_CN();
                } else if (LocaleUtils.isTraditionalChinese(this)) {
                    url = img.getZh_Hant_HK();
                } else if (LocaleUtils.isEnglish(this)) {
                    url = img.getEn_US();
                }
            }

            Glide.with(this).load(url).into(adImage);

            // Read in seconds; initData multiplies it by 1000.
            countdownSeconds = advertisement.getDuration();
            if (!advertisement.isShow_skip()) {
                // With skip hidden, the screen can only be left when the countdown ends, or by the
                // ad's own action.
                skipText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
