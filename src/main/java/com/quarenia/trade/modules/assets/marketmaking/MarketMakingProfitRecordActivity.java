/*
 * Shows profit records in two swipeable tabs, one for a single market and one for the total.
 * launchForMarket passes the market and a show-user-data flag as intent extras, onIntentReceived
 * reads them back, and initViews uses them to build the first tab's fragment. launch passes no
 * extras, so market is null and the flag falls back to true.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.modules.assets.wallet.TabFragmentPagerAdapter;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MarketMakingProfitRecordActivity extends BaseActivity {
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String market;
    private boolean showUserData;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MarketMakingProfitRecordActivity.class);
        context.startActivity(intent);
    }

    public static void launchForMarket(Context context, String market, boolean showUserData) {
        Intent intent = new Intent(context, MarketMakingProfitRecordActivity.class);
        // These keys must match the ones read in onIntentReceived.
        intent.putExtra("market", market);
        intent.putExtra("show_user_data", showUserData);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_market_making_profit_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.profit_record;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        market = intent.getStringExtra("market");
        // Defaults to true when the extra is absent, as after launch; launchForMarket always sets
        // it.
        showUserData = intent.getBooleanExtra("show_user_data", true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fragments and titles are matched by position, so tab 0 is the single-market view and tab
        // 1 is the total.
        List fragments = new ArrayList<>();
        fragments.add(SingleMarketMakingProfitRecordFragment.newInstance(market, showUserData));
        fragments.add(TotalMarketMakingProfitRecordFragment.newInstance());
        List<String> titleNames = new ArrayList<>();
        titleNames.add(getString(R.string.single_market_making_profit));
        titleNames.add(getString(R.string.total_market_making_profit));
        TabFragmentPagerAdapter<?> adapter = new TabFragmentPagerAdapter<>(getSupportFragmentManager(), fragments, titleNames);
        mViewPager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set so it can build its tabs from the
        // adapter's titles.
        mSmartTabLayout.setViewPager(mViewPager);
    }
}
