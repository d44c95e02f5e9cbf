/*
 * Shows a coin's detail screen in landscape and full screen, and hands the chosen period back to
 * the caller. A caller starts it with startForResult, which packs the coin id, name, USD price,
 * logo URL and time mode into the intent. onIntentReceived copies those values into a
 * CoinDetailViewModel scoped to this activity, and initViews places a CoinDetailLandFragment in
 * fl_container. On back, handleBack reads the period the view model holds at that moment and
 * returns it as the result, so it relies on mViewModel having been set in onIntentReceived first.
 */
package com.quarenia.trade.modules.coin;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.modules.coin.fragment.CoinDetailLandFragment;
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;

/**
 * 代币详情横屏界面
 */
public class CoinDetailLandActivity extends BaseActivity {
    /**
     * Despite its name, this key carries the coin id passed to startForResult.
     */
    private static final String EXTRA_COIN_TYPE = "extra_coin_type";
    private static final String EXTRA_COIN_NAME = "extra_coin_name";
    private static final String EXTRA_PRICE_USD = "extra_price_usd";
    private static final String EXTRA_LOGO_URL = "extra_logo_url";
    /**
     * The same key is used twice: for the incoming time mode and for the time mode put into the
     * result intent in handleBack.
     */
    private static final String EXTRA_TIME_MODE = "extra_time_mode";
    private CoinDetailViewModel mViewModel;

    public static void startForResult(Activity activity, int requestCode, String coinId,
                                      String coinName, String priceUsd, String logoUrl, int timeMode) {
        Intent intent = new Intent(activity, CoinDetailLandActivity.class);
        intent.putExtra(EXTRA_COIN_TYPE, coinId);
        intent.putExtra(EXTRA_COIN_NAME, coinName);
        intent.putExtra(EXTRA_PRICE_USD, priceUsd);
        intent.putExtra(EXTRA_LOGO_URL, logoUrl);
        intent.putExtra(EXTRA_TIME_MODE, timeMode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coin_detail_land;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        String coinId = intent.getStringExtra(EXTRA_COIN_TYPE);
        String coinName = intent.getStringExtra(EXTRA_COIN_NAME);
        String priceUsd = intent.getStringExtra(EXTRA_PRICE_USD);
        String logoUrl = intent.getStringExtra(EXTRA_LOGO_URL);
        // A missing extra gives time mode 0.
        int timeMode = intent.getIntExtra(EXTRA_TIME_MODE, 0);

        // ViewModelProvider(this) scopes the view model to this activity, so a later lookup from
        // the same activity returns this same instance, and it outlives configuration changes.
        mViewModel = new ViewModelProvider(this).get(CoinDetailViewModel.class);
        mViewModel.setCoinId(coinId);
        mViewModel.setCoinName(coinName);
        mViewModel.setPriceUsd(priceUsd);
        mViewModel.setCoinIconUrl(logoUrl);
        mViewModel.setPeriod(timeMode);
        mViewModel.updateMarketType();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // After the activity is recreated, the fragment manager restores the earlier fragment by
        // itself, so this check keeps a second copy from being stacked in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new CoinDetailLandFragment())
                    .commit();
        }
    }

    @Override
    protected void handleBack() {
        Intent intent = new Intent();
        // This is the period now held by the view model, which started as the timeMode read from
        // the intent.
        int timeMode = mViewModel.getPeriodData().getValue();
        // time modes 3 and 4 are not handed back to the caller
        if (timeMode == 3 || timeMode == 4) {
            // No data intent is attached in this branch, so the caller gets RESULT_CANCELED with
            // no extras.
            setResult(RESULT_CANCELED);
        } else {
            intent.putExtra(EXTRA_TIME_MODE, timeMode);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Left empty so that BaseActivity's default bar setup does not run; the full-screen bar is
     * applied in onResume instead.
     */
    @Override
    protected void setupImmersionBar() {
        // do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so full screen is set again each time the activity returns to
        // the foreground.
        ImmersionBar.with(this)
                .setFullScreen(true)
                .apply();
    }
}
