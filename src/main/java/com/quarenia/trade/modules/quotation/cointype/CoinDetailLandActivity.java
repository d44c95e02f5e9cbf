/*
 * Runs the landscape, full-screen coin detail screen and returns a time mode to the activity that
 * opened it. start packs the coin type, name, USD price, logo URL and time mode into extras and
 * opens the screen for a result. readIntentExtras copies those extras into an activity-scoped
 * CoinDetailViewModel, and initFragment places a CoinDetailLandFragment in fl_container. On back
 * press the view model's current time mode is returned. viewModel is assigned only in
 * readIntentExtras, so onBackPressed depends on that having run.
 */
package com.quarenia.trade.modules.quotation.cointype;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.modules.quotation.cointype.fragment.CoinDetailLandFragment;
import com.quarenia.trade.play.R;

import com.quarenia.trade.modules.coin.viewmodel.CoinDetailViewModel;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;

public class CoinDetailLandActivity extends BaseActivity {

    private CoinDetailViewModel viewModel;

    @Override
    protected void setupViews() {
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Read from the view model rather than the intent, so the result reflects any setTimeMode
        // made while the screen was open.
        int timeModel = viewModel.getTimeMode();

        // time modes 3 and 4 are not handed back to the caller
        if (timeModel == 3
                || timeModel == 4) {
            // No intent is attached, so the caller receives no time mode extra.
            setResult(RESULT_CANCELED);
        } else {
            // Uses the same key as start, so the caller reads the result with the key it used to
            // pass the value in.
            intent.putExtra("extra_time_mode", timeModel);
            setResult(Activity.RESULT_OK, intent);
        }
        // super is not called; finishing here is what closes the screen after the result is set.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so full-screen mode is restored after the activity returns to
        // the foreground.
        ImmersionBar.with(this).fullScreen(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail_land;
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        String coinType = intent.getStringExtra("extra_coin_type");
        String coinName = intent.getStringExtra("extra_coin_name");
        String priceUsd = intent.getStringExtra("extra_price_usd");
        String logoUrl = intent.getStringExtra("extra_logo_url");
        // Falls back to 0 when the caller passed no time mode.
        int timeMode = intent.getIntExtra("extra_time_mode", 0);
        // Scoped to this activity, so the provider returns the same instance for as long as the
        // activity's view model store is retained.
        viewModel = new ViewModelProvider(this).get(CoinDetailViewModel.class);
        viewModel.setCoinType(coinType);
        viewModel.setCoinName(coinName);
        viewModel.setPriceUsd(priceUsd);
        viewModel.setLogoUrl(logoUrl);
        viewModel.setTimeMode(timeMode);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        getSupportFragmentManager().p().b(R.id.fl_container, new CoinDetailLandFragment()).h();
    }

    public static void start(Activity activity, int requestCode, String coinType, String coinName,
                             String priceUsd, String logoUrl, int timeMode) {
        Intent intent = new Intent(activity, CoinDetailLandActivity.class);
        intent.putExtra("extra_coin_type", coinType);
        intent.putExtra("extra_coin_name", coinName);
        intent.putExtra("extra_price_usd", priceUsd);
        intent.putExtra("extra_logo_url", logoUrl);
        intent.putExtra("extra_time_mode", timeMode);
        // The caller receives requestCode back in onActivityResult together with the result set in
        // onBackPressed.
        activity.startActivityForResult(intent, requestCode);
    }
}
