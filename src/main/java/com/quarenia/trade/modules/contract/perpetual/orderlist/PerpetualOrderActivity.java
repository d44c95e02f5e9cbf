/*
 * Shows a market's perpetual-contract orders in six swipeable tab pages. start() packs the market,
 * an order status and an order type into the launching intent, and handleIntent reads them back.
 * initViews finds the tab strip and pager, and initData builds the pages from a string array of
 * titles. The market and type go to every page as arguments, while the status only picks which tab
 * opens first.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class PerpetualOrderActivity extends BaseActivity {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    private String market;
    private int orderListStatus;
    private int orderListType;
    private int tabIndex = 0;

    /**
     * Each extra key here must match the key read in handleIntent; a mismatch leaves market null
     * and both ints at their default of 0.
     */
    public static void start(Activity activity, String market, int orderListStatus, int orderListType) {
        Intent intent = new Intent(activity, PerpetualOrderActivity.class);
        intent.putExtra("market", market);
        intent.putExtra("order_list_status", orderListStatus);
        intent.putExtra("order_list_type", orderListType);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected void initData() {
        super.initData();
        // The title array must hold at least six entries, since setupTabs reads indexes 0 to 5
        // directly.
        List<String> pageTitles = Arrays.asList(getResources().getStringArray(R.array.perpetual_order_tab));
        setupTabs(pageTitles);
    }

    /**
     * Relies on handleIntent having set market and orderListType and on initViews having found
     * viewPager and tabLayout; otherwise the pages get empty arguments or the adapter call fails
     * on a null view.
     */
    private void setupTabs(List<String> pageTitles) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        bundler.putString("market", market);
        bundler.putInt("order_list_type", orderListType);
        creator.add(pageTitles.get(0), PerpetualCurrentOrderFragment.class, bundler.get());
        creator.add(pageTitles.get(1), PerpetualCurrentPlanOrderFragment.class, bundler.get());
        creator.add(pageTitles.get(2), PerpetualHistoryOrderFragment.class, bundler.get());
        creator.add(pageTitles.get(3), PerpetualHistoryPlanOrderFragment.class, bundler.get());
        creator.add(pageTitles.get(4), PerpetualDealRecordFragment.class, bundler.get());
        creator.add(pageTitles.get(5), PerpetualFundingRecordFragment.class, bundler.get());
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Using the title count as the offscreen limit keeps every page alive once created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(pageTitles.size());
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // select the initial tab from the requested order status
        if (orderListStatus == 0) {
            tabIndex = 0;
        } else if (orderListStatus == 1) {
            tabIndex = 2;
        } else if (orderListStatus == 2) {
            tabIndex = 3;
        }
        // Status 0 opens tab 0, 1 opens tab 2 and 2 opens tab 3; any other status leaves tabIndex
        // at its initial 0. Passing false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(tabIndex, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_order_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.order_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        market = intent.getStringExtra("market");
        if (StringUtils.isEmpty(market)) {
            // finish() only schedules the close and does not return, so the two ints below are
            // still read.
            finish();
        }
        // Missing extras default to 0, which opens the first tab.
        orderListStatus = intent.getIntExtra("order_list_status", 0);
        orderListType = intent.getIntExtra("order_list_type", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

}
