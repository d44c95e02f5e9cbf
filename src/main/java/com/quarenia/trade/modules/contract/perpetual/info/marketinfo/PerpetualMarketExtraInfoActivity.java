/*
 * Shows six tabbed pages of data for one perpetual market, where the market comes in through the
 * launching intent. parseIntent takes the market object out of the intent and keeps only its name.
 * initViews then builds a pager in which every page fragment receives that same name under the
 * "market" argument, and links the tab strip to the pager. initViews reads mMarketName, so it
 * depends on parseIntent having run first.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo;

import android.content.Intent;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.burstorder.PerpetualBurstOrderFragment;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.FundingRateFragment;
import com.quarenia.trade.modules.insurancefund.InsuranceFundFragment;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.PerpetualLongShortRatioFragment;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.PerpetualPositionAmountFragment;

public class PerpetualMarketExtraInfoActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    SupportRTLViewPager mViewPager;

    /**
     * Set from the intent extra. It is null only when the extra was missing, and in that case the
     * activity finishes.
     */
    private PerpetualMarketInfo mMarketInfo;
    private String mMarketName;
    private FragmentPagerItemAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_market_extra_info;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.market_info);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra gives null here rather than throwing, which the check below handles.
        mMarketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("key_perpetual_market_info");
        // With no market there is nothing to show, so the activity finishes and mMarketName stays
        // null.
        if (mMarketInfo == null) {
            finish();
            return;
        }
        mMarketName = mMarketInfo.getName();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        // Each page gets its arguments from this one Bundler holding a single "market" string, so
        // every fragment identifies the market by name alone.
        bundler.putString("market", mMarketName);
        creator.add(getString(R.string.perpetual_funding_rate), FundingRateFragment.class, bundler.get());
        creator.add(getString(R.string.index_price), PerpetualIndexPriceFragment.class, bundler.get());
        creator.add(getString(R.string.perpetual_burst_order), PerpetualBurstOrderFragment.class, bundler.get());
        creator.add(getString(R.string.perpetual_position_amount), PerpetualPositionAmountFragment.class, bundler.get());
        creator.add(getString(R.string.perpetual_long_short_ratio), PerpetualLongShortRatioFragment.class, bundler.get());
        creator.add(getString(R.string.perpetual_insurance_fund), InsuranceFundFragment.class, bundler.get());

        // Tabs are sized to their own titles instead of splitting the strip equally, so six titles
        // do not have to fit into equal slots.
        mSmartTabLayout.setDistributeEvenly(false);
        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mViewPager.setAdapter(mPagerAdapter);
        // With six pages, a limit of six on either side keeps every page alive, so switching tabs
        // does not recreate its fragment.
        mViewPager.setOffscreenPageLimit(6);
        // This is called after setAdapter because the tab strip builds its tabs from the pager's
        // adapter.
        mSmartTabLayout.setViewPager(mViewPager);
    }
}
